package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scstruct@salesco (layout in masic/salesco.schema), and its copies to and from ScstructBean. */
public class ScstructRecord extends BeanRecord {

	public ScstructRecord() {
		super("scstruct@salesco");
	}

	public static ScstructRecord getRecord(ScstructBean bean) {
		return fill(new ScstructRecord(), bean);
	}

	public static ScstructBean getScstructBean(Record record) {
		return copy(record, new ScstructBean());
	}
}
