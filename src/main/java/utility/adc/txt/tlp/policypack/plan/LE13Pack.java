package utility.adc.txt.tlp.policypack.plan;

public class LE13Pack extends PolicyPack {
	public LE13Pack(String edate, String round) {
		super("LE13", edate, round);
	}
}
