package utility.adc.txt.tlp.policypack.plan;

public class OD12Pack extends PolicyPack {
	public OD12Pack(String edate, String round) {
		super("OD12", edate, round);
	}
}
