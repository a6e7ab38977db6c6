package utility.adc.txt.tlp.policypack.plan;

public class LE28Pack extends PolicyPack {
	public LE28Pack(String edate, String round) {
		super("LE28", edate, round);
	}
}
