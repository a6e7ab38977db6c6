package utility.adc.txt.tlp.policypack.plan;

public class PT03Pack extends PolicyPack {
	public PT03Pack(String edate, String round) {
		super("PT03", edate, round);
	}
}
