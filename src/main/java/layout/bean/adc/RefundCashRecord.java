package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundCash@adc (layout in masic/adc.schema), and its copies to and from RefundCashBean. */
public class RefundCashRecord extends BeanRecord {

	public RefundCashRecord() {
		super("refundCash@adc");
	}

	public static RefundCashRecord getRecord(RefundCashBean bean) {
		return fill(new RefundCashRecord(), bean);
	}

	public static RefundCashBean getRefundCashBean(Record record) {
		return copy(record, new RefundCashBean());
	}
}
