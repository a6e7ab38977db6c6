package rte.bl.adc.report.tlp.wlc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
* This controller making a data to cut payment report
*/
public class CutPaymentWLC implements CutPayment {
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private UserInfo user = UserInfo.getInstance();
	
	/**
	 * start CutPaymentWLC class to search data
	 */
	public CutPaymentWLC() {
		String today = DateInfo.sysDate();
		get = new GetPolicyData(today);
		getAp = new GetApproveLoanData();
	} 

	/**
	 * start CutPaymentWLC class to search data
	 * @param user information about user working in system
	 */
	public CutPaymentWLC(UserInfo user) {
		this.user = user;
		String today = DateInfo.sysDate();
		get = new GetPolicyData(today);
		getAp = new GetApproveLoanData();
		get.setUserInfo(this.user);
		get.setUserInfo(this.user);
	}
	
	/**
	 * This controller search data for report in paid premium bill.
	 * @param startDate Start date for finding.
	 * @param endDate End date for finding.
	 * @return data in paid premium bill
	 */
	@Override
	public ArrayList<Hashtable> searchByDate(String startDate, String endDate) {
		// The four slots follow RteRptBillingLE.result: start date, end date, an empty third
		// value, and "G" as the product code for the billing product check.
		String[] param =  new String[4];
		param[0] = startDate;
		param[1] = endDate;
		param[2] = "";
		param[3] = "G";
		
		ArrayList v = new ArrayList();
		
		try {
			/**
			 * find data for the report.
			 */
			RteRptBillingLE rte = new RteRptBillingLE();
			// result returns a String message instead of a Vector when its search fails. That
			// message is passed on in the exception thrown by this method.
			Object o = rte.result(param);
			if (!(o instanceof Vector)) {
				throw new IllegalStateException(String.valueOf(o));
			}
			
			/**
			 * add all data to the result array
			 */
			v.addAll((Vector) o);
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
		
		addMoreDetail(v);
		
		return v;
	}

	/**
	 * This method process data to add more information(main status and insurance term) to a data array.
	 * @param data data array that find from data source
	 */
	private void addMoreDetail(ArrayList<Hashtable> data) {
		Iterator i = data.iterator();
		String bookStatus = "";
		
		while(i.hasNext()) {
			Hashtable tb = (Hashtable) i.next();
			
			/**
			 * find main status value
			 */
			try {
				bookStatus = new RteTLPGetAllStatus().searchStatus((String) tb.get("tempPolicyNo"), BankAssure.WLC);
			} catch(Exception e) {
				e.printStackTrace();
				// A failed status lookup does not drop the row. Its status becomes FAIL and the
				// insurance term is still filled in.
				bookStatus = "FAIL";
			}
			
			/**
			 * find insurance term value
			 */
			String insuranceTerm = getAp.getInsuranceTerm(BankAssure.WLC, (String) tb.get("tempPolicyNo"));
			
			/**
			 * set information to data array
			 */
			tb.put("insuranceTerm", insuranceTerm);
			tb.put("status", bookStatus);
		}
	}
}
