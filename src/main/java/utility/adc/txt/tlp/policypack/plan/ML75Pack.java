package utility.adc.txt.tlp.policypack.plan;

public class ML75Pack extends PolicyPack {
	public ML75Pack(String edate, String round) {
		super("ML75", edate, round);
	}
}
