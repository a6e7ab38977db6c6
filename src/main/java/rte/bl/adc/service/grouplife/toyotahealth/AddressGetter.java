/*
 * Looks up a certificate's detail record through MortgageData and returns its two address lines as
 * a two-element array.
 */
package rte.bl.adc.service.grouplife.toyotahealth;

import layout.bean.mortgage.DetcertBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;

public class AddressGetter {
	private UserInfo user = UserInfo.getInstance();
	private MortgageData motData = new MortgageData();
	
	public String [] getByCert(String certNo,String branchCode){
		// The array stays as two empty strings when no record is found or the lookup throws.
		String [] address = {"",""};
	 
		try {
			DetcertBean detbean = motData.getDetcertByCertNo(user, certNo, branchCode);
			if(detbean!=null) {
				address[0]=detbean.getAddress1();
				address[1]=detbean.getAddress2();
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	
		return address;
	}


}
