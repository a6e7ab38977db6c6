package utility.adc.txt.tlp.policypack.plan;

public class PL03Pack extends PolicyPack {
	public PL03Pack(String edate, String round) {
		super("PL03", edate, round);
	}
}
