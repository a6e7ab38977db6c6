package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of payin@adc (layout in masic/adc.schema), and its copies to and from PayinBean. */
public class PayinRecord extends BeanRecord {

	public PayinRecord() {
		super("payin@adc");
	}

	public static PayinRecord getRecord(PayinBean bean) {
		return fill(new PayinRecord(), bean);
	}

	public static PayinBean getPayinBean(Record record) {
		return copy(record, new PayinBean());
	}
}
