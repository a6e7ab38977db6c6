package utility.adc.txt.tlp.policypack.plan;

public class PL09Pack extends PolicyPack {
	public PL09Pack(String edate, String round) {
		super("PL09", edate, round);
	}
}
