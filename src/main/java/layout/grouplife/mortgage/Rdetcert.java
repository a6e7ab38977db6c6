package layout.grouplife.mortgage;

/** A certificate's details: the record of detcert@mortgage. */
public class Rdetcert extends MortgageRecord {

	public void defineLayout() {
		file("detcert");
	}
}
