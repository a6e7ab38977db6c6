package utility.adc.txt.tlp.policypack.plan;

public class ML35Pack extends PolicyPack {
	public ML35Pack(String edate, String round) {
		super("ML35", edate, round);
	}
}
