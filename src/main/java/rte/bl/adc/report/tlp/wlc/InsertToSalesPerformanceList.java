/*
 * Adds one batch of cases and premium into the month entry of each sales row whose branch code and
 * sales code both match. When no row matches, the list is left unchanged and no row is added.
 */
package rte.bl.adc.report.tlp.wlc;

import java.util.ArrayList;
import java.util.Iterator;

import layout.bean.bancamodel.datamanagement.report.wlc.MonthStatBean;
import layout.bean.bancamodel.datamanagement.report.wlc.SalesPerformanceBean;

import manit.M;

class InsertToSalesPerformanceList {
	
	
	
	/**
	 * insert to contain list
	 * @param branchCode
	 * @param salesCode
	 * @param month
	 * @param cases
	 * @param premium
	 * @param spbList
	 */
	static void insertToList(String branchCode, String salesCode, int month, String cases, String premium, ArrayList<SalesPerformanceBean> spbList) {
		Iterator<SalesPerformanceBean> iSPB = spbList.iterator();
		SalesPerformanceBean spb;
		MonthStatBean mstb = null;
		
		while (iSPB.hasNext()) {
			spb = iSPB.next();
			
			if( !spb.getBranchCode().equals(branchCode) || !spb.getSalesCode().equals(salesCode)) {
				continue;
			}
			
			// month must be 1 to 12, since it indexes the twelve entries from index 0.
			mstb = spb.getMonthStat().get(month - 1);
			
			mstb.setCases(M.addnum(mstb.getCases(), cases));
			mstb.setPremium(M.addnum(mstb.getPremium(), premium));
		}
	}
}
