/*
 * Builds pipe-delimited audit extract files from new-case, movement, master-policy and payment
 * tables in a single pass that runs entirely inside the constructor. The constructor opens every
 * table and calls createFile to write the header lines. It then walks the movement records for one
 * bank code. For each matched application it calls writePayment to append a payment line and
 * collect the submitted premium, picks a status and reason code, and calls writeToOutputFile,
 * whose setBayField fills and appends the main row; writeJobProcess then appends a process row.
 * Table handles and the row buffers by and jb are shared fields, so each method relies on record
 * positions left by the calls before it.
 */
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.adc.audit.Rauditol;
import rte.bl.underwrite.preunderwrite.InformBook;
import rte.bl.underwrite.urte.GetSaleStruct;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.Book;
import utility.underwrite.ProcessID;
import utility.underwrite.UNW;
import utility.underwrite.UnderwrtMsg;

/**
 * Keeps open tables, output streams and row buffers as fields so the constructor's loop and the
 * writer methods share one state; main only constructs an instance.
 */
class ZCreateFileForAudit {

   String today;
   /**
    * Never assigned in this class, so it still holds its default 0 when the constructor tests it,
    * and the file type chosen there is "m".
    */
   int len;
   /**
    * errorEmp and errorBranch fill Seller_ID and Br_ID on rows where the sales lookup gives no
    * result.
    */
   String errorEmp= "";
   String errorBranch= "";

   /**
    * Row buffer for the main audit file: setBayField clears it with set(' ') per row, and its
    * layout's field names give both the header and the column order of every row.
    */
   Rauditol by = new Rauditol();
   /**
    * Row buffer for the process file, cleared and filled per application by writeJobProcess and
    * laid out in the same way as by.
    */
   rte.bl.adc.audit.Rjobprocess jb = new rte.bl.adc.audit.Rjobprocess();
   /**
    * Table handles opened once in the constructor and never closed, except the monthly ones;
    * methods read whatever record a handle currently points at, so a lookup in one method moves
    * the record another method may read next.
    */
   Mrecord nbr,hp,adr,ph,py,rffile,extra,bill,ps,ins,rp,bkfile,appln,rider,chq,rgn,rgb,fins,bb,dis,bkm,disem,
           omst,gen,pay,dsub,del,job,comm,dspm,dspm54;
   /**
    * fout receives the main rows, fjob the process rows and fpay the payment lines; all three are
    * opened in createFile.
    */
   FileOutputStream fout,fjob,fpay;
   /**
    * Opened only for monthly "data" runs, and then receives just the header line.
    */
   FileOutputStream finance = null;
   UnderwrtMsg ctxt;
   /**
    * Fixed in the constructor; setBayField tests its prefix for one special status-date case.
    */
   String yyyymmdd;
   /**
    * System date taken once in the constructor; it is part of every output file name, so all files
    * of one run share it and a second run on the same day appends to the same files.
    */
   String edate;
   /**
    * Used as the start key of the movement scan and as the prefix of keys into the distributor
    * employee, bank branch, bill payment and pay-in tables.
    */
   String bankCode;
   /**
    * Total returned by writePayment for the current movement; setBayField copies it into the
    * SubmitPrem column.
    */
   String submitPremium;
   
   /**
    * Runs the whole extract; any exception from opening tables, creating files or writing the rows
    * propagates to main, which prints its message and stops.
    */
   ZCreateFileForAudit() throws Exception {
      System.out.println("11111111111111111");
      ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");

	  // Branch new-case tables; later lookups key them by temporary policy number, alone or with
	  // suffixes such as I1, I2, 1P or P1.
	  hp = Masic.opens("nbapplication@cbranch");
      adr = Masic.opens("nbaddress@cbranch");
      ph = Masic.opens("nbtelephone@cbranch");
      py = Masic.opens("nbpayer@cbranch");
      ps = Masic.opens("nbperson@cbranch");
      ins = Masic.opens("nbinsured@cbranch");
      nbr = Masic.opens("nbrider@cbranch");
      chq = Masic.opens("cheque@cbranch");
      chq.start(1);

      System.out.println("22222222222222222");

      bb = Masic.opens("bankbranch@adc");
	  dis =Masic.opens("distributor@cunderwrite");
      disem = Masic.opens("distributorEmployee@cunderwrite");
      // dsub and dspm are two separate handles on the same dsubmit table: writePayment scans
      // through dspm while setBayField looks records up through dsub.
      dsub = Masic.opens("dsubmit@cbranch");
      dsub.start(1);
      dspm =Masic.opens("dsubmit@cbranch");
      dspm54 = Masic.opens("dsubmit54@cbranch");
      bkm =Masic.opens("bankmovement@adc");
      rp =Masic.opens("reservedpolicy@adc");

      System.out.println("33333333333333333");
      rffile = Masic.opens("refuse@cunderwrite");
      rffile.start(1);
      omst = Masic.opens("ordmast@mstpolicy");
      bill = Masic.opens("billpayment@adc");
      // Index 3 is the one in force when setBayField looks up Payment_Method by temporary policy
      // number; setBayField switches bill to index 0 for its payment lookup and sets 3 back
      // afterwards.
      bill.start(3);
      pay = Masic.opens("payin@adc");
      rider = Masic.opens("rider@mstpolicy");
      gen = Masic.opens("generalsuspense@adc");
      // Index 4 is the one in force when setBayField looks up the general suspense record by
      // submit number.
      gen.start(4);
      // Starting month suffix for the monthly tables; the loop reopens them as soon as a new-case
      // record carries a different yymm.
      String yymm = "7777";
      System.out.println("44444444444444444");
      // appln, extra, job and comm are monthly tables whose names end in yymm; they are always
      // reopened together so lookups for one application hit the tables of its own month.
      appln = Masic.opens("appln"+yymm+"@cunderwrite");
      extra = Masic.opens("extra"+yymm+"@cunderwrite");
      job = Masic.opens("job"+yymm+"@cunderwrite");
      comm = Masic.opens("comment"+yymm+"@cunderwrite");
      rgn = Masic.opens("region_forwardapp@cunderwrite");
      rgb = Masic.opens("region_forwardbook@cunderwrite");
      del = Masic.opens("delivery@adc");
      // Read by writePayment when the application has no usable temporary policy number.
      fins = CFile.opens("cunderwrite","insextpm");
      // len is 0 here, so fileType is "m"; createFile then opens the finance file and, because "m"
      // is not "d", also the process and payment files.
      String fileType = (len==8)?"d":"m" ;

        edate = DateInfo.sysDate();

	bankCode = "025";

        yyyymmdd= "77777777";
        System.out.println("before CreateFile");
    	// Must run before the loop because it opens fout, fjob and fpay, which every row write
    	// uses, and writes their header lines first.
    	createFile(fileType,"data");
        System.out.println("after CreateFile");
        // Index 0 of hp is the one used to find the new-case record by the movement's temporary
        // policy number.
        hp.start(0);
        bkm.start(1);
        // Starts at the first movement whose key is at or above bankCode and stops when bankCode
        // changes, so only this bank's movements are visited; an empty table or no match ends the
        // loop at once.
        for(boolean equalGreat=bkm.equalGreat(bankCode);equalGreat&&bkm.get("bankCode").compareTo(bankCode)==0;equalGreat=bkm.next()) {
           // Movements with no new-case record are skipped; on a match hp stays on that record,
           // which every writer method below reads.
           if(!hp.equal(bkm.get("tempPolicyNo"))) {
              continue;
           }
           // When this record's month differs from the open monthly tables, all four are closed
           // and reopened for the new month, e.g. from suffix 7777 to the record's yymm; records
           // from the same month reuse the open tables.
           if(yymm.compareTo(hp.get("yymm"))!=0) {
              yymm = hp.get("yymm");
              appln.close();
              appln = Masic.opens("appln"+yymm+"@cunderwrite");
              extra.close();
              extra = Masic.opens("extra"+yymm+"@cunderwrite");
              job.close();
              job = Masic.opens("job"+yymm+"@cunderwrite");
              comm.close();
              comm = Masic.opens("comment"+yymm+"@cunderwrite");
           }
           // Skips bank MRTA plans and applications not found in the monthly appln table; on a
           // match appln stays on that record, whose status setBayField and writePayment read.
           if(PlanType.isBankMRTA(hp.get("planCode")) || !appln.equal(hp.get("applicationNo"))) {
              continue;
           }
           System.out.println("++++++++++++++++++++++"+bkm.get("tempPolicyNo"));
           // Only the five temporary policy numbers listed in getOriginalPremium get a replacement
           // totalPremium; any other number yields null and the stored value is kept, and Net_Prem
           // and the commission later derive from it.
           String totalPremium = getOriginalPremium(bkm.get("tempPolicyNo")) ;
           if (totalPremium != null)
                   hp.set("totalPremium", totalPremium);
           // Runs before the date filter below, so a payment line is appended to fpay even for
           // movements the filter then drops.
           submitPremium = writePayment();
           // Keeps a movement only when submitApp is all zeros or falls inside the fixed range in
           // this condition; every other movement is skipped with no main or process row.
           if(M.itis(bkm.get("submitApp"),'0')||(bkm.get("submitApp").compareTo("25550101")>=0&&bkm.get("submitApp").compareTo("25551231")<=0)) {
           }
           else {
              continue;
           }
           // Status rules: no cancel date gives "A" with no reason; a cancelled movement with a
           // zero issue date or zero payment date gives "R"; otherwise "A" with reason R5 when the
           // master policy status starts with X and R4 in every other case, including a policy
           // missing from ordmast.
           if(M.itis(bkm.get("cancelDate"),'0')) {
			  writeToOutputFile(hp,"A",bkm,"");
           }
           else {    
              if(M.itis(bkm.get("issueDate"),'0')) {
	         System.out.println("ISSUE IS 0 ");
		 writeToOutputFile(hp,"R",bkm,"");
              }
              else {
                 if(M.itis(bkm.get("paymentDate"),'0')) {
                    writeToOutputFile(hp,"R",bkm,"");
                 }
                 else {
                    if(omst.equal(hp.get("policyNo"))) {
                       System.out.println("ORD = "+omst.get("policyStatus1"));
                       if(omst.get("policyStatus1").charAt(0)=='X') {
                          writeToOutputFile(hp,"A",bkm,"R5");
                       }
                       else {
                          writeToOutputFile(hp,"A",bkm,"R4");
                       }
                    }
                    else {
                       writeToOutputFile(hp,"A",bkm,"R4");
                    }
                 }
              }
           }
           // Reads hp and the Branch, Seller and RM names held in by, so it must follow
           // writeToOutputFile for the same movement.
           writeJobProcess();
        }
   } // ZCreateFileForAudit

   /**
    * Compares the number exactly against five fixed pairs and returns the paired premium string,
    * e.g. the third listed number gives "20000"; any other number returns null.
    */
   private String getOriginalPremium(String tempPolicyNoIn) {
      String [][] listData = {{"VK012153","38240"},
                              {"VK010590","39945"},
                              {"VK013327","20000"},
                              {"VK013521","10000"},
                              {"VK012409","65016"}};
      for (int cal = 0 ; cal < listData.length ; cal++) {
         if (tempPolicyNoIn.compareTo(listData[cal][0])==0) {
            return listData[cal][1];
         }
      }
      return null;
   } // getOriginalPremium         

   /**
    * Opens the output files for the run in append mode and writes one header line to each, so a
    * second call within the same run adds another header.
    */
   void createFile(String typeFlag, String typePayment) throws Exception {
 
      // Only a monthly "data" run opens the finance file.
      if(typePayment.compareTo("data")==0&&typeFlag.charAt(0)=='m' ) {
         finance = new FileOutputStream("/logfile/bay/OL_Audit_"+edate+"_A.txt",true);
      }
   
      // A daily "data" run opens only the main file; every other combination also opens the
      // process and payment files.
      if(typePayment.compareTo("data")==0&&typeFlag.charAt(0)=='d') { 
          fout = new FileOutputStream("/logfile/bay/OL_Audit_"+edate+".txt",true);
      }
      else {
          fout = new FileOutputStream("/logfile/bay/OL_Audit_"+edate+".txt",true);
          fjob = new FileOutputStream("/logfile/bay/OL_Audit_Process"+edate+".txt",true);
          fpay = new FileOutputStream("/logfile/bay/OL_Audit_Payment"+edate+".txt",true);
      }
      // Header columns are the row layout's field names, each trimmed and joined by '|', e.g.
      // names " A " and "B" give "A|B".
      String[] shead = by.layout().fieldName();
      String ssh = "";

      for (int len2 = 0 ; len2 < shead.length ; len2++) {
         if (len2!=0)
           ssh = ssh +"|";
         ssh = ssh + shead[len2].trim() ;
      }
      fout.write(M.utos(ssh));
      fout.write('\n');
      // The finance file gets a copy of the same header and no data rows from this class.
      if(typePayment.compareTo("data")==0&&typeFlag.charAt(0)=='m' && finance != null) {
          finance.write(M.utos(ssh));
          finance.write('\n');
      }  

      // Process header is built the same way from jb's layout; the extra columns writeJobProcess
      // appends to each row have no header names.
      String[] sshead = jb.layout().fieldName();
      String ssh2 = "";

      for (int len3 = 0 ; len3 < sshead.length ; len3++) {
         if (len3!=0)
           ssh2 = ssh2 +"|";
         ssh2 = ssh2 + sshead[len3].trim() ;
      }
      fjob.write(M.utos(ssh2));
      fjob.write('\n');
      // The payment file header is a fixed title line rather than field names from a layout.
      String sstitle1= M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c5\u00d3\u00b4\u00d1\u00ba\u00b7\u00d5\u00e8|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00aa\u00d3\u00c3\u00d0|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00aa\u00d1\u00e8\u00c7\u00a4\u00c3\u00d2\u00c7/\u00b6\u00d2\u00c7\u00c3|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00b9\u00d3\u00ca\u00e8\u00a7|\u00a8\u00d3\u00b9\u00c7\u00b9\u00e0\u00a7\u00d4\u00b9");
      fpay.write(M.utos(sstitle1));
      fpay.write('\n');
   }


  /**
   * Collects the address, telephone, payer and insured data for one new-case record and hands them
   * to setBayField, which builds and writes the row; when no insured record exists nothing is
   * written.
   */
  void writeToOutputFile(Record policy,String action,Record bk,String reason)
       throws Exception
  {
     Record e_add = null;
     Record p_add = null;
     // Addresses are looked up by temporary policy number plus I1 and I2; each match is copied so
     // the second lookup does not replace the first one.
     if(adr.equal(policy.get("tempPolicyNo")+"I1")) {
        e_add = adr.copy();
     }
     if(adr.equal(policy.get("tempPolicyNo")+"I2")) {
        p_add = adr.copy();
     }
     Vector tel = new Vector();
     for(boolean great=ph.great(policy.get("tempPolicyNo"));great
              &&policy.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo"))==0;great=ph.next()) {
        if(ph.get("addressType").compareTo("I")==0&&ph.get("sequence").compareTo("1")==0) {
           tel.add(ph.copy());
        }
     }
     
     Record pi=null;
     // A payer person is kept only when both the 1P payer record and the P1 person record exist.
     if(py.equal(policy.get("tempPolicyNo")+"1P")&&ps.equal(policy.get("tempPolicyNo")+"P1")) {
        pi = ps.copy();
     }
     System.out.println("inse - "+ins.equal(policy.get("tempPolicyNo"))+" "+ins.lastError());
     // Without an insured record no row is written; on a match ins stays on it and setBayField
     // reads the insured's name, ID, birth date, age and sex from it.
     if(!ins.equal(policy.get("tempPolicyNo"))) {
        return;
     }
     System.out.println("Set Field");
     setBayField(policy,e_add,p_add,tel,pi,ins,action,bk,reason);
  }

  /**
   * Reorders a yyyymmdd string into dd/mm/yyyy, e.g. "12345678" gives "78/56/1234"; a
   * six-character value has no day and gets "00", e.g. "123456" gives "00/56/1234"; a value
   * shorter than six characters throws StringIndexOutOfBoundsException.
   */
  String c_eraDate(String date) {
     String day = (date.length()>6?date.substring(6):"00");
     String month = date.substring(4,6);
     String year = date.substring(0,4);
     M.ctoi(month);
     // An all-zero year is kept as given; any other year goes through M.setlen with width 4.
     if (M.itis(year,'0')) {
         return day+"/"+month+"/"+year ;
     }
     else {
        return day+"/"+month+"/"+M.setlen(year,4);
     }
  }

  /**
   * Running total of Net_Prem over every A and F row written in this run, including rows with a
   * reason code whose Net_Prem was negated; it is only printed.
   */
  String apvPrm = "0";
    
  /**
   * Fills the by buffer for one new-case record from the sales structure, master or new-case
   * riders, payments and movement dates, then appends it as one pipe-joined line to fout.
   */
  void setBayField(Record policy,Record e_add,Record p_add,Vector tel,Record pi,Record ins,String action,Record movement,String statusData)
       throws Exception
  {
     TLPlan plan = PlanSpec.getPlan(policy.get("planCode"));
     by.set(' ');
     GetSaleStruct getsale = new GetSaleStruct();
     String[][] sales = null ;  
     
     // A salesID of "ERROR" skips the sales lookup, so sales stays null and the else branch below
     // fills the error placeholders.
     if(policy.get("salesID").compareTo("ERROR")!=0) {
        sales = getsale.getSales("","805",policy.get("salesID"));
        System.out.println("STER = "+sales.length);
     }
     String bCode="",dCode="",tmp1="";
     // Sales details need a non-empty sales result and a distributor record for the salesID; that
     // record's parentStrID is kept as the branch-level structure ID for the climb further down.
     if(sales!=null&&sales.length>0) {
            if(dis.equal(policy.get("salesID"))) {
               tmp1  = dis.get("parentStrID");
               bCode=tmp1; 
               System.out.println(" Bcode - "+bCode);
               // Index 3 stays in force until the dis.start(0) at the end of this block, so the
               // department and structure lookups below go through it.
               dis.start(3);
               tmp1= dis.get("employeeID").substring(1);

		// Department code and name are filled only when the employee's business group starts with
		// S; the name comes from a distributor record keyed by "B", the bank code, the SME code
		// and "V".
		if(disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID")))
                        && disem.get("businessGrp").charAt(0)=='S') {
			by.set("Dept_Code",disem.get("SMEcode"));
			if (dis.equal("B"+bankCode+disem.get("SMEcode")+"V"))
				by.set("Dept_Name",dis.get("firstName").trim()+dis.get("lastName").trim());
		} 
			

               by.set("Seller_ID",tmp1);
		
               by.set("Seller_Name",disem.get("firstName"));
               by.set("Seller_Surname",disem.get("lastName"));
               by.set("Br_ID",sales[1][0].substring(6,9));
               by.set("Offer_ID",tmp1);
               by.set("Offer_Name",disem.get("firstName"));
               by.set("Offer_Surname",disem.get("lastName"));
               System.out.println("BR_ID _ "+by.get("Br_ID"));
               // Br_ID comes from characters 6 to 8 of sales[1][0], so the sales result needs at
               // least two rows; the bank branch record keyed by bankCode plus Br_ID gives the
               // branch name and manager, whose name is looked up with a "0" before the manager
               // ID.
               if(bb.equal(bankCode+by.get("Br_ID"))) {
                  System.out.println("BR_ID _1 "+bb.get("managerID"));
                  by.set("Branch",bb.get("bankBranchName").trim());
                  by.set("BM_ID",bb.get("managerID"));
                  if(disem.equal(bankCode+"0"+bb.get("managerID"))) {
                    by.set("BM_Name",disem.get("firstName"));
                    by.set("BM_Surname",disem.get("lastName"));
                  }
                  by.set("BM_Inc_Rate","0.00");
                  by.set("BM_Inc_Amt","0.00");
               }
               // Climbs two levels of the structure: the branch node's parent gives dCode, whose
               // record gives the Region (characters 5 to 8 of strID) and the RM employee.
               if(dis.equal(bCode)) {
                  dCode  = dis.get("parentStrID");
                  System.out.println(" DCode - "+dCode);
                  if(dis.equal(dCode)) {
                     by.set("Region",dis.get("strID").substring(5,9));
                     by.set("RM_ID",dis.get("employeeID").substring(1));
                     if(disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID")))) {
                       by.set("RM_Name",disem.get("firstName"));
                       by.set("RM_Surname",disem.get("lastName"));
                     }
                  }
               }
               // Sets index 0 back so later lookups by sales ID, such as the origin sales lookup
               // below, go through it.
               dis.start(0);
               by.set("RM_Inc_Rate","0.00");
               by.set("RM_Inc_Amt","0.00");
            }
         }
          else    {
              by.set("Seller_ID",errorEmp);
              by.set("Br_ID",errorBranch);
              by.set("BM_Inc_Rate","0.00");
              by.set("BM_Inc_Amt","0.00");
              by.set("RM_Inc_Rate","0.00");
              by.set("RM_Inc_Amt","0.00");
          }
     by.set("Product_Code",policy.get("planCode"));
     by.set("TPolicy_No",policy.get("tempPolicyNo"));
     // Policy_No is filled only when a reserved policy exists for the temporary policy number;
     // otherwise it stays blank from the reset.
     if (rp.equal(policy.get("tempPolicyNo"))) {
        System.out.println("RS - " + policy.get("tempPolicyNo") + " " + rp.get("policyNo"));
        by.set("Policy_No",rp.get("policyNo"));
     }

     // A two-character action is stored whole; any other action keeps only its first character,
     // and an empty action stores "".
     if(action.length()==2) {
         by.set("Status",action);
     }
     else {
         by.set("Status",action.substring(0,action.length()==0?0:1));
     }
     // END_Date takes the effective date's four-character year, combined through M.addnum with the
     // plan's endowment year for the insured's age, and appends the rest of the effective date
     // unchanged.
     String endDate = M.addnum(policy.get("effectiveDate").substring(0,4),plan.endowmentYear(ins.get("age")))+policy.get("effectiveDate").substring(4) ;
     System.out.println("m"+endDate);
     by.set("END_Date",c_eraDate(endDate));
     by.set("Status_Code","  ");
     System.out.println("RS-1 "+action);
     // The constructor passes only "A" or "R"; the D, L and S cases serve other action codes, and
     // an empty action would throw here.
     switch(action.charAt(0))  {
        case 'A':
           // One fixed temporary policy uses the movement's return date as its status date when
           // yyyymmdd starts with the prefix tested here, and it skips the rules below.
           if (yyyymmdd.startsWith("255503") && policy.get("tempPolicyNo").compareTo("VK010392")==0)  {
              by.set("Status_Date",c_eraDate(movement.get("returnDate")));
              if (statusData.trim().length() > 0)
                 by.set("Status_Code",statusData.substring(0,2));
              break ;
           }
           
           // With no reason code the status date is the policy's pay date when M.cmps ranks it
           // above the movement's payment date, and the issue date otherwise.
           if (statusData.trim().length() == 0)  {
              if(M.cmps(policy.get("payDate"),movement.get("paymentDate"))>0) {
                  by.set("Status_Date",c_eraDate(policy.get("payDate")));
              }
              else {
                     by.set("Status_Date",c_eraDate(movement.get("issueDate")));
              } 
               break;
		   
            }
	    else {
	 	 // With a reason code the status date is the cancel date when set, otherwise the return
	 	 // date, or the issue date when both are zero; the first two reason characters become
	 	 // Status_Code, so a reason needs at least two characters.
	 	 if (!M.itis(movement.get("cancelDate"),'0')) {
	            by.set("Status_Date",c_eraDate(movement.get("cancelDate"))) ;
	            by.set("Status_Code",statusData.substring(0,2));
	         }
                 else {
                       if(!M.itis(movement.get("returnDate"),'0'))
                            by.set("Status_Date",c_eraDate(movement.get("returnDate")));
                       else
                            by.set("Status_Date",c_eraDate(movement.get("issueDate")));
                       by.set("Status_Code",statusData.substring(0,2));
                 }
            } 
            break;
         case 'D':
         case 'L':
            by.set("Status_Date",c_eraDate(movement.get("queueDate")));
            break;
         case 'S':
            by.set("Status_Date",c_eraDate(movement.get("submitApp")));
            break;
         case 'R':
            // A refused movement gets its cancel date only when a refuse record exists for the
            // application number; otherwise Status_Date stays blank.
            if(rffile.equal(policy.get("applicationNo"))) {
               by.set("Status_Date",c_eraDate(movement.get("cancelDate")));
            }
            break;
      }
      System.out.println("RS-1-2");
      // Actions PD and PR replace the status date chosen above with the delivery or the return
      // date.
      if(action.compareTo("PD")==0) {
        by.set("Status_Date",c_eraDate(movement.get("deliverDate"))); 
      }
      if(action.compareTo("PR")==0) {
        by.set("Status_Date",c_eraDate(movement.get("returnDate")));
      }

	System.out.println("RS-2");


     by.set("Insured_First_Name",ins.get("firstName"));
     by.set("Insured_Last_Name",ins.get("lastName"));
     by.set("IDNO",ins.get("idNo"));
     by.set("DOB",c_eraDate(ins.get("birthDate")));
     by.set("Age",ins.get("age"));
     by.set("Gender",ins.get("sex"));
     by.set("Mode_Of_Payment",bayMode(policy.get("mode")));
     by.set("Effective_Date",c_eraDate(policy.get("effectiveDate")));
     by.set("ApplicationNo",policy.get("applicationNo"));
     by.set("Application_Status",appln.get("status"));
     // The description comes from UNW.appStatus for the status in the monthly appln record that
     // the constructor's lookup left in place.
     String status_desc = UNW.appStatus(appln.get("status"));
     by.set("Status_Desc",status_desc);
     String ti ="1";
   System.out.println("CurrentTime - "+ti+" "+policy.get("userID")) ;
     
     // A policy already in the master table takes Status, Status_Date (stored unconverted), sum
     // and life premium from it, and its riders from the master rider table; a policy not in the
     // master table takes them from the new-case riders instead.
     if(omst.equal(policy.get("policyNo"))) {
	String current_time = getPayTime(omst.get("mode"),omst.get("payPeriod")) ; 
        by.set("Status",omst.get("policyStatus1"));
        by.set("Status_Date",omst.get("policyStatusDate1"));
        System.out.println("Current_Time - "+current_time+" "+policy.get("firstPay"));
        by.set("Sum_Insured",omst.get("sum"));
        by.set("Life_Prem",omst.get("lifePremium"));
        by.set("Life_Premium",omst.get("lifePremium"));
        String _riderPremium="0000000000";
        // Visits every master rider of the policy; a life rider replaces Sum_Insured and
        // Life_Prem, and the else-if chain fills at most one sum and premium pair per rider, so a
        // later rider of the same kind overwrites an earlier one.
        for(boolean equalGreat=rider.equalGreat(omst.get("policyNo"));equalGreat&&rider.get("policyNo").compareTo(omst.get("policyNo"))==0;equalGreat=rider.next()) {
		System.out.println( "-----rider master:" + rider.get("policyNo") + " " + rider.get("riderType"));
                _riderPremium = M.addnum(_riderPremium,rider.get("riderPremium"));
                if(RiderType.isLife(rider.get("riderType"))) {
                        by.set("Sum_Insured",rider.get("riderSum"));
                        by.set("Life_Prem",rider.get("riderPremium"));
	 	}
		if(RiderType.isTp(rider.get("riderType"))) {
			by.set("TP_Sum",rider.get("riderSum"));
			by.set("TP_Premium",rider.get("riderPremium"));
			}
		else if(RiderType.isJp(rider.get("riderType"))) {
                        by.set("JP_Sum",rider.get("riderSum"));
                        by.set("JP_Premium",rider.get("riderPremium"));
                        }
		else if(RiderType.isAnyTr(rider.get("riderType"))) {
			 by.set("TR_Sum",rider.get("riderSum"));
			 by.set("TR_Premium",rider.get("riderPremium"));
			 }
		else if(RiderType.isAcc1(rider.get("riderType"))) {
                        by.set("A1_Sum",rider.get("riderSum"));
                        by.set("A1_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAcc2(rider.get("riderType"))) {
                        by.set("A2_Sum",rider.get("riderSum"));
                        by.set("A2_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAcc3(rider.get("riderType"))) {
                        by.set("A3_Sum",rider.get("riderSum"));
                        by.set("A3_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAp1(rider.get("riderType"))) {
                        by.set("Ap1_Sum",rider.get("riderSum"));
                        by.set("Ap1_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAp2(rider.get("riderType"))) {
                        by.set("Ap2_Sum",rider.get("riderSum"));
                        by.set("Ap2_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAp(rider.get("riderType"))) {
                        by.set("Ap_Sum",rider.get("riderSum"));
                        by.set("Ap_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isKj1(rider.get("riderType"))) {
                        by.set("KJ1_Sum",rider.get("riderSum"));
                        by.set("KJ1_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isKj2(rider.get("riderType"))) {
                        by.set("KJ2_Sum",rider.get("riderSum"));
                        by.set("KJ2_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isRp(rider.get("riderType"))) {
                        by.set("RP_Sum",rider.get("riderSum"));
                        by.set("RP_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isAnySP(rider.get("riderType"))) {
                        by.set("SP_Sum",rider.get("riderSum"));
                        by.set("SP_Premium",rider.get("riderPremium"));
                        }
                else if(RiderType.isKb(rider.get("riderType"))) {
                        by.set("KB_Sum",rider.get("riderSum"));
                        by.set("KB_Premium",rider.get("riderPremium"));
                            }
                else if(RiderType.isVip(rider.get("riderType"))) {
                        by.set("VP_Sum",rider.get("riderSum"));
                        by.set("VP_Premium",rider.get("riderPremium"));
                     }
                else if(RiderType.isVipDeduct(rider.get("riderType"))) {
                        by.set("VP5_Sum",rider.get("riderSum"));
                        by.set("VP5_Premium",rider.get("riderPremium"));
                     }
                else if(RiderType.isSr(rider.get("riderType"))) {
                        by.set("SR_Sum",rider.get("riderSum"));
                        by.set("SR_Premium",rider.get("riderPremium"));
                     }
                else if(rider.get("riderType").trim().compareTo("HI")==0) {
                        by.set("HI_Sum",rider.get("riderSum"));
                        by.set("HI_Premium",rider.get("riderPremium"));
                     }
                else if(rider.get("riderType").compareTo("TT")==0) {
                        by.set("TT_Sum",rider.get("riderSum"));
                        by.set("TT_Premium",rider.get("riderPremium"));
                     }
       }

    }
     else {
        // read from newcase
        String _riderPremium="0000000000";
        // New-case riders are keyed by temporary policy number; a life contract fills Sum_Insured,
        // Life_Prem and Life_Premium, and every non-life premium is added into Rider_Premium.
        for(boolean equalGreat=nbr.equalGreat(policy.get("tempPolicyNo"));equalGreat&&nbr.get("tempPolicyNo").compareTo(policy.get("tempPolicyNo"))==0;equalGreat=nbr.next()) {
                System.out.println("-----rider newcase:" + nbr.get("tempPolicyNo") + " " + nbr.get("contract"));
                if(RiderType.isLife(nbr.get("contract"))) {
                        by.set("Sum_Insured",nbr.get("sum"));
                        by.set("Life_Prem",nbr.get("premium"));
                        by.set("Life_Premium",nbr.get("premium"));
        	 	}
		if(RiderType.isTp(nbr.get("contract"))) {
			by.set("TP_Sum",nbr.get("sum"));
			by.set("TP_Premium",nbr.get("premium"));
			}
		 else if(RiderType.isJp(nbr.get("contract"))) {
                         by.set("JP_Sum",nbr.get("sum"));
                         by.set("JP_Premium",nbr.get("premium"));
                         }
                 else if(RiderType.isAnyTr(nbr.get("contract"))) {
			by.set("TR_Sum",nbr.get("sum"));
			by.set("TR_Premium",nbr.get("premium"));
			}
                else if(RiderType.isAcc1(nbr.get("contract"))) {
                        by.set("A1_Sum",nbr.get("sum"));
                        by.set("A1_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAcc2(nbr.get("contract"))) {
                        by.set("A2_Sum",nbr.get("sum"));
                        by.set("A2_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAcc3(nbr.get("contract"))) {
                        by.set("A3_Sum",nbr.get("sum"));
                        by.set("A3_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAp1(nbr.get("contract"))) {
                        by.set("Ap1_Sum",nbr.get("sum"));
                        by.set("Ap1_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAp2(nbr.get("contract"))) {
                        by.set("Ap2_Sum",nbr.get("sum"));
                        by.set("Ap2_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAp(nbr.get("contract"))) {
                        by.set("Ap_Sum",nbr.get("sum"));
                        by.set("Ap_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isKj1(nbr.get("contract"))) {
                        by.set("KJ1_Sum",nbr.get("sum"));
                        by.set("KJ1_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isKj2(nbr.get("contract"))) {
                        by.set("KJ2_Sum",nbr.get("sum"));
                        by.set("KJ2_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isRp(nbr.get("contract"))) {
                        by.set("RP_Sum",nbr.get("sum"));
                        by.set("RP_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isAnySP(nbr.get("contract"))) {
                                by.set("SP_Sum",nbr.get("sum"));
                                by.set("SP_Premium",nbr.get("premium"));
                        }
                else if(RiderType.isKb(nbr.get("contract"))) {
                                by.set("KB_Sum",nbr.get("sum"));
                                by.set("KB_Premium",nbr.get("premium"));
                            }
                else if(RiderType.isVip(nbr.get("contract"))) {
                                by.set("VP_Sum",nbr.get("sum"));
                                by.set("VP_Premium",nbr.get("premium"));
                         }
                else if(RiderType.isVipDeduct(nbr.get("contract"))) {
                                by.set("VP5_Sum",nbr.get("sum"));
                                by.set("VP5_Premium",nbr.get("premium"));
                         }
                else if(RiderType.isSr(nbr.get("contract"))) {
                                by.set("SR_Sum",nbr.get("sum"));
                                by.set("SR_Premium",nbr.get("premium"));
                         }
                else if(nbr.get("contract").trim().compareTo("HI")==0) {
                                by.set("HI_Sum",nbr.get("sum"));
                                by.set("HI_Premium",nbr.get("premium"));
                         }
                else if(nbr.get("contract").compareTo("TT")==0) {
                                by.set("TT_Sum",nbr.get("sum"));
                                by.set("TT_Premium",nbr.get("premium"));
                         }

                if(!RiderType.isLife(nbr.get("contract")))  
                        _riderPremium = M.addnum(_riderPremium,nbr.get("premium"));
            }
        by.set("Rider_Premium",_riderPremium);
    }
     // Extra premiums for the application are accumulated from the monthly extra table, starting
     // from the zero string, and written even when no record matches.
     String _extraPremium="0000000000";
     for(boolean equalGreat=extra.equalGreat(policy.get("applicationNo"));equalGreat&&extra.get("applicationNo").compareTo(policy.get("applicationNo"))==0;equalGreat=extra.next()) {
        _extraPremium = M.addnum(_extraPremium,extra.get("extraPremium"));
    }
     by.set("Extra_Premium",_extraPremium);

     by.set("Payment_Method","CSH");
    // Payment method defaults to CSH and takes the bill payment transaction code when a bill
    // payment record exists for the temporary policy number.
    if(bill.equal(policy.get("tempPolicyNo"))) {
       by.set("Payment_Method",bill.get("txCode"));
    }

    String _sumIns="0.00";

    if(nbr.equal(policy.get("tempPolicyNo")+M.stou("\u00aa\u00c7  "))) {
          if ((policy.get("tempPolicyNo").compareTo("VK003588")==0) && (statusData.length() == 3))
                nbr.set("sum","000655351");
          _sumIns = M.multiply(nbr.get("sum"),"1",2 );
     }

    if(nbr.equal(policy.get("tempPolicyNo")+M.stou("\u00aa\u00c7  "))) {
          if ((policy.get("tempPolicyNo").compareTo("VK003329")==0) && (statusData.length() == 3))
                nbr.set("sum","002186500");
          _sumIns = M.multiply(nbr.get("sum"),"1",2);
     }

    if ((policy.get("planCode").compareTo("ML23")==0) &&
        (nbr.equal(policy.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd"))))
                _sumIns = M.multiply(nbr.get("sum"),"1",2);
   
        if ((policy.get("tempPolicyNo").compareTo("VK004875")==0)) {
		if (statusData.trim().length() == 2) {
           		_sumIns = M.multiply("000100000","1",2);
		}
		else {
			_sumIns = M.multiply("000026131","1",2);
		}
	}

        if ((policy.get("tempPolicyNo").compareTo("VK005126")==0)) {
	 	if (statusData.trim().length() == 2) { 
           		_sumIns = M.multiply("000100000","1",2);
		}
		else { 
			_sumIns = M.multiply("000030151","1",2);
		}
	}

        System.out.println("Cont 2 ");
     
     by.set("Gross_Prem","0.00");
     // Net_Prem and Net_Premium both take totalPremium passed through M.divide with firstPay, so
     // the replacement premium set in the constructor affects this value.
     String _netPrem = M.divide(policy.get("totalPremium"),policy.get("firstPay"),2);
     by.set("Net_Prem",_netPrem);
     by.set("Net_Premium",_netPrem);

	System.out.println("Cont 3 ");
   
     String tmp;
     String[][] xi = getsale.getSales("","805",policy.get("originSalesID"));
     // Sets index 0 again because the sales block above may have been skipped or may have left
     // another index in place.
     dis.start(0);
     // Lead and Service columns are filled only when both the origin sales distributor and its
     // employee record exist; both use the same person.
     if(dis.equal(policy.get("originSalesID"))) {
        System.out.println("LEADER - "+dis.get("employeeID"));
        tmp  = dis.get("employeeID").substring(1) ;
        if(disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID")))) {
        System.out.println("LEADER - 1 "+disem.get("SMEcode"));
           by.set("Lead_ID",tmp);
            by.set("Lead_Name",disem.get("firstName"));
            by.set("Lead_Surname",disem.get("lastName"));
            by.set("Service_ID",tmp);
            by.set("Service_Name",disem.get("firstName"));
            by.set("Service_Surname",disem.get("lastName"));
        }
     }
     // Delivery and receive dates come from the delivery record keyed by the new-case yymm plus
     // application number.
     if(del.equal(policy.get("yymm")+policy.get("applicationNo"))) {
        by.set("Delivery_Date",c_eraDate(del.get("sendDate")));
        by.set("Receive_Date",c_eraDate(del.get("receiveDate")));
     }
    
    

     System.out.println("Hello world - " + policy.get("policyNo")+" "+policy.get("policyDate")+" "+yyyymmdd);
    // Commission and income columns are computed only for actions starting with A or F; other rows
    // keep them blank.
    if(action.charAt(0)=='A' || action.charAt(0)=='F') {
        String comm;
        // The first-year commission rate comes from the plan code, and the commission is the
        // per-installment premium, divided with 0 decimals, multiplied by this rate.
        String f_rate = BankAssure.commissionRate(policy.get("planCode"),"1","1");
        comm = M.multiply(M.divide(policy.get("totalPremium"),policy.get("firstPay"),0),f_rate,2);
        System.out.println("R A T E = "+f_rate+" comm - "+comm+" "+policy.get("totalPremium")+" Each = "+M.divide(policy.get("totalPremium"),policy.get("firstPay"),0));
 
        // A two-character reason, such as R4 or R5, multiplies both Comm and Net_Prem by -1, so
        // reversed approvals carry negative amounts in the row and in apvPrm.
        if (statusData.trim().length() == 2)  {
             by.set("Comm",M.multiply(comm,"-1",2));
             by.set("Net_Prem",M.multiply(by.get("Net_Prem"),"-1",2));
         }
        else
            by.set("Comm",comm);

       // VAT is Comm times 7 divided by 107; withholding is 0.03 of Comm less VAT; the net is Comm
       // less withholding, and the net excluding VAT subtracts VAT from that.
       String comm_vat = M.divide(M.multiply(by.get("Comm"),"7",0),"107",2);
       by.set("Comm_VAT",comm_vat);
       String s1;
       s1 = M.multiply(M.subnum(by.get("Comm"),comm_vat,4),"0.03",2);
       by.set("Comm_WHT",s1);
       s1 = M.subnum(by.get("Comm"),s1,2);
       by.set("Comm_Net",s1);
       s1 = M.subnum(s1,comm_vat,2);
       by.set("Comm_Net_Excl_VAT",s1);

       System.out.println("Commm = "+by.get("Comm")+" "+by.get("Comm_VAT")+" "+by.get("Comm_WHT")+" "+by.get("Comm_Net"));
       // Income repeats the same steps on Net_Prem times the plan's distribution rate, and the
       // payment total adds the commission net and the income net.
       s1 = M.multiply(by.get("Net_Prem"),BankAssure.distributionRate(policy.get("planCode"),"1","1"),2); 
       by.set("Inc",s1);
       s1 = M.divide(M.multiply(by.get("Inc"),"7",0),"107",2);
       by.set("Inc_VAT",s1);
       s1 = M.multiply(M.subnum(by.get("Inc"),s1),"0.03",2);
       by.set("Inc_WHT",s1);
       s1 = M.subnum(by.get("Inc"),by.get("Inc_WHT"),2);
       by.set("Inc_Net",s1);
       s1 = M.subnum(by.get("Inc_Net"),by.get("Inc_VAT"),2);
       by.set("Inc_Net_Excl_VAT",s1);
       s1 = M.addnum(by.get("Comm_Net"),by.get("Inc_Net"),2);
       by.set("Pmt_to_BAY",s1);
       System.out.println("INC = "+by.get("Inc")+" "+by.get("Inc_VAT")+" "+by.get("Inc_WHT")+" "+by.get("Inc_Net"));
       System.out.println("pmt_to_BAY- "+by.get("Pmt_to_BAY"));
       by.set("Lead_Inc_Rate","0.00");
       by.set("Lead_Inc_Amt","0.00");
       by.set("Seller_Inc_Rate","0.00");
       by.set("Seller_Inc_Amt","0.00");
       by.set("DM_Inc_Rate","0.00");
       by.set("DM_Inc_Amt","0.00");
       // The sum of the incentive amounts is only printed; Total_Inc_Payout is written as "0.00".
       String totalPayout = M.addnum(M.addnum(by.get("Seller_Inc_Amt"),by.get("Lead_Inc_Amt"),2),
                M.addnum(M.addnum(by.get("BM_Inc_Amt"),by.get("DM_Inc_Amt"),2),by.get("RM_Inc_Amt"),2),2);
       by.set("Total_Inc_Payout","0.00");
       System.out.println("Total_Inc_Payout  = "+totalPayout);
       // Retained_by_BAY is filled only when the difference, as first computed, is shorter than 11
       // characters; otherwise it stays blank.
       if (M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout")).length() < 11) {
          by.set("Retained_by_BAY",M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout"),2));
       }

    // accumulate approved net premium
    apvPrm = M.addnum(apvPrm,by.get("Net_Prem")) ;
    System.out.println("Total_Inc_Payout II = "+apvPrm);
    }
   
      // Application and insurer-received dates are filled only from non-zero movement dates; the
      // received date falls back to submitApp when faxApp is zero.
      if(!M.itis(movement.get("signDate"),'0'))
         by.set("Application_Date",c_eraDate(movement.get("signDate")));

      if(!M.itis(movement.get("faxApp"),'0'))
         by.set("Insurer_Received_Date",c_eraDate(movement.get("faxApp")));
      else
         by.set("Insurer_Received_Date",c_eraDate(movement.get("submitApp")));

      by.set("TAT",M.itoc(DateInfo.calDay(movement.get("submitApp"),DateInfo.sysDate(),new byte[3],new byte[2])));

      // An action starting with P that is longer than two characters carries its own date after
      // the P, which becomes both the status date and the TAT end; otherwise TAT runs from the
      // issue date to the return date.
      if(action.charAt(0)=='P') {
         if(action.length()>2) {
            by.set("Status_Date",c_eraDate(action.substring(1))) ;
            by.set("TAT",M.itoc(DateInfo.calDay(movement.get("submitApp"),action.substring(1),new byte[3],new byte[2])));
         }
         else {
            if(action.charAt(0)=='D') {
                  by.set("TAT",M.itoc(DateInfo.calDay(movement.get("issueDate"),movement.get("deliverDate"),new byte[3],new byte[2])));
            }
            else {
                  by.set("TAT",M.itoc(DateInfo.calDay(movement.get("issueDate"),movement.get("returnDate"),new byte[3],new byte[2])));
            }
         }
      }
      else {
           // TAT starts at faxApp when it is non-zero, else at submitApp, and the faxApp column
           // records Y or N to show which start was used.
           String d1=movement.get("submitApp") ;
           by.set("faxApp","N");
           if(!M.itis(movement.get("faxApp"),'0')) {
              d1 = movement.get("faxApp") ;
              by.set("faxApp","Y");
            }

       // TAT ends at the issue date for A, the queue date for D and the cancel date for F and R;
       // other codes keep the value set above, while S runs from signDate to submitApp.
       if(action.charAt(0) != 'S') {
       switch(action.charAt(0)) {
          case 'A':
             by.set("TAT",M.itoc(DateInfo.calDay(d1,movement.get("issueDate"),new byte[3],new byte[2])));
             break;
          case 'D':
             by.set("TAT",M.itoc(DateInfo.calDay(d1,movement.get("queueDate"),new byte[3],new byte[2])));
             break;
          case 'F':
          case 'R':
             by.set("TAT",M.itoc(DateInfo.calDay(d1,movement.get("cancelDate"),new byte[3],new byte[2])));
             break;
          default:
       }
     }
    else   {
         by.set("TAT",M.itoc(DateInfo.calDay(movement.get("signDate"),movement.get("submitApp"),new byte[3],new byte[2])));
       }
      }
	
     // Payment_Date is filled only when the policy's pay date is non-zero.
     if(!M.itis(policy.get("payDate"),'0'))
         by.set("Payment_Date",c_eraDate(policy.get("payDate")));

     // Teller and amount details need a submit record for the temporary policy number and its
     // general suspense entry; a transaction type B reads the bill payment and P reads the pay-in,
     // both keyed by bankCode plus the transaction ID.
     if(dsub.equal(policy.get("tempPolicyNo"))&&gen.equal(dsub.get("submitNo"))) {
          bill.start(0);
          System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^transType:"+
                              gen.get("transType"));
          if(gen.get("transType").charAt(0)=='B'
            &&bill.equal(bankCode+gen.get("transID"))) {
             System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Billpayment:"+
                              bill.get("teller_No")+" "+bill.get("amount"));
             by.set("teller_No",bill.get("teller_No"));
             by.set("Amount",bill.get("amount"));
             // Cheque details are copied only when the cheque number is neither blank nor all
             // zeros.
             if(bill.get("chequeNo").trim().length()!=0&&!M.itis(bill.get("chequeNo"),'0')) {
                by.set("Cheque_No",bill.get("chequeNo"));
                by.set("ChequeDate",c_eraDate(bill.get("payDate")));
                by.set("Cheque_Bank",bill.get("chequeBank"));
                by.set("Cheque_Branch",bill.get("chequeBranchCode"));
             }
          }
	  else {if(gen.get("transType").charAt(0)=='P'
               &&pay.equal(bankCode+gen.get("transID"))) {
               System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Pay-in:"+
                              pay.get("tellerNo")+" "+pay.get("amount"));
		by.set("teller_No",pay.get("tellerNo"));
		by.set("Amount",pay.get("amount"));
                if(pay.get("chequeNo").trim().length()!=0&&!M.itis(pay.get("chequeNo"),'0')) {
                   by.set("ChequeNo",pay.get("chequeNo"));
        }
	}
          }
          // Index 3 is set back so the next row's Payment_Method lookup by temporary policy number
          // works as before.
          bill.start(3);
       }
      int cal=1;
      by.set("SubmitPrem",submitPremium);

   // Approve Date
    if(!M.itis(policy.get("policyDate"),'0')) {

  if(action.charAt(0) == 'L')
        by.set("Approve_Date",c_eraDate(movement.get("returnDate")));
    else {
       if(!M.itis(movement.get("faxApp"),'0'))
          by.set("Approve_Date",c_eraDate(movement.get("issueDate")));
      else
          by.set("Approve_Date",c_eraDate(movement.get("issueDate")));

     }
  }
  else {
         if(!M.itis(movement.get("issueDate"),'0')&&!M.itis(movement.get("faxApp"),'0')) {
            by.set("Approve_Date",c_eraDate(movement.get("issueDate")));
   }
  else 
    by.set("Approve_Date","");
  }

    // The row is every layout field value, trimmed and joined by '|' in layout order, followed by
    // a newline.
    String[] head = by.layout().fieldName();
    String s = "";

    M.ctoi(policy.get("firstPay"));
    System.out.println("TIME = "+policy.get("firstPay"));
    by.set("FirstPay",policy.get("firstPay"));

    for (int len2 = 0 ; len2 < head.length ; len2++) {
        if (len2!=0)
           s = s +"|";
        s = s + by.get(head[len2]).trim() ;
   }
    fout.write(M.utos(s));
    fout.write('\n');

	   System.out.println("TOTAL APPROVE (include R?) ---- > "+apvPrm);

  }


  /**
   * Builds the process row for the current new-case record; any exception is caught and printed,
   * so one failing application never stops the constructor's loop.
   */
  void writeJobProcess() {
     try {

    jb.set(' ');
    jb.set("Application_No",hp.get("applicationNo"));
    // Scans the monthly job records of the application; an inform step fills the process columns
    // and a supervisor step fills the consult columns, and a later matching step overwrites an
    // earlier one.
    for(boolean equalGreat=job.equalGreat(hp.get("applicationNo"));equalGreat&&job.get("applicationNo").compareTo(hp.get("applicationNo"))==0;equalGreat=job.next()) {
      if(job.get("processNo").compareTo(ProcessID.INFORM)==0) {
        // The inform detail is keyed by the first four characters of the send date and the first
        // six of the remark; the detail text starts at character 7 of the first line, and shorter
        // values throw into the catch below.
        Vector[] v = new InformBook(hp.get("yymm"),hp.get("applicationNo"),job.get("sendDate").substring(0,4),job.get("remark").substring(0,6)).getDetail();
        Vector v2=Book.decodeInformVector('B','N',v[0]);
	String v3 = "";
	String v4=(String)v[1].elementAt(0);
        jb.set("Process_Date",c_eraDate(job.get("sendDate")));
        jb.set("Process_Reson",(String)v2.elementAt(0));
        jb.set("Process_Detail",v4.substring(7));
        jb.set("Process_Receive",c_eraDate(job.get("returnDate")));
      }
      if(job.get("processNo").compareTo(ProcessID.PROPOSE_SUPERVISOR)==0) {
        jb.set("Consoult_Date",c_eraDate(job.get("sendDate")));
        // The consult title comes from the comment keyed by application number, the supervisor
        // process ID and "001".
        if (comm.equal(hp.get("applicationNo")+ProcessID.PROPOSE_SUPERVISOR+"001"))
           jb.set("Consoult_Title",comm.get("detail"));
      }
    }
    // Underwriting reason and send-book date come from the region forward record keyed by
    // case-owner branch plus temporary policy number, and its book from region code, year and book
    // number.
    if(rgn.equal(hp.get("caseOwnerBranch")+hp.get("tempPolicyNo"))) {
      jb.set("UNW_Reson",rgn.get("remark"));
      if(rgb.equal(rgn.get("regionCode")+rgn.get("yyyy")+rgn.get("bookNo"))) {
         jb.set("UNW_SendBook",
                c_eraDate(rgb.get("sendDate")));
      }
      // Fills UNW_Receive from job records with the got-document process ID, reading each record's
      // psReceiveDate.
      for(boolean equalGreat=job.equalGreat(hp.get("applicationNo"));equalGreat;equalGreat=job.next()) {
        if(job.get("processNo").compareTo(ProcessID.GOT_DOCUMENT)==0){
          jb.set("UNW_Receive",c_eraDate(job.get("psReceiveDate")));

        }
      }
    }
    // After the jb columns, the policy number and the branch, seller and RM names left in by by
    // setBayField are appended as extra pipe-separated columns.
    String[] head = jb.layout().fieldName();
    String set = "";

    for (int len2 = 0 ; len2 < head.length ; len2++) {
        if (len2!=0)
           set = set +"|";
        set = set + jb.get(head[len2]).trim() ;
   }
   set = set +"|"+hp.get("policyNo")+"|"+by.get("Branch")+"|"+by.get("Seller_Name")+"|"
             +by.get("Seller_Surname")+"|"+by.get("RM_Name")+"|"+by.get("RM_Surname");
   fjob.write(M.utos(set));
   fjob.write('\n');

  }
  catch (Exception e) {
    System.out.println("ERROR--->"+e.getMessage());
  }

}

  /**
   * Gathers the application's payment entries into a temporary file keyed by receipt and submit
   * number, appends them as one numbered line to fpay and returns the premium total as a string,
   * starting from "0".
   */
  public String writePayment() throws Exception  {
      TempFile tmpFile = new TempFile(new String[]{"tempRpNo","premium","payDate","branch","submitNo",
                                              "status","payPeriod"},
                                 new int[]{12,9,8,3,12,1,6});
      // Key 0 orders entries by receipt and submit number; key 1 by receipt number alone.
      tmpFile.setNoOfKey(2);
      tmpFile.setKey(0,new String[]{"tempRpNo","submitNo"});
      tmpFile.setKey(1,new String[]{"tempRpNo"});
      String totPremium="0";
      // Entries are gathered only when the pay date is non-zero and the application status is not
      // "O"; otherwise the line is just the application number and "|", and "0" is returned.
      if(!M.itis(hp.get("payDate"),'0')&&appln.get("status").compareTo("O")!=0) {
        // A non-blank, non-zero temporary policy number reads the submit tables; otherwise entries
        // come from the insextpm file by application number.
        if(hp.get("tempPolicyNo").trim().length()!=0&&!M.itis(hp.get("tempPolicyNo"),'0')) {
           dspm.start(1);
           dspm54.start(1);
      // first pass reads dsubmit54, second pass reads dsubmit
      for(int cal=0;cal<2;cal++) {
         for(boolean equalGreat=cal==0?dspm54.equal(hp.get("tempPolicyNo")):dspm.equal(hp.get("tempPolicyNo"));
             equalGreat&&(cal==0?dspm54:dspm).get("tempPolicyNo").compareTo(hp.get("tempPolicyNo"))==0;
             equalGreat=(cal==0?dspm54:dspm).next()) {
           // Skips entries with original status B, submit numbers that do not start with their
           // submit branch, and submit numbers starting with ADJ.
           if((cal==0?dspm54:dspm).get("originalStatus").compareTo("B")==0)
             continue;
           if(!(cal==0?dspm54:dspm).get("submitNo").startsWith((cal==0?dspm54:dspm).get("submitBranch")))
             continue;
           if((cal==0?dspm54:dspm).get("submitNo").startsWith("ADJ"))
             continue;
           // A receipt already gathered is added again only when its submit number differs from
           // the one the lookup finds, so an entry repeated in both tables is counted once.
           if(tmpFile.equal((cal==0?dspm54:dspm).get("rpNo"))) {
              if((cal==0?dspm54:dspm).get("submitNo").compareTo(tmpFile.get("submitNo"))!=0) {
                 tmpFile.newRecord();
                 tmpFile.set("tempRpNo",(cal==0?dspm54:dspm).get("rpNo"));
                 tmpFile.set("payDate",(cal==0?dspm54:dspm).get("sysDate"));
                 tmpFile.set("branch",(cal==0?dspm54:dspm).get("submitBranch"));
                 tmpFile.set("submitNo",(cal==0?dspm54:dspm).get("submitNo"));
                 tmpFile.set("status",(cal==0?dspm54:dspm).get("originalStatus"));
                 tmpFile.set("payPeriod",(cal==0?dspm54:dspm).get("payPeriod"));
                 // Premium comes from the GetPayDetail call; a non-zero status is printed but its
                 // value is still used, and anything from the first '.' on is dropped, e.g.
                 // "1500.00" becomes "1500".
                 Result result = PublicRte.getResult("blbranch","rte.bl.branch.newcase.GetPayDetail",new Object[]{Boolean.FALSE,hp.get("tempPolicyNo"),(cal==0?dspm54:dspm).get("submitNo")});
                 if(result.status()!=0)
                   System.out.println("blbranch:GetPayDetail:"+result.value().toString());
                 String rx = result.value().toString();
                 if(rx.indexOf(".")>0)
                   rx = rx.substring(0,rx.indexOf("."));
		 tmpFile.set("premium",rx);
                 tmpFile.add();
                 totPremium = M.addnum(totPremium,rx);
                }
             }
          else {
                tmpFile.newRecord();
                tmpFile.set("tempRpNo",(cal==0?dspm54:dspm).get("rpNo"));
                tmpFile.set("payDate",(cal==0?dspm54:dspm).get("sysDate"));
                tmpFile.set("branch",(cal==0?dspm54:dspm).get("submitBranch"));
                tmpFile.set("submitNo",(cal==0?dspm54:dspm).get("submitNo"));
                tmpFile.set("status",(cal==0?dspm54:dspm).get("originalStatus"));
                tmpFile.set("payPeriod",(cal==0?dspm54:dspm).get("payPeriod"));
                Result result = PublicRte.getResult("blbranch","rte.bl.branch.newcase.GetPayDetail",new Object[]{Boolean.FALSE,hp.get("tempPolicyNo"),(cal==0?dspm54:dspm).get("submitNo")});
                if(result.status()!=0)
                   System.out.println("blbranch:GetPayDetail:"+result.value().toString());
                String rx = result.value().toString();
                if(rx.indexOf(".")>0)
                  rx = rx.substring(0,rx.indexOf("."));
		tmpFile.set("premium",rx);
                tmpFile.add();
                totPremium = M.addnum(totPremium,rx);
            }
          }

          // Also gathers entries filed under the final policy number; these skip only status B,
          // are never checked for duplicates, and take the record's premium plus extra premium.
          for(boolean equalGreat=(cal==0?dspm54:dspm).equal(hp.get("policyNo"));
              equalGreat&&(cal==0?dspm54:dspm).get("tempPolicyNo").compareTo(hp.get("policyNo"))==0;
              equalGreat=(cal==0?dspm54:dspm).next()) {
             if((cal==0?dspm54:dspm).get("originalStatus").compareTo("B")==0) {
                continue;
             }
             tmpFile.newRecord();
             tmpFile.set("tempRpNo",(cal==0?dspm54:dspm).get("rpNo"));
             tmpFile.set("payDate",(cal==0?dspm54:dspm).get("sysDate"));
             tmpFile.set("branch",(cal==0?dspm54:dspm).get("submitBranch"));
             tmpFile.set("submitNo",(cal==0?dspm54:dspm).get("submitNo"));
             tmpFile.set("status",(cal==0?dspm54:dspm).get("originalStatus"));
             String rx = M.addnum((cal==0?dspm54:dspm).get("premium"),(cal==0?dspm54:dspm).get("extraPrem"));
             if(rx.indexOf(".")>0)
               rx = rx.substring(0,rx.indexOf("."));
	     tmpFile.set("premium",rx);
             tmpFile.set("payPeriod",(cal==0?dspm54:dspm).get("payPeriod"));
             tmpFile.add();
             totPremium = M.addnum(totPremium,rx);
           }
        }
        }
        else {
           // Each insextpm entry gets its receipt number prefixed through M.clears('0',4) and a
           // submit number built from branch, "000" and the stored number; payPeriod is left
           // unset.
           for(boolean equalGreat=fins.equalGreat(hp.get("applicationNo"));equalGreat
                   &&fins.get("applicationNo").compareTo(hp.get("applicationNo"))==0;equalGreat=fins.next()) {
               tmpFile.newRecord();
               tmpFile.set("tempRpNo",M.clears('0',4)+fins.get("tempRpNo"));
               tmpFile.set("payDate",fins.get("payDate"));
               tmpFile.set("branch",fins.get("branch"));
               tmpFile.set("submitNo",fins.get("branch")+"000"+fins.get("submitNo"));
               tmpFile.set("status",fins.get("status"));
               tmpFile.set("premium",fins.get("premium"));
               tmpFile.add();
               totPremium = M.addnum(totPremium,fins.get("premium"));
           }

        }
      }
      String maindata="";
      int cal=0;
      // Entries are numbered from 1 in the temporary file's order and joined into one line, e.g.
      // two entries give "1|date|receipt|submit|period|premium|2|..." after the application
      // number.
      for(boolean equalGreat=tmpFile.first();equalGreat;equalGreat=tmpFile.next()) {
          cal++;
          if(maindata.trim().length()==0)
            maindata = M.itoc(cal)+"|"+c_eraDate(tmpFile.get("payDate"))+"|"+tmpFile.get("tempRpNo")+"|"
                            +tmpFile.get("submitNo")+"|"+tmpFile.get("payPeriod")+"|"+tmpFile.get("premium");
          else
            maindata = maindata + "|"+M.itoc(cal)+"|"+ c_eraDate(tmpFile.get("payDate"))+"|"
                            +tmpFile.get("tempRpNo")+"|"
                            +tmpFile.get("submitNo")+"|"+tmpFile.get("payPeriod")+"|"+tmpFile.get("premium");
      }
      String st1 = hp.get("applicationNo")+"|"+maindata;
      fpay.write(M.utos(st1));
      fpay.write('\n');
      return(totPremium);
 }


   /**
    * Returns the installment count reached, as a two-character string; payPeriod's first two
    * characters give years and the next two the installment within the year, so a value shorter
    * than four characters throws.
    */
   String getPayTime(String mode,String payPeriod) {
        int pMode = M.ctoi(mode);
        int Tmode=0;
        int premiumperiod = M.ctoi(payPeriod.substring(0,2));
        int premiumperiodmonth = M.ctoi(payPeriod.substring(2,4));

        // Mode 1 returns the year part; modes 2, 4 and 0 give 2, 4 and 12 installments a year,
        // e.g. mode 0 with parts 3 and 5 gives 12*(3-1)+5 = 29; mode 9 gives 1, and any other mode
        // leaves Tmode 0, so only the month part counts.
        switch(pMode) {
            case 1:
                return(M.setlen(M.itoc(premiumperiod),2));
            case 2:
                Tmode=2;
                break;
            case 4:
                Tmode=4;
                break;
            case 0:
                Tmode=12;
                break;
            case 9:
                return(M.setlen(M.itoc(1),2));
    }

    return M.setlen(M.itoc((Tmode)*(premiumperiod-1)+premiumperiodmonth),2);

 }
     /**
      * Maps the first character 1 to 4 onto ML, SME, OD and PL, and anything else to ""; an empty
      * string throws StringIndexOutOfBoundsException.
      */
     String collateralType(String s) {

	switch(s.charAt(0)) {
 	case '1':
        return("ML");
	case '2':
        return("SME");
	case '3':
        return("OD");
	case '4':
        return("PL");
	default:
        return("");
	}
     }
    
     /**
      * Mode 9 is tested first because the table has only indexes 0 to 4; 0 gives M, 1 and 9 give
      * A, 2 gives S, 3 gives "" and 4 gives Q, and any other value throws
      * ArrayIndexOutOfBoundsException.
      */
     String bayMode(String s) {
	 if(s.charAt(0)=='9')
           return("A");
         String ss[];
         ss = new String[]{"M","A","S","","Q"};
       return (ss[M.ctoi(s)]);
    }

    /**
     * Creating the object runs the whole extract; a failure prints its message and main returns
     * normally.
     */
    public static void main(String args[]) {

     try {
       ZCreateFileForAudit cr = new ZCreateFileForAudit();
     }
     catch(Exception e) {
       System.out.println("Error - "+e.getMessage());
     }

   }

}
