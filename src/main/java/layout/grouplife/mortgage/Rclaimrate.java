package layout.grouplife.mortgage;

/** A claim rate: the record of claimrate@mortgage. */
public class Rclaimrate extends MortgageRecord {

	public void defineLayout() {
		file("claimrate");
	}
}
