package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callrenewaldetail@bcc (layout in masic/bcc.schema), and its copies to and from CallrenewaldetailBean. */
public class CallrenewaldetailRecord extends BeanRecord {

	public CallrenewaldetailRecord() {
		super("callrenewaldetail@bcc");
	}

	public static CallrenewaldetailRecord getRecord(CallrenewaldetailBean bean) {
		return fill(new CallrenewaldetailRecord(), bean);
	}

	public static CallrenewaldetailBean getCallrenewaldetailBean(Record record) {
		return copy(record, new CallrenewaldetailBean());
	}
}
