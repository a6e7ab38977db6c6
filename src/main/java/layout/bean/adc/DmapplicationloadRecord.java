package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmapplicationload@adc (layout in masic/adc.schema), and its copies to and from DmapplicationloadBean. */
public class DmapplicationloadRecord extends BeanRecord {

	public DmapplicationloadRecord() {
		super("dmapplicationload@adc");
	}

	public static DmapplicationloadRecord getRecord(DmapplicationloadBean bean) {
		return fill(new DmapplicationloadRecord(), bean);
	}

	public static DmapplicationloadBean getDmapplicationloadBean(Record record) {
		return copy(record, new DmapplicationloadBean());
	}
}
