package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of yesbeneficiary@adc (layout in masic/adc.schema), and its copies to and from YesbeneficiaryBean. */
public class YesbeneficiaryRecord extends BeanRecord {

	public YesbeneficiaryRecord() {
		super("yesbeneficiary@adc");
	}

	public static YesbeneficiaryRecord getRecord(YesbeneficiaryBean bean) {
		return fill(new YesbeneficiaryRecord(), bean);
	}

	public static YesbeneficiaryBean getYesbeneficiaryBean(Record record) {
		return copy(record, new YesbeneficiaryBean());
	}
}
