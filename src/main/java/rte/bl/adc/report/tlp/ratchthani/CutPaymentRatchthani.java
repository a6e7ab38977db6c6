/*
 * Produces the Ratchthani cut-payment rows for a date range. It runs RteRptBillingRatchthani with
 * the start date, the end date, an empty start contract number and "G". Each returned row is then
 * enriched from policy data looked up by its tempPolicyNo.
 */
package rte.bl.adc.report.tlp.ratchthani;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CutPaymentRatchthani implements CutPayment
{
	/**
	 * Partner code used to choose each row's plan name.
	 */
	private final String PARTNER = BankAssure.RATCHTHANI;
	private GetPolicyData get;
	private UserInfo user = UserInfo.getInstance();
	
	public CutPaymentRatchthani()
	{
		get = new GetPolicyData(DateInfo.sysDate());
	}

	/**
	 * Only this constructor passes the user to the policy lookup through setUserInfo; the
	 * no-argument form never calls it.
	 */
	public CutPaymentRatchthani(UserInfo userInfo)
	{
		user = userInfo;
		get = new GetPolicyData(DateInfo.sysDate());
		get.setUserInfo(user);
	}

	@Override
	public ArrayList<Hashtable> searchByDate(String startDate, String endDate)
	{
		String p_date = endDate;
		String startContractNo = "";
		String option = "G";

		String [] data={ startDate, p_date, startContractNo, option };
		Vector <Hashtable<String, String>> vt = new Vector <Hashtable<String, String>>();
		ArrayList<Hashtable> rs = new ArrayList();
		try
		{
			// A failure message String from result makes this cast throw, which is passed on.
			vt = (Vector <Hashtable<String, String>>)(new RteRptBillingRatchthani().result(data));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		rs.addAll(vt);
		addMoreDetail(rs);
		return rs;
	}

	/**
	 * Each row gains citizenID, applicationDate, approveDate, effectiveDate, policyNo and planName
	 * in place. approveDate is the approve-wait-premium date, and all these lookups use a
	 * GetPolicyData dated today, not the end date used when the billing rows were built.
	 */
	private void addMoreDetail(ArrayList<Hashtable> data)
	{
		for (Hashtable item : data)
		{
			String temp = (String)item.get("tempPolicyNo");
			String policyNo = get.getPolicyNo(temp);
			String citizenCardNo = get.getInsuredCitizenID(temp);
			String applicationDate = get.getDateInApplication(temp);
			String effectiveDate = get.getPolicyStartDate(temp);
			String paymentDate = get.getApproveWaitPremiumDate(temp);
			String planName = BankAssure.chPlanName(PARTNER, (String)item.get("planCode"));
			item.put("citizenID", citizenCardNo);
			item.put("applicationDate", applicationDate);
			item.put("approveDate", paymentDate);
			item.put("effectiveDate", effectiveDate);
			item.put("policyNo", policyNo);
			item.put("planName", planName);
		}
	}
}
