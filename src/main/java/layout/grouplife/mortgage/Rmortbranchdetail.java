package layout.grouplife.mortgage;

/** A branch's details: the record of mortbranchdetail@mortgage. */
public class Rmortbranchdetail extends MortgageRecord {

	public void defineLayout() {
		file("mortbranchdetail");
	}
}
