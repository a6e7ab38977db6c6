/*
 * Reports a case as submitted and stores its sign date, or its receive date when the sign date
 * matches M.itis with '0', provided the chosen date is usable and not after today.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.condition;

import manit.M;

public class IsSubmit {
	private String submitDate = "00000000";

	public boolean isSubmit(String policyNo, String today, String receiveDate, String signDate) {
		submitDate = "00000000";
		if (M.itis(signDate, '0'))
			signDate = receiveDate;
		if (M.itis(signDate, '0'))
			return false;
		if (signDate.compareTo(today) > 0)
			return false;

		submitDate = signDate;
		return true;
	}

	public String getSubmitDate() {
		return submitDate;
	}
}
