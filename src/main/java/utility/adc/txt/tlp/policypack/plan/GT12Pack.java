package utility.adc.txt.tlp.policypack.plan;

public class GT12Pack extends PolicyPack {
	public GT12Pack(String edate, String round) {
		super("GT12", edate, round);
	}
}
