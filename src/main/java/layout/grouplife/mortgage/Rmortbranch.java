package layout.grouplife.mortgage;

/** A lender's branch: the record of mortbranch@mortgage. */
public class Rmortbranch extends MortgageRecord {

	public void defineLayout() {
		file("mortbranch");
	}
}
