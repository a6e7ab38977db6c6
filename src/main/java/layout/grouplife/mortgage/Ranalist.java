package layout.grouplife.mortgage;

/** An analyst: the record of analist@mortgage. */
public class Ranalist extends MortgageRecord {

	public void defineLayout() {
		file("analist");
	}
}
