package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scperson@salesco (layout in masic/salesco.schema), and its copies to and from ScpersonBean. */
public class ScpersonRecord extends BeanRecord {

	public ScpersonRecord() {
		super("scperson@salesco");
	}

	public static ScpersonRecord getRecord(ScpersonBean bean) {
		return fill(new ScpersonRecord(), bean);
	}

	public static ScpersonBean getScpersonBean(Record record) {
		return copy(record, new ScpersonBean());
	}
}
