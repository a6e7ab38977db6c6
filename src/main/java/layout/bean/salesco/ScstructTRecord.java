package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scstructT@salesco (layout in masic/salesco.schema), and its copies to and from ScstructTBean. */
public class ScstructTRecord extends BeanRecord {

	public ScstructTRecord() {
		super("scstructT@salesco");
	}

	public static ScstructTRecord getRecord(ScstructTBean bean) {
		return fill(new ScstructTRecord(), bean);
	}

	public static ScstructTBean getScstructTBean(Record record) {
		return copy(record, new ScstructTBean());
	}
}
