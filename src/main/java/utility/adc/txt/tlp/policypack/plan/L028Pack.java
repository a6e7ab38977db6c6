package utility.adc.txt.tlp.policypack.plan;

public class L028Pack extends PolicyPack {
	public L028Pack(String edate, String round) {
		super("L028", edate, round);
	}
}
