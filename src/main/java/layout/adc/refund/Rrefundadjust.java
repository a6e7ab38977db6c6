package layout.adc.refund;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One adjustment of a refund (a fee or the premium paid, by adjustCode): the record of
 * refundAdjust@adc, with whether it is included, made automatically, and its accounting flag
 * and document.
 */
public class Rrefundadjust extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("refundAdjust@adc"));
	}
}
