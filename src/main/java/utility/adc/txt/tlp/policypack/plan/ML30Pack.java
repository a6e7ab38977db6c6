package utility.adc.txt.tlp.policypack.plan;

public class ML30Pack extends PolicyPack {
	public ML30Pack(String edate, String round) {
		super("ML30", edate, round);
	}
}
