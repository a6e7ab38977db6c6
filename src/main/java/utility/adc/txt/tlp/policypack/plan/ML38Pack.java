package utility.adc.txt.tlp.policypack.plan;

public class ML38Pack extends PolicyPack {
	public ML38Pack(String edate, String round) {
		super("ML38", edate, round);
	}
}
