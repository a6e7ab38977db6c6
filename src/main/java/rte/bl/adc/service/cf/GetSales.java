/*
 * Finds the sales and supervisor identifiers behind an application. getSales first resolves the
 * number as a temporary policy number and then as a policy number. It reads the first row of the
 * submit list for that application's temporary number into a SalesBean. The single shared instance
 * creates its CbranchCenter on first use and reuses it afterwards. Null means no application or no
 * submit row was found.
 */
package rte.bl.adc.service.cf;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.cfile.XTempList;

class GetSales {

	private static GetSales instance = new GetSales();
	private CbranchCenter cbCenter; 
	
	private GetSales() {
	}
	
	static GetSales getInstance() {
		return instance;
	}
	
	SalesBean getSales(UserInfo user, String bankcode, String muangPolicyNo) throws Exception {

		// Created on the first call and then kept in the singleton, so every caller shares it.
		if(cbCenter == null) cbCenter = new CbranchCenter();
		
		NbapplicationBean nbapp = null;
		NbapplicationBean search = cbCenter.getNbapplicationByTempPolicyNo(user, muangPolicyNo);
		if (search != null) {
			nbapp = search;
		} else {
			NbapplicationBean q;
			q = cbCenter.getNbapplicationByPolicyNo(user, muangPolicyNo);
			if (q != null) {
				nbapp = q;
			}
		}

		if (nbapp == null) {
			return null;
		}
				
		// The submit list is keyed by the application's own temporary number, so a hit found
		// through the policy number still reads that application's rows.
		XTempList list = cbCenter.selectDsubmitByTempPolicyNo(nbapp.getTempPolicyNo());
		// Only the first row is used; the ownerSalesID and ownerDepositNo columns fill the bean's
		// salesID and depositNo.
		if (list.first()) {
			SalesBean ret = new SalesBean();
			ret.setSupervisorSalesID(list.get("supervisorSalesID"));
			ret.setSupervisorDepositNo(list.get("supervisorDepositNo"));
			ret.setSalesID(list.get("ownerSalesID"));
			ret.setDepositNo(list.get("ownerDepositNo"));
			return ret; 
		}
		
		return null;
	}
	
	//NOTE : inner class
	class SalesBean {
		private String supervisorSalesID;
		private String supervisorDepositNo;
		private String salesID;
		private String depositNo;

		/**
		 * Fields start as empty strings, so a value that is never set reads as "" rather than
		 * null.
		 */
		private SalesBean() {
			this.supervisorSalesID = "";
			this.supervisorDepositNo = "";
			this.salesID = "";
			this.depositNo = "";
		}

		String getSupervisorSalesID() {
			return supervisorSalesID;
		}
		void setSupervisorSalesID(String supervisorSalesID) {
			this.supervisorSalesID = supervisorSalesID;
		}
		String getSupervisorDepositNo() {
			return supervisorDepositNo;
		}
		void setSupervisorDepositNo(String supervisorDepositNo) {
			this.supervisorDepositNo = supervisorDepositNo;
		}
		String getSalesID() {
			return salesID;
		}
		void setSalesID(String salesID) {
			this.salesID = salesID;
		}
		String getDepositNo() {
			return depositNo;
		}
		void setDepositNo(String depositNo) {
			this.depositNo = depositNo;
		}
	}

}
