/*
 * Builds report rows, each a String array of 34 columns, for the bank code BankAssure.QL from two
 * sources: approve-loan records with status "N", then bank-movement records joined to NB
 * application, applnYYMM, job, insured, distributor and mortgage data. The instance fields hold
 * the row being built and are shared by searchData, getDetail and saveDetail. Each loop pass
 * resets them, getDetail fills them, a status is chosen, and saveDetail copies them into
 * arrLtGetCase. A second-pass case becomes a row only when the status branch reached calls
 * saveDetail, and some of those branches also need a date that matches the search input.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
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

public class RteTLPUnwReportQls {

	
	/**
	 * Builds an instance, which runs the whole search through the constructor, and prints any
	 * exception instead of letting it escape.
	 */
	public static void main(String[] args) {
		try {
			new RteTLPUnwReportQls();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error RteTLPUnwReportQls.java : "+e.getMessage());
		}
	}

	/**
	 * Runs searchData for the single value "25610307", prints how many rows came back, then
	 * empties the shared list.
	 */
	RteTLPUnwReportQls() throws Exception {
		String[] arTest = {"25610307"};
		ArrayList<String[]> l = searchData(arTest);
		System.out.println("! Finish : "+l.size());
		arrLtGetCase.clear();
	}
	/**
	 * Fetched once per instance and passed to every lookup below.
	 */
	UserInfo user = UserInfo.getInstance();
	
	/**
	 * Collects rows from both passes of searchData, which never clears it, so a second call on the
	 * same instance appends to the earlier rows.
	 */
	ArrayList <String[]> arrLtGetCase = new ArrayList<>();
	// Detail
	String dataDate;
	/**
	 * These fields make up the current row; searchData and getDetail write them and saveDetail
	 * reads them in a fixed column order.
	 */
	String planCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String creditNo;
	String ia;
	String iaSp;
	String totalPrem;
	String sumAssure;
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
	 * searchDate[0] sets the data date that goes on every row, so an empty array throws before any
	 * lookup. Every entry is compared exactly against raw cancelDate and issueDate values in the
	 * second pass.
	 */
	public ArrayList<String[]> searchData(String[] searchDate) throws Exception{
		
			String bankCode = BankAssure.QL;
			System.out.println("BankCode = "+"_________________________________"+bankCode);
			// Set once per call, so every row from both passes carries the same first column.
			dataDate = DateInfo.toAD(searchDate[0]);  
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(bankCode, "N");
			for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {
			
			// Statement Data
			planCode = "";
			// Every field is reset on each pass because the fields are shared; without this, a
			// value from the previous record would carry into this row.
			proTypeCode = "QLS";
			firstName = "";
			lastName = "";	
			birthDate = "00000000";
			gender  = "";
			age = "";
			idNo = "";
			creditNo = "";
			ia = "0.00";
			iaSp = "0.00";
			totalPrem = "0.00";
			sumAssure = "0.00";
			insureTime = "00";
			loanTime = "00";
			tempPolicyNo = "00000000";
			policyNo = "00000000";
			effectiveDate = "00000000";
			status = "";
			statusDate = "00000000";
			reqDate="00000000";
			receiveDate="00000000";
			submitAppDate="00000000";
			issueDate="00000000";
			loanApproveDate = "00000000";
			sellerBranch="";
			sellerCode="";
			sellerName="";
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";	
			appType="";
			tel="";
			
			
			planCode = loanFile.get("planCode");
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");
			if (!(M.itis(loanFile.get("birthDate"), '0'))) 
			{
				
			}
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			// Any sex value other than "M", blank included, is reported as FEMALE.
			if (loanFile.get("sex").compareTo("M")==0) 
				gender = "MALE";
			else 
				gender = "FEMALE";	
			age = loanFile.get("age");
			// Falls back to passportNo when idNo is blank after trimming.
			if (loanFile.get("idNo").trim().length()!=0) 
			{
				idNo = loanFile.get("idNo");
			}
			else
			{
				idNo = loanFile.get("passportNo");
			}
			totalPrem = M.multiply(loanFile.get("premium"),"1",2);
			sumAssure = M.multiply(loanFile.get("sum"),"1",2);
			creditNo = loanFile.get("loanContractNo");
			ia = M.multiply(loanFile.get("net"),"1",2);
			iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2);
			// insuranceTerm goes through M.multiply with factor "12", whereas loanTerm below uses
			// "1".
			insureTime = M.multiply(loanFile.get("insuranceTerm"),"12",0);
			loanTime = M.multiply(loanFile.get("loanTerm"),"1",0);
			if(!M.itis(loanFile.get("insEffDate"),'0')) {
				effectiveDate = DateInfo.toAD(loanFile.get("insEffDate"));
			}
			// Every first-pass row gets this same fixed status text.
			status = M.stou("รอคำขอ/รอเบี้ย");
			
			// The status date comes from the log's sysDate for this lotID; with no log it stays
			// "00000000".
			ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user, bankCode, loanFile.get("lotID"));
			if(loanlogFile != null) {
				statusDate = DateInfo.toAD(loanlogFile.getSysDate());
			}
			if (!M.itis(loanFile.get("notifyDate"),'0')) {
				loanApproveDate = DateInfo.toAD(loanFile.get("notifyDate"));
			}
			sellerBranch = M.setlen(loanFile.get("branchCode").trim(),5);
			sellerCode = loanFile.get("salesCode").trim();
			sellerName = loanFile.get("salesName").trim();
			ApproveloanaddressBean loanAddFile = new AdcCenter().getApproveloanaddressByLoanID(user, BankAssure.QL, loanFile.get("loanID"));
			if (loanAddFile !=null) {
				tel = loanAddFile.getMobilePhone();
			}
			// Puts the placeholder back if a date conversion above produced a blank string.
			if (birthDate.trim().length()==0) 
			{
				birthDate = "00000000";
			}
			if (effectiveDate.trim().length()==0) 
			{
				effectiveDate = "00000000";
			}
			
			if (loanApproveDate.trim().length()==0) 
			{
				loanApproveDate = "00000000";
			}
			
			// The column order must stay the same as in saveDetail. First-pass rows keep the
			// defaults for tempPolicyNo, policyNo, reqDate, receiveDate, submitAppDate, issueDate,
			// byUnw, unwName and appType.
			arrLtGetCase.add(new String [] { dataDate,planCode, proTypeCode,firstName.trim(), lastName.trim(),birthDate,gender,age,idNo,
					creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,
					reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
					byUnw,unwName,appType,tel
			});
			
			}
			
		
		// DATA FROM NB
		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode); 
			// walks every record for the bank code, whatever its issueDate holds
			for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
			// Second pass. The fields are reset the same way as in the first pass, with a
			// different proTypeCode value.
			System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
			
			// Statement Data
			planCode = "";
			proTypeCode = "Quick Leasing";
			firstName = "";
			lastName = "";	
			birthDate = "00000000";
			gender  = "";
			age = "";
			idNo = "";
			creditNo = "";
			ia = "0.00";
			iaSp = "0.00";
			totalPrem = "0.00";
			sumAssure = "0.00";
			insureTime = "00";
			loanTime = "00";
			tempPolicyNo = "00000000";
			policyNo = "00000000";
			effectiveDate = "00000000";
			status = "";
			statusDate = "00000000";
			reqDate="00000000";
			receiveDate="00000000";
			submitAppDate="00000000";
			issueDate="00000000";
			loanApproveDate = "00000000";
			sellerBranch="";
			sellerCode="";
			sellerName="";
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";	
			appType="";
			tel="";
			System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
			// A record with no NB application, or whose application has no applnYYMM record,
			// produces no row.
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			if(nbFile != null) {
			Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
			if(apFile != null) {
				
				// Fills the row fields before any status is chosen, so each saveDetail below
				// stores the full detail plus the status set just before it.
				getDetail(bmmFile,apFile,nbFile);
				// Three cases: a cancelDate gives a cancel or refuse status, an issueDate with a
				// policyNo gives approval, and anything else gives a pending status worked out
				// from the jobs.
				if(!M.itis(bmmFile.get("cancelDate"),'0')) {
			RefuseBean refuFile = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
			boolean chk = false;
			for(int j=0;j<searchDate.length;j++) {
			System.out.println("searchDate = "+searchDate[j]);
				// Exact string match against the raw stored value. With the constructor's input,
				// only a cancelDate of "25610307" matches.
				if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0) {
					chk = true;
					// Status C gives one text; A, B and Z give the refuse text; O depends on the
					// refuse record; any other status adds no row. Each break stops after one row,
					// so repeated entries in searchDate do not duplicate a case.
					if(apFile.get("status").compareTo("C")==0) {
							System.out.println("TANA status C = "+refuFile.getStatus()+" tempNo:"+bmmFile.get("tempPolicyNo"));
							status = M.stou("ยกเลิกรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail(bankCode);
						
						break;
					}
					else if(apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0 || apFile.get("status").compareTo("Z")==0) {
						status = M.stou("ปฏิเสธรับประกัน");
						statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
						saveDetail(bankCode);
						break;
					}
					else if(apFile.get("status").compareTo("O")==0) {
						// Refuse statuses S, Q and P are reported as refused, and any other refuse
						// status as cancelled.
						if(refuFile.getStatus().trim().compareTo("S")==0 || refuFile.getStatus().trim().compareTo("Q")==0 || refuFile.getStatus().trim().compareTo("P")==0) {
							status = M.stou("ปฏิเสธรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail(bankCode);
							break;
						}
						else {
							System.out.println("TANA status refuse = "+refuFile.getStatus()+" tempNo:"+bmmFile.get("tempPolicyNo"));
							status = M.stou("ยกเลิกรับประกัน");
							statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							saveDetail(bankCode);
							break;
							
						}
					}
					
				}
				else if (!chk) {
					int length = searchDate.length;
				}
				}
				}
			
				else if (!M.itis(bmmFile.get("issueDate"),'0')&& !M.itis(nbFile.get("policyNo"),'0')) 
				{
					// This branch is reached only when cancelDate fails the check above, and both
					// issueDate and the NB policyNo pass theirs.
					boolean chk = false;
				for(int j=0;j<searchDate.length;j++) {
						System.out.println("searchDate = "+searchDate[j]);
				if(bmmFile.get("issueDate").compareTo(searchDate[j])==0) {
							chk = true;
							status = M.stou("อนุมัติออกกรมธรรม์");
							statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
							saveDetail(bankCode);
							break;
				}	
				else if (!chk) {
					int length = searchDate.length;
				}
				}
				}
				else {
					// ตรวจเงื่อนไข เบี้ยแล้วหรือยัง
					boolean LACK = false;
					// LACK is set when totalPrem compares greater than totalPaid through
					// String.compareTo; for example, "1500.00" against "1000.00" sets it.
					if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0) 
					{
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
					boolean  RECEIVE_DATE = false;
					
					// Scans every job of the application. statMEMO and statAM are overwritten on
					// each match, so the last matching job in list order decides their dates.
					XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
					for(boolean jok = jbFile.first(); jok; jok = jbFile.next()) {

						if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0)
						{	
						
						MEMO = true;
							// Once any memo job has no psReceiveDate, RECEIVE_DATE stays true, and
							// statMEMO takes that job's sendDate.
							if(M.itis(jbFile.get("psReceiveDate"),'0'))  // ไม่มีการรับ
							{				
								RECEIVE_DATE = true;
								statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
							}
							else 
							{	// รับ
								statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
						}

						if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
							AM = true;
							statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
						}
						if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0) {
							PREM = true;
						}

					}
					// An unreceived memo takes priority over every other state. Inside this else,
					// RECEIVE_DATE is always false, because it is only set together with MEMO.
					if (MEMO && RECEIVE_DATE) 
					{
						if (AM && PREM && LACK) 
						{
							status = M.stou("Memo (ชำระเบี้ยขาด)");  
							statusDate = statMEMO;
							saveDetail(bankCode);
						}
						else 
						{
							// Unlike the other status texts, this one is stored without M.stou.
							status = "Memo";  
							statusDate = statMEMO;
							saveDetail(bankCode);
						}
					}
					else 
					{
						// Premium job and primary approval both present with nothing lacking;
						// dated from the applnYYMM sysDate.
						if (AM && PREM&&!RECEIVE_DATE && !LACK) 
						{
						status =M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");  
						statusDate = DateInfo.toAD(apFile.get("sysDate"));
						saveDetail(bankCode);
						}
						else if (AM && PREM && LACK) 
						{
							status =M.stou("ชำระเบี้ยประกันภัยขาด"); 
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}
						else if (AM && !PREM) 
						{	
							// The two submitApp tests are complements, so exactly one status is
							// saved here, dated from the primary-approval job.
							if(M.itis(bmmFile.get("submitApp"),'0'))
							{	
								status =M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");  
								statusDate = statAM;
								saveDetail(bankCode);
							}
							else if(!M.itis(bmmFile.get("submitApp"),'0'))
							{
								status =M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate = statAM;
								saveDetail(bankCode);
								
							}
							
						
						}
						else if(MEMO && !RECEIVE_DATE) 
						{
							status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");  
							statusDate = statMEMO;
							saveDetail(bankCode);
						}
						else
						{	
							status = M.stou("อยู่ระหว่างพิจารณา");  
							// The fallback status is dated from the bank-movement queueDate.
							statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail(bankCode);
						
						}
					}
				}
			}
			}
		}
	// Returns the instance's own list, which holds the rows from both passes.
	return arrLtGetCase;
	}
	/**
	 * Overwrites the shared row fields from the bank-movement, applnYYMM and NB records and the
	 * lookups keyed on them. Any lookup that returns null leaves the value reset by searchData, so
	 * those resets must run first. tel in particular is appended to, not replaced.
	 */
	public void getDetail(XTempList bmmFile,Record apFile,Record nbFile) throws Exception
	{
		
		if (!M.itis(bmmFile.get("receiveDate"),'0')) 
		{
			receiveDate=DateInfo.toAD(bmmFile.get("receiveDate"));
		}
		else {
			receiveDate="00000000";
		}
		System.out.println("ReceiveDate = "+receiveDate);
		// submitApp wins over faxApp; when neither passes, appType is the literal "False".
		if(!M.itis(bmmFile.get("submitApp"),'0'))	
		{
			appType = "Application";
		}
		else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0'))
		{
			appType = "Fax";
		}
		else appType = "False";
		System.out.println("AppType = "+appType);
		// A blank attachment gives "NB&ISSUW"; anything else gives "HQ-UW".
		byUnw = ((apFile.get("attachment").trim().length()==0)? ("NB&ISSUW"):("HQ-UW"));
		Record empFile= new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
		if(empFile != null) {
		unwName = empFile.get("firstName");
		}
		
		if (!M.itis(apFile.get("policyDate"),'0')) 
		{
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}
		// When the rider record is found, its sum replaces the sumAssure value.
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		if (nbrFile != null) {
			sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
		}
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if (disFile != null) {
			// Needs parentStrID to be at least 9 characters and employeeID at least 3, or
			// substring throws.
			sellerBranch = disFile.get("parentStrID").substring(4,9);
			sellerCode = M.setlen(disFile.get("employeeID").substring(3),8);
			sellerName = disFile.get("firstName")+" "+disFile.get("lastName");
		}
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		if(insFile != null) {
			// The abbreviation for preName is placed directly in front of the first name, with no
			// separator.
			firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName = insFile.get("lastName");
			if (!M.itis(insFile.get("birthDate"),'0')) {
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}
			// A sex other than "M" or "F" leaves gender as the empty string set by the reset.
			if(insFile.get("sex").compareTo("M")==0) 
			{
				gender  = "MALE";
			}
			else if(insFile.get("sex").compareTo("F")==0) 
			{
				gender  = "FEMALE";
			}
			age = insFile.get("age");
			// Must be set before the appdetail lookups below, which use idNo as part of their key.
			idNo = insFile.get("idNo");
		}
		
	
		
		// A yymm of "7777" uses the fixed key "777777"; otherwise "25" is prefixed, so a yymm of
		// "6103" becomes "256103". The application number is prefixed with "000" in both cases.
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");
		
		if(!M.itis(nbFile.get("policyNo"),'0'))
		{
			 policyNo = nbFile.get("policyNo");
		}
		 if(!M.itis(nbFile.get("effectiveDate"),'0'))
		{
			 effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		 totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);
		 
		 // creditNo, insureTime, loanTime come from two mortgage sources
		AppYYYYMMBean appYMFile;
			if(month.compareTo("7777")==0)
			{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,"777777", planCode,"000"+nbFile.get("applicationNo"));
			}
			else 
			{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode,"000"+nbFile.get("applicationNo"));
			}
			System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
			if (appYMFile != null) {
			// Unlike the first pass, loan_term is also given the factor "12" here.
			insureTime = M.multiply(appYMFile.getPeriod(),"12",0);
			loanTime = M.multiply(appYMFile.getLoan_term(),"12",0);
			
			ia = M.multiply(appYMFile.getLoanAmount(),"1",2);
			// iaSp comes from M.addnum of the loan amount and the NB totalPremium, and is computed
			// only when ia is non-blank.
			if (ia.trim().length()!=0) {
				iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")),"1",2);
			}
			
			if(!M.itis(appYMFile.getReqDate(),'0')){ 
				reqDate = DateInfo.toAD(appYMFile.getReqDate());
				}
			if(!M.itis(appYMFile.getLoanApproveDate(),'0')) {
				loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
			}
			}
			
			System.out.println("appdetail="+"777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
			System.out.println("appdetail="+"25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
			// Tries the "777777" key first and falls back to the yymm-based key. A loanMonth of
			// "000" keeps the loanTime taken from appYMFile.
			Record adtFile =new MortgageData().getAppdetailRecordByIdNo(user, "777777", planCode,"000"+nbFile.get("applicationNo"),idNo);
			if (adtFile !=null) {
				creditNo = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000")!=0) {
					loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
				}
			}
			else {
						adtFile =new MortgageData().getAppdetailRecordByIdNo(user, "25"+nbFile.get("yymm"), planCode,"000"+nbFile.get("applicationNo"),idNo);
						if (adtFile !=null) {
							creditNo = adtFile.get("loanAcc1");
							if(adtFile.get("loanMonth").compareTo("000")!=0) {
								loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
							}
						}
			}
			// issueDate is looked up from the policy-issue record by the NB policyNo.
			PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
			if (poissueFile != null) {
				if( !M.itis(poissueFile.getIssueDate(),'0'))
					issueDate =DateInfo.toAD(poissueFile.getIssueDate());
			}
		// Only phoneType "M" numbers are kept, each followed by ", ", so genTelNumber has a
		// trailing separator to strip.
		XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");
		for (boolean ok = telFile.first(); ok; ok = telFile.next()) 
		{
			if (telFile.get("phoneType").compareTo("M")==0) 
			{
				tel += telFile.get("phoneNo")+", ";
			}
		}
		// genTelNumber is called only when at least one number was collected, because it would
		// fail on an empty string.
		if (tel.length() != 0) {
			tel = genTelNumber(tel);
			}
		// Turns any date that ended up blank back into the placeholder, so every date column of a
		// saved row is non-blank.
		if (birthDate.trim().length()==0) 
		{
			birthDate = "00000000";
		}
		if (effectiveDate.trim().length()==0) 
		{
			effectiveDate = "00000000";
		}
		if (reqDate.trim().length()==0) 
		{
			reqDate = "00000000";
		}
		if (receiveDate.trim().length()==0) 
		{
			receiveDate = "00000000";
		}
		
		if (submitAppDate.trim().length()==0) 
		{
			submitAppDate = "00000000";
		}
		
		if (issueDate.trim().length()==0) 
		{
			issueDate = "00000000";
		}
		
		if (loanApproveDate.trim().length()==0) 
		{
			loanApproveDate = "00000000";
		}
	}
	/**
	 * Stores a snapshot of the current fields. Strings are immutable, so resetting the fields
	 * later does not change rows already stored.
	 */
	public void saveDetail(String bankCode) throws Exception 
	{
		arrLtGetCase.add(new String [] { dataDate,planCode, proTypeCode,firstName.trim(), lastName.trim(),birthDate,gender,age,idNo,
				creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,statusDate,
				reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
				byUnw,unwName,appType,tel
		});
	}
	/**
	 * Drops the final space, splits on commas and keeps up to three distinct numbers, comparing
	 * them trimmed; a fourth distinct number is dropped. For example, "0811, 0822, 0811, " gives
	 * ["0811"," 0822"," 0811"], and the result is "0811, 0822".
	 */
	public String genTelNumber(String tel) throws Exception
	{
		// Leaves a trailing comma, which split discards because Java drops trailing empty strings.
		tel = tel.substring(0, tel.length()-1);
		String [] arTel = tel.split(",");
		String [] res = new String [] {arTel[0],"",""};
		for (int i=1;i<arTel.length;i++) {
			for (int j=0;j<res.length;j++) {
				if (res[j].length() == 0) {
					res[j] = arTel[i];
					break;
				}
				if (arTel[i].trim().compareTo(res[j].trim())==0 ) {
					break;
				}
			}
		}
		// A comma is put back before each kept number after the first; their leading spaces come
		// from the original ", " separator.
		if (res[1].length()!=0 && res[2].length()!=0) {
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		}
		else if (res[1].length()!=0 && res[2].length()==0) {
			res[1] = ","+res[1];
			res[2] = "";
		}
		return res[0]+res[1]+res[2];
	}
}
