package utility.underwrite.tempfile;

/** A beneficiary of an application. */
public class TmpBnf extends TmpRecord {

	public void defineLayout() {
		field("sequence", 'T', 2);
		field("type", 'T', 1);
		field("relationshipCode", 'T', 2);
		field("percentShare", 'T', 6);
		field("preName", 'T', 6);
		field("firstName", 'T', 60);
		field("lastName", 'T', 60);
		field("organizationName", 'T', 100);
		field("idNo", 'T', 13);
		field("birthDate", 'T', 8);
		field("reserve", 'T', 20);
	}
}
