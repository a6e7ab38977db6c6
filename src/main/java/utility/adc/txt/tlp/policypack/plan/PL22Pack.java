package utility.adc.txt.tlp.policypack.plan;

public class PL22Pack extends PolicyPack {
	public PL22Pack(String edate, String round) {
		super("PL22", edate, round);
	}
}
