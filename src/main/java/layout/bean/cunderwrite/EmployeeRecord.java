package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of employee@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from EmployeeBean.
 */
public class EmployeeRecord extends BeanRecord {

	public EmployeeRecord() {
		super("employee@cunderwrite");
	}

	public static EmployeeRecord getRecord(EmployeeBean bean) {
		return fill(new EmployeeRecord(), bean);
	}

	public static EmployeeBean getEmployeeBean(Record record) {
		return copy(record, new EmployeeBean());
	}
}
