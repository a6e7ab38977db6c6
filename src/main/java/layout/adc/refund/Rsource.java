package layout.adc.refund;

import utility.cfile.RRecord;

/**
 * One source of fund of a refund (RefreshJob's temp file): a payment (transType B bill, P
 * pay-in, C credit, R receipt and its transID) with its txCode and pay date, the amount paid,
 * the part returned, used and remaining, and the refund method the remainder goes back by.
 */
public class Rsource extends RRecord {

	public void defineLayout() {
		field("transType", 'T', 1);
		field("transID", 'T', 12);
		field("txCode", 'T', 3);
		field("payDate", 'T', 8);
		field("amount", 'N', 13, 2);
		field("returnAmount", 'N', 13, 2);
		field("usedAmount", 'N', 13, 2);
		field("remainAmount", 'N', 13, 2);
		field("refundMethod", 'T', 1);
	}
}
