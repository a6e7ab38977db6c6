package utility.adc.txt.tlp.policypack.plan;

public class LE19Pack extends PolicyPack {
	public LE19Pack(String edate, String round) {
		super("LE19", edate, round);
	}
}
