package utility.adc.txt.tlp.policypack.plan;

public class ML31Pack extends PolicyPack {
	public ML31Pack(String edate, String round) {
		super("ML31", edate, round);
	}
}
