/*
 * Checks whether approve-loan data has been loaded for a bank and policy number. An
 * eight-character number is first looked up directly, and otherwise the approve-loan rows are
 * scanned.
 */
package rte.bl.adc.report.tlp.billingstatus;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;

public class IsLoadedFile {
			
	private static IsLoadedFile instance = new IsLoadedFile();
	private AdcCenter adcCenter = new AdcCenter();	
	private UserInfo user = UserInfo.getInstance();
	
	public static IsLoadedFile getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isLoadedApproveLoan(String branchNo,
			String bankCode,
			String policyNo) throws Exception {	
		
		// A null policyNo throws on trim; a miss on the direct lookup still goes on to the row
		// scan.
		if (policyNo.trim().length() == 8){
			if (adcCenter.getApproveloanByTempPolicyNo(user, bankCode, policyNo) != null){														
				return true;
			}
		}
				
		XTempList tlAppLoan = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, policyNo);
		for (boolean m=tlAppLoan.first(); m; m=tlAppLoan.next()){
			// Status "N" and "Y" both count, so any row with either status returns true; other
			// statuses are skipped, and an empty list gives false.
			if (tlAppLoan.get("status").equals("N")){
				return true;
			} else if (tlAppLoan.get("status").equals("Y")){												
				return true;
			}		
		}
		
		return false;
	}
	
}
