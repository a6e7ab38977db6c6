/*
 * Reports whether a policy or loan contract has a bank-movement record whose cancel date marks it
 * as cancelled. The number is first resolved through approve-loan rows with status "Y", and a
 * matching new-business application must exist. It returns false as soon as the application or the
 * bank-movement record is missing.
 */
package rte.bl.adc.report.tlp.billingstatus;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;

public class IsCancel {
		
	private static IsCancel instance = new IsCancel();
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();		
	private UserInfo user = UserInfo.getInstance();
	
	private IsCancel() {
	}

	public static IsCancel getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isCancelADC(String branchNo,
			String bankCode,
			String policyNo,
			String fromDate,
			String toDate) throws Exception {
		
		String nbPolicyNo = policyNo;
				
		XTempList tlAppLoan = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, policyNo);
		// With several "Y" rows the last one's loanContractNo wins; with none, the caller's
		// policyNo is used unchanged.
		for (boolean m=tlAppLoan.first(); m; m=tlAppLoan.next()){
			if (tlAppLoan.get("status").equals("Y")){
				nbPolicyNo = tlAppLoan.get("loanContractNo");
			}		
		}		
					
		NbapplicationBean nbBean = 
			cbCenter.getNbapplicationByTempPolicyNo(user,nbPolicyNo);
		
		if ((nbBean == null) ){					
			return false;
		}
		
		// This lookup uses the resolved number, so a contract mapped through a "Y" row is checked
		// under its loanContractNo.
		BankmovementBean bankBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, nbPolicyNo);
		
		if (bankBean == null){								
			return false;
		}
	
		// Returns true when M.itis(cancelDate, '0') is false, the same test IsMemo and IsPending
		// use to reject cancelled entries.
		if (!(M.itis(bankBean.getCancelDate(),'0'))) {							
			return true;
		}
				
		return false;
	}

}
