package utility.adc.txt.tlp.policypack.plan;

public class LE86Pack extends PolicyPack {
	public LE86Pack(String edate, String round) {
		super("LE86", edate, round);
	}
}
