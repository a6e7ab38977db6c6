/*
 * Reads a certificate record through MortgageData and returns either its first or its second
 * status field.
 */
package rte.bl.adc.service.grouplife.toyotahealth;

import layout.bean.mortgage.CertBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;

public class StatusGetter {
	private UserInfo user = UserInfo.getInstance();
	private MortgageData motData = new MortgageData();
	
	/**
	 * Each getter does its own lookup, so reading both statuses costs two calls. Each returns an
	 * empty string when no certificate is found or the lookup throws.
	 */
	public String getStatus1ByCert(String certNo,String branchCode){
		String status = "";
		try {
			CertBean certBean = motData.getCertByCertNo(user, certNo, branchCode);
			if(certBean!=null)
			status = certBean.getStatCer();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	
		return status;
	}
	
	public String getStatus2ByCert(String certNo,String branchCode){
		String status = "";
		try {
			CertBean certBean = motData.getCertByCertNo(user,certNo, branchCode);
			if(certBean!=null)
			status = certBean.getStatCer2();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	
		return status;
	}

}
