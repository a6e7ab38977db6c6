/*
 * Decides whether a case was cancelled on or before today, and keeps the date that decided it for
 * getCancelDate. It checks the refusal record by application number, then the refusal record by
 * proposal number, then the mortgage certificate, and stops at the first one that settles the
 * answer. The getter reflects only the latest call on the instance.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.condition;

import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.CertBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;

public class IsCancel {

	private UserInfo user = UserInfo.getInstance();
	private String cancelDate = "00000000";
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private MortgageData mortData = new MortgageData();

	public boolean isCancel(String tempPolicyNo, String today, String policyNo, String applicationNo, String certNo,
			String proposalNo) {

		cancelDate = policyNo;
		try {
			RefuseBean refuse = cunwCenter.getRefuseByReferenceNo(user, applicationNo);
			if (refuse != null) {
				if (M.itis(refuse.getCancelDate(), '0')) {
					return false;
				}
				// Dates are compared as strings, so the order holds only when both dates share one
				// fixed-width form. The status must occur within the string R|C.
				if (refuse.getCancelDate().compareTo(today) <= 0 && ("R|C".indexOf(refuse.getStatus()) >= 0)) {
					cancelDate = refuse.getCancelDate();
					return true;
				}

			}
			refuse = cunwCenter.getRefuseByReferenceNo(user, proposalNo);
			if (refuse != null) {
				if (M.itis(refuse.getCancelDate(), '0')) {
					return false;
				}
				if (refuse.getCancelDate().compareTo(today) <= 0 && ("R|C".indexOf(refuse.getStatus()) >= 0)) {
					cancelDate = refuse.getCancelDate();
					return true;
				}
			}
			CertBean cert = mortData.getCertByCertNo(user, certNo, proposalNo);
			if (cert == null) {
				return false;
			}
			// The certificate's first status date is used unless it is blank or matches M.itis
			// with '0'; in that case its dead date is used. The certificate status must occur
			// within V|S|C.
			String deadDate = cert.getStatDate1();
			if (deadDate.trim().length() == 0 || M.itis(deadDate, '0'))
				deadDate = cert.getDeadDate();
			if (M.itis(deadDate, '0'))
				return false;
			if (deadDate.compareTo(today) <= 0 && ("V|S|C".indexOf(cert.getStatCer()) >= 0)) {
				cancelDate = deadDate;
				return true;
			}

		} catch (Exception er) {
			er.printStackTrace();
		}
		return false;
	}

	public String getCancelDate() {
		return cancelDate;
	}
}
