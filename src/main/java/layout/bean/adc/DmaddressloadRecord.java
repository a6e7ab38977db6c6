package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmaddressload@adc (layout in masic/adc.schema), and its copies to and from DmaddressloadBean. */
public class DmaddressloadRecord extends BeanRecord {

	public DmaddressloadRecord() {
		super("dmaddressload@adc");
	}

	public static DmaddressloadRecord getRecord(DmaddressloadBean bean) {
		return fill(new DmaddressloadRecord(), bean);
	}

	public static DmaddressloadBean getDmaddressloadBean(Record record) {
		return copy(record, new DmaddressloadBean());
	}
}
