package utility.adc.txt.tlp.policypack.plan;

public class PT01Pack extends PolicyPack {
	public PT01Pack(String edate, String round) {
		super("PT01", edate, round);
	}
}
