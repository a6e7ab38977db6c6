/*
 * Builds the rows of a loan-insurance status report for one bank code and returns them as a Vector
 * of 34-column String arrays. searchData first adds one row for each approve-loan record selected
 * by status "N". Then, only for the BankAssure.SGF bank code, it walks the temp policy numbers
 * from the bank movement file and reports each case as cancelled, refused, issued or still
 * pending. For each case the instance fields hold the row being built: searchData resets them,
 * getDetail fills them from the branch, underwrite and mortgage lookups, searchData sets status
 * and statusDate, and saveDetail copies them into a new row. Rows accumulate in vGetCase, so a
 * second call on the same instance returns the earlier rows as well.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cunderwrite.RefuseBean;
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
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

class RteTLPUnwReportPhaseVI {
	/**
	 * Session user passed to every data-center lookup below.
	 */
	private UserInfo user = UserInfo.getInstance();
	
	/**
	 * Result rows; each element is a String[] whose column order matches the arrays built in
	 * searchData and saveDetail, from dataDate first to tel last.
	 */
	Vector vGetCase = new Vector();
	
	/**
	 * Working fields for the row being built; both loops in searchData reset them to defaults, so
	 * a value from the previous case never carries into the next row.
	 */
	String dataDate;
	String planCode;
	String finanCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;	
	String idNo;				
	String totalPrem;				
	String sumAssure;				
	String creditNo;				
	String ia;				
	String iaSp;				
	String balloonAmt;				
	String premiumCp;				
	String insureTime;				
	String loanTime;				
	String tempPolicyNo;				
	String policyNo;				
	String effectiveDate;				
	String status;				
	String statusDate;				
	String reqDate;				
	String receiveDate;				
	String submitAppDate;				
	String issueDate;				
	String loanApproveDate;				
	String sellerBranch;				
	String sellerCode;				
	String sellerName;				
	String acceptPolicyBy;				
	String byUnw;				
	String unwName;
	String appType;
	String tel;				
	
	
	/**
	 * searchDate holds dates in the same form as the raw cancelDate and issueDate fields, since
	 * they are compared as strings; at least one element is required because searchDate[0] is read
	 * first.
	 */
	public Vector searchData(String[] searchDate,String bankCode) throws Exception{
		System.out.println("BankCode = _________________________________"+bankCode);
		// Written unchanged into the first column of every row, including rows whose case matched
		// a later search date.
		this.dataDate = DateInfo.toAD(searchDate[0]);
		Vector vTempNo = new Vector();
		
		// Loan rows come from approve-loan records of this bank selected with status "N"; unlike
		// the temp-policy rows they are not filtered by the search dates.
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(bankCode,"N");
		for(boolean ok=loanFile.first();ok;ok=loanFile.next()){
			this.planCode = "";
			this.finanCode = "";
			this.proTypeCode = "SGF";
			this.firstName = "";
			this.lastName = "";
			this.birthDate = "00000000";
			this.gender = "";
			this.age = "";
			this.idNo = "";
			this.totalPrem = "0.00";
			this.sumAssure = "0.00";
			this.creditNo = "";
			this.ia = "0.00";
			this.iaSp = "0.00";
			this.balloonAmt = "0.00";
			this.premiumCp = "0.00";//no condition
			this.insureTime = "00";
			this.loanTime = "00";
			this.tempPolicyNo = "00000000";
			this.policyNo = "00000000";
			this.effectiveDate = "00000000";
			this.status = "";
			this.statusDate = "00000000";
			this.reqDate = "00000000";
			this.receiveDate = "00000000";
			this.submitAppDate = "00000000";
			this.issueDate = "00000000";
			this.loanApproveDate = "00000000";
			this.sellerBranch = "";
			this.sellerCode = "";
			this.sellerName = "";
			this.acceptPolicyBy = "Mail";
			this.byUnw = "";
			this.unwName = "";
			this.appType = "";
			this.tel = "";
			
			// Loan record values now overwrite the defaults; anything not set below keeps its
			// default, so tempPolicyNo and policyNo stay "00000000" in these rows.
			this.planCode = loanFile.get("planCode");
			this.firstName = loanFile.get("firstName");
			this.lastName = loanFile.get("lastName");
			if(!M.itis(loanFile.get("birthDate"),'0')){}
			this.birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			// Any sex value other than "M", including blank, yields FEMALE here, whereas getDetail
			// leaves gender unchanged for values other than M and F.
			this.gender = (loanFile.get("sex").compareTo("M") == 0)?"MALE":"FEMALE";
			this.age = loanFile.get("age");
			// A blank ID number falls back to the passport number.
			if(loanFile.get("idNo").trim().length() != 0){
				this.idNo = loanFile.get("idNo");
			}else{
				this.idNo = loanFile.get("passportNo");
			}
			// Money columns go through M.multiply with factor 1 and scale 2; term columns use
			// scale 0, and only the insurance term uses factor 12.
			this.totalPrem = M.multiply(loanFile.get("premium"),"1",2);
			this.sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
			this.creditNo = loanFile.get("loanContractNo");
			this.ia = M.multiply(loanFile.get("net"),"1",2);
			this.iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2);
			this.insureTime = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
			this.loanTime = M.multiply(loanFile.get("loanTerm"),"1",0);
			// The effective date is derived by BankAssure.calEffDate from the plan and the
			// approved, first-due and notify dates, and converted to AD only when M.itis does not
			// report it as all '0'.
			this.effectiveDate = BankAssure.calEffDate(this.planCode,loanFile.get("approvedDate"),loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate"));
			if(!M.itis(this.effectiveDate,'0')){
				this.effectiveDate = DateInfo.toAD(this.effectiveDate);
			}
			this.status = M.stou("รอคำขอ/รอเบี้ย");
			// statusDate comes from the approve-loan log of this lot when one exists; otherwise it
			// stays "00000000".
			ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user,bankCode,loanFile.get("lotID"));
			if(loanlogFile != null){
				this.statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			}
			if(!M.itis(loanFile.get("notifyDate"),'0')){
				this.loanApproveDate = DateInfo.toAD(loanFile.get("notifyDate"));
			}
			this.sellerBranch = M.setlen(loanFile.get("branchCode").trim(),5);
			this.sellerCode = loanFile.get("salesCode").trim();
			this.sellerName = loanFile.get("salesName").trim();
			
			// The mobile phone from the loan address becomes the tel column when an address row is
			// found.
			ApproveloanaddressBean loanAddFile = new AdcCenter().getApproveloanaddressByLoanID(user,bankCode, loanFile.get("loanID"));
			if(loanAddFile != null){
				this.tel = loanAddFile.getMobilePhone();
			}
			// Blank date results are set back to "00000000", so a blank date reads the same as an
			// unset one.
			if(this.birthDate.trim().length() == 0){
				this.birthDate = "00000000";
			}
			if(this.effectiveDate.trim().length() == 0){
				this.effectiveDate = "00000000";
			}
			if(this.loanApproveDate.trim().length() == 0){
				this.loanApproveDate = "00000000";
			}
			
			
			vGetCase.addElement(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType,tel});
		}
		
		
		// Only this bank code reads the bank movement file; for any other bank vTempNo stays empty
		// and the second loop adds nothing.
		if(bankCode.compareTo(BankAssure.SGF)==0){
		XTempList bmmFileTmp = new SelectBankmovementAdc().selectByBankCode(bankCode);
		for(boolean ok = bmmFileTmp.first();ok;ok=bmmFileTmp.next()){
	    	// Collection stops at the first row whose issueDate sorts before "00000000" by M.cmps;
	    	// rows after it are not read.
	    	if(M.cmps(bmmFileTmp.get("issueDate"),"00000000")<0){
	    		break;
	    	}else{
	    		vTempNo.add(bmmFileTmp.get("tempPolicyNo"));
	    	}
		}//end for bmmFileTmp
		}
		System.out.println("_______________________________________________________________");
		System.out.println("vTempNo.size() = "+vTempNo.size());
		for(int i=0;i<vTempNo.size();i++){
			this.planCode = "";
			this.finanCode = "";
			this.proTypeCode = "SGF";
			this.firstName = "";
			this.lastName = "";
			this.birthDate = "00000000";
			this.gender = "";
			this.age = "";
			this.idNo = "";
			this.totalPrem = "0.00";
			this.sumAssure = "0.00";
			this.creditNo = "";
			this.ia = "0.00";
			this.iaSp = "0.00";
			this.balloonAmt = "0.00";
			this.premiumCp = "0.00";//no condition
			this.insureTime = "00";
			this.loanTime = "00";
			this.tempPolicyNo = "00000000";
			this.policyNo = "00000000";
			this.effectiveDate = "00000000";
			this.status = "";
			this.statusDate = "00000000";
			this.reqDate = "00000000";
			this.receiveDate = "00000000";
			this.submitAppDate = "00000000";
			this.issueDate = "00000000";
			this.loanApproveDate = "00000000";
			this.sellerBranch = "";
			this.sellerCode = "";
			this.sellerName = "";
			this.acceptPolicyBy = "Mail";
			this.byUnw = "";
			this.unwName = "";
			this.appType = "";
			this.tel = "";
			
			
			this.tempPolicyNo = (String) vTempNo.elementAt(i);
			System.out.println("tempPolicyNo : "+tempPolicyNo);
			
			// A missing bank movement bean is replaced by a new empty instance so the Record calls
			// below still work; the branch lookup then uses that record's own tempPolicyNo.
			BankmovementBean bmmFileBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
			Record bmmFile = BankmovementRecord.getRecord((bmmFileBean == null)?BankmovementBean.newInstance():bmmFileBean);
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
			// A case adds a row only when both the branch application and its underwriting
			// application are found; otherwise it is skipped without output.
			if(nbFile != null){
				Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo"));
				if(apFile != null){
					System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
					System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
					// getDetail runs before the status is chosen, so every branch below saves a
					// row holding the looked-up details and only sets status and statusDate
					// itself.
					getDetail(bmmFile,apFile,nbFile);
			
				// A cancelDate that is not all '0' takes precedence over an issue date, so such a
				// case is reported only as cancelled or refused.
				if(!M.itis(bmmFile.get("cancelDate"),'0')){
					RefuseBean refuFile = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
					boolean chk = false;
					// The case is reported only if the raw cancelDate equals one of the search
					// dates; the first match saves one row and breaks. Underwriting statuses other
					// than C, A, B, Z and O save no row.
					for(int j=0;j<searchDate.length;j++){
						System.out.println("searchDate = "+searchDate[j]);
						if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
								chk = true;
					    		if(apFile.get("status").compareTo("C")==0){//cancel
				    				System.out.println("MACK status C = "+((refuFile == null)?"":refuFile.getStatus())+" tempNo:"+bmmFile.get("tempPolicyNo"));
					    			this.status = M.stou("ยกเลิกรับประกัน");
					    			this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
					    			saveDetail();
						    		break;
						    	}else if (apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0 ||apFile.get("status").compareTo("Z")==0){
						    		this.status = M.stou("ปฏิเสธรับประกัน");
					    			this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
					    			saveDetail();
					    			break;
						    	}else if (apFile.get("status").compareTo("O")==0){
						    		// Refuse statuses S, Q and P count as a refusal. Every other
						    		// refuse status, or none, counts as a cancel.
						    		if(refuFile != null && (refuFile.getStatus().trim().compareTo("S")==0 ||refuFile.getStatus().trim().compareTo("Q")==0||refuFile.getStatus().trim().compareTo("P")==0) ){
						    			this.status = M.stou("ปฏิเสธรับประกัน");
						    			this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
						    			saveDetail();
						    			break;
						    		}else{
						    			System.out.println("MACK status refuse = "+((refuFile == null)?"":refuFile.getStatus())+" tempNo:"+bmmFile.get("tempPolicyNo"));
							    		this.status = M.stou("ยกเลิกรับประกัน");
						    			this.statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
						    			saveDetail();
						    			break;
						    		}
						    	}
						}
						
					}
				}else if(!M.itis(bmmFile.get("issueDate"),'0') && !M.itis(nbFile.get("policyNo"),'0')){
					// Cases with both an issue date and a policy number are reported only when the
					// raw issueDate equals one of the search dates, with the issue date as
					// statusDate.
					boolean chk = false;
					for(int j=0;j<searchDate.length;j++){
						System.out.println("searchDate = "+searchDate[j]);
						if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){
								chk = true;
								//issue complete
					    		this.status = M.stou("อนุมัติออกกรมธรรม์");
					    		this.statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
				    			saveDetail();
				    			break;
					    		
						}else{
							if(chk)break;
						}
						
					}
				}else{
					
					// premium paid is less than the total premium
					boolean LACK = false;
					// LACK compares the two amounts as strings, so it is true when totalPrem sorts
					// after totalPaid; with equal-width values such as "1500.00" and "1000.00"
					// that means the paid amount is short.
					if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){
						System.out.println("totalPrem"+apFile.get("totalPrem"));
						System.out.println("totalPaid"+apFile.get("totalPaid"));
						System.out.println("____________________________________");
						LACK = true;
					}
					
					String statMEMO = "";
					String statAM = "";
					boolean AM = false;
					boolean PREM = false;
					boolean MEMO = false;
					boolean RECEIVE_DATE = false;
				
				
					// Scans every job of the application. Any of the three memo process IDs sets
					// MEMO; RECEIVE_DATE turns true once any memo job has an all-'0' psReceiveDate
					// and never turns back. statMEMO and statAM hold the dates of the last
					// matching job read, so a later job overwrites an earlier one.
					XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
					for(boolean jok = jbFile.first();jok;jok=jbFile.next()){
						if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0
	                	|| jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
	                		MEMO = true;
	                		// Without a receive date the memo's send date is used as its date.
	                		if(M.itis(jbFile.get("psReceiveDate"),'0')){
	                			RECEIVE_DATE = true;
	                			statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
	                		}else{
	                			statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
	                		}
	                	}
	                	if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
	                		AM = true;
	                		statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
	                	}
	                	if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){
	                		PREM = true;
	                	}
					}//end for
					// The branches below cover every combination of flags, so every pending case
					// saves exactly one row. RECEIVE_DATE implies MEMO, so a case with AM, PREM
					// and RECEIVE_DATE always lands in this first branch.
					if(MEMO && RECEIVE_DATE){
						if(AM && PREM && LACK){
							this.status = M.stou("Memo (ชำระเบี้ยขาด)");
			    			this.statusDate = statMEMO;
			    			saveDetail();
						}else{
							this.status = "Memo";
			    			this.statusDate = statMEMO;
			    			saveDetail();
						}
					}else if(AM && PREM && !RECEIVE_DATE && !LACK){
						this.status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
		    			this.statusDate = DateInfo.toAD(apFile.get("sysDate"));
		    			saveDetail();
					}else if(AM && PREM && LACK){
						this.status = M.stou("ชำระเบี้ยประกันภัยขาด");
		    			this.statusDate = DateInfo.toAD(apFile.get("sysDate"));
		    			saveDetail();
					}else if(AM && !PREM){
						if(M.itis(bmmFile.get("submitApp"),'0')){
							this.status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
			    			this.statusDate = statAM;
			    			saveDetail();
						}else if(!M.itis(bmmFile.get("submitApp"),'0')){
							this.status = M.stou("อนุมัติคำขอรอเบี้ย");
			    			this.statusDate = statAM;
			    			saveDetail();
						}
					}else if(MEMO && !RECEIVE_DATE){
						this.status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
		    			this.statusDate = statMEMO;
		    			saveDetail();
					}else{
						this.status = M.stou("อยู่ระหว่างพิจารณา");
		    			this.statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
		    			saveDetail();
					}
				}
				}//apFile != null
   			}//nbFile != null
		}
		return vGetCase;
	}
	
	
	/**
	 * Fills the working fields of the current case from the bank movement, underwriting and branch
	 * application records plus further lookups; fields whose source is missing keep the defaults
	 * set by searchData. Later lookups override earlier ones, for example a loanMonth other than
	 * "000" from appdetail replaces the loanTime from appYYYYMM.
	 */
	public void getDetail(Record bmmFile,Record apFile,Record nbFile) throws Exception{
		
		if(!M.itis(bmmFile.get("receiveDate"),'0')){
			this.receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			this.receiveDate = "00000000";
		}
		System.out.println("ReceiveDate = "+this.receiveDate);
		// appType is "Application" when submitApp is set, "Fax" when only faxApp is set, and
		// "False" when neither is.
		if(!M.itis(bmmFile.get("submitApp"),'0')){
			this.appType = "Application";
		}else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0')){
			this.appType = "Fax";
		}else{
			this.appType = "False";
		}
		System.out.println("AppType = "+this.appType);
		
		// A blank attachment marks the case as underwritten by "NB&ISSUW", any attachment as
		// "HQ-UW".
		this.byUnw = (apFile.get("attachment").trim().length() == 0)?"NB&ISSUW":"HQ-UW";
		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user,apFile.get("underwriter"));
		if(empFile != null){
			this.unwName = empFile.get("firstName");
		}
		if(!M.itis(apFile.get("policyDate"),'0')){
			this.submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}

		// The sum assured is replaced by the sum of the rider found under the fixed rider code
		// passed through M.stou; without a rider it stays "0.00".
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
		if(nbrFile != null){
			this.sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user,nbFile.get("salesID"));
		if(disFile != null){
			// The branch is the five characters at indexes 4 to 8 of parentStrID, and the seller
			// code drops the first three characters of employeeID; shorter values throw
			// StringIndexOutOfBoundsException.
			this.sellerBranch = disFile.get("parentStrID").substring(4, 9);
			this.sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8);
			this.sellerName = disFile.get("firstName") + " " + disFile.get("lastName");
		}
		
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
		if(insFile != null){
			// The name-prefix abbreviation is joined to the first name with no separator.
			this.firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
			this.lastName = insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"),'0')){
				this.birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			
			if(insFile.get("sex").compareTo("M") == 0){
				this.gender = "MALE";
			}else if(insFile.get("sex").compareTo("F") == 0){
				this.gender = "FEMALE";
			}
			this.age = insFile.get("age");
			this.idNo = insFile.get("idNo");
		}
		
		//in nbfile
		String month = nbFile.get("yymm");
		// planCode must be set here because the mortgage lookups below use it as part of their
		// key.
		this.planCode = nbFile.get("planCode");
		this.tempPolicyNo = nbFile.get("tempPolicyNo");
		if(!M.itis(nbFile.get("policyNo"),'0')){
			this.policyNo = nbFile.get("policyNo");
		}
		if(!M.itis(nbFile.get("effectiveDate"),'0')){
			this.effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		this.totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
		
		//in appyymm@mortgage
		AppYYYYMMBean appYMFile;
		// yymm "7777" is looked up under "777777"; any other value is prefixed with "25", so yymm
		// "6501" gives "256501". The application number gets a "000" prefix in both cases.
		if(month.compareTo("7777")==0){
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"777777", planCode,"000"+nbFile.get("applicationNo"));
		}else{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"), planCode,"000"+nbFile.get("applicationNo"));
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
		if(appYMFile != null){
			this.insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);
			this.loanTime = M.multiply(appYMFile.getLoan_term(), "12", 0);
			this.ia = M.multiply(appYMFile.getLoanAmount(), "1", 2);
			// iaSp is the loan amount plus the branch total premium, computed only when ia is not
			// blank.
			if(ia.trim().length() != 0){
			this.iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")), "1", 2);
			}
			if(!M.itis(appYMFile.getReqDate(),'0')){
				this.reqDate = DateInfo.toAD(appYMFile.getReqDate());
			}
			if(!M.itis(appYMFile.getLoanApproveDate(),'0')){
				this.loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
			}
		}
		
		//in appdetail@mortgage for loanAcc1
		System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		// appdetail is tried under "777777" first and under "25" plus yymm only when that finds
		// nothing; idNo from the insured record is part of the key, so it must be set above. A
		// loanMonth of "000" keeps the loanTime from appYYYYMM.
		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,"777777", planCode,"000"+nbFile.get("applicationNo"),idNo);
		if(adtFile != null){
			this.creditNo = adtFile.get("loanAcc1");
			if(adtFile.get("loanMonth").compareTo("000") != 0){
				this.loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}
		}else{
			adtFile = new MortgageData().getAppdetailRecordByIdNo(user,"25"+nbFile.get("yymm"), planCode,"000"+nbFile.get("applicationNo"),idNo);
			if(adtFile != null){
				this.creditNo = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000") != 0){
					this.loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
				}
			}
		}
		
		//in policyissue
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));
		if(poissueFile != null){
		if(!M.itis(poissueFile.getIssueDate(),'0')){
			this.issueDate = DateInfo.toAD(poissueFile.getIssueDate());
		}
		}
		
		XTempList telFile = null;
		// Only phone rows of type "M" are kept, each appended with ", "; tel was reset to "" by
		// searchData, so the list starts empty.
		telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");
		for(boolean ok = telFile.first(); ok; ok = telFile.next()){
			if(telFile.get("phoneType").compareTo("M") == 0){
				this.tel = this.tel+telFile.get("phoneNo")+", ";
			}
		}
		
		// genTelNumber cuts the last character and reads the first element, so it is called only
		// when at least one number was appended; on "" its substring would throw.
		if(this.tel.length() != 0){
			this.tel = genTelNumber(this.tel);
		}
		
		// Blank dates are set to "00000000" after all lookups, matching the unset default.
		if(this.birthDate.trim().length() == 0){
			this.birthDate = "00000000";
		}
		if(this.effectiveDate.trim().length() == 0){
			this.effectiveDate = "00000000";
		}
		if(this.reqDate.trim().length() == 0){
			this.reqDate = "00000000";
		}
		if(this.receiveDate.trim().length() == 0){
			this.receiveDate = "00000000";
		}
		if(this.submitAppDate.trim().length() == 0){
			this.submitAppDate = "00000000";
		}
		if(this.issueDate.trim().length() == 0){
			this.issueDate = "00000000";
		}
		if(this.loanApproveDate.trim().length() == 0){
			this.loanApproveDate = "00000000";
		}
		
	}
	
	
	/**
	 * Copies the current field values into a new row; Strings are immutable, so changing the
	 * fields for the next case does not alter rows already saved.
	 */
	public void saveDetail() throws Exception{
		vGetCase.addElement(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType,tel});
	}
	
	// keeps up to three distinct numbers from a comma separated list
	public String genTelNumber(String tel)throws Exception {
		// Drops the trailing character left by the ", " separator. Example: "081, 082, 081, "
		// becomes "081, 082, 081,", which split turns into "081", " 082" and " 081" because Java
		// drops trailing empty strings.
		tel = tel.substring(0,tel.length()-1);
		String[] arTel = tel.split(",");
		String[] res = new String[3];
		res[0] = arTel[0];
		res[1] = "";
		res[2] = "";
	    // Each later number fills the first empty slot unless it trims equal to one already kept;
	    // numbers beyond three distinct ones are dropped. In the example " 082" fills res[1], and
	    // " 081" matches res[0] and is skipped.
	    for (int i=1;i<arTel.length;i++) {
	    	for(int j=0;j<res.length;j++){
	    		if(res[j].length() == 0){
	    			res[j] = arTel[i];
	    			break;
	    		}
	    		if(arTel[i].trim().compareTo(res[j].trim()) == 0){
	    			break;
	    		}
	    	}
	    }
	    
	    // Commas are put only before filled slots, so the example returns "081, 082", keeping the
	    // leading space of the second number.
	    if(res[1].length() != 0 && res[2].length() != 0){
	    	res[1] = ","+res[1];
	    	res[2] = ","+res[2];
	    }else if (res[1].length() != 0 && res[2].length() == 0){
	    	res[1] = ","+res[1];
	    	res[2] = "";
	    }
	    
	    return res[0]+res[1]+res[2];
	}
	
}
