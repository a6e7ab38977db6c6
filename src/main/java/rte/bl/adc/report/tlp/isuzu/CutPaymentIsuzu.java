/*
 * Supplies the partner's cut-payment list by running the billing search of RteRptBillingGI over a
 * date range and copying its rows into an ArrayList.
 */
package rte.bl.adc.report.tlp.isuzu;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;

public class CutPaymentIsuzu implements CutPayment {
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private UserInfo user = UserInfo.getInstance();

	public CutPaymentIsuzu() {
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
	}

	public CutPaymentIsuzu(UserInfo inUser) {
		user = inUser;
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		get.setUserInfo(user);
		getAp.setUserInfo(user);
	}

	@Override
	public ArrayList<Hashtable> searchByDate(String strDate, String endDate) {
		String[] obj = new String[4];
		obj[0] = strDate;
		obj[1] = endDate;
		obj[2] = "";
		obj[3] = "G";

		ArrayList v = new ArrayList();
		try {
			// When the search returns an error message String, this cast throws, and the failure
			// reaches the caller as a RuntimeException.
			v.addAll((Vector) new RteRptBillingGI().result(obj));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		addMoreDetail(v);

		return v;
	}

	private void addMoreDetail(ArrayList<Hashtable> v) {
		for (Hashtable t : v) {
			
		}
	}
}
