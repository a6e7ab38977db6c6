/*
 * Decides whether an application is in the memo state for a date range. The number is resolved
 * through approve-loan rows with status "Y", and both the new-business application and the
 * bank-movement record must exist. Both the issue date and the cancel date must pass M.itis with
 * '0'. Among the job rows for the application's month, the last whose process number is
 * INFORM_EXTRA_PREMIUM, INFORM or REQUEST_MEDICAL_HISTORY gives the send date, which must fall in
 * the inclusive range.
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

public class IsMemo {
						
	private static IsMemo instance = new IsMemo();
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();	
	private UserInfo user = UserInfo.getInstance();
		
	private IsMemo() {
	}
		
	public static IsMemo getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isMemoADC(String branchNo,String bankCode,String policyNo,String fromDate,String toDate) throws Exception {
		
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
			
		// Both checks must pass, so an issued or cancelled entry returns false before any job rows
		// are read.
		if (!(M.itis(bankBean.getIssueDate(),'0'))) return false;  
		if (!(M.itis(bankBean.getCancelDate(),'0'))) return false;

		String nbAppNo = nbBean.getApplicationNo();
		String YYMM = nbBean.getYymm();
		String AGYMMDD = "00000000";		
		boolean isHaveDate = false;
		
		XTempList tlFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(YYMM, nbAppNo);
		// There is no break, so with several matching rows the last in list order decides: one row
		// in range followed by one out of range gives false.
		for (boolean m=tlFile.first(); m; m=tlFile.next()){			
			if (tlFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 ||
			    tlFile.get("processNo").compareTo(ProcessID.INFORM) == 0 ||
			    tlFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0){
			  	AGYMMDD = tlFile.get("sendDate");  
			    isHaveDate = true; 	
			}//end if				
		}	
		if (!(isHaveDate)) return false;		
		
		// send date must fall within the requested date range
		if (fromDate.compareTo(AGYMMDD) <= 0 && AGYMMDD.compareTo(toDate) <= 0){
			return true;
		}		
				
		return false;		
	}

}
