package utility.adc.txt.tlp.policypack.plan;

public class L017Pack extends PolicyPack {
	public L017Pack(String edate, String round) {
		super("L017", edate, round);
	}
}
