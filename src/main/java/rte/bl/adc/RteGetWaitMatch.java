/*
 * Returns, as a string, the total of payments still waiting to be matched for a temporary policy
 * number, or "0" when the calling user cannot find the application.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.underwrite.BankAssure;

public class RteGetWaitMatch extends MrteUsr {

	public boolean paramOK(Object p){
		return true;
	}
	
	@Override
	public Object result(Object obj) throws Exception {
		System.out.println("========== RteGetWaitMatch ==========");
		// The parameter must be a String, since paramOK accepts anything and the cast fails
		// otherwise.
		String tempno = (String) obj;
		
		CbranchCenter cbranchCenter = new CbranchCenter();
		NbapplicationBean nbappBean = 
			cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
		if (nbappBean==null) {
			return "0";
		}
		
		// check waitMatch payment
		MatchPayment match = new MatchPayment();
		// (user info, branch code, code bank, case no/policy no, )
		// get all payment that wait match from case no
		String[] waitMatch = match.searchWaitMatch(user, 
							nbappBean.getCaseOwnerBranch(), 
							BankAssure.bankCodeFromPlan(nbappBean.getPlanCode()),
							tempno,"S","");
		
		System.out.println("waitMatch>>+"+waitMatch[0]+":"+waitMatch[1]);
		// Adds the first two entries of the search result with M.addnum, passing scale 0; the same
		// sum is returned below.
		System.out.println("total wait = "+M.addnum(waitMatch[0], waitMatch[1],0));
		
		return M.addnum(waitMatch[0], waitMatch[1],0);
	}
	public static void main(String[] args){
		try{
			new RteGetWaitMatch().result(args[0]);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
