package utility.adc.txt.tlp.policypack.plan;

public class LE03Pack extends PolicyPack {
	public LE03Pack(String edate, String round) {
		super("LE03", edate, round);
	}
}
