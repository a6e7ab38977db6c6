package rte.bl.underwrite.checker;

import java.util.ArrayList;
import java.util.List;

import manit.M;
import manit.Mrecord;
import utility.cfile.CFile;

/**
 * Who may approve a sum in the bank channel: the underwriter, or the first of his superiors
 * (structure@cunderwrite, subordinate to director) whose authority (sumInControl of
 * employee@cunderwrite) covers the sum. The authority does not depend on the plan.
 */
public class BankAuthorize {

	/**
	 * {employeeNo, message} of the first one up from empID whose authority covers sum; null when
	 * nobody's does (the case then goes to head office).
	 */
	public String[] getAuthorizeID(String empID, String planCode, String sum) throws Exception {
		Mrecord emp = CFile.opens("employee@cunderwrite");
		Mrecord structure = CFile.openbuild("structure@cunderwrite");
		try {
			String amount = M.setlen(M.divide(sum.trim().length() == 0 ? "0" : sum.trim(), "1", 0), 12);
			List<String> seen = new ArrayList<String>();
			String who = empID;
			while (who.trim().length() > 0 && !seen.contains(who)) {
				seen.add(who);
				if (emp.equal(who) && M.cmps(M.setlen(emp.get("sumInControl"), 12), amount) >= 0)
					return new String[] {emp.get("employeeNo"), "for approval by " + emp.get("employeeNo").trim() + " "
							+ emp.get("firstName").trim() + " " + emp.get("lastName").trim()};
				who = structure.equal(who) ? structure.get("directorNo") : "";
			}
			return null;
		} finally {
			emp.close();
			structure.close();
		}
	}

	/**
	 * Hands the application to another underwriter: the underwriter of appln + yymm@cunderwrite
	 * and the owner of its row in bankunderwrt@adc.
	 */
	public void transferTo(String yymm, String appno, String empID) throws Exception {
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		try {
			if (appln.equal(appno)) {
				appln.set("underwriter", empID);
				if (!appln.update())
					throw new Exception("update of appln" + yymm + "@cunderwrite failed (error " + appln.lastError() + ")");
			}
		} finally {
			appln.close();
		}
		Mrecord bank = CFile.openbuild("bankunderwrt@adc");
		try {
			bank.start(1);
			if (bank.equal(appno)) {
				bank.delete();
				bank.set("employeeID", empID);
				if (!bank.insert())
					throw new Exception("insert into bankunderwrt@adc failed (error " + bank.lastError() + ")");
			}
		} finally {
			bank.close();
		}
	}
}
