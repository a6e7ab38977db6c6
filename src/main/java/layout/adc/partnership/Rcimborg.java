package layout.adc.partnership;

import utility.cfile.RRecord;

/**
 * A section of the CIMB organisation: the record of organization@cimb, as its schema entry gives
 * it. A structure screen sends it as record bytes.
 */
public class Rcimborg extends RRecord {

	public void defineLayout() {
		field("sectionCode", 'T', 6);
		field("sectionType", 'T', 1);
		field("sectionLevel", 'T', 1);
		field("sectionThai", 'T', 60);
		field("sectionEnglish", 'T', 60);
		field("branchCode", 'T', 5);
		field("superSection", 'T', 6);
		field("status", 'T', 1);
		field("IPAddress", 'T', 15);
	}
}
