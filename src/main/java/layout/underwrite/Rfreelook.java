package layout.underwrite;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A free-look request as the screens send it: the record of freelook@cunderwrite, with the fields
 * of that file's schema entry in their order, so that it is stored byte for byte (putBytes). It
 * travels as its field values in layout order (CFile.toString, set(String[])).
 */
public class Rfreelook extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("freelook@cunderwrite"));
	}
}
