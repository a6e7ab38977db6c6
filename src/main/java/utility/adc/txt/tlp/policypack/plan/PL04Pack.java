package utility.adc.txt.tlp.policypack.plan;

public class PL04Pack extends PolicyPack {
	public PL04Pack(String edate, String round) {
		super("PL04", edate, round);
	}
}
