package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callconcallstatus@bcc (layout in masic/bcc.schema), and its copies to and from CallconcallstatusBean. */
public class CallconcallstatusRecord extends BeanRecord {

	public CallconcallstatusRecord() {
		super("callconcallstatus@bcc");
	}

	public static CallconcallstatusRecord getRecord(CallconcallstatusBean bean) {
		return fill(new CallconcallstatusRecord(), bean);
	}

	public static CallconcallstatusBean getCallconcallstatusBean(Record record) {
		return copy(record, new CallconcallstatusBean());
	}
}
