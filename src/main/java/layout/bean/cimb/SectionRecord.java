package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of section@cimb (layout in masic/cimb.schema), and its copies to and from SectionBean. */
public class SectionRecord extends BeanRecord {

	public SectionRecord() {
		super("section@cimb");
	}

	public static SectionRecord getRecord(SectionBean bean) {
		return fill(new SectionRecord(), bean);
	}

	public static SectionBean getSectionBean(Record record) {
		return copy(record, new SectionBean());
	}
}
