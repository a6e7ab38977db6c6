package utility.adc.txt.tlp.policypack.plan;

public class PL28Pack extends PolicyPack {
	public PL28Pack(String edate, String round) {
		super("PL28", edate, round);
	}
}
