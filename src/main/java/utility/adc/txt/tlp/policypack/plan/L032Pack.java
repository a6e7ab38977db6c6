package utility.adc.txt.tlp.policypack.plan;

public class L032Pack extends PolicyPack {
	public L032Pack(String edate, String round) {
		super("L032", edate, round);
	}
}
