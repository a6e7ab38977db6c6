/*
 * Builds a report of TCRB bank-assurance cases as one 78-column string row per case, for bank
 * movements queued between two dates. execute passes the two dates to getResult. getResult walks
 * the bank movement rows and resets every column field for each row. For cases with a TLP branch
 * and an application record, it calls getDataTCRB, which reads the application, insured, plan,
 * address, phone, loan, issue, beneficiary and memo data into those fields. getResult then picks a
 * status and status date and calls saveDetail, which copies the fields into vGetCase. The fields
 * are shared instance state, so these calls only work in that order, one case at a time, on one
 * thread.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankappdetailRecord;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankbranchTRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cbranch.underwrite.NbriderRecord;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * Runs as a Task. Callers get either the row vector with code 0, or the exception message with
 * code 1.
 */
public class RteUWReportTCRB implements Task {							

	/**
	 * Session user taken once in the constructor and handed to every CbranchCenter,
	 * CunderwriteCenter, AdcCenter and MortgageData lookup.
	 */
	private UserInfo user;

	public RteUWReportTCRB() {
		user = UserInfo.getInstance();
	}

	/**
	 * The argument must be a String array holding the start date and then the end date. A wrong
	 * type or a shorter array throws inside the try, so it comes back as code 1 rather than
	 * propagating.
	 */
	public Result execute(Object o) {
		try {										
			String[] ob = (String[])o;					
			return new Result(makeUWFile(ob), 0);
		} catch (Exception e) {
			// The stack trace goes to standard output alongside the rest of this class's tracing,
			// and only the message reaches the caller.
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * Collects the output rows. It is created once per instance and only ever appended to by
	 * saveDetail, so each getResult call returns this same vector.
	 */
	Vector vGetCase = new Vector();	
	/**
	 * The fields from here down to firstDueDate hold the columns of the case being processed.
	 * getResult resets them, getDataTCRB, getDetailMemo and the status logic fill them, and
	 * saveDetail snapshots them in this same order.
	 */
	String partnerName;
	String dataDate;
	String rpNo;
	String planCode;
	String planName;
	String proTypeCode;
	String title;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String nationality;
	String addrCus;
	String addr1;
	String addr2;
	String addr3;
	String province;
	String zipCode;
	String telCus;   
	String homePhone;
	String officePhone;
	String occupation;
	String totalPrem;
	String sumAssure;
	String ia;
	String iaSp;
	String insureTerm;
	String loanTerm;
	String tempNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanNo;
	String notiDate;
	String loanApproveDate;
	String loanAmt;
	String paymentType;
	String paymentDate;
	String dealerName;        
	String branchCode;
	String branchName;
	String saleID;
	String saleName;
	String appType;
	String loanType;
	String assetCon;
	String acceptPolicyBy;
	String byUnw;
	String unwName;	
	String cusNameBen2;
	String cusRelate2;
	String perRelate2;
	String cusNameBen3;
	String cusRelate3;
	String perRelate3;
	String cusNameBen4;
	String cusRelate4;
	String perRelate4;
	String importDate;
	String dmReceiveDate;
	String terminDate;
	String premHP;
	String premCP;
	String prem2;
	String dayAmt;
	String confirmLetterStat;
	String collectDate;
	String detailMemo;
	String memoStartDate;
	String memoEndDate;
	String firstDueDate;
	
	/**
	 * Only the first two entries of date are read, as the start and end bounds passed to
	 * getResult.
	 */
	Vector makeUWFile(String[] date) throws Exception{
		Vector vData = new Vector();			
		
		vData = getResult(date[0],date[1]);
		return vData;
	}
		
	/**
	 * Prints each column for tracing, then appends one row. The array order is the report's column
	 * order, so a new column must be added to the field list, the reset block in getResult and
	 * this array at the same position. branchName and saleName are trimmed, so both must be
	 * non-null; the reset to "" guarantees that.
	 */
	public void saveDetail()throws Exception{

		System.out.println("|PartnerName:"+partnerName);
		System.out.println("|DataDate:"+dataDate);
		System.out.println("|ReceiveNo:"+rpNo);
		System.out.println("|PlanCode:"+planCode);
		System.out.println("|PlanName:"+planName);
		System.out.println("|ProductTypeCode:"+proTypeCode);
		System.out.println("|Title:"+title);
		System.out.println("|InsuredName:"+firstName);
		System.out.println("|InsuredLastName:"+lastName);
		System.out.println("|Date Of Birth:"+birthDate);
		System.out.println("|Gender:"+gender);
		System.out.println("|Age:"+age);
		System.out.println("|ID Card No./Passport:"+idNo);
		System.out.println("|Nationality:"+nationality);
		System.out.println("|Address Customer:"+addrCus);
		System.out.println("|ADDRESS 1:"+addr1);
		System.out.println("|ADDRESS 2:"+addr2);
		System.out.println("|ADDRESS 3:"+addr3);
		System.out.println("|PROVINCE:"+province);
		System.out.println("|ZIPCODE:"+zipCode);
		System.out.println("|Tel Customer:"+telCus);
		System.out.println("|HOME PHONE:"+homePhone);
		System.out.println("|OFFICE PHONE:"+officePhone);
		System.out.println("|Occupation:"+occupation);
		System.out.println("|TotalPremium:"+totalPrem);
		System.out.println("|SumAssure:"+sumAssure);
		System.out.println("|IA:"+ia);
		System.out.println("|IA+SP:"+iaSp);
		System.out.println("|InsureTerm:"+insureTerm);
		System.out.println("|LoanTerm:"+loanTerm);
		System.out.println("|TempPolicyNo:"+tempNo);
		System.out.println("|PolicyNo:"+policyNo);		
		System.out.println("|EffectiveDate:"+effectiveDate);
		System.out.println("|Status:"+status);
		System.out.println("|StatusDate:"+statusDate);
		System.out.println("|RequestDate:"+reqDate);
		System.out.println("|ReceiveDate:"+receiveDate);
		System.out.println("|submitAppDate:"+submitAppDate);
		System.out.println("|IssueDate:"+issueDate);
		System.out.println("|LoanContractNo:"+loanNo);
		System.out.println("|NotifyDate:"+notiDate);
		System.out.println("|LoanApproveDate:"+loanApproveDate);
		System.out.println("|LoanAmt:"+loanAmt);
		System.out.println("|PaymentType:"+paymentType);
		System.out.println("|PaymetDate:"+paymentDate);
		System.out.println("|DealerName:"+dealerName);
		System.out.println("|BranchCode:"+branchCode);
		System.out.println("|BranchName:"+branchName);
		System.out.println("|SaleID:"+saleID);
		System.out.println("|SaleName:"+saleName);
		System.out.println("|ApplicationType:"+appType);
		System.out.println("|LoanType:"+loanType);
		System.out.println("|ASSET_CONDITION_DSC:"+assetCon);
		System.out.println("|Accept Policy By:"+acceptPolicyBy);
		System.out.println("|By Underwriter:"+byUnw);
		System.out.println("|UnwName:"+unwName);
		System.out.println("|CustomerNameOfBenefit2:"+cusNameBen2);
		System.out.println("|CustomerRelationShip2:"+cusRelate2);
		System.out.println("|PercentRelationship2:"+perRelate2);
		System.out.println("|CustomerNameOfBenefit3:"+cusNameBen3);
		System.out.println("|CustomerRelationShip3:"+cusRelate3);
		System.out.println("|PercentRelationship3:"+perRelate3);
		System.out.println("|CustomerNameOfBenefit4:"+cusNameBen4);
		System.out.println("|CustomerRelationShip4:"+cusRelate4);
		System.out.println("|PercentRelationship4:"+perRelate4);
		System.out.println("|Import Date:"+importDate);
		System.out.println("|DMReceiveDate:"+dmReceiveDate);
		System.out.println("|Termination Date:"+terminDate);
		System.out.println("|Premium_HP:"+premHP);
		System.out.println("|Premium_CP:"+premCP);
		System.out.println("|Premium2:"+prem2);
		System.out.println("|DayAmt:"+dayAmt);
		System.out.println("|Export Confirmation Letter:"+confirmLetterStat);
		System.out.println("|Collected Date:"+collectDate);
		System.out.println("|Detail Memo:"+detailMemo);
		System.out.println("|Memo Date:"+memoStartDate);
		System.out.println("|Memo End Date:"+memoEndDate);
		System.out.println("|First Due Date:"+firstDueDate);
		
		vGetCase.addElement(new String[]{partnerName, dataDate, rpNo, planCode, planName,
		proTypeCode, title, firstName, lastName, birthDate, gender, age, idNo, nationality, addrCus, addr1, 
		addr2, addr3, province, zipCode, telCus, homePhone, officePhone, occupation, totalPrem, 
		sumAssure, ia, iaSp, insureTerm, loanTerm, tempNo, policyNo, effectiveDate, status, statusDate, 
		reqDate, receiveDate, submitAppDate, issueDate, loanNo, notiDate, loanApproveDate, loanAmt, 
		paymentType, paymentDate, dealerName, branchCode, branchName.trim(), saleID, saleName.trim(), appType, loanType, assetCon, acceptPolicyBy, byUnw, unwName, 
		cusNameBen2, cusRelate2, perRelate2, cusNameBen3, cusRelate3, perRelate3, cusNameBen4, cusRelate4, 
		perRelate4, importDate, dmReceiveDate, terminDate, premHP, premCP, prem2, dayAmt, confirmLetterStat, 
		collectDate, detailMemo, memoStartDate, memoEndDate, firstDueDate});

	}

	/**
	 * Produces at most one row per bank movement row. A row is written only when the temp policy
	 * has an application record, its case-owner branch passes Branch.isTLP, and an applnYYMM
	 * record exists. Cases in the cancel-date branch whose application status is not C, A, B, Z or
	 * O produce no row.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception{ 		
		// The data date is stamped once per run, so every row of one call carries the same value.
		dataDate = DateInfo.toAD(DateInfo.sysDate());
		boolean ok;
		boolean jok;				

		// The query is limited to the TCRB bank code and to queue dates between startDate and
		// endDate.
		XTempList bmmFile = new SelectBankmovementAdc().selectBetweenQueueDate(BankAssure.TCRB, startDate, endDate);	

		for(ok = bmmFile.first(); ok; ok = bmmFile.next()){
							
			// Every column is reset before each case so that values from the previous case never
			// leak into this one. Dates default to eight zeros, amounts to "0.00", terms to "00",
			// and acceptPolicyBy to "MAIL".
			partnerName = "TCRB";
			rpNo = ""; 
			planCode = ""; 
			planName = ""; 
			proTypeCode = ""; 
			title = "";
			firstName = ""; 
			lastName = ""; 
			birthDate = "00000000"; 
			gender = ""; 
			age = ""; 
			idNo = ""; 
			nationality = ""; 
			addrCus = ""; 
			addr1 = ""; 
			addr2 = ""; 
			addr3 = "";  
			province = ""; 		 
			zipCode = ""; 
			telCus = "";  
			homePhone = ""; 
			officePhone = ""; 
			occupation = ""; 
			totalPrem = "0.00"; 
			sumAssure = "0.00"; 
			ia = "0.00"; 
			iaSp = "0.00"; 
			insureTerm = "00"; 
			loanTerm = "00"; 
			tempNo = ""; 
			policyNo = ""; 		
			effectiveDate = "00000000"; 
			status = ""; 
			statusDate = "00000000"; 
			reqDate = "00000000";
			receiveDate = "00000000"; 
			submitAppDate = "00000000"; 
			issueDate = "00000000";
			loanNo = "000000000000";
			notiDate = "00000000"; 
			loanApproveDate = "00000000"; 
			loanAmt = "0.00"; 
			paymentType = ""; 
			paymentDate = "00000000";
			dealerName = "";
			branchCode = "";
			branchName = "";
			saleID = "";
			saleName = "";
			appType = ""; 
			loanType = "";
			assetCon = "";
			acceptPolicyBy = "MAIL";
			byUnw = "";
			unwName = "";
			cusNameBen2 = "";
			cusRelate2 = "";
			perRelate2 = "";
			cusNameBen3 = "";
			cusRelate3 = "";
			perRelate3 = "";
			cusNameBen4 = "";
			cusRelate4 = "";
			perRelate4 = "";
			importDate = "00000000";
			dmReceiveDate = "00000000";
			terminDate = "00000000";
			premHP = "0.00";
			premCP = "0.00";
			prem2 = "0.00";
			dayAmt = "";
			confirmLetterStat = "";
			collectDate = "00000000";
			detailMemo = "";
			memoStartDate = "00000000";
			memoEndDate = "00000000";
			firstDueDate = "00000000";
				
			// The bank movement's temp policy number is the join key into the new-business
			// application.
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			// The nested ifs without braces mean a missing nbFile or a non-TLP branch skips the
			// case silently.
			if(nbFile!=null)
			if(Branch.isTLP(nbFile.get("caseOwnerBranch"))){			
				Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));								
				if(apFile!=null){		
										
					System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");										
					System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");

					// Fills the shared fields before the status is chosen, because every status
					// branch ends in saveDetail and needs them populated.
					getDataTCRB(bmmFile, apFile, nbFile);
					
					// The cancelDate test decides the path. If it fails the M.itis '0' check, the
					// status comes from the application and refuse records and is dated from
					// cancelDate. Otherwise the pending or issued logic below runs.
					if(!M.itis(bmmFile.get("cancelDate"),'0')){				

						// Looked up by application number. When no refuse bean exists, an empty
						// RefuseBean instance gives refuFile something to read, so the status
						// comparisons below need no null check.
						RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
						Record refuFile = RefuseRecord.getRecord(refuFileBean==null?RefuseBean.newInstance():refuFileBean);
						
						if(refuFileBean != null) System.out.println("In refuse !!");											
						
						System.out.println("~ cancelDate :"+bmmFile.get("cancelDate"));					
						
						boolean chk=false;
						chk = true;
						// Application status C selects the first fixed status text. The same text
						// is reused for an O status whose refuse status is not S, Q or P.
						if(apFile.get("status").compareTo("C")==0){
						System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+
						bmmFile.get("tempPolicyNo"));
							status = M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");							
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail();
						}else if(apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0
						|| apFile.get("status").compareTo("Z")==0){
							status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail();
						}else if(apFile.get("status").compareTo("O")==0){							
							// The refuse status is trimmed before comparing. An empty refuse
							// record, whose status trims to "", therefore falls to the else
							// branch.
							if(refuFile.get("status").trim().compareTo("S")==0 || refuFile.get("status").trim().compareTo("Q")==0 ||
							refuFile.get("status").trim().compareTo("P")==0){							
								status = M.stou("\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
							}else{
							System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+
						bmmFile.get("tempPolicyNo"));
								status = M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
							}						
						}
					}else{												
						// The case counts as still pending when either the policy date or the
						// policy number passes the M.itis '0' check. It is then given an
						// in-progress status, and the issued status below is skipped.
						if(M.itis(nbFile.get("policyDate"),'0') || M.itis(nbFile.get("policyNo"),'0')){						

							boolean LACK = false;
							// LACK compares the two premium fields as strings, which orders them
							// character by character. This matches numeric order only when both
							// have the same width and padding; for example "0900.00" against
							// "1000.00" gives LACK false.
							if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0){
								LACK = true;
							}								
							String statMEMO = "";
							String statAM = "";									
							String statDOC ="";								
							boolean DOC=false;
							boolean AM=false;
							boolean PREM=false;
							boolean MEMO=false;
							boolean RECEIVE_DATE=false;									
							// Scans every job row of the application to set flags. Each flag stays
							// true once any row sets it. Each date (statMEMO, statAM, statDOC)
							// takes the value from the last matching row.
							XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));																									
							for(jok = jbFile.first(); jok; jok = jbFile.next()){
								// The three memo-type processes share one flag and one date.
								// RECEIVE_DATE becomes true if any memo row's psReceiveDate passes
								// the M.itis '0' check, and then the memo date falls back to that
								// row's sendDate.
								if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 ||
								   jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 ||
								   jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
									MEMO = true;						
									if(M.itis(jbFile.get("psReceiveDate"), '0')){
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
								if(jbFile.get("processNo").compareTo(ProcessID.APPROVE_BY_FAX)==0){		
									DOC = true;								
									statDOC = DateInfo.toAD(jbFile.get("sendDate"));
								}
							}							
							// The branches are tested in order and the first match wins. Because
							// RECEIVE_DATE is only ever set together with MEMO, every branch after
							// this one sees RECEIVE_DATE false.
							if(MEMO && RECEIVE_DATE){
								// A memo case that is also approved, has the premium job and is
								// lacking premium gets the longer memo text; any other memo case
								// gets plain "Memo". Both are dated statMEMO.
								if(AM && PREM && LACK){
									status = M.stou("Memo (\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e02\u0e32\u0e14)");									
									statusDate = statMEMO;
									saveDetail();
								}else{
									status = "Memo";									
									statusDate = statMEMO;
									saveDetail();
								}
							}else if(AM && PREM && !RECEIVE_DATE && !LACK && !DOC){
								status = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e41\u0e25\u0e49\u0e27 \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");
								statusDate = DateInfo.toAD(apFile.get("sysDate")); 
								saveDetail();
							}else if(AM && PREM && DOC){
								status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c(\u0e23\u0e2d\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23)");							
								statusDate = statDOC; 
								saveDetail();
							}else if(AM && PREM && LACK){
								status = M.stou("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22\u0e02\u0e32\u0e14");
								statusDate = DateInfo.toAD(apFile.get("sysDate")); 
								saveDetail();	
							}else if(AM && !PREM){
								if(M.itis(bmmFile.get("submitApp"),'0')){
									status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e04\u0e33\u0e02\u0e2d\u0e40\u0e1a\u0e37\u0e49\u0e2d\u0e07\u0e15\u0e49\u0e19\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22");
									statusDate = statAM;
									saveDetail();
								}else if(!M.itis(bmmFile.get("submitApp"),'0')){
									status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e04\u0e33\u0e02\u0e2d\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22");
									statusDate = statAM;								
									saveDetail();
								}
							}else if(MEMO && !RECEIVE_DATE){
								status = M.stou("\u0e23\u0e31\u0e1a Memo \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");									
								statusDate = statMEMO;
								saveDetail();
							}else{
								status = M.stou("\u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32");									
								statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
								saveDetail();
							}
							// a pending case is reported once, without the issued status below
							continue;
						}
						boolean chk=false;
						chk = true;
						// Reached only when both the policy date and the policy number fail the
						// M.itis '0' check. The issued status is dated from the policy date.
						status = M.stou("\u0e2d\u0e19\u0e38\u0e21\u0e31\u0e15\u0e34\u0e2d\u0e2d\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c");												
						statusDate = DateInfo.toAD(nbFile.get("policyDate"));	
						saveDetail();
					}
				}
	 		}
		}
	return vGetCase;
	}
									
	/**
	 * Reads lookups keyed by the temp policy number, the yymm and application number, the plan
	 * code and the insured's ID, and fills the column fields. Several steps depend on earlier
	 * ones: idNo is set before the appdetail lookup, tempNo before the address, phone and pay-in
	 * lookups, and planCode before both mortgage lookups.
	 */
	void getDataTCRB(XTempList bmmFile, Record apFile, Record nbFile)throws Exception{
	
			// Date columns are converted only when their source fails the M.itis '0' check.
			// Otherwise they keep or get the eight-zero default.
			if(!M.itis(bmmFile.get("receiveDate"),'0')){			
				receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
			}else
				receiveDate = "00000000";						
			if(!M.itis(bmmFile.get("paymentDate"),'0')){			
				paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
			}

System.out.println("ReceiveDate = "+receiveDate);								
			// appType is "Application" when submitApp fails the '0' check. It is "Fax" when only
			// faxApp does, and "False" when neither does.
			if(!M.itis(bmmFile.get("submitApp"),'0')){
				appType = "Application";																	
			}else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0')){
				appType = "Fax";
			}else
				appType = "False";						
System.out.println("AppType = "+appType);					
		
					rpNo = apFile.get("rpNo").trim();							
					// A blank attachment field marks the case as "NB&ISSUW"; any text there gives
					// "HQ-UW".
					byUnw = apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW";						
					Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
					if(empFile!=null){
						unwName = empFile.get("firstName");
					}	
					if(!M.itis(apFile.get("policyDate"),'0')){
						submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
					}else
						submitAppDate = "00000000";
					if(!M.itis(apFile.get("sysDate"),'0')){
						collectDate = DateInfo.toAD(apFile.get("sysDate"));
					}
					// A blank occCode leaves occupation empty. The raw field goes to
					// Integer.parseInt, which throws on any non-digit character, and that ends the
					// whole run through execute's catch. Codes above 40 are described with
					// UNW.amlOccDesc, others with UNW.occDesc.
					if(apFile.get("occCode").trim().length()!=0){
						if(Integer.parseInt(apFile.get("occCode")) > 40){														
							occupation = UNW.amlOccDesc(apFile.get("occCode"));
System.out.println("Occupation AML:"+occupation+"|"+ apFile.get("occCode"));							
						}else{
							occupation = UNW.occDesc(apFile.get("occCode"));
System.out.println("Occupation:"+occupation+"|"+ apFile.get("occCode"));							
						}
					}System.out.println("__________________1");					
					
					// The rider is looked up under a fixed rider code. sumAssure is set only when
					// that rider bean exists; otherwise it keeps "0.00".
					NbriderBean nbrFileBean = new CbranchCenter().getNbriderByContract(user, nbFile.get("tempPolicyNo"), M.stou("\u0e0a\u0e27  "));
					Record nbrFile = NbriderRecord.getRecord(nbrFileBean==null?NbriderBean.newInstance():nbrFileBean);
					if(nbrFileBean != null){							
						sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
					}					
					Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
					
					// branchCode is characters 7 to 9 of parentStrID, and saleID drops the first
					// two characters of employeeID. Both substring calls throw if the fields are
					// shorter.
					if(disFile!=null){
						branchCode = disFile.get("parentStrID").substring(6,9);
						saleID = M.setlen(disFile.get("employeeID").substring(2),9);
						saleName = disFile.get("firstName")+" "+disFile.get("lastName");
					}
				
					
					// The bank branch is looked up with "00" in front of the three-character
					// branchCode. When no distributor was found, branchCode is "", so the key is
					// just "00".
					BankbranchTBean branchFileBean = new AdcCenter().getBankbranchtByBranchCode(user,BankAssure.TCRB,"00"+branchCode);
					Record branchFile = BankbranchTRecord.getRecord(branchFileBean==null?BankbranchTBean.newInstance():branchFileBean);
					if(branchFile!=null){
						// branchName gets a fixed prefix before the bank branch name and is
						// trimmed later in saveDetail.
						branchName = M.stou("\u0e2a\u0e32\u0e02\u0e32"+branchFile.get("bankBranchName"));
					}
					
				
					BankappdetailBean badtFileBean = new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
					Record badtFile = BankappdetailRecord.getRecord(badtFileBean==null?BankappdetailBean.newInstance():badtFileBean);
					if(badtFile!=null){
						if(!M.itis(badtFile.get("loanFirstDueDate"),'0')){	
							firstDueDate = DateInfo.toAD(badtFile.get("loanFirstDueDate").trim());
						}
						proTypeCode = badtFile.get("productType").trim();
					}				

					// When no insured bean exists, an empty instance is read, so the insured
					// columns take that instance's values instead of being skipped.
					NbinsuredBean insFileBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
					Record insFile = NbinsuredRecord.getRecord(insFileBean==null?NbinsuredBean.newInstance():insFileBean);
					if(insFile!=null){	
						title = Prename.getAbb(insFile.get("preName"));
						firstName = insFile.get("firstName");
						lastName = insFile.get("lastName");
						if(!M.itis(insFile.get("birthDate"),'0')){	
							birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
						}else birthDate = "00000000";					
						// Only sex codes M and F are mapped; any other code leaves gender empty.
						if(insFile.get("sex").compareTo("M")==0){
							gender = "MALE";
						}else if(insFile.get("sex").compareTo("F")==0){
							gender = "FEMALE";
						}
						age = insFile.get("age");
						idNo = insFile.get("idNo");
						nationality = insFile.get("national1");
					}System.out.println("__________________2");
					String month = nbFile.get("yymm");					
					planCode = nbFile.get("planCode");										
					// Takes the plan name straight from PlanSpec, and the result is used without a
					// null check.
					TLPlan planN = PlanSpec.getPlan(planCode);																
					planName = planN.name();						
					tempNo = nbFile.get("tempPolicyNo");
					if(!M.itis(nbFile.get("policyNo"),'0')){				
						policyNo = nbFile.get("policyNo");
					}
					if(!M.itis(nbFile.get("effectiveDate"),'0')){				
						effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));	
					}else
						effectiveDate = "00000000";
					totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
										
		System.out.println("__________________3"+tempNo);		
					// Reads the insured's address of type "I", sequence 1. addrCus joins the two
					// formatted lines with a space. addr2, addr3 and province come from the three
					// parts returned by AddressFnc.formatTAP, with province given a fixed prefix.
					Record nbaddFile = new CbranchCenter().getNbaddressRecord(user, tempNo, "I", "1");
					if(nbaddFile!=null){

						String[] add = UNW.format2LineAddress(nbaddFile.get("address"), nbaddFile.get("tumbon"), nbaddFile.get("zipCode"), nbaddFile.get("countryCode"));
						addrCus = add[0]+" "+add[1];							
						String[] address = AddressFnc.formatTAP(true, nbaddFile.get("tumbon"));
						AdrFile tumbonM = new AdrFile();
						addr1 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
						addr2 = address[0];
						addr3 = address[1];
						province = M.stou("\u0e08\u0e31\u0e07\u0e2b\u0e27\u0e31\u0e14")+address[2];
						zipCode = nbaddFile.get("zipCode");

					}System.out.println("__________________4");
					
					// Sequence 1, 2 and 3 phone rows of type M or T are appended to telCus,
					// homePhone and officePhone. telCus is separated by ", " and the other two by
					// ",". Every entry ends with the separator, which genTelNumber relies on.
					XTempList nbtelFile = new SelectNbtelephoneCbranch().selectByAddressType(tempNo, "I");					
					for(boolean ok = nbtelFile.first(); ok; ok = nbtelFile.next()){					
						if(M.cmps(nbtelFile.get("sequence"),"1")==0){
							if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){
								telCus += nbtelFile.get("phoneNo")+", ";
							}
						}else if(M.cmps(nbtelFile.get("sequence"),"2")==0){
							if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){
								homePhone += nbtelFile.get("phoneNo")+",";
							}
						}else if(M.cmps(nbtelFile.get("sequence"),"3")==0){
							if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0){								
								officePhone += nbtelFile.get("phoneNo")+",";
							}
						}
					}
					
	System.out.println("Tel Customer : "+telCus);
	System.out.println("Home Phone : "+homePhone);
	System.out.println("Office Phone : "+officePhone);

					// genTelNumber is only called on non-empty text, because it cuts the last
					// character and reads the first split element.
					if(telCus.length()!=0)				
						telCus = genTelNumber(telCus);
					if(homePhone.length()!=0)
						homePhone = genTelNumber(homePhone);
					if(officePhone.length()!=0)
						officePhone = genTelNumber(officePhone);

	System.out.println("__________________5");
				
					XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
					// Only the first pay-in row is read, and its transType is used only if its
					// temp policy number matches this case.
					if(!payFile.isEmpty() && payFile.get("tempPolicyNo").compareTo(tempNo)==0){
						paymentType = payFile.get("transType");	
					}					
	System.out.println("__________________6");
					
					AppYYYYMMBean appYMFileBean = null;
					// The yymm value "7777" selects a fixed period key; any other yymm is keyed as
					// "25" followed by yymm. The application number is prefixed with "000" in both
					// cases.
					if(month.compareTo("7777")==0){
						appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
					}else
						appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
					
					Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean==null?AppYYYYMMBean.newInstance():appYMFileBean);
					// insureTerm, ia, iaSp, reqDate and loanApproveDate change only when the
					// mortgage application bean exists; otherwise they keep their reset defaults.
					// iaSp adds the case's total premium to the loan amount.
					if(appYMFileBean != null){														
						insureTerm = M.multiply(appYMFile.get("period"), "12", 0);
						ia = M.multiply(appYMFile.get("loanAmount"), "1", 2);						
							if(ia.trim().length()!=0){								
								iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")), "1", 2);								
							}
						if(!M.itis(appYMFile.get("reqDate"),'0')){							
							reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
						}else reqDate = "00000000";
						if(!M.itis(appYMFile.get("loanApproveDate"),'0')){							
							loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
						}else loanApproveDate = "00000000";
					}
					
System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);		
System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
					
						// The appdetail record is tried first under the fixed key, then under the
						// yymm-derived key. loanNo and loanTerm come from whichever is found
						// first. A loanMonth of "000" leaves loanTerm at "00".
						Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "777777",planCode,"000"+nbFile.get("applicationNo"),idNo);						
						if(adtFile != null){
							loanNo = adtFile.get("loanAcc1");
							if(adtFile.get("loanMonth").compareTo("000")!=0){
								loanTerm = M.multiply(adtFile.get("loanMonth"), "1", 0);
							}
						}else{
							adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"),idNo);
							if(adtFile!=null){
								loanNo = adtFile.get("loanAcc1");								
								if(adtFile.get("loanMonth").compareTo("000")!=0){
									loanTerm = M.multiply(adtFile.get("loanMonth"), "1", 0);
								}																
							}
						}
															
					// issueDate is overwritten only when a policy-issue bean exists for the policy
					// number; otherwise it keeps its default.
					PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
					Record poissueFile = PolicyissueRecord.getRecord(poissueFileBean==null?PolicyissueBean.newInstance():poissueFileBean);
					if(poissueFileBean != null){											
						if(!M.itis(poissueFile.get("issueDate"),'0')){							
							issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
						}else
							issueDate = "00000000";
					}										
				
					// Beneficiary sequences 1, 2 and 3 fill the columns numbered 2, 3 and 4. Each
					// sequence is tried first as a person of type "B", then as an organization of
					// type "P". Relationship and percent share come from the bnf record with the
					// same sequence, and only when a name was found.
					PersonYYMMBean personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B", "1");
					if(personFile!=null){
						// Title abbreviation, first name and last name are joined with no
						// separator.
						cusNameBen2 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();													
						Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"1");
						if(bnfFile!=null){							
							cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));							
							perRelate2 = bnfFile.get("percentShare");
						}						
					}else{
						
						OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","1");												
						if(orgFile!=null){
							cusNameBen2 = orgFile.getOrganizationName();																						
							Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"1");
							if(bnfFile!=null){
								cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
								perRelate2 = bnfFile.get("percentShare");
							}
						}						
					}
					
					personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B", "2");
					if(personFile!=null){
						cusNameBen3 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();						
						Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"2");
						if(bnfFile!=null){
							cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
							perRelate3 = bnfFile.get("percentShare");
						}
					}else{						
						OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","2");
						if(orgFile!=null){
							cusNameBen3 = orgFile.getOrganizationName();
							Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"2");
							if(bnfFile!=null){
								cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
								perRelate3 = bnfFile.get("percentShare");
							}
						}						
					}
					
					personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B", "3");
					if(personFile!=null){
						cusNameBen4 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();						
						Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"3");
						if(bnfFile!=null){
							cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
							perRelate4 = bnfFile.get("percentShare");
						}
					}else{						
						OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","3");
						if(orgFile!=null){
							cusNameBen4 = orgFile.getOrganizationName();
							Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"3");
							if(bnfFile!=null){
								cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
								perRelate4 = bnfFile.get("percentShare");
							}
						}
					}
					// Must run after the reset in getResult, because it appends to detailMemo
					// rather than replacing it.
					getDetailMemo(nbFile);		
				// Any date column left blank by a lookup is forced back to eight zeros, so every
				// output date column has a value.
				if(birthDate.trim().length()==0){birthDate = "00000000";}	
				if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
				if(reqDate.trim().length()==0){reqDate = "00000000";}	
				if(receiveDate.trim().length()==0){receiveDate = "00000000";}
				if(submitAppDate.trim().length()==0){submitAppDate = "00000000";}	
				if(issueDate.trim().length()==0){issueDate = "00000000";}	
				if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}	
	}

	/**
	 * Removes duplicate numbers from a separator-terminated list and keeps at most three. For
	 * example "081, 082, 081, " loses its last character, splits into "081", " 082" and " 081",
	 * drops the repeated 081, and returns "081, 082".
	 */
	public String genTelNumber(String tel)throws Exception{
		
		// Drops only the final character. For the ", " separator that is the trailing space, and
		// split then discards the empty text after the last comma.
		tel = tel.substring(0,tel.length()-1);
		String[] arTel = tel.split(",");

		// The first number is always kept. The empty slots mark where the next unique number goes.
		String res[] = {arTel[0],"",""};
		
		for(int i=1; i < arTel.length; i++){
			boolean dup = false;
			int j=0;
			// Scans the filled slots and compares trimmed values, so " 081" and "081" count as
			// duplicates. It stops at the first empty slot.
			for(; j < res.length; j++){					
				if(res[j].length()!=0){
					if(arTel[i].trim().compareTo(res[j].trim())==0){
						dup = true;
					}
				}else{
					break; 
				}
			}			
			// After three numbers are held, j reaches 3 and any further unique number is dropped.
			// For example, "1,2,3,4," returns "1,2,3".
			if(!dup && j < res.length){
				res[j] = arTel[i];
			}
		}
		
		// Commas are added only in front of the filled slots, so one number comes back alone and
		// two come back as "a,b".
		if(res[1].length()!=0 && res[2].length()!=0){
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		}else if(res[1].length()!=0 && res[2].length()==0){
			res[1] = ","+res[1];
			res[2] = "";
		}
		return res[0]+res[1]+res[2];
	}

	/**
	 * Reads the application's job rows again. Every memo-type row appends its process text, padded
	 * with spaces, to detailMemo. memoStartDate and memoEndDate end up with the last row's date
	 * that fails the M.itis '0' check; a row with a zero date leaves the earlier value in place.
	 */
	public void getDetailMemo(Record nbFile)throws Exception{

		XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
		boolean jok;
		for(jok = jbFile.first(); jok; jok = jbFile.next()){
			// The three process types are checked with separate ifs, so each row adds at most one
			// text, and rows appear in the order the job list returns them.
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0){
				detailMemo+= " "+ProcessText.INFORM_EXTRA_PREMIUM+" ";
				if(!M.itis(jbFile.get("sendDate"),'0')){
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"),'0')){
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM)==0){
				detailMemo+= " "+ProcessText.INFORM+" ";
				if(!M.itis(jbFile.get("sendDate"),'0')){
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"),'0')){
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}
			if(jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
				detailMemo+= " "+ProcessText.REQUEST_MEDICAL_HISTORY+" ";
				if(!M.itis(jbFile.get("sendDate"),'0')){
					memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				}
				if(!M.itis(jbFile.get("psReceiveDate"),'0')){
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
			}			
		}
	}
}
