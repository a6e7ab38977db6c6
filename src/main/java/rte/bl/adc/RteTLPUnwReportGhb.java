/*
 * Builds a list of report rows, each a 33-string array, for loan-linked insurance cases of the GHB
 * bank code. searchData reads two sources in turn. Pending approve-loan lot records each give one
 * row with a fixed waiting status. Bank-movement records give a row only when their new-business
 * application belongs to the GHB branch and has an underwriting application; for these, getDetail
 * fills the row, a status is chosen from the cancel date, the issue date or the job history, and
 * saveDetail appends it. The instance fields hold the row being built, so getDetail must run
 * before saveDetail.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportGhb {
    /**
     * Constructing the class runs the report; any exception is printed with its stack trace and
     * message instead of being rethrown.
     */
    public static void main (String args[]) {
    	try {
    		new RteTLPUnwReportGhb();    		
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    		System.out.println("Error RteTLPUnwReportGHB.java : "+e.getMessage());
    	}
    }

    
    /**
     * Runs the report for one fixed date and prints how many rows it produced; its rows are dropped
     * after, so that a search on the new instance lists its own dates alone.
     */
    RteTLPUnwReportGhb() throws Exception { 	    	

			// Search dates are compared as plain strings with the stored cancelDate and issueDate
			// values, so they must be in the same form as those fields; only the first one is also
			// converted into dataDate.
			String arTest[] = {"25610307"};							    	             
		     ArrayList<String []> l1 = searchData(arTest);	
		  System.out.println("~ Done : "+l1.size());		
		  arrLtGetCase.clear();

    }
    
    /**
     * The user passed to every lookup below.
     */
    private UserInfo   user  = UserInfo.getInstance();
    /**
     * searchData appends to this list without clearing it and returns this same object, so
     * clearing the field also empties any list a caller got back.
     */
    ArrayList<String []> arrLtGetCase = new ArrayList<String []>();
    /**
     * Fields of the current row, shared by searchData, getDetail and saveDetail; each source loop
     * resets all of them at the start of every record.
     */
    String dataDate,planCode,proTypeCode,firstName,lastName,birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,
    		sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,
    		submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType;
    
    /**
     * Returns the shared row list after adding lot rows first and then bank-movement rows;
     * searchDate must hold at least one element or reading index 0 throws.
     */
    public ArrayList<String []>  searchData (String []searchDate) throws Exception {
    	String bankCode = BankAssure.GHB;
    	
    	System.out.println("BankCode = _________________________________"+bankCode);
    	dataDate = DateInfo.toAD(searchDate[0]);
    	// Only lot records whose status is "N" are read.
    	XTempList lotFile = new SelectApproveloanAdc().selectByStatus(bankCode,"N");
    	/*** lotfile ***/
    	for (boolean ok = lotFile.first(); ok; ok = lotFile.next()) {
        	// Defaults for a row: zero dates are "00000000", amounts "0.00", terms "00", and every
        	// row carries "Mail" in acceptPolicyBy.
        	planCode = "";      proTypeCode = "GHB";            firstName = "";           lastName = "";             birthDate = "00000000";    gender = "";            age = "";                 idNo = "";
        	creditNo = ""; 		ia = "0.00";                    iaSp = "0.00";          	  totalPrem = "0.00";        sumAssure = "0.00";        insureTime = "00";      loanTime = "00";          tempPolicyNo = "00000000";
        	policyNo = "00000000";  effectiveDate = "00000000";     status = "";              statusDate = "00000000";   reqDate = "00000000";      receiveDate = "00000000";   submitAppDate = "00000000";
        	issueDate = "00000000"; loanApproveDate = "00000000";   sellerBranch = "";        sellerCode = "";           sellerName = "";           acceptPolicyBy = "Mail";    byUnw = "";
        	unwName = "";           appType = "";
    		planCode = lotFile.get("planCode");
    		firstName = lotFile.get("firstName");
    		lastName = lotFile.get("lastName");
    		if(!M.itis(lotFile.get("birthDate"), '0')){
    		}
    		birthDate = DateInfo.toAD(lotFile.get("birthDate"));
    		// Any sex value other than exactly "M", blank included, maps to FEMALE.
    		gender = lotFile.get("sex").compareTo("M") == 0 ? "MALE" : "FEMALE";
    		age = lotFile.get("age");
    		// A blank ID number falls back to the passport number.
    		if(lotFile.get("idNo").trim().length() != 0){
    			idNo = lotFile.get("idNo");
    		}else{
    			idNo = lotFile.get("passportNo");
    		}
    		// Multiplying by "1" keeps the amount; the third argument is the scale, 2 for money
    		// here and 0 for the terms below.
    		totalPrem = M.multiply(lotFile.get("premium"),"1",2);
    		sumAssure = M.multiply(lotFile.get("sum"),"1",2);
    		creditNo = lotFile.get("loanContractNo");
    		ia = M.multiply(lotFile.get("net"),"1",2);
    		iaSp = M.multiply(lotFile.get("totalSaAmount"),"1",2);
    		insureTime = M.multiply(lotFile.get("insuranceTerm"), "1", 0);
    		// The loan term is divided by 12 at scale 0, e.g. 360 gives 30.
    		loanTime = M.divide(lotFile.get("loanTerm"),"12",0);
			if(!M.itis(lotFile.get("insEffDate"), '0')){
				effectiveDate = DateInfo.toAD(lotFile.get("insEffDate"));
			}    					    						
			// Every lot row gets this one fixed status text.
			status = M.stou("รอคำขอ/รอเบี้ย");
			// The status date comes from the log's sysDate when a log exists for the lot;
			// otherwise it stays "00000000".
			ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user,bankCode,lotFile.get("lotID"));
			if(loanlogFile != null){
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			}
			if(!M.itis(lotFile.get("notifyDate"), '0')){
				loanApproveDate = DateInfo.toAD(lotFile.get("notifyDate"));
			}
			// The branch code is set to length 5, the same width getDetail takes for bank-movement
			// rows.
			sellerBranch = M.setlen(lotFile.get("branchCode").trim(), 5);
			sellerCode = lotFile.get("salesCode").trim();
			sellerName = lotFile.get("salesName").trim();
			// A blank source date ends as the zero placeholder, whatever the conversion above
			// produced.
			if(lotFile.get("birthDate").trim().length() == 0){
				birthDate = "00000000";
			}
			if(lotFile.get("insEffDate").trim().length() == 0){
				effectiveDate = "00000000";
			}
			if(lotFile.get("notifyDate").trim().length() == 0){
				loanApproveDate = "00000000";
			}
			// Column order must match saveDetail, since both sources feed the same list.
			arrLtGetCase.add(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType});
    	}
      
      /*** bmTempFile ***/      	   
      XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
    	// walks every record for the bank code, whatever its issueDate holds
    	for (boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
    		System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
        	planCode = "";          proTypeCode = "GHB";            firstName = "";           lastName = "";             birthDate = "00000000";    gender = "";                  age = "";                 idNo = "";
        	creditNo = ""; 		      ia = "0.00";                    iaSp = "0.00";          	  totalPrem = "0.00";        sumAssure = "0.00";        insureTime = "00";            loanTime = "00";          tempPolicyNo = "00000000";
        	policyNo = "00000000";  effectiveDate = "00000000";     status = "";              statusDate = "00000000";   reqDate = "00000000";      receiveDate = "00000000";     submitAppDate = "00000000";
        	issueDate = "00000000"; loanApproveDate = "00000000";   sellerBranch = "";        sellerCode = "";           sellerName = "";           acceptPolicyBy = "Mail";      byUnw = "";
        	unwName = "";           appType = "";

			System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
		  // The application is found by temporary policy number; a missing one, or one owned by
		  // another branch, adds no row.
		  Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			if (nbFile != null && nbFile.get("caseOwnerBranch").compareTo(BankAssure.TLBRANCH_GHB) == 0) {

		  // The underwriting application is keyed by the yymm and applicationNo of the
		  // new-business record; when it is missing, no row is added.
		  Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
  	  if (apFile != null) {
					System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");	
					System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");	
					// getDetail overwrites the defaults with looked-up values, so it has to run
					// before any status is chosen.
					getDetail(bmmFile,apFile,nbFile);
					/* 1.cancelDate : ยกเลิก */
			if(!M.itis(bmmFile.get("cancelDate"), '0')){
					RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
					// When no refuse record exists, a fresh blank one is used, so the status reads
					// below work on an empty record.
					Record refuFile = RefuseRecord.getRecord(refuFileBean==null ? RefuseBean.newInstance() : refuFileBean);
					boolean chk = false;
					// A row is added only when the cancel date equals one of the search dates, and
					// the break after saving keeps it to one row per record even with repeated
					// search dates.
					for (int j=0;j<searchDate.length;j++) {
						System.out.println("searchDate = "+searchDate[j]);
						if(bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0){
							chk = true;
							// Application status C gives one label, A, B or Z another; for O the
							// label depends on whether the refuse status is S, Q or P. Any other
							// status with a matching date adds no row.
							if(apFile.get("status").compareTo("C") == 0) {
								System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
								status = M.stou("ยกเลิกรับประกัน");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
								break;
							}
							if(apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0
									|| apFile.get("status").compareTo("Z") == 0){
								status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
								break;
							}
							if(apFile.get("status").compareTo("O") == 0){
								if(refuFile.get("status").trim().compareTo("S") != 0 
										&& refuFile.get("status").trim().compareTo("Q") != 0 
										&& refuFile.get("status").trim().compareTo("P") != 0) {
									System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
									break;
								}else{
									status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
									break;
								}
							}
						}
					}	/*end loop check date*/
				
			}else if(!M.itis(bmmFile.get("issueDate"), '0') && !M.itis(nbFile.get("policyNo"), '0')){
					boolean chk = false;
					for (int j=0;j<searchDate.length;j++) {
						System.out.println("searchDate = "+searchDate[j]);
						// Like the cancel case, a single row is added on the first search date
						// equal to the issue date.
						if(bmmFile.get("issueDate").compareTo(searchDate[j]) == 0){	
							chk = true;
							status = M.stou("อนุมัติออกกรมธรรม์");
							statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
							saveDetail();
							break;
						 }
					}	/*end loop check date*/
			/** 2.Memo 
			 *  3.Approve
			 *  4.Payment
			 *  5.Queue  **/ 
			}else{
				  // These flags are filled from the job history and the premium totals, then read
				  // together by the chain below.
				  boolean PREM = false, AM = false, MEMO = false, RECEIVE_DATE = false, LACK = false;
					// The unpaid flag is set when totalPrem compares greater than totalPaid; the
					// comparison is on text, so both fields need one fixed-width layout to order
					// like numbers.
					if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0){
						System.out.println("totalPrem"+apFile.get("totalPrem"));
						System.out.println("totalPaid"+apFile.get("totalPaid"));
						System.out.println("____________________________________");		
						LACK = true;
					}
					String statMEMO = "", statAM = "";
					 // Jobs are scanned in list order, so when several match, the later job
					 // overwrites statMEMO and statAM.
					 XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
					 for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {
						 /* ดูประวัติการส่ง Memo */
						 	if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
						 			|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
						 			|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0) {
						 		MEMO = true;
						 			// RECEIVE_DATE is set when a memo job has an all-zero
						 			// psReceiveDate, and that job's send date is then used
						 			// instead.
						 			if(M.itis(jbFile.get("psReceiveDate"), '0')) {
						 				RECEIVE_DATE = true;
						 					statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
						 			}else{
						 					statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
						 			}
						 	}
						 	if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
						 		AM = true;		
						 				statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
						 	}	
						 	if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
						 		PREM = true;				
						 	}	
					 }
					 // The order of the branches matters. For example, MEMO with RECEIVE_DATE plus
					 // AM, PREM and LACK gives the first label, while AM and PREM without
					 // RECEIVE_DATE or LACK fall to the second branch.
					 if(MEMO && RECEIVE_DATE){
						 if(AM && PREM && LACK){
								status = M.stou("Memo (ชำระเบี้ยขาด)");
							    statusDate = statMEMO;
							    saveDetail();
						 }else{
							 status = "Memo";
							    statusDate = statMEMO;
							    saveDetail();
						 }
					 }else if(AM && PREM && !RECEIVE_DATE && !LACK){
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							    statusDate = DateInfo.toAD(apFile.get("sysDate"));
							    saveDetail();
					 }else if(AM && PREM && LACK){
								status = M.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
							    saveDetail();
					 }else if(AM && !PREM){
						 	// Both labels use the primary-approve date; only the submitApp value
						 	// decides between them.
						 	if(M.itis(bmmFile.get("submitApp"), '0')){
								status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								statusDate = statAM;
								saveDetail();
						 	}else if(!M.itis(bmmFile.get("submitApp"), '0')){
								status = M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate = statAM;
								saveDetail();
							}
					 }else if(MEMO && !RECEIVE_DATE){
						 	status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
						 	statusDate = statMEMO;
						 	saveDetail();
					 }else{
							// The fallback status is dated from the bank-movement queue date.
							status = M.stou("อยู่ระหว่างพิจารณา");
							statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail();
					 }
			} //end else			
      }
		} /** end if **/
    } /*end for bmmFile*/	
    		// This is the field itself, not a copy.
    		return arrLtGetCase;
    }
    
    /**
     * Fills the current row from several lookups. Each lookup that returns null leaves the
     * defaults or the earlier values in place, and blank dates are turned into the zero
     * placeholder at the end.
     */
    public void getDetail(XTempList bmmFile, Record apFile, Record nbFile) throws Exception {
    		if(!M.itis(bmmFile.get("receiveDate"), '0')){
    			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
    		}else{
    			receiveDate = "00000000";
    		}
    		System.out.println("ReceiveDate = "+receiveDate);
    		// Non-zero submitApp gives Application; otherwise a non-zero faxApp gives Fax;
    		// otherwise the text is "False".
    		if(!M.itis(bmmFile.get("submitApp"), '0')){ /** App */
    			appType = "Application";
    		}else if(M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0')){ /** FAX */
    			appType = "Fax";
    		}else{
    			appType = "False";
    		}
    		System.out.println("AppType = "+appType);
    		// A blank attachment marks NB&ISSUW as the underwriter group; any attachment marks
    		// HQ-UW.
    		byUnw = apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW";
    		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
    		if(empFile  !=  null){
    			unwName = empFile.get("firstName");
    		}
    		if(!M.itis(apFile.get("policyDate"), '0')){
    			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
    		}
    		// The rider sum, looked up with a fixed rider code, replaces sumAssure when found.
    		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"),M.stou("ชว  "));
    		if(nbrFile != null){
    			sumAssure  = M.multiply(nbrFile.get("sum"),"1",2);
    		}
    		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
    		if(disFile != null){
    			// substring(4, 9) takes five characters and throws if parentStrID is shorter than
    			// nine; the employee ID loses its first three characters and is set to length 8.
    			sellerBranch = disFile.get("parentStrID").substring(4, 9);
    			sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8);
    			sellerName = disFile.get("firstName").trim()+" "+disFile.get("lastName").trim();
    		}
    		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
    		if(insFile != null){
    			// The first name carries the abbreviation of the title in front of it.
    			firstName = Prename.getAbb(insFile.get("preName")) +insFile.get("firstName");
    			lastName = insFile.get("lastName");
    			if(!M.itis(insFile.get("birthDate"), '0')){
    				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
    			}
    			// A sex other than M or F leaves gender at its previous value, which is "" after a
    			// reset.
    			if(insFile.get("sex").compareTo("M") == 0){
    				gender = "MALE";
    			}else if(insFile.get("sex").compareTo("F") == 0){
    				gender = "FEMALE";
    			}
    			age = insFile.get("age");
    			idNo = insFile.get("idNo");
    		}	
    		String month = nbFile.get("yymm");
 			planCode = nbFile.get("planCode");
 			tempPolicyNo = nbFile.get("tempPolicyNo");
 		if(!M.itis(nbFile.get("policyNo"), '0')){
 			policyNo = nbFile.get("policyNo");
 		}
 		if(!M.itis(nbFile.get("effectiveDate"), '0')){
 			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
 		}
 			totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);

			AppYYYYMMBean appYMFile = null;
			// A yymm of "7777" selects the "777777" key; otherwise "25" is put in front, e.g.
			// "6103" becomes "256103". In both cases the application number gets "000" in front.
			if(month.compareTo("7777") == 0){
				appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
			}else{
				appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
			}
		  if(appYMFile != null){
				insureTime= M.multiply(appYMFile.getPeriod(), "1", 0);
				loanTime= M.multiply(appYMFile.getLoan_term(), "1", 0);//ระยะเวลาเงินกู้
				ia = M.multiply(appYMFile.getLoanAmount(),"1",2);
				if(ia.trim().length() != 0){
					// iaSp is the loan amount plus the total premium, e.g. 1000000 plus 25000.50
					// gives 1025000.50.
					iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(),nbFile.get("totalPremium")),"1",2);
				}
				if(!M.itis(appYMFile.getReqDate(), '0')){
					reqDate = DateInfo.toAD(appYMFile.getReqDate());
				}
				if(!M.itis(appYMFile.getLoanApproveDate(), '0')){//loanApproveDate
					loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
				}
	  	 }				
		  System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		  System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		  // The "777777" key is tried first whatever the yymm, then the "25"+yymm key; if neither
		  // matches, creditNo keeps its value.
		  Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"), idNo);
		  if(adtFile != null){
			  creditNo = adtFile.get("loanAcc1");
		  }else{
			  adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"), idNo);
			  if(adtFile != null){
				  creditNo = adtFile.get("loanAcc1");
			  }
		  }
			 // The issue date comes from the policy-issue record for the application's policy
			 // number, when one exists with a non-zero date.
			 PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
			 if(poissueFile != null){
				 if(!M.itis(poissueFile.getIssueDate(), '0')){
					 issueDate = DateInfo.toAD(poissueFile.getIssueDate());
				 }
			 }
			 // From here on, each blank date field is replaced by the zero placeholder.
			 if(birthDate.trim().length() == 0){
					birthDate = "00000000";
			 }
			 if(effectiveDate.trim().length() == 0){
					effectiveDate = "00000000";
			 }
			 if(reqDate.trim().length() == 0){
					reqDate = "00000000";
			 }
			 if(receiveDate.trim().length() == 0){
					receiveDate = "00000000";
			 }
			 if(submitAppDate.trim().length() == 0){
					submitAppDate = "00000000";
			 }
			 if(issueDate.trim().length() == 0){
					issueDate = "00000000";
			 }
			 if(loanApproveDate.trim().length() == 0){
					loanApproveDate = "00000000";
			 }
    }
    
    /**
     * Appends a new array of the current field values; strings are immutable, so later resets do
     * not change rows already saved. First and last names are trimmed.
     */
    public void saveDetail() throws Exception {
      	arrLtGetCase.add(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType});

    } 
    
}
