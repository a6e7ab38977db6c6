package utility.adc.txt.tlp.policypack.plan;

public class PL06Pack extends PolicyPack {
	public PL06Pack(String edate, String round) {
		super("PL06", edate, round);
	}
}
