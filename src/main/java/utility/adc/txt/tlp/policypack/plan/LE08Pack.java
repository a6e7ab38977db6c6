package utility.adc.txt.tlp.policypack.plan;

public class LE08Pack extends PolicyPack {
	public LE08Pack(String edate, String round) {
		super("LE08", edate, round);
	}
}
