package layout.adc;

import layout.bean.BeanRecord;
import manit.Layout;
import utility.cfile.RRecord;

/**
 * A free-look request of a bank-assurance policy: the record of adcfreelook@adc, with the fields
 * of that file's schema entry in their order (the request's month, transyymm, and the
 * application it came from, yymm and referenceNo, included), so that it is stored byte for byte
 * (putBytes). It travels as its field values in layout order (set(String[])).
 */
public class Radcfreelook extends RRecord {

	public void defineLayout() {
		Layout l = BeanRecord.layout("adcfreelook@adc");
		for (String f : l.fieldName())
			field(f, l.type(f), l.length(f), l.scale(f));
	}

	/** Sets the fields from values in layout order (as CFile.toString gives them). */
	public void set(String[] values) {
		String[] f = layout().fieldName();
		for (int i = 0; i < f.length && i < values.length; i++)
			set(f[i], values[i]);
	}
}
