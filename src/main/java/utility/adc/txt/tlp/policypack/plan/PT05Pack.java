package utility.adc.txt.tlp.policypack.plan;

public class PT05Pack extends PolicyPack {
	public PT05Pack(String edate, String round) {
		super("PT05", edate, round);
	}
}
