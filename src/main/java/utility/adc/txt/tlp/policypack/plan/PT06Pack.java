package utility.adc.txt.tlp.policypack.plan;

public class PT06Pack extends PolicyPack {
	public PT06Pack(String edate, String round) {
		super("PT06", edate, round);
	}
}
