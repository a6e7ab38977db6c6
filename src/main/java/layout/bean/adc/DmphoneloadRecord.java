package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmphoneload@adc (layout in masic/adc.schema), and its copies to and from DmphoneloadBean. */
public class DmphoneloadRecord extends BeanRecord {

	public DmphoneloadRecord() {
		super("dmphoneload@adc");
	}

	public static DmphoneloadRecord getRecord(DmphoneloadBean bean) {
		return fill(new DmphoneloadRecord(), bean);
	}

	public static DmphoneloadBean getDmphoneloadBean(Record record) {
		return copy(record, new DmphoneloadBean());
	}
}
