package utility.adc.txt.tlp.policypack.plan;

public class LE16Pack extends PolicyPack {
	public LE16Pack(String edate, String round) {
		super("LE16", edate, round);
	}
}
