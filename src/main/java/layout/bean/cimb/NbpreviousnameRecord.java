package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbpreviousname@cimb (layout in masic/cimb.schema), and its copies to and from NbpreviousnameBean. */
public class NbpreviousnameRecord extends BeanRecord {

	public NbpreviousnameRecord() {
		super("nbpreviousname@cimb");
	}

	public static NbpreviousnameRecord getRecord(NbpreviousnameBean bean) {
		return fill(new NbpreviousnameRecord(), bean);
	}

	public static NbpreviousnameBean getNbpreviousnameBean(Record record) {
		return copy(record, new NbpreviousnameBean());
	}
}
