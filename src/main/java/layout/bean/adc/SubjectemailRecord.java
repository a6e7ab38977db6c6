package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of subjectemail@adc (layout in masic/adc.schema), and its copies to and from SubjectemailBean. */
public class SubjectemailRecord extends BeanRecord {

	public SubjectemailRecord() {
		super("subjectemail@adc");
	}

	public static SubjectemailRecord getRecord(SubjectemailBean bean) {
		return fill(new SubjectemailRecord(), bean);
	}

	public static SubjectemailBean getSubjectemailBean(Record record) {
		return copy(record, new SubjectemailBean());
	}
}
