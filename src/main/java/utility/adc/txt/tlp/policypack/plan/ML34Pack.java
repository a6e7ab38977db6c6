package utility.adc.txt.tlp.policypack.plan;

public class ML34Pack extends PolicyPack {
	public ML34Pack(String edate, String round) {
		super("ML34", edate, round);
	}
}
