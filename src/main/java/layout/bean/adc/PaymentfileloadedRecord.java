package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of paymentfileloaded@adc (layout in masic/adc.schema), and its copies to and from PaymentfileloadedBean. */
public class PaymentfileloadedRecord extends BeanRecord {

	public PaymentfileloadedRecord() {
		super("paymentfileloaded@adc");
	}

	public static PaymentfileloadedRecord getRecord(PaymentfileloadedBean bean) {
		return fill(new PaymentfileloadedRecord(), bean);
	}

	public static PaymentfileloadedBean getPaymentfileloadedBean(Record record) {
		return copy(record, new PaymentfileloadedBean());
	}
}
