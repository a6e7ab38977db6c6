package layout.bean.salesco;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of scbranch@salesco (layout in masic/salesco.schema), and its copies to and from ScbranchBean. */
public class ScbranchRecord extends BeanRecord {

	public ScbranchRecord() {
		super("scbranch@salesco");
	}

	public static ScbranchRecord getRecord(ScbranchBean bean) {
		return fill(new ScbranchRecord(), bean);
	}

	public static ScbranchBean getScbranchBean(Record record) {
		return copy(record, new ScbranchBean());
	}
}
