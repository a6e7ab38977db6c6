package layout.adc;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One refund in the refund queue (RefundQueue, QueryRefundQueue, RefundUpdate): the fields of
 * refund@adc (the cheque date the last of them), then the refund's transaction ID and title
 * (refundlink), the queue order and the text that identifies its reference (a teller number, a
 * credit card's digits or a temp policy number) with the refusal status.
 */
public class Rrefundqueue extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("refund@adc"));
		// queue fields
		field("refundTransID", 'T', 8);
		field("preName", 'T', 20);
		field("queueOrder", 'T', 4);
		field("referenceText", 'T', 20);
		field("refuseStatus", 'T', 1);
	}
}
