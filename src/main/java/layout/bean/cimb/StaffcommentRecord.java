package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of staffcomment@cimb (layout in masic/cimb.schema), and its copies to and from StaffcommentBean. */
public class StaffcommentRecord extends BeanRecord {

	public StaffcommentRecord() {
		super("staffcomment@cimb");
	}

	public static StaffcommentRecord getRecord(StaffcommentBean bean) {
		return fill(new StaffcommentRecord(), bean);
	}

	public static StaffcommentBean getStaffcommentBean(Record record) {
		return copy(record, new StaffcommentBean());
	}
}
