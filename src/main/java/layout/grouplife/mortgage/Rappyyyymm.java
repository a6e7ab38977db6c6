package layout.grouplife.mortgage;

/** An application: the record of app + month@mortgage (app256703, app777777), one layout for every month. */
public class Rappyyyymm extends MortgageRecord {

	public void defineLayout() {
		file("app777777");
	}
}
