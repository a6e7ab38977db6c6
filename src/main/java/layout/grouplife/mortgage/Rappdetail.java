package layout.grouplife.mortgage;

/** An application's loan details: the record of appdetail@mortgage. */
public class Rappdetail extends MortgageRecord {

	public void defineLayout() {
		file("appdetail");
	}
}
