package layout.adc.master;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One bank transaction: the record of the yearly files banktrans####@adc (banktrans + yyyy).
 */
public class Rbanktrans extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("banktrans0000@adc"));
	}
}
