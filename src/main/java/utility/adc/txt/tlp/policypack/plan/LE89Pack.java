package utility.adc.txt.tlp.policypack.plan;

public class LE89Pack extends PolicyPack {
	public LE89Pack(String edate, String round) {
		super("LE89", edate, round);
	}
}
