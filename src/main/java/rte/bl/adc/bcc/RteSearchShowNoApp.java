/*
 * Lists no-application call records with their bank and branch names, found either by citizen ID
 * or by name prefixes. For each matching row, result looks up the branch distributor under "B"
 * plus bank and branch code, and the bank distributor under "D" plus bank code. It resolves the
 * bank name through getBranchBrafile and adds one padded, colon-separated line. The lines are
 * sorted before return.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import java.util.Collections;
import java.util.Vector;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallnoappBcc;

import utility.adc.BF;
import utility.cfile.XTempList;

public class RteSearchShowNoApp extends MrteUsr {

	public RteSearchShowNoApp() {
	}

	public boolean paramOK(Object parm) {
		return true;
	}

	/**
	 * If ss[0] equals "3", the search uses the citizen ID in ss[1]. Any other value scans all
	 * records and keeps those whose first name starts with ss[1] and last name with ss[2], so
	 * empty prefixes keep every row.
	 */
	public Object result(Object parm) throws Exception {
		XTempList x = null;
		String[] ss = (String[]) parm;
		Vector v = new Vector();
		String bankCode = "";
		String branchCode = "";
		String bankName = "";
		String branchName = "";
		if (ss[0].compareTo("3") == 0) {
			System.out.println("ss[0] = 3");
			x = new SelectCallnoappBcc().selectByCitizenID(ss[1]);
			System.out.println("check first ::" + x.first());
			for (boolean b = x.first(); b; b = x.next()) {
				bankName = "";
				branchName = "";
				bankCode = x.get("bankCode");
				branchCode = x.get("branchCode");
				System.out.println("key 0 :: " + bankCode + " : " + branchCode);
				XTempList z = new UnderwriteData().selectDistributorByStrID("B" + bankCode + branchCode);
				// The branch name is used only when the found ID is longer than nine characters
				// and its first nine match the built key. That needs bank and branch codes
				// totalling eight characters.
				if (z.first() && z.get("strID").trim().length() > 9) {
					if (z.get("strID").substring(0, 9).compareTo("B" + bankCode + branchCode) == 0) {
						branchName = z.get("firstName") + z.get("lastName");
					}
				}
				XTempList y = new UnderwriteData().selectDistributorByStrID("D" + bankCode);
				// The bank match compares four characters, so it only succeeds for a
				// three-character bank code. Characters one to three of salesID then select the
				// branch-table entry.
				if (y.first() && y.get("strID").trim().length() > 4) {
					if (y.get("strID").substring(0, 4).compareTo("D" + bankCode) == 0) {
						bankName = getBranchBrafile(y.get("salesID").substring(1, 4));
					}
				}
				System.out.println("bankName ::" + bankName);
				System.out.println("branchName ::" + branchName);
				// Bank name, branch name, first name and last name are padded to 30, 60, 30 and
				// 30, and the later sort compares whole lines starting with the bank-name column.
				v.add(BF.padding(30, bankName, ' ') + ":" + BF.padding(60, branchName, ' ') + ":"
						+ BF.padding(30, x.get("firstName"), ' ') + ":" + BF.padding(30, x.get("lastName"), ' '));
			}
			Collections.sort(v);
		} else {
			System.out.println("ELSE");
			x = new SelectCallnoappBcc().selectAll();
			String[] keyField = { "firstName" };
			// Keys the temp list on first name before it is walked.
			x.addKey(keyField);
			for (boolean b = x.first(); b; b = x.next()) {
				bankName = "";
				branchName = "";
				if (x.get("firstName").startsWith(ss[1]) && x.get("lastName").startsWith(ss[2])) {
					bankCode = x.get("bankCode");
					branchCode = x.get("branchCode");
					XTempList z = new UnderwriteData().selectDistributorByStrID("B" + bankCode
							+ branchCode);
					if (z.first() && z.get("strID").trim().length() > 9) {
						if (z.get("strID").substring(0, 9).compareTo("B" + bankCode + branchCode) == 0) {
							branchName = z.get("firstName") + z.get("lastName");
						}
					}
					XTempList y = new UnderwriteData().selectDistributorByStrID("D" + bankCode);
					if (y.first() && y.get("strID").trim().length() > 4) {
						if (y.get("strID").substring(0, 4).compareTo("D" + bankCode) == 0) {
							bankName = getBranchBrafile(y.get("salesID").substring(1, 4));
						}
					}
					v.add(BF.padding(30, bankName, ' ') + ":" + BF.padding(60, branchName, ' ') + ":"
							+ BF.padding(30, x.get("firstName"), ' ') + ":" + BF.padding(30, x.get("lastName"), ' '));
				}
			}
			Collections.sort(v);
		}
		return v;
	}

	/**
	 * Returns the branch name of the first matching branch-table row, or an empty string when
	 * there is none.
	 */
	String getBranchBrafile(String branchCode) throws Exception {
		XTempList x = new CommontableData().getBrafileByBranch(branchCode);
		if (x.first()) {
			return x.get("branchName");
		}
		return "";
	}

}
