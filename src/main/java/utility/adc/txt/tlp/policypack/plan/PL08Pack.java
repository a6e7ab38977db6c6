package utility.adc.txt.tlp.policypack.plan;

public class PL08Pack extends PolicyPack {
	public PL08Pack(String edate, String round) {
		super("PL08", edate, round);
	}
}
