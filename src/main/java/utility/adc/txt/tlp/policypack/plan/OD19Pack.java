package utility.adc.txt.tlp.policypack.plan;

public class OD19Pack extends PolicyPack {
	public OD19Pack(String edate, String round) {
		super("OD19", edate, round);
	}
}
