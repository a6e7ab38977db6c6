package utility.underwrite.bankassurecomps;

/**
 * Group policy numbers of the credit-life plans. Each credit-life plan is one group policy of
 * the partner; its certificates are the insured loans.
 *
 * The code shows no group policy number; the number is taken to be "BA" followed by the plan
 * code, which keeps the two ways round exact.
 */
public class PolicyCL {

	private static final String PREFIX = "BA";

	/** Group policy number of a credit-life plan, "" for any other plan. */
	public static String codeToBA(String planCode) {
		if (!PlanConfig.isCL(planCode)) return "";
		return PREFIX + planCode.trim();
	}

	/** Plan code of a group policy number; a number that is no group policy comes back as given. */
	public static String baToCode(String policyNo) {
		if (policyNo == null) return null;
		String p = policyNo.trim();
		if (p.startsWith(PREFIX) && PlanConfig.isCL(p.substring(PREFIX.length())))
			return p.substring(PREFIX.length());
		return policyNo;
	}
}
