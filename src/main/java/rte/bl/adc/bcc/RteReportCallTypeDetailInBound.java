package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

/**
 * The call type detail report of the inbound calls (callinbound@bcc): one row a call received in
 * the period that has a status, with the columns of the outbound report. The policy of the call
 * is described as the call centre's detail screen describes it (FindDetailForCallBCC2); the
 * inbound call types, titles and causes (the contact list) name its codes.
 */
public class RteReportCallTypeDetailInBound extends RteReportCallTypeDetailOutBound {

	public Vector searchReport_2(String sDate, String nDate) throws Exception {
		Vector rows = new Vector();
		FindDetailForCallBCC2 detail = new FindDetailForCallBCC2();
		UserInfo u = super.user == null ? UserInfo.getInstance() : super.user;
		detail.setUserInfo(u);
		XTempList calls = new SelectCallinboundBcc().selectBetweenByTransDate(sDate, nDate);
		for (boolean b = calls.first(); b; b = calls.next()) {
			String tempPolicyNo = calls.get("tempPolicyNo");
			XTempList status = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo, calls.get("transDate"),
					calls.get("transTime"));
			if (!status.first())
				continue;
			String[] d = detail.detailTempPolicy(tempPolicyNo);
			String sum = "", lifePremium = "";
			OrdmastBean ord = d[4].trim().length() == 0 ? null : new PolicyData().getOrdmastByPolicyNo(u, d[4]);
			if (ord != null) {
				sum = ord.getSum();
				lifePremium = ord.getLifePremium();
			}
			Result match = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.RteGetMatchCallType",
					new String[] { "I", calls.get("callType1") });
			if (match.status() != 0)
				throw new Exception(M.stou("เกิดข้อผิดพลาด"));
			String callType = (String) match.value();

			int firstAction = -1, toClose = -1;
			String receiveDate = calls.get("receiveDate"), last = "1", user = "";
			for (boolean s = status.first(); s; s = status.next()) {
				String s1 = status.get("status1").trim();
				last = s1.length() == 0 ? "1" : s1;
				user = status.get("userID");
				if (firstAction < 0 && (s1.equals(FOLLOWUP) || s1.equals(RESPONSE) || s1.equals(CLOSE)))
					firstAction = countDay(receiveDate, status.get("statusDate"));
				// the first response or close counts; any other status after it clears the count
				if (toClose < 0 && (s1.equals(RESPONSE) || s1.equals(CLOSE)))
					toClose = countDay(receiveDate, status.get("statusDate"));
				else if (toClose >= 0 && !(s1.equals(RESPONSE) || s1.equals(CLOSE)))
					toClose = -1;
			}
			String receiver = getUserName(calls.get("receiverID"));
			String bankCode = d[13].trim();
			rows.addElement(new String[] { calls.get("transDate"), d[1].indexOf(' ') > 0 ? d[1].substring(0, d[1].indexOf(' ')) : "",
					BankAssure.abb(bankCode), d[14], d[2], d[10], d[9], d[4], (d[7] + d[5] + " " + d[6]).trim(), sum,
					lifePremium, d[8], Bcc.getCallType1(callType, "IB"), Bcc.getTitle(callType, calls.get("callType2"), "IB"),
					Bcc.getCauseIB(callType, calls.get("causeType")).replace(' ', '/'), getStatus1(last),
					receiver.trim().length() == 0 ? getUserName(user) : receiver, calls.get("lastStatus1").equals(CANCEL) ? "0" : "1",
					firstAction + "", toClose + "", detail.getArea(tempPolicyNo) });
		}
		return rows;
	}
}
