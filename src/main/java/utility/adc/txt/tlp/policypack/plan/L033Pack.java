package utility.adc.txt.tlp.policypack.plan;

public class L033Pack extends PolicyPack {
	public L033Pack(String edate, String round) {
		super("L033", edate, round);
	}
}
