package layout.bean.mstperson;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of person@mstperson (layout in masic/mstperson.schema), and its copies to and from PersonBean. */
public class PersonRecord extends BeanRecord {

	public PersonRecord() {
		super("person@mstperson");
	}

	public static PersonRecord getRecord(PersonBean bean) {
		return fill(new PersonRecord(), bean);
	}

	public static PersonBean getPersonBean(Record record) {
		return copy(record, new PersonBean());
	}
}
