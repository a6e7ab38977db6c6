package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of callinbound@bcc (layout in masic/bcc.schema), and its copies to and from CallinboundBean. */
public class CallinboundRecord extends BeanRecord {

	public CallinboundRecord() {
		super("callinbound@bcc");
	}

	public static CallinboundRecord getRecord(CallinboundBean bean) {
		return fill(new CallinboundRecord(), bean);
	}

	public static CallinboundBean getCallinboundBean(Record record) {
		return copy(record, new CallinboundBean());
	}
}
