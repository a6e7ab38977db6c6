package utility.adc.txt.tlp.policypack.plan;

public class GT04Pack extends PolicyPack {
	public GT04Pack(String edate, String round) {
		super("GT04", edate, round);
	}
}
