package utility.adc.txt.tlp.policypack.plan;

public class ML88Pack extends PolicyPack {
	public ML88Pack(String edate, String round) {
		super("ML88", edate, round);
	}
}
