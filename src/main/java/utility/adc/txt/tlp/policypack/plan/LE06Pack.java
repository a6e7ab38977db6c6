package utility.adc.txt.tlp.policypack.plan;

public class LE06Pack extends PolicyPack {
	public LE06Pack(String edate, String round) {
		super("LE06", edate, round);
	}
}
