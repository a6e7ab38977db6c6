package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of sendpolicypack@adc (layout in masic/adc.schema), and its copies to and from SendpolicypackBean. */
public class SendpolicypackRecord extends BeanRecord {

	public SendpolicypackRecord() {
		super("sendpolicypack@adc");
	}

	public static SendpolicypackRecord getRecord(SendpolicypackBean bean) {
		return fill(new SendpolicypackRecord(), bean);
	}

	public static SendpolicypackBean getSendpolicypackBean(Record record) {
		return copy(record, new SendpolicypackBean());
	}
}
