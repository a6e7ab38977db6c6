package branch.newcase;

import utility.underwrite.BankAssure;

/**
 * New cases keyed at head office for a bank's branch group.
 */
public class HQ {

	private HQ() {
	}

	/** The plan codes the branch group (e.g. "805") sells for the bank. */
	public static String[] planCode(String group, String bankCode) {
		return BankAssure.planCode(group, bankCode);
	}
}
