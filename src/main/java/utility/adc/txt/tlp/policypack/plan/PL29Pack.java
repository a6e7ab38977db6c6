package utility.adc.txt.tlp.policypack.plan;

public class PL29Pack extends PolicyPack {
	public PL29Pack(String edate, String round) {
		super("PL29", edate, round);
	}
}
