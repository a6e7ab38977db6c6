package utility.adc.txt.tlp.policypack.plan;

public class L025Pack extends PolicyPack {
	public L025Pack(String edate, String round) {
		super("L025", edate, round);
	}
}
