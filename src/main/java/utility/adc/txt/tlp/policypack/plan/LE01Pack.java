package utility.adc.txt.tlp.policypack.plan;

public class LE01Pack extends PolicyPack {
	public LE01Pack(String edate, String round) {
		super("LE01", edate, round);
	}
}
