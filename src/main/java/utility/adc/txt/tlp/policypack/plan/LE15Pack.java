package utility.adc.txt.tlp.policypack.plan;

public class LE15Pack extends PolicyPack {
	public LE15Pack(String edate, String round) {
		super("LE15", edate, round);
	}
}
