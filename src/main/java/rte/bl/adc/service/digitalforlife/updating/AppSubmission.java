/*
 * Stamps today's date as the submit-app date on a case's bank movement record. The path runs from
 * the temporary policy number to the branch application, then from its sales ID to the
 * distributor. The distributor's parent ID gives the branch code that, with the policy number,
 * locates the movement row. Any missing step throws before anything is written.
 */
package rte.bl.adc.service.digitalforlife.updating;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.support.DateInfo;

public class AppSubmission {
						

	private UserInfo user = UserInfo.getInstance();
	private CbranchCenter cb = new CbranchCenter();
	private CunderwriteCenter cunw = new CunderwriteCenter();
	private AdcCenter adc = new AdcCenter();
	
	public AppSubmission(UserInfo u){
		this.user = u;
	}
	
	
	public void stampSubmitAppDate(String tempPolicyNo) throws Exception{
		
		NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(this.user, tempPolicyNo);
		if(nbBean == null){ throw new Exception(tempPolicyNo+" not found in nbapplication@cbranch"); }
		
		DistributorBean distributor = cunw.getDistributorBySalesID(this.user, nbBean.getSalesID());
		if(distributor == null){ throw new Exception(tempPolicyNo+" salesID "+nbBean.getSalesID()+" not found in distributor@cunderwrite"); }
		
		// Takes the characters at index 1 to 3, so a parent ID "X123..." gives "123"; an ID
		// shorter than 4 characters throws.
		String branchCode = distributor.getParentStrID().substring(1,4);
		
		BankmovementBean movement = adc.getBankmovementByTempPolicyNo(this.user,branchCode,tempPolicyNo);
		if(movement == null){ throw new Exception(tempPolicyNo+" not found in bankmovement@adc"); }
		
		// A second read supplies the bean that receives the new date, while the first read is
		// passed to the update as the record's prior state.
		BankmovementBean newMovement = adc.getBankmovementByTempPolicyNo(this.user,branchCode,tempPolicyNo);
		newMovement.setSubmitApp(DateInfo.sysDate());
		adc.updateBankmovement(this.user , movement , newMovement);
	
		
	}
	
}
