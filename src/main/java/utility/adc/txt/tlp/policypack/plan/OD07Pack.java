package utility.adc.txt.tlp.policypack.plan;

public class OD07Pack extends PolicyPack {
	public OD07Pack(String edate, String round) {
		super("OD07", edate, round);
	}
}
