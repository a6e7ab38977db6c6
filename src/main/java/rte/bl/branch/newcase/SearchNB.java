package rte.bl.branch.newcase;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The new-business applications of a person at a branch. Parameter String[7] with the insured's
 * first name at 3, last name at 4 and the case-owner branch at 6 (blank: every branch); the other
 * places are blank in every caller and are not read. Finds the insured in nbinsured@cbranch
 * (key 1, last and first name) and the application in nbapplication@cbranch; answers a Vector of
 * String[] {tempPolicyNo, applicationStatus, policyNo}, or Boolean.FALSE when there is none.
 */
public class SearchNB extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 7;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String first = p[3] == null ? "" : p[3].trim();
		String last = p[4] == null ? "" : p[4].trim();
		String branch = p[6] == null ? "" : p[6].trim();
		Vector<String[]> v = new Vector<String[]>();
		if (last.isEmpty() || !CFile.isFileExist("nbinsured@cbranch"))
			return Boolean.FALSE;
		Mrecord ins = CFile.opens("nbinsured@cbranch");
		Mrecord app = CFile.openbuild("nbapplication@cbranch");
		try {
			ins.start(1);
			for (boolean b = ins.equal(last); b && ins.get("lastName").trim().equals(last); b = ins.next())
				if (ins.get("firstName").trim().equals(first) && app.equal(ins.get("tempPolicyNo"))
						&& (branch.isEmpty() || app.get("caseOwnerBranch").trim().equals(branch)))
					v.add(new String[] {app.get("tempPolicyNo"), app.get("applicationStatus"), app.get("policyNo").trim()});
		} finally {
			ins.close();
			app.close();
		}
		return v.isEmpty() ? (Object) Boolean.FALSE : v;
	}
}
