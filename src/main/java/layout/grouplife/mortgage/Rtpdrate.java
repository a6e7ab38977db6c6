package layout.grouplife.mortgage;

/** A TPD premium rate: the record of tpdrate@mortgage. */
public class Rtpdrate extends MortgageRecord {

	public void defineLayout() {
		file("tpdrate");
	}
}
