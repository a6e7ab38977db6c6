package utility.adc.txt.tlp.policypack.plan;

public class LE17Pack extends PolicyPack {
	public LE17Pack(String edate, String round) {
		super("LE17", edate, round);
	}
}
