package utility.adc.txt.tlp.policypack.plan;

public class LE04Pack extends PolicyPack {
	public LE04Pack(String edate, String round) {
		super("LE04", edate, round);
	}
}
