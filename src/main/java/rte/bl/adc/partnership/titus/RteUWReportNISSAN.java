/*
 * Builds the partner report rows for one run: each row is a String[] of 78 columns describing a
 * loan-linked insurance case, its applicant, premiums, dates and current underwriting status.
 * getResult stamps the run date and first adds one row per pending approved loan through
 * addLoanFileNISSAN. It then walks the bank movements selected between the two given queue dates,
 * resets every column field, fills them with getDataNISSAN and picks a status before saveDetail
 * copies the fields into a row. saveDetail can add a second row for a linked case found by
 * getDetailBalloon. All column values live in instance fields shared by these methods, so each row
 * needs the order reset, fill, set status, save. Rows accumulate in vGetCase, which is returned.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.ApproveloanlogRecord;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;

/**
 * Runs as a Task: execute receives the date range and returns the built rows inside a Result.
 */
public class RteUWReportNISSAN implements Task {
	
	/**
	 * Expects data to be a String[] whose first two entries are the start and end queue dates. Any
	 * exception is printed and returned as a Result carrying the exception message and code 1
	 * instead of 0; this includes a wrong argument type, too few entries, or a failure deep in the
	 * lookups.
	 */
	public Result execute(Object data) {
		try {
			String st[] = (String[]) data;
			return new Result(makeUWFile(st), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}
	
	/**
	 * Holds every row produced by this instance, each a String[] in the fixed 78-column order;
	 * rows are only appended, never removed, and getResult hands back this same Vector.
	 */
	Vector vGetCase		= new Vector();
	/**
	 * User context passed to every AdcCenter, CbranchCenter, CunderwriteCenter and MortgageData
	 * lookup below.
	 */
	private UserInfo user					= UserInfo.getInstance();
	
	/**
	 * One field per report column; a row is built by overwriting these fields and then copying
	 * them, in the order of the array literals below, into a new String[]. Unset values use fixed
	 * placeholders: dates "00000000", money "0.00", terms "00" and loan numbers twelve zeros.
	 * dataDate is set once per run by getResult and is not reset per row.
	 */
	String partnerName,
				 dataDate,
				 rpNo,
				 planCode,
				 planName,
				 proTypeCode,
				 title,
				 firstName,
				 lastName,
				 birthDate,
				 gender,
				 age,
				 idNo,
				 nationality,
				 addrCus,
			   addr1,
			   addr2,
			   addr3,
			   province,
			   zipCode,
			   telCus,
			   homePhone,
			   officePhone,
				 occupation,
				 totalPrem,
				 sumAssure,
				 ia,
				 iaSp,
				 insureTerm,
				 loanTerm,
				 tempNo,
				 policyNo,
				 effectiveDate,
				 status,
				 statusDate,
				 reqDate,
				 receiveDate,
				 submitAppDate,
				 issueDate,
		 		 loanNo,	
				 notiDate,
				 loanApproveDate,
				 loanAmt,
				 paymentType,
				 paymentDate,
				 dealerName,
				 branchCode,
				 branchName,
				 saleID,
				 saleName,
				 appType,
				 loanType,
				 assetCon,
		 		 acceptPolicyBy,
		 		 byUnw,
		 		 unwName,
		 		 cusNameBen2,
		 		 cusRelate2,
		 		 perRelate2,
		 		 cusNameBen3,
		 		 cusRelate3,
		 		 perRelate3,
		 		 cusNameBen4,
		 		 cusRelate4,
		 		 perRelate4,
		 		 importDate,
		 		 dmReceiveDate,
		 		 terminDate,
		 		 premHP,
		 		 premCP,
		 		 prem2,
		 		 dayAmt,
		 		 confirmLetterStat,
		 		 collectDate,
		 		 detailMemo,
		 		 memoStartDate,
		 		 memoEndDate,
		 		 firstDueDate;
	
	
	
	/**
	 * Maps the task's argument array to getResult, with st[0] as start and st[1] as end of the
	 * queue-date range; the Vector created first is replaced by getResult's return value.
	 */
	Vector makeUWFile(String st[]) throws Exception {
		Vector vData = new Vector();
		//0.fr
		// 1.to
		
		vData = getResult(st[0], st[1]);			
		
		return vData;
	}

	
	/**
	 * Adds one row for each of the partner's approved loans in status "N", built from the loan
	 * record and its address and log records only. It appends rows directly instead of calling
	 * saveDetail, so no linked second row is added for these. It relies on getResult having set
	 * dataDate first.
	 */
	void addLoanFileNISSAN() throws Exception {
		// Resets every column field to its placeholder before the loop; the loop body then
		// reassigns or resets them per loan so values from one loan do not leak into the next row.
		partnerName = "NISSAN";			
		rpNo	 			=	"";
		planCode 		= "";
		planName 		=	"";
		proTypeCode	= "NISSAN";
		title 			=	"";
		firstName		=   "";
		lastName 		= 	"";
		birthDate		=	"00000000";
		gender 			=	"";
		age 			= 	"";
		idNo 			= 	"";
		nationality 	= "";
		addrCus =		"";
		addr1	 			=	"";
		addr2 			=	"";
	  addr3 			=	"";
	  province 		= "";
		zipCode	 			=	"";
		telCus 			=	"";
	  homePhone		=   "";
		officePhone 			= 	"";
		occupation 		= 	"";																						    
		totalPrem 		= 	"0.00";
		sumAssure		=	"0.00";
		ia 			= 	"0.00";
		iaSp 			= 	"0.00";
		insureTerm		=	"00";
		loanTerm 			=	"00";
		tempNo 			= 	"";
		policyNo 			= 	"";
		effectiveDate	=	"00000000";
	 	status		= "";
		statusDate 			=	"00000000";
		reqDate 			= 	"00000000";
		receiveDate 	= 	"00000000";
		submitAppDate 		=	"00000000";
		issueDate 		=	"00000000";
		loanNo 			= 	"000000000000";
		notiDate 			= 	"00000000";
		loanApproveDate =	"00000000";
		loanAmt			=   "0.00";
		paymentType = "";
		paymentDate = "00000000";
		dealerName	= "";
		branchCode = "";
		branchName = "";
		saleID     = "";
		saleName   =	"";
		appType    = "";
		loanType   = "";
		assetCon   = "";
		acceptPolicyBy = "MAIL";
		byUnw      = "";
		unwName    = "";
		cusNameBen2 ="";		
		cusRelate2 = "";
		perRelate2 = "";
		cusNameBen3 = "";	
		cusRelate3 = "";
		perRelate3 = "";
		cusNameBen4 = "";		
		cusRelate4 = "";
		perRelate4 = "";	
 		importDate ="00000000";		
 		dmReceiveDate = "00000000";
 		terminDate = "00000000";	        
 		premHP = "0.00";
 	 	premCP = "0.00";
 	 	prem2 = "0.00";
 	 	dayAmt = "";
 	 	confirmLetterStat = "";
 	 	collectDate = "00000000";
 	 	detailMemo="";
 	 	memoStartDate="00000000";
 	 	memoEndDate="00000000";
 	 	firstDueDate="00000000";
		XTempList 			loanFile;
		ApproveloanlogBean 	loanlogFileBean;
		Record loanlogFile;
		ApproveloanaddressBean loanAddFile;
						
		// Each record of this list drives one pass; the first()/next() pair returns false when the
		// list is empty or exhausted, so an empty list adds no rows.
		loanFile = new SelectApproveloanAdc().selectByStatus(BankAssure.NISSAN,"N");
		for(boolean ok = loanFile.first(); ok; ok=loanFile.next()) {
			rpNo 			=	"";
			planCode 		= loanFile.get("planCode");
			System.out.println("loan________________1 :"+planCode);																							
			// PlanSpec.getPlan resolves the plan code to a TLPlan whose name fills the planName
			// column.
			TLPlan planN = PlanSpec.getPlan(planCode);															
			planName 		= planN.name();								
			System.out.println("loan________________2 :"+planName);																			
			title 			=	Prename.getAbb(loanFile.get("preName"));
			System.out.println("loan________________3 :"+title);					
			firstName		=  loanFile.get("firstName");		
			System.out.println("loan________________4 :"+firstName);					
			lastName 		= 	loanFile.get("lastName");				
			System.out.println("loan________________5 :"+lastName);																												
																
		 	// Dates are converted to AD only when M.itis does not report them as '0'. Otherwise
		 	// the field is zeros.
		 	birthDate = "00000000";
		 	if(!M.itis(loanFile.get("birthDate"),'0'))  birthDate	=	DateInfo.toAD(loanFile.get("birthDate"));		
	 		System.out.println("loan________________6 :"+birthDate);																		
			// Any sex code other than "M", including a blank one, is reported as FEMALE here.
			gender 			=	(loanFile.get("sex").compareTo("M") == 0)?"MALE":"FEMALE";
			System.out.println("loan________________7 :"+gender);							
			age 			= 	loanFile.get("age");
			System.out.println("loan________________8 :"+age);										
			// The national ID is used when it has any non-blank text; otherwise the passport
			// number is reported in its place, even if that is blank too.
			if (loanFile.get("idNo").trim().length() != 0) idNo 	= loanFile.get("idNo");
			else idNo = loanFile.get("passportNo");
			System.out.println("loan________________9 :"+idNo);														
			nationality 	= 	"";
			addrCus 				="";
			occupation 		= 	loanFile.get("occupationName");				
			System.out.println("loan________________10 :"+occupation);															    	
			// Money values are passed through M.multiply with factor "1" and 2 as the last
			// argument, the same form used for every money column in this class.
			totalPrem 		= 	M.multiply(loanFile.get("premium"),"1",2);
			System.out.println("loan________________11 :"+totalPrem);						
			sumAssure		=		M.multiply(loanFile.get("sum"),"1",2);
			System.out.println("loan________________12 :"+sumAssure);							
			ia 			= 	M.multiply(loanFile.get("ia"),"1",2);
			System.out.println("loan________________13 :"+ia);						
			iaSp 			= 	M.multiply(loanFile.get("totalSaAmount"),"1",2);
			System.out.println("loan________________14 :"+iaSp);						
			// The term is multiplied by 12 with 0 as the last argument, so an insurance term of 3
			// is reported as 36.
			insureTerm		=	M.multiply(loanFile.get("insuranceTerm"),"12", 0);	
			System.out.println("loan________________15 :"+insureTerm);						
			loanTerm 			=	M.multiply(loanFile.get("loanTerm"),"1",0);	
			System.out.println("loan________________16 :"+loanTerm);						
			tempNo 			= 	"";
			policyNo 			= 	"";													 	
			// The effective date comes from BankAssure.calEffDate using the plan code and the
			// approval, first-due and notify dates, then goes through DateInfo.toAD; a blank
			// result is set back to zeros near the end of the loop.
			effectiveDate	=			DateInfo.toAD(BankAssure.calEffDate(planCode,loanFile.get("approvedDate"),loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate")));					
		  System.out.println("loan________________17 :"+effectiveDate);							
		 	// Every row from this method carries this one fixed status text.
		 	status			 =		M.stou("รอคำขอ/รอเบี้ย");				    		
		 	System.out.println("loan________________18 :"+status);							
			reqDate 			=	"00000000";			
		 	receiveDate 	= 	"00000000";
		 	submitAppDate 		=	"00000000";
		 	issueDate 		=	"00000000";
		 	loanNo 			=		loanFile.get("loanContractNo");
		 	System.out.println("loan________________19 :"+loanNo);												 	 	
		 	// Both dates start as zeros and are replaced only when the source date passes the zero
		 	// test, so an unset source never reaches DateInfo.toAD.
		 	notiDate = loanApproveDate = "00000000";
		 	if(!M.itis(loanFile.get("notifyDate"),'0'))  notiDate	  = DateInfo.toAD(loanFile.get("notifyDate"));
		 	System.out.println("loan________________20 :"+notiDate);																		     		
		 	if(!M.itis(loanFile.get("approvedDate"),'0'))  loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));										     		
		  System.out.println("loan________________21 :"+loanApproveDate);																			     		
			loanAmt			=   "0.00";
		  paymentType = "";
			paymentDate = "00000000";
			dealerName	= "";
			// Branch and sales columns come straight from the loan record here, while
			// getDataNISSAN derives them from the distributor and loan lookups instead.
			branchCode = loanFile.get("branchCode");
			System.out.println("loan________________22 :"+branchCode);														
			branchName = loanFile.get("branchName");
			System.out.println("loan________________23 :"+branchName);														
			saleID     = loanFile.get("salesCode");
			System.out.println("loan________________24 :"+saleID);							
			saleName   =	loanFile.get("salesName");
			System.out.println("loan________________25 :"+saleName);														
			appType    = "";
			loanType   = loanFile.get("applicationType");
			System.out.println("loan________________26 :"+loanType);														
			assetCon   = loanFile.get("assetCondition");
			System.out.println("loan________________27 :"+assetCon);														
			acceptPolicyBy = "MAIL";
			byUnw      = "";
			unwName    = "";
			cusNameBen2 ="";		
			cusRelate2 = "";
			perRelate2 = "";
			cusNameBen3 = "";	
			cusRelate3 = "";
			perRelate3 = "";
			cusNameBen4 = "";		
			cusRelate4 = "";
			perRelate4 = "";					 								   			  		
	 		// The address record is looked up by loan ID; when none is found all address and phone
	 		// columns stay blank.
	 		loanAddFile = new AdcCenter().getApproveloanaddressByLoanID(user,BankAssure.NISSAN, loanFile.get("loanID"));
	 		addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
	 		if(loanAddFile != null) {
	 			addr1 		  = loanAddFile.getAddress1();
	 			addr2 			=	loanAddFile.getAddress2();
	 		  addr3 			=	loanAddFile.getAddress3();
	 		  province 		= loanAddFile.getHomeProvince();
	 		  zipCode	 			= loanAddFile.getHomePostcode();				  
	 		  telCus  	  = loanAddFile.getMobilePhone();
	 		  homePhone  =  loanAddFile.getHomePhone();
	 		  officePhone 	=  loanAddFile.getOfficePhone();				 
			  System.out.println("loan________________28 :"+addr1+"|"+addr2+"|"+addr3+"|"+province+"|"+zipCode+"|"+telCus+"|"+homePhone+"|"+officePhone);						
			}
	 		
	 		// The loan log is found by the loan's lot ID. When it is missing, an empty
	 		// ApproveloanlogBean instance is wrapped instead, so loanlogFile is never null and the
	 		// later sysDate read for dayAmt still has a record to read from.
	 		loanlogFileBean =  new AdcCenter().getApproveloanlog(user, BankAssure.NISSAN, loanFile.get("lotID"));
	 		loanlogFile = ApproveloanlogRecord.getRecord(loanlogFileBean == null ? ApproveloanlogBean.newInstance() : loanlogFileBean);	
	 		statusDate = importDate = "00000000";
	 		if(loanlogFileBean != null) {
	 			// Status date and import date are both taken from the log's sysDate.
	 			if(!M.itis(loanlogFile.get("sysDate"),'0')) statusDate =	DateInfo.toAD(loanlogFile.get("sysDate"));						  							     	
		     	if(!M.itis(loanlogFile.get("sysDate"),'0')) importDate = DateInfo.toAD(loanlogFile.get("sysDate"));
				System.out.println("loan________________29 :"+statusDate+"|"+importDate);								     
	 		}
	 		dmReceiveDate = "00000000";
	 		if(!M.itis(loanFile.get("loanTerminationDate"),'0')) terminDate =	DateInfo.toAD(loanFile.get("loanTerminationDate"));
	 		else terminDate = "00000000";
	 		System.out.println("loan________________30 :"+terminDate);									 		
	 		// premHP, premCP and prem2 come from the loan's premiumHP, premiumCP and premium
	 		// fields; prem2 repeats the value used for totalPrem.
	 		premHP = M.multiply(loanFile.get("premiumHP"),"1",2);
	 		System.out.println("loan________________31 :"+premHP);								 		
	 	 	premCP = M.multiply(loanFile.get("premiumCP"),"1",2);
	 	 	System.out.println("loan________________32 :"+premCP);								 		
	 	 	prem2 = M.multiply(loanFile.get("premium"),"1",2);
	 	 	System.out.println("loan________________33 :"+prem2);								 		
	 	 	// dayAmt is the DateInfo.calDay result between the log's sysDate and today, turned
	 	 	// into text by string concatenation. The letter status that follows picks one of two
	 	 	// texts by whether letterDate passes the zero test.
	 	 	dayAmt = DateInfo.calDay(loanlogFile.get("sysDate"),DateInfo.sysDate())+"";
	 	 	System.out.println("loan________________34 :"+dayAmt);								 		
	 	 	//getLetter
	 	 	if(!M.itis(loanFile.get("letterDate"),'0')) confirmLetterStat = M.stou("export confirmation letter แล้ว");
	 	 	else confirmLetterStat = M.stou("ยังไม่ได้ export confirmation letter");
	 	 	System.out.println("loan________________35 :"+confirmLetterStat);								 		
	 	 	collectDate = "00000000";
	 	 	detailMemo = "";
	 	 	memoStartDate = "00000000";
	 	 	memoEndDate = "00000000";
	 	 	firstDueDate = "00000000";
	 	 	if(!M.itis(loanFile.get("loanFirstDueDate"),'0'))  firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));	 	 	 
	 	 	System.out.println("loan________________36 :"+firstDueDate);								 		
	 	 	// Final guard: any date column still blank, for example from an empty conversion
	 	 	// result, is forced back to eight zeros before the row is stored.
	 	 	if(birthDate.trim().length() == 0) birthDate = "00000000";
			if(effectiveDate.trim().length() == 0) effectiveDate = "00000000";
			if(loanApproveDate.trim().length() == 0) loanApproveDate = "00000000";			
			if(statusDate.trim().length() == 0) statusDate = "00000000";	 		
			if(receiveDate.trim().length() == 0) receiveDate = "00000000";
			if(submitAppDate.trim().length() == 0) submitAppDate = "00000000";
			if(issueDate.trim().length() == 0) issueDate = "00000000";
			if(notiDate.trim().length() == 0) notiDate = "00000000";
			if(reqDate.trim().length() == 0) reqDate = "00000000";
			if(paymentDate.trim().length() == 0) paymentDate = "00000000";
			if(dmReceiveDate.trim().length() == 0) dmReceiveDate = "00000000";
			if(terminDate.trim().length() == 0) terminDate = "00000000";     
			if(collectDate.trim().length() == 0) collectDate = "00000000";
			if(memoStartDate.trim().length() == 0) memoStartDate = "00000000";
			if(memoEndDate.trim().length() == 0) memoEndDate = "00000000"; 
			if(firstDueDate.trim().length() == 0) firstDueDate = "00000000";
				 	    
		 	// The row holds the 78 fields in the same order as in saveDetail; only branchName and
		 	// saleName are trimmed at this point.
		 	vGetCase.addElement(new String[]{partnerName, 		dataDate,      rpNo, 			planCode,  				planName, 							proTypeCode,
		 																	 title, 				firstName,     lastName,		  birthDate,    					gender,  						      age,
		 																	 idNo, 	      nationality,   addrCus,  	  addr1,    					    addr2, 					          addr3,
		 																	 province,		zipCode, 	 		 telCus,       homePhone, 				  officePhone, 				    occupation,
		 																	 totalPrem,	  sumAssure,    	 ia,						iaSp,    				  	  insureTerm, 	        loanTerm,
		 																	 tempNo, 			policyNo, 	   effectiveDate, status, 					  statusDate, 		      reqDate,
		 																	 receiveDate, submitAppDate, issueDate,     loanNo, 					  notiDate, 					  loanApproveDate,
		 																	 loanAmt, 		paymentType,   paymentDate,   dealerName, 				branchCode, 		      branchName.trim(),
		 																	 saleID, 		  saleName.trim(), appType,  	  loanType, 				  assetCon, 					  acceptPolicyBy,
		 																	 byUnw,   		unwName,  	    cusNameBen2,   cusRelate2, 				perRelate2,         cusNameBen3,
		 																	 cusRelate3,  perRelate3, 		 cusNameBen4,   cusRelate4, 				perRelate4, 				importDate,
		 																	 dmReceiveDate, terminDate, 	 premHP, 	    premCP, 					prem2, 							dayAmt,
		 																	 confirmLetterStat, collectDate, detailMemo, 	memoStartDate, 		memoEndDate,    firstDueDate});
			 
		}		
		return;
	}
	
	/**
	 * Emits the current row: prints each column with its label, appends the fields as a row, then
	 * asks getDetailBalloon whether the case has a linked companion and, if so, appends a second
	 * row. getDetailBalloon overwrites tempNo, policyNo, planCode, planName, totalPrem and
	 * sumAssure even when it finds no link. Because of that, each caller calls saveDetail as the
	 * last step for a row.
	 */
	public void saveDetail() throws Exception {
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
		
			// This first row always holds the case's own values as the caller set them.
			vGetCase.addElement(new String[]{partnerName, 		dataDate,      rpNo, 			planCode,  				planName, 							proTypeCode,
					 title, 				firstName,     lastName,		  birthDate,    					gender,  						      age,
					 idNo, 	      nationality,   addrCus,  	  addr1,    					    addr2, 					          addr3,
					 province,		zipCode, 	 		 telCus,       homePhone, 				  officePhone, 				    occupation,
					 totalPrem,	  sumAssure,    	 ia,						iaSp,    				  	  insureTerm, 	        loanTerm,
					 tempNo, 			policyNo, 	   effectiveDate, status, 					  statusDate, 		      reqDate,
					 receiveDate, submitAppDate, issueDate,     loanNo, 					  notiDate, 					  loanApproveDate,
					 loanAmt, 		paymentType,   paymentDate,   dealerName, 				branchCode, 		      branchName.trim(),
					 saleID, 		  saleName.trim(), appType,  	  loanType, 				  assetCon, 					  acceptPolicyBy,
					 byUnw,   		unwName,  	    cusNameBen2,   cusRelate2, 				perRelate2,         cusNameBen3,
					 cusRelate3,  perRelate3, 		 cusNameBen4,   cusRelate4, 				perRelate4, 				importDate,
					 dmReceiveDate, terminDate, 	 premHP, 	    premCP, 					prem2, 							dayAmt,
					 confirmLetterStat, collectDate, detailMemo, 	memoStartDate, 		memoEndDate,    firstDueDate});
			
			
			
			// getDetailBalloon is given this case's tempNo. When it returns true, the six fields
			// it replaced describe the linked case, and this second row repeats every other column
			// unchanged. When it returns false, those six fields are left blank or zero and no
			// extra row is added.
			if(getDetailBalloon(tempNo)){
				vGetCase.addElement(new String[]{partnerName, 		dataDate,      rpNo, 			planCode,  				planName, 							proTypeCode,
						 title, 				firstName,     lastName,		  birthDate,    					gender,  						      age,
						 idNo, 	      nationality,   addrCus,  	  addr1,    					    addr2, 					          addr3,
						 province,		zipCode, 	 		 telCus,       homePhone, 				  officePhone, 				    occupation,
						 totalPrem,	  sumAssure,    	 ia,						iaSp,    				  	  insureTerm, 	        loanTerm,
						 tempNo, 			policyNo, 	   effectiveDate, status, 					  statusDate, 		      reqDate,
						 receiveDate, submitAppDate, issueDate,     loanNo, 					  notiDate, 					  loanApproveDate,
						 loanAmt, 		paymentType,   paymentDate,   dealerName, 				branchCode, 		      branchName.trim(),
						 saleID, 		  saleName.trim(), appType,  	  loanType, 				  assetCon, 					  acceptPolicyBy,
						 byUnw,   		unwName,  	    cusNameBen2,   cusRelate2, 				perRelate2,         cusNameBen3,
						 cusRelate3,  perRelate3, 		 cusNameBen4,   cusRelate4, 				perRelate4, 				importDate,
						 dmReceiveDate, terminDate, 	 premHP, 	    premCP, 					prem2, 							dayAmt,
						 confirmLetterStat, collectDate, detailMemo, 	memoStartDate, 		memoEndDate,    firstDueDate});
			}
			
	}
	
	/**
	 * Builds the whole report for queue dates from startDate to endDate and returns vGetCase. A
	 * bank movement gives a row only when its temp policy number has no CP applinker record and
	 * has a branch application. When that application has no underwriting record, the row gets an
	 * "(Other)" status holding the movement's issue and cancel dates.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception {
		
			 // dataDate is set once here, before addLoanFileNISSAN, so every row of the run,
			 // including the loan rows, carries the same run date.
			 dataDate			  = DateInfo.toAD(DateInfo.sysDate());
			 addLoanFileNISSAN();											 	
			 XTempList			bmm,  jb;		
			 RefuseBean						refuFileBean;
			 NbapplicationBean 		nbFile;																			
			 Record apFile, refuFile;
			 ApplinkerBean linkFile;
			 // Flags for the pending case: MEMO, AM and PREM mark that a job of the matching
			 // process was seen, RECEIVE_DATE that a memo job still has no receive date, and LACK
			 // that the premium is not fully paid. statMEMO and statAM hold the dates reported
			 // with them.
			 boolean	RECEIVE_DATE,MEMO,AM,PREM;
			 boolean	LACK;
			 String	statMEMO, statAM;
										 												 					
				bmm = new SelectBankmovementAdc().selectBetweenQueueDate(BankAssure.NISSAN, startDate, endDate);
					for(boolean ok = bmm.first(); ok; ok = bmm.next()) {									
						
						// Every column is reset for each movement. This matters most for the phone
						// columns, which getDataNISSAN appends to, and for fields it only sets
						// when a source record is found.
						partnerName     = "NISSAN";
					  rpNo						= "";
						planCode        = "";
						planName        = "";
					  proTypeCode     = "NISSAN";
					  title           = "";
						firstName       = "";
						lastName        = "";
						birthDate       = "00000000";
						gender          = "";
					  age             = "";
						idNo            = "";
						nationality     = "";
					  addrCus     = "";
						addr1           = "";
						addr2           = "";
					  addr3           = "";
					  province        = "";
					  zipCode         = "";
					  telCus          = "";
					  homePhone       = "";
					  officePhone     = "";
						occupation      = "";
						totalPrem       = "0.00";
						sumAssure       = "0.00";
						ia              = "0.00";
						iaSp            = "0.00";
						insureTerm      = "00";
						loanTerm        = "00";
						tempNo      		= "";
						policyNo 				= "";
						effectiveDate 	= "00000000";
						status      	  = "";
						statusDate      = "00000000";
						reqDate         = "00000000";
						receiveDate     = "00000000";
						submitAppDate   = "00000000";
						issueDate       = "00000000";
					  loanNo          = "000000000000";
					  notiDate        = "00000000";
					  loanApproveDate = "00000000";
					  loanAmt         = "0.00";
						paymentType     = "";
					  paymentDate     = "00000000";
					  dealerName      = "";
					  branchCode      = "";
					  branchName      = "";
					  saleID          = "";
						saleName        = "";
					  appType         = "";
					  loanType        = "";
					  assetCon        = "";
						acceptPolicyBy  = "MAIL";
					  byUnw           = "";
						unwName         = "";
						cusNameBen2     = "";
						cusRelate2      = "";
						perRelate2      = "";
						cusNameBen3     = "";
						cusRelate3      = "";
						perRelate3      = "";
						cusNameBen4     = "";
						cusRelate4      = "";
						perRelate4      = "";
						importDate      = "00000000";
						dmReceiveDate   = "00000000";
						terminDate      = "00000000";
						premHP          = "0.00";
						premCP          = "0.00";
						prem2           = "0.00";
						dayAmt          = "";
						confirmLetterStat = "";
						collectDate     = "00000000";
						detailMemo      = "";
						memoStartDate   = "00000000";
						memoEndDate     = "00000000";
						firstDueDate    = "00000000";
			
		// A movement found as the CP side of an applinker record produces no row in this loop; CP
		// data can still appear as the second row saveDetail adds through getDetailBalloon.
		linkFile =  new AdcCenter().getApplinkerByTempPolicyNoCP(user,bmm.get("tempPolicyNo"));
		if(linkFile == null) { //not CP just single
			// Without a branch application record the movement also yields no row.
			nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user,bmm.get("tempPolicyNo"));
			if(nbFile != null) {
				// The underwriting application is read from the month table named by the branch
				// record's yymm and its application number.
				apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.getYymm(),nbFile.getApplicationNo());
				if(apFile == null) {
					System.out.println("Not in appln !!");																																																																						
					status = "(Other)"+bmm.get("issueDate")+"|"+bmm.get("cancelDate");	
					saveDetail();	
				}
				else {
				System.out.println("APP File : appln"+nbFile.getYymm()+"@cunderwrite");
				System.out.println("JOB File : job"+nbFile.getYymm()+"@cunderwrite");
				// found application and job																												
			getDataNISSAN(bmm,apFile,nbFile);														
		 
			// A movement whose cancelDate passes as set is reported as a cancel or a refusal.
			// getDataNISSAN has already filled the other columns, so only status and statusDate
			// are set here, both from the cancel date.
			if(!M.itis(bmm.get("cancelDate"),'0')) { // CANCEL CASE

				// The refuse record is keyed by the application number; a missing one is replaced
				// by an empty RefuseBean instance so refuFile.get calls still have a record.
				refuFileBean =  new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.getApplicationNo());
				refuFile = RefuseRecord.getRecord(refuFileBean == null ? RefuseBean.newInstance() : refuFileBean);

				boolean chk=false;
				chk = true;
				// status is "C": cancelled
				if(apFile.get("status").compareTo("C")==0) {
					// Application status C gives the cancel text.
					System.out.println("TRACE status C = "+refuFile.get("status")+" tempNo:"+bmm.get("tempPolicyNo"));
						status = M.stou("ยกเลิกรับประกัน");
						statusDate = DateInfo.toAD(bmm.get("cancelDate"));
						saveDetail();
				}
				else if(apFile.get("status").compareTo("A")!=0&&
						apFile.get("status").compareTo("B")!=0&&apFile.get("status").compareTo("Z")!=0) {
					// Status O is split by the refuse record: a refuse status other than S, Q or P
					// gives the same cancel text as status C. S, Q or P gives the refusal text
					// also used for A, B and Z. An application status outside C, O, A, B and Z
					// writes no row for this movement.
					if(apFile.get("status").compareTo("O")==0) {
						// refuse status other than S, Q, P counts as cancelled
						if(refuFile.get("status").trim().compareTo("S")!=0&&refuFile.get("status").trim().compareTo("Q")!=0&&
								refuFile.get("status").trim().compareTo("P")!=0) {
							System.out.println("TRACE status refuse = "+refuFile.get("status")+" tempNo:"+bmm.get("tempPolicyNo"));
							status = M.stou("ยกเลิกรับประกัน");
							statusDate = DateInfo.toAD(bmm.get("cancelDate"));	
							saveDetail();
						} else {
							status = M.stou("ปฏิเสธรับประกัน");
							statusDate = DateInfo.toAD(bmm.get("cancelDate"));
							saveDetail();
						}
					}// status = O
				}
				else { // status A, B, Z
					status = M.stou("ปฏิเสธรับประกัน");
					statusDate = DateInfo.toAD(bmm.get("cancelDate"));
					saveDetail();
				}
			}// CANCEL CASE
			else if(M.itis(nbFile.getPolicyDate(),'0')||M.itis(nbFile.getPolicyNo(),'0')){
			// Case Premium Lack or Complete (Balloon)			
			LACK = false;
			// This is the not-yet-issued case, reached when M.itis reports the branch policy date
			// or the policy number as '0'. LACK is set when the totalPrem text sorts after the
			// totalPaid text under String.compareTo.
			if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0)	LACK = true;

			statMEMO = statAM = "";					
			AM = PREM = MEMO = RECEIVE_DATE = false;									
				// Each job of the application is scanned and the flags only ever turn on, never
				// off; when several jobs match, the date from the last one read wins.
				jb = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.getYymm(),nbFile.getApplicationNo());
				for(boolean okJb = jb.first();okJb; okJb = jb.next()) {
					// หา Status ของ Memo ว่าถูกส่งไปแล้ว reply ยัง
					if(jb.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0||
            			jb.get("processNo").compareTo(ProcessID.INFORM)==0||jb.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0) {
            			// A memo job is one of the INFORM_EXTRA_PREMIUM, INFORM or
            			// REQUEST_MEDICAL_HISTORY processes. One without a receive date sets
            			// RECEIVE_DATE and reports its send date; otherwise its receive date is
            			// reported.
            			MEMO = true;
            										if(M.itis(jb.get("psReceiveDate"),'0')) { // Send Memo ยัง = True
            											RECEIVE_DATE = true;
            											statMEMO = DateInfo.toAD(jb.get("sendDate"));
            										}
            										else statMEMO = DateInfo.toAD(jb.get("psReceiveDate"));
            			}
            			// Log AM
            			if(jb.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
            				// A PRIMARY_APPROVE job sets AM and records its receive date for the
            				// approval statuses.
            				AM = true;
            				statAM = DateInfo.toAD(jb.get("psReceiveDate"));
            			}
            			// A GET_PREMIUM job only sets PREM; no date is kept from it.
            			if(jb.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0) PREM = true;
												}
												//Check Last Process
												if((MEMO)&&(RECEIVE_DATE)) {// Send Memo or Send Memo and Completed
												if((AM)&&(PREM)&&(LACK)) { // mem,am,prem and  lack                       
													status = M.stou("Memo (ชำระเบี้ยขาด)");
													statusDate = statMEMO;
													saveDetail();  
												}
												else {																																		
													status = "Memo";																															
													statusDate = statMEMO;
													saveDetail(); 
												}
												continue;  
											}
											else if((AM)&&(PREM)&&(!RECEIVE_DATE)&&(!LACK))	{
												status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
												statusDate	= DateInfo.toAD(apFile.get("sysDate"));
												saveDetail();  
											}
											else if((AM)&&(PREM)&&(LACK))	{ // case AM OK												
												// An approval and a premium job were seen but the
												// premium is still short; the row is dated with the
												// application's sysDate.
												status = M.stou("ชำระเบี้ยประกันภัยขาด");
												statusDate	= DateInfo.toAD(apFile.get("sysDate"));		
												saveDetail();
												continue; 
											}																																		
										else if((AM)&&(!PREM)) { // ยังไม่ชำระเบี้ย
										// ถ้าไม่มีใบรับ Application แสดงว่าอนุมัติคำขอเสนอเบื้องต้น	
											if(M.itis(bmm.get("submitApp"),'0')) {
												// Approved without a premium job: the two texts
												// differ by whether submitApp passes the zero test,
												// and both are dated with the approval job's receive
												// date.
												status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
												statusDate = statAM;
												saveDetail();  
											}		
											else if(!M.itis(bmm.get("submitApp"),'0')) {
												status = M.stou("อนุมัติคำขอรอเบี้ย");
												statusDate = statAM;					
												saveDetail();																		
											}				        						
										}
									
										else if((MEMO)&&(!RECEIVE_DATE)) { // รออนุมัติ  receive_Date  
											// Reached only when no approval job was seen: a memo
											// that has its receive date reports that date.
											status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");										
											statusDate = statMEMO;						
											saveDetail();  																		
										}
										else { // รออนุมัติ
											// Anything else, for example an application with no
											// matching jobs at all, gets the general pending text
											// dated by the movement's queue date.
											status = M.stou("อยู่ระหว่างพิจารณา");
											statusDate = DateInfo.toAD(bmm.get("queueDate"));
											saveDetail();																																	
										}
			}// End Balloon																														
			else { // policy issued
				boolean chk = false;
				chk = true;
				
			// Both policy date and policy number are set, so the case is reported as issued, dated
			// by the branch policy date.
			status = M.stou("อนุมัติออกกรมธรรม์");
			statusDate = DateInfo.toAD(nbFile.getPolicyDate());							
			saveDetail();		
		}
	}
			}												
		}
		}  // end loop bmm
		return vGetCase;
	}		

	/**
	 * Fills the column fields for one movement from the movement itself, the underwriting record
	 * apFile, the branch application nbFile and many related lookups. Each lookup that returns
	 * null leaves its columns at the values getResult reset them to, so this method depends on
	 * that reset having happened first. It sets no status; the caller chooses status and
	 * statusDate afterwards.
	 */
	void getDataNISSAN(XTempList bmm, Record apFile, NbapplicationBean nbFile) throws Exception {
		
		XTempList			payFile;
		String				month;
		BankbranchTBean				branchFile;
		BankappdetailBean				badtFile;
		NbaddressBean					nbaddFile;
		NbinsuredBean					insFile;
	  NbriderBean					 	nbrFile;
	 
		PolicyissueBean poissueFile;
		PersonYYMMBean personFile ;
		OrganizeYYMMBean orgFile;
		DistributorBean disFile;
		ApproveloanBean loanFile;
		AppYYYYMMBean appYMFile;
		AppdetailBean adtFile;
		EmployeeBean empFile;
		Record bf;
		XTempList nbtelFile;
		String[] 							add;
		String[] 							address;	
		//Date and Receive_Date Exception
		if(!M.itis(bmm.get("receiveDate"),'0'))	receiveDate	=	DateInfo.toAD(bmm.get("receiveDate"));
		else receiveDate = "00000000";
		// paymentDate has no else branch and keeps the zeros getResult gave it when the movement's
		// payment date is unset.
		if(!M.itis(bmm.get("paymentDate"),'0'))	paymentDate	=	DateInfo.toAD(bmm.get("paymentDate"));
		System.out.println("ReceiveDate = "+receiveDate);
		// AppType Exception
		if(!M.itis(bmm.get("submitApp"),'0'))	appType = "Application";
		else if(M.itis(bmm.get("submitApp"),'0')&&(!M.itis(bmm.get("faxApp"),'0'))) appType = "Fax";															
		else appType = "False";
		// appType above is "Application" when submitApp is set, else "Fax" when faxApp is set,
		// else the text "False".
		System.out.println("AppType = "+appType);
		rpNo 				= apFile.get("rpNo").trim();
		// The underwriter column is "NB&ISSUW" when the application has no attachment text and
		// "HQ-UW" otherwise.
		byUnw 			= (apFile.get("attachment").trim().length() == 0)?"NB&ISSUW":"HQ-UW";
		// unwName is the first name of the employee whose number is in the application's
		// underwriter field; it stays blank when no employee is found.
		empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user,apFile.get("underwriter"));
	 	if(empFile != null) unwName	 		= empFile.getFirstName();			 		
		// submitAppDate is taken from the application's policyDate, and collectDate from its
		// sysDate.
		if(!M.itis(apFile.get("policyDate"),'0'))	submitAppDate	=	DateInfo.toAD(apFile.get("policyDate"));
			else submitAppDate = "00000000";
		if(!M.itis(apFile.get("sysDate"),'0'))	collectDate	= DateInfo.toAD(apFile.get("sysDate"));
		// The occupation code is parsed as an int only when it is non-blank. Codes above 40 use
		// the AML description table, so "41" goes to UNW.amlOccDesc and "40" to UNW.occDesc. A
		// code that is not a plain integer makes parseInt throw, which ends the whole run through
		// execute's catch.
		if(apFile.get("occCode").trim().length()!=0) {
	 		if(Integer.parseInt(apFile.get("occCode")) > 40) {
	 		occupation	= UNW.amlOccDesc(apFile.get("occCode")); 
	  	System.out.println("Occupation AML:"+occupation+"|"+apFile.get("occCode"));
	 		}
	 		else {
	 		occupation	= UNW.occDesc(apFile.get("occCode")); 
	  	System.out.println("Occupation:"+occupation+"|"+apFile.get("occCode"));
	 		}												
	 	}	
		// sumAssure 
		nbrFile = new CbranchCenter().getNbriderByContract(user,nbFile.getTempPolicyNo(),M.stou("ชว  "));
		// sumAssure comes from the rider of this temp policy whose code is the M.stou-converted
		// literal above; without that rider it keeps 0.00.
		if(nbrFile != null) sumAssure = M.multiply(nbrFile.getSum(),"1",2);
		// saleId and branchCode
		disFile = new CunderwriteCenter().getDistributorBySalesID(user,nbFile.getSalesID());
		// branchCode is characters 7 to 9 of the distributor's parent structure ID (substring 6 to
		// 9). saleID is the employee ID without its first two characters, passed through M.setlen
		// with 9. Both substring calls throw if the IDs are too short.
		if(disFile != null) {
	 		branchCode	= disFile.getParentStrID().substring(6,9);
	 		saleID =	M.setlen(disFile.getEmployeeID().substring(2),9);
		}
		// saleName
		loanFile = new AdcCenter().getApproveloanByTempPolicyNo(user,BankAssure.NISSAN,nbFile.getTempPolicyNo());
		// The loan is looked up first by temp policy number and then by certificate number using
		// the same value; when both exist, the second one's sales name and notify date win.
		if(loanFile != null) {
	 		saleName = loanFile.getSalesName().trim();
	 		notiDate	=	DateInfo.toAD(loanFile.getNotifyDate());   								 	
			}
			loanFile = new AdcCenter().getApproveloanByCertNo(user,BankAssure.NISSAN,nbFile.getTempPolicyNo());
			if(loanFile != null) {
	 		saleName = loanFile.getSalesName().trim();
	 		notiDate	=	DateInfo.toAD(loanFile.getNotifyDate());   								 	
			}
			// Branch codes are looked up with a "00" prefix, so "123" is searched as "00123";
			// branchName is the M.stou-converted prefix plus the branch name.
			branchFile = new AdcCenter().getBankbranchtByBranchCode(user,BankAssure.NISSAN,"00"+branchCode);
			if(branchFile != null) branchName = M.stou("สาขา"+branchFile.getBankBranchName());
			// Add Mortage															
			badtFile =  new AdcCenter().getBankappdetailByTempPolicyNo(user, nbFile.getTempPolicyNo());
			// The bank application detail supplies the first due date, the product type code that
			// replaces the default proTypeCode, and the DM receive date.
			if(badtFile != null) {
	 			if(!M.itis(badtFile.getLoanFirstDueDate(),'0')) firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());     		
	   			proTypeCode = badtFile.getProductType().trim();
	   			if(!M.itis(badtFile.getDmDate(),'0'))	dmReceiveDate  = DateInfo.toAD(badtFile.getDmDate());
	   			else dmReceiveDate = "00000000";
			}						 			
			insFile = new CbranchCenter().getNbinsuredByTempPolicyNo(user, nbFile.getTempPolicyNo());
			// Insured details replace the name, birth, gender, age, ID and nationality columns;
			// unlike addLoanFileNISSAN, any sex code other than M or F gives a blank gender here.
			if(insFile != null) {
	 		title 			=	Prename.getAbb(insFile.getPreName());
	 		firstName	  =   insFile.getFirstName();
	 		lastName 		= 	insFile.getLastName();			
	 	 	if(!M.itis(insFile.getBirthDate(),'0'))	birthDate	=	DateInfo.toAD(insFile.getBirthDate().trim());	
	 	 	else birthDate = "00000000";
	 		gender 			=	(insFile.getSex().compareTo("M") == 0)?"MALE":(insFile.getSex().compareTo("F") == 0)?"FEMALE":"";	        		 		
	 		age 			= 	insFile.getAge();
	 		idNo 			= 	insFile.getIdNo();																		    
	 		nationality 	= insFile.getNational1();
			}
			// Plan 																																															
			month = nbFile.getYymm();
			planCode = nbFile.getPlanCode();											
			TLPlan planN = PlanSpec.getPlan(planCode);															
			planName = planN.name();												
				tempNo 					= nbFile.getTempPolicyNo(); 	
				
				// policyNo is only copied when it is set; effectiveDate and totalPrem also come
				// from the branch application.
				if(!M.itis(nbFile.getPolicyNo(),'0')) policyNo = nbFile.getPolicyNo();
				if(!M.itis(nbFile.getEffectiveDate(),'0'))	effectiveDate	=	DateInfo.toAD(nbFile.getEffectiveDate());		
		 		else effectiveDate = "00000000";
	        totalPrem 			 = M.multiply(nbFile.getTotalPremium(),"1",2);			 		
	 	  //Address (Tambon, Ampoor)														
			nbaddFile = new CbranchCenter().getNbaddressBySequence(user,tempNo,"I","1");
			// Only the insured's first address (type I, sequence 1) is used. addrCus joins the two
			// lines from UNW.format2LineAddress with a space. addr2, addr3 and province take
			// entries 0, 1 and 2 of AddressFnc.formatTAP for the tambon, and the province gets an
			// M.stou prefix.
			if(nbaddFile != null) {
	  		//address : Address ,Tambon , Ampor, Province, Zip Code 
	  		add =	UNW.format2LineAddress(nbaddFile.getAddress(),nbaddFile.getTumbon(),nbaddFile.getZipCode(),nbaddFile.getCountryCode());		
			addrCus = add[0]+" "+add[1];    							  						  		
			address = AddressFnc.formatTAP(true,nbaddFile.getTumbon());
				new AdrFile();
			  addr1         = AddressFnc.formatFieldAddress(nbaddFile.getAddress());
			  addr2 		    = address[0];
			  addr3 			  = address[1];
			 	province 		  = M.stou("จังหวัด")+address[2];
				zipCode	 		  = nbaddFile.getZipCode();
	  		}					
	 		nbtelFile =  new SelectNbtelephoneCbranch().selectByAddressType(tempNo,"I");
	 		// Tel Address
	 		for(boolean okTel = nbtelFile.first(); okTel; okTel = nbtelFile.next()) {					 				 										
	 			if(M.cmps(nbtelFile.get("sequence"),"1")==0) { // address 1  (Mobile First)	
	 				if(nbtelFile.get("phoneType").compareTo("M")==0||
	 							 nbtelFile.get("phoneType").compareTo("T")==0)	this.telCus += nbtelFile.get("phoneNo")+", ";	                   
	 	  	}
	 	  	else if(M.cmps(nbtelFile.get("sequence"),"2")==0) { //	address 2 
	 	  		if(nbtelFile.get("phoneType").compareTo("M")==0||
								nbtelFile.get("phoneType").compareTo("T")==0)	homePhone += nbtelFile.get("phoneNo")+",";				
	 	  	}
	 	  	else if(M.cmps(nbtelFile.get("sequence"),"3")==0){ // address 3
	 	  		if(nbtelFile.get("phoneType").compareTo("M")==0||
								nbtelFile.get("phoneType").compareTo("T")==0)	officePhone += nbtelFile.get("phoneNo")+",";				 
	 	  	}				 	  	
			}																	
			System.out.println("Tel Customer : "+this.telCus);
			System.out.println("Home Phone : "+this.homePhone);
			System.out.println("Office Phone : "+this.officePhone);

																																																				
	 		// Each non-empty list goes through genTelNumber, which drops the trailing separator
	 		// and duplicates and keeps at most three numbers.
	 		if(telCus.length() != 0)	this.telCus = genTelNumber(this.telCus);
			if(homePhone.length() != 0)	this.homePhone = genTelNumber(this.homePhone);
			if(officePhone.length() != 0)	this.officePhone = genTelNumber(this.officePhone);																													    
																																												
		System.out.println("__________________5");																								
			// paymentType is the transType read from the pay-in list when it has any rows;
			// otherwise it stays blank.
			payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
			if(!payFile.isEmpty()) paymentType = payFile.get("transType");
		System.out.println("__________________6");																					  																								
			appYMFile = null;
			// The mortgage table key is "777777" when yymm is "7777", otherwise "25" plus yymm, so
			// yymm "6703" looks in "256703"; the application number is prefixed with "000" in both
			// cases.
			if(month.compareTo("7777") == 0) {
    		appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.getApplicationNo());
    	}
			else appYMFile =  new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.getYymm(),planCode,"000"+nbFile.getApplicationNo());
		
			
			if(appYMFile != null) {
	  	 	// Mortgage data sets the term (period times 12), ia from the loan amount, iaSp as loan
	  	 	// amount plus total premium when ia is non-blank, and the request and loan approval
	  	 	// dates.
	  	 	insureTerm	=  M.multiply(appYMFile.getPeriod(),"12",0);	       
	  	 	ia = M.multiply(appYMFile.getLoanAmount(),"1",2);
	  	 	if(ia.trim().length() != 0) iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(),nbFile.getTotalPremium()),"1",2);
	  	 	if(!M.itis(appYMFile.getReqDate(),'0'))	reqDate	=	DateInfo.toAD(appYMFile.getReqDate());
		 		else reqDate = "00000000";
	  	 	if(!M.itis(appYMFile.getLoanApproveDate(),'0'))	loanApproveDate	=	DateInfo.toAD(appYMFile.getLoanApproveDate());		
		 	  else loanApproveDate = "00000000";			 					 	 	
			}					 	 												
			// Loan account and month are read from the "777777" detail table first, and from the
			// "25"+yymm table only when that finds nothing. Both reads also match on the idNo set
			// above. A loan month of "000" leaves loanTerm at 00.
			adtFile =   new MortgageData().getAppdetailByIdNo(user, "777777", planCode, "000"+nbFile.getApplicationNo(), idNo);
			if(adtFile != null) {
				loanNo = adtFile.getLoanAcc1();
			if(adtFile.getLoanMonth().compareTo("000") != 0)	loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
			}
			else {
				adtFile =   new MortgageData().getAppdetailByIdNo(user, "25"+nbFile.getYymm(), planCode, "000"+nbFile.getApplicationNo(), idNo);
				if(adtFile != null) {
					loanNo = adtFile.getLoanAcc1();
					if(adtFile.getLoanMonth().compareTo("000") != 0)	loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
				}
			}																																																															
			// issueDate comes from the issued-policy record for the branch policy number, when one
			// exists.
			poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.getPolicyNo());
			if(poissueFile != null) {
		 		if(!M.itis(poissueFile.getIssueDate(),'0'))	issueDate	=	DateInfo.toAD(poissueFile.getIssueDate());
		 		else issueDate = "00000000";
		 	}	  											  						  											  												
			// Benefit
			personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"B","1");
			// Beneficiary sequences 1, 2 and 3 fill the columns numbered 2, 3 and 4. For each, a
			// person record of type B is tried first, and an organization record of type P only
			// when no person exists. The relationship name and percent share come from the
			// beneficiary record with the same sequence. Person names are title abbreviation,
			// first name and last name joined with no spaces.
			if(personFile != null) {
				cusNameBen2 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
				bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"1");
				if(bf != null) {
					cusRelate2	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
					perRelate2	=	bf.get("percentShare");												
			 	}
			}
			// Organize Benefit
			else {
				orgFile =  new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"P","1");
				if(orgFile != null) {
					cusNameBen2 = orgFile.getOrganizationName();
					bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"1");
					if(bf != null) {
						cusRelate2	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
						perRelate2	=	bf.get("percentShare");												
			 		}
				}																						
			}//Org		
			
			// Same lookup for beneficiary sequence 2, filling the columns ending in 3.
			personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"B","2");
			if(personFile != null) {
				cusNameBen3 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
				bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"2");
				if(bf != null) {
					cusRelate3	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
					perRelate3	=	bf.get("percentShare");												
				}																						
			}// Benefit 2
			// Organize Benefit
			else {
				orgFile =  new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"P","2");
			 	if(orgFile != null) {
					cusNameBen3 = orgFile.getOrganizationName();
					bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"2");
					if(bf != null) {
						cusRelate3	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
						perRelate3	=	bf.get("percentShare");												
					}																								
				}//Org
			}																																	
			
			// Sequence 3 fills the columns ending in 4.
			personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"B","3");
			if(personFile != null) {
				cusNameBen4 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
				bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"3");
				if(bf != null) {
					cusRelate4	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
					perRelate4	=	bf.get("percentShare");												
				}																						
			}
			// Organize Benefit
			else {
				orgFile =  new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"P","3");
			 	if(orgFile != null) {
					cusNameBen4 = orgFile.getOrganizationName();
					bf = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.getYymm(),nbFile.getApplicationNo(),"3");
					if(bf != null) {
						cusRelate4	=  RelationshipCode.getRelationshipName(bf.get("relationshipCode"));				
						perRelate4	=	bf.get("percentShare");												
					}																								
				}//Org
			}// Benefit 3					    

			// Blank dates left by the lookups are forced back to eight zeros; the other date
			// columns keep what getResult or the code above set.
			if(birthDate.trim().length() == 0) birthDate = "00000000";
			if(effectiveDate.trim().length() == 0) effectiveDate = "00000000";
			if(reqDate.trim().length() == 0) reqDate = "00000000";
			if(receiveDate.trim().length() == 0) receiveDate = "00000000";
			if(submitAppDate.trim().length() == 0) submitAppDate = "00000000";
			if(issueDate.trim().length() == 0) issueDate = "00000000";
			if(loanApproveDate.trim().length() == 0) loanApproveDate = "00000000";			
			
	}// getDataNISSAN
	
	/** Gen Telephone Number : de array 
	 */ 
	public String genTelNumber(String tel) throws Exception {															
		// Expects a list built with a trailing separator character. Cutting the last character and
		// splitting on commas gives the numbers, and String.split drops a trailing empty entry.
		// Example: "081, 021, 081, " becomes "081, 021, 081," and then ["081", " 021", " 081"].
		tel = tel.substring(0,tel.length()-1);
		String[] arTel = tel.split(",");
		// res holds up to three distinct numbers, starting with the first one untrimmed as it
		// came.
		String[] res = new String[]{arTel[0],"",""};			
		for(int i = 1; i < arTel.length; i++) {				
			boolean dup = false;
			int j=0;
			// j stops at the first empty slot, which is where a new number goes; duplicates are
			// found by comparing trimmed text with each filled slot. Once all three slots are
			// filled, j reaches 3 and further numbers are dropped. In the example, " 021" goes to
			// slot 1 and " 081" matches slot 0.
			for(; j < res.length; j++) {
				if(res[j].length()!=0){				
					if(arTel[i].trim().compareTo(res[j].trim())==0) {
						dup = true;
					}
				}
				else break;
			}
			if(!dup && j < res.length) {
				res[j]=arTel[i];
			}
		}
		// Filled slots after the first get a leading comma, so the example returns "081, 021";
		// when only res[0] is filled, that single number is returned as it was.
		if((res[1].length()!=0)&&(res[2].length()!=0)) {
			res[1] = ","+res[1];			
			res[2] = ","+res[2];
		}
		else if((res[1].length()!=0)&&(res[2].length()==0)) {
			res[1] = ","+res[1];
			res[2] = "";
		}																
		return res[0]+res[1]+res[2];
	}
															
	/**
	 * Looks for an applinker record whose HP side is tempHP. When one is found, it replaces
	 * tempNo, policyNo, planCode, planName, totalPrem and sumAssure with the values of the linked
	 * CP application and returns true. When none is found it returns false. Those six fields are
	 * cleared first in both cases.
	 */
	public boolean getDetailBalloon(String tempHP) throws Exception {
		System.out.println("TRACE_GET TO Detail Balloon :"+tempHP);
		policyNo = "";
		totalPrem = "0.00";
		sumAssure = "0.00";
		tempNo	= "";
		planCode = "";
		planName = "";	        		 		
		ApplinkerBean linkFile =  new AdcCenter().getApplinkerByTempPolicyNoHP(user,tempHP);
		if(linkFile != null) {
			BankmovementBean 	bmmCpFileBean;
			// The CP side's bank movement is read to get its temp policy number. A missing
			// movement or branch application is replaced by an empty bean instance, so the
			// following get calls read from an empty record rather than null.
			bmmCpFileBean = new AdcCenter().getBankmovementByTempPolicyNo(user,BankAssure.NISSAN,linkFile.getTempPolicyNoCP());
			Record bmmCpFile = BankmovementRecord.getRecord(bmmCpFileBean == null ? BankmovementBean.newInstance() : bmmCpFileBean);
			NbapplicationBean nbFileBean;
			Record nbFile, nbrFile;
			nbFileBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,bmmCpFile.get("tempPolicyNo"));
			nbFile = NbapplicationRecord.getRecord(nbFileBean == null ? NbapplicationBean.newInstance() : nbFileBean);
			// The rider is looked up with the same M.stou-converted code as in getDataNISSAN;
			// without one, sumAssure stays 0.00.
			nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
			if(nbrFile != null) sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
			planCode = nbFile.get("planCode"); 
			TLPlan planN = PlanSpec.getPlan(planCode);															
			planName = planN.name();
			tempNo = nbFile.get("tempPolicyNo");
			// policyNo stays blank unless the linked application's policy number is set.
			if(!M.itis(nbFile.get("policyNo"),'0')) policyNo = nbFile.get("policyNo");
			totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);
			return true;		
		}
		else return false;
	}																	
	
}// end Main
