package utility.adc.txt.tlp.policypack.plan;

public class PT23Pack extends PolicyPack {
	public PT23Pack(String edate, String round) {
		super("PT23", edate, round);
	}
}
