package utility.adc.txt.tlp.policypack.plan;

public class ML68Pack extends PolicyPack {
	public ML68Pack(String edate, String round) {
		super("ML68", edate, round);
	}
}
