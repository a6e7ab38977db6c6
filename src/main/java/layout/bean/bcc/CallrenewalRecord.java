package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callrenewal@bcc (layout in masic/bcc.schema), and its copies to and from CallrenewalBean. */
public class CallrenewalRecord extends BeanRecord {

	public CallrenewalRecord() {
		super("callrenewal@bcc");
	}

	public static CallrenewalRecord getRecord(CallrenewalBean bean) {
		return fill(new CallrenewalRecord(), bean);
	}

	public static CallrenewalBean getCallrenewalBean(Record record) {
		return copy(record, new CallrenewalBean());
	}
}
