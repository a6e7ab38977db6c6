/*
 * Answers one request, a SearchPUNWAfterLoadMuteBillBean whose method is SEARCH_BY_PAYDATE, by
 * returning SearchPUNWAfterLoadMuteBill.searchByPayDate for its branch, bank code and pay-date
 * range; every other input gives null.
 */
package rte.bl.adc.reconcile.loadbillpayment.service;

import layout.bean.bancamodel.reconcile.loadbillpayment.SearchPUNWAfterLoadMuteBillBean;

import rte.MrteUsr;
import rte.bl.adc.reconcile.loadbillpayment.component.SearchPUNWAfterLoadMuteBill;

/**
 * rte.bl.adc.reconcile.loadbillpayment.service.RtePUNWAfterLoadMuteBillService
 * POJO service to search mutebillpayment and its related data to show in UNW after load mutebill payment
 */
public class RtePUNWAfterLoadMuteBillService extends MrteUsr {
	public boolean paramOK(Object obj) {
		return true ;
	}
	
	public Object result(Object obj) throws Exception {
		
		if (obj instanceof SearchPUNWAfterLoadMuteBillBean) {
			SearchPUNWAfterLoadMuteBillBean sbean = (SearchPUNWAfterLoadMuteBillBean) obj ;
			// The method string must be non-null here, because equals is called on it.
			if (sbean.getMethod().equals("SEARCH_BY_PAYDATE")) {
				return new SearchPUNWAfterLoadMuteBill().
					searchByPayDate(user, 
						sbean.getTlBranch(), sbean.getBankCode(), 
						sbean.getStartPayDate(), sbean.getEndPayDate()) ;
			}
		}
		return null ;
	}
}
