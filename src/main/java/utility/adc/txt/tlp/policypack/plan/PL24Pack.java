package utility.adc.txt.tlp.policypack.plan;

public class PL24Pack extends PolicyPack {
	public PL24Pack(String edate, String round) {
		super("PL24", edate, round);
	}
}
