package utility.underwrite;

/**
 * Rules on policy parties.
 *
 * The payer of an application shows on the policy when the payer is someone other than the
 * insured; relationship "01" (the insured, as the bank jobs write it for a self-paying case) and
 * "00" (not given) are not.
 */
public class PolicyFnc {

	public static boolean payerRelation(String relationshipCode) {
		String r = relationshipCode == null ? "" : relationshipCode.trim();
		return r.length() != 0 && !r.equals("00") && !r.equals("01");
	}
}
