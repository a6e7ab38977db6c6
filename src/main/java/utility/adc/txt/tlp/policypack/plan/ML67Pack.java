package utility.adc.txt.tlp.policypack.plan;

public class ML67Pack extends PolicyPack {
	public ML67Pack(String edate, String round) {
		super("ML67", edate, round);
	}
}
