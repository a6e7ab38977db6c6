package utility.adc.txt.tlp.policypack.plan;

public class PL10Pack extends PolicyPack {
	public PL10Pack(String edate, String round) {
		super("PL10", edate, round);
	}
}
