package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbaddress@cimb (layout in masic/cimb.schema), and its copies to and from NbaddressBean. */
public class NbaddressRecord extends BeanRecord {

	public NbaddressRecord() {
		super("nbaddress@cimb");
	}

	public static NbaddressRecord getRecord(NbaddressBean bean) {
		return fill(new NbaddressRecord(), bean);
	}

	public static NbaddressBean getNbaddressBean(Record record) {
		return copy(record, new NbaddressBean());
	}
}
