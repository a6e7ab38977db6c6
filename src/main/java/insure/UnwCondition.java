package insure;

import manit.M;

/** Underwriting conditions of plans: effective dates, sums counted, where a plan is issued. */
public class UnwCondition {

	/** Plans issued only at head office (the region check lets region P99 sell BPH up to a sum). */
	static final String[] ISSUE_AT_HEAD = {"BPH"};

	/**
	 * The effective date of a case: the latest of the dates it has (signing, payment, the other
	 * date given, the application's pay date); all-zero dates do not count. With none, the
	 * application's effective date stays. The plan does not change the rule.
	 */
	public static String getEffectiveDate(String planCode, String signDate, String payDate, String otherDate,
			String appPayDate, String appEffectiveDate) {
		String eff = "";
		for (String d : new String[] {signDate, payDate, otherDate, appPayDate})
			if (M.dateok(d) && M.cmps(d, eff) > 0)
				eff = d;
		return eff.length() == 0 ? appEffectiveDate : eff;
	}

	/**
	 * The sums a case adds to the insured's history: {life sum, medical sum}. No plan weights
	 * its sum, so both are the sum as given (blank counts as 0).
	 */
	public static String[] upsum(char kind, String planCode, String sum, String date, String basePlan,
			String baseDate) {
		String s = sum == null || sum.trim().length() == 0 ? "0" : M.addnum(sum.trim(), "0");
		return new String[] {s, s};
	}

	public static boolean issueAtHead(String planCode) {
		return PlanType.in(ISSUE_AT_HEAD, planCode);
	}
}
