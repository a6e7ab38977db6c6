package rte.bl.salesco;

import manit.M;
import manit.Mrecord;
import manit.Mvector;

/**
 * The sales coordinators over a bank branch: the seller of the branch (scbranch) and those above
 * him in the structure (scstruct parentID), up to the top.
 */
public class SearchSalesCoStructByBranch {

	/**
	 * One String[] {salesID, title, first name, last name, position, mobile phone} a person,
	 * the branch's seller first; empty when the branch has no seller. The files are those of the
	 * year the caller opened; bankFlag is the bank's letter (BankAssure.charBank).
	 */
	public Mvector searchProcess(String bankFlag, String branchCode, Mrecord scperson, Mrecord scstruct,
			Mrecord scbranch) throws Exception {
		Mvector v = new Mvector();
		String flag = bankFlag.trim();
		String branch = branchCode.trim();
		if (!scbranch.equal(flag + fit(branch, 5)) || !scbranch.get("branchCode").trim().equals(branch))
			return v;
		String salesID = scbranch.get("salesID").trim();
		for (int depth = 0; salesID.length() > 0 && !M.itis(salesID, '0') && depth < 20; depth++) {
			String position = "", parent = "";
			if (scstruct.equal(flag + fit(salesID, 5))) {
				position = scstruct.get("salesPosition").trim();
				parent = scstruct.get("parentID").trim();
			}
			String[] row = { salesID, "", "", "", position, "" };
			if (scperson.equal(flag + fit(salesID, 5))) {
				row[1] = scperson.get("preName");
				row[2] = scperson.get("firstName");
				row[3] = scperson.get("lastName");
				row[5] = scperson.get("mobilePhone");
			}
			v.add(row);
			if (parent.equals(salesID))
				break;
			salesID = parent;
		}
		return v;
	}

	private static String fit(String s, int n) {
		return s.length() >= n ? s.substring(0, n) : s + M.clears(' ', n - s.length());
	}
}
