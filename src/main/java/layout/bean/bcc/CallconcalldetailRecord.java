package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callconcalldetail@bcc (layout in masic/bcc.schema), and its copies to and from CallconcalldetailBean. */
public class CallconcalldetailRecord extends BeanRecord {

	public CallconcalldetailRecord() {
		super("callconcalldetail@bcc");
	}

	public static CallconcalldetailRecord getRecord(CallconcalldetailBean bean) {
		return fill(new CallconcalldetailRecord(), bean);
	}

	public static CallconcalldetailBean getCallconcalldetailBean(Record record) {
		return copy(record, new CallconcalldetailBean());
	}
}
