package layout.adc;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One process step of a refund in the refund queue: the fields of refundprocess@adc, then the
 * name of the employee who holds the step.
 */
public class Rrefundprocess extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("refundprocess@adc"));
		// shown with the step
		field("employeeName", 'T', 30);
	}
}
