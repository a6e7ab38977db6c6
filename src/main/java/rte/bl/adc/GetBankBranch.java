/*
 * Resolves a bank branch name from one packed key and returns an empty string when no branch is
 * found. When BankAssure.inT accepts the first part of the key, the name is read through
 * getBankbranchtByBranchCode; otherwise it comes from getBankbranchByBranchCode.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.underwrite.BankAssure;

public class GetBankBranch extends MrteUsr{
	
	public boolean paramOK(Object param) 
	{
		return true;
	}
	
	public Object result(Object param) throws Exception
	{
		String branch = "";
		String key = (String)param;
		int cimbLen	= 5;
		
		// The key needs at least six characters; "ABC123045" splits into tlbranch "ABC", bankCode
		// "123" and bbranch "045", and the branch part may be any length.
		String tlbranch = key.substring(0,3);
		String bankCode = key.substring(3,6);
		String bbranch = key.substring(6);
		
		System.out.println("===GetBankBranch:"+bankCode+" "+bbranch);

			AdcCenter adcCenter		= new AdcCenter();					
			if (BankAssure.inT(tlbranch)){
				BankbranchTBean bankbranchBean = adcCenter.getBankbranchtByBranchCode(user, bankCode, bbranch);
				if (bankbranchBean != null){
					branch = bankbranchBean.getBankBranchName();
				}
			} else {
				BankbranchBean bankbranchBean = adcCenter.getBankbranchByBranchCode(user, bankCode, bbranch);
				if (bankbranchBean != null){
					branch = bankbranchBean.getBankBranchName();
				}				
			}
		
		return branch; 		
	}
	
	public static void main(String args[])
	{
			try{
				// The branch name is printed by nothing here, so a run shows only the trace line
				// or an exception message.
				new GetBankBranch().result(new String(args[0]));
			}
			catch(Exception e){
				System.out.println("Exception = "+e.getMessage());
			}
	}
}
