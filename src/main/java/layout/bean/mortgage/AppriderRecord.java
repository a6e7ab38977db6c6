package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of apprider@mortgage (layout in masic/mortgage.schema), and its copies to and from AppriderBean. */
public class AppriderRecord extends BeanRecord {

	public AppriderRecord() {
		super("apprider@mortgage");
	}

	public static AppriderRecord getRecord(AppriderBean bean) {
		return fill(new AppriderRecord(), bean);
	}

	public static AppriderBean getAppriderBean(Record record) {
		return copy(record, new AppriderBean());
	}
}
