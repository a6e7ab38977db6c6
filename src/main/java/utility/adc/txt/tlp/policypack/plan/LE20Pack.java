package utility.adc.txt.tlp.policypack.plan;

public class LE20Pack extends PolicyPack {
	public LE20Pack(String edate, String round) {
		super("LE20", edate, round);
	}
}
