package utility.adc.txt.tlp.policypack.plan;

public class PL01Pack extends PolicyPack {
	public PL01Pack(String edate, String round) {
		super("PL01", edate, round);
	}
}
