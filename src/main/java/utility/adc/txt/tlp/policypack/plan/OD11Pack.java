package utility.adc.txt.tlp.policypack.plan;

public class OD11Pack extends PolicyPack {
	public OD11Pack(String edate, String round) {
		super("OD11", edate, round);
	}
}
