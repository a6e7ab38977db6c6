package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of branch@cimb (layout in masic/cimb.schema), and its copies to and from BranchBean. */
public class BranchRecord extends BeanRecord {

	public BranchRecord() {
		super("branch@cimb");
	}

	public static BranchRecord getRecord(BranchBean bean) {
		return fill(new BranchRecord(), bean);
	}

	public static BranchBean getBranchBean(Record record) {
		return copy(record, new BranchBean());
	}
}
