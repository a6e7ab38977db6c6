package utility.adc.txt.tlp.policypack.plan;

public class PT04Pack extends PolicyPack {
	public PT04Pack(String edate, String round) {
		super("PT04", edate, round);
	}
}
