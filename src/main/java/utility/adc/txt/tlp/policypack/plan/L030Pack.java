package utility.adc.txt.tlp.policypack.plan;

public class L030Pack extends PolicyPack {
	public L030Pack(String edate, String round) {
		super("L030", edate, round);
	}
}
