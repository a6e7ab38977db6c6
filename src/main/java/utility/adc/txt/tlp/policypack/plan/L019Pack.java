package utility.adc.txt.tlp.policypack.plan;

public class L019Pack extends PolicyPack {
	public L019Pack(String edate, String round) {
		super("L019", edate, round);
	}
}
