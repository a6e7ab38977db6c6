package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files person + yymm of cunderwrite (person5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from PersonYYMMBean.
 */
public class PersonYYMMRecord extends BeanRecord {

	public PersonYYMMRecord() {
		super("person0000@cunderwrite");
	}

	public static PersonYYMMRecord getRecord(PersonYYMMBean bean) {
		return fill(new PersonYYMMRecord(), bean);
	}

	public static PersonYYMMBean getPersonYYMMBean(Record record) {
		return copy(record, new PersonYYMMBean());
	}
}
