package utility.adc.txt.tlp.policypack.plan;

public class ML70Pack extends PolicyPack {
	public ML70Pack(String edate, String round) {
		super("ML70", edate, round);
	}
}
