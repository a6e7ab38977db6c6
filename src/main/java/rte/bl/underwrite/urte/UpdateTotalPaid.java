package rte.bl.underwrite.urte;

import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;
import utility.cfile.CFile;
import utility.cfile.XTempList;

/**
 * Sets the total paid of an application (totalPaid of appln + yymm@cunderwrite) to the sum of the
 * payments of its temporary policy number: its pay-ins (payin@adc, cancelled ones, payinStatus "C",
 * left out), the counter payments matched to it (billpayment@adc, matched "Y") and its card
 * payments (prepaidcredit@adc, cancelled ones, transStatus "C", left out),
 * in whole baht, nine digits as the application keeps its amounts. Parameter {yymm,
 * applicationNo}; answers the new total.
 */
public class UpdateTotalPaid extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		if (!CFile.isFileExist("cunderwrite", "appln" + p[0]))
			exit("no application " + p[1] + " in appln" + p[0] + "@cunderwrite", 9);
		Mrecord appln = CFile.opens("cunderwrite", "appln" + p[0]);
		try {
			if (!appln.equal(p[1]))
				exit("no application " + p[1] + " in appln" + p[0] + "@cunderwrite", 9);
			String sum = "0";
			XTempList pay = new SelectPayinAdc().selectByTempPolicyNo(appln.get("tempPolicyNo"));
			for (boolean ok = pay.first(); ok; ok = pay.next())
				if (pay.get("payinStatus").compareTo("C") != 0 && M.numeric(pay.get("amount").trim()))
					sum = M.addnum(sum, pay.get("amount").trim());
			// counter payments matched to it (ForceMatch) and card payments not cancelled
			XTempList bill = new SelectBillpaymentAdc().selectByTempPolicyNo(appln.get("tempPolicyNo"));
			for (boolean ok = bill.first(); ok; ok = bill.next())
				if (bill.get("matched").compareTo("Y") == 0 && M.numeric(bill.get("amount").trim()))
					sum = M.addnum(sum, bill.get("amount").trim());
			XTempList card = new SelectPrepaidcreditAdc().selectByTempPolicyNo(appln.get("tempPolicyNo"));
			for (boolean ok = card.first(); ok; ok = card.next())
				if (card.get("transStatus").compareTo("C") != 0 && M.numeric(card.get("amount").trim()))
					sum = M.addnum(sum, card.get("amount").trim());
			String total = M.setlen(M.divide(sum, "1", 0), 9);
			appln.set("totalPaid", total);
			if (!appln.update())
				throw new Exception("update of appln" + p[0] + "@cunderwrite failed (error " + appln.lastError() + ")");
			return total;
		} finally {
			appln.close();
		}
	}
}
