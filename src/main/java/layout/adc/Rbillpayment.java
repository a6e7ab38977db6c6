package layout.adc;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One bill payment: the record of billpayment@adc, as its schema entry gives it.
 */
public class Rbillpayment extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("billpayment@adc"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
