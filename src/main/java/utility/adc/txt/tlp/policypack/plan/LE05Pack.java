package utility.adc.txt.tlp.policypack.plan;

public class LE05Pack extends PolicyPack {
	public LE05Pack(String edate, String round) {
		super("LE05", edate, round);
	}
}
