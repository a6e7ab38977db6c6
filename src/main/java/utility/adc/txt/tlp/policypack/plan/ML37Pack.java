package utility.adc.txt.tlp.policypack.plan;

public class ML37Pack extends PolicyPack {
	public ML37Pack(String edate, String round) {
		super("ML37", edate, round);
	}
}
