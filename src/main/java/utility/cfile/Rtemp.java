package utility.cfile;

import manit.Layout;
import manit.Record;

/** A record of text fields given by name and width, for temp files and hand-made rows. */
public class Rtemp extends Record {

	public Rtemp(String[] fields, int[] lengths) {
		if (fields.length != lengths.length)
			throw new IllegalArgumentException(fields.length + " fields but " + lengths.length + " lengths");
		Layout l = new Layout();
		for (int i = 0; i < fields.length; i++)
			l.field(fields[i], 'T', lengths[i]);
		setLayout(l);
		setBuffer();
	}
}
