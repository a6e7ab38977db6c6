package layout.adc.partnership;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A section of the CIMB organisation: the record of organization@cimb, as its schema entry gives
 * it. A structure screen sends it as record bytes.
 */
public class Rcimborg extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("organization@cimb"));
	}
}
