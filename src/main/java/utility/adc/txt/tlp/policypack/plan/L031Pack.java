package utility.adc.txt.tlp.policypack.plan;

public class L031Pack extends PolicyPack {
	public L031Pack(String edate, String round) {
		super("L031", edate, round);
	}
}
