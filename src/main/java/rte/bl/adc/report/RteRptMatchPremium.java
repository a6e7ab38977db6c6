/*
 * Builds rows for a report of premium payments matched in a date range for one branch and bank.
 * result unpacks a string array, and searchMatchPremium reads pay-in, then prepaid-credit, then
 * bill-payment records. Each record's temp policy number, matched date and amount go through
 * searchData. searchData fills a row of defaults by chained lookups of application, bank movement,
 * insured, distributor and application-month data, and stops at the first lookup that finds
 * nothing. All rows go into one Vector in source order.
 */
package rte.bl.adc.report;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;

public class RteRptMatchPremium extends MrteUsr {
	/**
	 * These lookup helpers are created once per instance and shared by every row of a call.
	 */
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	public RteRptMatchPremium() {
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		// param must be a String array holding branch, bank code, start date and end date in that
		// order; fewer than four entries throws before any query runs.
		String tlBranch = ((String[]) param)[0];
		String bankCode = ((String[]) param)[1];
		String sdate = ((String[]) param)[2];
		String edate = ((String[]) param)[3];
		return searchMatchPremium(tlBranch, bankCode, sdate, edate);
	}

	private Vector searchMatchPremium(String tlBranch, String bankCode, String sdate, String edate) {
		Vector matches = new Vector();
		// If a query or loop throws, the trace is printed and the rows collected so far are
		// returned, so a failing bill-payment query still yields the earlier rows.
		try {
			XTempList payFile = new SelectPayinAdc().selectBetweenPayDate(tlBranch, bankCode, sdate, edate);
			for (boolean more = payFile.first(); more; more = payFile.next()) {
				// searchData always returns a row, even when no application is found, so each
				// source record adds one row.
				Hashtable<String, String> row = searchData(bankCode, payFile.get("tempPolicyNo"), payFile.get("matchedDate"),
						payFile.get("amount"));
				insertBySort(matches, row);
			}
			XTempList preFile = new SelectPrepaidcreditAdc().selectBetweenMatchedDate(tlBranch, bankCode, sdate, edate);
			for (boolean more = preFile.first(); more; more = preFile.next()) {
				Hashtable<String, String> row = searchData(bankCode, preFile.get("tempPolicyNo"), preFile.get("matchedDate"),
						preFile.get("amount"));
				insertBySort(matches, row);
			}
			XTempList bilFile = new SelectBillpaymentAdc().selectBetweenMatchedDate(tlBranch, bankCode, sdate, edate);
			for (boolean more = bilFile.first(); more; more = bilFile.next()) {
				Hashtable<String, String> row = searchData(bankCode, bilFile.get("tempPolicyNo"), bilFile.get("matchedDate"),
						bilFile.get("amount"));
				insertBySort(matches, row);
			}
			return matches;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matches;
	}

	// Rows are kept in the order they were read; no sorting is applied.
	private void insertBySort(Vector matches, Hashtable<String, String> row) {
		if (matches.size() == 0) {
			matches.add(row);
			return;
		}
		matches.add(row);
	}

	private Hashtable<String, String> searchData(String bankCode, String tempPolicyNo, String matchedDate, String amount) {
		Hashtable<String, String> h = new Hashtable<String, String>();
		// Defaults go in first so a row that stops early still has every key, with zero-filled
		// dates and numbers and empty texts.
		initHashtable(h);
		try {
			// ---> search aplication
			NbapplicationBean appBean = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
			// Each early return leaves the later keys at their defaults; with no application, even
			// matchedDate stays zero-filled rather than taking the source date.
			if (appBean == null) return h;
			Record appFile = NbapplicationRecord.getRecord(appBean);
			h.put("matchedDate", matchedDate);
			h.put("applicationNo", appFile.get("applicationNo"));
			h.put("tempPolicyNo", appFile.get("tempPolicyNo"));

			// ---> Write submitDate and faxApp, submitApp
			BankmovementBean movBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
			if (movBean == null) return h;
			Record movFile = BankmovementRecord.getRecord(movBean);
			// M.itis compares faxApp with '0'; when that check fails the fax date becomes
			// submitDate, otherwise submitApp is used.
			h.put("submitDate", !M.itis(movFile.get("faxApp"), '0') ? movFile.get("faxApp") : movFile.get("submitApp"));
			h.put("faxApp", movFile.get("faxApp"));
			h.put("submitApp", movFile.get("submitApp"));

			// ---> search insured
			NbinsuredBean insBean = cbCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
			if (insBean == null) return h;
			Record insFile = NbinsuredRecord.getRecord(insBean);
			h.put("pname", Prename.getAbb(insFile.get("preName")));
			h.put("fname", insFile.get("firstName"));
			h.put("lname", insFile.get("lastName"));
			h.put("planCode", appFile.get("planCode"));

			// ---> distributor
			DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, appFile.get("salesID"));
			if (disBean == null) return h;
			Record disFile = DistributorRecord.getRecord(disBean);
			// The branch name comes from the parent distributor found through the sales
			// distributor's parentStrID, not from the sales distributor itself.
			DistributorBean dis3Bean = cunwCenter.getDistributorByStrID(user, disFile.get("parentStrID"));
			if (dis3Bean == null) return h;
			Record disFile3 = DistributorRecord.getRecord(dis3Bean);
			h.put("branchName", disFile3.get("firstName"));

			// ---> search application
			ApplnYYMMBean alnBean = cunwCenter.getApplnYYMMByApplicationNo(user, appFile.get("yymm"), appFile.get("applicationNo"));
			if (alnBean == null) return h;
			Record alnFile = ApplnYYMMRecord.getRecord(alnBean);
			h.put("sum", alnFile.get("lifeSum"));
			h.put("totalPremium", alnFile.get("totalPrem"));
			h.put("paid", amount);
			// diff is computed by M.subnum from the paid amount and totalPrem, in that argument
			// order.
			h.put("diff", M.subnum(amount, alnFile.get("totalPrem")));
			String unwID = alnFile.get("underwriter");
			h.put("underwriterID", unwID);

			String[] employee = EmployeeInfo.searchEmployeeInfo(alnFile.get("underwriter"), PublicRte.isRemote());
			// Entries 5 and 6 are joined without a space, then a space and entry 7. An array
			// shorter than eight entries throws, so the name and department keep their defaults.
			String unwName = employee[5] + employee[6] + " " + employee[7];
			h.put("underwriterName", unwName);
			String depart = "";
			// The department stays empty when the underwriter ID is blank. Otherwise attachment
			// "N" gives Underwriter and any other value gives BOD.
			if (unwID.trim().length() != 0) {
				if (alnFile.get("attachment").compareTo("N") == 0) {
					depart = "Underwriter";
				} else
					depart = "BOD";
			}
			h.put("underwriterDepartment", depart);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return h;
	}

	/**
	 * This is the full key set a row can carry; a new column needs a default here so rows that
	 * stop early still have it.
	 */
	private void initHashtable(Hashtable<String, String> h) {
		h.put("matchedDate", "00000000");
		h.put("applicationNo", "000000000");
		h.put("tempPolicyNo", "00000000");
		h.put("submitDate", "00000000");
		h.put("faxApp", "00000000");
		h.put("submitApp", "00000000");
		h.put("pname", "");
		h.put("fname", "");
		h.put("lname", "");
		h.put("planCode", "");
		h.put("branchName", "");
		h.put("sum", "0");
		h.put("totalPremium", "0");
		h.put("paid", "0");
		h.put("diff", "0");
		h.put("underwriterID", "");
		h.put("underwriterName", "");
		h.put("underwriterDepartment", "");
		h.put("matchedDate", "00000000");
	}
}
