package layout.grouplife.mortgage;

/** A cause of death: the record of deadcode@mortgage. */
public class Rdeadcode extends MortgageRecord {

	public void defineLayout() {
		file("deadcode");
	}
}
