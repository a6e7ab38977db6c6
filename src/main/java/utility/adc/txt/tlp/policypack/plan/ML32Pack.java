package utility.adc.txt.tlp.policypack.plan;

public class ML32Pack extends PolicyPack {
	public ML32Pack(String edate, String round) {
		super("ML32", edate, round);
	}
}
