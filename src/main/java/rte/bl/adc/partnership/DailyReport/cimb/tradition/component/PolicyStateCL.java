/*
 * Works out the same states as PolicyState, but reads new-business data from nbapplication@cbranch
 * and bank movement data through BankmovementOCDAO. It skips the dsubmit lookup and the bank
 * submit-date override, takes the issue date from policyDate when it is present, and only counts a
 * case as issued or cancelled when the new-business policy number is not all zeros.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import layout.bean.adc.BankmovementBean;

import manit.M;

import rte.bl.dataaccess.adc.BankmovementOCDAO;

import utility.adc.BF;
import utility.cfile.CFile;

public class PolicyStateCL extends PolicyState {
	
	 /**
	  * Package-private, so only code in this package can create it. The superclass constructor
	  * runs first and opens the cimb files; nbappFile is then pointed at nbapplication@cbranch,
	  * and closeFile closes that file.
	  */
	 PolicyStateCL() throws Exception {
		nbappFile = CFile.opens("nbapplication@cbranch");
	}
	
	@Override
	public String checkTempPolicyStateAtDate(String tempPolicyNo, String s, boolean checkBankMov) throws Exception {
		BankmovementOCDAO bankmovementOCDAO = new BankmovementOCDAO();
		String ret = "";
		
		String policyNo = "";
		String submitDate = "";
		String adminDate = "";
		String cancelDate = "";
		String cancel804 = "";
		String payDate = "";
		String issueDate = "";
		
		if (!(nbappFile.equal(tempPolicyNo))) {
			return "";
		}

		// A new DAO is created on each call. When there is no bean for CIMB and this number, the
		// result is "".
		BankmovementBean bmoveBean = bankmovementOCDAO.searchByBankCodeAndTempPolicyNo(CIMB, tempPolicyNo);
		if(bmoveBean == null){
			return "";
		}
		
		if (!(cancelFile.equal(tempPolicyNo))) {
			BF.initRecord(cancelFile);
		}

		policyNo = nbappFile.get("policyNo");
		issueDate = nbappFile.get("policyDate");
		// faxApp is used when it is not all zeros, and submitApp otherwise. Any non-empty
		// policyDate is taken as the issue date before the bean's issue date is tried.
		submitDate = !M.itis(bmoveBean.getFaxApp(),'0') ? bmoveBean.getFaxApp() : bmoveBean.getSubmitApp();
		adminDate = issueDate.compareTo("") > 0 ? issueDate : bmoveBean.getIssueDate();
		cancelDate = bmoveBean.getCancelDate();
		cancel804 = cancelFile.get("cancelDate");
		payDate = bmoveBean.getPaymentDate();
		
		
		// a cancel804 entry not after the issue date is ignored
        if (adminDate.compareTo(cancel804) >= 0) 
        	cancel804 = "00000000";

        

        if (submitDate.compareTo(s) <= 0) {
        	ret += SUBMIT;
        	ret += PENDING;
        }	// submitted cases start as pending
        
        if (!M.itis(adminDate, '0') && submitDate.compareTo(adminDate) > 0) {
        	ret = ret.replaceAll(SUBMIT, "");
        	ret = ret.replaceAll(PENDING, "");
        }
		
        // Unlike the parent, a case with an issue date but an all-zero policy number is not marked
        // issued.
        if (!M.itis(adminDate, '0') && adminDate.compareTo(s) <= 0 && !M.itis(nbappFile.get("policyNo"),'0')) { // issue
        	ret = ret.replaceAll(PENDING, "");
        	ret += ISSUE;
        }
        
        if (!M.itis(cancelDate, '0') && cancelDate.compareTo(s) <= 0) { // cancel
        	
        	ret = ret.replaceAll(PENDING, "");
        	
        	if (policyNo.trim().length() != 0 && !M.itis(policyNo,'0') && !M.itis(adminDate,'0') && adminDate.compareTo(cancelDate) <= 0 
        			&& !M.itis(nbappFile.get("policyNo"),'0')) {
        		ret += CANCEL;
        	} else if (!M.itis(adminDate,'0') && adminDate.compareTo(cancelDate) <= 0 && M.itis(nbappFile.get("policyNo"),'0')) {
        		ret = ret.replaceAll(ISSUE, "");
        		ret += WITHDRAW;
        	} else if (M.itis(adminDate,'0')) {
        		ret = ret.replaceAll(ISSUE, "");
        		ret += WITHDRAW;
        	}
        }
        
        if (!M.itis(cancel804, '0') && cancel804.compareTo(s) <= 0 && cancel804.compareTo(payDate) >= 0) { // cancel
        	// pending, issue(0), cancel > withdraw
        		ret = ret.replaceAll(PENDING, "");
        		ret = ret.replaceAll(ISSUE, "");
        		ret = ret.replaceAll(CANCEL, "");
        		ret += WITHDRAW;
        }
        
		return ret;
	}
}
