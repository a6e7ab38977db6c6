/*
 * Builds a payment file report. It lists payment file IDs between two dates and keeps those of the
 * requested bank code. For each kept file it collects every loaded row with the requested status,
 * in file-then-row order.
 */
package rte.bl.adc.reconcile.loadpaymentfile;

import java.util.ArrayList;

import layout.bean.adc.PaymentfileloadedBean;
import layout.bean.adc.PaymentfileloadedRecord;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectPaymentfileidAdc;
import rte.bl.underwrite.datarequest.internal.SelectPaymentfileloadedAdc;

import utility.cfile.XTempList;

/**
 * rte.bl.adc.reconcile.loadpaymentfile.RteSearchPaymentReport
 * POJO service to search paymentfile report
 */
public class RteSearchPaymentReport extends MrteUsr {
	private SelectPaymentfileidAdc selID = new SelectPaymentfileidAdc() ;
	private SelectPaymentfileloadedAdc selLoad = new SelectPaymentfileloadedAdc() ;
	
	public boolean paramOK(Object obj) {
		// Expects five strings in this order: bank branch, bank code, matching status, start date,
		// end date.
		return CheckParam.checkStringArray(obj, 5) ;
	}
	
	public Object result(Object obj) throws Exception {
		String[] reqParam = (String[]) obj ;
		
		return searchPaymentReport(reqParam[0], reqParam[1], reqParam[2], reqParam[3], reqParam[4]) ;
	}
	
	private ArrayList<PaymentfileloadedBean> searchPaymentReport(
					String bankBranch, String bankCode, String matchingStatus, String startDate, String endDate)
						throws Exception {
		ArrayList<PaymentfileloadedBean> searchedL = new ArrayList<PaymentfileloadedBean>() ;
		XTempList idList = selID.selectBetweenDate(startDate, endDate) ;
		for (boolean found = idList.first() ; found ; found = idList.next()) {
			// The bank code filter runs in Java after the date query, so files of other banks are
			// read and then skipped.
			if (! idList.get("bankCode").equals(bankCode)) continue ;
			XTempList loadL = selLoad.selectByStatus(
											idList.get("id"), matchingStatus) ;
			for (boolean loadfound = loadL.first() ; loadfound ; loadfound = loadL.next()) {
				// A record from a new empty bean is passed to loadL.getRecord for the current row,
				// and the filled record is turned back into a bean.
				PaymentfileloadedBean resBean = PaymentfileloadedRecord.getPaymentfileloadedBean(
												loadL.getRecord(PaymentfileloadedRecord.getRecord(
														PaymentfileloadedBean.newInstance()))) ;
				searchedL.add(resBean) ;
			}
		}
		return searchedL ; 
	}
}
