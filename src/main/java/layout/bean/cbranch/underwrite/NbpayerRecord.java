package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbpayer@cbranch (layout in masic/cbranch.schema), and its copies to and from NbpayerBean. */
public class NbpayerRecord extends BeanRecord {

	public NbpayerRecord() {
		super("nbpayer@cbranch");
	}

	public static NbpayerRecord getRecord(NbpayerBean bean) {
		return fill(new NbpayerRecord(), bean);
	}

	public static NbpayerBean getNbpayerBean(Record record) {
		return copy(record, new NbpayerBean());
	}
}
