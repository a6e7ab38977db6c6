/*
 * Works out which states a temporary policy number is in on a given yyyymmdd date. The constructor
 * opens the new-business, bank movement, cancel804 and dsubmit files, and they stay open until
 * closeFile; every call moves their shared cursors. checkTempPolicyStateAtDate finds the number in
 * each file, reads the submit, issue, cancel and pay dates, and builds its result by appending and
 * removing the state words. The result can therefore hold several states joined together, such as
 * "submitissue", or be empty.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class PolicyState {
	
	/**
	 * Prefixed to the temporary policy number to form the bank movement key.
	 */
	protected static final String CIMB = BankAssure.CIMB;
	
	/**
	 * These words are appended and then removed with replaceAll, which reads them as regular
	 * expressions. Values assigned to these public fields must contain no regex metacharacters,
	 * and no word may appear inside another.
	 */
	public String SUBMIT = "submit"; 
	public String PENDING = "pending"; 
	public String ISSUE = "issue"; 
	public String CANCEL = "cancel"; 
	public String WITHDRAW = "withdraw";
	
	protected Mrecord nbappFile;
	protected Mrecord bmoveFile;
	protected Mrecord cancelFile;
	protected Mrecord dsubFile;
	
	public PolicyState() throws Exception {
		super();
		
		nbappFile = CFile.opens("nbapplication@cimb");
		bmoveFile = CFile.opens("bankmovement@adc");
		cancelFile = CFile.opens("cancel804@cunderwrite");
		dsubFile = CFile.opens("pay_dsubmit@cimb");
		// Selects key 1, which the later equal lookups on the temporary policy number use.
		dsubFile.start(1);
	}
	
	public void closeFile() {
		nbappFile.close();
		bmoveFile.close();
		cancelFile.close();
		dsubFile.close();
	}
	
    /**
     * Only values that are eight characters after trimming go through DateInfo.formatDate(1, s);
     * shorter or longer values are returned unchanged.
     */
    public String formatDate(String s) {
        if (s.trim().length() != 8) {
            return s;
        }
        return DateInfo.formatDate(1, s);
    }	
    
	/**
	 * Returns "" when the number is missing from the new-business or dsubmit file, or when
	 * checkBankMov is true and there is no bank movement record. When checkBankMov is false, a
	 * missing bank movement record is reset with BF.initRecord instead, as is a missing cancel804
	 * record.
	 */
	public String checkTempPolicyStateAtDate(String tempPolicyNo, String s, boolean checkBankMov) throws Exception {
		
		String ret = "";
		
		String ssubmit = "";
		String spending = "";
		String sissue = "";
		String scancel = "";
		String swithdraw = "";
		
		String policyNo = "";
		String submitDate = "";
		String adminDate = "";
		String cancelDate = "";
		String cancel804 = "";
		String payDate = "";
		
		
		
		if (!(nbappFile.equal(tempPolicyNo))) {
			return "";
		}
		
		
		if (checkBankMov) {
			if (!(bmoveFile.equal(CIMB + tempPolicyNo))) {
				return "";
			}
		} else {
			if (!(bmoveFile.equal(CIMB + tempPolicyNo))) {
				BF.initRecord(bmoveFile);
			}			
		}
		
		if (!(dsubFile.equal(tempPolicyNo))) {
			return "";
		}
		if (!(cancelFile.equal(tempPolicyNo))) {
			BF.initRecord(cancelFile);
		}


		
		// For the CIMB recorder branch, when the plan is GI22 or GI26 or
		// CaseExcept.isUISubmitException accepts the number, and submitApp is not all zeros,
		// sysDate is overwritten with submitApp, so submitDate below reads the bank's submit date.
		if (nbappFile.get("recorderBranch").compareTo(BankAssure.codeOfBranch(CIMB)) == 0 &&
				(nbappFile.get("planCode").compareTo("GI22") == 0 || 
				 nbappFile.get("planCode").compareTo("GI26") == 0 || 
				CaseExcept.isUISubmitException(nbappFile.get("tempPolicyNo"))) && 
				bmoveFile.equal(CIMB + nbappFile.get("tempPolicyNo")) && !M.itis(bmoveFile.get("submitApp"),'0')) {
			dsubFile.set("sysDate", bmoveFile.get("submitApp"));
		}

		
		policyNo = nbappFile.get("policyNo");
		submitDate = dsubFile.get("sysDate");
		adminDate = bmoveFile.get("issueDate");
		cancelDate = bmoveFile.get("cancelDate");
		cancel804 = cancelFile.get("cancelDate");
		payDate = dsubFile.get("payDate");
		
		// When the case is issued but its submit date is later than the issue date, submitApp
		// replaces submitDate, but only if both are in the same year as s.
		if (!M.itis(adminDate,'0')) {	// issue 
			if (submitDate.compareTo(adminDate) > 0) {
				if (submitDate.substring(0, 4).compareTo(s.substring(0, 4)) == 0 &&
						bmoveFile.get("submitApp").substring(0, 4).compareTo(s.substring(0, 4)) == 0) {
					submitDate = bmoveFile.get("submitApp");
				}
			}
		}
		
		// a cancel804 entry not after the issue date is ignored
        if (adminDate.compareTo(cancel804) >= 0) 
        	cancel804 = "00000000";

        

        // Example: with s = 20230630, submit 20230510, issue 20230601 and no cancel, "submit" and
        // "pending" are appended, and then the issue step removes "pending" and adds "issue",
        // giving "submitissue".
        if (submitDate.compareTo(s) <= 0) {
        	ret += SUBMIT;
        	ret += PENDING;
        }	// submitted cases start as pending
        
        if (!M.itis(adminDate, '0') && submitDate.compareTo(adminDate) > 0) {
        	ret = ret.replaceAll(SUBMIT, "");
        	ret = ret.replaceAll(PENDING, "");
        }
		
        if (!M.itis(adminDate, '0') && adminDate.compareTo(s) <= 0) { // issue
        	ret = ret.replaceAll(PENDING, "");
        	ret += ISSUE;
        }
        
        // A cancel on or before s adds CANCEL when there is a policy number and the issue date is
        // on or before the cancel date. It adds WITHDRAW when there was never an issue date.
        if (!M.itis(cancelDate, '0') && cancelDate.compareTo(s) <= 0) { // cancel
        	
        	ret = ret.replaceAll(PENDING, "");
        	
        	if (policyNo.trim().length() != 0 && !M.itis(policyNo,'0') && !M.itis(adminDate,'0') && adminDate.compareTo(cancelDate) <= 0) {
        		ret += CANCEL;
        	} else if (M.itis(adminDate,'0')) {
        		ret = ret.replaceAll(ISSUE, "");
        		ret += WITHDRAW;
        	}
        }
        
        // A cancel804 date on or before s and on or after payDate removes every state except
        // SUBMIT and adds WITHDRAW.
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
