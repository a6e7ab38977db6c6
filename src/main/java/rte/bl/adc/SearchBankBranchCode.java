/*
 * Checks that a bank branch code is not already registered. result takes bank code, branch code
 * and a branch value, and BankAssure.inT on that value picks which of two branch tables to search.
 * A found record throws an exception with a fixed message, otherwise an empty string is returned;
 * paramOK only accepts an array of three strings.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;

public class SearchBankBranchCode extends MrteUsr {
	/**
	 * The field shares its name with its type; calls below go through this instance.
	 */
	private AdcCenter AdcCenter;
	
	
	public SearchBankBranchCode(){
		AdcCenter = new AdcCenter();
	}
	public boolean paramOK(Object param){
		if(! CheckParam.checkStringArray(param,3))
			return false;
		return true;
	}
	
    @Override
    public Object result(Object param) throws Exception {
    	String[] paramStr = (String[])param;
    	String bankCode = paramStr[0];
    	String bankBranchCode = paramStr[1];
    	String tlbranch = paramStr[2];
    	System.out.println("bankCode : "+bankCode);
    	System.out.println("bankBranchCode : "+bankBranchCode);
    	if(BankAssure.inT(tlbranch)){
    		BankbranchTBean bb = AdcCenter.getBankbranchtByBranchCode(user,bankCode,bankBranchCode);
    		if(bb!=null) throw new Exception(M.stou("มีรหัสสาขานี้อยู่แล้ว"));
    	}else{
    		BankbranchBean bb = AdcCenter.getBankbranchByBranchCode(user,bankCode,bankBranchCode);
    		if(bb!=null) throw new Exception(M.stou("มีรหัสสาขานี้อยู่แล้ว"));
    	}
		return "";    	
    }
}
