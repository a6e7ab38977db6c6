package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of calladminwork@bcc (layout in masic/bcc.schema), and its copies to and from CalladminworkBean. */
public class CalladminworkRecord extends BeanRecord {

	public CalladminworkRecord() {
		super("calladminwork@bcc");
	}

	public static CalladminworkRecord getRecord(CalladminworkBean bean) {
		return fill(new CalladminworkRecord(), bean);
	}

	public static CalladminworkBean getCalladminworkBean(Record record) {
		return copy(record, new CalladminworkBean());
	}
}
