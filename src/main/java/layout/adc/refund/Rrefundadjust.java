package layout.adc.refund;

import utility.cfile.RRecord;

/**
 * One adjustment of a refund (a fee or the premium paid, by adjustCode): the record of
 * refundAdjust@adc, with whether it is included, made automatically, and its accounting flag
 * and document.
 */
public class Rrefundadjust extends RRecord {

	public void defineLayout() {
		field("refundID", 'T', 8);
		field("adjustCode", 'T', 2);
		field("amount", 'N', 13, 2);
		field("remark", 'T', 200);
		field("included", 'T', 1);
		field("auto", 'T', 1);
		field("accountFlag", 'T', 1);
		field("accountDocDate", 'T', 8);
		field("accountDocType", 'T', 2);
		field("accountDocNo", 'T', 12);
	}
}
