/*
 * Hands the bean to an UploadBillPaymentGHB built with the service's user, and returns what its
 * upload gives back.
 */
package rte.bl.adc.reconcile.loadbillpayment.service;

import layout.bean.bancamodel.reconcile.loadbillpayment.BillPaymentGHBBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.loadbillpayment.component.UploadBillPaymentGHB;

/**
 * rte.bl.adc.reconcile.loadbillpayment.service.RteUploadBillPaymentGHB
 * POJO service to upload ghb mutebillpayment to mutebillpayment@adc
 */
public class RteUploadBillPaymentGHB extends MrteUsr {
	public boolean paramOK(Object obj) {
		if (!(obj instanceof BillPaymentGHBBean)) {
			return false ;
		}
		
		return true ;
	}
	
	public Object result(Object obj) throws Exception {
		// The cast holds because paramOK rejects anything that is not a BillPaymentGHBBean, and
		// that includes null.
		BillPaymentGHBBean bean = (BillPaymentGHBBean) obj ;
		
		return new UploadBillPaymentGHB(user).upload(user, bean) ;
	}
}
