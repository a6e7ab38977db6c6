package utility.adc.txt.tlp.policypack.plan;

public class ML73Pack extends PolicyPack {
	public ML73Pack(String edate, String round) {
		super("ML73", edate, round);
	}
}
