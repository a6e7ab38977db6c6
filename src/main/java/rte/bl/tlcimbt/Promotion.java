package rte.bl.tlcimbt;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

/**
 * The CIMB sales promotions (promotion@cimb: proID, planCode, startDate, endDate, minPremium,
 * minSum; key 0 planCode + startDate) and the one a policy earns.
 */
public class Promotion {

	private Mrecord promotion;

	public void openFile() throws Exception {
		promotion = CFile.opens("promotion@cimb");
		promotion.start(0);
	}

	/**
	 * The promotion of the plan running on the issue date whose premium and sum floors the policy
	 * reaches; of several, the one that started last. "" when none. The temporary policy number
	 * does not change the choice: a policy loaded again gets the same promotion.
	 */
	public String searchProID2(String tempPolicyNo, String premium, String sum, String issueDate, String planCode)
			throws Exception {
		if (promotion == null)
			openFile();
		String found = "";
		String plan = planCode.trim();
		for (boolean b = promotion.equal(plan); b && promotion.get("planCode").trim().equals(plan); b = promotion.next()) {
			if (promotion.get("startDate").compareTo(issueDate) > 0)
				break;
			if (promotion.get("endDate").compareTo(issueDate) >= 0 && !M.subnum(premium, promotion.get("minPremium")).startsWith("-")
					&& !M.subnum(sum, promotion.get("minSum")).startsWith("-"))
				found = promotion.get("proID");
		}
		return found;
	}
}
