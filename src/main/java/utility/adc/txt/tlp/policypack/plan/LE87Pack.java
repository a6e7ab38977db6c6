package utility.adc.txt.tlp.policypack.plan;

public class LE87Pack extends PolicyPack {
	public LE87Pack(String edate, String round) {
		super("LE87", edate, round);
	}
}
