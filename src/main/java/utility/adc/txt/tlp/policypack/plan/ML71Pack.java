package utility.adc.txt.tlp.policypack.plan;

public class ML71Pack extends PolicyPack {
	public ML71Pack(String edate, String round) {
		super("ML71", edate, round);
	}
}
