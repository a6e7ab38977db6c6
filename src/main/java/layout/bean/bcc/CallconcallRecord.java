package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callconcall@bcc (layout in masic/bcc.schema), and its copies to and from CallconcallBean. */
public class CallconcallRecord extends BeanRecord {

	public CallconcallRecord() {
		super("callconcall@bcc");
	}

	public static CallconcallRecord getRecord(CallconcallBean bean) {
		return fill(new CallconcallRecord(), bean);
	}

	public static CallconcallBean getCallconcallBean(Record record) {
		return copy(record, new CallconcallBean());
	}
}
