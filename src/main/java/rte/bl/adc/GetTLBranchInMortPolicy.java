package rte.bl.adc;

import layout.bean.mortgage.MortpolicyBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.PolicyData;

public class GetTLBranchInMortPolicy extends MrteUsr {	
	public boolean paramOK    (Object data) { return true; }
	/**
	 * paramOK accepts anything, so data must be a String policy number or the cast throws. Returns
	 * that mortgage policy's tlbranch, or "" when not found.
	 */
	public Object result(Object data) throws Exception {
		
		String tl = "";
		
		String policyCode = (String) data;
		System.out.println("===GetTLBranchInMortPolicy:"+policyCode);		
		
		MortpolicyBean mortBean = new PolicyData().getmortpolicyMortgageByPolicyNo(user,policyCode);
		
		if(mortBean!=null)
			tl = mortBean.getTlbranch();
		
		return tl;
	}
	
	public static void main(String[] args) {
		try {
			new GetTLBranchInMortPolicy().result(new String(args[0]));
		} catch (Exception e) {
			System.out.println("Exception = "+e.getMessage());
		}
	}
}
