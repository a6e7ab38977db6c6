package utility.adc.txt.tlp.policypack.plan;

public class PL25Pack extends PolicyPack {
	public PL25Pack(String edate, String round) {
		super("PL25", edate, round);
	}
}
