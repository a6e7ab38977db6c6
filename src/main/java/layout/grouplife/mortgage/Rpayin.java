package layout.grouplife.mortgage;

/** A loan payment: the record of payin@mortgage. */
public class Rpayin extends MortgageRecord {

	public void defineLayout() {
		file("payin");
	}
}
