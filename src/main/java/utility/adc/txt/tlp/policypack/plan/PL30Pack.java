package utility.adc.txt.tlp.policypack.plan;

public class PL30Pack extends PolicyPack {
	public PL30Pack(String edate, String round) {
		super("PL30", edate, round);
	}
}
