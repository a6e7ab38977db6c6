package layout.adc;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A free-look request of a bank-assurance policy: the record of adcfreelook@adc, with the fields
 * of that file's schema entry in their order (the request's month, transyymm, and the
 * application it came from, yymm and referenceNo, included), so that it is stored byte for byte
 * (putBytes). It travels as its field values in layout order (set(String[])).
 */
public class Radcfreelook extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("adcfreelook@adc"));
	}
}
