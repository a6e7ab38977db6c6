/*
 * Finds payments that match a bank code, pay date, teller number and amount in the bill payment,
 * pay-in and prepaid credit files, searched in that order. Each match is passed to PaymentInfo
 * with its nbapplication and nbinsured records looked up by temp policy number. The shared fnba
 * and fnbi cursors are opened by result before any search runs. The returned vector holds bill
 * payments first, then pay-ins, then credits.
 */
package rte.bl.adc.operation;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

public class SearchPaymentInfo extends Mrte {
	Vector vp;
	Mrecord fnba, fnbi;
	public boolean paramOK(Object p) {
		return CheckParam.checkStringArray(p, 0);
	}
	public Object result(Object param) throws Exception {
		String param1[] = (String[])param;
		String bankCode = param1[0];
		String PayDate = param1[1];
		String TellerNo = param1[2];
		String Amount = param1[3];
		// These cursors must be open before the search methods call getApp and getInsured.
		fnba = CFile.opens("cbranch", "nbapplication");
		fnbi = CFile.opens("cbranch", "nbinsured");
		vp = new Vector();
		
		// search billPayment
		searchBillPayment(bankCode, PayDate, TellerNo, Amount);
		// search PayIn
		searchPayIn(bankCode, PayDate, TellerNo, Amount);
		// search credit
		searchCredit(bankCode, PayDate, TellerNo, Amount);
		return vp;
	}
	
	/**
	 * Returns null for a blank or all-zero temp policy number or one not in nbapplication,
	 * otherwise fnba.copy().
	 */
	private Record getApp(String tempPolNo) {
		if (tempPolNo.trim().length() != 0 && !M.itis(tempPolNo,'0')) {
			if (fnba.equal(tempPolNo))
				return fnba.copy();
			else return null;
		} else return null;
	}
	
	/**
	 * Same rule as getApp, read from nbinsured.
	 */
	private Record getInsured(String tempPolNo) {
		if (tempPolNo.trim().length() != 0 && !M.itis(tempPolNo,'0')) {
			if (fnbi.equal(tempPolNo))
				return fnbi.copy();
			else return null;
		} else return null;
	}
	
	private void searchPayIn(String bankCode, String PayDate, String TellerNo, String Amount) throws Exception {
		Mrecord fpi = CFile.opens("adc", "payin");
		// Pay-in uses key 3; the other files use key 4, each on bank code, pay date and teller
		// number.
		fpi.start(3);
		String s = bankCode+PayDate+TellerNo;
		boolean ok = fpi.equalGreat(s);
		while (ok && (fpi.get("bankCode")+fpi.get("payDate")+fpi.get("tellerNo")).compareTo(s) == 0) {
			// Of the records sharing the key, only those whose amount compares equal through
			// M.cmps are kept.
			if (M.cmps(Amount, fpi.get("amount")) == 0) {
				Record fnba = getApp(fpi.get("tempPolicyNo"));
				Record fnbi = getInsured(fpi.get("tempPolicyNo"));
				vp.add(new PaymentInfo().getPI(fpi.copy(), fnba, fnbi));
			} ok = fpi.next();
		}
	}
	
	private void searchBillPayment(String bankCode, String PayDate, String TellerNo, String Amount) throws Exception {
		Mrecord fbp = CFile.opens("adc", "billpayment");
		fbp.start(4);
		String s = bankCode+PayDate+TellerNo;
		boolean ok = fbp.equalGreat(s);
		while (ok && (fbp.get("bankCode")+fbp.get("payDate")+fbp.get("teller_No")).compareTo(s) == 0) {
			if (M.cmps(Amount, fbp.get("amount")) == 0) {
				Record fnba = getApp(fbp.get("tempPolicyNo"));
				Record fnbi = getInsured(fbp.get("tempPolicyNo"));
				vp.add(PaymentInfo.getBP(fbp.copy(), fnba, fnbi));
			} ok = fbp.next();
		}
	}
	
	private void searchCredit(String bankCode, String PayDate, String TellerNo, String Amount) throws Exception {
		Mrecord fcr = CFile.opens("adc", "prepaidcredit");
		fcr.start(4);
		String s = bankCode+PayDate+TellerNo;
		boolean ok = fcr.equalGreat(s);
		while (ok && (fcr.get("bankCode")+fcr.get("payDate")+fcr.get("tellerNo")).compareTo(s) == 0) {
			if (M.cmps(Amount, fcr.get("amount")) == 0) {
				Record fnba = getApp(fcr.get("tempPolicyNo"));
				Record fnbi = getInsured(fcr.get("tempPolicyNo"));
				vp.add(new PaymentInfo().getCR(fcr.copy(), fnba, fnbi));
			} ok = fcr.next();
		}
	}
}
