/*
 * Reads the loaded payment file rows for an origination reference number and returns the lowest
 * effectiveDate, by string comparison, among the rows whose payinTransID equals the given one,
 * after passing it through DateInfo.toBE. A failed lookup or a null list gives "00000000".
 */
package rte.bl.adc.reconcile.loadpaymentfile.service;

import manit.M;

import rte.bl.underwrite.datarequest.internal.SelectPaymentfileloadedAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class PaymentEffectiveDate {
	private SelectPaymentfileloadedAdc selPay = new SelectPaymentfileloadedAdc();
	
	// earliest effective date among the loaded payment file records of the pay-in transaction
	public String getEffectiveDate(String originationReferenceNo, String payinTransID) {
		XTempList tmppay = null;
		
		try {
			tmppay = selPay.selectByOriginationReferenceNo(originationReferenceNo);
		}catch (Exception e) {
			e.printStackTrace();
			return "00000000";
		}
		
		if(tmppay == null) {
			return "00000000";
		}
		
		// Starts as nines, so a matching row whose date sorts lower replaces it.
		String effectiveDate = "99999999";
		for(boolean f = tmppay.first(); f; f = tmppay.next()) {
			if(payinTransID.equals(tmppay.get("payinTransID")) && effectiveDate.compareTo(tmppay.get("effectiveDate")) > 0) {
				effectiveDate = tmppay.get("effectiveDate");
			}
		}
		if(M.itis(effectiveDate, '9') ) return "00000000";
		return DateInfo.toBE(effectiveDate);
	}
}
