package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callcanx@bcc (layout in masic/bcc.schema), and its copies to and from CallcanxBean. */
public class CallcanxRecord extends BeanRecord {

	public CallcanxRecord() {
		super("callcanx@bcc");
	}

	public static CallcanxRecord getRecord(CallcanxBean bean) {
		return fill(new CallcanxRecord(), bean);
	}

	public static CallcanxBean getCallcanxBean(Record record) {
		return copy(record, new CallcanxBean());
	}
}
