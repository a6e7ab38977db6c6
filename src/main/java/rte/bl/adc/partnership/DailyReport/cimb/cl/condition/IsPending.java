/*
 * Treats a case as pending when neither a set cancel date nor a set issue date, as judged by
 * M.itis with '0', falls on or before today.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.condition;

import manit.M;

import utility.support.DateInfo;

public class IsPending {
	private String pendingDate = "00000000";

	public boolean isPending(String policyNo, String today, String branchCode, String cancelDate, String issueDate) {
		pendingDate = "00000000";
		if (!M.itis(cancelDate, '0') && cancelDate.compareTo(today) <= 0) {
			return false;
		}
		if (!M.itis(issueDate, '0') && issueDate.compareTo(today) <= 0) {
			return false;
		}
		// The pending date is the system date at the time of the call, not any date from the case.
		pendingDate = DateInfo.sysDate();
		return true;
	}

	public String getPendingDate() {
		return pendingDate;
	}

}
