/*
 * Runs automatic premium matching for one application, found in cbranch by its temporary policy
 * number. The teller branch BankAssure.TLBRANCH_CIMB_TLP goes through AutoMatchPaymentFile with
 * the joined prmiseNo fields. Any other branch goes through AutoMatchPremium with name, pay date,
 * ID and plan data. Matching failures are printed and swallowed, so {tempno, applicationNo, yymm}
 * is returned either way, with yymm re-read after matching; a missing application throws before
 * any matching starts.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.reconcile.matchpremium.component.AutoMatchPaymentFile;
import rte.bl.adc.reconcile.matchpremium.component.AutoMatchPremium;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.underwrite.BankAssure;

public class RteMatchPay extends MrteUsr {
	
	
	public boolean paramOK(Object param) {
		// Accepts the two parameter shapes that CheckParam recognises for 9 or 11 elements.
		if ((CheckParam.checkObjectArray(param, 9))
				|| CheckParam.checkObjectArray(param, 11)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public Object result(Object param) throws Exception {
		System.out.println("========== RteMatchPay ==========");
		// The array holds [0] temp policy no, [1] pay date, [2] user ID, [3] teller branch, [4]
		// first name, [5] last name, [6] bank code, [7] branch and [8] ID no, plus optional parts
		// [9] and [10].
		String[] params = (String[]) param;
		String tempno, payDate, userID, tlbranch, fname, lname, bankCode, branch, idNo, prmiseNo ;
		
		prmiseNo = "";
		String prmiseNo2 = "";
		
		tempno 		= params[0];
		payDate 	= params[1];
		userID 		= params[2];
		tlbranch 	= params[3];
		fname 		= params[4];
		lname 		= params[5];
		bankCode 	= params[6];
		branch  	= params[7];
		idNo 		= params[8];
		
		// With only 9 elements, both prmiseNo parts stay "", so the joined value is empty.
		if(params.length > 9 )
			prmiseNo 	= params[9];
		
		if(params.length > 10 )
			prmiseNo2	= params[10];
		
		CbranchCenter cbranchCenter = new CbranchCenter();
    	NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
    	
    	if(nbBean == null){
    		throw new Exception(M.stou("ไม่พบข้อมูล"));
    	}
    	
    	String appNo 	= nbBean.getApplicationNo();
        String yymm 	= nbBean.getYymm();
		
		try {
			System.out.println("RteMatchPay..01");
			if(tlbranch.compareTo(BankAssure.TLBRANCH_CIMB_TLP) == 0){
				System.out.println("RteMatchPay..02");
				System.out.println("tlbranch > "+ tlbranch);
				System.out.println("bankCode > "+ bankCode);
				System.out.println("prmiseNo > "+ prmiseNo.trim()+prmiseNo2.trim());
				System.out.println("getTempPolicyNo > "+ nbBean.getTempPolicyNo());
				System.out.println("getTotalPremium"+ nbBean.getTotalPremium());
				System.out.println("userID"+ userID);
				// Each part is trimmed and then concatenated: " AB " and "12 " give "AB12".
				AutoMatchPaymentFile.getInstance().autoMatch(tlbranch, bankCode, 	prmiseNo.trim()+prmiseNo2.trim(), nbBean.getTempPolicyNo(), nbBean.getTotalPremium(), userID);	
			}else{
				System.out.println("RteMatchPay..03");
				AutoMatchPremium.getInstance().autoMatch(nbBean.getTempPolicyNo(), tlbranch, bankCode, nbBean.getPlanCode(), 
						                                 nbBean.getTotalPremium(), 	branch, fname, lname, 
						                                 payDate, idNo, userID);	
				
			}
			
			System.out.println("RteMatchPay..04");
			
			// The application is reloaded so that yymm reflects any change made by matching; if it
			// is no longer found, the earlier yymm is kept, and appNo is never refreshed.
			nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempno);
			if(nbBean != null){
				yymm 	= nbBean.getYymm();		
			}
			
			
		} catch(Exception e) {
			// Exceptions from matching or from the reload are only logged, so the method still
			// returns the triple.
			System.out.println("RteMatchPay..05");
			System.out.println("Can not match premium ");
			e.printStackTrace();
			
		}
		return new String[] {tempno, appNo, yymm};
	}
	
	/**
	 * Builds an 11-element sample array and calls result directly, without paramOK, printing any
	 * exception message.
	 */
	public static void main(String[] args){
		
		  String [] param  = {"VL208693" ,"022" ,"805" ,"892","GNT"	,"3000","018","","","",""} ;
		  
		 
		try {
			new RteMatchPay().result(param);
		} catch (Exception e) {
			System.out.println("Exception = "+ e.getMessage());
		}
		
	}
}
