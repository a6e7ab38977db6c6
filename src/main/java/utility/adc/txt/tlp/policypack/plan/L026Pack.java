package utility.adc.txt.tlp.policypack.plan;

public class L026Pack extends PolicyPack {
	public L026Pack(String edate, String round) {
		super("L026", edate, round);
	}
}
