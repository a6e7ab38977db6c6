package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of quotainsure@adc (layout in masic/adc.schema), and its copies to and from QuotainsureBean. */
public class QuotainsureRecord extends BeanRecord {

	public QuotainsureRecord() {
		super("quotainsure@adc");
	}

	public static QuotainsureRecord getRecord(QuotainsureBean bean) {
		return fill(new QuotainsureRecord(), bean);
	}

	public static QuotainsureBean getQuotainsureBean(Record record) {
		return copy(record, new QuotainsureBean());
	}
}
