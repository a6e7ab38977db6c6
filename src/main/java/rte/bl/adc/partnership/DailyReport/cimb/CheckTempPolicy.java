/*
 * Works out which application stages a temp policy had reached by a given date. The constructor
 * opens the application, bank movement, cancellation and submit-payment files and puts the submit
 * file on index 1. checkTempPolicyStateAtDate reads the matching records, picks the submit, issue
 * and cancel dates, and builds the state string. closeFile releases the four files.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * <pre>
 * checkTempPolicyStateAtDate
 * */

public class CheckTempPolicy {
	private static String CIMB=BankAssure.CIMB;
	/**
	 * State tokens are appended to the result with no separators, and the same tokens serve as
	 * replaceAll patterns.
	 */
	public String SUBMIT = "submit" ,PENDING = "pending" ,ISSUE = "issue" ,CANCEL = "cancel" ,WITHDRAW = "withdraw";
	private Mrecord nbappFile,bmoveFile,cancelFile,dsubFile;
	public CheckTempPolicy () throws Exception {
		nbappFile=CFile.opens("nbapplication@cimb");
		bmoveFile=CFile.opens("bankmovement@adc");
		cancelFile=CFile.opens("cancel804@cunderwrite");
		dsubFile=CFile.opens("pay_dsubmit@cimb");
		dsubFile.start(1);
	}
	
	public void closeFile() {
		nbappFile.close();
		bmoveFile.close();
		cancelFile.close();
		dsubFile.close();
	}
	
	public String formatDate(String dd) {
		// Only strings whose trimmed length is 8 are formatted with DateInfo mode 1; all others
		// come back unchanged.
		if (dd.trim().length()!=8) return dd;
		return DateInfo.formatDate(1,dd);
	}
	
	public boolean checkTempPolicyNoSubmitException(String app) {
		if ("UI062169|UI062167".indexOf(app)>=0)
			return true;
		else return false;
	}
	
	/*********************************************
	 *  for check state Temp policy at requestDate
	 *  return the states concatenated without separator:
	 *  SUBMIT,PENDING,ISSUE,CANCEL,WITHDRAW
	 ******************************************/
	public String checkTempPolicyStateAtDate(String inTempPolicyNo,String requestDate,boolean inAllIssue) throws Exception {
		String policyDate = requestDate.substring(0,4)+"01"+"01";
		String state = "" ,nbAppDate = "" ,issueDate = "" ,moveCancelDate = "" ,cancelDate = "" ,payDate="";
		// A missing application or submit record gives an empty result. A missing movement record
		// also gives an empty result when inAllIssue is set; otherwise it is reset with
		// BF.initRecord, as is a missing cancel record.
		if (!nbappFile.equal(inTempPolicyNo)) return "";
		if (inAllIssue) {
			if(!bmoveFile.equal(CIMB+inTempPolicyNo)) return "";
		} else if(!bmoveFile.equal(CIMB+inTempPolicyNo))BF.initRecord(bmoveFile);
		
		if (!dsubFile.equal(inTempPolicyNo)) return "";
		if (!cancelFile.equal(inTempPolicyNo)) BF.initRecord(cancelFile);
		
		// This applies to applications recorded at the CIMB branch code with plan GI22 or GI26 or
		// a listed temp number. For them, a non-zero movement submitApp replaces sysDate in the
		// loaded submit record, and that value is read back just below.
		if (nbappFile.get("recorderBranch").compareTo(BankAssure.codeOfBranch(BankAssure.CIMB))==0) {
			System.out.println("temp:"+inTempPolicyNo+" to change submit");
			//exception for planCode = "GI22" || "GI26" || inTempPolicyNo in (UI062169|UI062167); 
			if (nbappFile.get("planCode").compareTo("GI22")==0 ||nbappFile.get("planCode").compareTo("GI26")==0
					|| checkTempPolicyNoSubmitException(nbappFile.get("tempPolicyNo"))) {
				System.out.println("- pass planCode GI22 || GI26");
				if (bmoveFile.equal(CIMB+nbappFile.get("tempPolicyNo"))) {
					if (!M.itis(bmoveFile.get("submitApp"),'0')) {
						System.out.println("- change to "+bmoveFile.get("submitApp"));
						dsubFile.set("sysDate",bmoveFile.get("submitApp"));
					}
				}
			}
			
		}
		
		nbAppDate = dsubFile.get("sysDate");
		issueDate = bmoveFile.get("issueDate");
		if(!M.itis(issueDate,'0') && nbAppDate.compareTo(issueDate)>0) {
			// only when both submit dates are in the requested year
			if (nbAppDate.substring(0,4).compareTo(requestDate.substring(0,4))==0
					&& bmoveFile.get("submitApp").substring(0,4).compareTo(requestDate.substring(0,4))==0)
				nbAppDate = bmoveFile.get("submitApp");
		}
		
		moveCancelDate = bmoveFile.get("cancelDate");
		cancelDate = cancelFile.get("cancelDate");
		// Dates are compared as year-first strings. A cancel804 date on or before the issue date
		// is replaced with zeros.
		if(issueDate.compareTo(cancelDate)>=0) cancelDate = "00000000"; // if cancel day <= issue day don't use cancel date
		payDate = dsubFile.get("payDate");
		
		// Trace with all dates on or before requestDate: a submit gives "submitpending", an issue
		// turns it into "submitissue", and a movement cancel on or after the issue makes
		// "submitissuecancel".
		if (nbAppDate.compareTo(requestDate)<=0) state += SUBMIT+PENDING;
		
		if(!M.itis(issueDate,'0') && nbAppDate.compareTo(issueDate)>0) {
			// if submit date > issue date => change submit,pending to None
			state = state.replaceAll(SUBMIT,"").replaceAll(PENDING,"");
		}
		
		if (!M.itis(issueDate,'0') && issueDate.compareTo(requestDate)<=0) {
			state = state.replaceAll(PENDING,"");
			state+= ISSUE;
		}
		
		if (!M.itis(moveCancelDate,'0') && moveCancelDate.compareTo(requestDate)<=0) {
			// cancelled after issue counts as cancel, cancelled without issue as withdraw
			state = state.replaceAll(PENDING,"");
			if (!M.itis(issueDate,'0') && issueDate.compareTo(moveCancelDate)<=0) state+= CANCEL;
			else if (M.itis(issueDate,'0')) {
				state = state.replaceAll(ISSUE,"");
				state += WITHDRAW;
			}
		}
		
		// A cancel804 cancel on or after the pay date removes pending, issue and cancel and adds
		// withdraw.
		if (!M.itis(cancelDate,'0') && cancelDate.compareTo(requestDate)<=0) {
			if (cancelDate.compareTo(payDate)>=0) {
				state = state.replaceAll(PENDING,"").replaceAll(ISSUE,"").replaceAll(CANCEL,"");
				state += WITHDRAW;
			}
		}
		
		return state;
	}

}
