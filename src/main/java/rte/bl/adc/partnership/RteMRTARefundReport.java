/*
 * Builds a refund report of bank mortgage-reducing policies as a keyed in-memory table, one row
 * per refund, and returns it only when some row falls on the requested date. searchData opens
 * every lookup file, then makes two passes. The first pass walks certificates of the bank's plans
 * in three statuses. The second walks refund records completed since a cut-off. Both passes reset
 * the shared row fields, set the refund amount, call getDetail to fill policy, seller, date and
 * customer columns from the currently positioned records, and copy the fields into the table.
 */
package rte.bl.adc.partnership;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cimb.excel.TempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class RteMRTARefundReport{
  /**
   * Record handles shared by searchData and getDetail. getDetail reads whatever record each handle
   * was last positioned on. apFile and appYMFile are reopened by a computed file name for each
   * candidate row.
   */
  Mrecord  bmmFile,nbFile,adtFile,transFile,apFile,appYMFile,
           insFile,nbrFile,resFile,cerFile,remainFile,freeFile,disFile,remainPFile,
           nameFile,personFile;
  /**
   * Working copy of the row being built. The fields are reset before each candidate and copied
   * into the table column by column in the order numbered here.
   */
  String   tranDate;        //    1   |  Transaction Date
  String   policyNo;        //    2   |  Policy No
  String   loanNo;          //    3   |  Loan No
  String   cusId;           //    4   |  Customer ID
  String   firstName;       //    5   |  First Name
  String   lastName;        //    6   |  Last Name
  String   branchCode;      //    7   |  Branch Code
  String   sellerBranch;    //    8   |  Seller : Branch
  String   sellerCode;      //    9   |  Seller : Code
  String   approveDate;     //    10  |  Approve Date
  String   paymentDate;     //    11  |  Payment Date
  String   cancelDate;      //    12  |  Cancel Date
  String   totalPrem;       //    13  |  Premium
  String   sumAssure;       //    14  |  Sum Assured
  String   cheque;          //    15  |  Cheque
  String   timeIssue;       //    16  |  Time Issue
  String   refundType;      //    17  |  Refund Type
  String   paymentType;     //    18  |  Payment Type
  String   reasonCancel;    //    19  |  Reason Cancel
  String   completeDate;    //    20  |  Complete Date
  /**
   * Builds one report for a fixed search date and discards the result. Any exception is printed
   * and the process exits with status 1.
   */
  public static void main(String[] args){
      try{
          new RteMRTARefundReport("25610805");
      }catch(Exception e){
          System.out.println("Exception : "+e.getMessage());e.printStackTrace();System.exit(1);}
  }
  /**
   * Runs the search only for its logging and side effects; the returned table is dropped.
   */
  public RteMRTARefundReport(String date)throws Exception{searchData(date);}
  /** For callers that run searchData themselves and keep its result. */
  public RteMRTARefundReport(){}
  /**
   * Set per refund record in the second pass: 1 looks the application up through the temp policy
   * number in the reference, 2 through the application number and period in the reference.
   */
  int choiceEqual = 0;
  /**
   * Becomes true once any row matches the search date and is never reset to false. A second call
   * on the same instance keeps the earlier value.
   */
  boolean chkIsDay = false;
  /**
   * Passed to getDetail, where only the value 2 changes how the dates are chosen. The first pass
   * uses whatever value the field already holds, which is 0 on a fresh instance.
   */
  int choiceReason = 0;
  /**
   * Returns the filled table when at least one row's date equals searchDate, otherwise null. Rows
   * come from both passes, and the table is keyed on tranDate plus policyNo.
   */
  public TempList searchData(String searchDate)throws Exception{
    String[] tfields = {
        "tranDate",
        "policyNo",
        "loanNo",
        "cusId",
        "firstName",
        "lastName",
        "branchCode",
        "sellerBranch",
        "sellerCode",
        "approveDate",
        "paymentDate",
        "cancelDate",
        "totalPrem",
        "sumAssure",
        "cheque",
        "timeIssue",
        "refundType",
        "paymentType",
        "reasonCancel",
        "completeDate"	
	};
    // Column widths, paired by position with tfields (20 each). For example, loanNo gets 10
    // characters and firstName 50.
    int[]tlens = {8,8,10,13,50,50,5,6,8,8,8,8,11,11,11,20,10,10,50,8};
    TempList tmp = new TempList(tfields,tlens);
    tmp.addKey(new String[]{"tranDate","policyNo"});
	bmmFile		   = CFile.opens("bankmovement@adc");
	// Index 3 lets the first pass find the application by certificate number. The second pass
	// switches to index 0 before it uses nbFile.
	nbFile		   = CFile.opens("nbapplication@cbranch");nbFile.start(3);
	adtFile		   = CFile.opens("appdetail@mortgage");
	insFile		   = CFile.opens("nbinsured@cbranch");
	nbrFile		   = CFile.opens("nbrider@cbranch");
	resFile		   = CFile.opens("reservedpolicy@adc");
	// Index 4 is what equalGreat(plan + status) below searches on.
	cerFile   	   = CFile.opens("cert@mortgage");cerFile.start(4);
	remainFile	   = CFile.opens("refundmain@adc");remainFile.start(4);
    remainPFile    = CFile.opens("refundPremium@adc");remainFile.start(4);
	freeFile		= CFile.opens("adcfreelook@adc");
	disFile		= CFile.opens("distributor@cunderwrite");
	nameFile = CFile.opens("name@mstperson");
	personFile = CFile.opens("person@mstperson");
	String[] planCL = BankAssure.planCode_CL("805",BankAssure.BAY);
	String[] statCer = {"S","V","C"};
	// first pass: certificates per plan with status surrendered, voided or cancelled
	for(int i = 0; i < planCL.length; i++){
            System.out.println("PlanCL = "+planCL[i]);
		for(int j = 0 ; j < statCer.length ; j ++){
                    System.out.println("statCer = "+statCer[j]);
			// Starts at the first certificate at or after plan+status and stops once plan or
			// status no longer matches. Each certificate yields at most one row.
			for(boolean ok = cerFile.equalGreat(planCL[i]+statCer[j]); 
					ok && M.cmps(cerFile.get("policyNo"),planCL[i])==0 
					   && cerFile.get("statCer").compareTo(statCer[j])==0; 
							ok = cerFile.next()){
                                // Every column is reset because the fields carry over from the
                                // previous certificate, and getDetail fills only what its lookups
                                // find.
                                tranDate     = "00000000";
                                policyNo     = "00000000";
                                loanNo       = "";
                                cusId        = "";
                                firstName    = "";
                                lastName     = "";
                                branchCode   = "";
                                sellerBranch = "";
                                sellerCode   = "";
                                approveDate  = "00000000";
                                paymentDate  = "00000000";
                                cancelDate   = "00000000";
                                totalPrem    = "0.00";
                                sumAssure    = "0.00";
                                cheque       = "0.00";
                                timeIssue    = "";
                                refundType   = "";
                                paymentType  = "";
                                reasonCancel = "";
                                completeDate = "00000000";
                                // The certificate must have a deadDate on or after the cut-off, an
                                // application found by its certNo, and a bank mortgage-reducing
                                // plan. Otherwise no row is added.
                                if( cerFile.get("deadDate").compareTo("25600401")>=0 && nbFile.equal(cerFile.get("certNo"))
                                        && PlanType.isBankMRTA(nbFile.get("planCode")) ){
                                  // The application file is split by the nb record's yymm value,
                                  // so it is opened again for each certificate.
                                  apFile = CFile.opens("appln"+nbFile.get("yymm")+"@cunderwrite");
                                  System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
                                  // only applications with a paid premium
                                  if(apFile.equal(nbFile.get("applicationNo")) && !M.itis(apFile.get("totalPaid"),'0')){
                                // Surrendered and voided certificates refund amount1. A freelook
                                // cancellation ("C") refunds the premium less four fees. With a
                                // premium of 1000.00 and fees 50, 20, 10 and 0, the cheque is
                                // 920.00. With no freelook record, the cheque stays 0.00.
                                if( cerFile.get("statCer").compareTo("S")==0 ||  cerFile.get("statCer").compareTo("V")==0){
                                    if(cerFile.get("statCer").compareTo("S")==0){
                                       reasonCancel = M.stou("เวนคืน");
                                    }else if(cerFile.get("statCer").compareTo("V")==0){
                                       reasonCancel = M.stou("บอกล้าง");
                                    }
                                    cheque = cerFile.get("amount1");
                                 }else if( cerFile.get("statCer").compareTo("C")==0){
                                    reasonCancel = "Freelook";
                                    if(freeFile.equal(cerFile.get("certNo"))){
                                          cheque = nbFile.get("totalPremium");
                                          cheque = M.subnum(cheque,freeFile.get("medicalFee"));
                                          cheque = M.subnum(cheque,freeFile.get("manageFee"));
                                          cheque = M.subnum(cheque,freeFile.get("creditFee"));
                                          cheque = M.subnum(cheque,freeFile.get("otherFee"));
                                    }
                                }
                      
                                // cheque must be set before this call, because getDetail compares
                                // it with the total premium to choose full or partial refund.
                                getDetail(choiceReason);
                                   // Runs after getDetail, so the name and customer ID from the
                                   // name/person files replace those getDetail took from the
                                   // insured file. getDetail has already used its own cusId to
                                   // find the loan number.
                                   if(nameFile.equal(cerFile.get("nameID"))){//get firstname lastname
                                        firstName = Prename.getAbb(nameFile.get("preName"))+nameFile.get("firstName");
                                        lastName = nameFile.get("lastName");
                                        if(personFile.equal(nameFile.get("personID"))){//get customer id
                                            cusId = personFile.get("referenceID");
                                        }
                                   }
                                   // The payment-type file name comes from yymm, with a fixed file
                                   // for the value 7777. If no record matches, paymentType stays
                                   // empty.
                                   if(nbFile.get("yymm").compareTo("7777")==0){
                                        appYMFile = CFile.opens("app777777@mortgage");
                                   }else{
                                        appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
                                }
                                System.out.println("appYYYYMM@mortgage="+nbFile.get("planCode")+"000"+nbFile.get("applicationNo"));
                                if(appYMFile.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo"))){
                                    if(appYMFile.get("cash").compareTo("Y")==0){
                                        paymentType = M.stou("เงินสด");
                                    }else if(appYMFile.get("cash").compareTo("N")==0){
                                        paymentType = M.stou("สินเชื่อ");
                                    }else{
                                        paymentType =M.stou("ไม่พบ");
                                    }
                                }
                               System.out.println(tranDate+"|"+policyNo+"+"+nbFile.get("tempPolicyNo")+"|"+loanNo+"|"+cusId+"|"+
                                    firstName+"|"+lastName+"|"+branchCode+"|"+sellerBranch+"|"+sellerCode+"|"+
                                    approveDate+"|"+paymentDate+"|"+cancelDate+"|"+totalPrem+"|"+sumAssure+"|"+
                                    refundType+"|"+paymentType+"|"+reasonCancel+"|"+completeDate);
                                // The search date is converted with DateInfo.toAD before
                                // comparison, because getDetail stores tranDate in that form.
                                if(DateInfo.toAD(searchDate).compareTo(tranDate)==0) chkIsDay = true;
                                tmp.set("tranDate",tranDate);
                                tmp.set("policyNo",policyNo);
                                tmp.set("loanNo",loanNo);
                                tmp.set("cusId",cusId);
                                tmp.set("firstName",firstName);
                                tmp.set("lastName",lastName);
                                tmp.set("branchCode",branchCode);
                                tmp.set("sellerBranch",sellerBranch);
                                tmp.set("sellerCode",sellerCode);
                                tmp.set("approveDate",approveDate);
                                tmp.set("paymentDate",paymentDate);
                                tmp.set("cancelDate",cancelDate);
                                tmp.set("totalPrem",totalPrem);
                                tmp.set("sumAssure",sumAssure);
                                tmp.set("cheque",cheque);
                                tmp.set("timeIssue",timeIssue);
                                tmp.set("refundType",refundType);
                                tmp.set("paymentType",paymentType);
                                tmp.set("reasonCancel",reasonCancel);
                                tmp.set("completeDate",completeDate);
                                // Adds the row to the table, keyed by tranDate plus policyNo.
                                tmp.insert();
                                  }
                                }
                        }
            }
        }
        System.out.println("temp.size() :"+tmp.recordSize());
        // The second pass looks nbFile up by temp policy number, not by certNo, and certificates
        // up by plan and number (key 0), not by status, so the indexes must change here.
        nbFile.start(0);               
        cerFile.start(0);
        // second pass: refund records of the bank completed since the cut-off date
        for(boolean ok = remainFile.equalGreat(BankAssure.BAY+"25600401") ;ok &&  (M.cmps(remainFile.get("bankCode"),BankAssure.BAY)==0) && remainFile.get("completeDate").compareTo("25600401")>=0;ok = remainFile.next()){
                System.out.println("STEP_1|"+remainFile.get("completeDate"));
                tranDate     = "00000000";
                policyNo     = "00000000";
                loanNo       = "";
                cusId        = "";
                firstName    = "";
                lastName     = "";
                branchCode   = "";
                sellerBranch = "";
                sellerCode   = "";
                approveDate  = "00000000";
                paymentDate  = "00000000";
                cancelDate   = "00000000";
                totalPrem    = "0.00";
                sumAssure    = "0.00";
                cheque       = "0.00";
                timeIssue    = "";
                refundType   = "";
                paymentType  = "";
                reasonCancel = "";
                // The default reason passed to getDetail. Only refund type "O" switches it to 2.
                choiceReason = 1;
                completeDate = "00000000";
                // Type "O" and type "R" each get a fixed reason label. An "R" refund that also has
                // a matching refundID in the refund premium file gets a different label.
                // equalGreat alone may land on a later ID, so the exact comparison is needed. Any
                // other type is skipped.
                if(remainFile.get("refundType").compareTo("O")==0){
                    System.out.println("Status(O) : "+remainFile.get("refundReference")+"| ID:"+remainFile.get("refundID"));
                    reasonCancel = M.stou("อนุมัติเบี้ยเกิน");
                    choiceReason = 2;
                }else if(remainFile.get("refundType").compareTo("R")==0){
                    System.out.println("Status(R) : "+remainFile.get("refundReference"));
                    reasonCancel = M.stou("ปฏิเสธ/ลูกค้าขอยกเลิก");
                    if(remainPFile.equalGreat(remainFile.get("refundID"))){
                        if(remainPFile.get("refundID").compareTo(remainFile.get("refundID"))==0){
                            System.out.println("RefundID : "+remainFile.get("refundID")+"|"+remainPFile.get("refundID"));
                            reasonCancel = M.stou("เปลี่ยนแบบ");
                        }
                    }

                }else{
                    System.out.println("Not RefundMain !!");
                    continue;
                }
             // references starting with M or O carry the temp policy number
             if(remainFile.get("refundReference").startsWith("M")||remainFile.get("refundReference").startsWith("O")){
                System.out.println("Choice 1 !!");
                 choiceEqual = 1;
             }else{
                System.out.println("Choice 2 !!");
                 choiceEqual = 2;
             }
             if(choiceEqual==1){
                System.out.println("STEP_2(1)|"+remainFile.get("refundReference").substring(1,9));
                // Characters 1 to 8 of the reference are the temp policy number. For example,
                // "M12345678" looks up "12345678".
                if(nbFile.equal(remainFile.get("refundReference").substring(1,9))){
                    if(!PlanType.isBankMRTA(nbFile.get("planCode"))){
                        System.out.println("Not CL "+nbFile.get("planCode"));
                        continue;
                    }
                    // Besides filtering, this lookup positions cerFile so getDetail can fall back
                    // to its deadDate.
                    if(!cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
                        System.out.println("CertFile : "+nbFile.get("planCode")+nbFile.get("policyNo"));
                        continue;
                    }
                    System.out.println("STEP_3_________________|");
                    // Rows whose application is missing or whose totalPaid M.itis reports as '0'
                    // are skipped, the same paid-premium rule as the first pass.
                    apFile = CFile.opens("appln"+nbFile.get("yymm")+"@cunderwrite");
                    System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
                    if(apFile.equal(nbFile.get("applicationNo"))){

                        if( M.itis(apFile.get("totalPaid"),'0') ){
                             continue;
                        }
                    }else{
                         continue;
                    }
                }else{
                    System.out.println("equal NB : "+remainFile.get("refundReference").substring(1,9));
                    continue;
                }
            }else{
                // Other references are split into a 9-character application number and a
                // 4-character period. For example, "ABCDEFGHIWXYZ" opens "applnWXYZ@cunderwrite"
                // and looks up "ABCDEFGHI". A reference shorter than 13 characters makes substring
                // throw.
                apFile = CFile.opens("appln"+remainFile.get("refundReference").substring(9,13)+"@cunderwrite");
                System.out.println("APP File : appln"+remainFile.get("refundReference").substring(9,13)+"@cunderwrite");
            
                if(apFile.equal(remainFile.get("refundReference").substring(0,9)) ){ 
                     if( M.itis(apFile.get("totalPaid"),'0') ){
                        continue;
                     }
                    System.out.println("STEP_2(2)|"+apFile.get("tempPolicyNo").trim());
                    // The application's temp policy number is trimmed before the nbFile lookup.
                    // The checks after it match the first route: a mortgage-reducing plan and an
                    // existing certificate.
                    if(nbFile.equal(apFile.get("tempPolicyNo").trim())){
                        if( !PlanType.isBankMRTA(nbFile.get("planCode")) ){
                            System.out.println("Not CL "+nbFile.get("planCode"));
                            continue;
                        } 
                        if(!cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
                            System.out.println("CertFile : "+nbFile.get("planCode")+nbFile.get("policyNo"));
                            continue;
                        }
                    }else{
                        System.out.println("equal NB : "+apFile.get("tempPolicyNo").trim());
                        continue;
                    }
                }else{
                    continue;
                }
            }
            // The refund amount must be in cheque before getDetail runs, for the full/partial
            // comparison.
            cheque = remainFile.get("refundAmount");
            getDetail(choiceReason);
            // Only rows whose tranDate (year and month prefix) reaches a fixed threshold are kept.
            // A tranDate left at its zero placeholder never does.
            if(tranDate.substring(0,6).compareTo("201704")>=0){
                completeDate = DateInfo.toAD(remainFile.get("completeDate"));
                 if(nbFile.get("yymm").compareTo("7777")==0){
                     appYMFile = CFile.opens("app777777@mortgage");
                 }else{
                     appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
                 }
                 System.out.println("appYYYYMM@mortgage="+nbFile.get("planCode")+"000"+nbFile.get("applicationNo"));
                 if(appYMFile.equal(nbFile.get("planCode")+"000"+nbFile.get("applicationNo"))){
                     if(appYMFile.get("cash").compareTo("Y")==0){
                         paymentType = M.stou("เงินสด");
                     }else if(appYMFile.get("cash").compareTo("N")==0){
                         paymentType = M.stou("สินเชื่อ");
                     }else{
                         paymentType =M.stou("ไม่พบ");
                     }
                 }
                 System.out.println("Remain:"+tranDate+"|"+policyNo+"+"+nbFile.get("tempPolicyNo")+"|"+loanNo+"|"+cusId+"|"+
                     firstName+"|"+lastName+"|"+branchCode+"|"+sellerBranch+"|"+sellerCode+"|"+
                     approveDate+"|"+paymentDate+"|"+cancelDate+"|"+totalPrem+"|"+sumAssure+"|"+
                     refundType+"|"+paymentType+"|"+reasonCancel+"|"+completeDate);
                 System.out.println("__________________________________________________");
                 // Here searchDate is compared with completeDate as stored, without the
                 // DateInfo.toAD conversion used in the first pass.
                 if(searchDate.compareTo(remainFile.get("completeDate"))==0){
                     System.out.println("MACK SEND !! SearchDate ="+searchDate+"|CompleteDate"+remainFile.get("completeDate"));
                     chkIsDay = true;
                 }
                 tmp.set("tranDate",tranDate);
                 tmp.set("policyNo",policyNo);
                 tmp.set("loanNo",loanNo);
                 tmp.set("cusId",cusId);
                 tmp.set("firstName",firstName);
                 tmp.set("lastName",lastName);
                 tmp.set("branchCode",branchCode);
                 tmp.set("sellerBranch",sellerBranch);
                 tmp.set("sellerCode",sellerCode);
                 tmp.set("approveDate",approveDate);
                 tmp.set("paymentDate",paymentDate);
                 tmp.set("cancelDate",cancelDate);
                 tmp.set("totalPrem",totalPrem);
                 tmp.set("sumAssure",sumAssure);
                 tmp.set("cheque",cheque);
                 tmp.set("timeIssue",timeIssue);
                 tmp.set("refundType",refundType);
                 tmp.set("paymentType",paymentType);
                 tmp.set("reasonCancel",reasonCancel);
                 tmp.set("completeDate",completeDate);
                 tmp.insert();
             }
          }
          System.out.println("temp.size() :"+tmp.recordSize());
          // A run with rows but none on the search date still returns null.
          if(chkIsDay){
             return tmp;
          }
      return null;
  }
  /**
   * Fills the remaining columns from the records the caller has positioned: nbFile, and cerFile
   * for deadDate. It needs cheque set beforehand. Lookups that fail leave the defaults set by the
   * caller.
   */
  void getDetail(int reason){
            // Both values are parsed as doubles. A non-numeric value throws NumberFormatException
            // out of searchData. Premium 1500.00 with cheque 1200.00 gives the partial-refund
            // label. Equal values give the full-refund label.
            double compTotal = Double.parseDouble(nbFile.get("totalPremium")); 
            double compCheque = Double.parseDouble(cheque);
            if(compTotal!=compCheque ){
                System.out.println("CHECK refund|"+nbFile.get("totalPremium")+"|"+ cheque );
                refundType = M.stou("คืนบางส่วน");
            }else{
                refundType = M.stou("คืนเต็ม");
            }
            // The bank movement record, keyed by bank code plus temp policy number, supplies
            // seller channel, approval, payment and cancel dates. Without it, tranDate stays at
            // its zero placeholder.
            if(bmmFile.equal(BankAssure.BAY+nbFile.get("tempPolicyNo"))){
                // A blank smeCode gets the branch label, a code starting with "DSA" gets "DSA",
                // and anything else gets "SME".
                if( bmmFile.get("smeCode").trim().length() == 0 ) sellerBranch = M.stou("สาขา");
                else if( bmmFile.get("smeCode").startsWith("DSA") ) sellerBranch = M.stou("DSA");
                else sellerBranch = M.stou("SME");
                   if(!M.itis(bmmFile.get("issueDate"),'0')) {
                      approveDate = DateInfo.toAD(bmmFile.get("issueDate"));
                      timeIssue = M.stou("หลังอนุมัติ");
                  }else {
                      timeIssue = M.stou("ก่อนอนุมัติ");
                   }
                   if(!M.itis(bmmFile.get("paymentDate"),'0')) paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));

                 // For reason 2, tranDate is the issue date (when set) and cancelDate stays zero.
                 // Otherwise both take the movement cancel date, or the certificate deadDate when
                 // that is zero.
                 if(reason==2){
                  if(!M.itis(bmmFile.get("issueDate"),'0')) tranDate = DateInfo.toAD(bmmFile.get("issueDate"));
                  cancelDate = "00000000";
                  System.out.println("Reason 2 "+remainFile.get("startDate")+"|"+remainFile.get("refundID"));
                 }else if(!M.itis(bmmFile.get("cancelDate"),'0')){
                  cancelDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                  tranDate = cancelDate;
                  System.out.println("Reason Else 1 >>>>>>>");
                 }else{
                  cancelDate = DateInfo.toAD(cerFile.get("deadDate"));
                  tranDate = cancelDate;
                  System.out.println("Reason Else 2 >>>>>>>");
                 }
            }
            // Branch code and seller code come from the distributor of the application's salesID.
            // The seller code drops the first two characters of employeeID and passes the rest to
            // M.setlen with 8.
            if(disFile.equal(nbFile.get("salesID"))){
                branchCode   = BankAssure.getBranchCode(BankAssure.BAY,disFile.get("parentStrID"));
                sellerCode   = M.setlen(disFile.get("employeeID").substring(2),8);
            }
            // Multiplying by "1" with 2 gives the premium in the same two-place form as the row
            // defaults.
            totalPrem    = M.multiply(nbFile.get("totalPremium"),"1",2);
            policyNo = nbFile.get("policyNo");
            // When nbFile holds the placeholder policy number, the reserved policy file supplies
            // the number, looked up by temp policy number.
            if((policyNo.compareTo("00000000")==0)&&(resFile.equal(nbFile.get("tempPolicyNo")))){
                policyNo = resFile.get("policyNo");
            }
            // The rider key suffix depends on whether the plan is ML23. The result of equal is not
            // checked, and sumAssure is read from the record nbrFile holds afterwards.
            if(nbFile.get("planCode").compareTo("ML23") == 0){
               nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("อออ "));
            }else{
               nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  "));
           }
            sumAssure    = M.multiply(nbrFile.get("sum"),"1",2);
            
            // cusId from the insured record becomes part of the application-detail key below, so
            // this lookup must come first.
            if(insFile.equal(nbFile.get("tempPolicyNo"))){  
                  firstName     = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");                                                
                  lastName      = insFile.get("lastName");
                  cusId         = insFile.get("idNo");
            }
            System.out.println("appdetail=777777"+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+cusId);
            System.out.println("appdetail=25"+nbFile.get("yymm")+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+cusId);

            // The fixed-prefix key is tried first, then the period-based key. If neither matches,
            // loanNo keeps the value set by the caller.
            if(adtFile.equal("777777"+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+cusId)){
                 loanNo         =  adtFile.get("loanAcc1").trim();                                           //loan account
            }else if(adtFile.equal("25"+nbFile.get("yymm")+nbFile.get("planCode")+"000"+nbFile.get("applicationNo")+cusId)){
                 loanNo         = adtFile.get("loanAcc1").trim();
            }
    }
}
