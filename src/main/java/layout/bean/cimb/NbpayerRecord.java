package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbpayer@cimb (layout in masic/cimb.schema), and its copies to and from NbpayerBean. */
public class NbpayerRecord extends BeanRecord {

	public NbpayerRecord() {
		super("nbpayer@cimb");
	}

	public static NbpayerRecord getRecord(NbpayerBean bean) {
		return fill(new NbpayerRecord(), bean);
	}

	public static NbpayerBean getNbpayerBean(Record record) {
		return copy(record, new NbpayerBean());
	}
}
