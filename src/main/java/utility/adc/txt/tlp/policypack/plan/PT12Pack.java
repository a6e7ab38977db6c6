package utility.adc.txt.tlp.policypack.plan;

public class PT12Pack extends PolicyPack {
	public PT12Pack(String edate, String round) {
		super("PT12", edate, round);
	}
}
