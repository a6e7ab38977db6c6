package utility.adc.txt.tlp.policypack.plan;

public class LE24Pack extends PolicyPack {
	public LE24Pack(String edate, String round) {
		super("LE24", edate, round);
	}
}
