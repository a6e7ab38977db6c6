package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callrenewalstatus@bcc (layout in masic/bcc.schema), and its copies to and from CallrenewalstatusBean. */
public class CallrenewalstatusRecord extends BeanRecord {

	public CallrenewalstatusRecord() {
		super("callrenewalstatus@bcc");
	}

	public static CallrenewalstatusRecord getRecord(CallrenewalstatusBean bean) {
		return fill(new CallrenewalstatusRecord(), bean);
	}

	public static CallrenewalstatusBean getCallrenewalstatusBean(Record record) {
		return copy(record, new CallrenewalstatusBean());
	}
}
