/*
 * Remote entry point that takes a SearchTemporaryReceiptPrintingBean and returns the receipts that
 * SearchTemporaryReceiptByDate finds for its bank code and date range.
 */
package rte.bl.adc.reconcile.tempreceipt.service;

import layout.bean.bancamodel.reconcile.tempreceipt.SearchTemporaryReceiptPrintingBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.tempreceipt.component.SearchTemporaryReceiptByDate;

/**
 * RteSearchTemporaryReceiptPrintingService.java
 * Remote Service class for search temporary receipt printing
 */

public class RteSearchTemporaryReceiptPrintingService extends MrteUsr {

	/**
	 * Rejects null as well as any other parameter type.
	 */
	public boolean paramOK(Object param) {
		if (!(param instanceof SearchTemporaryReceiptPrintingBean)) {
			return false;
		}
		return true;
	}

	public Object result(Object param) throws Exception {
		SearchTemporaryReceiptPrintingBean sBean = (SearchTemporaryReceiptPrintingBean)param;

		SearchTemporaryReceiptByDate search = new SearchTemporaryReceiptByDate(user);
		
			// The component catches its own search errors, so the caller gets an empty or partial
			// list instead of an exception; only opening the DAO can throw here.
			return search.searchBySysDate(
							sBean.getTlBranch(),
							sBean.getBankCode(),
							sBean.getStartDate(),
							sBean.getEndDate());
	}
}
