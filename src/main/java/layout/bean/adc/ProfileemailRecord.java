package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of profileemail@adc (layout in masic/adc.schema), and its copies to and from ProfileemailBean. */
public class ProfileemailRecord extends BeanRecord {

	public ProfileemailRecord() {
		super("profileemail@adc");
	}

	public static ProfileemailRecord getRecord(ProfileemailBean bean) {
		return fill(new ProfileemailRecord(), bean);
	}

	public static ProfileemailBean getProfileemailBean(Record record) {
		return copy(record, new ProfileemailBean());
	}
}
