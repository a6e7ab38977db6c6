/*
 * Reports a case as rejected when its refusal record, found by application number, has a cancel
 * date that does not match M.itis with '0' and is not after today, and a status that occurs within
 * P|A|B|Z|Q|S.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.condition;

import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class IsReject {
	private UserInfo user = UserInfo.getInstance();
	private String rejectDate = "00000000";
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	public boolean isReject(String tempPolicyNo,String today,String receiveDate,String applicationNo) {
		// Any false result, including a missing record or a caught exception, leaves the getter
		// returning receiveDate.
		rejectDate=receiveDate;
		try {
			RefuseBean refuse = cunwCenter.getRefuseByReferenceNo(user, applicationNo);
			if (refuse == null) {
				return false;
			}
			if (M.itis(refuse.getCancelDate(), '0'))
				return false;

			if (refuse.getCancelDate().compareTo(today) > 0)
				return false;

			if ("P|A|B|Z|Q|S".indexOf(refuse.getStatus()) >= 0) {
				rejectDate = refuse.getCancelDate();
				return true;
			}
		} catch (Exception er) {
			er.printStackTrace();
		}
		return false;
	}

	public String getRejectDate() {
		return rejectDate;
	}
}
