package utility.adc.txt.tlp.policypack.plan;

public class L016Pack extends PolicyPack {
	public L016Pack(String edate, String round) {
		super("L016", edate, round);
	}
}
