/*
 * Undoes the match between one payment transaction and a temporary policy. The bean's type letter
 * picks the pay-in, bill payment or prepaid credit row, which is re-read by bank code and
 * transaction ID. Its policy link fields are blanked and the row is written back. Afterwards, any
 * general suspense entry for the same transaction has its submit number cleared.
 */
package rte.bl.adc.reconcile.unmatchpremium;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

class UnMatchedPayment {
	
	private UserInfo 	user 	 = UserInfo.getInstance();
	private AdcCenter	adcCenter= new AdcCenter();
	
	UnMatchedPayment(UserInfo user){
		this.user = user;
	}
	
	
	/**
	 * Each type block builds the new bean by passing the old one through its Record, then hands
	 * both beans to the AdcCenter update. A type other than "P", "B" or "C" changes no payment row
	 * but still reaches the suspense step.
	 */
	void unMatchedPayment(PaymentTransactionBean bean) throws Exception {
		if(bean.getTransType().equals("P")){
			PayinBean opay = adcCenter.getPayinByTransID(user, bean.getBankCode(), bean.getTransID());
			PayinBean npay = PayinRecord.getPayinBean(PayinRecord.getRecord(opay));
			npay.setTempPolicyNo("");
			npay.setSubmitNo("");
			npay.setMatchedDate("00000000");
			npay.setUserID("");
			adcCenter.updatePayin(user, opay, npay);
		}
		if(bean.getTransType().equals("B")){
			BillpaymentBean obil = adcCenter.getBillpaymentByTransID(user, bean.getBankCode(), bean.getTransID());
			BillpaymentBean nbil = BillpaymentRecord.getBillpaymentBean(BillpaymentRecord.getRecord(obil));
			// Bill payment also resets the matched flag to "N"; the prepaid credit block below
			// sets neither a flag nor a match date.
			nbil.setMatched("N");
			nbil.setMatchedDate("00000000");
			nbil.setTempPolicyNo("");
			nbil.setSubmitNo("");
			adcCenter.updateBillpayment(user, obil, nbil);
		}
		if(bean.getTransType().equals("C")){
			PrepaidcreditBean ocre = adcCenter.getPrepaidcreditByTransID(user, bean.getBankCode(), bean.getTransID());
			PrepaidcreditBean ncre = PrepaidcreditRecord.getPrepaidcreditBean(PrepaidcreditRecord.getRecord(ocre));
			ncre.setTempPolicyNo("");
			ncre.setSubmitNo("");
			adcCenter.updatePrepaidcredit(user, ocre, ncre);
		}
		GeneralsuspenseBean ogen = adcCenter.getGeneralsuspenseByTransID(user, bean.getBankCode(), bean.getTransType(), bean.getTransID());
		if(ogen != null){
			GeneralsuspenseBean ngen = GeneralsuspenseRecord.getGeneralsuspenseBean(GeneralsuspenseRecord.getRecord(ogen));
			ngen.setSubmitNo("");
			adcCenter.updateGeneralsuspense(user, ogen, ngen);
		}
	}
	
}
