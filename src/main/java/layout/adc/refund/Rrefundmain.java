package layout.adc.refund;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * The main record of a refund: the record of refundmain@adc (the letter is letterYYYY + letterNo;
 * fullAmount is the sum of its sources).
 */
public class Rrefundmain extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("refundmain@adc"));
	}
}
