package utility.adc.txt.tlp.policypack.plan;

public class PL56Pack extends PolicyPack {
	public PL56Pack(String edate, String round) {
		super("PL56", edate, round);
	}
}
