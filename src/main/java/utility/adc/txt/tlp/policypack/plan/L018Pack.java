package utility.adc.txt.tlp.policypack.plan;

public class L018Pack extends PolicyPack {
	public L018Pack(String edate, String round) {
		super("L018", edate, round);
	}
}
