package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dsamember@adc (layout in masic/adc.schema), and its copies to and from DsamemberBean. */
public class DsamemberRecord extends BeanRecord {

	public DsamemberRecord() {
		super("dsamember@adc");
	}

	public static DsamemberRecord getRecord(DsamemberBean bean) {
		return fill(new DsamemberRecord(), bean);
	}

	public static DsamemberBean getDsamemberBean(Record record) {
		return copy(record, new DsamemberBean());
	}
}
