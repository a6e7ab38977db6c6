package utility.adc.txt.tlp.policypack.plan;

public class ML33Pack extends PolicyPack {
	public ML33Pack(String edate, String round) {
		super("ML33", edate, round);
	}
}
