package layout.grouplife.mortgage;

/** A surrender rate: the record of surrate@mortgage. */
public class Rsurrate extends MortgageRecord {

	public void defineLayout() {
		file("surrate");
	}
}
