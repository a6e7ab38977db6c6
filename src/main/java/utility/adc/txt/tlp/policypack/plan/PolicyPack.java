package utility.adc.txt.tlp.policypack.plan;

/**
 * One plan of a policy-pack text file. A plan pack names its plan code and carries the end date
 * and round of the run it was built for; PolicyPackMain finds the plan's policies, reads their
 * details and writes them. The plan classes (ML30Pack, PL01Pack, ...) differ only by their code.
 */
public abstract class PolicyPack {
	private final String planCode;
	private final String edate;
	private final String round;

	protected PolicyPack(String planCode, String edate, String round) {
		this.planCode = planCode;
		this.edate = edate;
		this.round = round;
	}

	public String getPlanCode() {
		return planCode;
	}

	public String getEdate() {
		return edate;
	}

	public String getRound() {
		return round;
	}
}
