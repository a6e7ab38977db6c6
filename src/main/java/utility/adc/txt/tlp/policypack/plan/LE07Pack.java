package utility.adc.txt.tlp.policypack.plan;

public class LE07Pack extends PolicyPack {
	public LE07Pack(String edate, String round) {
		super("LE07", edate, round);
	}
}
