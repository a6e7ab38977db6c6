package utility.adc.txt.tlp.policypack.plan;

public class LE23Pack extends PolicyPack {
	public LE23Pack(String edate, String round) {
		super("LE23", edate, round);
	}
}
