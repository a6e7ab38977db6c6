package utility.adc.txt.tlp.policypack.plan;

public class LE18Pack extends PolicyPack {
	public LE18Pack(String edate, String round) {
		super("LE18", edate, round);
	}
}
