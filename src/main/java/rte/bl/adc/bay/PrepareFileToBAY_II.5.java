package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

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
 * Builds the pipe-delimited records of the BAY file. The fields and apvPrm carry state from one
 * setBayField call to the next.
 */
class PrepareFileToBAY_II {

  /**
   * Reused for every record, so any field not set on a path keeps whatever the shared object holds
   * at that point.
   */
  Rbay by = new Rbay();
  Mrecord nbr;
  Mrecord rffile;
  Mrecord bill;
  Mrecord rp;
  Mrecord bkfile;
  Mrecord bb;
  Mrecord dis;
  Mrecord bkm;
  Mrecord disem;
  Mrecord omst;
  Mrecord adtFile;
  Mrecord cert;
  FileOutputStream fout;
  FileOutputStream finance = null;
  UnderwrtMsg ctxt;
  String yyyymmdd;
  String bankCode;
  String tlBranch;
  String errorEmp = "";
  String errorBranch = "";
  /**
   * Overwritten on every first-year annual line; only meaningful inside the output loop.
   */
  String[] installment = null;

  /**
   * Running total of Net_Prem for A and F statuses across all calls. It is added after the sign
   * changes, so negated premiums reduce it.
   */
  String apvPrm = "0";

  //fill one record of Rbay and write it to the output file(s)
  void setBayField(Record policy, Record contact, Record register, Vector phones, Record payer, Record insured,
      String status, Record docDates, String approveStatus, String payPeriod, String[] premium, String custType,
      String sumInsured, String contract, boolean isCorp) throws Exception {

  //per-policy corrections of plan and sum insured
  if (policy.get("tempPolicyNo").compareTo("VK118126") == 0 && policy.get("planCode").compareTo("GA01") == 0) {
	  sumInsured = "220023.00";
  }
  // These run before anything reads planCode or sumInsured, so every later lookup, name and rate
  // uses the corrected values.
  if (this.yyyymmdd.compareTo("256009") == 0 && policy.get("tempPolicyNo").compareTo("VK163807") == 0
		  && approveStatus.compareTo("R4") == 0) {
	  policy.set("planCode", "GE12");
	  sumInsured = "412882.00";
  }
  if (this.yyyymmdd.compareTo("256103") == 0 && policy.get("tempPolicyNo").compareTo("VK180312") == 0) {
	  policy.set("planCode", "GW12");
	  sumInsured = "1000000.00";
  }

  //find TL plan
  TLPlan plan = PlanSpec.getPlan(policy.get("planCode"));
  String period = "1";
  System.out.println("PayPeriod - " + payPeriod);
  // A non-blank payPeriod must have at least two characters. The first two become the policy year
  // and the rest become Time_Mode_of_Pmt in the output loop, e.g. "0203" gives year "02" and time
  // "03".
  if (payPeriod.trim().length()!=0) period = payPeriod.substring(0,2);

  by.set(' ');
  //--company
  by.set("Company_Name", "TL");
  by.set("Segment", "Prov");
  System.out.println("========== contract:"+contract);
  by.set("Cust_Type", "Reg");
  by.set("Product_Code", contract);
  // Only these plans combined with a matching contract get the composite planCode-contract code;
  // every other case keeps the contract alone.
  if((policy.get("planCode").trim().compareTo("GT05") == 0 ||
		  policy.get("planCode").trim().compareTo("GT06") == 0 ||
		  policy.get("planCode").trim().compareTo("GT07") == 0 ||
		  policy.get("planCode").trim().compareTo("GT08") == 0 ||
		  policy.get("planCode").trim().compareTo("GT09") == 0)&&
  contract.startsWith(M.stou("\u0e270"))){
	  by.set("Product_Code",policy.get("planCode")+ "-" + contract);
  }
  else if ((policy.get("planCode").trim().compareTo("GW12") == 0 ||
		  policy.get("planCode").trim().compareTo("GW15") == 0) &&
  contract.compareTo(M.stou("\u0e2d\u0e1e7")) == 0) {
	  by.set("Product_Code",policy.get("planCode")+ "-" + contract);
  }

  System.out.println("AAAAAA========== contract===:"+contract);
  if(policy.get("planCode").trim().compareTo("GI10") == 0) by.set("Cust_Type","Dis");
  else if (policy.get("planCode").trim().compareTo("GE11") == 0 ||
		  policy.get("planCode").trim().compareTo("GI19") == 0) by.set("Cust_Type","BAY");
  System.out.println("BBBBBBBBB========== contract===:"+contract+" planCode:"+policy.get("planCode"));
  //Prod_Name
  System.out.println("PLanName:"+BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  System.out.println("A--TTTTTTTT-----Ins_Term:"+by.get("Ins_Term"));
  // The contract equals the planCode only for the base plan. Any other contract is treated as a
  // rider and its name and term replace the base ones.
  if (policy.get("planCode").compareTo(contract) == 0) { //base plan
      by.set("Prod_Name", BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  } else { //rider plan
      RiderPlan rd = RiderSpec.riderType(contract);
      by.set("Prod_Name", rd.fullName());
      by.set("Ins_Term", M.edits(rd.endowmentYear(insured.get("age"), plan.endowmentYear(insured.get("age")),
           plan.payYear(insured.get("age")), policy.get("effectiveDate"), policy.get("mode"))));
  }
  System.out.println("B--TTTTTTTT-----Ins_Term:"+by.get("Ins_Term"));
  System.out.println("CCCCCCCCCCC========== contract===:"+contract);
  if(this.yyyymmdd.compareTo("256009") == 0
		  && policy.get("tempPolicyNo").compareTo("VK163807") == 0
		  && approveStatus.compareTo("R4") == 0){
	  by.set("Product_Code", contract);
	  by.set("Prod_Name", BankAssure.chTHPlanName(bankCode, policy.get("planCode")));
  }

  by.set("Policy_No", policy.get("tempPolicyNo"));
  // Only BAY uses the temporary number; other banks get policyNo. A hit in rp overrides both.
  if (bankCode.compareTo(BankAssure.BAY) != 0)
    by.set("Policy_No", policy.get("policyNo"));
  System.out.println("xxxxxxxxxxxxxxx tempPol:"+policy.get("tempPolicyNo"));
  if (rp.equal(policy.get("tempPolicyNo"))) {
      System.out.println("RS - "+policy.get("tempPolicyNo")+" "+rp.get("policyNo"));
      by.set("Policy_No", rp.get("policyNo"));
  }

  // status must not be empty, because charAt(0) below would throw. A two-character status is kept
  // whole; otherwise only its first character is written.
  if (status.length() == 2) by.set("Status", status);
  else by.set("Status", status.substring(0, status.length()==0?0:1));

  System.out.println("call c_eraDate:"+policy.get("effectiveDate"));
  System.out.println("A-call c_eraDate:"+c_eraDate(policy.get("effectiveDate")));
  by.set("Policy_Start_Date", c_eraDate(policy.get("effectiveDate")));
  System.out.println("effDate:"+policy.get("effectiveDate"));
  System.out.println("Age:"+insured.get("age"));
  System.out.println("endowmentYear:"+plan.endowmentYear(insured.get("age")));
  System.out.println("++++++++Policy_Start_Date:"+by.get("Policy_Start_Date")+
		  " effDate:"+policy.get("effectiveDate")+" endowment:"+plan.endowmentYear(insured.get("age")));
  // The end date is the effective date moved forward by the plan's endowment years. The MRTA
  // branch later replaces it with the mortgage period.
  String st_date = DateInfo.nextYear(policy.get("effectiveDate"), M.ctoi(plan.endowmentYear(insured.get("age"))));
  System.out.println("Policy_End_Date: "+st_date);
  by.set("Policy_End_Date", c_eraDate(st_date));
  System.out.println("Policy_End_Date: "+by.get("Policy_End_Date"));
  by.set("Status_Code", "  ");
  System.out.println("RS-1 "+status);
  //Date
  System.out.println("policyNo: "+policy.get("policyNo")+status+
	  " fromApprove:"+approveStatus+"=====");
  // Starts as the run period and is replaced by the status-specific date. It is later passed to
  // forCloseBranch, so it must be set before the seller block.
  String date = this.yyyymmdd;
  switch (status.charAt(0)) {
    case 'A' : { //Issued
	if(this.yyyymmdd.startsWith("255503") &&
			policy.get("tempPolicyNo").compareTo("VK010392") == 0) {
		date = docDates.get("returnDate");
		by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
		if (approveStatus.trim().length() > 0)
			by.set("Status_Code", approveStatus.substring(0, 2));
		break;
	}

	if (approveStatus.trim().length() == 0) {
		// Here date takes returnDate while Status_Date shows payDate, so the branch mapping and
		// the printed date can differ.
		if (M.cmps(policy.get("payDate"), docDates.get("paymentDate")) > 0) {
			date = docDates.get("returnDate");
			by.set("Status_Date", c_eraDate(policy.get("payDate")));
		} else {
			date = docDates.get("issueDate");
			by.set("Status_Date", c_eraDate(docDates.get("issueDate")));
		}
	} else {
		if (!M.itis(docDates.get("cancelDate"), '0')) { // Rxx Cancel
			date = docDates.get("cancelDate");
			by.set("Status_Date", c_eraDate(docDates.get("cancelDate")));
			by.set("Status_Code", approveStatus.substring(0, 2));
		} else {
		    System.out.println("policyNo: "+policy.get("policyNo")+status+
		  	  " fromApprove:"+approveStatus+"ReturnDate:"+docDates.get("returnDate"));
			if(!M.itis(docDates.get("returnDate"),'0')){
				date = docDates.get("returnDate");
				by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
			}else{
				date = docDates.get("issueDate");
				by.set("Status_Date", c_eraDate(docDates.get("issueDate")));
			}
		    by.set("Status_Code", approveStatus.substring(0, 2));
		}
	}
    }
    break;
    case 'S': {
      date = docDates.get("submitApp");
      by.set("Status_Date", c_eraDate(docDates.get("submitApp")));
    }
    break;
    case 'D':
    case 'L' : { //queue
        date = docDates.get("queueDate");
        by.set("Status_Date", c_eraDate(docDates.get("queueDate")));
    }
    break;
    case 'R' : { //Cancel
      if (rffile.equal(policy.get("applicationNo"))) {
        date = docDates.get("cancelDate");
        by.set("Status_Date", c_eraDate(docDates.get("cancelDate")));
      }
    }
  }

  // These run after the switch, so PD and PR always override the date the first status character
  // chose.
  if(status.compareTo("PD") == 0 ){
      date = docDates.get("deliverDate");
      by.set("Status_Date", c_eraDate(docDates.get("deliverDate")));
  }

  if(status.compareTo("PR") == 0 ){
      date = docDates.get("returnDate");
      by.set("Status_Date", c_eraDate(docDates.get("returnDate")));
  }

  // Per-policy dates for one run period. Placed after the status rules so they win.
  if(this.yyyymmdd.compareTo("256204") == 0){
	  if(policy.get("policyNo").compareTo("70133841") == 0){
		  date = "25620423";
		  by.set("Status_Date", c_eraDate("25620423"));
	  }else if(policy.get("policyNo").compareTo("70135525") == 0){
		  date = "25620401";
		  by.set("Status_Date", c_eraDate("25620401"));
	  }else if(policy.get("policyNo").compareTo("70133672") == 0){
		  date = "25620404";
		  by.set("Status_Date", c_eraDate("25620404"));
	  }
  }
  // Fill SellerID
  GetSaleStruct sale = new GetSaleStruct();
  String[][] sales = null;
  // When salesID is "ERROR" the lookup is skipped, sales stays null, and the error seller and
  // branch are written instead.
  if (policy.get("salesID").compareTo("ERROR") != 0) {
      sales = sale.getSales("", tlBranch, policy.get("salesID"));
      System.out.println("STER = "+sales.length);
  }
  // If sales is non-empty but the salesID is not found in dis, no seller, branch or region field
  // is set at all.
  if (sales != null && sales.length>0) {
    if (dis.equal(policy.get("salesID"))) {
      String bCode = dis.get("parentStrID");
      System.out.println(" Bcode - "+bCode);
      // Lookups below run after start(3). start(0) is restored at the end of this block and again
      // before the originSalesID lookup.
      dis.start(3);
      // Drops the first two characters, and the next steps strip leading zeros. For example
      // "XX00123" gives "00123" and then "123", and an all-zero remainder becomes empty.
      String sellerID = dis.get("employeeID").substring(2);
      String sID = sellerID;
      System.out.print("Replace Seller_ID:"+sID);
      sID = sID.replaceFirst("^0*", "");
      System.out.println(":"+sID);
      if (docDates.get("CIF").trim().length()!=0 && !M.itis(docDates.get("CIF"), '0'))
		by.set("CIF", docDates.get("CIF"));

      if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
    	System.out.println(by.get("Policy_No")+"SME:"+docDates.get("smeCode"));
        // Only codes of three or more characters that do not start with "KSE" are mapped to agent
        // and department.
        if (docDates.get("smeCode").trim().length() >= 3 && !M.itis(docDates.get("smeCode"), '0') &&
            docDates.get("smeCode").substring(0, 3).compareTo("KSE") != 0) {
        	System.out.println("IN SMECODE:"+docDates.get("smeCode"));
	    //find AgentCode and DeptCode
	    String[] agn = getMapSMECode(docDates.get("smeCode").trim());
	    System.out.println("Find in distributor:"+agn[0]);
            by.set("Dept_Code", agn[1]);

            if (dis.equal("B"+bankCode+agn[0]+"V")) {
              by.set("Dept_Name", dis.get("firstName").trim()+dis.get("lastName").trim());
            }
        }
	//Find Seller Name
        by.set("Seller_Name", disem.get("firstName"));
        by.set("Seller_Surname", disem.get("lastName"));
      } else {
        by.set("Seller_Name", "");
        by.set("Seller_Surname", "");
      }
      System.out.println(":"+sID);
      by.set("Seller_ID", sID);
      if (sellerID.charAt(0) != '0') {
          System.out.println("=================SellerID:"+sellerID+" "+policy.get("tempPolicyNo"));
      }

      by.set("Br_ID", sales[1][0].substring(4, 9));
      System.out.println("BR_ID _ "+by.get("Br_ID"));
	  String brCode = by.get("Br_ID");
	  if (bankCode.compareTo(BankAssure.BAY) == 0) {
		brCode = forCloseBranch(bankCode, by.get("Br_ID"), date);
		if(this.yyyymmdd.substring(0,6).compareTo("256102") == 0 && by.get("Policy_No").compareTo("00170777") == 0)
			brCode = "00685";
		by.set("Br_ID",M.setlen(brCode,4));
	  }

	  // For BAY the branch lookup uses the mapped brCode; other banks use the raw five-character
	  // Br_ID.
	  if (bb.equal(bankCode+brCode)) {
	        System.out.println("BR_ID _1 "+bb.get("managerID"));
		by.set("Branch", bb.get("bankBranchName").trim());
            String bmID = bb.get("managerID");
            System.out.print("Replace BM_ID:"+bmID);
            bmID = bmID.replaceFirst("^0*", "");
            System.out.println(":"+bmID);
            by.set("BM_ID",bmID);
	    if (disem.equal(bankCode+bb.get("managerID"))) {
		by.set("BM_Name", disem.get("firstName"));
		by.set("BM_Surname",disem.get("lastName"));
	    }
	    by.set("BM_Inc_Rate", "0.00");
	    by.set("BM_Inc_Amt", "0.00");
	  }
      //Find Region
      System.out.println("==========bCode" + bCode);
      if (dis.equal(bCode)) { //branch
	String pCode = dis.get("parentStrID");
	if (dis.equal(pCode)) { //region
	  by.set("Region", dis.get("strID").substring(5, 9));
          String rmID = dis.get("employeeID").substring(2);
          System.out.print("Replace RM_ID:"+rmID);
          rmID = rmID.replaceFirst("^0*", "");
          System.out.println("==========bEmpNo" + rmID);
          by.set("RM_ID",rmID);
          if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
            by.set("RM_Name", disem.get("firstName"));
            by.set("RM_Surname",disem.get("lastName"));
          }
	}
      }
      System.out.println("==========sale getSales");
      System.out.println("==========sale= " + sales[2][0]);
      // The sixth character of the third sales row overrides Segment. 'H' also overrides the
      // Region set just above.
      if(sales[2][0].charAt(5) == 'H'){
	    by.set("Segment","HO  ");
	    by.set("Region","HO  ");
      }else if(sales[2][0].charAt(5) == 'M'){
	    by.set("Segment","Metro");
      }

      dis.start(0);
      by.set("RM_Inc_Rate", "0.00");
      by.set("RM_Inc_Amt", "0.00");
    } //find @ DISTRIBUTOR
  } else {
	  by.set("Seller_ID", errorEmp);
	  by.set("Br_ID", errorBranch);
	  by.set("BM_Inc_Rate", "0.00");
	  by.set("BM_Inc_Amt", "0.00");
	  by.set("RM_Inc_Rate", "0.00");
	  by.set("RM_Inc_Amt", "0.00");
  }

  if(docDates.get("tempPolicyNo").compareTo("VK000068") == 0) period = "02";

  by.set("Policy_Yr", M.edits(period));
  by.set("Title",Prename.getAbb(insured.get("preName").trim()));
  by.set("Insured_First_Name", insured.get("firstName"));
  by.set("Insured_Last_Name", insured.get("lastName"));
  by.set("Insured_Citizen_ID", insured.get("idNo"));
  if(policy.get("policyNo").compareTo("00415137") == 0){
	  by.set("Insured_Citizen_ID", "E64326212");
  }
  by.set("Insured_Citizen_ID", insured.get("idNo"));
  by.set("Citizen_Type", "01");
  // "SUN" applies only when issueDate's year string is at least "2557". A non-blank custType
  // argument still overrides it below.
  if (BankAssure.isSuneeFamily(insured.get("idNo")) &&
		  docDates.get("issueDate").substring(0,4).compareTo("2557") >= 0)
		  by.set("Cust_Type","SUN");
  System.out.println("Cus_Type"+by.get("Cust_Type")+"--idNo:"+insured.get("idNo"));
  by.set("Nationality", "THAI");
  // For card type 04, Citizen_Type is 06 and Nationality is the first three characters of idNo
  // when idNo is longer than three.
  if (policy.get("cardType").compareTo("04")==0) {
    by.set("Citizen_Type", "06");
    if (insured.get("idNo").trim().length()>3)
      by.set("Nationality", insured.get("idNo").substring(0, 3));
  }
  if(custType.trim().length() > 0) by.set("Cust_Type", custType);
  by.set("DOB", c_eraDate(insured.get("birthDate")));
  by.set("Gender", insured.get("sex"));
  by.set("Marital_Status", " ");
  by.set("Occupation", ctxt.getTextByID(policy.get("occupationCode")));
  if (register != null) {
    by.set("Insured_Register_Address1", AddressFnc.formatFieldAddress(register.get("address")));
    String[] tap = AddressFnc.formatTAP(false, register.get("tumbon"));
    by.set("Insured_Register_Address2",  tap[0]+" "+tap[1]); // tambol + amphur
    by.set("Insured_Register_Address3",  tap[2]); // province
    by.set("Insured_Register_Zipcode", register.get("zipCode"));
  }

  by.set("Insured_Contact_Address1", AddressFnc.formatFieldAddress(contact.get("address")));
  String[] tap = AddressFnc.formatTAP(false, contact.get("tumbon"));
  by.set("Insured_Contact_Address2",  tap[0]+" "+tap[1]); // tambol + amphur
  by.set("Insured_Contact_Address3",  tap[2]); // province
  by.set("Insured_Contact_Zipcode", contact.get("zipCode"));

	// A later phone of the same type overwrites an earlier one. Types other than M and T are
	// ignored, and an empty phoneType throws.
	for (int i=0; i<phones.size(); i++) {
	  Record ph = (Record) phones.elementAt(i);
	  switch (ph.get("phoneType").charAt(0)) {
		case 'M':
		  by.set("Insured_MobilePhone", ph.get("phoneNo"));
		break;
		case 'T':
		  by.set("Insured_HomePhone", ph.get("phoneNo"));
		break;
	  }
	}

  //corporate payer has organization name only
  if (payer != null) {
    if(isCorp){
		by.set("Payer_First_Name",payer.get("organizationName").trim());
    }else{
	  	by.set("Payer_Title", Prename.getAbb(payer.get("preName").trim()));
  		by.set("Payer_First_Name", payer.get("firstName").trim());
		by.set("Payer_Last_Name", payer.get("lastName").trim());
    }
  }

  by.set("Mode_Of_Payment", bayMode(policy.get("mode")));
  System.out.println("CurrentTime - 1 "+policy.get("userID"));
  by.set("Payment_Method", "CSH");
  if (bill.equal(policy.get("tempPolicyNo")))
    by.set("Payment_Method", bill.get("txCode"));

  // Sum_Insured
  String suminsured = "0.00";
  // A positive sumInsured argument wins. Otherwise the lookups below run in order and each hit
  // overrides the previous one, with the hard-coded policies last.
  if (M.cmps(sumInsured, "0") > 0) suminsured = sumInsured;
  else {
  if(nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e0a\u0e27 ")) ) {
      if(policy.get("tempPolicyNo").compareTo("VK003588") == 0){
	      if(approveStatus.length() == 3) nbr.set("sum","000655351");
      }else if(policy.get("tempPolicyNo").compareTo("VK025460") == 0){
	    if(approveStatus.compareTo("R6") == 0)
                nbr.set("sum","016000000");
      }
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if(nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e0a\u0e27 ")) ) {
      if(policy.get("tempPolicyNo").compareTo("VK003329") == 0){
	      if(approveStatus.length() == 3) nbr.set("sum","002186500");
      }
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if (policy.get("planCode").compareTo("ML23") == 0 &&
      nbr.equal(policy.get("tempPolicyNo") + M.stou("\u0e2d\u0e2d\u0e2d") )) {
      suminsured = M.multiply(nbr.get("sum"), "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK004875") == 0){
      if(approveStatus.trim().length() == 2) suminsured = M.multiply("000100000", "1", 2);
      else suminsured = M.multiply("000026131", "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK005126") == 0){
      if(approveStatus.trim().length() == 2) suminsured = M.multiply("000100000", "1", 2);
      else suminsured = M.multiply("000030151", "1", 2);
  }
  if(policy.get("tempPolicyNo").compareTo("VK025460") == 0){
      suminsured = M.multiply("016000000", "1", 2);
  }
  // This also changes planCode and totalPremium on the record, which feeds the commission
  // calculation below.
  if(policy.get("tempPolicyNo").compareTo("VK036023") == 0){
      policy.set("planCode", "GNW");
      policy.set("totalPremium","000071000");
      suminsured = M.multiply("002350000", "1", 2);
  }
  System.out.println("Cont 2 ");
  }
  by.set("Sum_Insured", suminsured);

  by.set("Gross_Prem", "0");
  System.out.println(policy.get("tempPolicyNo")+"****************** Net_Prem = "+premium[0]+
		  "/" + policy.get("firstPay")+ "==="+policy.get("planCode")+" "+contract);
  by.set("Net_Prem", M.divide(premium[0], policy.get("firstPay"),2));
  System.out.println("****************** Net_Prem:"+by.get("Net_Prem"));

  System.out.println("Cont 3 originSalesID:"+policy.get("originSalesID"));
  // The literal "false" means no origin seller, so salesID is written back into the policy record.
  if(policy.get("originSalesID").trim().compareTo("false") == 0) policy.set("originSalesID",policy.get("salesID"));
  System.out.println("--- originSalesID:"+policy.get("originSalesID"));
  sales = sale.getSales("", tlBranch, policy.get("originSalesID"));
  dis.start(0);
  if (dis.equal(policy.get("originSalesID"))) {
    System.out.println("LEADER - "+ dis.get("employeeID"));
    String leaderID = dis.get("employeeID").substring(2);
    if (disem.equal(bankCode+BankAssure.dsEmpID(bankCode, dis.get("employeeID")))) {
	System.out.println("LEADER - 1 "+ disem.get("SMEcode"));
        String lID = leaderID;
        System.out.print("Replace Lead_DI:"+lID);
        if (lID.trim().length()>0) lID = lID.replaceFirst("^0*", "");
        System.out.println(":"+lID);
        by.set("Lead_ID",lID);
        if (leaderID.trim().length() > 0 && leaderID.charAt(0) != '0') {
            System.out.println("=============Lead_ID:"+leaderID+"  "+policy.get("policyNo"));
        }
        by.set("Lead_Name",disem.get("firstName"));
        by.set("Lead_Surname",disem.get("lastName"));
    }
  }

  System.out.println("Hello world - " + policy.get("policyNo") + " " + policy.get("policyDate") + " " + this.yyyymmdd);
  // Commission, incentive and premium totals are produced only for issued (A) and F statuses;
  // other statuses leave these fields as they are.
  if (status.charAt(0) == 'A' || status.charAt(0) == 'F') {
        String payYear = plan.payYear(insured.get("age"));
	System.out.println("param commRate:"+contract+","+"1"+","+period+","+suminsured+","+policy.get("payDate")+","+insured.get("age")+","+DateInfo.sysDate());
	String commRate = BankAssure.commissionRate(contract, "1", period, suminsured, policy.get("payDate"), insured.get("age"), DateInfo.sysDate());
	String temp = policy.get("tempPolicyNo");
	if(this.yyyymmdd.length() == 6 && this.yyyymmdd.compareTo("255711") == 0){
		if(temp.compareTo("UI028578") == 0 || temp.compareTo("UI029235") == 0 ||
		   temp.compareTo("UI029227") == 0 || temp.compareTo("UI029230") == 0 ||
		   temp.compareTo("UI029232") == 0 || temp.compareTo("UI028175") == 0 ||
		   temp.compareTo("UI027223") == 0)
			commRate = "0.016";
	}
	if(this.yyyymmdd.length() == 6 && this.yyyymmdd.compareTo("256007") == 0){
		if(policy.get("policyNo").compareTo("70057468") == 0) commRate = "-0.006";
	}
	// Premium per installment (no decimals) times the rate, e.g. total 12000 over 12 payments at
	// rate 0.016 gives 1000 × 0.016 = 16.00.
	String commission = M.multiply(
        	M.divide(policy.get("totalPremium"), policy.get("firstPay"), 0),
        	commRate,
        	2);

	System.out.println("R A T E = "+commRate+ " comm - "+commission+" "+policy.get("totalPremium")+" Each = "+ M.divide(policy.get("totalPremium"), policy.get("firstPay"), 0));
	System.out.println(policy.get("policyNo")+" "+approveStatus);
	// A two-character approveStatus or a negative Net_Prem makes Comm negative. Net_Prem is
	// negated when approveStatus has two characters or when it is positive, so a negative Net_Prem
	// alone stays negative.
	if (approveStatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"), "0") < 0) {
		by.set("Comm", M.multiply(commission, "-1", 2));
		if (approveStatus.trim().length() == 2 || M.cmps(by.get("Net_Prem"), "0") > 0)
			by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
	} else
        by.set("Comm", commission);

	if(approveStatus.compareTo("R6") == 0){
		if(policy.get("policyNo").compareTo("70054868") == 0 ||
		   policy.get("policyNo").compareTo("70055219") == 0 ||
		   policy.get("policyNo").compareTo("70058603") == 0){
			System.out.println("A-----Commm = "+by.get("Comm"));
			by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
			System.out.println("B-----Commm = "+by.get("Comm"));
		}
    	}
	if(policy.get("policyNo").compareTo("70040792") == 0){
		by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
		by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
    	}
	if(policy.get("policyNo").compareTo("00116125") == 0){
		by.set("Net_Prem", M.multiply(by.get("Net_Prem"), "-1", 2));
		by.set("Comm", M.multiply(by.get("Comm"), "-1", 2));
    	}

	// VAT is taken out of a VAT-inclusive amount as 7/107. Comm 107.00 gives VAT 7.00, WHT (107.00
	// − 7.00) × 0.03 = 3.00, Comm_Net 104.00 and Comm_Net_Excl_VAT 97.00.
	String commtax = M.divide(M.multiply(by.get("Comm"), "7",0),"107",2);
	by.set("Comm_VAT", commtax);
	String wht = M.multiply(M.subnum(by.get("Comm"), commtax,4) , "0.03", 2);
	by.set("Comm_WHT",wht);
	String netComm = M.subnum(by.get("Comm"), wht, 2);
	by.set("Comm_Net", netComm);
	//Comm_Net is Gross - WHT
	String netCommExVat = M.subnum(netComm,commtax, 2);
	by.set("Comm_Net_Excl_VAT",netCommExVat);
	System.out.println("Commm = "+by.get("Comm") + " "+by.get("Comm_VAT")+ " "+by.get("Comm_WHT")+ " "+by.get("Comm_Net") );

    	by.set("Insurer_Received_Date", c_eraDate(docDates.get("submitApp")));

	String incnet = M.multiply(by.get("Net_Prem"),
                                 BankAssure.distributionRate(contract, payYear,
                                                  period, docDates.get("submitApp"),
                                                  suminsured, insured.get("age"), policy.get("mode"),this.yyyymmdd
                                                  ), 2);

	// For this contract the distribution rate is looked up under GW12.
	if(contract.compareTo(M.stou("\u0e2d\u0e1e7")) == 0){
		incnet = M.multiply(by.get("Net_Prem"), BankAssure.distributionRate("GW12",
                                                  payYear, period, docDates.get("submitApp"),
                                                  suminsured, insured.get("age"), policy.get("mode"),this.yyyymmdd
                                                  ), 2);
	}

	by.set("Inc", incnet);
	//Inc is Gross - WHT
	String incVat = M.divide(M.multiply(by.get("Inc"), "7",0),"107",2);

	by.set("Inc_VAT",incVat );
	by.set("Inc_WHT", M.multiply(M.subnum(by.get("Inc"), incVat), "0.03", 2));
	by.set("Inc_Net", M.subnum(by.get("Inc"), by.get("Inc_WHT"), 2));
	by.set("Inc_Net_Excl_VAT",M.subnum(by.get("Inc_Net"), by.get("Inc_VAT"), 2));
	by.set("Pmt_to_BAY", M.addnum( by.get("Comm_Net"), by.get("Inc_Net"),2));
	System.out.println("INC = "+by.get("Inc") + " "+by.get("Inc_VAT")+ " " +by.get("Inc_WHT")+ " " + by.get("Inc_Net") );
	System.out.println("pmt_to_BAY- "+by.get("Pmt_to_BAY"));
        by.set("Lead_Inc_Rate", "0.00");
        by.set("Lead_Inc_Amt", "0.00");
        by.set("Seller_Inc_Rate", "0.00");
        by.set("Seller_Inc_Amt", "0.00");
        by.set("DM_Inc_Rate", "0.00");
        by.set("DM_Inc_Amt", "0.00");
	// sumInc is only printed; Total_Inc_Payout is always "0.00", so Retained_by_BAY equals
	// Pmt_to_BAY.
	String sumInc = M.addnum(M.addnum(by.get("Seller_Inc_Amt"),by.get("Lead_Inc_Amt"), 2),
		M.addnum(M.addnum(by.get("BM_Inc_Amt"), by.get("DM_Inc_Amt"), 2), by.get("RM_Inc_Amt"), 2),
		2);

        by.set("Total_Inc_Payout", "0.00");
        System.out.println("Total_Inc_Payout  = "+sumInc);
	// Retained_by_BAY is set only when the difference is shorter than 11 characters; otherwise it
	// is left as it stood.
	if (M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout")).length() < 11)
	  by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"), by.get("Total_Inc_Payout"), 2));

  apvPrm = M.addnum(apvPrm,by.get("Net_Prem"));
  System.out.println("Total_Inc_Payout II = "+apvPrm);
}

if (!M.itis(docDates.get("signDate"), '0'))
    by.set("Application_Date", c_eraDate(docDates.get("signDate")));
// faxApp takes precedence over submitApp and replaces the value set in the commission block.
if (!M.itis(docDates.get("faxApp"), '0'))
    by.set("Insurer_Received_Date", c_eraDate(docDates.get("faxApp")));
else by.set("Insurer_Received_Date", c_eraDate(docDates.get("submitApp")));
by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("submitApp"), DateInfo.sysDate(),
                                     new byte[3],
                                     new byte[2])));
//------------ main cal
switch ( status.charAt(0)) {
    case 'P' : {
      // A P status longer than two characters carries a date after its first character, which
      // becomes Status_Date and the TAT end point.
      if (status.length() > 2) {
        String st = status.substring(1);
        by.set("Status_Date", c_eraDate(status.substring(1)));
        by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("submitApp"), status.substring(1),
                                      new byte[3],
                                      new byte[2])));
        by.set("Clean_Case", "No");
      } else {
	  // Within case 'P' the first character is always 'P', so TAT here is always counted from
	  // issueDate to returnDate.
	  if (status.charAt(0) == 'D')
	    by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("issueDate"), docDates.get("deliverDate"),
	                                 new byte[3],
	                                 new byte[2])));
	  else
  	    by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("issueDate"), docDates.get("returnDate"),
                               new byte[3],
                               new byte[2])));

        if (bkfile.equal(policy.get("applicationNo")))
          by.set("Clean_Case", "No");
        else
  		  by.set("Clean_Case", "Yes");
     }
    }
    break;
    default: {
      // TAT starts at faxApp when it is set, otherwise at submitApp; S statuses instead count from
      // signDate to submitApp.
      String faxApp = docDates.get("submitApp");
      if (!M.itis(docDates.get("faxApp"), '0')) faxApp = docDates.get("faxApp");

      if (status.charAt(0) == 'S'){
          by.set("TAT", M.itoc(DateInfo.calDay(docDates.get("signDate"), docDates.get("submitApp"),
                        new byte[3],
                        new byte[2])));
      }else{
	switch (status.charAt(0)) {
	    case 'D' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("queueDate"),
	                                    new byte[3],
	                                    new byte[2])));
	    }
	    break;
	    case 'R' :
	    case 'F' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("cancelDate"),
		                          new byte[3],
		                               new byte[2])));
	    }
	    break;
	    case 'A' : {
	      by.set("TAT", M.itoc(DateInfo.calDay(faxApp, docDates.get("issueDate"),
		                          new byte[3],
	                                   new byte[2])));
	    }
	  }
        if (bkfile.equal(policy.get("applicationNo")))
          by.set("Clean_Case", "No");
        else
  	  by.set("Clean_Case", "Yes");
      }
    }
  }

  if (!M.itis(policy.get("payDate"), '0'))
  	by.set("Payment_Date", c_eraDate(policy.get("payDate")));

  System.out.println("C--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  by.set("Ins_Term", plan.endowmentYear(insured.get("age")));
  System.out.println("D--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  if (policy.get("planCode").compareTo(contract) != 0) {
      RiderPlan rd = RiderSpec.riderType(contract);
      by.set("Prod_Name", rd.fullName());
      by.set("Ins_Term", M.edits(rd.endowmentYear(insured.get("age"), plan.endowmentYear(insured.get("age")),
           plan.payYear(insured.get("age")), policy.get("effectiveDate"), policy.get("mode"))));
  }
  System.out.println("E--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  by.set("Discount", "0.00");
  //Approve_Date
  if (!M.itis(policy.get("policyDate"), '0')) {
  switch (status.charAt(0)) {
    case 'L': by.set("Approve_Date", c_eraDate(docDates.get("returnDate")));
              break;
    default :
      if (!M.itis(docDates.get("faxApp"), '0'))
        by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));
      else by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));
  }
  } else if (M.itis(docDates.get("issueDate"), '0') || M.itis(docDates.get("faxApp"), '0'))
    by.set("Approve_Date", "");
  else by.set("Approve_Date", c_eraDate(docDates.get("issueDate")));

  if (PlanType.isBankMRTA(policy.get("planCode"))) {
  	Mrecord m = null;
  	// The mortgage file is chosen from yymm, opened per call and closed after the lookup.
  	if (M.itis(policy.get("yymm"),'7')) m = Masic.opens("app77"+policy.get("yymm")+"@mortgage");
  	else
  	  m = Masic.opens("app25"+policy.get("yymm")+"@mortgage");
  	m.start(5);
	System.out.println("F--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
    	if (m.equal(policy.get("planCode")+"000"+policy.get("applicationNo")+insured.get("idNo"))) {
      		by.set("Ins_Term", m.get("period"));
		System.out.println("G--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
      	//policy end by mortgage period
      	st_date = DateInfo.nextYear(policy.get("effectiveDate"), M.ctoi(m.get("period")));
      	by.set("Policy_End_Date", c_eraDate(st_date));
      	// A cash flag of 'N' marks a loan. This overrides the Payment_Method taken from bill.
      	if (m.get("cash").charAt(0) == 'N') by.set("Payment_Method", "LOAN");
      	else
      	  by.set("Payment_Method", "CSH");
      	by.set("Loan_Account", m.get("prmiseNo"));
      	if (m.get("prmiseNo2").trim().length()>0)
          by.set("Loan_Account", by.get("Loan_Account").trim()+"/"+m.get("prmiseNo2").trim());
      	//ADT set loan acc
      	if(adtFile.equal(m.get("policyNo")+m.get("appNo")+m.get("idNo"))){
          by.set("Loan_Account", adtFile.get("loanAcc1"));
	  if(adtFile.get("loanAcc2").trim().length() > 0)
	     by.set("Loan_Account", by.get("Loan_Account").trim()+"/"+adtFile.get("loanAcc2").trim());
	}
        by.set("Collateral_TYPE", collateralType(m.get("loanType")));
    	}
	m.close();
	System.out.println("H--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
    	if (cert.equal(policy.get("planCode")+policy.get("policyNo")))
      		by.set("Ins_Term", cert.get("period"));
	System.out.println("I--TTTTTTTT-----Ins_Term:"+policy.get("policyNo")+"=="+by.get("Ins_Term"));
  }
  System.out.println("Status_Code====Policy===:"+policy.get("policyNo")+" "+by.get("Status_Code")+" "+by.get("Policy_Yr")+"===>"+by.get("Policy_Yr"));
  // R4 and R5 codes are cleared for policies in omst from policy year 2 onward.
  if(omst.equal(policy.get("policyNo")) && (by.get("Status_Code").trim().compareTo("R4") == 0 || by.get("Status_Code").trim().compareTo("R5") == 0 ) && (M.cmps(by.get("Policy_Yr"), "2") >= 0) ){
	  by.set("Status_Code", " ");
  }

  // One line is written per installment. A firstPay of zero or less writes nothing to either file.
  int inst = M.ctoi(policy.get("firstPay"));

  String[] names = by.layout().fieldName();
  System.out.println("TIME = "+policy.get("firstPay"));
  for (int tm=1; tm<=inst; tm++) {
    String sss = "";
    	System.out.println("tm  - "+tm);
      // With a payPeriod, every line carries the same Time_Mode_of_Pmt.
      if (payPeriod.trim().length()!=0) by.set("Time_Mode_of_Pmt", payPeriod.substring(2));
      else by.set("Time_Mode_of_Pmt", M.itoc(tm));
      System.out.println("before verification");
      if(M.cmps(by.get("Policy_Yr"), "1") == 0 && policy.get("mode").charAt(0) == '1'){
		installment = getInstallment(policy.get("tempPolicyNo"));
		if(installment != null){
			by.set("Mode_Of_Payment", installment[0]);
			by.set("Time_Mode_of_Pmt", installment[1]);
		}
      }
      if(this.yyyymmdd.compareTo("255904") == 0) verificationCommission(st_date);
      // Each line holds all layout fields in layout order, trimmed, joined with "|" and ended by
      // LF.
      for (int ff=0; ff<names.length; ff++) {
        if (ff != 0) sss += "|";
        sss += by.get(names[ff]).trim();
      }
      //append file
      System.out.println("write file:"+sss);
      fout.write(M.utos(sss));
      fout.write(0x0A);
      //extra record as policy year 2
      if(policy.get("policyNo").compareTo("70074707") == 0 && approveStatus.compareTo("R5") == 0){
      sss = "";
      by.set("Policy_Yr","2");
      for (int ff=0; ff<names.length; ff++) {
	  if (ff != 0) sss += "|";
          sss += by.get(names[ff]).trim();
      }
      System.out.println("write file:"+sss);
      fout.write(M.utos(sss));
      fout.write(0x0A);
      }
      // Only issued records go to the finance file, and only when that stream is open.
      if (status.charAt(0) == 'A' && finance != null) {
        finance.write(M.utos(sss));
        finance.write(0x0A);
		if (bankCode.compareTo(BankAssure.ISUZU) == 0) {
			String hsss = policy.get("policyNo")+"|"+policy.get("tempPolicyNo")+"|"+payPeriod+"|"+
				DateInfo.formatDate(1,bkm.get("issueDate"))+"|"+DateInfo.formatDate(1,bkm.get("queueDate"));
		}
      }

      //extra records for installments 3 to 5
      if(policy.get("policyNo").compareTo("70131840") == 0 && status.charAt(0) == 'A' && approveStatus.compareTo("R4") == 0){
      // The extra lines are added once, after the last installment, to both files.
      if(tm == inst){
	 sss = "";
         by.set("Time_Mode_of_Pmt","3");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);

	 sss = "";
         by.set("Time_Mode_of_Pmt","4");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);

	 sss = "";
         by.set("Time_Mode_of_Pmt","5");
	 for (int ff=0; ff<names.length; ff++) {
             if (ff != 0) sss += "|";
             sss += by.get(names[ff]).trim();
	 }
	 System.out.println("write file:"+sss);
	 fout.write(M.utos(sss));
	 fout.write(0x0A);
	 finance.write(M.utos(sss));
         finance.write(0x0A);
      }
      }
  }
  System.out.println("TOTAL APPROVE (include R?) ---- > "+apvPrm);
  }
}
