package layout.adc.master;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * One policy of the bank master: the record of bankmaster@adc.
 */
public class Rbankmaster extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("bankmaster@adc"));
	}
}
