package utility.adc.txt.tlp.policypack.plan;

public class PL33Pack extends PolicyPack {
	public PL33Pack(String edate, String round) {
		super("PL33", edate, round);
	}
}
