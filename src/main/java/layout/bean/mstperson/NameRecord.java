package layout.bean.mstperson;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of name@mstperson (layout in masic/mstperson.schema), and its copies to and from NameBean. */
public class NameRecord extends BeanRecord {

	public NameRecord() {
		super("name@mstperson");
	}

	public static NameRecord getRecord(NameBean bean) {
		return fill(new NameRecord(), bean);
	}

	public static NameBean getNameBean(Record record) {
		return copy(record, new NameBean());
	}
}
