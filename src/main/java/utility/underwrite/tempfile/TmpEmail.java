package utility.underwrite.tempfile;

/** An e-mail address of an address (cut to 40 characters by its callers). */
public class TmpEmail extends TmpRecord {

	public void defineLayout() {
		field("email", 'T', 40);
	}
}
