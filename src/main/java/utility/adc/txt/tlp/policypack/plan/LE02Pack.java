package utility.adc.txt.tlp.policypack.plan;

public class LE02Pack extends PolicyPack {
	public LE02Pack(String edate, String round) {
		super("LE02", edate, round);
	}
}
