package utility.adc.txt.tlp.policypack.plan;

public class LE88Pack extends PolicyPack {
	public LE88Pack(String edate, String round) {
		super("LE88", edate, round);
	}
}
