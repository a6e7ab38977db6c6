package utility.adc.txt.tlp.policypack.plan;

public class L035Pack extends PolicyPack {
	public L035Pack(String edate, String round) {
		super("L035", edate, round);
	}
}
