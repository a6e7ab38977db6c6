/*
 * Produces the Quick Leasing cut-payment rows for a date range. It runs RteRptBillingLE with the
 * start date, the end date, an empty start contract number and "G", then adds an applicationNo to
 * each returned row. The billing class reads policy data as of the end date, while the extra
 * lookup here uses a GetPolicyData made for today's date.
 */
package rte.bl.adc.report.tlp.quickleasing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;

public class CutPaymentQuickLeasing implements CutPayment
{
	private GetPolicyData get;
	
	private UserInfo user = UserInfo.getInstance();

	public CutPaymentQuickLeasing()
	{
		get = new GetPolicyData(DateInfo.sysDate());
	}

	/**
	 * Only this constructor hands the user to the policy lookup through setUserInfo; the
	 * no-argument form never calls it.
	 */
	public CutPaymentQuickLeasing(UserInfo userInfo)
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
			// On failure result returns a message String, so this cast throws and the catch
			// passes the failure on.
			vt = (Vector <Hashtable<String, String>>)(new RteRptBillingLE().result(data));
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
	 * Rows are changed in place, each gaining applicationNo looked up from its tempPolicyNo.
	 */
	private void addMoreDetail(ArrayList<Hashtable> data)
	{
		for (Hashtable item : data)
		{
			item.put("applicationNo", get.getApplicationNo((String)item.get("tempPolicyNo")));
		}
	}
}
