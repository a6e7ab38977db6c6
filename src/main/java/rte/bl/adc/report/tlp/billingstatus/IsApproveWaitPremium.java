/*
 * Decides whether a policy or loan contract has an underwriting job row with process number "AM"
 * whose send date lies in a given range. It first maps the number through approve-loan rows with
 * status "Y". It then loads the new-business application for that number and scans the job rows
 * for the month stored on the application. One shared instance serves all callers and uses the
 * UserInfo last passed to setUserInfo.
 */
package rte.bl.adc.report.tlp.billingstatus;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;

public class IsApproveWaitPremium {
		
	private static IsApproveWaitPremium instance = new IsApproveWaitPremium();
	private CbranchCenter cbCenter = new CbranchCenter();
	/**
	 * Starts as the global UserInfo; setUserInfo replaces it for every later call on the shared
	 * instance.
	 */
	private UserInfo user = UserInfo.getInstance();
	
	private IsApproveWaitPremium() {
	}

	public static IsApproveWaitPremium getInstance() {
		return instance;
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}
	
	public boolean isApproveWaitPremiumADC(String branchNo,
			String bankCode,
			String policyNo,
			String fromDate,
			String toDate) throws Exception {
		
		return isApproveWaitPremiumADC(branchNo,bankCode,policyNo,fromDate,toDate,false);
	}

	/**
	 * With previousPeriod true the date range is ignored, and any "AM" row is enough to return
	 * true.
	 */
	public boolean isApproveWaitPremiumADC(String branchNo,
			String bankCode,
			String policyNo,
			String fromDate,
			String toDate,
			boolean previousPeriod) throws Exception {
		
		String nbPolicyNo = policyNo;
				
		XTempList tlAppLoan = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, policyNo);
		// There is no break, so when several rows have status "Y" the last one's loanContractNo is
		// used; with none, the given policyNo is kept.
		for (boolean m=tlAppLoan.first(); m; m=tlAppLoan.next()){
			if (tlAppLoan.get("status").equals("Y")){
				nbPolicyNo = tlAppLoan.get("loanContractNo");
			}
		}
			
		NbapplicationBean nbBean = 
			cbCenter.getNbapplicationByTempPolicyNo(user,nbPolicyNo);
						
		if ((nbBean == null)){									
			return false;
		}
		
		String nbAppNo = nbBean.getApplicationNo();
		String AGYMMDD = "00000000";		
		
		boolean isHaveDate = false;
		XTempList tlFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbBean.getYymm(), nbAppNo);
		// The last "AM" row in list order supplies the date; the default string is only read after
		// a match has set isHaveDate.
		for (boolean m=tlFile.first(); m; m=tlFile.next()){
			if (tlFile.get("processNo").compareTo("AM") == 0 ){
				AGYMMDD = tlFile.get("sendDate"); 
				isHaveDate = true;				
			}		
		}			
	
		if (isHaveDate == false){			
			return false;
		}
	
		if (previousPeriod){
			return true;
		}		
		
		// send date must fall within the requested date range
		if (fromDate.compareTo(AGYMMDD) <= 0 && AGYMMDD.compareTo(toDate) <= 0){
			return true;
		}
		
		return false;
	}

}
