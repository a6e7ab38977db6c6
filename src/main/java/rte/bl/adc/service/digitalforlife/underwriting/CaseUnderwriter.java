/*
 * Runs the approval check for a case found by its temporary policy number. The number leads to the
 * branch application record, whose year-month and application number lead to the underwriting
 * record. That record's plan code picks one of two checker programs, both run through
 * PublicRte.getResult with the same five arguments. The checker's status then decides what the
 * method returns.
 */
package rte.bl.adc.service.digitalforlife.underwriting;

import insure.PlanType;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.service.digitalforlife.message.ExceptionMsg;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.rteutility.PublicRte;

public class CaseUnderwriter {
					
	private CbranchCenter cb = new CbranchCenter();
	private CunderwriteCenter cunw = new CunderwriteCenter();
	private UserInfo user = UserInfo.getInstance();
	private ExceptionMsg excpMsg = new ExceptionMsg("CaseUnderwriter");
	
	
	public CaseUnderwriter(UserInfo u){
		this.user = u;
	}
	
	
	
	public String approve(String tempPolicyNo) throws Exception{
		
		String message = "";
		
		// Rejects null and any value whose trimmed length is not 8, such as "1234567", and both
		// cases use the null-style message.
		if(tempPolicyNo == null || tempPolicyNo.trim().length() != 8){ throw new Exception(excpMsg.nullExcpt("tempPolicyNo")); }
		
		NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(this.user, tempPolicyNo);
		if(nbBean == null){ throw new Exception(excpMsg.nullExcpt("NbapplicationBean")); }
		
		
		ApplnYYMMBean appln = this.cunw.getApplnYYMMByApplicationNo(this.user , nbBean.getYymm() , nbBean.getApplicationNo());
		if(appln == null){ throw new Exception(excpMsg.nullExcpt("ApplnyymmBean")); }
		

		
		int intRc = -1;
		Object objValue = null;
		
		
		// Bank MRTA plans go to CheckForBankMRTA; every other plan goes to CheckForRegion.
		if (PlanType.isBankMRTA(appln.getPlanCode())){
			
			System.out.println("GO TO UNDERWRITING MRTA !");
			
			System.out.println("-region :" + nbBean.getCaseOwnerBranch() 
				+ "\n-unw :" + appln.getUnderwriter()
				+ "\n-yymm :"+ nbBean.getYymm()
				+ "\n-appno :" + nbBean.getApplicationNo());

			// The arguments are case owner branch, underwriter, year-month, application number and
			// the flag "Y".
			Result rev = PublicRte.getResult ("blcunderwrite", "rte.bl.underwrite.checker.CheckForBankMRTA"
					, new String[]{nbBean.getCaseOwnerBranch() , appln.getUnderwriter() , nbBean.getYymm() , nbBean.getApplicationNo() , "Y"});		
			
			intRc         = rev.status();
			objValue      = rev.value();	
			
		}else{
			
			System.out.println("GO TO UNDERWRITING OTHER !");
			
			System.out.println("-region :" + nbBean.getCaseOwnerBranch() 
					+ "\n-unw :" + appln.getUnderwriter()
					+ "\n-yymm :"+ nbBean.getYymm()
					+ "\n-appno :" + nbBean.getApplicationNo());
			
			Result rev = PublicRte.getResult ("blcunderwrite", "rte.bl.underwrite.checker.CheckForRegion"
					, new String[]{nbBean.getCaseOwnerBranch() , appln.getUnderwriter() , nbBean.getYymm() , nbBean.getApplicationNo() , "Y"});		
			
			intRc         = rev.status();
			objValue      = rev.value();	
			 
			
		}
		
			
		System.out.println("Staus : " + intRc);

		// Status 100 is the only success and leaves the message empty. Any other status returns
		// the checker's value cast to String, so a non-empty result signals an approval that did
		// not go through.
		if (intRc == 100){
			System.out.println("=== SUCCESS APPROVE === " + (String)objValue);
			
		}else {
			System.out.println("=== UNSUCCESS APPROVE === " + (String)objValue);
			message = (String)objValue;
		}
		
		
		return message;
	}
	
	
	
	
}
