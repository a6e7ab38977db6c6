package utility.underwrite.tempfile;

/** A full address of an application (local, current, office), with its country. */
public class TmpFAdr extends TmpRecord {

	public void defineLayout() {
		field("address", 'T', 200);
		field("tumbon", 'T', 80);
		field("zipCode", 'T', 5);
		field("countryCode", 'T', 3);
	}
}
