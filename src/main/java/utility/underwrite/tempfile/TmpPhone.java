package utility.underwrite.tempfile;

/** A telephone number of an address: type (T telephone, M mobile), number and extension. */
public class TmpPhone extends TmpRecord {

	public void defineLayout() {
		field("type", 'T', 1);
		field("phoneNo", 'T', 20);
		field("extension", 'T', 10);
	}
}
