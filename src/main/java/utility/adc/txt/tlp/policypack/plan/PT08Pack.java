package utility.adc.txt.tlp.policypack.plan;

public class PT08Pack extends PolicyPack {
	public PT08Pack(String edate, String round) {
		super("PT08", edate, round);
	}
}
