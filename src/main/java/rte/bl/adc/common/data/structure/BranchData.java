/*
 * Looks up a branch's zone code through CimbCenter for the singleton user, only when the bank code
 * is CIMB. Any other bank, or any exception during the lookup (including a null bean), yields "".
 */
package rte.bl.adc.common.data.structure;

import layout.bean.cimb.PreferbranchBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CimbCenter;

import utility.underwrite.BankAssure;

public class BranchData {
	
	private UserInfo user;
	private CimbCenter cc;
	
	public BranchData() {
		super();
		user = UserInfo.getInstance();
		cc = new CimbCenter();
	}
	
	public String getZoneCode(String tlbranch, String bankCode, String branchCode) {
		
		try {
			
			if(!bankCode.equals(BankAssure.CIMB))
				return "";
			
			PreferbranchBean pbBean = cc.getPreferbranchByBranchCode(user, branchCode);
			return pbBean.getZoneCode();
			
		} catch (Exception e) {
			// tlbranch is used only in this message.
			System.out.println("Error while finding " + tlbranch + " " + bankCode + " " + branchCode);
			e.printStackTrace();
			return "";
		}
		
	}
	
}
