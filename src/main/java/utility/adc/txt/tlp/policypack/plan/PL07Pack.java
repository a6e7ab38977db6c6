package utility.adc.txt.tlp.policypack.plan;

public class PL07Pack extends PolicyPack {
	public PL07Pack(String edate, String round) {
		super("PL07", edate, round);
	}
}
