package utility.adc.txt.tlp.policypack.plan;

public class PL31Pack extends PolicyPack {
	public PL31Pack(String edate, String round) {
		super("PL31", edate, round);
	}
}
