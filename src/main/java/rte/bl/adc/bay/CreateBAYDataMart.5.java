package rte.bl.adc.bay;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import rte.bl.service.dp.DPServ;
import rte.bl.service.dp.DPSpec;
import utility.address.AddressFnc;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

class CreateBAYDataMart {

	private DPServ dpSpec = null; 

	//master record and out put record
	RpolicyMain rpm = new RpolicyMain(); 
	Mrecord bmsFile,bmvFile,bdtFile,cerFile,adtFile,ordFile,nmFile,insFile,psFile,adrFile,nbFile,disFile,nbpFile,phFile,pyFile,bbFile, fcFile,fcdFile;
	FileOutputStream foPM;

	UnderwrtMsg ctxt;
	String yyyymmdd,bankCode;

	String countPM = "0000000000";

  	TempFile pmTmp; 

	/**
	 * The entries are the CL-free active count, the CL count, the active premium total and the CL
	 * premium total. The premium totals keep two decimals.
	 */
	String[] recPolicyMain = {"000000000","000000000","000000000000.00","000000000000.00"},installment=null;

	boolean daily=false;

	void writeOutputPolicyMain(String refDate, String status,String subStatus,String defaultPolicyYr,String policyPaidYr,String[] premiums,String statusDate) throws Exception{
		if(!daily) return;
		TLPlan plan = PlanSpec.getPlan(bmsFile.get("planCode"));
		// Fields are not reset one by one, so this blanking keeps values from the previous policy
		// out of fields that are only set conditionally.
		rpm.set(' ');
		rpm.set("Company_Name","TL");
		disFile.start(0);
		// each policy is written only once
		if(pmTmp.equal(bmsFile.get("policyNo"))) return; pmTmp.newRecord();
		pmTmp.set("policyNo",bmsFile.get("policyNo")); pmTmp.set("status",status);pmTmp.set("subStatus",subStatus); pmTmp.add();
		System.out.println("A-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" PayPeriod:"+bmsFile.get("payPeriod")+"Premium:"+premiums[0]+" "+premiums[1]+" "+premiums[2]+" "+premiums[3]);
		if(disFile.equal(nbFile.get("salesID"))){
			// branchId is characters 4 to 8 of parentStrID, and empId drops the first two
			// characters of employeeID. Both throw if the values are too short.
			String parentStrId = disFile.get("parentStrID"),branchId=disFile.get("parentStrID").substring(4,9),empId=disFile.get("employeeID").substring(2);
			BankAssure.dsEmpID(bankCode,disFile.get("employeeID"));
			// This strips leading zeros, so "000123" becomes "123".
			String sellerId = empId.replaceFirst("^0*","");
			rpm.set("Br_ID",branchId); rpm.set("Seller_ID",sellerId);
			disFile.start(3);
			if(bmvFile.get("smeCode").trim().length() !=0&& !M.itis(bmvFile.get("smeCode"),'0')){
				String[] mapSMECode = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
				rpm.set("Dept_Code",mapSMECode[1]);
				if(disFile.equal("B"+bankCode+mapSMECode[0]+"V"))
					rpm.set("Dept_Name",disFile.get("firstName").trim()+disFile.get("lastName").trim());
			}

			// For BAY and CIMB the branch is remapped before the bbFile lookup below, so BM_ID is
			// keyed on the remapped branch.
			if(bankCode.compareTo(BankAssure.BAY)==0||bankCode.compareTo(BankAssure.CIMB)==0){
				branchId = forCloseBranch(bankCode,branchId);
				rpm.set("Br_ID",M.setlen(branchId,4));
			}
			//Branch BM Rm Level
			if(bbFile.equal(bankCode+branchId)){
				String managerId=bbFile.get("managerID").replaceFirst("^0*","");
				rpm.set("BM_ID",managerId); 
			}
			// The first lookup finds the seller's parent structure and the second finds that
			// parent's parent. RM_ID comes from the second record.
			if(disFile.equal(parentStrId)){
				String parentId = disFile.get("parentStrID");
				if(disFile.equal(parentId)){
					String rmId=disFile.get("employeeID").substring(2).replaceFirst("^0*","");
					rpm.set("RM_ID",rmId);
				}
			} 
			rpm.set("DM_ID","00000000");
		}
		// Lookup index 3 was selected for the SME department search, so index 0 must be restored
		// before looking up originSalesID.
		disFile.start(0);
		if(disFile.equal(nbFile.get("originSalesID"))){
			String leadId = disFile.get("employeeID").substring(2).replaceFirst("^0*",""); 
			rpm.set("Lead_ID",leadId);
		}
		System.out.println("B-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" lStatus:"+statusDate);
		rpm.set("Policy_No",bmsFile.get("policyNo")); rpm.set("Product_Code",bmsFile.get("planCode"));

		rpm.set("Prod_Name", BankAssure.chPlanName(bankCode,bmsFile.get("planCode")));
		if(bmvFile.get("CIF").trim().length() !=0&& !M.itis(bmvFile.get("CIF"),'0'))
			rpm.set("CIF", bmvFile.get("CIF"));
		System.out.println("C-------POLICYMAIN===status:"+status+" subStatus"+subStatus+" Status_Dates:"+statusDate);
		// Sub-status R10 forces Status to CL whatever status was passed in. That blanks the
		// next-date fields near the end and counts the row in the CL totals.
		rpm.set("Status",status); rpm.set("Sub_Status",subStatus);if(subStatus.compareTo("R10")==0)rpm.set("Status","CL");
		rpm.set("Status_Date", DateInfo.toAD(statusDate));
		rpm.set("Insured_Title",Prename.getAbb(insFile.get("preName").trim()));
		rpm.set("Insured_First_Name",insFile.get("firstName"));
		rpm.set("Insured_Last_Name",insFile.get("lastName")); rpm.set("Insured_Citizen_ID",insFile.get("idNo"));
		System.out.println("D-------POLICYMAIN===birthDate:"+insFile.get("birthDate"));
		rpm.set("DOB", DateInfo.toAD(insFile.get("birthDate")));
		rpm.set("Nationality","TH");	
		// This applies only for card type "04" with an ID longer than three characters. Otherwise
		// the nationality stays "TH".
		if(nbFile.get("cardType").compareTo("04")==0&&insFile.get("idNo").trim().length()>3)	rpm.set("Nationality",mapNational(insFile.get("idNo").substring(0,3)));
		rpm.set("Gender",insFile.get("sex"));
		String effDate = nbFile.get("effectiveDate"),endDate=null;
		String lBirthDate = insFile.get("birthDate");

		endDate =  DateInfo.nextYear(effDate,M.ctoi(plan.endowmentYear(insFile.get("age"))));
		rpm.set("Policy_Start_Date", DateInfo.toAD(effDate));
		rpm.set("Policy_End_Date",DateInfo.toAD(endDate));
		String sumInsured = getSumInsured(nbFile.get("tempPolicyNo"),nbFile.get("planCode")); 
		String insAge = M.edits(plan.endowmentYear(insFile.get("age")));
		// There are three sources in priority order: the ordFile record for non-MRTA plans, then
		// the cerFile certificate, then the application data itself.
		if(!PlanType.isBankMRTA(nbFile.get("planCode"))&&ordFile.equal(nbFile.get("policyNo"))){
			//Effective DATe
			effDate = ordFile.get("effectiveDate");
			rpm.set("Policy_Start_Date", DateInfo.toAD(ordFile.get("effectiveDate")));
			if(nmFile.equal(ordFile.get("nameID"))&&psFile.equal(nmFile.get("personID"))){
				lBirthDate = psFile.get("birthDate"); 
				rpm.set("DOB",DateInfo.toAD(psFile.get("birthDate")) ); 
				endDate =  DateInfo.nextYear(ordFile.get("effectiveDate"),M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
				rpm.set("Policy_End_Date",DateInfo.toAD(endDate));
			}
			rpm.set("Account_No",getAccountNo(ordFile.get("policyNo")));
			String nextDue = Insure.nextDueDate(ordFile.get("mode"), ordFile.get("effectiveDate"),policyPaidYr);
			System.out.println("Set NextDueDate:"+nbFile.get("policyNo")+" "+ordFile.get("mode")+" "+ordFile.get("effectiveDate")+" "+policyPaidYr+" ====Next_Due_Date:"+nextDue);
			rpm.set("Next_Due_Date",DateInfo.toAD(nextDue));
			String[] nextCouponDate= getNextCouponDate(status);
			System.out.println("After getNextCouponDate status:"+status);
			// A leading 'D' selects the dividend date, and anything else selects the coupon date.
			// An all-zero date is written as empty.
			if(nextCouponDate[0].charAt(0)=='D'){
				if(M.itis(nextCouponDate[1],'0'))rpm.set("Next_Dividend_Date", "");
				else rpm.set("Next_Dividend_Date", DateInfo.toAD(nextCouponDate[1]));
			}else{ 
				if(M.itis(nextCouponDate[1],'0'))rpm.set("Next_Coupon_Date", "");
				else rpm.set("Next_Coupon_Date", DateInfo.toAD(nextCouponDate[1]));
			}
			// These overwrite the shared record buffers with the ordFile values, so
			// Mode_Of_Payment, Ins_Term and Payment_Term below use them. plan was fetched at the
			// start from the old planCode and is not refetched.
			nbFile.set("planCode",ordFile.get("planCode"));
			bmsFile.set("payPeriod",ordFile.get("payPeriod"));
			bmsFile.set("mode",ordFile.get("mode")); 
			bmsFile.set("policyStatus1",ordFile.get("policyStatus1")); 
			System.out.println("After Set Net_Coupon_Date:"+rpm.get("Next_Coupon_Date"));
			insFile.set("age",ordFile.get("insuredAge"));
			insAge = M.edits(plan.endowmentYear(insFile.get("age")));
		}else if(cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
			if(nmFile.equal(cerFile.get("nameID"))&&psFile.equal(nmFile.get("personID"))){
				rpm.set("DOB",DateInfo.toAD(psFile.get("birthDate") )); }
			rpm.set("Next_Coupon_Date", ""); rpm.set("Next_Dividend_Date", "");
			insAge = M.edits(cerFile.get("period"));
		}else{
			String payPeriodDefault="0101";
			// The default pay period "0101" is replaced only when firstPay is above 1 and the mode
			// starts with '0'.
			if(M.cmps(nbFile.get("firstPay"),"1")>0&&nbFile.get("mode").charAt(0)=='0')
				payPeriodDefault=M.setlen(M.addnum(nbFile.get("firstPay"),"0100"),4);
			System.out.println("nextDueDateDate mode:"+nbFile.get("mode")+" effDate:"+nbFile.get("effectiveDate")+" PP:"+payPeriodDefault);
			System.out.println("nextDueDateDate:"+Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),payPeriodDefault));
			if(!PlanType.isBankMRTA(nbFile.get("planCode"))) rpm.set("Next_Due_Date",DateInfo.toAD(Insure.nextDueDate(nbFile.get("mode"),nbFile.get("effectiveDate"),payPeriodDefault)));
			dpSpec = DPSpec.getServPlan(nbFile.get("planCode"));
			if(dpSpec==null) 
			{rpm.set("Next_Coupon_Date", ""); rpm.set("Next_Dividend_Date", "");}
			else
			{
				String startPayAge = dpSpec.startPayAt(insFile.get("age"));
				// Exactly one of the two dates gets a value. A coupon date is set when payments
				// start after a positive number of years. Otherwise a dividend date is set, but
				// only if afterPremStartAt is positive.
				if(M.cmps(startPayAge,"0")<=0)
				{
					String afterPremAge  = dpSpec.afterPremStartAt(insFile.get("age"));
					if(M.cmps(afterPremAge,"0")>0) rpm.set("Next_Dividend_Date", DateInfo.toAD(DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(afterPremAge))));
					rpm.set("Next_Coupon_Date", "");
				}else {
					rpm.set("Next_Coupon_Date", DateInfo.toAD(DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(startPayAge))));
					rpm.set("Next_Dividend_Date", "");
				}
			}
		}
		System.out.println("C-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));

		// Multiplying by 1 at scale 2 formats the amount with two decimals.
		rpm.set("Sum_Insured", M.multiply(sumInsured, "1", 2));
		rpm.set("Ins_Term",  M.edits(plan.endowmentYear(insFile.get("age"))));
		System.out.println("PolicyMain INSTERM:"+rpm.get("Policy_No")+" "+insFile.get("age")+" "+rpm.get("Ins_Term"));
		rpm.set("Payment_Term", M.edits(plan.payYear(insFile.get("age"))));  
		System.out.println("CalPolicyAge");

		System.out.println("CalPolicyAge:"+nbFile.get("planCode")+" "+rpm.get("Policy_Start_Date"));
		// a started policy year counts as a full year
		String policyAge = DateInfo.calyymmdd(effDate,refDate);
		String policyYr;
		if(M.cmps(policyAge.substring(2),"0")>0) policyYr = M.inc(policyAge.substring(0,2));
		else policyYr = policyAge.substring(0,2);
		System.out.println("CalPolicyAge:"+policyYr);
		if(M.cmps(policyYr,"0")<=0) policyYr = defaultPolicyYr;
		rpm.set("Policy_Yr",M.edits(policyYr));
		if(subStatus.compareTo("R17")==0)rpm.set("Policy_Yr", rpm.get("Ins_Term"));
		System.out.println("before set PolicyMain.PolicyPaidYear:"+nbFile.get("policyNo")+" payPeriod:"+bmsFile.get("payPeriod"));
		System.out.println("update:"+nbFile.get("policyNo")+" payPeriod:"+bmsFile.get("payPeriod")+" PaidYar:"+policyPaidYr);
		rpm.set("Policy_Paid_Yr",M.edits(policyPaidYr.substring(0,2))); 
		rpm.set("Mode_Of_Payment",bayMode(bmsFile.get("mode")));  
		System.out.println("Mode_Of_Payment:"+rpm.get("Mode_Of_Payment"));  
		rpm.set("Main_Premium",premiums[0]);  
		rpm.set("Extra_Main_Premium",premiums[1]);
		rpm.set("Rider_Premium",premiums[2]);
		rpm.set("Extra_Rider_Premium",premiums[3]);
		// The sum of the four premium parts, so premiums needs at least four entries.
		String totalPremium = M.addnum(M.addnum(M.addnum(premiums[0],premiums[1]),premiums[2]),premiums[3]);
		rpm.set("Total_Premium",totalPremium);
		System.out.println("Total_Premium:"+rpm.get("Total_Premium"));  

		rpm.set("Banc_Cust_Type","Reg");  
		rpm.set("Income","");  
		if(bdtFile.equal(nbFile.get("tempPolicyNo"))){
			String marriageStatus = bdtFile.get("marriageStatus");
			if(marriageStatus.trim().length()>0)
				rpm.set("Marital_Status", marriageStatus.charAt(0)=='1'?"S":marriageStatus.charAt(0)=='2'?"D":marriageStatus.charAt(0)=='3'?"W":"M");
			if(bdtFile.get("income").trim().length()!=0&&!M.itis(bdtFile.get("income"),'0'))
				rpm.set("Income", M.multiply(bdtFile.get("income"),"1",0));
			if(bdtFile.get("appStaffID").trim().length()>0) rpm.set("Banc_Cust_Type","BAY");  
		}
		System.out.println("D-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		rpm.set("Occupation",ctxt.getTextByID(nbFile.get("occupationCode")));
		if(adrFile.equal(nbFile.get("tempPolicyNo")+"I1")){
			rpm.set("Insured_Register_Address1",  AddressFnc.formatFieldAddress(adrFile.get("address")));
			String[] addrs= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Register_Address2", addrs[0]+" "+addrs[1]); 

			rpm.set("Insured_Register_Address3", addrs[2]);
			rpm.set("Insured_Register_Zipcode",  adrFile.get("zipCode")); 

			rpm.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress( adrFile.get("address")));
			addrs= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Contact_Address2", addrs[0]+" "+addrs[1]); 

			rpm.set("Insured_Contact_Address3",addrs[2]);
			rpm.set("Insured_Contact_Zipcode", adrFile.get("zipCode"));  
		}
		// The I2 address replaces only the register fields set from I1, so the contact fields keep
		// the I1 address. A non-blank country other than THA replaces them with the foreign
		// address.
		if(adrFile.equal(nbFile.get("tempPolicyNo")+"I2")){
			rpm.set("Insured_Register_Address1",  AddressFnc.formatFieldAddress(adrFile.get("address")));
			String addrs[]= AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rpm.set("Insured_Register_Address2",addrs[0]+" "+addrs[1]);
			rpm.set("Insured_Register_Address3",addrs[2]);
			rpm.set("Insured_Register_Zipcode",  adrFile.get("zipCode")); 
			if(adrFile.get("countryCode").trim().length()!=0&&adrFile.get("countryCode").compareTo("THA")!=0){
				String[] addressForeign = getAddressForeign();
				rpm.set("Insured_Register_Address1",  addressForeign[0]);
				rpm.set("Insured_Register_Address2",  addressForeign[1]);
				rpm.set("Insured_Register_Address3",  addressForeign[2]);
				rpm.set("Insured_Register_Zipcode",  addressForeign[3]);
			} 
		}
		Vector<String> tels = new Vector<String>(); 
		boolean great = phFile.great(nbFile.get("tempPolicyNo"));
		// phFile.great positions at the first key at or after tempPolicyNo, so the loop stops at
		// the first phone of another policy. The first phone seen becomes the contact number until
		// an I/1 entry replaces it.
		while(great&&phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0){
			if(rpm.get("Insured_ContactPhone").trim().length()==0)
			rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
			if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("1")==0){ 
				rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
				if(phFile.get("phoneType").charAt(0)=='T'){
						rpm.set("Insured_HomePhone",phFile.get("phoneNo"));
				}else if(phFile.get("phoneType").charAt(0)=='M'){
					rpm.set("Insured_MobilePhone",phFile.get("phoneNo"));
					rpm.set("Insured_ContactPhone",phFile.get("phoneNo"));
				}
			}else if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("2")==0){
				// An I/1 'T' phone already filled HomePhone, so an I/2 phone only fills it when it
				// is still empty. This relies on the fields starting blank.
				if(rpm.get("Insured_HomePhone").trim().length()==0){
				rpm.set("Insured_HomePhone",phFile.get("phoneNo")); 
				}
			}
			else if(phFile.get("addressType").compareTo("I")==0&&phFile.get("sequence").compareTo("4")==0){
				if(phFile.get("phoneSeq").compareTo("1")==0)
				rpm.set("Insured_OfficePhone",phFile.get("phoneNo")); 
			}	
			great=phFile.next();
		}

		if(pyFile.equal(nbFile.get("tempPolicyNo")+"1P") && nbpFile.equal(nbFile.get("tempPolicyNo")+"P1")){
			rpm.set("Payer_Title",Prename.getAbb(nbpFile.get("preName").trim()));
			rpm.set("Payer_First_Name",nbpFile.get("firstName"));
			rpm.set("Payer_Last_Name",nbpFile.get("lastName"));
		}
		rpm.set("Approve_Date",DateInfo.toAD( bmvFile.get("issueDate")));
		rpm.set("Application_Date",DateInfo.toAD( bmvFile.get("signDate")));
		System.out.println("E-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		// The fax date is used when present, and otherwise the submission date.
		if(!M.itis(bmvFile.get("faxApp"),'0'))
			rpm.set("Insurer_Received_Date",  DateInfo.toAD(bmvFile.get("faxApp")));
		else rpm.set("Insurer_Received_Date", DateInfo.toAD(bmvFile.get("submitApp"))); 
		rpm.set("Clean_Case", bmsFile.get("cleanCase").trim().length()==0?"N":"Y");
		rpm.set("Fatca_Flag", "NV");
		// NV means no FATCA record and NF means a record without a type-9 or type-8 first
		// document.
		if(fcFile.equal(rpm.get("Insured_Citizen_ID").trim())){
			rpm.set("Fatca_Flag", "NF"); 
			if(fcdFile.equal(fcFile.get("referenceNo")+"1")){
				if(fcdFile.get("documentType").charAt(0)=='9') rpm.set("Fatca_Flag","W9");
				else if(fcdFile.get("documentType").charAt(0)=='8')rpm.set("Fatca_Flag","W8-BEN"); 
			}
		} 
		System.out.println("F-------POLICYMAIN===NBFILE:"+nbFile.get("tempPolicyNo")+" "+nbFile.get("policyNo")+" "+nbFile.get("planCode"));

		// This runs after all three branches and overrides any due, dividend or coupon date they
		// set.
		if(PlanType.isBankMRTA(nbFile.get("planCode"))||rpm.get("Status").compareTo("CL")==0){
			rpm.set("Next_Due_Date",""); rpm.set("Next_Dividend_Date",""); rpm.set("Next_Coupon_Date","");
		} 	
		rpm.set("Remark","");
		rpm.set("Last_Update_Date", DateInfo.toAD(yyyymmdd));
		rpm.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));

		System.out.println("B--PolicyMain INSTERM:"+rpm.get("Policy_No")+" "+rpm.get("Ins_Term")+" "+nbFile.get("planCode"));

		// For MRTA plans the term, end date and loan account come from the mortgage application
		// file. An adtFile match replaces the account number from prmiseNo.
		if(PlanType.isBankMRTA(nbFile.get("planCode"))){

			Object o = null; 
			Mrecord mrecord=null;
			if(M.itis(nbFile.get("yymm"),'7')) mrecord = Masic.opens("app77"+nbFile.get("yymm")+"@mortgage"); else mrecord = Masic.opens("app25"+nbFile.get("yymm")+"@mortgage");
			System.out.println("INSTERM=========:"+rpm.get("Policy_No")+" "+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+insFile.get("idNo"));
			if(mrecord.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo"))){
				rpm.set("Ins_Term",  M.edits(mrecord.get("period"))); 
				System.out.println("OK INSTERM=========:"+mrecord.get("period")+":"+rpm.get("Ins_Term")); 
				String loanEndDate = DateInfo.nextYear(nbFile.get("effectiveDate"),M.ctoi(mrecord.get("period")));
				rpm.set("Policy_End_Date", DateInfo.toAD(loanEndDate));
				rpm.set("Loan_Account_No",mrecord.get("prmiseNo"));
				if(mrecord.get("prmiseNo2").trim().length()>0) rpm.set("Loan_Account_No",rpm.get("Loan_Account_No").trim()+"/"+mrecord.get("prmiseNo2").trim());
				if(adtFile.equal(mrecord.get("policyNo")+mrecord.get("appNo")+mrecord.get("idNo"))){
					rpm.set("Loan_Account_No",adtFile.get("loanAcc1"));
					if(adtFile.get("loanAcc2").trim().length()>0) rpm.set("Loan_Account_No",rpm.get("Loan_Account_No").trim()+"/"+adtFile.get("loanAcc2").trim());
				}
			}
			mrecord.close();
		}
		
		// Only in a default first policy year can an installment plan replace the payment mode.
		if(M.cmps(defaultPolicyYr,"1")==0){
			installment = getInstallment(nbFile.get("tempPolicyNo"));
			if(installment!=null) rpm.set("Mode_Of_Payment",installment[0]); 
		}
		// one pipe-separated line per policy
		String rowText = "";
		// Fields are written in layout order, trimmed, with no pipe after the last one.
		String[] fieldNames = rpm.layout().fieldName();
		for (int i = 0; i < fieldNames.length; i++) {
			if (i != 0) rowText += "|";
			rowText += rpm.get(fieldNames[i]).trim();   
		}
		foPM.write(M.utos(rowText));
		foPM.write('\n');
		// countPM counts every written row, but recPolicyMain only counts statuses A and CL.
		countPM = M.inc(countPM);
		if(rpm.get("Status").trim().compareTo("A")==0){
			recPolicyMain[0] = M.addnum(recPolicyMain[0],"1"); //AC
			recPolicyMain[2]=M.addnum(recPolicyMain[2],rpm.get("Total_Premium"),2);
		}
		else if(rpm.get("Status").trim().compareTo("CL")==0){ recPolicyMain[1] = M.addnum(recPolicyMain[1],"1"); //TE
		recPolicyMain[3]=M.addnum(recPolicyMain[3],rpm.get("Total_Premium"),2); }
	} 
 
}
