package layout.underwrite;

import layout.bean.BeanRecord;
import manit.Layout;
import utility.cfile.RRecord;

/**
 * A free-look request as the screens send it: the record of freelook@cunderwrite, with the fields
 * of that file's schema entry in their order, so that it is stored byte for byte (putBytes). It
 * travels as its field values in layout order (CFile.toString, set(String[])).
 */
public class Rfreelook extends RRecord {

	public void defineLayout() {
		Layout l = BeanRecord.layout("freelook@cunderwrite");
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
