package utility.adc.txt.tlp.policypack.plan;

public class L024Pack extends PolicyPack {
	public L024Pack(String edate, String round) {
		super("L024", edate, round);
	}
}
