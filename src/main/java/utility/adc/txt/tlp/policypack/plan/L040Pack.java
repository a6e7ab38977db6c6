package utility.adc.txt.tlp.policypack.plan;

public class L040Pack extends PolicyPack {
	public L040Pack(String edate, String round) {
		super("L040", edate, round);
	}
}
