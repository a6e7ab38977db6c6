package utility.underwrite.tempfile;

import manit.Record;
import utility.cfile.RRecord;

/** The working records of an application set; every field is text. */
abstract class TmpRecord extends RRecord {

	/** Blanks the record. */
	public void initRecord() {
		set(' ');
	}

	/** Takes the values of r, field by field by name where the layouts differ. */
	public void setValue(Record r) {
		r.copyTo(this);
	}
}
