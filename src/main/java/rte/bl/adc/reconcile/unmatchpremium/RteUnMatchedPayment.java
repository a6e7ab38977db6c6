/*
 * Remote entry that passes one payment transaction bean to UnMatchedPayment with the caller's
 * user. It returns true when that finishes without an exception.
 */
package rte.bl.adc.reconcile.unmatchpremium;

import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;

import rte.MrteUsr;

public class RteUnMatchedPayment extends MrteUsr {

	public boolean paramOK(Object obj) {
		return true;
	}

	public Object result(Object obj) throws Exception {
		new UnMatchedPayment(this.user).unMatchedPayment((PaymentTransactionBean)obj);
		return new Boolean(true);
	}
}
