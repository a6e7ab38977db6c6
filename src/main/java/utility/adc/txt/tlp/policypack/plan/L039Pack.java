package utility.adc.txt.tlp.policypack.plan;

public class L039Pack extends PolicyPack {
	public L039Pack(String edate, String round) {
		super("L039", edate, round);
	}
}
