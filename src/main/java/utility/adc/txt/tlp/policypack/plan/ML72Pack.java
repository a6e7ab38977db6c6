package utility.adc.txt.tlp.policypack.plan;

public class ML72Pack extends PolicyPack {
	public ML72Pack(String edate, String round) {
		super("ML72", edate, round);
	}
}
