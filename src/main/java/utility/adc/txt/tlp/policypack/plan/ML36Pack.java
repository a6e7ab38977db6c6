package utility.adc.txt.tlp.policypack.plan;

public class ML36Pack extends PolicyPack {
	public ML36Pack(String edate, String round) {
		super("ML36", edate, round);
	}
}
