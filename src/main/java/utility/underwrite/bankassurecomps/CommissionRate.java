package utility.underwrite.bankassurecomps;

/**
 * Commission and distribution (sales promotion) rates paid to the partners, as fractions of the
 * premium ("0.05" is 5%), in one table, RATE: {key, first-year rate, renewal rate, distribution
 * rate}. The key is a plan code, else a partner code, else a plan family ("C" credit life, "O"
 * ordinary life); the first key that matches wins, so a plan row overrides its partner's row.
 *
 * The consumer-finance rates are those the commission absorb report pays (KTC 28%, AEON 27%,
 * the AYCAP plans by plan, 23.58% for the rest). No other rate is in the code; the partner and
 * family rows below are chosen (5% on credit life, as in the billing reports' worked examples,
 * 20% first year and 5% renewal on bank life plans, 1% distribution).
 */
public class CommissionRate {

	static final String[][] RATE = {
		{PartnerConfig.KTC_TMK, "0.28", "0.28", "0"},
		{PartnerConfig.AEON_TMK, "0.27", "0.27", "0"},
		{"PT13", "0.35", "0.35", "0"},
		{"PT14", "0.25", "0.25", "0"},
		{"PT15", "0.30", "0.30", "0"},
		{"PT16", "0.235721", "0.235721", "0"},
		{"PT17", "0.5243", "0.5243", "0"},
		{"PT18", "0.5243", "0.5243", "0"},
		{PartnerConfig.AYCAP, "0.2358", "0.2358", "0"},
		{"C", "0.05", "0", "0.01"},
		{"O", "0.20", "0.05", "0.01"},
	};

	/** The rate row for the plan, or null when the plan is no partner plan. */
	static String[] rate(String planCode) {
		String[] plan = PlanConfig.plan(planCode);
		if (plan == null) return null;
		String kind = PlanConfig.isCL(planCode) ? "C" : "O";
		for (String key : new String[] {plan[0], plan[1], kind})
			for (String[] r : RATE)
				if (r[0].equals(key)) return r;
		return null;
	}

	private static boolean firstYear(String policyYear) {
		try {
			return Integer.parseInt(policyYear.trim()) <= 1;
		} catch (RuntimeException e) {
			return true;
		}
	}

	/**
	 * Commission rate of the plan in the given policy year ("1"/"01" is the first year); payYear
	 * (the plan's paying term) does not change the rate. "0" for a plan that is no partner plan.
	 */
	public static String commissionRate(String planCode, String payYear, String policyYear) {
		String[] r = rate(planCode);
		if (r == null) return "0";
		return firstYear(policyYear) ? r[1] : r[2];
	}

	/** The sum insured does not change the rate. */
	public static String commissionRate(String planCode, String payYear, String policyYear, String sum) {
		return commissionRate(planCode, payYear, policyYear);
	}

	/** Neither the sum, the dates nor the age change the rate. */
	public static String commissionRate(String planCode, String payYear, String policyYear, String sum,
			String payDate, String age, String atDate) {
		return commissionRate(planCode, payYear, policyYear);
	}

	/** Distribution rate of the plan; "0" for a plan that is no partner plan. */
	public static String distributionRate(String planCode, String payYear, String policyYear) {
		String[] r = rate(planCode);
		return r == null ? "0" : r[3];
	}

	/** The dates, sum, age and mode do not change the rate. */
	public static String distributionRate(String planCode, String payYear, String policyYear, String submitDate,
			String sum, String age, String mode, String atDate) {
		return distributionRate(planCode, payYear, policyYear);
	}
}
