package utility.adc.txt.tlp.policypack.plan;

public class PL32Pack extends PolicyPack {
	public PL32Pack(String edate, String round) {
		super("PL32", edate, round);
	}
}
