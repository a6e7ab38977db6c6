package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scdsa@salesco (layout in masic/salesco.schema), and its copies to and from ScdsaBean. */
public class ScdsaRecord extends BeanRecord {

	public ScdsaRecord() {
		super("scdsa@salesco");
	}

	public static ScdsaRecord getRecord(ScdsaBean bean) {
		return fill(new ScdsaRecord(), bean);
	}

	public static ScdsaBean getScdsaBean(Record record) {
		return copy(record, new ScdsaBean());
	}
}
