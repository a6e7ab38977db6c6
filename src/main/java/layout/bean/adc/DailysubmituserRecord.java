package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dailysubmituser@adc (layout in masic/adc.schema), and its copies to and from DailysubmituserBean. */
public class DailysubmituserRecord extends BeanRecord {

	public DailysubmituserRecord() {
		super("dailysubmituser@adc");
	}

	public static DailysubmituserRecord getRecord(DailysubmituserBean bean) {
		return fill(new DailysubmituserRecord(), bean);
	}

	public static DailysubmituserBean getDailysubmituserBean(Record record) {
		return copy(record, new DailysubmituserBean());
	}
}
