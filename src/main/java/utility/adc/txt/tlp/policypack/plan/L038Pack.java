package utility.adc.txt.tlp.policypack.plan;

public class L038Pack extends PolicyPack {
	public L038Pack(String edate, String round) {
		super("L038", edate, round);
	}
}
