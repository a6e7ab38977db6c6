package utility.adc.txt.tlp.policypack.plan;

public class LE27Pack extends PolicyPack {
	public LE27Pack(String edate, String round) {
		super("LE27", edate, round);
	}
}
