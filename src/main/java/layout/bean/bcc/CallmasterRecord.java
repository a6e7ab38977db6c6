package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callmaster@bcc (layout in masic/bcc.schema), and its copies to and from CallmasterBean. */
public class CallmasterRecord extends BeanRecord {

	public CallmasterRecord() {
		super("callmaster@bcc");
	}

	public static CallmasterRecord getRecord(CallmasterBean bean) {
		return fill(new CallmasterRecord(), bean);
	}

	public static CallmasterBean getCallmasterBean(Record record) {
		return copy(record, new CallmasterBean());
	}
}
