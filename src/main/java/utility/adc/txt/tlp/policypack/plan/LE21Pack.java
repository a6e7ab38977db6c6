package utility.adc.txt.tlp.policypack.plan;

public class LE21Pack extends PolicyPack {
	public LE21Pack(String edate, String round) {
		super("LE21", edate, round);
	}
}
