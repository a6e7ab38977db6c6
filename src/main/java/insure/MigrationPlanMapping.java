package insure;

/**
 * The consumer-finance plans that moved from TL plan codes to TLP plan codes. The certificates
 * kept their numbers and the new plan kept the number of the old one: TL plan 90NN became TLP plan
 * PTNN.
 */
public class MigrationPlanMapping {

	/** {TL plan, TLP plan}. */
	static final String[][] PLANS = {{"9005", "PT05"}, {"9008", "PT08"}, {"9011", "PT11"}, {"9016", "PT16"},
			{"9017", "PT17"}, {"9018", "PT18"}};

	/** One moved plan. */
	public static class MappingPlan {
		private final String tlPlanNo;
		private final String tlpPlanNo;

		MappingPlan(String tlPlanNo, String tlpPlanNo) {
			this.tlPlanNo = tlPlanNo;
			this.tlpPlanNo = tlpPlanNo;
		}

		public String getTLPlanNo() {
			return tlPlanNo;
		}

		public String getTLPPlanNo() {
			return tlpPlanNo;
		}
	}

	/** The move of a TLP plan, or null when the plan took over no TL plan. */
	public static MappingPlan getMappingPlanFromTLPPlan(String planCode) {
		String p = planCode == null ? "" : planCode.trim();
		for (String[] m : PLANS)
			if (m[1].equals(p))
				return new MappingPlan(m[0], m[1]);
		return null;
	}

	static String[] tlpPlans() {
		String[] out = new String[PLANS.length];
		for (int i = 0; i < PLANS.length; i++)
			out[i] = PLANS[i][1];
		return out;
	}
}
