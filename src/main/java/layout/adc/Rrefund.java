package layout.adc;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One refund: the record of refund@adc, as its schema entry gives it.
 */
public class Rrefund extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("refund@adc"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
