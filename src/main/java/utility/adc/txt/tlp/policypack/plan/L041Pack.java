package utility.adc.txt.tlp.policypack.plan;

public class L041Pack extends PolicyPack {
	public L041Pack(String edate, String round) {
		super("L041", edate, round);
	}
}
