/*
 * Lists bank-movement applications for one bank that were submitted or faxed within a date range
 * and belong to a given case-owner branch. result casts the parameter to String[] and calls
 * makeReport, which builds the keyed temp list in getTemp before startSearch fills it. Each kept
 * movement row is joined by tempPolicyNo to its insured and application records, and by salesID to
 * its distributor. A row is dropped when any of these joins is missing.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;

public class SearchFollowUpBillPayment extends MrteUsr
{
	private XTempList temp;

	public boolean paramOK(Object param)
	{
		return true;
	}

	public Object result(Object param) throws Exception
	{
		makeReport((String[]) param);
		return temp;
	}

	/**
	 * Positions 3 to 6 are case-owner branch, bank code, date from and date to. Any failure is
	 * printed and rethrown with its message kept.
	 */
	public void makeReport(String[] args)
	{
		String appserv = args[0];
		String fileName = args[1];

		try
		{
			getTemp();
			startSearch(args[3], args[4], args[5], args[6]);
		}
		catch (Exception e)
		{
			System.out.println("ERROR : " + e.getMessage());
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	void getTemp() throws Exception
	{
		String[] tfield =
			{
				"policyNo",
				"branchID",
				"sellerName",
				"sellerLastName",
				"appDate",
				"submitDate",
				"idNo",
				"firstName",
				"lastName",
				"productCode",
				"premium",
				"buw" };
		// Widths pair with tfield by position; both arrays hold 12 entries.
		int[] tlen = { 8, 3, 30, 30, 8, 8, 13, 30, 30, 4, 9, 7 };
		temp = new XTempList(tfield, tlen);
		temp.addKey(new String[] { "policyNo" });
	}

	void startSearch(String tlbranch, String bankCode, String dateFrom, String dateTo)
		throws Exception
	{
		System.out.println(
			"startSearch : "
				+ tlbranch
				+ "|"
				+ bankCode
				+ "|"
				+ dateFrom
				+ "|"
				+ dateTo);
		XTempList bankmove = new SelectBankmovementAdc().selectByPaymentDate(bankCode, "00000000");
		CbranchCenter cbData = new CbranchCenter();
		CunderwriteCenter cunwDAO = new CunderwriteCenter();
		for (boolean hasRow = bankmove.first(); hasRow; hasRow = bankmove.next())
		{
			System.out.println(
				"check "
					+ bankmove.get("bankCode")
					+ "|"
					+ bankmove.get("tempPolicyNo")
					+ "|"
					+ bankmove.get("submitApp")
					+ "|"
					+ bankmove.get("faxApp"));
			// skip rows neither submitted nor faxed, cancelled rows, and rows outside the date range
			if (M.itis(bankmove.get("submitApp"), '0') && M.itis(bankmove.get("faxApp"), '0'))
				continue;
			if (!M.itis(bankmove.get("cancelDate"), '0'))
				continue;
			// A row is dropped only when submitApp and faxApp both fall outside the inclusive
			// range. For example, with a range of "10" to "20", a submitApp of "25" and a faxApp
			// of "15" keep the row. The compareTo tests need values of the same width.
			if ((bankmove.get("submitApp").compareTo(dateFrom) < 0
				|| bankmove.get("submitApp").compareTo(dateTo) > 0)
				&& (bankmove.get("faxApp").compareTo(dateFrom) < 0
					|| bankmove.get("faxApp").compareTo(dateTo) > 0))
			{
				continue;
			}

			NbinsuredBean insBean = cbData.getNbinsuredByTempPolicyNo(user, bankmove.get("tempPolicyNo"));
			if (insBean == null)
				continue;
			Record nbinsured = NbinsuredRecord.getRecord(insBean);

			NbapplicationBean appBean =
				cbData.getNbapplicationByTempPolicyNo(user, bankmove.get("tempPolicyNo"));
			if (appBean == null)
				continue;
			Record nbapp = NbapplicationRecord.getRecord(appBean);
			// Only applications whose caseOwnerBranch exactly equals tlbranch are listed.
			if (nbapp.get("caseOwnerBranch").compareTo(tlbranch) != 0)
				continue;

			DistributorBean disBean =
				cunwDAO.getDistributorBySalesID(user, nbapp.get("salesID"));
			if (disBean == null)
				continue;
			Record dist = DistributorRecord.getRecord(disBean);
			temp.set("policyNo", bankmove.get("tempPolicyNo"));
			// branchID is characters 6–8 of parentStrID; a shorter value throws and stops the
			// whole search.
			temp.set("branchID", dist.get("parentStrID").substring(6, 9));
			temp.set("sellerName", dist.get("firstName"));
			temp.set("sellerLastName", dist.get("lastName"));
			temp.set("appDate", bankmove.get("signDate"));
			// submitDate takes faxApp when submitApp passes the M.itis test against '0'; otherwise
			// it takes submitApp.
			temp.set("submitDate", (M.itis(bankmove.get("submitApp"), '0')) ? bankmove.get("faxApp") : bankmove.get("submitApp")); 
			temp.set("idNo", nbinsured.get("idNo"));
			temp.set("firstName", nbinsured.get("firstName"));
			temp.set("lastName", nbinsured.get("lastName"));
			temp.set("productCode", nbapp.get("planCode"));
			temp.set("premium", nbapp.get("totalPremium"));
			temp.set("buw", nbapp.get("userID"));

			// A failed insert is only printed, and the loop continues.
			if (!temp.insert())
			{
				System.out.println("error insert:");
			}
		}
	}
}
