package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundCheque@adc (layout in masic/adc.schema), and its copies to and from RefundChequeBean. */
public class RefundChequeRecord extends BeanRecord {

	public RefundChequeRecord() {
		super("refundCheque@adc");
	}

	public static RefundChequeRecord getRecord(RefundChequeBean bean) {
		return fill(new RefundChequeRecord(), bean);
	}

	public static RefundChequeBean getRefundChequeBean(Record record) {
		return copy(record, new RefundChequeBean());
	}
}
