package utility.adc.txt.tlp.policypack.plan;

public class ML78Pack extends PolicyPack {
	public ML78Pack(String edate, String round) {
		super("ML78", edate, round);
	}
}
