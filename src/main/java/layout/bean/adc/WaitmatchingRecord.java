package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of waitmatching@adc (layout in masic/adc.schema), and its copies to and from WaitmatchingBean. */
public class WaitmatchingRecord extends BeanRecord {

	public WaitmatchingRecord() {
		super("waitmatching@adc");
	}

	public static WaitmatchingRecord getRecord(WaitmatchingBean bean) {
		return fill(new WaitmatchingRecord(), bean);
	}

	public static WaitmatchingBean getWaitmatchingBean(Record record) {
		return copy(record, new WaitmatchingBean());
	}
}
