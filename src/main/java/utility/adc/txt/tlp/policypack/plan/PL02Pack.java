package utility.adc.txt.tlp.policypack.plan;

public class PL02Pack extends PolicyPack {
	public PL02Pack(String edate, String round) {
		super("PL02", edate, round);
	}
}
