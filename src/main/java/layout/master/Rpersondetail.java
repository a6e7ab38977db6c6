package layout.master;

import utility.cfile.RRecord;

/**
 * The insured of a policy as the group-life services hand it on: the citizen ID (idNo, the
 * person's referenceID or the citizen ID its compensate ID stands for), birth date and sex of
 * person@mstperson, and the title abbreviation (utility.prename.Prename), first and last name of
 * name@mstperson. Widths as in masic/mstperson.schema; the title abbreviation as the titles of
 * cunderwrite (20).
 */
public class Rpersondetail extends RRecord {

	public void defineLayout() {
		field("idNo", 'T', 13);
		field("birthDate", 'T', 8);
		field("sex", 'T', 1);
		field("preName", 'T', 20);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
	}
}
