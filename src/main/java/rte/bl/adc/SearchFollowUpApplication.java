/*
 * Collects bill payments for one bank and pay-date range into a temporary list keyed by policyNo,
 * keeping only payments that pass the submission and match checks. result casts the parameter to
 * String[] and calls makeReport. makeReport builds the empty list in getTemp and then fills it in
 * startSearch; getTemp must run first because startSearch writes into temp. Each payment is joined
 * to its distributor and its bank branch, and a payment missing either one is dropped.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;

import utility.cfile.XTempList;
import utility.support.TextUtility;

public class SearchFollowUpApplication extends MrteUsr
{
	private XTempList temp;

	/**
	 * Always accepts, so a parameter of the wrong type fails only at the cast in result.
	 */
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
	 * Positions 3 to 6 are read as branch, bank code, pay-date from and pay-date to; an array with
	 * fewer than 7 items throws inside the try.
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
			// Errors are printed and then passed on, so result does not return a partial temp.
			System.out.println("ERROR : " + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	void getTemp() throws Exception
	{
		String[] tfield =
			{
				"policyNo",
				"region",
				"branchID",
				"branchName",
				"paymentDate",
				"productCode",
				"idNo",
				"firstName",
				"lastName",
				"premium",
				"phone1",
				"phone2",
				"mobile",
				"accountNo",
				"tellerNo" };
		// Widths pair with tfield by position, so both arrays must keep the same order and the
		// same count of 15.
		int[] tlen = { 8, 3, 3, 60, 8, 4, 13, 30, 30, 13, 14, 14, 10, 10, 4 };
		temp = new XTempList(tfield, tlen);
		temp.addKey(new String[] { "policyNo" });
	}

	void startSearch(String tlbranch, String bankCode, String payDateFrom, String payDateTo)
		throws Exception
	{
		String key = bankCode + payDateFrom;
		System.out.println("==== BANK  key=" + key);
		AdcCenter adcDAO = new AdcCenter();
		CunderwriteCenter cunwDAO = new CunderwriteCenter();
		XTempList billPayment =
			new SelectBillpaymentAdc().selectBetweenPayDate(bankCode, payDateFrom, payDateTo);

		for (boolean hasRow = billPayment.first(); hasRow; hasRow = billPayment.next())
		{
			System.out.println(
				billPayment.get("bankCode")
					+ "|"
					+ billPayment.get("transID")
					+ "|"
					+ billPayment.get("submitNo")
					+ "|"
					+ billPayment.get("payDate")
					+ "|"
					+ payDateTo);
			// A payment is skipped when submitNo is non-blank and fails the M.itis test against
			// '0', when matched fails the M.itis test against 'N', or when either lookup below
			// returns null. The numbered continue messages match these four cases.
			if (billPayment.get("submitNo").trim().length() > 0
				&& !M.itis(billPayment.get("submitNo"), '0'))
			{
				System.out.println("continue #1");
				continue;
			}
			if (!M.itis(billPayment.get("matched"), 'N'))
			{
				System.out.println("continue #2");
				continue;
			}
			// The distributor key is B, then the bank code, then the branch code sized by M.setlen
			// to 5, then V.
			DistributorBean disBean =
				cunwDAO.getDistributorByStrID(
					user,
					"B" + bankCode + M.setlen(billPayment.get("branchCode"), 5) + "V");
			if (disBean == null)
			{
				System.out.println("continue #3");
				continue;
			}
			BankbranchBean bbBean =
				adcDAO.getBankbranchByBranchCode(
					user,
					bankCode,
					M.setlen(billPayment.get("branchCode"), 5));
			if (bbBean == null)
			{
				System.out.println("continue #4");
				continue;
			}
			Record dist = DistributorRecord.getRecord(disBean);
			Record bankBranch = BankbranchRecord.getRecord(bbBean);

			System.out.println("temp=" + billPayment.get("tempPolicyNo"));
			temp.initRecord();
			temp.set("policyNo", billPayment.get("tempPolicyNo"));
			// Region is the first three characters of the distributor's parentStrID.
			temp.set("region", dist.get("parentStrID").substring(0, 3));
			temp.set("branchID", billPayment.get("branchCode"));
			temp.set("branchName", bankBranch.get("bankBranchName"));
			temp.set("paymentDate", billPayment.get("payDate"));
			// fillString followed by substring cuts reference1 to the 4-character productCode
			// column; reference2 is cut the same way to 13 characters for idNo.
			temp.set(
				"productCode",
				TextUtility.fillString(billPayment.get("reference1"), 4, false).substring(0, 4));
			temp.set(
				"idNo",
				TextUtility.fillString(billPayment.get("reference2"), 13, false).substring(0, 13));
			temp.set("firstName", billPayment.get("cust_firstName"));
			temp.set("lastName", billPayment.get("cust_lastName"));
			temp.set("premium", M.undot(billPayment.get("amount")));
			// Each phone column is set only when its value fails the M.itis test against '0'.
			if (!M.itis(billPayment.get("phone1"), '0'))
				temp.set("phone1", billPayment.get("phone1"));
			if (!M.itis(billPayment.get("phone2"), '0'))
				temp.set("phone2", billPayment.get("phone2"));
			if (!M.itis(billPayment.get("mobile"), '0'))
				temp.set("mobile", billPayment.get("mobile"));
			temp.set("accountNo", billPayment.get("company_accountNo"));
			temp.set("tellerNo", billPayment.get("teller_No"));
			// A failed insert is only printed, and the loop moves on to the next payment.
			if (!temp.insert())
			{
				System.out.println("error insert:");
			}
		}
	}
}
