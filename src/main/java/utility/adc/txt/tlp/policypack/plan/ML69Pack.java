package utility.adc.txt.tlp.policypack.plan;

public class ML69Pack extends PolicyPack {
	public ML69Pack(String edate, String round) {
		super("ML69", edate, round);
	}
}
