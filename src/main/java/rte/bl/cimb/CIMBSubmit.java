package rte.bl.cimb;

import java.util.Vector;

import insure.Insure;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Submits a CIMB pay-in: gives it the bank's next pay-in number (after the last temporary
 * receipt, banktemprp@cimb) and the submitting branch's next submit number (after its last one,
 * pay_dsubmit@cimb), writes one pay_dsubmit row a period the amount pays (the next periods of the
 * application after those already paid, "0101" first, each with the pay type) and the submit's
 * voucher (pay_summaryvoucher@cimb). Param Vector: status, submitting branch, bank code, pay date,
 * pay type, temporary policy number, amount, premium a period, then values the submit does not keep
 * (user, a number, card and cheque details). The result is {pay-in number, submit number, time hhmmss}.
 */
public class CIMBSubmit extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector && ((Vector) param).size() >= 8;
	}

	public Object result(Object param) throws Exception {
		Vector v = (Vector) param;
		String status = (String) v.get(0), branch = ((String) v.get(1)).trim(), bank = ((String) v.get(2)).trim();
		String payDate = (String) v.get(3), payType = (String) v.get(4), tempPolicyNo = ((String) v.get(5)).trim();
		String amount = (String) v.get(6), perPeriod = (String) v.get(7);
		int periods = Math.max(1, M.ctoi(M.divide(amount, perPeriod, 0)));
		synchronized (CIMBSubmit.class) {
			Mrecord app = CFile.opens("nbapplication@cimb");
			Mrecord rp = CFile.opens("banktemprp@cimb");
			Mrecord pay = CFile.opens("pay_dsubmit@cimb");
			Mrecord voucher = CFile.opens("pay_summaryvoucher@cimb");
			try {
				if (!app.equal(tempPolicyNo))
					exit("no application " + tempPolicyNo);
				String payinNo = "000000001";
				if (rp.equalLess(bank + "999999999") && rp.get("tempRpNo").startsWith(bank))
					payinNo = M.inc(rp.get("tempRpNo").substring(bank.length()).trim());
				String submitNo = branch + M.setlen("1", 12 - branch.length());
				if (pay.equalLess(branch + M.clears('9', 12 - branch.length())) && pay.get("submitNo").startsWith(branch))
					submitNo = branch + M.inc(pay.get("submitNo").substring(branch.length()).trim());
				String period = "0000";
				pay.start(1);
				for (boolean b = pay.equal(tempPolicyNo); b && pay.get("tempPolicyNo").trim().equals(tempPolicyNo); b = pay.next())
					period = pay.get("payPeriod");
				String mode = app.get("mode");
				pay.start(0);
				for (int i = 0; i < periods; i++) {
					period = period.equals("0000") ? "0101" : Insure.nextPayPeriod(period, mode);
					pay.set(' ');
					pay.set("submitNo", submitNo);
					pay.set("tempPolicyNo", tempPolicyNo);
					pay.set("payPeriod", period);
					pay.set("rpNo", BankAssure.rpno(bank, payinNo));
					pay.set("sysDate", DateInfo.sysDate());
					pay.set("payDate", payDate);
					pay.set("planCode", app.get("planCode"));
					pay.set("mode", mode);
					pay.set("premium", perPeriod);
					pay.set("ownerSalesID", app.get("salesID"));
					pay.set("paymentType", payType);
					if (!pay.insert())
						exit("cannot write pay_dsubmit " + submitNo + " (error " + pay.lastError() + ")");
				}
				voucher.set("submitNo", submitNo);
				voucher.set("typeOfPolicy", "O");
				voucher.set("payStatus", status);
				if (!voucher.insert())
					exit("cannot write pay_summaryvoucher " + submitNo + " (error " + voucher.lastError() + ")");
				return new String[] { payinNo, submitNo, DateInfo.sysTime(0) };
			} finally {
				app.close();
				rp.close();
				pay.close();
				voucher.close();
			}
		}
	}
}
