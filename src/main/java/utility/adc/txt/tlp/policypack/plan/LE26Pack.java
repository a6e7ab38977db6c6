package utility.adc.txt.tlp.policypack.plan;

public class LE26Pack extends PolicyPack {
	public LE26Pack(String edate, String round) {
		super("LE26", edate, round);
	}
}
