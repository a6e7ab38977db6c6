package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundCredit@adc (layout in masic/adc.schema), and its copies to and from RefundCreditBean. */
public class RefundCreditRecord extends BeanRecord {

	public RefundCreditRecord() {
		super("refundCredit@adc");
	}

	public static RefundCreditRecord getRecord(RefundCreditBean bean) {
		return fill(new RefundCreditRecord(), bean);
	}

	public static RefundCreditBean getRefundCreditBean(Record record) {
		return copy(record, new RefundCreditBean());
	}
}
