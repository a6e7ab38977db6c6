package utility.adc.txt.tlp.policypack.plan;

public class L022Pack extends PolicyPack {
	public L022Pack(String edate, String round) {
		super("L022", edate, round);
	}
}
