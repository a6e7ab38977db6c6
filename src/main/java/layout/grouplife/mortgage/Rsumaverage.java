package layout.grouplife.mortgage;

/** An average sum rate: the record of sumaverage@mortgage. */
public class Rsumaverage extends MortgageRecord {

	public void defineLayout() {
		file("sumaverage");
	}
}
