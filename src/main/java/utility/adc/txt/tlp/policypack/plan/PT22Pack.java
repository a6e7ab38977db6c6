package utility.adc.txt.tlp.policypack.plan;

public class PT22Pack extends PolicyPack {
	public PT22Pack(String edate, String round) {
		super("PT22", edate, round);
	}
}
