package utility.adc.txt.tlp.policypack.plan;

public class L014Pack extends PolicyPack {
	public L014Pack(String edate, String round) {
		super("L014", edate, round);
	}
}
