package layout.grouplife.mortgage;

/** An application's score: the record of appscore@mortgage. */
public class Rappscore extends MortgageRecord {

	public void defineLayout() {
		file("appscore");
	}
}
