/*
 * For each {branchCode, phone} row in the Vector, fetches the BAY bank branch through AdcCenter,
 * sets its mobile phone and saves it. The result has code 0 with {status, count of saved rows}.
 * Any exception outside the per-row save gives code 1 with its message.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;

public class RteUploadBAYTelephone implements TaskUsr{
	public Result execute(UserInfo user, Object o) {
		try {
			Vector vData = new Vector();
			vData = (Vector)o;	
			return (new Result(updateTelNumber(user, vData),0));
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return (new Result(e.getMessage(),1));
		}
	}
	private String[] updateTelNumber(UserInfo user, Vector vData)throws Exception{
		String[] result = new String[2];
		result[0] = "S";
		int countUpdate = 0;
		String[] uData = new String[2];
		
		AdcCenter adc = new AdcCenter();
		//update adc
	    for(int i=0;i<vData.size();i++){
	    	uData = (String[])vData.get(i);
	    	// Both beans come from separate lookups of the same branch. Only bbBean is modified
	    	// before both are passed to updateBankbranch.
	    	BankbranchBean bbBean = adc.getBankbranchByBranchCode(user, BankAssure.BAY, uData[0]);
	    	BankbranchBean bbBeanOld = adc.getBankbranchByBranchCode(user, BankAssure.BAY, uData[0]);
	    	
    		
    		// Branch codes with no record are skipped and not counted.
    		if(bbBean!=null){	    		
	    		bbBean.setMobilePhone(uData[1]);
	    		try{	    			
	    			adc.updateBankbranch(user, bbBeanOld, bbBean);
	    			countUpdate +=1;
	    		}catch(Exception e){
	    			// A failed save does not stop the loop. The status text replaces "S" for good,
	    			// and the row is not counted.
	    			result[0] = "Can not Update bankbranch@adc";
	    		}
	    		
	    	}
	    }
	    result[1] = countUpdate+"";
		return result;
	}
}
