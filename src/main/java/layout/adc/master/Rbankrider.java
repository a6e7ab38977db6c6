package layout.adc.master;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One rider of a bank-master policy: the record of bankrider@adc.
 */
public class Rbankrider extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("bankrider@adc"));
	}
}
