package utility.adc.txt.tlp.policypack.plan;

public class L036Pack extends PolicyPack {
	public L036Pack(String edate, String round) {
		super("L036", edate, round);
	}
}
