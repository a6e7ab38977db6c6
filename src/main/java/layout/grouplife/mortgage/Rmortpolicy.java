package layout.grouplife.mortgage;

/** A group policy: the record of mortpolicy@mortgage. */
public class Rmortpolicy extends MortgageRecord {

	public void defineLayout() {
		file("mortpolicy");
	}
}
