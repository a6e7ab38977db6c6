package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundDisbursement@adc (layout in masic/adc.schema), and its copies to and from RefundDisbursementBean. */
public class RefundDisbursementRecord extends BeanRecord {

	public RefundDisbursementRecord() {
		super("refundDisbursement@adc");
	}

	public static RefundDisbursementRecord getRecord(RefundDisbursementBean bean) {
		return fill(new RefundDisbursementRecord(), bean);
	}

	public static RefundDisbursementBean getRefundDisbursementBean(Record record) {
		return copy(record, new RefundDisbursementBean());
	}
}
