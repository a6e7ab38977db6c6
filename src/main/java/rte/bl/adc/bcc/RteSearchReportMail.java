/*
 * Runs one mail report search, chosen by subject code, and returns its rows for a date range.
 * result unpacks the from date, to date and subject code from a String[]. searchData then compares
 * the code against the Bcc subject constants in turn and runs the first matching report class.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import rte.MrteUsr;

import utility.adc.Bcc;
import utility.support.DateInfo;

public class RteSearchReportMail extends MrteUsr {
	
	public RteSearchReportMail() {
	}

	public boolean paramOK(Object parm) {
		return true;
	}

	public Object result(Object parm) throws Exception {
		String[] str = (String[]) parm;
		return searchData(str[0],str[1],str[2]);
	}
	
	/**
	 * An unknown subject code matches no branch and returns an empty Vector; a null subjectCode
	 * throws NullPointerException on the first compareTo.
	 */
	public Vector searchData(String fromDate,String toDate,String subjectCode) throws Exception{
		Vector v = new Vector();
		if (subjectCode.compareTo(Bcc.BACK_POLICY_SUB) == 0) {
			v = new SearchReportBackPolicy(fromDate, toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.BACK_CHECK_SUB) == 0){
			v = new SearchReportBackCheck(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.WARNING_PAY_SUB) == 0){
			v = new SearchReportWarningPay(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.NO_TRANSFER_SUB) == 0){
			v = new SearchReportNoTransfer(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.CREDIT_NO_PAY_PREMIUM_SUB) == 0){
			 // Only the credit no-pay premium report also receives the current system date, taken
			 // at search time.
			 v = new SearchReportCreditNoPayPremium(fromDate,toDate).searchReport(DateInfo.sysDate());
		}else if (subjectCode.compareTo(Bcc.FOLLOWUP_PREMIUM_SUB) == 0) {
			v = new SearchReportFollowPremium(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.FOLLOWUP_PS50_SUB) == 0){
			v = new SearchReportFollowPS50(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.RESPONSE_RETURN_AND_REJECT_SUB) == 0){
			// The return-and-reject subject reuses the coupon follow-up report, built with its
			// flag set to true.
			v = new SearchReportFollowCoupon(fromDate,toDate,true).searchReport();
		}else if (subjectCode.compareTo(Bcc.BACK_POLICY_DELIVERY_SUB) == 0){
			v = new SearchReportDeliveryReceive(fromDate,toDate).searchReport();
		}else if (subjectCode.compareTo(Bcc.RESPONSE_BACK_POLICY_SUB) == 0){
			v = new SearchReportResponseBackPolicy(fromDate,toDate).searchReport();
		}
		return v;
	}
	
}
