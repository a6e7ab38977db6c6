/*
 * Builds the rows of an underwriting status report for the WLC partner, one String array per case,
 * with the columns in the order the fields below are declared. getResult stamps the run date, adds
 * one row per WLC approve-loan record with status "N" through addLoanFileWLC, then walks the WLC
 * bank movement records queued in the date range. For each movement found in the new-business and
 * application files, getDataWLC fills the descriptive columns and getResult picks a status text
 * and date before saveDetail appends the row. Every per-case value lives in instance fields shared
 * by these methods, so each loop resets them first and the finished row is copied into vGetCase.
 * execute serves Task callers with a start and end date, while main runs the constructor, which
 * hands the rows to DrawUWReport.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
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

import utility.adc.excel.DrawUWReport;
import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * Holds all report state in instance fields, so one instance serves one report run and is not
 * meant to be shared between concurrent calls.
 */
public class RteUWReportWLC implements Task{

	/**
	 * Expects ob to be a String array holding the start date at index 0 and the end date at index
	 * 1. A run that completes returns the row Vector with code 0; any exception, including a
	 * ClassCastException from a wrong argument, is printed and returned as its message with code
	 * 1.
	 */
	public Result execute(Object ob){
		try{
			String [] o = (String []) ob;
			return new Result(makeUWFile(o), 0);
		}  catch (Exception e){
		    e.printStackTrace(System.out);
			return new Result ( e.getMessage(), 1 ) ;
		}
	}
	
	/**
	 * Rows accumulate for the life of the instance. Only the constructor clears the Vector, so a
	 * second getResult call on the same object also returns the earlier rows.
	 */
	Vector vGetCase = new Vector();
	/**
	 * Passed to every Center lookup in this class.
	 */
	private UserInfo user = UserInfo.getInstance();
	//Column Name	
	String	partnerName;
	String	dataDate;
	String  rpNo;
	String  planCode;
	String  planName;
	String  proTypeCode;
	String  title;
	String  firstName;
	String  lastName;
	String	birthDate;
	String	gender;
	String	age;
	String	idNo;
	String	nationality;
	String	addrCus;
	String	addr1;
	String	addr2;
	String	addr3;
	String	province;
	String	zipCode;
	String	telCus;
	String	homePhone;
	String	officePhone;
	String	occupation;
	String	totalPrem;
	String	sumAssure;
	String	ia;
	String	iaSp;
	String	insureTerm;
	String	loanTerm;	
	String	tempNo;
	String  policyNo;
	String	effectiveDate;
	String	status;
	String	statusDate;
	String	reqDate;
	String	receiveDate;
	String	submitAppDate;
	String	issueDate;
	String  loanNo;
	String  notiDate;
	String  loanApproveDate;
	String  loanAmt;
	String	paymentType;
	String	paymentDate;	
	String	dealerName;
	String	branchCode;
	String	branchName;
	String	saleID;
	String	saleName;	
	String	appType;
	String	loanType;
	String	assetCon;
	String	acceptPolicyBy;
	String	byUnw;
	String	unwName;
	String	cusNameBen2;
	String	cusRelate2;
	String	perRelate2;	
	String	cusNameBen3;
	String	cusRelate3;
	String	perRelate3;
	String	cusNameBen4;	
	String	cusRelate4;
	String	perRelate4;
	String	importDate;
	String	dmReceiveDate;
	String	terminDate;
	String	premHP;	
	String	premCP;
	String	prem2;
	String	dayAmt;
	String	confirmLetterStat;
	String	collectDate;
	String	detailMemo;
	String	memoStartDate;
	String	memoEndDate;
	String	firstDueDate;
	
	/**
	 * Exits with status 0 when the constructor finishes and 1 after printing any exception it
	 * throws.
	 */
	public static void main(String[] args) {
		try {
			new RteUWReportWLC();
			System.exit(0);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Error (RteUWReportWLC.java) : " + e.getMessage());
			System.exit(1);
		}
	} 
	
	/**
	 * Running the class directly builds the rows for a fixed range, passes them to DrawUWReport
	 * with the WLC code and clears them.
	 */
	RteUWReportWLC()throws Exception{		
		Vector vData = new Vector();
		vData = getResult("25590801","25591231");
		DrawUWReport d = new DrawUWReport(vData,BankAssure.WLC);
		System.out.println("vData : " + vData.size());
		
		for (int i = 0 ; i< vData.size();i++){	
			String [] o = (String []) vData.elementAt(i);
		}
		vGetCase.clear();
	}
	
	/**
	 * The two dates go straight to getResult, which compares them as plain strings with the stored
	 * cancel and issue dates, so they must have the same fixed-width form as those stored values.
	 */
	Vector makeUWFile(String [] date) throws Exception{
		Vector vData = new Vector();
		
		vData = getResult(date[0],date[1]);
		
		return vData;
	}	
	
	/**
	 * Adds one row per approve-loan record selected for WLC with status "N". These rows do not
	 * depend on the report's date range, and they come before any movement-based rows in vGetCase.
	 */
	void addLoanFileWLC()throws Exception{
		//Case not found in appln file
		partnerName	= "WLC";
		rpNo		= "";
		planCode	= "";
		planName	= "";
		proTypeCode	= "WLC";
		title		= "";
		firstName	= "";
		lastName	= "";
		birthDate	= "00000000";
		gender		= "";
		age			= "";
		idNo		= "";
		nationality	= "";
		addrCus		= "";		
		addr1		= "";
		addr2		= "";
		addr3		= "";
		province	= "";
		zipCode		= "";
		telCus		= "";
		homePhone	= "";
		officePhone	= "";
		occupation	= "";
		totalPrem	= "0.00";
		sumAssure	= "0.00";
		ia			= "0.00";
		iaSp		= "0.00";
		insureTerm	= "00";
		loanTerm	= "00";
		tempNo		= "";
		policyNo	= "";
		effectiveDate = "00000000";
		status		= "";
		statusDate	= "00000000";
		reqDate		= "00000000";
		receiveDate	= "00000000";
		submitAppDate = "00000000";
		issueDate	= "00000000";
		loanNo 		= "000000000000";
		notiDate 	= "00000000";			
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
		
		// The defaults above matter only until the first loop pass, because the loop reassigns
		// every column before each row is appended.
		SelectApproveloanAdc loanF = new SelectApproveloanAdc();
		XTempList loanFile = loanF.selectByStatus(BankAssure.WLC,"N");
		for(boolean ok = loanFile.first();ok;ok= loanFile.next()){			
			rpNo = "";
			// Every approve-loan row uses plan LE01, and planName comes from PlanSpec for that
			// code.
			planCode = "LE01";
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			title = Prename.getAbb(loanFile.get("preName"));
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");
			birthDate = "00000000";
			// Left as eight zeros when M.itis(birthDate, '0') is true, and otherwise converted
			// with DateInfo.toAD.
			if (!M.itis(loanFile.get("birthDate"),'0'))
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));				
			// Any sex value other than "M", blank included, becomes FEMALE here, whereas
			// getDataWLC leaves gender blank for values other than M and F.
			gender = loanFile.get("sex").compareTo("M") == 0 ?  "MALE" : "FEMALE";
			age = loanFile.get("age");
			// When idNo is blank after trimming, the passport number fills the ID column.
			if (loanFile.get("idNo").trim().length() != 0)
				idNo = loanFile.get("idNo");
			else idNo = loanFile.get("passportNo");
			nationality = "";
			addrCus = "";
			occupation = loanFile.get("occupationName");
			totalPrem = M.multiply(loanFile.get("premium"),"1",2);
			sumAssure = M.multiply(loanFile.get("sum"),"1",2);
			ia = M.multiply(loanFile.get("ia"),"1",2);
			iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2);
			insureTerm = M.multiply(loanFile.get("insuranceTerm"),"12",0);
			loanTerm = M.multiply(loanFile.get("loanTerm"),"1",0);
			tempNo = "";
			policyNo = "";
			// BankAssure.calEffDate derives the date from the plan, the approved date, the first
			// due date and the notify date, and the result is passed through DateInfo.toAD.
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,loanFile.get("approvedDate"),loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate")));
			// Every approve-loan row gets the same fixed status text, passed through M.stou.
			status = M.stou("รอคำขอ/รอเบี้ย");
			reqDate	= "00000000";
			receiveDate	= "00000000";
			submitAppDate = "00000000";
			issueDate	= "00000000";
			loanNo = loanFile.get("loanContractNo");
			// Both dates are set back to the zero placeholder first, so a source date that fails
			// the check below cannot keep the previous record's value.
			notiDate = loanApproveDate = "00000000";
			if (!M.itis(loanFile.get("notifyDate"),'0'))
				notiDate = DateInfo.toAD(loanFile.get("notifyDate"));						
			if (!M.itis(loanFile.get("approvedDate"),'0'))
				loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
			loanAmt = "0.00";
			paymentType = "";
			paymentDate = "00000000";
			dealerName = "";
			branchCode = loanFile.get("branchCode");
			branchName = loanFile.get("branchName");
			saleID = loanFile.get("salesCode");
			saleName = loanFile.get("salesName");	
			appType = "";
			loanType = "";
			assetCon = "";
			// carType "N" and "O" map to the two descriptions; any other value leaves assetCon
			// blank.
			if (loanFile.get("carType").compareTo("N") == 0)
				assetCon = "New Individual";
			else if (loanFile.get("carType").compareTo("O") == 0)
				assetCon = "Use Individual";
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
			// The address is looked up by loanID. When nothing is found, an empty bean is wrapped
			// instead so getRecord still receives an object, but the address fields are copied
			// only when a real bean came back.
			ApproveloanaddressBean loanAddFileBean = new AdcCenter().getApproveloanaddressByLoanID(user,BankAssure.WLC, loanFile.get("loanID"));
			Record loanAddFile = ApproveloanaddressRecord.getRecord(loanAddFileBean==null?ApproveloanaddressBean.newInstance():loanAddFileBean);
			addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
			if (loanAddFileBean != null){
				addr1 = loanAddFile.get("address1");
				addr2 = loanAddFile.get("address2");
				addr3 = loanAddFile.get("address3");
				province = loanAddFile.get("homeProvince");
				zipCode = loanAddFile.get("homePostcode");
				telCus = loanAddFile.get("mobilePhone");
				homePhone = loanAddFile.get("homePhone");
				officePhone = loanAddFile.get("officePhone");
			}
			
			// The log is looked up by lotID, not loanID, and both statusDate and importDate take
			// the log's sysDate when it passes the check.
			ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user,BankAssure.WLC, loanFile.get("lotID"));
			statusDate = importDate = "00000000";
			if (loanlogFile != null){
				if (!M.itis(loanlogFile.getSysDate(),'0'))
					statusDate = DateInfo.toAD(loanlogFile.getSysDate());	
				if (!M.itis(loanlogFile.getSysDate(),'0'))
					importDate = DateInfo.toAD(loanlogFile.getSysDate());	
			}
			dmReceiveDate = "00000000";
			// The termination date is converted only when M.itis(value, '0') is false, and
			// otherwise it is the zero placeholder.
			if(!M.itis(loanFile.get("loanTerminationDate"),'0')){
				terminDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
			}
			else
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
			if (!M.itis(loanFile.get("loanFirstDueDate"),'0'))
				firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
		  	
			//Default
			if (birthDate.trim().length() == 0) birthDate = "00000000";	
			if (effectiveDate.trim().length() == 0) effectiveDate = "00000000";	
			if (loanApproveDate.trim().length() == 0) loanApproveDate = "00000000";	
			if (statusDate.trim().length() == 0) statusDate = "00000000";	
			if (receiveDate.trim().length() == 0) receiveDate = "00000000";	
			if (submitAppDate.trim().length() == 0) submitAppDate = "00000000";	
			if (issueDate.trim().length() == 0) issueDate = "00000000";
			if (notiDate.trim().length() == 0) notiDate = "00000000";	
			if (reqDate.trim().length() == 0) reqDate = "00000000";	
			if (paymentDate.trim().length() == 0) paymentDate = "00000000";	
			if (dmReceiveDate.trim().length() == 0) dmReceiveDate = "00000000";
			if (terminDate.trim().length() == 0) terminDate = "00000000";	
			if (collectDate.trim().length() == 0) collectDate = "00000000";	
			if (memoStartDate.trim().length() == 0) memoStartDate = "00000000";	
			if (memoEndDate.trim().length() == 0) memoEndDate = "00000000";
			if (firstDueDate.trim().length() == 0) firstDueDate = "00000000";	


		// The row is appended inside the loop, one per loan record. branchName and saleName are
		// trimmed, and later field assignments do not alter the stored row because only the String
		// references are copied into the new array.
		vGetCase.addElement(new String []{
				partnerName,dataDate,rpNo,planCode,planName,proTypeCode,title,firstName,lastName,
						birthDate,gender,age,idNo,nationality,addrCus,	addr1,addr2,addr3,province,
						zipCode,telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,	ia,iaSp,
						insureTerm,loanTerm,tempNo,policyNo,effectiveDate,status,statusDate,reqDate,
						receiveDate,submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,loanAmt,
						paymentType,paymentDate,dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),appType,
						loanType,assetCon,acceptPolicyBy,byUnw,unwName,cusNameBen2,cusRelate2,perRelate2,
						cusNameBen3,cusRelate3,perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,
						dmReceiveDate,terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,
						collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate});

		} 
	}
	
	
	/**
	 * Prints every column to standard output, then appends the current field values as a new row.
	 * Each status branch in getResult sets status and statusDate before calling this, because the
	 * row captures whatever the fields hold at that moment.
	 */
	public void saveDetail()throws Exception{
		
		System.out.println("|PartnerName:" +  partnerName);
		System.out.println("|DataDate:" +  dataDate);
		System.out.println("|ReceiveNo:" +  rpNo);
		System.out.println("|PlanCode:" +  planCode);
		System.out.println("|PlanName:" +  planName);
		System.out.println("|ProductTypeCode:" +  proTypeCode);
		System.out.println("|Title:" +  title);
		System.out.println("|InsuredName:" +  firstName);
		System.out.println("|InsuredLastName:" +  lastName);
		System.out.println("|Date Of Birth:" +  birthDate);
		System.out.println("|Gender:" +  gender);
		System.out.println("|Age:" +  age);
		System.out.println("|ID Card No./Passport:" +  idNo);
		System.out.println("|Nationality:" +  nationality);
		System.out.println("|Address Customer:" +  addrCus);
		System.out.println("|ADDRESS 1:" +  addr1);
		System.out.println("|ADDRESS 2:" +  addr2);
		System.out.println("|ADDRESS 3:" +  addr3);
		System.out.println("|PROVINCE:" +  province);
		System.out.println("|ZIPCODE:" +  zipCode);
		System.out.println("|Tel Customer:" +  telCus);
		System.out.println("|HOME PHONE:" +  homePhone);
		System.out.println("|OFFICE PHONE:" +  officePhone);
		System.out.println("|Occupation:" +  occupation);
		System.out.println("|TotalPremium:" +  totalPrem);
		System.out.println("|SumAssure:" +  sumAssure);
		System.out.println("|IA:" +  ia);
		System.out.println("|IA+SP:" +  iaSp);
		System.out.println("|InsureTerm:" +  insureTerm);
		System.out.println("|LoanTerm:" +  loanTerm);
		System.out.println("|TempPolicyNo:" +  tempNo);
		System.out.println("|PolicyNo:" +  policyNo);
		System.out.println("|EffectiveDate:" +  effectiveDate);
		System.out.println("|Status:" +  status);
		System.out.println("|StatusDate:" +  statusDate);
		System.out.println("|RequestDate:" +  reqDate);
		System.out.println("|ReceiveDate:" +  receiveDate);
		System.out.println("|submitAppDate:" +  submitAppDate);
		System.out.println("|IssueDate:" +  issueDate);
		System.out.println("|LoanContractNo:" +  loanNo);
		System.out.println("|NotifyDate:" +  notiDate);
		System.out.println("|LoanApproveDate:" +  loanApproveDate);
		System.out.println("|LoanAmt:" +  loanAmt);
		System.out.println("|PaymentType:" +  paymentType);
		System.out.println("|PaymetDate:" +  paymentDate);
		System.out.println("|DealerName:" +  dealerName);
		System.out.println("|BranchCode:" +  branchCode);
		System.out.println("|BranchName:" +  branchName);
		System.out.println("|SaleID:" +  saleID);
		System.out.println("|SaleName:" +  saleName);	
		System.out.println("|ApplicationType:" +  appType);
		System.out.println("|LoanType:" +  loanType);
		System.out.println("|ASSET_CONDITION_DSC:" +  assetCon);
		System.out.println("|Accept Policy By:" +  acceptPolicyBy);
		System.out.println("|By Underwriter:" +  byUnw);
		System.out.println("|UnwName:" +  unwName);
		System.out.println("|CustomerNameOfBenefit2:" +  cusNameBen2);
		System.out.println("|CustomerRelationShip2:" +  cusRelate2);
		System.out.println("|PercentRelationship2:" +  perRelate2);	
		System.out.println("|CustomerNameOfBenefit3:" +  cusNameBen3);
		System.out.println("|CustomerRelationShip3:" +  cusRelate3);
		System.out.println("|PercentRelationship3:" +  perRelate3);
		System.out.println("|CustomerNameOfBenefit4:" +  cusNameBen4);	
		System.out.println("|CustomerRelationShip4:" +  cusRelate4);
		System.out.println("|PercentRelationship4:" +  perRelate4);
		System.out.println("|Import Date:" +  importDate);
		System.out.println("|DMReceiveDate:" +  dmReceiveDate);
		System.out.println("|Termination Date:" +  terminDate);
		System.out.println("|Premium_HP:" +  premHP);
		System.out.println("|Premium_CP:" +  premCP);
		System.out.println("|Premium2:" +  prem2);
		System.out.println("|DayAmt:" +  dayAmt);
		System.out.println("|Export Confirmation Letter:" +  confirmLetterStat);
		System.out.println("|Collected Date:" +  collectDate);
		System.out.println("|Detail Memo:" +  detailMemo);
		System.out.println("|Memo Date:" +  memoStartDate);
		System.out.println("|Memo End Date:" +  memoEndDate);
		System.out.println("|First Due Date:" +  firstDueDate);

		vGetCase.addElement(new String []{
				partnerName,dataDate,rpNo,planCode,	planName,proTypeCode,title,firstName,lastName,
				birthDate,gender,age,idNo,nationality,addrCus,addr1,addr2,addr3,province,zipCode,
				telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,ia,iaSp,insureTerm,
				loanTerm,tempNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,
				submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,loanAmt,paymentType,
				paymentDate,dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),appType,loanType,
				assetCon,acceptPolicyBy,byUnw,unwName,cusNameBen2,cusRelate2,perRelate2,
				cusNameBen3,cusRelate3,perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,
				dmReceiveDate,
				terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,
				memoStartDate,memoEndDate,firstDueDate
		});
		
	}
	/**
	 * Returns the instance's row Vector: approve-loan rows first, then at most one row per
	 * movement record, added in the order the movement list is read.
	 */
	public Vector getResult(String startDate, String endDate) throws Exception{
		
		// One run date shared by every row in this call.
		dataDate = DateInfo.toAD(DateInfo.sysDate());
		
		addLoanFileWLC();
		
		SelectBankmovementAdc bmm = new SelectBankmovementAdc();
		// Movement records for WLC whose queue date lies between startDate and endDate.
		XTempList bmmFile = bmm.selectBetweenQueueDate(BankAssure.WLC, startDate,endDate);
		for(boolean ok = bmmFile.first();ok;ok= bmmFile.next()){		
			// Same defaults as in addLoanFileWLC, reapplied for each movement so no value from the
			// previous case leaks into this row.
			partnerName = "WLC";
			rpNo		= "";
			planCode	= "";
			planName	= "";
			proTypeCode	= "WLC";
			title		= "";
			firstName	= "";
			lastName	= "";
			birthDate	= "00000000";
			gender		= "";
			age			= "";
			idNo		= "";
			nationality	= "";
			addrCus		= "";		
			addr1		= "";
			addr2		= "";
			addr3		= "";
			province	= "";
			zipCode		= "";
			telCus		= "";
			homePhone	= "";
			officePhone	= "";
			occupation	= "";
			totalPrem	= "0.00";
			sumAssure	= "0.00";
			ia			= "0.00";
			iaSp		= "0.00";
			insureTerm	= "00";
			loanTerm	= "00";
			tempNo		= "";
			policyNo	= "";
			effectiveDate = "00000000";
			status		= "";
			statusDate	= "00000000";
			reqDate		= "00000000";
			receiveDate	= "00000000";
			submitAppDate = "00000000";
			issueDate	= "00000000";
			loanNo 		= "000000000000";
			notiDate 	= "00000000";			
			loanApproveDate = "00000000";
			loanAmt     = "0.00";
			paymentType = "";
			paymentDate = "00000000";
			dealerName  = "";
			branchCode  = "";
			branchName  = "";
			saleID      = "";
			saleName    = "";	
			appType     = "";
			loanType    = "";
			assetCon    = "";
			acceptPolicyBy = "MAIL";
			byUnw       = "";
			unwName     = "";
			cusNameBen2 = "";
			cusRelate2  = "";
			perRelate2  = "";	
			cusNameBen3 = "";
			cusRelate3  = "";
			perRelate3  = "";
			cusNameBen4 = "";	
			cusRelate4  = "";
			perRelate4  = "";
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
			
			CbranchCenter nb 	= new CbranchCenter();
			// The application is found through the movement's temp policy number. When no record
			// comes back, the movement adds no row at all.
			Record nbFile = nb.getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
			if(nbFile != null){
				
				CunderwriteCenter uw = new CunderwriteCenter();		
				Record apFile = uw.getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"), nbFile.get("applicationNo"));
				// The application record is keyed by the new-business yymm and applicationNo. When
				// it is missing, the row keeps the default columns and gets a status built from
				// the raw dates; issueDate "X" and cancelDate "Y" give "(Other)X|Y".
				if(apFile == null){
					System.out.println("Not in appln !!");
					status = "(Other)"+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
					saveDetail() ;
				}else{
					System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
					System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
					// Fills the descriptive columns first, so the branches below only decide
					// status and statusDate.
					getDataWLC(bmmFile,apFile,nbFile);

						// A cancel date for which M.itis(value, '0') is false sends the case down
						// the cancellation path. Otherwise the case is either pending or issued.
						if(!M.itis(bmmFile.get("cancelDate"),'0')){
							
							RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
							// When no refuse record exists, an empty bean is wrapped so
							// refuFile.get can still be called in the status-O branch below.
							Record refuFile = RefuseRecord.getRecord(refuFileBean==null?RefuseBean.newInstance():refuFileBean);
							if(refuFileBean != null){
								System.out.println("In refuse !!");
							}
							
								boolean chk = false;
								
								// A cancelled case yields a row only when its cancel date is
								// inside the range, inclusive and compared as strings. Application
								// statuses other than C, A, B, Z and O yield no row either.
								if(bmmFile.get("cancelDate").compareTo(startDate) >= 0 && bmmFile.get("cancelDate").compareTo(endDate) <= 0){
									chk = true; 
																					
									// C takes the cancellation text. A, B and Z take the refusal
									// text. O takes the refusal text when the trimmed refuse
									// status is S, Q or P, and otherwise the cancellation text.
									// Every branch dates the row with the cancel date.
									if (apFile.get("status").compareTo("C") == 0){
										System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status = M.stou("ยกเลิกรับประกัน");
										statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();								
									}									
									
										else if( apFile.get("status").compareTo("A") == 0
												|| apFile.get("status").compareTo("B") == 0
												|| apFile.get("status").compareTo("Z") == 0 ){
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail();	
									}									
									
										else if( apFile.get("status").compareTo("O") == 0){
										if(refuFile.get("status").trim().compareTo("S") == 0
												|| refuFile.get("status").trim().compareTo("Q") == 0
												|| refuFile.get("status").trim().compareTo("P") == 0)
										{
													status = M.stou("ปฏิเสธรับประกัน");
													statusDate=DateInfo.toAD(bmmFile.get("cancelDate")); 
													saveDetail();
										} 
										else {
											System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
											status = M.stou("ยกเลิกรับประกัน");
											statusDate=DateInfo.toAD(bmmFile.get("cancelDate")); 
											saveDetail();
										}
									}
								}
						}else{							
								// The case counts as pending when either the movement's issue date
								// or the new-business policy number passes the M.itis zero check.
								if(M.itis(bmmFile.get("issueDate"),'0') || M.itis(nbFile.get("policyNo"),'0')){
									boolean LACK = false;
									// The premium is short when totalPrem compares greater than
									// totalPaid. Both are compared as strings with compareTo.
									if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0)
										LACK = true;
									
									String statMEMO = "";
									String statAM ="";
									boolean AM 		= false;
									boolean PREM 	= false;
									boolean MEMO 	= false;
									boolean RECEIVE_DATE 	= false;
									SelectJobYYMMCunderwrite jb = new SelectJobYYMMCunderwrite();
									XTempList jbFile = jb.selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
									// MEMO is set by any of the three memo process numbers.
									// RECEIVE_DATE is set once any memo job has a psReceiveDate
									// for which M.itis(value, '0') is true, and it stays set.
									// statMEMO and statAM take the last matching job's date. PREM
									// is set by a GET_PREMIUM job.
									for(boolean jok = jbFile.first();jok;jok= jbFile.next()){
									
										if( jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
												|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 
												|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0  ){
											MEMO = true;
											if(M.itis(jbFile.get("psReceiveDate"),'0')){
												RECEIVE_DATE = true;
												statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
												
											}else
												statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
										}
										
										if( jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0 ){
											AM = true;
											statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
										}
										if( jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0 )
											PREM = true;
									}
									
									// The first matching branch wins. For example, a memo without
									// a receive date, plus AM, PREM and a short premium, gives the
									// memo-with-short-premium text dated statMEMO. AM and PREM
									// with no short premium and no such memo give the
									// paid-under-review text dated by the application's sysDate.
									// RECEIVE_DATE can only be true when MEMO is, so this branch
									// takes every such case.
									if(MEMO && RECEIVE_DATE){
										if(AM && PREM  && LACK ){
											status = M.stou("Memo (ชำระเบี้ยขาด)");
											statusDate=statMEMO;
											saveDetail();
										} else{
											status = "Memo";
											statusDate=statMEMO;
											saveDetail();
										}									
									}else if(AM && PREM && !RECEIVE_DATE && !LACK){
										status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
										statusDate=DateInfo.toAD(apFile.get("sysDate"));
										saveDetail();
									} else  if(AM && PREM && LACK ){
										status = M.stou("ชำระเบี้ยประกันภัยขาด");
										statusDate=DateInfo.toAD(apFile.get("sysDate"));
										saveDetail();
									}									
									else if(AM && !PREM){
										if(M.itis(bmmFile.get("submitApp"),'0')){
											status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
											statusDate=statAM;	
											saveDetail();
										}
											else  if(!M.itis(bmmFile.get("submitApp"),'0')){
												status = M.stou("อนุมัติคำขอรอเบี้ย");
												statusDate=statAM;	
												saveDetail();
											}
									}else if(MEMO && !RECEIVE_DATE){
										status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
										statusDate=statMEMO;
										saveDetail();
									}
									else{
										status = M.stou("อยู่ระหว่างพิจารณา");
										statusDate=DateInfo.toAD(bmmFile.get("queueDate"));
										saveDetail();
									}
									// pending cases skip the issued-policy check below
									continue;
				
							}
							
							// An issued case, meaning neither pending nor cancelled, yields a row
							// only when its issue date lies inside the range. Otherwise it adds
							// nothing.
							boolean chk = false;		
							
							if(bmmFile.get("issueDate").compareTo(startDate) >= 0 && bmmFile.get("issueDate").compareTo(endDate) <= 0){
								chk = true;												
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate=DateInfo.toAD(bmmFile.get("issueDate"));
								saveDetail();
							}
						}
					}	
				}
			}		
				return vGetCase;
			}
	
		/**
		 * Fills the case columns from the movement, the application and the new-business record,
		 * plus several lookups keyed mostly by tempPolicyNo or by yymm and applicationNo. Each
		 * lookup that returns null leaves the defaults set by getResult in place.
		 */
		void getDataWLC(XTempList bmmFile,Record apFile,Record nbFile) throws Exception{
			if(!M.itis(bmmFile.get("receiveDate"),'0'))
				receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
			else receiveDate = "00000000";
			// paymentDate has no else branch. When the check fails, it keeps the zero default from
			// getResult's reset.
			if(!M.itis(bmmFile.get("paymentDate"),'0'))
				paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
			System.out.println("ReceiveDate = " + receiveDate);
			
			// A submitted application wins over a fax, and when neither field passes the check,
			// appType is the literal "False".
			if(!M.itis(bmmFile.get("submitApp"),'0'))
				appType = "Application";
			else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0') )
				appType = "Fax";
			else appType = "False";
			System.out.println("AppType = " + appType);
			
			rpNo = apFile.get("rpNo").trim();	
			// A blank attachment gives NB&ISSUW, and any non-blank value gives HQ-UW.
			byUnw = apFile.get("attachment").trim().length() == 0 ?  "NB&ISSUW" : "HQ-UW";
			EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user,apFile.get("underwriter"));
			if(empFile != null)
				unwName = empFile.getFirstName();
			if (!M.itis(apFile.get("policyDate"),'0'))
				submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
			else submitAppDate = "00000000";
			if (!M.itis(apFile.get("sysDate"),'0'))
				collectDate = DateInfo.toAD(apFile.get("sysDate"));
			if (apFile.get("occCode").trim().length() != 0){
				// occCode is parsed as an int, and codes above 40 use the AML description table. A
				// non-blank code that is not numeric throws NumberFormatException, which ends the
				// whole run.
				if (Integer.parseInt(apFile.get("occCode")) > 40){
					occupation = UNW.amlOccDesc(apFile.get("occCode"));
					System.out.println("Occupation AML:" + occupation +"|" + apFile.get("occCode"));
				}else {
					occupation = UNW.occDesc(apFile.get("occCode"));
					System.out.println("Occupation:" + occupation +"|" + apFile.get("occCode"));
				}
			}
			System.out.println("__________________1");
			CbranchCenter nbr 	= new CbranchCenter();
			// The rider record is found by temp policy number and a fixed rider code. When it is
			// present, its sum replaces the "0.00" default in sumAssure.
			Record nbrFile = nbr.getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
			if (nbrFile != null){
				sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
			}
			DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user,nbFile.get("salesID"));
			if(disFile != null){
				// The branch code is characters 6 to 8 of the parent ID, so "ABCDEF123XYZ" gives
				// "123", and the ID must be at least nine characters long. The sales ID drops the
				// first two characters of the employee ID and then goes through M.setlen with 9.
				branchCode = disFile.getParentStrID().substring(6,9);
				saleID = M.setlen(disFile.getEmployeeID().substring(2),9);
				saleName = disFile.getFirstName()+" "+disFile.getLastName();
			}
			// The branch code is prefixed with "00", giving "00123" in the example above. With no
			// distributor it stays blank, so the lookup key is just "00".
			BankbranchTBean branchFile = new AdcCenter().getBankbranchtByBranchCode(user,BankAssure.WLC,"00"+branchCode);
			if (branchFile != null){
				branchName = M.stou("สาขา"+branchFile.getBankBranchName());
			}
			
			BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
			if (badtFile != null){
				if (!M.itis(badtFile.getLoanFirstDueDate(),'0'))
					firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
				// When an app detail record exists, its trimmed product type replaces the default
				// "WLC" product code.
				proTypeCode = badtFile.getProductType().trim();
			}
			
			Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
			if(insFile != null){
				title = Prename.getAbb(insFile.get("preName"));
				firstName = insFile.get("firstName");
				lastName = insFile.get("lastName");
				if (!M.itis(insFile.get("birthDate"),'0'))
					birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
				else birthDate = "00000000";
				// Only "M" and "F" are mapped, and any other value leaves gender blank.
				if (insFile.get("sex").compareTo("M") == 0)
					gender = "MALE";
				else if (insFile.get("sex").compareTo("F") == 0) 
					gender = "FEMALE";
				age = insFile.get("age");
				idNo = insFile.get("idNo");
				nationality = insFile.get("national1");
			}
			System.out.println("__________________2");
			String month = nbFile.get("yymm");
			planCode = nbFile.get("planCode");
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			tempNo = nbFile.get("tempPolicyNo");
			if(!M.itis(nbFile.get("policyNo"),'0'))	
				policyNo	= nbFile.get("policyNo");
			if(!M.itis(nbFile.get("effectiveDate"),'0')) 
				effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
			else effectiveDate = "00000000";
			totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);

			System.out.println("__________________3" +tempNo);
			CbranchCenter nbadd = new CbranchCenter();
			// Reads the address of type "I" with sequence "1". addrCus joins the two lines from
			// format2LineAddress with a space, while addr2, addr3 and the prefixed province come
			// from entries 0, 1 and 2 of formatTAP.
			Record nbaddFile = nbadd.getNbaddressRecord(user,tempNo,"I","1");
			if (nbaddFile != null){			
				String [] add = UNW.format2LineAddress(nbaddFile.get("address"),nbaddFile.get("tumbon"),nbaddFile.get("zipCode"),nbaddFile.get("countryCode"));
				addrCus = add[0] +" "+add[1];
				String [] address = AddressFnc.formatTAP(true,nbaddFile.get("tumbon"));	
				AdrFile adrFile = new AdrFile();
				addr1			 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
				addr2		     = address[0];
				addr3		     = address[1];
				province   		 = M.stou("จังหวัด")+address[2];
				zipCode	 		 = nbaddFile.get("zipCode");			
			}
			
			System.out.println("__________________4");
			SelectNbtelephoneCbranch nbtel = new SelectNbtelephoneCbranch();
			XTempList nbtelFile = nbtel.selectByAddressType(tempNo,"I");
			// Only phone types M and T count. Sequence 1 goes to telCus with ", " after each
			// number, and sequences 2 and 3 go to homePhone and officePhone with ",". These fields
			// start empty because getResult resets them for each case.
			for(boolean ok = nbtelFile.first();ok;ok= nbtelFile.next()){
				
				if(M.cmps(nbtelFile.get("sequence"),"1") == 0 ){
					if(nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0){
						telCus +=  nbtelFile.get("phoneNo") +", ";
					}
				}
				else if(M.cmps(nbtelFile.get("sequence"),"2") == 0){
					if(nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0){
						homePhone += nbtelFile.get("phoneNo") + ",";
					}
				}
				else if(M.cmps(nbtelFile.get("sequence"),"3") == 0 ){
					if(nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0){
						officePhone += nbtelFile.get("phoneNo") + ",";
					}
				}
			} 
			
			System.out.println("Tel Customer : " + telCus);			
			System.out.println("Home Phone : " + homePhone);
			System.out.println("Office Phone : " + officePhone);
			
			// Each list is compacted only when something was appended, because genTelNumber always
			// removes one trailing character.
			if (telCus.length() != 0) telCus = genTelNumber(telCus);
			if (homePhone.length() != 0) homePhone = genTelNumber(homePhone);
			if (officePhone.length() != 0) officePhone = genTelNumber(officePhone);
			
			System.out.println("__________________5");
			SelectPayinAdc payin = new SelectPayinAdc();
			XTempList payFile = payin.selectByTempPolicyNo(tempNo);
			
		
			// paymentType is copied only when the payin list is not empty and the tempPolicyNo
			// read from it equals this case's tempNo.
			if (!payFile.isEmpty()){
				if (payFile.get("tempPolicyNo").compareTo(tempNo) == 0)
					paymentType = payFile.get("transType");
			}
			System.out.println("__________________6");
			AppYYYYMMBean appYMFileBean = null;
			// Temp month "7777" reads the "777777" table, and any other yymm reads "25" plus yymm,
			// so "1234" gives "251234". The application number is prefixed with "000" in both
			// cases.
			if(month.compareTo("7777") == 0){
				appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
			}else appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
			Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean==null?AppYYYYMMBean.newInstance():appYMFileBean);
			if (appYMFileBean != null){
				insureTerm = M.multiply(appYMFile.get("period"),"12",0);
				ia = M.multiply(appYMFile.get("loanAmount"),"1",2);
				// iaSp is the loan amount and the total premium combined through M.addnum, and it
				// is filled only when ia is not blank.
				if (ia.trim().length() != 0)
					iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")),"1",2);
				if (!M.itis(appYMFile.get("reqDate"),'0'))
					reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
					else reqDate = "00000000";
				if (!M.itis(appYMFile.get("loanApproveDate"),'0'))
					loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
				else loanApproveDate = "00000000";
			}
			
			
			
			System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
			System.out.println("appdetail=25"+ nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
			// The app detail is searched under "777777" first, then under "25" plus yymm. loanTerm
			// is replaced only when the loan month is not "000".
			AppdetailBean adtFile = new MortgageData().getAppdetailByIdNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"), idNo);
			if (adtFile != null){
				loanNo = adtFile.getLoanAcc1();
				if(adtFile.getLoanMonth().compareTo("000") != 0)
					loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
			}else {
				adtFile = new MortgageData().getAppdetailByIdNo(user, "25"+ nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"), idNo);
				if (adtFile != null){
					loanNo = adtFile.getLoanAcc1();
				if(adtFile.getLoanMonth().compareTo("000") != 0)
					loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
				}
			}
						
		
			// The issue date comes from the policy issue record found by policy number. An empty
			// bean is wrapped when none exists, but the field is read only when a real record was
			// returned.
			PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));
			Record poissueFile = PolicyissueRecord.getRecord(poissueFileBean==null?PolicyissueBean.newInstance():poissueFileBean);			
			if (poissueFileBean != null){
				if (!M.itis(poissueFile.get("issueDate"),'0'))
					issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
				else issueDate = "00000000";
			}
			
			//Benefit
			PersonYYMMBean personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"B","1");
			if(personFile != null){			
				cusNameBen2   = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName() + personFile.getLastName();	
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"1");
				if (bnfFile != null){
					cusRelate2    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
					perRelate2    = bnfFile.get("percentShare");	
				}
			}else{
				OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"P","1");
				if(orgFile != null){			
		   			cusNameBen2    = orgFile.getOrganizationName();	
					Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"1");
					if (bnfFile != null){
						cusRelate2    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
						perRelate2    = bnfFile.get("percentShare");	
					}
				}
			}
	
			personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"B","2");
			if(personFile != null){			
				cusNameBen3   = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName() + personFile.getLastName();	
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"2");
				if (bnfFile != null){
					cusRelate3    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
					perRelate3    = bnfFile.get("percentShare");	
				}
			}else{
				OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"P","2");
				if(orgFile != null){			
		   			cusNameBen3  = orgFile.getOrganizationName();			
					Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"2");
					if (bnfFile != null){
						cusRelate3    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
						perRelate3    = bnfFile.get("percentShare");	
					}
				}
			}
			
	
			personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"B","3");
			if(personFile != null){			
				cusNameBen4   = Prename.getAbb(personFile.getPreName()) + personFile.getFirstName() + personFile.getLastName();	
				Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"3");
				if (bnfFile != null){
					cusRelate4    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
					perRelate4    = bnfFile.get("percentShare");	
				}
			}else{
				OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"P","3");
				if(orgFile != null){			
		   			cusNameBen4  = orgFile.getOrganizationName();			
					Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"3");
					if (bnfFile != null){
						cusRelate4    = utility.text.RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
						perRelate4    = bnfFile.get("percentShare");	
					}
				}
			}
			
			//Default
			if (birthDate.trim().length() == 0) birthDate = "00000000";	
			if (effectiveDate.trim().length() == 0) effectiveDate = "00000000";
			if (reqDate.trim().length() == 0) reqDate = "00000000";
			if (receiveDate.trim().length() == 0) receiveDate = "00000000";
			if (submitAppDate.trim().length() == 0) submitAppDate = "00000000";
			if (issueDate.trim().length() == 0) issueDate = "00000000";
			if (loanApproveDate.trim().length() == 0) loanApproveDate = "00000000";
		}
		/**
		 * Removes the last character of tel, splits the rest on commas, and keeps the first entry
		 * plus up to two further distinct entries, compared after trimming. For "111, 222, 111, "
		 * the result is "111, 222", since the repeated 111 is dropped. Distinct numbers beyond the
		 * third are discarded.
		 */
		public String genTelNumber( String tel ) throws Exception{
			tel = tel.substring(0,tel.length()-1);
			String [] arTel = tel.split(",");
			String [] res = {arTel[0],"",""};
			for(int i=1; i<arTel.length; i++)
			{
				boolean dup = false;
				int j=0;
				// j stops at the first empty slot, so a new number lands in the next free
				// position. When all three slots are taken, j equals res.length and the number is
				// not stored.
				for(; j<res.length; j++)
				{
					if(res[j].length() == 0) break;
					if(arTel[i].trim().compareTo(res[j].trim()) == 0) dup = true;
				}
				if(!dup && j<res.length) res[j]= arTel[i];
			}
  		// Only filled slots get a leading comma, so one number yields no comma and two yield a
  		// single separator.
  		if(res[1].length() != 0 && res[2].length() != 0)
  		{
  			res[1] = ","+res[1];
  			res[2] = ","+res[2];
  		}
  		else if(res[1].length() != 0 && res[2].length() == 0)
  		{
  			res[1] = ","+res[1];
  			res[2] = "";
  		}
  		return res[0]+ res[1] + res[2];
  	}
		/**
		 * For each memo-type job of the application, appends that process text to detailMemo and
		 * sets memoStartDate and memoEndDate from sendDate and psReceiveDate when they pass the
		 * check, so the last matching job's dates win. detailMemo grows with +=, so it must be
		 * reset before each case, as getResult does.
		 */
		public void getDetailMemo(Record nbFile) throws Exception{
			SelectJobYYMMCunderwrite jb = new SelectJobYYMMCunderwrite();
			XTempList jbFile = jb.selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
			for(boolean jok = jbFile.first();jok;jok= jbFile.next()){
				if( jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 ) {
					detailMemo += " "+ProcessText.INFORM_EXTRA_PREMIUM + " ";
					if (!M.itis(jbFile.get("sendDate"),'0'))
						memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				if (!M.itis(jbFile.get("psReceiveDate"),'0'))
					memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
				if( jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 ){
					detailMemo += " "+ProcessText.INFORM + " ";
					if (!M.itis(jbFile.get("sendDate"),'0'))
						memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
					if (!M.itis(jbFile.get("psReceiveDate"),'0'))
						memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
				}
				if( jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0 ){
						detailMemo += " "+ProcessText.REQUEST_MEDICAL_HISTORY + " ";
					if (!M.itis(jbFile.get("sendDate"),'0')){
						memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
					}
					if (!M.itis(jbFile.get("psReceiveDate"),'0'))
						memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));	
				}				
			}
		}
}
