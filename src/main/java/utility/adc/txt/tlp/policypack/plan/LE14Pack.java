package utility.adc.txt.tlp.policypack.plan;

public class LE14Pack extends PolicyPack {
	public LE14Pack(String edate, String round) {
		super("LE14", edate, round);
	}
}
