package layout.grouplife.mortgage;

/** A surrender rate with extra mortality: the record of suremrate@mortgage. */
public class Rsuremrate extends MortgageRecord {

	public void defineLayout() {
		file("suremrate");
	}
}
