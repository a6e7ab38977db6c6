package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of paycancel@adc (layout in masic/adc.schema), and its copies to and from PaycancelBean. */
public class PaycancelRecord extends BeanRecord {

	public PaycancelRecord() {
		super("paycancel@adc");
	}

	public static PaycancelRecord getRecord(PaycancelBean bean) {
		return fill(new PaycancelRecord(), bean);
	}

	public static PaycancelBean getPaycancelBean(Record record) {
		return copy(record, new PaycancelBean());
	}
}
