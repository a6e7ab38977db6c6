package utility.adc.txt.tlp.policypack.plan;

public class OD08Pack extends PolicyPack {
	public OD08Pack(String edate, String round) {
		super("OD08", edate, round);
	}
}
