package utility.adc.txt.tlp.policypack.plan;

public class PT02Pack extends PolicyPack {
	public PT02Pack(String edate, String round) {
		super("PT02", edate, round);
	}
}
