package utility.adc.txt.tlp.policypack.plan;

public class LE22Pack extends PolicyPack {
	public LE22Pack(String edate, String round) {
		super("LE22", edate, round);
	}
}
