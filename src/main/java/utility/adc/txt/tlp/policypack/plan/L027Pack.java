package utility.adc.txt.tlp.policypack.plan;

public class L027Pack extends PolicyPack {
	public L027Pack(String edate, String round) {
		super("L027", edate, round);
	}
}
