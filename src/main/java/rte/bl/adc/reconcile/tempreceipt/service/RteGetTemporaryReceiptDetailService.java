/*
 * Remote entry point that takes a GetTemporaryReceiptDetailBean and returns the receipt detail
 * built by GetTemporaryReceiptDetail for the inherited user.
 */
package rte.bl.adc.reconcile.tempreceipt.service;

import layout.bean.bancamodel.reconcile.tempreceipt.GetTemporaryReceiptDetailBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.tempreceipt.component.GetTemporaryReceiptDetail;

/**
 * RteGetTemporaryReceiptDetailService.java
 * Remote Service class for get temporary receipt detail from prepaidcredit
 */

public class RteGetTemporaryReceiptDetailService extends MrteUsr {


	/**
	 * Null is rejected along with any other type, because instanceof is false for null.
	 */
	public boolean paramOK(Object param) {
		if (!(param instanceof GetTemporaryReceiptDetailBean)) {
			return false;
		}
		return true;
	}

	public Object result(Object param) throws Exception {
		GetTemporaryReceiptDetailBean sBean = (GetTemporaryReceiptDetailBean)param;

		GetTemporaryReceiptDetail trDet = new GetTemporaryReceiptDetail(user);
		
		// The result is null when no matching receipt is found.
		return	trDet.getTRDetailFromPrepaidCredit(sBean.getBankCode(), sBean.getTempRpNo(), sBean.getUserID());

	}
}
