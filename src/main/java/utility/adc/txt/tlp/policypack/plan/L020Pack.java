package utility.adc.txt.tlp.policypack.plan;

public class L020Pack extends PolicyPack {
	public L020Pack(String edate, String round) {
		super("L020", edate, round);
	}
}
