/*
 * Reports a case as issued when neither date matches M.itis with '0' and the issue date is not
 * after today, and stores that issue date; otherwise the stored date stays at its reset value.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.condition;

import manit.M;

public class IsIssue {
	private String issueDate = "00000000";

	public boolean isIssue(String tempPolicyNo, String today, String issueDate, String requestDate) {
		this.issueDate = "00000000";
		try {
			if (M.itis(issueDate, '0'))
				return false;
			if (issueDate.compareTo(today) > 0)
				return false;
			if (M.itis(requestDate, '0'))
				return false;
		} catch (Exception er) {
			er.printStackTrace();
			return false;
		}

		this.issueDate = issueDate;
		return true;
	}

	public String getIssueDate() {
		return issueDate;
	}
}
