package utility.adc.txt.tlp.policypack.plan;

public class ML76Pack extends PolicyPack {
	public ML76Pack(String edate, String round) {
		super("ML76", edate, round);
	}
}
