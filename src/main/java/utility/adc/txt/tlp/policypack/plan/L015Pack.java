package utility.adc.txt.tlp.policypack.plan;

public class L015Pack extends PolicyPack {
	public L015Pack(String edate, String round) {
		super("L015", edate, round);
	}
}
