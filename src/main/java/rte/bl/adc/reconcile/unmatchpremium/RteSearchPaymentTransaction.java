/*
 * Remote entry that takes a three-string array: teller branch, bank code and temp policy number.
 * It returns the payin, bill payment and prepaid credit transactions from SearchPaymentTransaction
 * in that order, as one list. Any exception from the three searches reaches the caller.
 */
package rte.bl.adc.reconcile.unmatchpremium;

import java.util.ArrayList;

import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;

import rte.MrteUsr;

public class RteSearchPaymentTransaction extends MrteUsr {

	public boolean paramOK(Object obj) {
		return true;
	}

	public Object result(Object obj) throws Exception {
		String[] param = (String[])obj;
		String tlbranch = param[0];
		String bankCode = param[1];
		String tempPolicyNo = param[2];
		ArrayList<PaymentTransactionBean> l = new ArrayList<PaymentTransactionBean>();
		SearchPaymentTransaction searchPayment = new SearchPaymentTransaction(user);
		l.addAll(searchPayment.searchPayIn(tlbranch,bankCode,tempPolicyNo));
		l.addAll(searchPayment.searchBillpayment(tlbranch,bankCode,tempPolicyNo));
		l.addAll(searchPayment.searchPrepaidCredit(tlbranch,bankCode,tempPolicyNo));
		return l;
	}
}
