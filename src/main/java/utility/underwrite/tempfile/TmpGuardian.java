package utility.underwrite.tempfile;

/** The guardian of an insured child. */
public class TmpGuardian extends TmpRecord {

	public void defineLayout() {
		field("preName", 'T', 6);
		field("firstName", 'T', 60);
		field("lastName", 'T', 60);
		field("sex", 'T', 1);
		field("birthDate", 'T', 8);
		field("age", 'T', 2);
		field("idNo", 'T', 13);
		field("cardType", 'T', 2);
	}
}
