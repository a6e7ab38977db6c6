package layout.grouplife.mortgage;

/** A life premium rate: the record of premrate@mortgage. */
public class Rpremrate extends MortgageRecord {

	public void defineLayout() {
		file("premrate");
	}
}
