/*
 * Checks whether a policy number has been keyed in. It counts either a new-business application
 * found directly for an eight-character number, or an approve-loan row with status "Y" for the
 * bank and number.
 */
package rte.bl.adc.report.tlp.billingstatus;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;

public class IsKeyedIn {
	
	private static IsKeyedIn instance = new IsKeyedIn();
	private CbranchCenter cbCenter = new CbranchCenter();
	private UserInfo user = UserInfo.getInstance();
	
	public static IsKeyedIn getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isKeyedInADC(String branchNo,
			String bankCode,
			String policyNo) throws Exception{
		
			
		// The length is measured after trimming, but the untrimmed value is used for the lookup,
		// and a null policyNo throws here. Other lengths, or an eight-character number with no
		// application, fall through to the approve-loan check.
		if (policyNo.trim().length() == 8){
			NbapplicationBean nbBean = 
				cbCenter.getNbapplicationByTempPolicyNo(user,policyNo);
			
			if (nbBean != null){
				return true;
			}
		}
				
		XTempList tlAppLoan = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, policyNo);
		for (boolean m=tlAppLoan.first(); m; m=tlAppLoan.next()){
			// Returns on the first "Y" row; rows with other statuses are skipped, and an empty
			// list gives false.
			if (tlAppLoan.get("status").equals("Y")){												
				return true;
			}		
		}
		
		return false;
	}
	
}
