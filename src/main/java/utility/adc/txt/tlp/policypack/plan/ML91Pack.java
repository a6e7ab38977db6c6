package utility.adc.txt.tlp.policypack.plan;

public class ML91Pack extends PolicyPack {
	public ML91Pack(String edate, String round) {
		super("ML91", edate, round);
	}
}
