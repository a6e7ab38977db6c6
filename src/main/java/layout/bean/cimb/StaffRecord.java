package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of staff@cimb (layout in masic/cimb.schema), and its copies to and from StaffBean. */
public class StaffRecord extends BeanRecord {

	public StaffRecord() {
		super("staff@cimb");
	}

	public static StaffRecord getRecord(StaffBean bean) {
		return fill(new StaffRecord(), bean);
	}

	public static StaffBean getStaffBean(Record record) {
		return copy(record, new StaffBean());
	}
}
