package layout.adc.partnership;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A CIMB staff member: the record of staff@cimb, as its schema entry gives it. A structure
 * screen sends it as record bytes.
 */
public class Rcimbstaff extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("staff@cimb"));
	}
}
