package utility.adc.txt.tlp.policypack.plan;

public class L029Pack extends PolicyPack {
	public L029Pack(String edate, String round) {
		super("L029", edate, round);
	}
}
