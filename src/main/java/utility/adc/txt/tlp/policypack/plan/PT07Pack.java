package utility.adc.txt.tlp.policypack.plan;

public class PT07Pack extends PolicyPack {
	public PT07Pack(String edate, String round) {
		super("PT07", edate, round);
	}
}
