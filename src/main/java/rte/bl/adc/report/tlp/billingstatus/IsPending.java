/*
 * Decides whether an application is pending for a date range. It runs the same lookups and issue
 * and cancel checks as IsMemo. It then requires at least one job row for the application's month
 * whose process number is none of RUSH_PROCESS, INFORM_EXTRA_PREMIUM, INFORM,
 * REQUEST_MEDICAL_HISTORY and PRIMARY_APPROVE. Unlike IsMemo, the date tested against the range is
 * the bank-movement receive date, not a job row's send date.
 */
package rte.bl.adc.report.tlp.billingstatus;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.ProcessID;

public class IsPending {
	
	private static IsPending instance = new IsPending();
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();
	private UserInfo user = UserInfo.getInstance();
	
	private IsPending() {
	}

	public static IsPending getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isPendingADC(String branchNo,String bankCode,String policyNo,String fromDate,String toDate) throws Exception {
		
		/*
		 1- keyed-in
		 2- received-data (BF)
		 3- issued issue date = 00000000
		 4- ยังไม่แจ้งปฏิเสธ
		*/
				
		String nbPolicyNo = policyNo;		
		XTempList tlAppLoan = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, policyNo);
		// With several "Y" rows the last one's loanContractNo wins; with none, policyNo is kept.
		for (boolean m=tlAppLoan.first(); m; m=tlAppLoan.next()){
			if (tlAppLoan.get("status").equals("Y")){
				nbPolicyNo = tlAppLoan.get("loanContractNo");
			}		
		}
					
		NbapplicationBean nbBean = cbCenter.getNbapplicationByTempPolicyNo(user,nbPolicyNo);					
		if ((nbBean == null)) return false;
				
		BankmovementBean bankBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, nbPolicyNo);		
		if (bankBean == null) return false;						
			
		if (!(M.itis(bankBean.getIssueDate(),'0'))) return false;  	  
		if (!(M.itis(bankBean.getCancelDate(),'0'))) return false;
		
		String nbAppNo = nbBean.getApplicationNo();
		String YYMM = nbBean.getYymm();
		// This date is read from the bank-movement record, so the range check does not depend on
		// which job row qualified.
		String BiDate = bankBean.getReceiveDate();		
		boolean isHaveDate = false;
		
		XTempList tlFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(YYMM, nbAppNo);
		for (boolean m=tlFile.first(); m; m=tlFile.next()){			
			// One qualifying row is enough; an application whose rows are all excluded, or that
			// has no rows, returns false.
			if (tlFile.get("processNo").compareTo(ProcessID.RUSH_PROCESS) != 0 &&
				tlFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) != 0 &&
				tlFile.get("processNo").compareTo(ProcessID.INFORM) != 0 &&
				tlFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) != 0 &&
				tlFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) != 0){
			  	isHaveDate = true; 	
			}//end if								
		}
		
		if (!(isHaveDate)) return false;
		
		// receive date must fall within the requested date range
		if (fromDate.compareTo(BiDate) <= 0 && BiDate.compareTo(toDate) <= 0){
			return true;
		}
			
		return false; 
	}	

}
