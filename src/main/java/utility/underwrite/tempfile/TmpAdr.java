package utility.underwrite.tempfile;

/** The contact address of an application. */
public class TmpAdr extends TmpRecord {

	public void defineLayout() {
		field("address", 'T', 200);
		field("tumbon", 'T', 80);
		field("zipCode", 'T', 5);
	}
}
