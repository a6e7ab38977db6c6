package utility.adc.txt.tlp.policypack.plan;

public class ML74Pack extends PolicyPack {
	public ML74Pack(String edate, String round) {
		super("ML74", edate, round);
	}
}
