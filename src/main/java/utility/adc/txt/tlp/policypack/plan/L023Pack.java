package utility.adc.txt.tlp.policypack.plan;

public class L023Pack extends PolicyPack {
	public L023Pack(String edate, String round) {
		super("L023", edate, round);
	}
}
