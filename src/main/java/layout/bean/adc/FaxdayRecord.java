package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of faxday@adc (layout in masic/adc.schema), and its copies to and from FaxdayBean. */
public class FaxdayRecord extends BeanRecord {

	public FaxdayRecord() {
		super("faxday@adc");
	}

	public static FaxdayRecord getRecord(FaxdayBean bean) {
		return fill(new FaxdayRecord(), bean);
	}

	public static FaxdayBean getFaxdayBean(Record record) {
		return copy(record, new FaxdayBean());
	}
}
