package utility.adc.txt.tlp.policypack.plan;

public class PL26Pack extends PolicyPack {
	public PL26Pack(String edate, String round) {
		super("PL26", edate, round);
	}
}
