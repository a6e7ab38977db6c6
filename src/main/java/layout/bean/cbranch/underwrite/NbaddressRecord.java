package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbaddress@cbranch (layout in masic/cbranch.schema), and its copies to and from NbaddressBean. */
public class NbaddressRecord extends BeanRecord {

	public NbaddressRecord() {
		super("nbaddress@cbranch");
	}

	public static NbaddressRecord getRecord(NbaddressBean bean) {
		return fill(new NbaddressRecord(), bean);
	}

	public static NbaddressBean getNbaddressBean(Record record) {
		return copy(record, new NbaddressBean());
	}
}
