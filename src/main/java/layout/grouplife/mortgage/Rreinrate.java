package layout.grouplife.mortgage;

/** A reinsurance rate: the record of reinrate@mortgage. */
public class Rreinrate extends MortgageRecord {

	public void defineLayout() {
		file("reinrate");
	}
}
