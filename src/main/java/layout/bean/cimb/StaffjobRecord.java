package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of staffjob@cimb (layout in masic/cimb.schema), and its copies to and from StaffjobBean. */
public class StaffjobRecord extends BeanRecord {

	public StaffjobRecord() {
		super("staffjob@cimb");
	}

	public static StaffjobRecord getRecord(StaffjobBean bean) {
		return fill(new StaffjobRecord(), bean);
	}

	public static StaffjobBean getStaffjobBean(Record record) {
		return copy(record, new StaffjobBean());
	}
}
