/*
 * Builds the AMN partner report as rows of 78 strings for a task runner that supplies a start date
 * and an end date. execute passes both dates to getResult. getResult stamps today's date, adds one
 * row per AMN loan with status N, then walks the bank movements queued in the date range. For each
 * movement that has a new-business application and an application record, getDataAMN loads
 * insured, plan, address, phone, sales, loan and beneficiary details into the instance fields, a
 * status is chosen from the cancel date, the underwriting jobs and the issue date, and saveDetail
 * copies the fields into a row. Every method works through the shared fields and the vGetCase
 * vector, so each row depends on the reset done just before it.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.ApproveloanlogRecord;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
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
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

/**
 * The runner calls execute through TaskUsr. An instance holds state: nothing clears vGetCase, so
 * rows from every call on the same instance accumulate and are all returned.
 */
public class RteUWReportAMN implements TaskUsr {
	/**
	 * execute replaces this with the caller's UserInfo, and every lookup passes this value; a
	 * direct call to getResult uses the instance from UserInfo.getInstance().
	 */
	private UserInfo user = UserInfo.getInstance();
       /**
        * Result rows, each a String[] of 78 columns in the order written by addLoanFileAMN and
        * saveDetail; getResult returns this same object.
        */
       private Vector vGetCase = new Vector(); 

	   /**
	    * Scratch values for the row being built. Before each row they are reset to blanks or zero
	    * defaults (dates "00000000", amounts "0.00", terms "00", loanNo twelve zeros), then filled
	    * from lookups, then copied into a row.
	    */
	   private String partnerName;
	   /**
	    * Set once per getResult call and never touched by the per-row resets, so every row from
	    * one call carries the same value; addLoanFileAMN reads it, which is why getResult sets it
	    * first.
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
       /**
        * Loan rows get one fixed pending text; movement rows get a text chosen from the cancel
        * date, the underwriting jobs or the issue date.
        */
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
       private String appType ;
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
    * Expects o to be a String[] whose first two entries are the start and end dates. A wrong type,
    * a shorter array or any exception from the lookups is caught here and returned as a Result
    * with the message and code 1; success returns the row vector with code 0.
    */
   public Result execute(UserInfo usr, Object o) {
        try {
            // Stored before any lookup so every data call below runs as the calling user.
            user = usr;
            String[] ob = (String[]) o;
            return new Result(makeUWFile(ob), 0);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return new Result(e.getMessage(), 1);
        }
    }
    
	/**
	 * date[0] becomes the start and date[1] the end. Both are later compared as text with the
	 * queue, cancel and issue dates, so they must share those columns' format.
	 */
	Vector makeUWFile(String[] date) throws Exception {
		
		Vector vData=new Vector();
	vData=getResult(date[0],date[1]);
        return vData;
    }
    
    /**
     * Adds one row per AMN loan with status N, before any movement rows. The resets at the top
     * supply defaults for the columns a loan row never fills, because the row array reads the same
     * fields saveDetail reads.
     */
    void addLoanFileAMN() throws Exception{
		 partnerName = "AMN";
	     rpNo = "";
	     planCode = "";
	     planName = "";
	     proTypeCode = "AMN";
		 title = "";
		 firstName = "";
		 lastName = "";
	     birthDate="00000000";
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
	     appType = "" ;
	     loanType = "";
	     assetCon= "";
         // acceptPolicyBy is MAIL on every path in this class; no branch sets another value.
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
		 collectDate="00000000";
		 detailMemo = "";
	  	 memoStartDate = "00000000";
		 memoEndDate = "00000000";
		 firstDueDate = "00000000";
		 
		 // Only AMN loans with status N are read, with no date-range filter, and each one yields
		 // exactly one row.
		 XTempList loanFile = (new SelectApproveloanAdc()).selectByStatus(BankAssure.AMN,"N");
		 for(boolean ok=loanFile.first();ok;ok=loanFile.next()) {
            rpNo = "";
            // Loan rows always use plan LE01, and PlanSpec.getPlan supplies its name.
            planCode = "LE01";
            TLPlan planN = PlanSpec.getPlan(planCode); 
            planName = planN.name(); 
            title = Prename.getAbb(loanFile.get("preName"));
			firstName = loanFile.get("firstName");
			lastName = loanFile.get("lastName");
			birthDate = "00000000";
			// When M.itis(...,'0') holds for the stored date, the "00000000" default stays;
			// otherwise DateInfo.toAD converts the date. Every date below uses the same guard
			// pattern.
			if(!M.itis(loanFile.get("birthDate"),'0'))
				birthDate = DateInfo.toAD(loanFile.get("birthDate"));
		 	// Any sex code other than M, blank included, gives FEMALE.
		 	gender = loanFile.get("sex").compareTo("M")==0?"MALE":"FEMALE";
	     	age = loanFile.get("age");
	     	
	     	// A non-blank idNo wins; otherwise passportNo is used, even when that is blank too.
	     	if(loanFile.get("idNo").trim().length()!=0)
	     		idNo = loanFile.get("idNo");
	     	else
		     	idNo = loanFile.get("passportNo");
			
			nationality = "";
			addrCus = "";
	     	occupation = loanFile.get("occupationName");
			// Amounts and terms are taken from the loan row through M.multiply. insureTerm is the
			// only one passed "12" instead of "1".
			totalPrem = M.multiply(loanFile.get("premium"),"1",2);
			sumAssure = M.multiply(loanFile.get("sum"),"1",2); 
			ia = M.multiply(loanFile.get("ia"),"1",2); 
			iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2);
			insureTerm = M.multiply(loanFile.get("insuranceTerm"),"12",0);
			loanTerm = M.multiply(loanFile.get("loanTerm"),"1",0);
			tempNo = "";
			policyNo = "";
			// BankAssure.calEffDate derives the date from the plan code and the approved,
			// first-due and notify dates. There is no zero guard here, so a blank result is caught
			// by the normalisation just before the row is added.
			effectiveDate = DateInfo.toAD(BankAssure.calEffDate(planCode,loanFile.get("approvedDate"),loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate")));
			// Each loan row gets the same status literal, passed through M.stou like every Thai
			// literal in this class.
			status = M.stou("รอคำขอ/รอเบี้ย");
			reqDate = "00000000";
			receiveDate = "00000000";
	     	submitAppDate = "00000000";
	     	issueDate = "00000000";
	     	loanNo = loanFile.get("loanContractNo");
	     	// Both dates start as zeros and are overwritten only when the loan row holds a date.
	     	notiDate = loanApproveDate = "00000000";
	     	if(!M.itis(loanFile.get("notifyDate"),'0'))
	     		notiDate = DateInfo.toAD(loanFile.get("notifyDate"));
	     	if(!M.itis(loanFile.get("approvedDate"),'0'))
	      		loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
	     	loanAmt = "0.00"; 
	     	paymentType = "";
	     	paymentDate = "00000000";
	     	dealerName = "";
			// For loan rows the branch and sales columns come straight from the loan row. Movement
			// rows take them from the distributor and bank-branch lookups in getDataAMN instead.
			branchCode = loanFile.get("branchCode");
	     	branchName = loanFile.get("branchName");
	     	saleID = loanFile.get("salesCode");
	     	saleName = loanFile.get("salesName");
	     	appType = "";
	     	loanType = "";
	     	assetCon = "";
	     	// carType N and O map to fixed asset texts; any other code leaves assetCon blank.
	     	if(loanFile.get("carType").compareTo("N")==0)
	     		assetCon = "New Individual";
	     	else if(loanFile.get("carType").compareTo("O")==0)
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
	 		
	 		// The address lookup uses the AMN code with loanID, while the log lookup below uses
	 		// lotID.
	 		ApproveloanaddressBean loanAddFileBean = (new AdcCenter()).getApproveloanaddressByLoanID(user, BankAssure.AMN, loanFile.get("loanID"));
			// A missing bean is replaced by a new blank one, so getRecord always receives a bean.
			// If it returns a record, the address fields are read from it even when no address
			// exists.
			Record loanAddFile = ApproveloanaddressRecord.getRecord(loanAddFileBean == null ? ApproveloanaddressBean.newInstance() : loanAddFileBean);
	 		if (loanAddFile != null){
	 			addr1 = loanAddFile.get("address1");
				addr2 = loanAddFile.get("address2");
	 			addr3 = loanAddFile.get("address3");
	 			province = loanAddFile.get("homeProvince");
	 			zipCode = loanAddFile.get("homePostcode");
	 			telCus = loanAddFile.get("mobilePhone");
	 			homePhone = loanAddFile.get("homePhone");
	    		officePhone = loanAddFile.get("officePhone");
			}
			
			ApproveloanlogBean loanlogFileBean = (new AdcCenter()).getApproveloanlog(user, BankAssure.AMN, loanFile.get("lotID"));
			Record loanlogFile = ApproveloanlogRecord.getRecord(loanlogFileBean == null ? ApproveloanlogBean.newInstance() : loanlogFileBean);
	 		// Tested on the bean, not the record, so when no log exists statusDate and importDate
	 		// stay zeros.
	 		statusDate = importDate = "00000000";
	 		if (loanlogFileBean != null){
	 			// statusDate and importDate both take the log's sysDate.
	 			if(!M.itis(loanlogFile.get("sysDate"),'0'))
	 				statusDate = DateInfo.toAD(loanlogFile.get("sysDate"));
				if(!M.itis(loanlogFile.get("sysDate"),'0'))
	 				importDate = DateInfo.toAD(loanlogFile.get("sysDate"));
			}
			dmReceiveDate = "00000000";
			// terminDate is assigned on both branches, so its reset value never survives here.
			if(!M.itis(loanFile.get("loanTerminationDate"),'0'))
				terminDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
			else
				terminDate = "00000000";
			premHP = "0.00"; 
	     	premCP = "0.00";
	     	prem2  = "0.00";
	     	dayAmt = "";
	     	confirmLetterStat = "";
		 	collectDate = "00000000";
			detailMemo = "";
		 	memoStartDate = "00000000";
		 	memoEndDate = "00000000";
			firstDueDate = "00000000";
			if(!M.itis(loanFile.get("loanFirstDueDate"),'0'))
				firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
				
        	// Brings any of these date fields that ended up blank back to "00000000", so none of
        	// them is emitted empty.
        	if(birthDate.trim().length()==0) birthDate = "00000000";
        	if(effectiveDate.trim().length()==0) effectiveDate = "00000000";
        	if(loanApproveDate.trim().length()==0) loanApproveDate = "00000000";
        	if(statusDate.trim().length()==0) statusDate = "00000000";
        	if(receiveDate.trim().length()==0) receiveDate = "00000000";
        	if(submitAppDate.trim().length()==0) submitAppDate = "00000000";
        	if(issueDate.trim().length()==0) issueDate = "00000000";
        	if(notiDate.trim().length()==0) notiDate = "00000000";
        	if(reqDate.trim().length()==0) reqDate = "00000000";
        	if(paymentDate.trim().length()==0) paymentDate = "00000000";
        	if(dmReceiveDate.trim().length()==0) dmReceiveDate = "00000000";
   	 		if(terminDate.trim().length()==0) terminDate = "00000000";
   	 		if(collectDate.trim().length()==0) collectDate = "00000000";
   	 		if(memoStartDate.trim().length()==0) memoStartDate = "00000000";
   	 		if(memoEndDate.trim().length()==0) memoEndDate = "00000000";
   	 		if(firstDueDate.trim().length()==0) firstDueDate = "00000000";
   	 		
   	 	 // The same 78 columns in the same order as the row in saveDetail, so a column change must
   	 	 // be made in both arrays. branchName and saleName are trimmed as they are copied.
   	 	 vGetCase.addElement(new String[] 
			{partnerName,dataDate,rpNo,planCode,planName,proTypeCode,title,firstName,lastName,birthDate,gender,age,idNo,nationality,addrCus,addr1,addr2,addr3,
			province,zipCode,telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,tempNo,policyNo,effectiveDate,status,statusDate,reqDate,
	     	receiveDate,submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),appType,loanType,assetCon,acceptPolicyBy,byUnw,unwName,
	     	cusNameBen2,cusRelate2,perRelate2,cusNameBen3,cusRelate3,perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,dmReceiveDate,terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate});
   	 	}	
	}
	
    /**
     * Prints each field with a label to standard output, then appends the current values as one
     * row. Callers set status and statusDate just before the call, so every other column is
     * whatever the last reset and getDataAMN left behind.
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
	   	 	vGetCase.addElement(new String[] 
			{partnerName,dataDate,rpNo,planCode,planName,proTypeCode,title,firstName,lastName,birthDate,gender,age,idNo,nationality,addrCus,addr1,addr2,addr3,
			province,zipCode,telCus,homePhone,officePhone,occupation,totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,tempNo,policyNo,effectiveDate,status,statusDate,reqDate,
	     	receiveDate,submitAppDate,issueDate,loanNo,notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),appType,loanType,assetCon,acceptPolicyBy,byUnw,unwName,
	     	cusNameBen2,cusRelate2,perRelate2,cusNameBen3,cusRelate3,perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,dmReceiveDate,terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate});
	}
	
	/**
	 * Order matters: dataDate must be set before addLoanFileAMN, whose rows read it, and all loan
	 * rows come before any movement row.
	 */
	public Vector getResult(String startDate,String endDate) throws Exception {
		
		dataDate = DateInfo.toAD(DateInfo.sysDate());
		addLoanFileAMN();
 		// Movements for AMN whose queue date lies between startDate and endDate drive the second
 		// part of the report. The cancel and issue dates tested below are checked against the same
 		// bounds separately.
 		XTempList bmmFile = (new SelectBankmovementAdc()).selectBetweenQueueDate(BankAssure.AMN,startDate,endDate);
	    // The label lets each status branch go straight to the next movement once its row is
	    // written, skipping the later status tests.
	    LOOP:	for(boolean ok=bmmFile.first();ok;ok=bmmFile.next()){
	    	// Resets the per-row fields so values from the previous movement do not carry over.
	    	// telCus, homePhone and officePhone must be blank here because getDataAMN appends
	    	// phone numbers to them.
	    	partnerName = "AMN";
	    	rpNo = "";
		    planCode = "";
		    planName = "";
		    proTypeCode = "AMN";
		    title = "";
		    firstName = "";
		    lastName = "";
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
            
	 		
	 		// A movement whose temporary policy has no new-business application is skipped and
	 		// adds no row.
	 		NbapplicationBean nbFile = (new CbranchCenter()).getNbapplicationByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
            if (nbFile != null) { 
             		// The application record is read from the month table named by the
             		// application's yymm. When it is missing, the else branch below still writes a
             		// row.
             		Record apFile=(new CunderwriteCenter()).getApplnYYMMRecordByApplicationNo(user,nbFile.getYymm(),nbFile.getApplicationNo());
                    if(apFile != null){ 
                     System.out.println("APP File : appln"+nbFile.getYymm()+"@cunderwrite");
                     System.out.println("JOB File : job"+nbFile.getYymm()+"@cunderwrite");
                    
                    // Fills the detail fields before any status is chosen, so every status branch
                    // below emits the full details.
                    getDataAMN(bmmFile,apFile,nbFile);
            
            		// A movement with a cancel date never reaches the pending or issued tests,
            		// because the continue at the end of this block runs whether or not a row was
            		// written.
            		if(!M.itis(bmmFile.get("cancelDate"),'0')) { //ยกเลิกกรมธรรม์  
            	 	
       		
                   	 // The refusal lookup uses the application number. A missing bean becomes a
                   	 // blank one, so getRecord always receives a bean.
                   	 RefuseBean refuFileBean  = (new CunderwriteCenter()).getRefuseByReferenceNo(user, nbFile.getApplicationNo());
           	 	 	  Record refuFile  = RefuseRecord.getRecord(refuFileBean == null ? RefuseBean.newInstance() : refuFileBean);
		   	 
		   	 	  boolean chk = false;
           	      // A cancel row is written only when cancelDate falls inclusively between
           	      // startDate and endDate, compared as strings. The application status picks the
           	      // text: C gives one text, and A, B or Z give a second. O checks the refusal
           	      // record, where S, Q or P give the second text and anything else, blank
           	      // included, the first. Any other status writes no row.
           	      if(bmmFile.get("cancelDate").compareTo(startDate)>=0  && bmmFile.get("cancelDate").compareTo(endDate)<=0)
           	      {
        	         chk = true;
						if(apFile.get("status").compareTo("C")==0) {
        	      	System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
						status = M.stou("ยกเลิกรับประกัน");
				    	statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
               			saveDetail();
            		} else if (apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0 || apFile.get("status").compareTo("Z")==0) {

						status = M.stou("ปฏิเสธรับประกัน");
				    	statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
               			saveDetail();
            		} else if (apFile.get("status").compareTo("O")==0) {	
                	  if(refuFile.get("status").trim().compareTo("S")==0 || refuFile.get("status").trim().compareTo("Q")==0 || refuFile.get("status").trim().compareTo("P")==0 ) {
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
				
         	  	}//end if chk
         	  	 continue LOOP;  
            }
              // Pending case: there is no cancel date, and either issueDate or the policy number
              // is still zeros. Every path through this block writes exactly one row and then
              // moves to the next movement.
              if (M.itis(bmmFile.get("issueDate"),'0') || M.itis(nbFile.getPolicyNo(),'0')) {
				  				      
				   boolean LACK = false;
				   // LACK marks a premium shortfall when totalPrem sorts after totalPaid under
				   // String.compareTo on the stored text.
				   if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0)
				          LACK = true;
				    
				 	// statMEMO and statAM stay empty when no matching job exists. A status date is
				 	// taken from them only in branches where the matching flag is set, so an empty
				 	// date is never chosen.
				 	String statMEMO = "";
           		 	String statAM = "";
            	 	boolean AM = false;
  				 	boolean PREM = false;
			     	boolean MEMO = false;  
					boolean RECEIVE_DATE = false; 	 	 				 
            	 	// Scans each underwriting job of the application once. MEMO is set for the
            	 	// three memo process numbers, AM for primary approval and PREM for premium
            	 	// collection. statMEMO and statAM keep the value from the last matching job,
            	 	// and RECEIVE_DATE stays true once any memo job has a zero psReceiveDate.
            	 	XTempList jbFile = (new SelectJobYYMMCunderwrite()).selectByApplicationNo(nbFile.getYymm(),nbFile.getApplicationNo());
     		 	  	for(boolean jok=jbFile.first();jok;jok=jbFile.next()) {
            		 	if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0 ) {
            		      	MEMO = true;
							// A memo with no psReceiveDate is dated by its sendDate; otherwise its
							// psReceiveDate is used.
							if(M.itis(jbFile.get("psReceiveDate"),'0')) {
             				    RECEIVE_DATE = true;  
								 statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
							} else {
                   				statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}	
						}
        					
        					if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0) {
           						AM = true;
                  				statAM = DateInfo.toAD(jbFile.get("psReceiveDate")); 
        					}
        					
        					if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0) {
           						PREM = true;
        					}
        				}
        				
        				// The order of these tests matters because the flags overlap. Example:
        				// with AM, PREM and MEMO set, every memo received (RECEIVE_DATE false) and
        				// no shortfall, the first three tests and the AM-without-PREM test all
        				// fail, so the row lands in the memo-received branch dated by statMEMO.
        				// With no flag set at all, the last branch dates the row by queueDate.
        				if(MEMO && RECEIVE_DATE) {
        					// Within the outstanding-memo case, a shortfall after approval and
        					// premium collection gets its own text; every other combination is
        					// reported as plain Memo.
        					if(AM && PREM && LACK) {
        						status =  M.stou("Memo (ชำระเบี้ยขาด)");
				   	    		statusDate = statMEMO;
				   	    		saveDetail();
				   	    		continue LOOP;
        					} else {
        						status = "Memo";
				   	    		statusDate = statMEMO;
				   	    		saveDetail();
				   	    		continue LOOP;
        					} 
           				} else if (AM && PREM && !MEMO && !LACK) {	
				   			status =  M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
				   	    	// Both premium-based statuses are dated by the application's sysDate,
				   	    	// not by a job date.
				   	    	statusDate = DateInfo.toAD(apFile.get("sysDate"));
				   	    	saveDetail();
				   	    	continue LOOP;     				 					
        				} else if (AM && PREM && LACK) {
							status = M.stou("ชำระเบี้ยประกันภัยขาด");
				   	   	    statusDate = DateInfo.toAD(apFile.get("sysDate"));
				   	   	    saveDetail();
				   	   	    continue LOOP;      				 			 				 			
        				} else if (AM && !PREM) {
	 		    			// Approval without premium is split by whether the movement records a
	 		    			// submitted application; both texts are dated by the last
	 		    			// primary-approval receive date.
	 		    			if(M.itis(bmmFile.get("submitApp"),'0')) {
	 		        			status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
	 		        			statusDate = statAM;  
	 		        			saveDetail();
	 		        			continue LOOP;
	 		    			} else if (!M.itis(bmmFile.get("submitApp"),'0')) {
					    		status = M.stou("อนุมัติคำขอรอเบี้ย");
				   	    		statusDate = statAM;
		 		    			saveDetail();
	 		    			}
	 		    			continue LOOP;
            		 	} else if (MEMO && !RECEIVE_DATE) {
		 		         status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
			   	 	     statusDate = statMEMO;
				   	     saveDetail();
				   	     continue LOOP;
			 		} else {
			 		 status = M.stou("อยู่ระหว่างพิจารณา");
			   	 	 statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
			   	 	 saveDetail();
			   	 	 continue LOOP;	
			 		}
			
            	} //end if issueDdate
	            
	           // Issued case: reached only with no cancel date and with both issueDate and the
	           // policy number present. A row is written only when issueDate lies in the requested
	           // range; otherwise the movement adds nothing.
	           boolean chk = false;
               if(bmmFile.get("issueDate").compareTo(startDate)>=0 && bmmFile.get("issueDate").compareTo(endDate)<=0) {  
	               chk = true;
	                 status = M.stou("อนุมัติออกกรมธรรม์");
	                 statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
	                 saveDetail();
               	}//end if chk
	          } else {
	                 // No application record: getDataAMN is not called, so the row keeps the reset
	                 // defaults. The status carries the raw issue and cancel dates joined by '|',
	                 // and statusDate stays zeros.
	                 System.out.println("Not in appln !!");
	                 status = "(Other)"+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
	                 saveDetail();
	          }
         
	        }
	}

	return vGetCase;
	}	
	
	/**
	 * Loads one movement's details into the row fields from the movement, the application record
	 * and the new-business application, plus further lookups keyed by temp policy number,
	 * application number and yymm. A lookup that finds nothing leaves its fields at the values
	 * from the reset in getResult. Exceptions propagate out of the whole report, for example a
	 * NumberFormatException from occCode.
	 */
	void getDataAMN(XTempList bmmFile,Record apFile,NbapplicationBean nbFile) throws Exception {

			if(!M.itis(bmmFile.get("receiveDate"),'0'))
	 			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
	 		else
	 			receiveDate = "00000000";
			// There is no else here, so a zero payment date keeps the reset default.
			if(!M.itis(bmmFile.get("paymentDate"),'0'))
	 			paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
	 			
	 		System.out.println("ReceiveDate = "+receiveDate);
	 		// appType prefers a submitted application, then a fax, and otherwise takes the literal
	 		// False.
	 		if(!M.itis(bmmFile.get("submitApp"),'0'))
	 			appType = "Application";
	 		else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0'))
	 			 appType = "Fax";
	 		else 
	     	     appType = "False";
	     	     
	     	System.out.println("AppType = "+appType);
           rpNo = apFile.get("rpNo").trim();
	    	// A blank attachment column gives NB&ISSUW; any attachment gives HQ-UW.
	    	byUnw = (apFile.get("attachment").trim()).length()==0 ? "NB&ISSUW" : "HQ-UW";
	     	// unwName takes only the first name of the employee whose number is in the
	     	// application's underwriter column.
	     	EmployeeBean empFile = (new CunderwriteCenter()).getEmployeeByEmployeeNo(user, apFile.get("underwriter"));
	    	if (empFile != null){
	     		unwName = empFile.getFirstName();
	     	}
	     	if(!M.itis(apFile.get("policyDate"),'0'))
	 			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
	 		else
	 			submitAppDate = "00000000";
	 		// collectDate keeps the reset zeros unless sysDate holds a date.
	 		if(!M.itis(apFile.get("sysDate"),'0'))
	 			collectDate = DateInfo.toAD(apFile.get("sysDate"));
           // Codes above 40 use the AML table: "45" goes to UNW.amlOccDesc and "40" to
           // UNW.occDesc. Integer.parseInt gets the untrimmed value, so padding or letters throw
           // NumberFormatException.
           if(apFile.get("occCode").trim().length()!=0){
	 			if(Integer.parseInt(apFile.get("occCode")) > 40){
	 				occupation = UNW.amlOccDesc(apFile.get("occCode"));
	 				System.out.println("Occupation AML:"+occupation+"|"+apFile.get("occCode"));
	 			}
	 			else{
	 				occupation = UNW.occDesc(apFile.get("occCode"));
	 				System.out.println("Occupation:"+occupation+"|"+apFile.get("occCode"));
	 			}
        	}
            System.out.println("__________________1");
            // The sum assured comes from the rider found under a fixed rider code for this temp
            // policy; without that rider sumAssure stays "0.00".
            NbriderBean nbrFile = (new CbranchCenter()).getNbriderByContract(user, nbFile.getTempPolicyNo(), M.stou("ชว  " )); 
            if (nbrFile != null){
				sumAssure = M.multiply(nbrFile.getSum(),"1",2); 
			}
			DistributorBean disFile = (new CunderwriteCenter()).getDistributorBySalesID(user, nbFile.getSalesID());
			if (disFile != null){
				// branchCode is characters 6 to 8 of the parent string ID, so "ABCDEF123XYZ" gives
				// "123", and an ID shorter than 9 characters throws. saleID drops the first two
				// characters of the employee ID before M.setlen with 9.
				branchCode = disFile.getParentStrID().substring(6,9);
				saleID = M.setlen((disFile.getEmployeeID()).substring(2),9);
				saleName = disFile.getFirstName()+" "+disFile.getLastName();
			}
			// The bank-branch key is "00" plus branchCode, so "123" looks up "00123"; with no
			// distributor the key is just "00".
			BankbranchTBean branchFile = (new AdcCenter()).getBankbranchtByBranchCode(user, BankAssure.AMN, "00"+branchCode);
			if (branchFile != null){
				branchName = M.stou("สาขา"+branchFile.getBankBranchName());
			}
			
			BankappdetailBean badtFile = (new AdcCenter()).getBankappdetailByTempPolicyNo(user, nbFile.getTempPolicyNo());
			if(badtFile != null){
				if(!M.itis(badtFile.getLoanFirstDueDate(),'0'))
	 				firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
				// The bank application's product type replaces the AMN default in proTypeCode.
				proTypeCode = badtFile.getProductType().trim();
			}
			// When no insured record exists, title, names, gender, age, idNo and nationality stay
			// blank from the reset.
			NbinsuredBean insFile = (new CbranchCenter()).getNbinsuredByTempPolicyNo(user, nbFile.getTempPolicyNo());
            if(insFile != null){
            	title = Prename.getAbb(insFile.getPreName());
            	
            	firstName = insFile.getFirstName();
            	lastName = insFile.getLastName();
     	        if(!M.itis(insFile.getBirthDate(),'0'))
	 				birthDate = DateInfo.toAD(insFile.getBirthDate().trim());
	 			else
	 				birthDate = "00000000";
	 			// Only M and F set gender; any other code leaves it blank.
	 			if(insFile.getSex().compareTo("M")==0)
     				gender = "MALE";
     			else if(insFile.getSex().compareTo("F")==0)
     				gender = "FEMALE";
     			age = insFile.getAge();
     	        idNo = insFile.getIdNo();
     	        nationality = insFile.getNational1();
            }
            
            System.out.println("__________________2");
            String month = nbFile.getYymm();
            planCode = nbFile.getPlanCode();
            // The application's plan code replaces the loan-row plan, and its name comes from
            // PlanSpec. The yymm kept in month chooses the mortgage key below.
            TLPlan planN = PlanSpec.getPlan(planCode); 
			planName = planN.name(); 
            tempNo = nbFile.getTempPolicyNo();
            // policyNo keeps its blank reset value when the application holds zeros, while
            // effectiveDate falls back to "00000000".
            if(!M.itis(nbFile.getPolicyNo(),'0'))
            	policyNo = nbFile.getPolicyNo();
            if(!M.itis(nbFile.getEffectiveDate(),'0'))
	 			effectiveDate = DateInfo.toAD(nbFile.getEffectiveDate());
	 		else
	 			effectiveDate = "00000000";
	 			
	 		totalPrem = M.multiply(nbFile.getTotalPremium(),"1",2);
			System.out.println("__________________3"+tempNo);
	 		
	 		NbaddressBean nbaddFile = (new CbranchCenter()).getNbaddressBySequence(user, tempNo, "I", "1");
            if(nbaddFile != null){
            	// addrCus joins the two lines from UNW.format2LineAddress with a space. addr2,
            	// addr3 and province take the three parts AddressFnc.formatTAP returns for the
            	// tumbon, and the province gets a fixed prefix.
            	String[] add = UNW.format2LineAddress(nbaddFile.getAddress(),nbaddFile.getTumbon(),nbaddFile.getZipCode(),nbaddFile.getCountryCode());
		    	addrCus = add[0]+" "+add[1];
		        
		        String[] address = AddressFnc.formatTAP(true,nbaddFile.getTumbon());
     			new AdrFile();
     			addr1 = AddressFnc.formatFieldAddress(nbaddFile.getAddress());
     			addr2 = address[0];
   		 		addr3 = address[1];
   		 		province = M.stou("จังหวัด") + address[2];
   		 		zipCode = nbaddFile.getZipCode();
	   		 		
            }
		 	System.out.println("__________________4");
            XTempList nbtelFile = (new SelectNbtelephoneCbranch()).selectByAddressType(tempNo,"I");
            for(boolean ok=nbtelFile.first();ok;ok=nbtelFile.next()) {
		    	if(M.cmps(nbtelFile.get("sequence"),"1")==0){
					if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0)
		    			telCus += nbtelFile.get("phoneNo")+",";
		    	}
		    	else if(M.cmps(nbtelFile.get("sequence"),"2")==0){
					if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0)
		    			homePhone += nbtelFile.get("phoneNo")+",";
		    	}
		    	else if(M.cmps(nbtelFile.get("sequence"),"3")==0){
					if(nbtelFile.get("phoneType").compareTo("M")==0 || nbtelFile.get("phoneType").compareTo("T")==0)
		    			officePhone += nbtelFile.get("phoneNo")+",";
            	}   	
		    }
		    System.out.println("Tel Customer : "+telCus); 	
		    System.out.println("Home Phone : "+homePhone);
		   	System.out.println("Office Phone : "+officePhone);
		   	// genTelNumber is called only on non-empty text because it drops the last character
		   	// before splitting.
		   	if(telCus.length() != 0){
		   		telCus = genTelNumber(telCus);
		   	}
		   	if(homePhone.length() != 0){
		   		homePhone = genTelNumber(homePhone);
		   	}
		   	if(officePhone.length() != 0){
				officePhone = genTelNumber(officePhone);
		   	}
		   
 			System.out.println("__________________5");
			XTempList payFile = (new SelectPayinAdc()).selectByTempPolicyNo(tempNo);
			// paymentType is copied from the current pay-in row only if its tempPolicyNo equals
			// tempNo exactly.
			if (!payFile.isEmpty()){
				if(payFile.get("tempPolicyNo").compareTo(tempNo)==0){
					paymentType = payFile.get("transType");
				}
			}
				System.out.println("__________________6");
				AppYYYYMMBean appYMFileBean  = null;
				// The mortgage month key is "777777" when yymm is "7777"; otherwise "25" goes in
				// front, so "6703" becomes "256703". The application number gets "000" in front.
				if(month.compareTo("7777")==0) 
					appYMFileBean  = (new MortgageData()).getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.getApplicationNo());
				else
					appYMFileBean  = (new MortgageData()).getAppYYYYMMByAppNo(user,"25"+nbFile.getYymm(),planCode,"000"+nbFile.getApplicationNo());
						  	
			  	// getRecord always receives a bean, a blank one when the lookup fails. If it
			  	// returns a record, the term, amounts and dates below are read from it even for a
			  	// missing application.
			  	Record appYMFile  = AppYYYYMMRecord.getRecord(appYMFileBean == null ? AppYYYYMMBean.newInstance() : appYMFileBean);
				if(appYMFile != null){
					insureTerm = M.multiply(appYMFile.get("period"),"12",0);
					ia = M.multiply(appYMFile.get("loanAmount"),"1",2);
					// iaSp combines the loan amount and the total premium through M.addnum, and is
					// computed only when ia is non-blank.
					if(ia.trim().length()!=0)
						iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.getTotalPremium()),"1",2);
					if(!M.itis(appYMFile.get("reqDate"),'0'))
						reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
					else
						reqDate = "00000000";
					if(!M.itis(appYMFile.get("loanApproveDate"),'0'))
			 			loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
			 		else
			 			loanApproveDate = "00000000";
				}
			System.out.println("appdetail=777777"+planCode+"000"+nbFile.getApplicationNo()+idNo);
			System.out.println("appdetail=25"+nbFile.getYymm()+planCode+"000"+nbFile.getApplicationNo()+idNo);
			// Loan details are tried first under "777777", then under the "25"+yymm key. The first
			// hit sets loanNo, and sets loanTerm only when LoanMonth is not "000".
			AppdetailBean adtFile = (new MortgageData()).getAppdetailByIdNo(user,"777777",planCode,"000"+nbFile.getApplicationNo(),idNo);
			if(adtFile != null){
				loanNo = adtFile.getLoanAcc1();
				if(adtFile.getLoanMonth().compareTo("000")!=0)
	   				loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
			
			} else {
				adtFile = (new MortgageData()).getAppdetailByIdNo(user,"25"+nbFile.getYymm(),planCode,"000"+nbFile.getApplicationNo(),idNo);
				if(adtFile != null){		
		   			loanNo = adtFile.getLoanAcc1();
		   			if(adtFile.getLoanMonth().compareTo("000")!=0)
             			loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
             	}
			}
			
			// issueDate comes from the issue record for the application's policy number; without
			// one it keeps the reset zeros.
			PolicyissueBean poissueFile = (new AdcCenter()).getPolicyissueByPolicyNo(user, nbFile.getPolicyNo());
			if(poissueFile != null){
				if(!M.itis(poissueFile.getIssueDate(),'0'))
	 				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
	 			else
	 				issueDate = "00000000";
 			}

 			// Beneficiary slots 2, 3 and 4 hold sequences 1, 2 and 3. For each, a person of type B
 			// is tried first, and an organisation of type P only when no person exists. Either
 			// way, the relationship name and percent share come from the beneficiary record with
 			// the same sequence.
 			PersonYYMMBean personFile = (new CunderwriteCenter()).getPersonYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "B", "1");
 			if(personFile != null){
 				// The prename abbreviation, first name and last name are joined with no separator.
 				cusNameBen2 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
 				Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "1");
 				if(bnfFile != null){
 					cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
 					perRelate2 = bnfFile.get("percentShare");
 				}
 			} else {
 				OrganizeYYMMBean orgFile = (new CunderwriteCenter()).getOrganizeYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "P", "1");
     			if(orgFile != null){
     				cusNameBen2 = orgFile.getOrganizationName();
     				Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "1");
 					if(bnfFile != null){
 						cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
 						perRelate2 = bnfFile.get("percentShare");
 					}	
     			}
 			} 
 				
 			personFile = (new CunderwriteCenter()).getPersonYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "B", "2");
 			if(personFile != null){
 				cusNameBen3 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
 				Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "2");
 				if(bnfFile != null){
 					cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
 					perRelate3 = bnfFile.get("percentShare");
 				}
 			} else {
 				OrganizeYYMMBean orgFile = (new CunderwriteCenter()).getOrganizeYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "P", "2");
     			if(orgFile != null){
     				cusNameBen3 = orgFile.getOrganizationName();
     				Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "2");
 					if(bnfFile != null){
 						cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
 						perRelate3 = bnfFile.get("percentShare");
 					}	
     			}
 			} 	
 			
 			personFile = (new CunderwriteCenter()).getPersonYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "B", "3");
 			if(personFile != null){
 				cusNameBen4 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
 				Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "3");
 				if(bnfFile != null){
 					cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
 					perRelate4 = bnfFile.get("percentShare");
 				}
 			} else {
 				OrganizeYYMMBean orgFile = (new CunderwriteCenter()).getOrganizeYYMMBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "P", "3");
	 			if(orgFile != null){
	 				cusNameBen4 = orgFile.getOrganizationName();
		 			Record bnfFile = (new CunderwriteCenter()).getBnfYYMMRecordBySequence(user, nbFile.getYymm(), nbFile.getApplicationNo(), "3");
		 			if(bnfFile != null){
		 				cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
		 				perRelate4 = bnfFile.get("percentShare");
		 			}	
	     		}
 			} 	
 		
        	// Applies the blank-to-zero rule to the dates this method may set from lookups; the
        	// other date columns keep their reset or converted values.
        	if(birthDate.trim().length()==0) birthDate = "00000000";
        	if(effectiveDate.trim().length()==0) effectiveDate = "00000000";
        	if(reqDate.trim().length()==0) reqDate = "00000000";
        	if(receiveDate.trim().length()==0) receiveDate = "00000000";
        	if(submitAppDate.trim().length()==0) submitAppDate = "00000000";
        	if(issueDate.trim().length()==0) issueDate = "00000000";
        	if(loanApproveDate.trim().length()==0) loanApproveDate = "00000000";
	}
	
	/**
	 * Turns a comma-terminated list into at most three distinct numbers joined by commas, always
	 * keeping the first one. Example: "081,082,081,083,084," loses its last comma and splits into
	 * five parts. 081 is kept, 082 added, the repeated 081 skipped, 083 added, and 084 dropped
	 * because all three slots are full, giving "081,082,083".
	 */
	public String genTelNumber(String tel) throws Exception{		
		tel = tel.substring(0, tel.length()-1);
		String arTel[] = tel.split(",");
		String[] res = new String[]{arTel[0],"",""};
		for(int i=1; i < arTel.length ; i++){
			boolean dup = false;
			int j=0;
			// j stops at the first empty slot, and dup is set if any filled slot matches after
			// both sides are trimmed. Slots fill in order, so res[2] is never set while res[1] is
			// empty.
			for(; j <res.length; j++){
				if(res[j].length() == 0){
					break;
				}else{
					if(arTel[i].trim().compareTo(res[j].trim()) == 0){
						dup = true;
					}
				}
			}
			// A number is stored only when it is new and a free slot was found; once j reaches 3,
			// every later number is dropped.
			if(!dup && j < res.length){
				res[j] = arTel[i];
			}
		}
		// Commas go before the second and third slots only when those slots are filled, so a
		// single number comes back with no comma.
		if(res[1].length() != 0 && res[2].length() != 0){
			res[1] = ","+res[1];			
			res[2] = ","+res[2];
		}else if(res[1].length() != 0 && res[2].length() == 0){
			res[1] = ","+res[1];
			res[2] = "";
		}
		return (res[0]+res[1]+res[2]);
	}
	
	/**
	 * Reads the jobs of the application named by the record's yymm and applicationNo. For each job
	 * with one of the three memo process numbers, it appends the matching ProcessText label,
	 * padded with spaces, to detailMemo. It also sets memoStartDate from sendDate and memoEndDate
	 * from psReceiveDate when these are not zeros, so later matching jobs overwrite earlier dates.
	 * detailMemo keeps growing across calls until a reset clears it.
	 */
	public void getDetailMemo(Record nbFile) throws Exception{
		XTempList jbFile = (new SelectJobYYMMCunderwrite()).selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
		for(boolean jok=jbFile.first();jok;jok=jbFile.next()) {
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0) {
				detailMemo += " "+ProcessText.INFORM_EXTRA_PREMIUM+" ";
				if(!M.itis(jbFile.get("sendDate"),'0'))
			 		memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
			 	if(!M.itis(jbFile.get("psReceiveDate"),'0'))
			 		memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
			if(jbFile.get("processNo").compareTo(ProcessID.INFORM)==0) {
				detailMemo += " "+ProcessText.INFORM+" ";
				if(!M.itis(jbFile.get("sendDate"),'0'))
			 		memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
			 	if(!M.itis(jbFile.get("psReceiveDate"),'0'))
			 		memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
			if(jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0) {
				detailMemo += " "+ProcessText.REQUEST_MEDICAL_HISTORY+" ";
				if(!M.itis(jbFile.get("sendDate"),'0'))
			 		memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
			 	if(!M.itis(jbFile.get("psReceiveDate"),'0'))
			 		memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
			}
		}
	}
}
