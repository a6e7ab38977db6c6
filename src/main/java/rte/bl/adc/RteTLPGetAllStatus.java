/*
 * Works out a status text and a matching date for a temporary policy number and bank code by
 * reading a chain of records. For numbers not starting with "VL" it first scans approve-loan rows,
 * then numbers of at most eight trimmed characters go on to look up the bank movement, the
 * new-business application and the underwriting application in turn, returning early when any of
 * them is missing. The cancel date then chooses between a path driven by underwriting job flags
 * and a path driven by the application's status code. Every lookup goes through the shared
 * data-access fields and passes the same user field.
 */
package rte.bl.adc;

import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.CertBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.Data;
import utility.underwrite.ProcessID;

public class RteTLPGetAllStatus {
	private UserInfo user;
	/**
	 * Built once per instance and reused by every call, so one object can serve repeated searches.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private MortgageData MortData = new MortgageData();	

	public RteTLPGetAllStatus() throws Exception {
	}

	/**
	 * Runs a single search and prints only the status element; main uses it as the command-line
	 * entry.
	 */
	public RteTLPGetAllStatus(String tempPolicyNo,String bankCode) throws Exception {
		String status;
		status = searchStatus(tempPolicyNo,bankCode);
		System.out.println("Result ="+status);
	} 
	/**
	 * Keeps only the first element of the pair and drops the date; the empty string is returned
	 * only if that array is null.
	 */
	public String searchStatus(String tempPolicyNo,String bankCode) throws Exception {
		String status;
		String[] arrayStatus = searchStatusWithDate(tempPolicyNo,bankCode);
		status = "";
		if(arrayStatus != null)
			status = arrayStatus[0];
			 
		return status;
	}
	/**
	 * Always returns a two-element array of status then date; when no rule below applies, the
	 * starting values come back unchanged.
	 */
	public String[] searchStatusWithDate(String tempPolicyNo,String bankCode) throws Exception {
		System.out.println("TempPolicyNo:"+tempPolicyNo);
		System.out.println("bankCode:"+bankCode);
		String status = M.stou("Default");
		String statusDate = "00000000";
		
		XTempList loanFileX;
		// Among rows with status "N", the last one whose log lookup finds a bean supplies the date
		// through its sysDate, while any "N" row sets the status.
		if(!tempPolicyNo.startsWith("VL")){
				loanFileX = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, tempPolicyNo);
				boolean aok = loanFileX.first();
				while(aok){
					if(loanFileX.get("status").compareTo("N")==0){
						status = M.stou("\u0e23\u0e2d\u0e04\u0e33\u0e02\u0e2d/\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22");
						ApproveloanlogBean logBean = AdcCenter.getApproveloanlog(user,loanFileX.get("bankCode"),loanFileX.get("lotID"));
						if(logBean!=null){
							statusDate = loanFileX.get("sysDate");
						}
					}
					aok = loanFileX.next();
				}
			}
			// This test sits outside the "VL" block, so any number longer than eight characters
			// after trimming ends here, "VL" or not; a twelve-character contract number never
			// reaches the bank movement lookup.
			if(tempPolicyNo.trim().length() > 8 ){
				return new String[]{status,statusDate};
			}
			boolean LACK,AM,PREM,MEMO,RECEIVE_DATE;			
			BankmovementBean bmmBean;
			NbapplicationBean nbBean;
			ApplnYYMMBean appBean;
			String processNo;
			
			// Each lookup is keyed by fields of the previous bean, so the order cannot change; a
			// missing application or underwriting record replaces any date from the loan scan with
			// the zero placeholder.
			bmmBean=AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,tempPolicyNo);
			if(bmmBean==null){
				return new String[]{status,statusDate};
			}
			nbBean=CbranchCenter.getNbapplicationByTempPolicyNo(user,bmmBean.getTempPolicyNo());
			if(nbBean==null){
				return new String[]{status,"00000000"};
			}
			appBean=CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
			if(appBean==null){
				return new String[]{status,"00000000"};
			}
			// The cancel-date test splits in-progress and issued cases (this branch) from
			// cancelled or refused cases (the else branch).
			if(M.itis(bmmBean.getCancelDate(),'0')){
				if(M.itis(bmmBean.getIssueDate(),'0') || M.itis(nbBean.getPolicyNo(),'0')){
					LACK = false; AM = false; PREM = false; MEMO = false; RECEIVE_DATE = false;
					// For example, total premium 1000 against 800 paid sets LACK.
					if(appBean.getTotalPrem().compareTo(appBean.getTotalPaid())>0) LACK = true;
					// Flags are OR-ed over every job row, so row order does not matter;
					// RECEIVE_DATE can only be set by a memo-type row.
					XTempList jobFileX = new SelectJobYYMMCunderwrite().selectByApplicationNo (nbBean.getYymm(),nbBean.getApplicationNo());
					boolean jok = jobFileX.first();
					while(jok){
						processNo = jobFileX.get("processNo");
						if(processNo.compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 ||
						   processNo.compareTo(ProcessID.INFORM)==0 ||
						   processNo.compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
							MEMO = true;
							if(M.itis(jobFileX.get("psReceiveDate"),'0')) RECEIVE_DATE = true;
						}
						if(processNo.compareTo(ProcessID.PRIMARY_APPROVE) == 0) AM = true;
						if(processNo.compareTo(ProcessID.GET_PREMIUM) == 0) PREM= true;
						jok = jobFileX.next();
					}
					// the first matching state decides the result
					if(MEMO && RECEIVE_DATE){
						if(AM && PREM && LACK){
							status = M.stou("Memo (\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e02\u0e32\u0e14)");
							statusDate = jobFileX.get("sendDate");	
						}else{
							status = "Memo";
							statusDate = jobFileX.get("sendDate");
						}
					}else if(AM && PREM && !RECEIVE_DATE && !LACK){
						status = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e41\u0e25\u0e49\u0e27 \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");
						statusDate = jobFileX.get("sendDate");
					}else if(AM && PREM && LACK){
						status = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22\u0e02\u0e32\u0e14");
						statusDate = jobFileX.get("sendDate");	
					}else if(AM && !PREM){
						if (M.itis(bmmBean.getSubmitApp(),'0')) {
							status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e04\u0e33\u0e02\u0e2d\u0e40\u0e1a\u0e37\u0e49\u0e2d\u0e07\u0e15\u0e49\u0e19\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22");
							statusDate = jobFileX.get("sendDate");
						}else if (!M.itis(bmmBean.getSubmitApp(),'0')) {
							status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e04\u0e33\u0e02\u0e2d\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22");
							statusDate = jobFileX.get("sendDate");
						}
					}else if(MEMO && !RECEIVE_DATE){
						status = M.stou("\u0e23\u0e31\u0e1a Memo \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");
						statusDate = jobFileX.get("sendDate");
					}else{
						status = M.stou("\u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");
						statusDate = jobFileX.get("sendDate");
					}
				}else{
					status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e2d\u0e2d\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c");
					statusDate = bmmBean.getIssueDate();
				}
			}else{
				// The status codes are tested by separate ifs rather than else-if; any code not
				// listed keeps the default status and date.
				if (appBean.getStatus().compareTo("C")==0){ 
					System.out.println("MACK status C = "+appBean.getStatus() +" tempNo:"+bmmBean.getTempPolicyNo());
					status = M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
					statusDate = bmmBean.getCancelDate();
				}
				if (appBean.getStatus().compareTo("A")==0 || appBean.getStatus().compareTo("B")==0 ||
					appBean.getStatus().compareTo("Z")==0){
					status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
					statusDate = bmmBean.getCancelDate();
				}
				if (appBean.getStatus().compareTo("O")==0){
					RefuseBean refuBean;
					// When the refuse record is missing, the current status is returned with the
					// zero placeholder date.
					refuBean = CunderwriteCenter.getRefuseByReferenceNo(user,nbBean.getApplicationNo());
					if(refuBean==null){
						return new String[]{status,"00000000"};
					}
					// Refuse status S, Q or P gives the same result as codes A, B and Z; any other
					// refuse status gives the same result as code C.
					if (refuBean.getStatus().trim().compareTo("S")==0 ||
						refuBean.getStatus().trim().compareTo("Q")==0 || refuBean.getStatus().trim().compareTo("P")==0){
						status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
						statusDate = bmmBean.getCancelDate();
					}
					else{
						System.out.println("MACK status refuse = "+refuBean.getStatus() +" tempNo:"+bmmBean.getTempPolicyNo());
						status = M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
						statusDate = bmmBean.getCancelDate();
					}					
				}
				if (appBean.getStatus().compareTo("M")==0){
					// Every entry of the status table that starts with the certificate's status
					// code overwrites the result, so the last match wins; the status is the entry
					// text from index 4 onward and the date is the certificate's first status
					// date.
					CertBean certBean = MortData.getCertByCertNo(user,nbBean.getPlanCode(),nbBean.getPolicyNo());
					new Data();
					String[] statCertArr = Data.getStatCer();
					for(int i = 0;i<statCertArr.length;i++){
						String st = statCertArr[i];
						if(st.startsWith(certBean.getStatCer())){
							status = M.stou(st.substring(4));
							statusDate = certBean.getStatDate1();
						}
					}
				}
			}
		
		return new String[]{status,statusDate};
	}

	/**
	 * Expects the temporary policy number and bank code as the two arguments; any exception,
	 * including missing arguments, prints the trace and exits with code 1.
	 */
	public static void main(String[] args) {
		try {
			new RteTLPGetAllStatus(args[0],args[1]);
			System.exit(0);
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (RteTLPGetStatus.java) : "+e.getMessage());
			System.exit(1);
		}
	}
}
