package utility.adc.txt.tlp.policypack.plan;

public class L034Pack extends PolicyPack {
	public L034Pack(String edate, String round) {
		super("L034", edate, round);
	}
}
