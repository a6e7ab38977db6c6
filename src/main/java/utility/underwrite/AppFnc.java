package utility.underwrite;

/**
 * Rules on application and policy numbers.
 *
 * Policies issued at head office carry a policy number that starts with a digit; the branches
 * issue under their own letter prefix. No prefix list is in the code, so this is the rule taken.
 */
public class AppFnc {

	public static boolean hqPolicyNo(String policyNo) {
		return policyNo != null && policyNo.trim().length() != 0 && Character.isDigit(policyNo.trim().charAt(0));
	}
}
