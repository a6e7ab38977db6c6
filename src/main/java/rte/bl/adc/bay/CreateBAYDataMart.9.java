package rte.bl.adc.bay;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.TLPlan;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import rte.bl.underwrite.urte.GetSaleStruct;
import utility.address.AddressFnc;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

/**
 * Builds the due-list rows one policy at a time into foDUE, keeping the written-row count in
 * countDUE and the due count and net-premium total in recDueList.
 */
class CreateBAYDataMart {


	/******* variable define ********/
	Rbay rdue = new Rbay();
	
	Mrecord bmvFile, btFile, adtFile, ordFile, insFile, adrFile, nbFile, disFile, demFile, billFile,
	nbrFile, nbpFile, phFile, pyFile, bbFile, rpFile, ubFile;

	
	FileOutputStream foDUE;	
	String bankCode;
	String countDUE 	= "0000000000";
	String [] recDueList	= {"000000000", "000000000000.00"};
	boolean daily = false;
	UnderwrtMsg ctxt;
	String errorEmp = "", errorBranch = "";


	/**
	 * Writes one pipe-delimited row for the policy the record files are positioned on; premWork[0]
	 * is the net premium, a non-null taxFile makes this a rider row, and a positive sumOld
	 * replaces the computed sum insured.
	 */
	void writeOutputDueList(String premWork[], Record taxFile, String sumOld) throws Exception {
	
		/******* daily run writes no due list ********/
		if (daily) return;
		
		String planCode;
		System.out.println("PlanCode" + btFile.get("planCode") + " nbPlan:"+ nbFile.get("planCode"));
		planCode 	= nbFile.get("planCode");
		System.out.println("btFile = "+ btFile + " plan btFile" + btFile.get("planCode"));
		// A non-blank plan code on btFile takes precedence over the one on nbFile.
		if (btFile != null && btFile.get("planCode").trim().length() != 0) planCode = btFile.get("planCode");
		System.out.println("PlanCode:"+ planCode);
		TLPlan plan = PlanSpec.getPlan(planCode);
		System.out.println("PlanCode:"+ planCode +"***PlanSpec:"+ plan);
	
		// Blanks the whole row first so fields left unset below do not carry values from the
		// previous policy.
		rdue.set(' ');
		rdue.set("Company_Name", "TL");
		rdue.set("Segment", "Prov");

		GetSaleStruct saleStruct 		= new GetSaleStruct();

		String Sales[][] 		= null;
		String empNo, salesID = "";
		// A salesID of "ERROR" skips the lookup, leaving Sales null so the else branch fills the
		// seller and branch from errorEmp and errorBranch.
		if (nbFile.get("salesID").compareTo("ERROR") != 0) {
			Sales 					= saleStruct.getSales("", "805", nbFile.get("salesID"));
			System.out.println("STER = " + Sales.length);	
		}
		disFile.start(0);
		if (Sales != null && Sales.length > 0) {	

			if (disFile.equal(nbFile.get("salesID"))) {
				String parentStr = disFile.get("parentStrID");
				System.out.println(" Bcode - " + parentStr);
				disFile.start(3);
				empNo = disFile.get("employeeID").substring(2);

				String sellerID;
				// Leading zeros are dropped after the first two characters are cut, e.g.
				// employeeID "XX0001234" gives Seller_ID "1234".
				sellerID = empNo.replaceFirst("^0*","") ;			
				if (bmvFile.get("CIF").trim().length() != 0 &&  !M.itis(bmvFile.get("CIF"),'0')) {
					rdue.set("CIF", bmvFile.get("CIF"));
				}
				if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")) )){
					if (bmvFile.get("smeCode").trim().length() != 0 &&  !M.itis(bmvFile.get("smeCode"),'0')) {	
						String[] sme = getMapSMECode(bmvFile.get("smeCode").trim());
						rdue.set("Dept_Code",sme[1]);
						if (disFile.equal("B" + bankCode + sme[0] + "V")) rdue.set("Dept_Name", disFile.get("firstName").trim() + disFile.get("lastName").trim());
					}
					rdue.set("Seller_Name", demFile.get("firstName"));
					rdue.set("Seller_Surname", demFile.get("lastName"));
				}else  {
					rdue.set("Seller_Name", ""); 
					rdue.set("Seller_Surname", ""); 
				}			
				rdue.set("Seller_ID",sellerID);
				if ( empNo.charAt(0) != '0')
				System.out.println("=================SellerID:"+ empNo + " " + nbFile.get("tempPolicyNo"));
				String branchID = "";
				// Br_ID is the five characters at positions 4 to 8 of Sales[1][0]; for BAY it is
				// mapped by forCloseBranch and cut to four.
				rdue.set("Br_ID", Sales[1][0].substring(4,9));
				System.out.println("BR_ID _ "  + rdue.get("Br_ID"));
				
				branchID = rdue.get("Br_ID");
				if (bankCode.compareTo(BankAssure.BAY) == 0) {
					branchID = forCloseBranch(bankCode, rdue.get("Br_ID"));
					rdue.set("Br_ID", M.setlen(branchID,4));
				}
				// The branch lookup uses the mapped branchID, not the stored Br_ID.
				if (bbFile.equal(bankCode + branchID)){ 
					System.out.println("BR_ID _1 "  + bbFile.get("managerID"));
					rdue.set("Branch", bbFile.get("bankBranchName").trim());
					sellerID = bbFile.get("managerID").replaceFirst("^0*","") ;
					rdue.set("BM_ID",sellerID);
					if (demFile.equal(bankCode + bbFile.get("managerID"))) {
						rdue.set("BM_Name", demFile.get("firstName"));
						rdue.set("BM_Surname", demFile.get("lastName"));
					}
					rdue.set("BM_Inc_Rate", "0.00");
					rdue.set("BM_Inc_Amt", "0.00");
				}
				System.out.println("Due===AAAAAAA");
				// Climbs two parent levels from the seller node to reach the region node.
				if (disFile.equal(parentStr)) {
					parentStr = disFile.get("parentStrID");
					if ( disFile.equal(parentStr)) {
						rdue.set("Region", disFile.get("strID").substring(5,9));
						sellerID = disFile.get("employeeID").substring(2).replaceFirst("^0*","") ;
						rdue.set("RM_ID",sellerID );
						if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")) )) {
							rdue.set("RM_Name", demFile.get("firstName"));
							rdue.set("RM_Surname", demFile.get("lastName"));
						}

					}
				}
				
			
				System.out.println("Due===BBBBBBBB");
				if (Sales[2][0].charAt(5) == 'H' ) {
					rdue.set("Segment", "HO  ");
					rdue.set("Region", "HO  ");
				} else if (Sales[2][0].charAt(5) == 'M' ) {
					System.out.println("Due===CCCCCCC");
				}
				rdue.set("Segment", "Metro");
				// disFile is set back to key 0 before it is reused with equal.
				disFile.start(0);
				rdue.set("RM_Inc_Rate", "0.00");
				rdue.set("RM_Inc_Amt", "0.00");
			}
		} else {
			rdue.set("Seller_ID", errorEmp);
			rdue.set("Br_ID", errorBranch);
			rdue.set("BM_Inc_Rate", "0.00");
			rdue.set("BM_Inc_Amt", "0.00");
			rdue.set("RM_Inc_Rate", "0.00");
			rdue.set("RM_Inc_Amt", "0.00");
		}
		
		System.out.println("Due===DDDDDDDD");
		rdue.set("Cust_Type", "Reg");
		// Cust_Type may be replaced again by "SUN" further down.
		if (nbFile.get("planCode").trim().compareTo("GI10") == 0) rdue.set("Cust_Type", "Dis");
		rdue.set("Product_Code", nbFile.get("planCode"));
		rdue.set("Prod_Name", BankAssure.chTHPlanName(bankCode, nbFile.get("planCode")));
		
		System.out.println("Due===EEEEEEEE");
		if (taxFile != null ) {
			RiderPlan rType = RiderSpec.riderType(taxFile.get("riderType"));
			// Rider rows report the rider code and name instead of the base plan.
			rdue.set("Product_Code", taxFile.get("riderType"));
			rdue.set("Prod_Name", getRiderName(rType, taxFile.get("riderType")));
		}
		System.out.println("Due===FFFFFFFFF");
		rdue.set("Policy_No", nbFile.get("tempPolicyNo"));
		System.out.println("Due===GGGGGGGGG");
		if (bankCode.compareTo("070") == 0 ) {
			rdue.set("Policy_No", nbFile.get("policyNo"));
		}
		System.out.println("xxxxxxxxxxxxxxx tempPol:" + nbFile.get("tempPolicyNo"));
		// A match in rpFile overrides both the temporary and the bank 070 policy number.
		if (rpFile.equal(nbFile.get("tempPolicyNo"))) {
			System.out.println("RS - " + nbFile.get("tempPolicyNo") + " " +  rpFile.get("policyNo")); 
			rdue.set("Policy_No", rpFile.get("policyNo"));
		}
		rdue.set("Status","D");
		System.out.println("tempPol:" + nbFile.get("tempPolicyNo") + " effDate:" + nbFile.get("effectiveDate"));
		rdue.set("Policy_Start_Date", DateInfo.formatDate(1, DateInfo.toAD(nbFile.get("effectiveDate"))));
		System.out.println("++++++Check Insue == null===" + insFile);
		System.out.println("++++++Check Insue Age ==" + insFile.get("age")); 
		System.out.println("++++++++Check: endowment:"  + plan );
		System.out.println("++++++++Check: endowment:"  + plan.endowmentYear(insFile.get("age")));
		System.out.println("++++++++Policy_Start_Date:"  + rdue.get("Policy_Start_Date") + " effDate:"   + nbFile.get("effectiveDate") + " endowment:"  + plan.endowmentYear(insFile.get("age")));
		// End date is the effective date plus the endowment years for the insured's age; MRTA
		// plans replace it from the mortgage record.
		String policyEnd  = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(insFile.get("age"))));
		System.out.println("Policy_End_Date: " + policyEnd);
		rdue.set("Policy_End_Date", DateInfo.formatDate(1, DateInfo.toAD(policyEnd)));
		
		System.out.println("Policy_End_Date: " + rdue.get("Policy_End_Date"));
		rdue.set("Status_Code", "  ");
		rdue.set("Status_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("queueDate"))));
		rdue.set("Policy_Yr", M.edits(ordFile.get("payPeriod").substring(0,2)));
		rdue.set("Time_Mode_of_Pmt", M.edits(ordFile.get("payPeriod").substring(2)));
		rdue.set("Title", Prename.getAbb(insFile.get("preName").trim()));
		rdue.set("Insured_First_Name", insFile.get("firstName"));
		rdue.set("Insured_Last_Name", insFile.get("lastName"));
		rdue.set("Insured_Citizen_ID", insFile.get("idNo"));
		rdue.set("Citizen_Type", "01");
		// Four-digit year strings compare in the same order as the years, so the string compare
		// works as a date threshold.
		if (BankAssure.isSuneeFamily(insFile.get("idNo")) && bmvFile.get("issueDate").substring(0,4).compareTo("2557") >= 0)	rdue.set("Cust_Type", "SUN");
		System.out.println("Cus_Type" + rdue.get("Cust_Type") + "--idNo:" + insFile.get("idNo"));
		rdue.set("Nationality", "TH");
		if (nbFile.get("cardType").compareTo("04") == 0) { 
			rdue.set("Citizen_Type", "06");
			// Nationality is mapped from the first three characters of idNo only when idNo is
			// longer than three.
			if (insFile.get("idNo").trim().length() > 3) {
				rdue.set("Nationality", mapNational(insFile.get("idNo").substring(0,3) ) );
			}
		}
		rdue.set("DOB", DateInfo.formatDate(1, DateInfo.toAD(insFile.get("birthDate"))));
		rdue.set("Gender", insFile.get("sex"));
		rdue.set("Marital_Status", " ");
		rdue.set("Occupation", ctxt.getTextByID(nbFile.get("occupationCode")));
		
		// The I1 address fills both contact and register fields; an I2 address then overrides the
		// register fields.
		if (adrFile.equal(nbFile.get("tempPolicyNo") + "I1"))	{
			rdue.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));
			String[] tapAddress = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Contact_Address2", tapAddress[0] + " " + tapAddress[1]);
			rdue.set("Insured_Contact_Address3", tapAddress[2]);
			rdue.set("Insured_Contact_Zipcode", adrFile.get("zipCode"));	
			rdue.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));	
			String[] register = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Register_Address2", register[0] + " " + register[1]);
			rdue.set("Insured_Register_Address3", register[2]);
			rdue.set("Insured_Register_Zipcode", adrFile.get("zipCode"));
		} 

		if (adrFile.equal(nbFile.get("tempPolicyNo") + "I2")){
			rdue.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(adrFile.get("address")));	
			String[] register = AddressFnc.formatTAP(false, adrFile.get("tumbon"));
			rdue.set("Insured_Register_Address2", register[0] + " " + register[1]);
			rdue.set("Insured_Register_Address3", register[2]);
			rdue.set("Insured_Register_Zipcode", adrFile.get("zipCode"));
	
			// A blank country code counts as domestic.
			if (adrFile.get("countryCode").trim().length() != 0 && adrFile.get("countryCode").compareTo("THA") != 0) {
				String address[] = getAddressForeign();
					
				rdue.set("Insured_Register_Address1", address[0]);	
				rdue.set("Insured_Register_Address2", address[1]);
				rdue.set("Insured_Register_Address3", address[2]);
				rdue.set("Insured_Register_Zipcode", address[3]);
			}
		} 
	

		boolean found = phFile.great(nbFile.get("tempPolicyNo"));
		
		// Reads this policy's phone rows in key order and stops at the first row of another
		// policy.
		while (found && phFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0){
			if ( phFile.get("addressType").compareTo("I") == 0 && phFile.get("sequence").compareTo("1") == 0){ 
				if (phFile.get("phoneType").charAt(0) == 'T' )	rdue.set("Insured_HomePhone", phFile.get("phoneNo")) ;
				else if	(phFile.get("phoneType").charAt(0) == 'M') rdue.set("Insured_MobilePhone", phFile.get("phoneNo"));
			} else if (phFile.get("addressType").compareTo("I") == 0 && phFile.get("sequence").compareTo("2") == 0 && rdue.get("Insured_HomePhone").trim().length() == 0)	{
					rdue.set("Insured_HomePhone", phFile.get("phoneNo")) ;
			}
			found = phFile.next();
		} 

		if ( pyFile.equal(nbFile.get("tempPolicyNo") + "1P")) {
			if (nbpFile.equal(nbFile.get("tempPolicyNo") + "P1") ) {
				rdue.set("Payer_Title", Prename.getAbb(nbpFile.get("preName").trim()));
				rdue.set("Payer_First_Name", nbpFile.get("firstName"));
				rdue.set("Payer_Last_Name", nbpFile.get("lastName"));
			}
		} 

		rdue.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));
		
		System.out.println(new StringBuilder().append("CurrentTime - ").append("1")
																		.append(" ").append(nbFile.get("userID")).toString());

		rdue.set("Payment_Method", "CSH");
		// Defaults to cash; CRC, HTR and CLQ are renamed, and any other txCode is passed through
		// as it is.
		if ( billFile.equal(nbFile.get("tempPolicyNo"))) {
			rdue.set("Payment_Method", billFile.get("txCode"));
			if (billFile.get("txCode").compareTo("CRC") == 0) rdue.set("Payment_Method", "CR");
			else if (billFile.get("txCode").compareTo("HTR") == 0)  rdue.set("Payment_Method", "TRF");
			else if (billFile.get("txCode").compareTo("CLQ") == 0)  rdue.set("Payment_Method", "CHQ");
		}	 
		String sum = "0.00";		
		if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e0a\u0e27"))){
			// Multiplying by "1" to 2 places formats the sum with two decimals.
			sum = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		if (nbFile.get("planCode").compareTo("ML23") == 0){
			// For ML23 a second rider key, when found, overrides the sum.
			if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d\u00ad"))){					
				sum = M.multiply(nbrFile.get("sum"), "1", 2);
			}
		}
		rdue.set("Sum_Insured", sum);
		if(M.cmps(sumOld,"0") > 0) rdue.set("Sum_Insured", sumOld);
		rdue.set("Gross_Prem", "0");
		System.out.println(nbFile.get("tempPolicyNo") + "****************** Net_Prem = " 
																+ premWork[0] + "/"  +nbFile.get("firstPay"));
		rdue.set("Net_Prem", M.multiply(premWork[0], "1", 2));
		System.out.println("****************** Net_Prem:" + rdue.get("Net_Prem"));
		
		// The result is not kept; the leader comes only from the disFile lookup on originSalesID.
		saleStruct.getSales("", "805", nbFile.get("originSalesID"));
		disFile.start(0);
		if (disFile.equal(nbFile.get("originSalesID"))) {
			System.out.println("LEADER - " + disFile.get("employeeID") );
			empNo = disFile.get("employeeID").substring(2);		
			if (demFile.equal(bankCode + BankAssure.dsEmpID(bankCode, disFile.get("employeeID")))) {
				System.out.println("LEADER - 1 " + demFile.get("SMEcode"));
				salesID = empNo.replaceFirst("^0*","") ;			
				rdue.set("Lead_ID", salesID);
				rdue.set("Lead_Name", demFile.get("firstName"));
				rdue.set("Lead_Surname", demFile.get("lastName"));
			}
		}
		// An all-zero date field counts as not set.
		if (!M.itis(bmvFile.get("signDate"),'0')) {	
			rdue.set("Application_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("signDate"))));
		}
		if (!M.itis(bmvFile.get("faxApp"),'0')) {	
			// Received date is the fax date, or the submit date when there is none.
			rdue.set("Insurer_Received_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("faxApp"))));
		} else {
			rdue.set("Insurer_Received_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("submitApp"))));
		}

		rdue.set("TAT", "0");
		String Appdate = bmvFile.get("submitApp");

		if (!M.itis(bmvFile.get("faxApp"),'0')) {	
			Appdate  = bmvFile.get("faxApp");
		}		
		// TAT is the day count from that same received date to queueDate.
		rdue.set("TAT", M.itoc(DateInfo.calDay(Appdate, bmvFile.get("queueDate"), 
															new byte[3], new byte[ 2])));	
		if (ubFile.equal(nbFile.get("applicationNo"))) {
			rdue.set("Clean_Case", "No");
		} else {
			rdue.set("Clean_Case", "Yes");
		}
		if (!M.itis(nbFile.get("payDate"),'0')) {	
			rdue.set("Payment_Date", DateInfo.formatDate(1, DateInfo.toAD(nbFile.get("payDate"))));
		}
		rdue.set("Ins_Term", plan.endowmentYear(insFile.get("age")));
		rdue.set("Discount", "0.00" );
		if (!M.itis(nbFile.get("policyDate"),'0')) {	
			rdue.set("Approve_Date", DateInfo.formatDate(1, DateInfo.toAD(bmvFile.get("issueDate"))));
		}
		
		if (PlanType.isBankMRTA(nbFile.get("planCode"))) { 
			// Uses the app77 file when every character of yymm is '7', otherwise the app25 file
			// for that yymm; it is closed whether or not a match is found.
			Mrecord mortgageFile = (M.itis(nbFile.get("yymm"),'7') ? Masic.opens("app77" + nbFile.get("yymm") + "@mortgage") : 
																	Masic.opens("app25" + nbFile.get("yymm") + "@mortgage"));
			
			if (mortgageFile.equal(nbFile.get("planCode") + "000" + nbFile.get("applicationNo") ) ) {
				rdue.set("Ins_Term", mortgageFile.get("period"));
				String endDate  = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(mortgageFile.get("period")));
				rdue.set("Policy_End_Date", DateInfo.formatDate(1, DateInfo.toAD(endDate)));

				if ( mortgageFile.get("cash").charAt(0) == 'N')
					rdue.set("Payment_Method", "TRF");
				else 
					rdue.set("Payment_Method", "CSH");
				
				rdue.set("Loan_Account", mortgageFile.get("prmiseNo"));
				// Two loan accounts are joined with "/"; a matching adtFile record replaces both.
				if ( mortgageFile.get("prmiseNo2").trim().length() > 0  )
					rdue.set("Loan_Account", rdue.get("Loan_Account").trim() + "/" + mortgageFile.get("prmiseNo2").trim());
					
				if ( adtFile.equal(mortgageFile.get("policyNo") + mortgageFile.get("appNo") + mortgageFile.get("idNo"))  ) {
					rdue.set("Loan_Account", adtFile.get("loanAcc1"));
					if (adtFile.get("loanAcc2").trim().length() > 0  )	
						rdue.set("Loan_Account", rdue.get("Loan_Account").trim() + "/" + adtFile.get("loanAcc2").trim());
				}
				rdue.set("Collateral_TYPE", collateralType(mortgageFile.get("loanType")));

			} 
			mortgageFile.close();
		}

		String buffer, temp;
		buffer = "";
		// Fields are written in layout order, trimmed and joined by "|" with none trailing, e.g.
		// "A", "B " gives "A|B".
		String [] fn = rdue.layout().fieldName();
		for (int i=0; i < fn.length; ++i) {
			if (i != 0 ) buffer = buffer + "|";
			temp = rdue.get(fn[i]).trim();
			buffer = buffer + temp;
		}  
		System.out.println("Write OutputDUELIST :" + buffer);
		foDUE.write(M.utos(buffer));
		foDUE.write('\n');
		System.out.println("countDue:" + countDUE);
		// countDUE counts every row written; recDueList counts only status D rows and sums their
		// Net_Prem to two places.
		countDUE = M.inc(countDUE);
		if (rdue.get("Status").trim().compareTo("D") == 0) {
			recDueList[0] = M.addnum(recDueList[0], "1");
			recDueList[1] = M.addnum(recDueList[1], rdue.get("Net_Prem"),2);
		}
		
		System.out.println ("END write DueList");
	
	}

}
