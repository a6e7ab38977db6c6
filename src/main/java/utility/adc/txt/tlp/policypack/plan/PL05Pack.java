package utility.adc.txt.tlp.policypack.plan;

public class PL05Pack extends PolicyPack {
	public PL05Pack(String edate, String round) {
		super("PL05", edate, round);
	}
}
