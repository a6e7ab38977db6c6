package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scpersonT@salesco (layout in masic/salesco.schema), and its copies to and from ScpersonTBean. */
public class ScpersonTRecord extends BeanRecord {

	public ScpersonTRecord() {
		super("scpersonT@salesco");
	}

	public static ScpersonTRecord getRecord(ScpersonTBean bean) {
		return fill(new ScpersonTRecord(), bean);
	}

	public static ScpersonTBean getScpersonTBean(Record record) {
		return copy(record, new ScpersonTBean());
	}
}
