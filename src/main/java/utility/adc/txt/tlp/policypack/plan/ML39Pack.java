package utility.adc.txt.tlp.policypack.plan;

public class ML39Pack extends PolicyPack {
	public ML39Pack(String edate, String round) {
		super("ML39", edate, round);
	}
}
