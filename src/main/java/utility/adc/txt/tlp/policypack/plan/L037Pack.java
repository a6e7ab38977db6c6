package utility.adc.txt.tlp.policypack.plan;

public class L037Pack extends PolicyPack {
	public L037Pack(String edate, String round) {
		super("L037", edate, round);
	}
}
