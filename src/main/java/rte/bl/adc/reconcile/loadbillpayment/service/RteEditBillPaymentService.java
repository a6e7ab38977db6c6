/*
 * Serves two requests against mute bill payments. The bean type passed to result picks the
 * request, and then the bean's method string. A SearchEditBillPaymentBean with SEARCH_BY_PAYDATE
 * returns what SearchMuteBillPayment.searchByPayDate finds. A SaveEditBillPaymentBean with
 * SAVE_EDIT_BILLPAYMENT saves its bean through SaveEditedMuteBillPayment. paramOK accepts any
 * object, so only the checks in result screen the input.
 */
package rte.bl.adc.reconcile.loadbillpayment.service;

import layout.bean.bancamodel.reconcile.loadbillpayment.SaveEditBillPaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SearchEditBillPaymentBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.loadbillpayment.component.SaveEditedMuteBillPayment;
import rte.bl.adc.reconcile.loadbillpayment.component.SearchMuteBillPayment;

/**
 * rte.bl.adc.reconcile.loadbillpayment.service.RteEditBillPaymentService
 * POJO service to search and edit mutebillpayment@adc
 */
public class RteEditBillPaymentService extends MrteUsr {
	public boolean paramOK(Object obj) {
		return true ;
	}
	
	public Object result(Object obj) throws Exception {
		
		if (obj instanceof SearchEditBillPaymentBean) {
			SearchEditBillPaymentBean pBean = (SearchEditBillPaymentBean) obj ;
			if ("SEARCH_BY_PAYDATE".equals(pBean.getMethod())) {
				return new SearchMuteBillPayment().
					searchByPayDate(user, pBean.getTlBranch(), pBean.getBankCode(), 
							pBean.getStartPayDate(), pBean.getEndPayDate(), pBean.getPlanType());
			}
		}
		else if (obj instanceof SaveEditBillPaymentBean) {
			SaveEditBillPaymentBean pBean = (SaveEditBillPaymentBean) obj ;
			if ("SAVE_EDIT_BILLPAYMENT".equals(pBean.getMethod())) {
				new SaveEditedMuteBillPayment().
					save(user, pBean.getMuteBillPaymentBean()) ;
				
				// This line runs only if save returns without throwing, so the caller gets true
				// and never false.
				return new Boolean(true) ;
			}
		}
		
		// Any other bean type or method string gives null, and a null method does too.
		return null ;
	}
}
