package utility.adc.txt.tlp.policypack.plan;

public class PT21Pack extends PolicyPack {
	public PT21Pack(String edate, String round) {
		super("PT21", edate, round);
	}
}
