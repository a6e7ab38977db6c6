package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of applinker@adc (layout in masic/adc.schema), and its copies to and from ApplinkerBean. */
public class ApplinkerRecord extends BeanRecord {

	public ApplinkerRecord() {
		super("applinker@adc");
	}

	public static ApplinkerRecord getRecord(ApplinkerBean bean) {
		return fill(new ApplinkerRecord(), bean);
	}

	public static ApplinkerBean getApplinkerBean(Record record) {
		return copy(record, new ApplinkerBean());
	}
}
