package utility.adc.txt.tlp.policypack.plan;

public class PL27Pack extends PolicyPack {
	public PL27Pack(String edate, String round) {
		super("PL27", edate, round);
	}
}
