/*
 * Builds the COOP partner's underwriting status report as a Vector of String arrays, one array per
 * case. execute takes a start date, an end date and a bank code. getResult first adds one row for
 * each approveloan record of status N through addLoanFileCOOP, then walks the bank movements
 * queued in the date range. For each movement, getDataCOOP fills the report fields from the
 * application, insured, address, phone, mortgage, policy-issue and beneficiary records. getResult
 * then picks a status and date, and saveDetail prints the fields and appends them. All methods
 * share the instance fields as the row being built and vGetCase as the output, so each row starts
 * from a reset of every field.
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
import manit.rte.TaskUsr;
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
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * Implements TaskUsr so the runtime can call execute; an instance holds one row at a time in its
 * fields, and vGetCase keeps the rows built so far.
 */
public class RteUWReportCOOP implements TaskUsr {
	/**
	 * Output rows; addLoanFileCOOP and saveDetail only append to it, and getResult returns this
	 * same Vector, so rows come out in the order they were added.
	 */
	private Vector vGetCase = new Vector();
	/**
	 * Replaced by the caller's UserInfo in execute; the data-center lookups in addLoanFileCOOP,
	 * getResult and getDataCOOP pass it along.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * The fields from here down form the current row, copied into a String array in this same
	 * declaration order each time a row is appended; dates use eight zeros and amounts 0.00 as
	 * their empty values.
	 */
	private String partnerName;
	/**
	 * Set once per getResult call from the system date, so every row of one run carries the same
	 * value; the per-row resets never touch it.
	 */
	private String dataDate;
	private String rpNo;
	private String planCode;
	private String planName;
	private String proTypeCode;
	private String title;
	private String firstName;
	private String lastName;
	private String birthDate;
	private String gender;
	private String age;
	private String idNo;
	private String nationality;
	private String addrCus;
	private String addr1;
	private String addr2;
	private String addr3;
	private String province;
	private String zipCode;
	private String telCus;
	private String homePhone;
	private String officePhone;
	private String occupation;
	private String totalPrem;
	private String sumAssure;
	private String ia;
	private String iaSp;
	private String insureTerm;
	private String loanTerm;
	private String tempNo;
	private String policyNo;
	private String effectiveDate;
	private String status;
	private String statusDate;
	private String reqDate;
	private String receiveDate;
	private String submitAppDate;
	private String issueDate;
	private String loanNo;
	private String notiDate;
	private String loanApproveDate;
	private String loanAmt;
	private String paymentType;
	private String paymentDate;
	private String dealerName;
	private String branchCode;
	private String branchName;
	private String saleID;
	private String saleName;
	private String appType;
	private String loanType;
	private String assetCon;
	private String acceptPolicyBy;
	private String byUnw;
	private String unwName;
	private String cusNameBen2;
	private String cusRelate2;
	private String perRelate2;
	private String cusNameBen3;
	private String cusRelate3;
	private String perRelate3;
	private String cusNameBen4;
	private String cusRelate4;
	private String perRelate4;
	private String importDate;
	private String dmReceiveDate;
	private String terminDate;
	private String premHP;
	private String premCP;
	private String prem2;
	private String dayAmt;
	private String confirmLetterStat;
	private String collectDate;
	private String detailMemo;
	private String memoStartDate;
	private String memoEndDate;
	private String firstDueDate;
	
	/**
	 * Entry point: on success it returns the row Vector with code 0; any exception is printed to
	 * System.out and returned as its message with code 1.
	 */
	public Result execute(UserInfo usr, Object input) {
        try {           
            user = usr;
            // The input must be a String array; any other type fails this cast, and fewer than
            // three entries fail in makeUWFile, and both reach the catch below.
            String[] info = (String[])input;
            return new Result(makeUWFile(info), 0);
        } catch(Exception e) {
           e.printStackTrace(System.out);
            return new Result(e.getMessage(), 1);
        }
    }
	
	  /**
	   * Unpacks the input array and delegates to getResult, returning its Vector unchanged.
	   */
	  Vector makeUWFile(String[] info) throws Exception{
		  Vector vData = new Vector();
	      // info: startDate, endDate, bankCode
		  vData = getResult(info[0],info[1],info[2]);
	      return vData;
	  }

	  /**
	   * Adds one row for each approveloan record with status N for the bank, before any
	   * bank-movement rows. The first block sets every row field to its default, and inside the
	   * loop each changing field is assigned again, mostly to the same defaults, so no value
	   * carries from one loan to the next. Rows here are appended directly rather than through
	   * saveDetail, so nothing is printed for them.
	   */
	  void addLoanFileCOOP(String bankCode) throws Exception{
		  partnerName		= "COOP";
		  rpNo				= "";
		  planCode			= "";
		  planName			= "";
		  proTypeCode		= "COOP";
		  title				= "";
		  firstName			= "";
		  lastName			= "";
		  birthDate			= "00000000";
		  gender			= "";
		  age				= "";
		  idNo				= "";
		  nationality		= "";
		  addrCus			= "";
		  addr1				= "";
		  addr2				= "";
		  addr3				= "";
		  province			= "";
		  zipCode			= "";
		  telCus			= "";
		  homePhone			= "";
		  officePhone		= "";
		  occupation		= "";
		  totalPrem			= "0.00";
		  sumAssure			= "0.00";
		  ia				= "0.00";
		  iaSp				= "0.00";
		  insureTerm		= "00";
		  loanTerm			= "00";
		  tempNo			= "";
		  policyNo			= "";
		  effectiveDate		= "00000000";
		  status			= "";
		  statusDate		= "00000000";
		  reqDate			= "00000000";
		  receiveDate		= "00000000";
		  submitAppDate		= "00000000";
		  issueDate			= "00000000";
		  loanNo			= "000000000000";
		  notiDate			= "00000000";
		  loanApproveDate	= "00000000";
		  loanAmt			= "0.00";
		  paymentType		= "";
		  paymentDate		= "00000000";
		  dealerName		= "";
		  branchCode		= "";
		  branchName		= "";
		  saleID			= "";
		  saleName			= "";
		  appType			= "";
		  loanType			= "";
		  assetCon			= "";
		  acceptPolicyBy	= "MAIL";
		  byUnw				= "";
		  unwName			= "";
		  cusNameBen2		= "";
		  cusRelate2		= "";
		  perRelate2		= "";
		  cusNameBen3		= "";
		  cusRelate3		= "";
		  perRelate3		= "";
		  cusNameBen4		= "";
		  cusRelate4		= "";
		  perRelate4		= "";
		  importDate		= "00000000";
		  dmReceiveDate		= "00000000";
		  terminDate		= "00000000";
		  premHP			= "0.00";
		  premCP			= "0.00";
		  prem2				= "0.00";
		  dayAmt			= "";
		  confirmLetterStat	= "";
		  collectDate		= "00000000";
		  detailMemo		= "";
		  memoStartDate		= "00000000";
		  memoEndDate		= "00000000";
		  firstDueDate		= "00000000";
		  
		  // Reads the loans by bank code and status N; the list is walked with first and next, so
		  // an empty result adds no rows.
		  XTempList loanFile  = new SelectApproveloanAdc().selectByStatus(bankCode,"N");
		  
		  for (boolean ok = loanFile.first();ok;ok = loanFile.next() ) {
			  rpNo			 = "";
			  planCode		 = loanFile.get("planCode");
			  
			  // The plan name comes from the TLPlan that PlanSpec.getPlan returns for the loan's
			  // plan code.
			  TLPlan planN = PlanSpec.getPlan(planCode);
			  planName = planN.name();
			  title			 = Prename.getAbb(loanFile.get("preName"));
			  firstName		 = loanFile.get("firstName");
			  lastName		 = loanFile.get("lastName");
			  // A loan without a birth date shows zeros.
			  birthDate = "00000000";
			  if (!M.itis(loanFile.get("birthDate"),'0'))
			  birthDate		 = DateInfo.toAD(loanFile.get("birthDate"));  
			  // Only a sex value of exactly M gives MALE; any other value, blank included, gives
			  // FEMALE, unlike getDataCOOP, which leaves gender blank for codes other than M and
			  // F.
			  gender		 = (loanFile.get("sex").compareTo("M")==0)?"MALE":"FEMALE";
			  age			 = loanFile.get("age");
			  // The ID card number is used when it has any non-blank character; otherwise the
			  // passport number is used, even if that is blank too.
			  if (loanFile.get("idNo").trim().length() != 0) {
				  idNo		 = loanFile.get("idNo");
			  } else  {
				  idNo		 = loanFile.get("passportNo");
			  }
			  nationality	 = "";
			  addrCus		 = "";
			  occupation	 = loanFile.get("occupationName");
			  // The amounts pass through M.multiply with "1" and a last argument of 2, while the
			  // two terms below use 0; only the insurance term uses a factor of "12".
			  totalPrem		 = M.multiply(loanFile.get("premium"), "1", 2);
			  sumAssure		 = M.multiply(loanFile.get("sum"), "1", 2);
			  ia			 = M.multiply(loanFile.get("ia"), "1", 2);
			  iaSp			 = M.multiply(loanFile.get("totalSaAmount"), "1", 2);
			  insureTerm	 = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
			  loanTerm		 = M.multiply(loanFile.get("loanTerm"), "1", 0);
			  tempNo		 = "";
			  policyNo		 = "";
			  // The effective date comes from BankAssure.calEffDate given the approved, first-due
			  // and notify dates in that argument order, then converted with DateInfo.toAD; a
			  // blank result is replaced by zeros in the checks near the end of the loop.
			  effectiveDate	 = DateInfo.toAD(BankAssure.calEffDate(planCode,loanFile.get("approvedDate"),
					  									  loanFile.get("loanFirstDueDate"),
					  									  loanFile.get("notifyDate")));
			  // Every row from this method gets this one fixed status text, converted with M.stou.
			  status		 = M.stou("รอคำขอ/รอเบี้ย");
			  reqDate		 = "00000000";
			  receiveDate	 = "00000000";
			  submitAppDate  = "00000000";
			  issueDate		 = "00000000";
			  loanNo		 = loanFile.get("loanContractNo");
			  // Both dates default to zeros and are converted only when the source value fails the
			  // M.itis check against '0', the same guard used for the dates throughout this file.
			  notiDate = loanApproveDate = "00000000";
			  if (!M.itis(loanFile.get("notifyDate"),'0'))
			  notiDate		 = DateInfo.toAD(loanFile.get("notifyDate"));
			  if (!M.itis(loanFile.get("approvedDate"),'0'))
			  loanApproveDate= DateInfo.toAD(loanFile.get("approvedDate"));
			  loanAmt		 = "0.00";
			  paymentType	 = "";
			  paymentDate	 = "00000000";
			  dealerName	 = "";
			  branchCode	 = loanFile.get("branchCode");
			  branchName	 = loanFile.get("branchName");
			  saleID		 = loanFile.get("salesCode");
			  saleName		 = loanFile.get("salesName");
			  appType		 = "";
			  loanType		 = "";
			  assetCon		 = "";
			  acceptPolicyBy = "MAIL";
			  byUnw			 = "";
			  unwName		 = "";
			  cusNameBen2	 = "";
			  cusRelate2	 = "";
			  perRelate2	 = "";
			  cusNameBen3	 = "";
			  cusRelate3	 = "";
			  perRelate3	 = "";
			  cusNameBen4	 = "";
			  cusRelate4	 = "";
			  perRelate4	 = "";
			  
			  // The address fields come from the loan's approveloanaddress record; without one they
			  // are blank.
			  ApproveloanaddressBean loanAddFileBean = new AdcCenter().getApproveloanaddressByLoanID(user,bankCode,loanFile.get("loanID"));
			  // getRecord is given a new empty bean when none was found, so loanAddFile is never
			  // built from null; its fields are still read only when a real bean exists.
			  Record loanAddFile = ApproveloanaddressRecord.getRecord((loanAddFileBean == null)?ApproveloanaddressBean.newInstance():loanAddFileBean);
			  addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
			  if (loanAddFileBean != null){
				  addr1			 = loanAddFile.get("address1");
				  addr2			 = loanAddFile.get("address2");
				  addr3			 = loanAddFile.get("address3");
				  province		 = loanAddFile.get("homeProvince");
				  zipCode		 = loanAddFile.get("homePostcode");
				  telCus		 = loanAddFile.get("mobilePhone");
				  homePhone		 = loanAddFile.get("homePhone");
				  officePhone	 = loanAddFile.get("officePhone");
			  }
			  
			  // The load log is found by the loan's lotID, and its single sysDate feeds both the
			  // status date and the import date.
			  ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user,bankCode,loanFile.get("lotID"));
			  statusDate = importDate = "00000000";
			  if (loanlogFile != null){
				  if (!M.itis(loanlogFile.getSysDate(),'0'))
				  statusDate	 = DateInfo.toAD(loanlogFile.getSysDate());
				  if (!M.itis(loanlogFile.getSysDate(),'0'))
				  importDate	 = DateInfo.toAD(loanlogFile.getSysDate());
			  }
			  dmReceiveDate	 = "00000000";
			  if (!M.itis(loanFile.get("loanTerminationDate"),'0'))
			  terminDate	 = DateInfo.toAD(loanFile.get("loanTerminationDate"));
			  else terminDate= "00000000";
			  premHP		 = "0.00";
			  premCP		 = "0.00";
			  prem2			 = "0.00";
			  dayAmt		 = "";
			  confirmLetterStat = "";
			  collectDate	 = "00000000";
			  detailMemo	 = "";
			  memoStartDate	 = "00000000";
			  memoEndDate	 = "00000000";
			  firstDueDate = "00000000";
			  if (!M.itis(loanFile.get("loanFirstDueDate"),'0'))
			  firstDueDate	 = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
			  
			  // Any date field still blank after the assignments above becomes eight zeros, so no
			  // date column in the row is left empty.
			  if (birthDate.trim().length() == 0)		birthDate	 = "00000000";
			  if (effectiveDate.trim().length() == 0)	effectiveDate= "00000000";
			  if (loanApproveDate.trim().length() == 0)	loanApproveDate	 = "00000000";
			  if (statusDate.trim().length() == 0)	statusDate	 = "00000000";
			  if (receiveDate.trim().length() == 0)	receiveDate	 = "00000000";
			  if (submitAppDate.trim().length() == 0)submitAppDate = "00000000";
			  if (issueDate.trim().length() == 0)	issueDate	 = "00000000";
			  if (notiDate.trim().length() == 0)	notiDate	 = "00000000";
			  if (reqDate.trim().length() == 0)		reqDate	 = "00000000";
			  if (paymentDate.trim().length() == 0)	paymentDate	 = "00000000";
			  if (dmReceiveDate.trim().length() == 0)dmReceiveDate = "00000000";
			  if (terminDate.trim().length() == 0)	terminDate	 = "00000000";
			  if (collectDate.trim().length() == 0)	collectDate	 = "00000000";
			  if (memoStartDate.trim().length() == 0)memoStartDate = "00000000";
			  if (memoEndDate.trim().length() == 0)	memoEndDate	 = "00000000";
			  if (firstDueDate.trim().length() == 0)firstDueDate = "00000000";
			  // Builds the row from the current field values in declaration order; the array holds
			  // the String references, so later reassignments of the fields do not change rows
			  // already added.
			  vGetCase.addElement(new String[] { partnerName, dataDate, rpNo, planCode, planName, proTypeCode, 
					  title, firstName, lastName, birthDate, gender, age, idNo, nationality, addrCus, addr1, addr2, 
					  addr3, province, zipCode, telCus, homePhone, officePhone, occupation, totalPrem, sumAssure, 
					  ia, iaSp, insureTerm, loanTerm, tempNo, policyNo, effectiveDate, status, statusDate, reqDate, 
					  receiveDate, submitAppDate, issueDate, loanNo, notiDate, loanApproveDate, loanAmt, 
					  paymentType, paymentDate, dealerName, branchCode, branchName, saleID, saleName, appType, 
					  loanType, assetCon, acceptPolicyBy, byUnw, unwName, cusNameBen2, cusRelate2, perRelate2, 
					  cusNameBen3, cusRelate3, perRelate3, cusNameBen4, cusRelate4, perRelate4, importDate, 
					  dmReceiveDate, terminDate, premHP, premCP, prem2, dayAmt, confirmLetterStat, collectDate, 
					  detailMemo, memoStartDate, memoEndDate, firstDueDate });
			  
		  }
	  }
	  
	  /**
	   * Prints each field with a label to System.out and then appends the current fields as one
	   * row; getResult calls it once for each row it keeps, after the status and status date are
	   * set.
	   */
	  public void saveDetail() throws Exception  {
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
	      // Same column order as the row built in addLoanFileCOOP, so rows from both sources line
	      // up.
	      vGetCase.addElement(new String[] { partnerName, dataDate, rpNo, planCode, planName, proTypeCode, 
	    		  		  title, firstName, lastName, birthDate, gender, age, idNo, nationality, addrCus, addr1, addr2, 
	    		  		  addr3, province, zipCode, telCus, homePhone, officePhone, occupation, totalPrem, sumAssure, 
	    		  		  ia, iaSp, insureTerm, loanTerm, tempNo, policyNo, effectiveDate, status, statusDate, reqDate, 
	    		  		  receiveDate, submitAppDate, issueDate, loanNo, notiDate, loanApproveDate, loanAmt, 
	    		  		  paymentType, paymentDate, dealerName, branchCode, branchName, saleID, saleName, appType, 
	    		  		  loanType, assetCon, acceptPolicyBy, byUnw, unwName, cusNameBen2, cusRelate2, perRelate2, 
	    		  		  cusNameBen3, cusRelate3, perRelate3, cusNameBen4, cusRelate4, perRelate4, importDate, 
	    		  		  dmReceiveDate, terminDate, premHP, premCP, prem2, dayAmt, confirmLetterStat, collectDate, 
	    		  		  detailMemo, memoStartDate, memoEndDate, firstDueDate
	    		  				  });
	  }
	
	/**
	 * Runs the loan pass first, then one pass over the bank movements whose queue date lies
	 * between startDate and endDate. Each movement yields at most one row: none when no
	 * nbapplication matches its temp policy number, a row with a combined status when the
	 * application record is not found, and otherwise a row whose status comes from the cancel,
	 * pending or issued branch below. Dates are compared as strings with compareTo, so startDate
	 * and endDate must be in the same fixed-width form as the stored dates.
	 */
	public Vector getResult(String startDate, String endDate,String bankCode) throws Exception {
		// dataDate is set before addLoanFileCOOP runs so the loan rows carry it too.
		dataDate = DateInfo.toAD(DateInfo.sysDate());
		addLoanFileCOOP(bankCode);
		  // Bank movements for the bank whose queue date lies within the range; cancel and issue
		  // dates are checked against the same range further down.
		  XTempList bmmFile = new SelectBankmovementAdc().selectBetweenQueueDate(bankCode,startDate,endDate);
		  for (boolean ok = bmmFile.first();ok;ok = bmmFile.next() ) {
			  // Resets every row field for this movement; getDataCOOP assigns many fields only
			  // when a lookup succeeds and appends to the three phone fields and detailMemo, so
			  // without this reset values from the previous movement would leak into this row.
			  partnerName		= "COOP";
			  rpNo				= "";
			  planCode			= "";
			  planName			= "";
			  proTypeCode		= "COOP";
			  title				= "";
			  firstName			= "";
			  lastName			= "";
			  birthDate			= "00000000";
			  gender			= "";
			  age				= "";
			  idNo				= "";
			  nationality		= "";
			  addrCus			= "";
			  addr1				= "";
			  addr2				= "";
			  addr3				= "";
			  province			= "";
			  zipCode			= "";
			  telCus			= "";
			  homePhone			= "";
			  officePhone		= "";
			  occupation		= "";
			  totalPrem			= "0.00";
			  sumAssure			= "0.00";
			  ia				= "0.00";
			  iaSp				= "0.00";
			  insureTerm		= "00";
			  loanTerm			= "00";
			  tempNo			= "";
			  policyNo			= "";
			  effectiveDate		= "00000000";
			  status			= "";
			  statusDate		= "00000000";
			  reqDate			= "00000000";
			  receiveDate		= "00000000"; // from bank movement
			  submitAppDate		= "00000000"; // from appln policyDate
			  issueDate			= "00000000"; // from policy issue
			  loanNo			= "000000000000";
			  notiDate			= "00000000";
			  loanApproveDate	= "00000000";
			  loanAmt			= "0.00";
			  paymentType		= "";
			  paymentDate		= "00000000";
			  dealerName		= "";
			  branchCode		= "";
			  branchName		= "";
			  saleID			= "";
			  saleName			= "";
			  appType			= "";
			  loanType			= "";
			  assetCon			= "";
			  acceptPolicyBy	= "MAIL";
			  byUnw				= "";
			  unwName			= "";
			  cusNameBen2		= "";
			  cusRelate2		= "";
			  perRelate2		= "";
			  cusNameBen3		= "";
			  cusRelate3		= "";
			  perRelate3		= "";
			  cusNameBen4		= "";
			  cusRelate4		= "";
			  perRelate4		= "";
			  importDate		= "00000000";
			  dmReceiveDate		= "00000000";
			  terminDate		= "00000000";
			  premHP			= "0.00";
			  premCP			= "0.00";
			  prem2				= "0.00";
			  dayAmt			= "";
			  confirmLetterStat	= "";
			  collectDate		= "00000000";
			  detailMemo		= "";
			  memoStartDate		= "00000000";
			  memoEndDate		= "00000000";
			  firstDueDate		= "00000000";
			  
			  // The new-business application is the key for every later lookup; without it the
			  // movement is skipped with no row at all.
			  Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			  
			  if (nbFile != null) {
				  Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
				  // Application record not found: a row is still saved with mostly default fields
				  // and a status made of the tag (Other) plus the movement's issue and cancel
				  // dates joined by |.
				  if (apFile == null) {
					  System.out.println("Not in appln !!");
						status = "(Other)"+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
						saveDetail();						
				  } else  {
				  System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
				  System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
				  // Fills the row fields from all the related records before the status is chosen,
				  // so saveDetail below writes the full row.
				  getDataCOOP(bankCode,bmmFile,apFile,nbFile);
				  
				  // Three mutually exclusive cases follow: the cancel date passes as set, the
				  // policy counts as not yet issued, or it counts as issued. A matching case
				  // outside the date range, or an application status not listed below, adds no
				  // row.
				  if (!M.itis((bmmFile.get("cancelDate")),'0')) {
					  RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
					  // When no refuse record exists, getRecord gets a new empty RefuseBean, so
					  // refuFile is never built from null and the status reads below still work.
					  Record refuFile = RefuseRecord.getRecord((refuFileBean == null)?RefuseBean.newInstance():refuFileBean);
					  if (refuFileBean != null) { System.out.println("In refuse !!"); }
					  if (bmmFile.get("cancelDate").compareTo(startDate)>=0 && bmmFile.get("cancelDate").compareTo(endDate)<=0) {
						  // The application status picks the label: C takes one label, A, B and Z
						  // another, and O chooses between those same two by the refuse record;
						  // each saves the row dated by the cancel date.
						  if (apFile.get("status").compareTo("C") == 0) {
							  System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
							  status = M.stou("ยกเลิกรับประกัน");
							  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));							  
							  saveDetail();
						  } else if (apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0 
								  || apFile.get("status").compareTo("Z") ==0 ) {
							  status = M.stou("ปฏิเสธรับประกัน");
							  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
							  saveDetail();
						  } else if (apFile.get("status").compareTo("O") == 0) {
							  // Refuse status S, Q or P, compared after trimming, gives the same
							  // label as A, B and Z; any other value, including that of an empty
							  // bean, gives the status C label.
							  if (refuFile.get("status").trim().compareTo("S") == 0 || refuFile.get("status").trim().compareTo("Q") == 0 
									  ||refuFile.get("status").trim().compareTo("P") == 0 ) {
								  status = M.stou("ปฏิเสธรับประกัน");
								  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								  saveDetail();
								  
							  } else {
								  System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
								  status = M.stou("ยกเลิกรับประกัน");
								  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								  saveDetail();
							  }
						  }
					  }
				  } else if (M.itis(bmmFile.get("issueDate"),'0') || M.itis(nbFile.get("policyNo"),'0') ) {
					  boolean LACK		= false;
					  String  statMEMO  = ""; 
					  String  statAM	= "";
					  String  statDOC  = "";
					  boolean DOC		= false;
					  boolean AM		= false;
					  boolean PREM		= false;
					  boolean MEMO 		= false;
					  boolean RECEIVE_DATE = false;
					  
					  // LACK is set when the application's totalPrem compares greater than
					  // totalPaid; like the other flags it never turns false again.
					  if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0) 
						  LACK= true;
					  
					  // All job records of the application, read from the monthly job file chosen
					  // by yymm.
					  XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
					  
					  for (boolean jok = jbFile.first();jok;jok = jbFile.next() ) {
						  // Any of the three memo process IDs sets MEMO; when several jobs match,
						  // the last one in list order decides statMEMO.
						  if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 
							|| jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
							|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0	) {
							  MEMO = true;
							  // RECEIVE_DATE becomes true when psReceiveDate passes the M.itis
							  // check, and the memo date then falls back to sendDate; it is only
							  // set inside this memo branch, so RECEIVE_DATE true implies MEMO
							  // true.
							  if (M.itis(jbFile.get("psReceiveDate"),'0')) {
								  RECEIVE_DATE = true;
								  statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
							  }
							  else {
								  statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
							  }
						  }
						  
						  // PRIMARY_APPROVE sets AM and keeps its psReceiveDate, converted without
						  // an M.itis guard, as the approval date.
						  if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0) {
							  AM = true;
							  statAM= DateInfo.toAD(jbFile.get("psReceiveDate"));
						  }
						  
						  // GET_PREMIUM only sets PREM; APPROVE_BY_FAX sets DOC and keeps its
						  // sendDate as the date for the document label.
						  if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
							  PREM = true;
						  }
						  if (jbFile.get("processNo").compareTo(ProcessID.APPROVE_BY_FAX) == 0) {
							  DOC = true;
							  statDOC = DateInfo.toAD(jbFile.get("sendDate"));
						  }		
					  }
					  // Memo with RECEIVE_DATE takes precedence over every other rule; both
					  // sub-cases are dated by the memo date, and the label changes only when AM,
					  // PREM and LACK are all true.
					  if ( MEMO && RECEIVE_DATE ) {
						  if ( AM && PREM && LACK ) {
							  status = M.stou("Memo (ชำระเบี้ยขาด)");
							  statusDate	= statMEMO;
							  saveDetail();
						  } else {
							  status = "Memo";
							  statusDate	= statMEMO;
							  saveDetail();
						  }
					  } else {
						  // Here RECEIVE_DATE is always false, because it is only set together
						  // with MEMO and that combination was handled above. Example: AM and PREM
						  // true with LACK and DOC false give this label dated by the
						  // application's sysDate; with DOC true the next rule applies whatever
						  // LACK is.
						  if ( AM && PREM && !RECEIVE_DATE && !LACK && !DOC ) {
							  status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							  statusDate = DateInfo.toAD(apFile.get("sysDate"));
							  saveDetail();
						  } else if ( AM && PREM && DOC ) {
							  status = M.stou("อนุมัติกรมธรรม์(รอเอกสาร)");
							  statusDate = statDOC;
							  saveDetail();
						  } else if ( AM && PREM && LACK ) {
							  status = M.stou("ชำระเบี้ยประกันภัยขาด");
							  statusDate = DateInfo.toAD(apFile.get("sysDate"));
							  saveDetail();
						  } else if ( AM && !PREM ) {
							  if ( M.itis(bmmFile.get("submitApp"),'0') ) {
								  status = M.stou( "อนุมัติคำขอเบื้องต้นรอเบี้ย" );
								  statusDate = statAM;
								  saveDetail();
							  } else if ( !M.itis(bmmFile.get("submitApp"),'0') ) {
								  status = M.stou( "อนุมัติคำขอรอเบี้ย" );
								  statusDate = statAM;
								  saveDetail();
							  }
						  } else if ( MEMO && !RECEIVE_DATE ) {
							  status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
							  statusDate = statMEMO;
							  saveDetail();
						  } else {
							  status = M.stou("อยู่ระหว่างพิจารณา");
							  statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							  saveDetail();
						  }
					  }
				  } else if (bmmFile.get("issueDate").compareTo(startDate)>=0 && bmmFile.get("issueDate").compareTo(endDate)<=0 ) {
					  status			= M.stou("อนุมัติออกกรมธรรม์");
					  statusDate		= DateInfo.toAD(bmmFile.get("issueDate"));
					  saveDetail();
				  }
				  }
				  
			  }
		  }
		  // Returns the shared Vector holding the loan rows followed by the bank-movement rows.
		  return vGetCase;
	}
	
	/**
	 * Copies data for one bank movement into the row fields, reading the movement, the application
	 * (apFile), the new-business record (nbFile) and lookups keyed by temp policy number,
	 * application number and yymm. Lookups that find nothing leave the values getResult set, and
	 * some later sources overwrite earlier ones. It must follow getResult's reset, since the phone
	 * fields and detailMemo are appended to.
	 */
	void getDataCOOP(String bankCode,XTempList bmmFile,Record apFile,Record nbFile) throws Exception {
	// receiveDate and paymentDate come from the bank movement; paymentDate keeps its reset value
	// when its source fails the check.
	if (!M.itis(bmmFile.get("receiveDate"),'0'))
	  receiveDate	 = DateInfo.toAD(bmmFile.get("receiveDate"));
	  else receiveDate="00000000";
	  
	if (!M.itis(bmmFile.get("paymentDate"),'0'))
	  paymentDate	 = DateInfo.toAD(bmmFile.get("paymentDate"));
	  
	  System.out.println("ReceiveDate = "+receiveDate);
	  
	  // appType: a submitApp value gives Application, otherwise a faxApp value gives Fax, and
	  // neither gives False.
	  if (!M.itis(bmmFile.get("submitApp"),'0'))
	  appType = "Application";
	  else if (M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0')) {
		appType = "Fax";
	  }
	  else appType = "False"; 
	  
	  System.out.println("AppType = "+appType);
	  rpNo		 = apFile.get("rpNo").trim();
	  // A blank attachment gives NB&ISSUW; any attachment text gives HQ-UW.
	  byUnw		 = (apFile.get("attachment").trim().length()==0)? "NB&ISSUW":"HQ-UW";
	  EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user,apFile.get("underwriter"));
	  if (empFile != null) unwName= empFile.getFirstName();
	  if (!M.itis(apFile.get("policyDate"),'0'))
	  submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
	  else submitAppDate = "00000000";
	  if (!M.itis(apFile.get("sysDate"),'0'))
	  collectDate	 = DateInfo.toAD(apFile.get("sysDate"));
	  // A non-blank occupation code is parsed as an integer without trimming; codes above 40 use
	  // UNW.amlOccDesc and the rest UNW.occDesc, so 41 goes to the first and 40 to the second. A
	  // code Integer.parseInt cannot read throws, which ends the run through execute's catch.
	  if (apFile.get("occCode").trim().length() != 0) {
		  if (Integer.parseInt(apFile.get("occCode"))>40) {
			  occupation	 = UNW.amlOccDesc(apFile.get("occCode"));
			  System.out.println("Occupation AML:"+occupation+"|"+apFile.get("occCode"));
		  }  else {
			  occupation	 = UNW.occDesc(apFile.get("occCode"));
			  System.out.println("Occupation:"+occupation+"|"+apFile.get("occCode"));		  
		  }
	  }
	  System.out.println("__________________1");
	  // The rider lookup, by temp policy number and a fixed rider code, replaces sumAssure with
	  // the rider's sum when found; otherwise it stays 0.00.
	  Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"), M.stou("ชว  "));
	  if (nbrFile != null)  sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
	  
	  DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user,nbFile.get("salesID"));
	  if (disFile != null) {
		  // branchCode is characters 6 to 8 of the distributor's parent ID, so that ID needs at
		  // least nine characters or substring throws; the sales ID drops its first two characters
		  // before M.setlen with 9.
		  branchCode = disFile.getParentStrID().substring(6,9);
		  saleID	 = M.setlen(disFile.getEmployeeID().substring(2), 9);
		  saleName	 = disFile.getFirstName()+" "+disFile.getLastName();
	  }
	  
	  // The bank branch key is branchCode prefixed with 00, so 123 becomes 00123; when the
	  // distributor was not found, branchCode is still blank and the key is just 00.
	  BankbranchTBean branchFile = new AdcCenter().getBankbranchtByBranchCode(user,bankCode,"00"+branchCode);
	  if (branchFile != null) {
		  branchName = M.stou("สาขา"+branchFile.getBankBranchName());
	  }
	  
	  BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
	  if (badtFile != null) {
		  if (!M.itis(badtFile.getLoanFirstDueDate(),'0'))
		  firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
		  // The product type from the bank application detail replaces the default COOP product
		  // code for this row.
		  proTypeCode= badtFile.getProductType().trim();
	  }  
	  
	  Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
	  if (insFile != null) {
		  title	= Prename.getAbb(insFile.get("preName"));
		  firstName	= ((insFile.get("firstName")));
		  lastName	= ((insFile.get("lastName")));
		  if (!M.itis(insFile.get("birthDate"),'0'))
		  birthDate	= DateInfo.toAD(insFile.get("birthDate").trim());
		  else birthDate ="00000000";
		  // Only M and F set gender; any other sex code leaves it blank from the reset.
		  if (insFile.get("sex").compareTo("M") == 0) {
			  gender = "MALE";
		  } else if (insFile.get("sex").compareTo("F") == 0) {
			  gender = "FEMALE";
		  }
		  age	= insFile.get("age");
		  idNo	= insFile.get("idNo");
		  nationality	= insFile.get("national1");
	  }
	  System.out.println("__________________2");
	  String month		= nbFile.get("yymm");
	  planCode	= nbFile.get("planCode");
	  TLPlan planN = PlanSpec.getPlan(planCode);
	  planName = planN.name();
	  tempNo	= nbFile.get("tempPolicyNo");
	  // policyNo stays blank unless the new-business policy number fails the M.itis check, the
	  // same test getResult uses to decide the pending case.
	  if (!M.itis(nbFile.get("policyNo"),'0')) 
	  policyNo	= nbFile.get("policyNo");
	  if (!M.itis(nbFile.get("effectiveDate"),'0'))
	  effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
	  else effectiveDate ="00000000";
	  
	  totalPrem	= M.multiply(nbFile.get("totalPremium"), "1", 2);
	  
	  System.out.println("__________________3"+tempNo);
	  // Insured address of type I, sequence 1: addrCus joins the two lines from
	  // UNW.format2LineAddress with a space, while addr2, addr3 and the province part come from
	  // AddressFnc.formatTAP on the tumbon code, with a fixed prefix added to the province.
	  Record nbaddFile = new CbranchCenter().getNbaddressRecord(user,tempNo,"I","1");
	  if (nbaddFile != null) {
		  String add[] = UNW.format2LineAddress(nbaddFile.get("address"),nbaddFile.get("tumbon"),nbaddFile.get("zipCode"),nbaddFile.get("countryCode"));
		  addrCus = add[0]+" "+add[1];
		  String address[] = AddressFnc.formatTAP(true,nbaddFile.get("tumbon"));
		  addr1 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
		  addr2 = address[0];
		  addr3 = address[1];
		  province = M.stou("จังหวัด") + address[2];
		  zipCode  = nbaddFile.get("zipCode");
	  }
	  System.out.println("__________________4");
	  // Insured phones: sequences 1, 2 and 3 feed telCus, homePhone and officePhone, and only
	  // phone types M and T are kept. telCus separates with a comma and a space, the others with a
	  // comma; genTelNumber drops the final character and splits on commas, so 081, 082, becomes
	  // 081, 082 with the space kept.
	  XTempList nbtelFile = new SelectNbtelephoneCbranch().selectByAddressType(tempNo,"I");
	  for (boolean ok = nbtelFile.first();ok;ok = nbtelFile.next() ) {
		  if (M.cmps(nbtelFile.get("sequence"),"1") == 0) {
			  if (nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0 ) {
			  telCus += nbtelFile.get("phoneNo")+", ";
			  }
		  } else if (M.cmps(nbtelFile.get("sequence"),"2") == 0) {
			  if (nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0 ) {
			  homePhone +=nbtelFile.get("phoneNo")+",";
			  }
		  } else if (M.cmps(nbtelFile.get("sequence"),"3") == 0) {
			  if (nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T") == 0 ) {
			  officePhone +=nbtelFile.get("phoneNo")+",";
			  }
		  }
	  }
	  System.out.println("Tel Customer : "+telCus);
	  System.out.println("Home Phone : "+homePhone);
	  System.out.println("Office Phone : "+officePhone);
	  // These length checks matter: genTelNumber cuts one character off the end and would throw on
	  // an empty string.
	  if (telCus.length() != 0) {
		  telCus = genTelNumber(telCus);
	  }
	  if (homePhone.length() != 0) {
		  homePhone = genTelNumber(homePhone);
	  }
	  if (officePhone.length() != 0) {
		  officePhone = genTelNumber(officePhone);
	  }

	  System.out.println("__________________5");
	  // paymentType comes from the pay-in list only when it is not empty and its current record
	  // has the same temp policy number.
	  XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
	  if (!payFile.isEmpty() && payFile.get("tempPolicyNo").compareTo(tempNo) == 0) {
		  paymentType = payFile.get("transType");
	  }
	  
	  System.out.println("__________________6");
	  
	  AppYYYYMMBean appYMFileBean = null;
	  // The monthly mortgage file key is 777777 for yymm 7777 and otherwise 25 followed by yymm,
	  // so yymm 6503 gives 256503; the application number gets a 000 prefix.
	  if (month.compareTo("7777") == 0) {
		  appYMFileBean =  new MortgageData().getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"));
	  } else {
		  appYMFileBean =  new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"));
	  }
	  // An empty bean is used again when nothing is found, but the fields are read only when a
	  // real bean exists.
	  Record appYMFile = AppYYYYMMRecord.getRecord((appYMFileBean == null)?AppYYYYMMBean.newInstance():appYMFileBean);
	  if (appYMFileBean != null) {
		  insureTerm	= M.multiply(appYMFile.get("period"), "12", 0);
		  ia			= M.multiply(appYMFile.get("loanAmount"), "1", 2);
		  // iaSp combines loanAmount and the new-business totalPremium with M.addnum and is
		  // computed only when ia is not blank.
		  if (ia.trim().length() != 0)
		  iaSp 			= M.multiply(M.addnum(appYMFile.get("loanAmount"), nbFile.get("totalPremium")), "1", 2);
		  if (!M.itis(appYMFile.get("reqDate"),'0'))
		  reqDate		= DateInfo.toAD(appYMFile.get("reqDate"));
		  else reqDate	="00000000";
		  if (!M.itis(appYMFile.get("loanApproveDate"),'0'))
		  loanApproveDate	= DateInfo.toAD(appYMFile.get("loanApproveDate"));
		  else loanApproveDate = "00000000";
	  }
	  System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
	  System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
	  // The application detail is tried in the 777777 file first, whatever yymm is, and only when
	  // that finds nothing in the 25-plus-yymm file; both keys include idNo from the insured
	  // record read above, so that lookup must come first.
	  AppdetailBean adtFile =  new MortgageData().getAppdetailByIdNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"),idNo);
	  if (adtFile != null ) {
		  loanNo	= adtFile.getLoanAcc1();
		  // A loan month of 000 keeps the reset loanTerm.
		  if (adtFile.getLoanMonth().compareTo("000") != 0 )
		  loanTerm 	= M.multiply(adtFile.getLoanMonth(), "1", 0);
	  }
	  else {
		  adtFile =  new MortgageData().getAppdetailByIdNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"),idNo);
		  if (adtFile != null ) {
			  loanNo	= adtFile.getLoanAcc1();
			  if (adtFile.getLoanMonth().compareTo("000") != 0 )
			  loanTerm 	= M.multiply(adtFile.getLoanMonth(), "1", 0);
		  }
	  }

	  // issueDate comes from the policy issue record for the new-business policy number;
	  // getResult's status choice uses the movement's own issue date instead.
	  PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));
	  Record poissueFile = PolicyissueRecord.getRecord((poissueFileBean == null)? PolicyissueBean.newInstance():poissueFileBean);
	  if (poissueFileBean != null) {
		  if (!M.itis(poissueFile.get("issueDate"),'0'))
		  issueDate		= DateInfo.toAD(poissueFile.get("issueDate"));
		  else issueDate ="00000000";
	  }
	  
	  // bnf 1
	  PersonYYMMBean personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B","1");
	  // Three beneficiary slots, sequences 1 to 3, fill the columns numbered 2 to 4. Each slot
	  // looks for a person of type B and, failing that, an organization of type P; relationship
	  // and share come from the beneficiary record of the same sequence only when one of those was
	  // found. Person names are joined with no space between title, first and last name.
	  if (personFile != null) {
		  cusNameBen2 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
		  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"1");
		  if (bnfFile != null) {
			  cusRelate2	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
			  perRelate2	= bnfFile.get("percentShare");
		  } 
	  } else {
		  OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","1");
		  if (orgFile != null) {
			  cusNameBen2 = orgFile.getOrganizationName();
			  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"1");
			  if (bnfFile != null) {
				  cusRelate2	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
				  perRelate2	= bnfFile.get("percentShare");
			  } 
		  }
	  }
	  
	  // bnf 2
	  personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B","2");
	  if (personFile != null) {
		  cusNameBen3 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
		  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"2");
		  if (bnfFile != null) {
			  cusRelate3	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
			  perRelate3	= bnfFile.get("percentShare");
		  } 
	  } else {
		  OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","2");
		  if (orgFile != null) {
			  cusNameBen3 = orgFile.getOrganizationName();
			  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"2");
			  if (bnfFile != null) {
				  cusRelate3	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
				  perRelate3	= bnfFile.get("percentShare");
			  } 
		  }
	  }
	  
	  // bnf 3
	  personFile = new CunderwriteCenter().getPersonYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"B","3");
	  if (personFile != null) {
		  cusNameBen4 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
		  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"3");
		  if (bnfFile != null) {
			  cusRelate4	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
			  perRelate4	= bnfFile.get("percentShare");
		  } 
	  } else {
		  OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user, nbFile.get("yymm"), nbFile.get("applicationNo"),"P","3");
		  if (orgFile != null) {
			  cusNameBen4 = orgFile.getOrganizationName();
			  Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm"),nbFile.get("applicationNo"),"3");
			  if (bnfFile != null) {
				  cusRelate4	= RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
				  perRelate4	= bnfFile.get("percentShare");
			  } 
		  }
	  }
	  // getDetailMemo appends to detailMemo, relying on getResult having reset it for this
	  // movement.
	  getDetailMemo(nbFile);
	  
	  // Dates still blank after the lookups become eight zeros, so these columns are never empty
	  // in the saved row.
	  if (birthDate.trim().length() == 0)		birthDate	 = "00000000";
	  if (effectiveDate.trim().length() == 0)	effectiveDate= "00000000";
	  if (reqDate.trim().length() == 0)	reqDate	 = "00000000";
	  if (receiveDate.trim().length() == 0)	receiveDate	 = "00000000";
	  if (submitAppDate.trim().length() == 0)submitAppDate = "00000000";
	  if (issueDate.trim().length() == 0)	issueDate	 = "00000000";
	  if (loanApproveDate.trim().length() == 0)	loanApproveDate	 = "00000000";
  }
	
	// Drops the trailing separator and rebuilds a comma-separated list of at most three numbers
	public String genTelNumber(String tel) throws Exception {
		// Precondition: tel is not empty. Drops the separator after the final number, so
		// 0811,0812,0811,0813,0814, becomes 0811,0812,0811,0813,0814 and the method returns
		// 0811,0812,0813.
		tel = tel.substring(0, tel.length()-1);
		String arTel[] = tel.split(",");
		// res holds up to three kept numbers; the first entry is always kept and empty slots fill
		// in order, so a later slot is never filled before an earlier one.
		String [] res = {arTel[0],"",""};
		for(int i = 1; i < arTel.length; i++) {
		boolean dup = false;
		int j = 0;
		// Scans kept numbers up to the first empty slot; afterwards j is that slot's index, or 3
		// when all slots are full.
		for(; j < res.length; j++) {
			if (res[j].length() == 0) {
				break;
			}
			// Duplicates are detected on trimmed values, so 0811 and a space-led 0811 count as one
			// number, while the kept value is stored untrimmed.
			if (arTel[i].trim().compareTo(res[j].trim()) == 0) {
				dup = true;
			}
		}
		// A new number goes into the free slot; once all three slots are taken, later numbers are
		// dropped.
		if (!dup && j < res.length) {
			res[j] = arTel[i];
		}
		}

		// Prefixes commas to build the joined list; res[2] is only filled after res[1], so a value
		// in res[2] alone cannot occur.
		if (res[1].length() != 0 && res[2].length() != 0) {
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		} else if (res[1].length() != 0 && res[2].length() == 0) {
			res[1] = ","+res[1];
			res[2] = ""; 
		}
		// One number 0811 returns 0811 alone; two distinct numbers return them joined by one
		// comma.
		return res[0] + res[1] + res[2];
	}
	
	/**
	 * Adds the label text of each memo-type job to detailMemo, wrapped in spaces, and sets the
	 * memo start and end dates from its sendDate and psReceiveDate. With several memo jobs, the
	 * labels accumulate while a later job in list order overwrites the dates.
	 */
	public void getDetailMemo(Record nbFile) throws Exception {
		// Reads the same job records getResult used for the status, in a second query.
		XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
		for (boolean jok = jbFile.first();jok;jok = jbFile.next() ) {
			
			if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM ) == 0) {
				detailMemo += " "+ProcessText.INFORM_EXTRA_PREMIUM+" ";
				if (!M.itis(jbFile.get("sendDate"),'0'))
				memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				if (!M.itis(jbFile.get("psReceiveDate"),'0'))
				memoEndDate   = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
			if (jbFile.get("processNo").compareTo(ProcessID.INFORM ) == 0) {
				detailMemo += " "+ProcessText.INFORM+" ";
				if (!M.itis(jbFile.get("sendDate"),'0'))
				memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				if (!M.itis(jbFile.get("psReceiveDate"),'0'))
				memoEndDate   = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
			if (jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY ) == 0) {
				detailMemo += " "+ProcessText.REQUEST_MEDICAL_HISTORY+" ";	
				if (!M.itis(jbFile.get("sendDate"),'0'))
				memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
				if (!M.itis(jbFile.get("psReceiveDate"),'0'))	
				memoEndDate   = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
		}
	}
}
