/*
 * Builds pipe-delimited audit extracts for one bank's applications whose plan passes
 * PlanType.isBankMRTA, and does all the work inside the constructor. The constructor opens the
 * indexed record files and has createFile open the output streams and write their header rows. It
 * then walks the bank movement records for bankCode and looks up each application, reopening the
 * month-suffixed files whenever the application's yymm changes. For each qualifying application it
 * calls writePayment, then writeToOutputFile, which leads to setBayField and one audit row, then
 * writeJobProcess. The record cursors, the two row layouts (by, jb) and the running totals are
 * fields shared by every row, so the call order matters: writePayment sets submitPremium before
 * setBayField copies it.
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

import rte.bl.adc.audit.Rjobprocess;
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
 * Holds every open record cursor and output stream as a field, so each method reads whatever
 * record an earlier lookup left current.
 */
class ZCreateFileForAudit_CL {

    /**
     * edate is the system date used in output file names; bankCode prefixes the keys of the bank
     * movement, bank branch, distributor employee, bill payment and pay-in lookups; submitPremium
     * carries writePayment's total for the current application into the SubmitPrem column.
     */
    String today, yyyymmdd, edate, bankCode, submitPremium;
    /**
     * Chooses the output file type in the constructor: a value of 8 gives "d", anything else gives
     * "m".
     */
    int len;

    /**
     * Written into Seller_ID and Br_ID when no sales structure is found for the application.
     */
    String errorEmp = "",  errorBranch = "";
    /**
     * by is the audit row and jb the job-process row; the field names of each layout fix both the
     * header text and the column order of every data line.
     */
    Rauditcl by   = new Rauditcl();
    Rjobprocess jb = new Rjobprocess();
    /**
     * Cursors over the indexed files. Each keeps its own position and current record, and lookups
     * in one method move the cursor for all the others, as with nbr, dis and bill inside
     * setBayField.
     */
    Mrecord nbr, hp, adr, ph, py, rffile, extra, mg, bill, ps, ins, rp, bkfile, appln, rider
            , chq, rgn, rgb, fins, bb, dis, bkm, disem, omst,gen, pay
            , dsub, del, job, comm, dspm, dspm54;
    /**
     * fout takes the audit rows, fjob the job-process rows, fpay the payment lists and finance a
     * copy of the audit header. createFile opens them all in append mode.
     */
    FileOutputStream fout, fjob, fpay, finance = null;
    UnderwrtMsg ctxt;

   /**
    * Runs the whole extract: it opens the files, writes the headers, then visits each bank
    * movement for bankCode and writes the rows of every matching application. Any exception thrown
    * along the way ends the run and reaches main.
    */
   ZCreateFileForAudit_CL()throws Exception
   {
   // Console markers that trace progress through the file openings.
   System.out.println("11111111111111111");
       ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
       hp   = Masic.opens("nbapplication@cbranch");
       adr  = Masic.opens("nbaddress@cbranch");
       ph   = Masic.opens("nbtelephone@cbranch");
       py   = Masic.opens("nbpayer@cbranch");
       ps   = Masic.opens("nbperson@cbranch");
       ins  = Masic.opens("nbinsured@cbranch");
       nbr  = Masic.opens("nbrider@cbranch");
       // The start(n) calls choose the numbered key that later equal/next lookups on that cursor
       // use, and each must match the key shape those lookups pass.
       chq  = Masic.opens("cheque@cbranch");          chq.start(1);
System.out.println("22222222222222222");
       bb   = Masic.opens("bankbranch@adc");
       dis  = Masic.opens("distributor@cunderwrite");
       disem  = Masic.opens("distributorEmployee@cunderwrite");
       dsub = Masic.opens("dsubmit@cbranch");         dsub.start(1);
       // dsub and dspm open the same dsubmit file as two cursors, so writePayment's scans on dspm
       // do not move the dsub record that setBayField reads later.
       dspm = Masic.opens("dsubmit@cbranch");
       dspm54 = Masic.opens("dsubmit54@cbranch");
       bkm  = Masic.opens("bankmovement@adc");
       rp   = Masic.opens("reservedpolicy@adc");
System.out.println("33333333333333333");
       rffile= Masic.opens("refuse@cunderwrite"); rffile.start(1);
       omst = Masic.opens("ordmast@mstpolicy");
       bill = Masic.opens("billpayment@adc");           bill.start(3);
       pay = Masic.opens("payin@adc");
       rider = Masic.opens("rider@mstpolicy");
       gen  = Masic.opens("generalsuspense@adc");gen.start(4);

       // A starting month value. The month-suffixed files are opened under it now and reopened in
       // the loop once an application with a different yymm turns up.
       String yymm = "7777";

System.out.println("44444444444444444");
       appln= Masic.opens("appln" + yymm + "@cunderwrite");
       mg = Masic.opens("app77" + yymm + "@mortgage");
       extra= Masic.opens("extra" + yymm + "@cunderwrite");
       job  = Masic.opens("job" + yymm + "@cunderwrite");
       comm = Masic.opens("comment" + yymm + "@cunderwrite");
       rgn  = Masic.opens("region_forwardapp@cunderwrite");
       rgb  = Masic.opens("region_forwardbook@cunderwrite");
       del  = Masic.opens("delivery@adc");

       // Payment history read by writePayment for applications that have no usable temporary
       // policy number.
       fins = CFile.opens("cunderwrite","insextpm");

       // Decides whether createFile also opens the finance stream ("m") or only fout ("d").
       String fileType = ( len == 8 ) ? "d" : "m" ;

       edate  = DateInfo.sysDate();
       bankCode = "025";
       yyyymmdd = "777777";

System.out.println("before CreateFile");
       // Must come before the loop, because it opens fout, fjob and fpay and writes their header
       // rows.
       createFile(fileType,"data");
System.out.println("after CreateFile");
       // Key 0 of the application file is looked up with the movement's tempPolicyNo.
       hp.start(0);

       bkm.start(1);
       // equalGreat sets the cursor at the first movement whose key is at or after bankCode. The
       // loop ends when bankCode changes, so only this bank's movements are processed.
       boolean x = bkm.equalGreat(bankCode);
       for ( ; x && bkm.get("bankCode").compareTo(bankCode) == 0; x = bkm.next() )
       {
    // Movements that have no application record are skipped without output.
    if ( hp.equal(bkm.get("tempPolicyNo")) )
    {
      // the application month changed: reopen the month-based files
      if ( yymm.compareTo(hp.get("yymm")) != 0 )
      {
        // The month files are closed and reopened so that the appln, extra, job and comment
        // lookups below search the application's own month.
        yymm =  hp.get("yymm");
        appln.close();appln= Masic.opens("appln" + yymm + "@cunderwrite");
        extra.close();extra= Masic.opens("extra" + yymm + "@cunderwrite");
        job.close();job   = Masic.opens("job" + yymm + "@cunderwrite");
        comm.close();comm  = Masic.opens("comment" + yymm + "@cunderwrite");
        mg.close();
        // The mortgage file prefix is app77 when M.itis(yymm,'7') holds and app25 otherwise. The
        // new cursor is then set to key 5.
        if (M.itis(yymm,'7'))
            mg = Masic.opens("app77" + yymm + "@mortgage");
        else
            mg = Masic.opens("app25" + yymm + "@mortgage");

        mg.start(5);
      }

      // Only plans accepted by PlanType.isBankMRTA go on. appln.equal also leaves the application
      // record current for writePayment and setBayField, which read its status.
      if (PlanType.isBankMRTA(hp.get("planCode"))){
          if ( appln.equal(hp.get("applicationNo")) )
          {
            // Replaces totalPremium in the in-memory application record for the policies listed in
            // getOriginalPremium. Net premium and commission later derive from this value.
            String origPrem = getOriginalPremium(bkm.get("tempPolicyNo"));
            if (origPrem != null)
                hp.set("totalPremium",origPrem);

            // Must run before writeToOutputFile, since it sets submitPremium, which setBayField
            // writes into SubmitPrem.
            submitPremium = writePayment();
            // Picks the status and error code. A zero cancelDate gives "A" with no code. Otherwise
            // a zero issueDate or a zero paymentDate gives "R". Otherwise the policy master
            // decides: policyStatus1 starting 'X' gives "A"/"R5", and any other status or no
            // master record gives "A"/"R4". For example, cancelDate 20120301 with issue and
            // payment dates set and master status "X..." yields type "A", err "R5".
            if (M.itis(bkm.get("cancelDate"),'0'))
            {
                writeToOutputFile(hp,"A",bkm, "");
            }
            else
               if (M.itis(bkm.get("issueDate"),'0'))
               {
                     System.out.println("ISSUE IS 0 ");
                   writeToOutputFile(hp,"R",bkm, "");

               }
               else
                  if (M.itis(bkm.get("paymentDate"),'0'))
                     writeToOutputFile(hp,"R",bkm, "");
                  else {
                     if (omst.equal(hp.get("policyNo")) )
                     {
                  System.out.println("ORD = " + omst.get("policyStatus1") );
                         if ( omst.get("policyStatus1").charAt(0) == 'X')
                             writeToOutputFile(hp,"A",bkm, "R5");
                         else
                             writeToOutputFile(hp,"A",bkm, "R4");
                     }
                     else
                         writeToOutputFile(hp,"A",bkm, "R4");
                  }

          // Reads hp's current application, so it has to run while hp still points at it.
          writeJobProcess();
          }
          }
       }
     }

   }

  /**
   * Looks up a fixed premium by exact policy number and returns null when the number is not
   * listed. For example, "VK013327" returns "20000".
   */
  private String getOriginalPremium(String polNo){
      String [][] POLTOBEADJPREMIUM = {
          {"VK012153","38240"},
          {"VK010590","39945"},
          {"VK013327","20000"},
          {"VK013521","10000"},
          {"VK012409","65016"} };
      for ( int i = 0; i < POLTOBEADJPREMIUM.length; i++){
          if (polNo.compareTo(POLTOBEADJPREMIUM[i][0]) == 0)
              return POLTOBEADJPREMIUM[i][1];
      }
    return null;
  }

   /**
    * Opens the output streams in append mode under names built from edate and writes a header line
    * to each. With folder "data", type 'm' also opens finance; a 'd' type opens only fout, and any
    * other type adds fjob and fpay.
    */
   void createFile(String type, String folder)throws Exception
   {    

     if ( folder.compareTo("data") == 0 && type.charAt(0) == 'm' )
         finance  = new FileOutputStream("/logfile/bay/CL_Audit_"+edate + "_A.txt",true);

     if ( folder.compareTo("data") == 0 && type.charAt(0) == 'd' )

     {
         fout = new FileOutputStream("/logfile/bay/CL_Audit_"+edate + ".txt",true);
     }
     else
     {
         fout = new FileOutputStream("/logfile/bay/CL_Audit_"+edate + ".txt",true);
         fjob = new FileOutputStream("/logfile/bay/CL_Audit_Process"+edate+ ".txt",true);
         fpay = new FileOutputStream("/logfile/bay/CL_Audit_Payment"+edate+ ".txt",true);
     }

   // The header line is the layout's field names, trimmed and joined by "|", ended with a newline
   // byte (10). Fields "A " and "B" give "A|B".
   String fn[] = by.layout().fieldName();
   String txt  = "";

     for ( int i = 0; i < fn.length; i++)
     {
        if ( i != 0 )  txt += "|";
        txt += fn[i].trim();
     }

    // M.utos turns the text into the byte form written to the stream.
    fout.write (M.utos(txt)); fout.write(10);

     // The finance file receives the same audit header when it is open.
     if ( folder.compareTo("data") == 0 && type.charAt(0) == 'm' )
         if ( finance != null )
         {
             finance.write (M.utos(txt)); finance.write(10);
         }


   // The job-process header is built the same way from jb's field names.
   String fj[] = jb.layout().fieldName();
   String j  = "";

     for ( int i = 0; i < fj.length; i++)
     {
        if ( i != 0 )  j += "|";
        j += fj[i].trim();
     }

    fjob.write (M.utos(j)); fjob.write(10);
 // The payment file's column titles are kept as an encoded literal and converted with M.stou. The
 // field-name header is not used here, because fpay lines come from writePayment's own format.
 String preText = M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c5\u00d3\u00b4\u00d1\u00ba\u00b7\u00d5\u00e8|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00aa\u00d3\u00c3\u00d0|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00aa\u00d1\u00e8\u00c7\u00a4\u00c3\u00d2\u00c7/\u00b6\u00d2\u00c7\u00c3|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00b9\u00d3\u00ca\u00e8\u00a7|\u00a8\u00d3\u00b9\u00c7\u00b9\u00e0\u00a7\u00d4\u00b9");

    fpay.write (M.utos(preText)); fpay.write(10);
   }

   /**
    * Gathers the insured's address records I1 and I2, the sequence-1 phones of address type I, and
    * the payer person, then builds the row. Nothing is written when the insured record is missing.
    */
   void writeToOutputFile(Record app, String type, Record bkm, String err)throws Exception
   {

   Record addrI1 = null, addrI2 = null;

      // Each address is copied right after its lookup, because the second adr.equal moves the same
      // cursor.
      if ( adr.equal(app.get("tempPolicyNo") + "I1") ) addrI1 = adr.copy();
      if ( adr.equal(app.get("tempPolicyNo") + "I2") ) addrI2 = adr.copy();

      Vector phonesVector = new Vector();
      // great() starts after the bare tempPolicyNo key. The loop stops once the phone's
      // tempPolicyNo differs, keeping only this application's entries.
      for (boolean x = ph.great(app.get("tempPolicyNo")); x && app.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo")) == 0; x = ph.next() )
   {
      if ( ph.get("addressType").compareTo("I") == 0 && ph.get("sequence").compareTo("1") == 0)
           phonesVector.add(ph.copy());
   }

   Record person = null;

      // A person is kept only when both the payer "1P" record and the person "P1" record exist.
      if ( py.equal(app.get("tempPolicyNo") + "1P") && ps.equal(app.get("tempPolicyNo") + "P1"))
          person = ps.copy();

System.out.println("inse - " + ins.equal(app.get("tempPolicyNo")) + " " + ins.lastError());
      // A successful lookup leaves ins current; setBayField reads the insured's name, ID, age and
      // birth date from it.
      if ( ins.equal(app.get("tempPolicyNo")) )
      {
System.out.println("Set Field");
         setBayField(app, addrI1, addrI2, phonesVector, person, ins, type, bkm,err);
      }
   }

   /**
    * Rearranges a yyyymmdd string into dd/mm/yyyy. "20120315" gives "15/03/2012", and a
    * six-character "201203" gives "00/03/2012". Strings shorter than six characters make substring
    * throw. An all-'0' year is returned unchanged; other years pass through M.setlen(y,4).
    */
   String c_eraDate(String s)
   {
   String d = s.length() > 6 ? s.substring(6) : "00";
   String m = s.substring(4,6) ;
   String y = s.substring(0,4);

   M.ctoi(m);
       if ( M.itis(y,'0') ) return d + "/" + m + "/" + y ;
       else

       return d + "/" + m + "/" + M.setlen(y,4);
   }

   /**
    * Running total of Net_Prem over every "A" or "F" row written in this run.
    */
   String apvPrm = "0";

   /**
    * Fills the by row from the sales structure, distributors, policy master or new-case riders,
    * extras, payments and mortgage data, then writes it to fout. Steps later in the method
    * overwrite earlier ones. The policy master replaces Status and Status_Date, and the mortgage
    * cash flag replaces Payment_Method.
    */
   void setBayField(Record app, Record addrI1, Record addrI2, Vector phonesVector, Record person,
                    Record ins, String type, Record bkm, String err ) throws Exception
   {

      // The plan object is used only for endowmentYear when computing END_Date.
      TLPlan p = PlanSpec.getPlan(app.get("planCode"));
      by.set(' ');

      GetSaleStruct in = new GetSaleStruct();
      String sales[][] = null;

      // A salesID of "ERROR" skips the sales lookup, so sales stays null and the error defaults
      // below are used.
      if ( app.get("salesID").compareTo("ERROR") != 0 )
       {
          sales = in.getSales("","805",app.get("salesID"));
          System.out.println("STER = " + sales.length);

      }
   if ( sales != null && sales.length > 0 )
   {
    // parentStrID is read before switching dis to key 3, which the later branch, SME and region
    // lookups use. Key 0 is restored further down.
    if ( dis.equal(app.get("salesID")) )
    {
       String branch = dis.get("parentStrID");
       System.out.println(" Bcode - " + branch);
       dis.start(3);

       // The first character of employeeID is dropped, so "E12345" becomes "12345".
       String empNo  = dis.get("employeeID").substring(1);
       // Department fields are filled only for employees whose businessGrp starts with 'S'.
       if ( disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) &&
            disem.get("businessGrp").charAt(0) == 'S')
       {
          by.set("Dept_Code" , disem.get("SMEcode"));
          if (dis.equal("B025" + disem.get("SMEcode") + "V")) 
          {by.set("Dept_Name", dis.get("firstName").trim() + dis.get("lastName").trim());
          }
       }

       by.set("Seller_ID",empNo);
       by.set("Seller_Name",disem.get("firstName"));
       by.set("Seller_Surname",disem.get("lastName"));

       by.set("Br_ID",sales[1][0].substring(6,9));
       by.set("Offer_ID",empNo);
       by.set("Offer_Name",disem.get("firstName"));
       by.set("Offer_Surname",disem.get("lastName"));
        System.out.println("BR_ID _ " + by.get("Br_ID")) ;
       // The bank branch is keyed by bankCode plus Br_ID, and the manager is then found under
       // bankCode + "0" + managerID.
       if ( bb.equal(bankCode + by.get("Br_ID")) )
       {
           System.out.println("BR_ID _1 "+bb.get("managerID"));
           by.set("Branch"    , bb.get("bankBranchName").trim());
           by.set("BM_ID"     , bb.get("managerID"));
           if ( disem.equal(bankCode + "0" + bb.get("managerID") ) )
           {
              by.set("BM_Name", disem.get("firstName"));
              by.set("BM_Surname", disem.get("lastName"));
           }
           by.set("BM_Inc_Rate", "0.00");
           by.set("BM_Inc_Amt", "0.00");
       }
       // Climbs two levels: the seller's parent unit, then that unit's parent. Region is strID
       // characters 5 to 8 of the upper unit, and RM_ID is its employeeID without the first
       // character.
       if ( dis.equal(branch) )
       {
         String dcode = dis.get("parentStrID");
         System.out.println(" DCode - " + dcode);
         if ( dis.equal(dcode))
         {
           by.set("Region"    , dis.get("strID").substring(5,9));
           by.set("RM_ID"    , dis.get("employeeID").substring(1));
           if ( disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) )
           {
             by.set("RM_Name", disem.get("firstName"));
             by.set("RM_Surname", disem.get("lastName"));
           }
         }
       }
          dis.start(0);

          by.set("RM_Inc_Rate", "0.00");
          by.set("RM_Inc_Amt", "0.00");
     }
   }
   else
   {
      by.set("Seller_ID" , errorEmp);
      by.set("Br_ID", errorBranch);
      by.set("BM_Inc_Rate", "0.00");
      by.set("BM_Inc_Amt", "0.00");
      by.set("RM_Inc_Rate", "0.00");
      by.set("RM_Inc_Amt", "0.00");

   }

      by.set("Product_Code",app.get("planCode"));
      by.set("TPolicy_No",app.get("tempPolicyNo"));

      // Policy_No is set only when the temporary number has a reserved policy.
      if ( rp.equal(app.get("tempPolicyNo")))
         {
         System.out.println("RS - " + app.get("tempPolicyNo") + " " + rp.get("policyNo"));
         by.set("Policy_No",rp.get("policyNo"));

         }

      // A two-character type such as "PD" is stored whole. Any other type stores its first
      // character, and an empty type stores "".
      if ( type.length() == 2) by.set("Status", type);
      else
      by.set("Status"      , type.substring(0,type.length() == 0 ? 0: 1 ));

       // END_Date adds the plan's endowment years for the insured's age to the effective year and
       // keeps the month and day. Effective "20120315" with 10 years gives "20220315", shown as
       // "15/03/2022".
       String effDate =  M.addnum(app.get("effectiveDate").substring(0,4),p.endowmentYear(ins.get("age"))) + app.get("effectiveDate").substring(4);

       System.out.println("m"+ effDate);

      String evDate = effDate;
      by.set("END_Date", c_eraDate(evDate));

       by.set("Status_Code"  , "  ");
       System.out.println("RS-1 "+ type);
       // Sets Status_Date by the first letter of type. 'P' leaves it empty here, and 'S' uses
       // submitApp.
       switch (type.charAt(0))
       {
          case 'P' : break;
          case 'A' :
          // For this one policy, when yyyymmdd starts with "255503", the return date is used and
          // the error's first two characters become Status_Code.
          if ( yyyymmdd.startsWith("255503") && app.get("tempPolicyNo").compareTo("VK010392") == 0)
                    {
          by.set("Status_Date",c_eraDate(bkm.get("returnDate")));
          if ( err.trim().length() > 0 )
             by.set("Status_Code", err.substring(0,2));

                    }
               else if ( err.trim().length() == 0)
               {

                     // An "A" row with no error code takes the pay date when it is later than the
                     // bank's payment date, otherwise the issue date.
                     if ( M.cmps(app.get("payDate"),bkm.get("paymentDate"))> 0)
                     {
                     by.set("Status_Date"  , c_eraDate(app.get("payDate")));
                     }
                     else
                     {
                     by.set("Status_Date",c_eraDate(bkm.get("issueDate")) );
                     }
               }
               else
               {
                 //   it has the cancel date from the bank
                 if ( ! M.itis(bkm.get("cancelDate"),'0') )
                    {
                    by.set("Status_Date"  , c_eraDate(bkm.get("cancelDate")));
                    by.set("Status_Code", err.substring(0,2));

                    }
                 else if ( ! M.itis(bkm.get("returnDate"),'0') )
                      by.set("Status_Date",c_eraDate(bkm.get("returnDate")));
                      else
                      by.set("Status_Date",c_eraDate(bkm.get("issueDate")));

                      by.set("Status_Code", err.substring(0,2));

               }
               break;
          case 'R' :

            // A refused application gets the bank cancel date. Other "R" rows keep an empty
            // Status_Date.
            if ( rffile.equal(app.get("applicationNo")))
            {
                by.set("Status_Date" , c_eraDate(bkm.get("cancelDate")));
            }

            break;
          case 'L' :
          case 'D' : by.set("Status_Date",c_eraDate(bkm.get("queueDate")));
                     break;
          case 'S' : by.set("Status_Date",c_eraDate(bkm.get("submitApp")));
       }

       System.out.println("RS-1-2");
       // Two-letter types PD and PR override the date with the delivery or return date.
       if ( type.compareTo("PD") == 0)
          by.set("Status_Date" , c_eraDate(bkm.get("deliverDate")));
       if ( type.compareTo("PR") == 0)
          by.set("Status_Date" , c_eraDate(bkm.get("returnDate")));

       System.out.println("RS-2");
      by.set("Insured_First_Name",ins.get("firstName"));
      by.set("Insured_Last_Name",ins.get("lastName"));
      by.set("IDNO",ins.get("idNo"));
      by.set("DOB",c_eraDate(ins.get("birthDate")));
      by.set("Age",ins.get("age"));
      by.set("Gender",ins.get("sex"));

      by.set("Effective_Date", c_eraDate(app.get("effectiveDate")));
      by.set("ApplicationNo" , app.get("applicationNo"));

      by.set("Application_Status" , appln.get("status"));

// Status_Desc is the text UNW.appStatus gives for the month file's application status.
String sts = UNW.appStatus(appln.get("status"));
  by.set("Status_Desc", sts);

System.out.println("CurrentTime - " + "1" + " " + app.get("userID"));
      // When a master policy exists, its status, status date, sum and life premium replace the
      // values set above.
      if ( omst.equal(app.get("policyNo")) )
      {
      String payTime = getPayTime(omst.get("mode"), omst.get("payPeriod"));
         by.set("Status"      , omst.get("policyStatus1"));
         by.set("Status_Date" , omst.get("policyStatusDate1"));
         System.out.println("Current_Time - "+ payTime + " " + app.get("firstPay"));

         by.set("Sum_Insured", omst.get("sum"));
         by.set("Life_Prem",  omst.get("lifePremium"));
         by.set("Life_Premium",  omst.get("lifePremium"));

         String nbPrem = "0000000000";
         // Walks every rider of the policy in the rider master. Each rider type fills one
         // Sum/Premium column pair through the first test that matches, so Ap1 and Ap2 win over
         // the wider isAp test. A life rider also overrides Sum_Insured and Life_Prem, because
         // that check stands apart from the chain.
         for (boolean x = rider.equalGreat(omst.get("policyNo")); x && rider.get("policyNo").compareTo(omst.get("policyNo")) == 0; x = rider.next() )
         {
       System.out.println("-----rider master:"+ rider.get("policyNo") + " " + rider.get("riderType")); 

        nbPrem = M.addnum(nbPrem,rider.get("riderPremium"));
       if ( RiderType.isLife(rider.get("riderType")) )
           {
             by.set("Sum_Insured"  , rider.get("riderSum"));
             by.set("Life_Prem", rider.get("riderPremium"));
           }

               if ( RiderType.isTp(rider.get("riderType")) )
           {
             by.set("TP_Sum"  , rider.get("riderSum"));
             by.set("TP_Premium"  ,rider.get("riderPremium"));
           }
               else if ( RiderType.isJp(rider.get("riderType"))  )
              {
             by.set("JP_Sum"  ,rider.get("riderSum"));
             by.set("JP_Premium"  ,rider.get("riderPremium"));
           }
               else if ( RiderType.isAnyTr(rider.get("riderType")))
               {
             by.set("TR_Sum"  ,rider.get("riderSum"));
             by.set("TR_Premium",  rider.get("riderPremium"));
           }
               else if ( RiderType.isAcc1(rider.get("riderType")))
               {
             by.set("A1_Sum",  rider.get("riderSum"));
             by.set("A1_Premium"  ,rider.get("riderPremium"));
               }
               else if ( RiderType.isAcc2(rider.get("riderType")))
               {
             by.set("A2_Sum"  ,rider.get("riderSum"));
             by.set("A2_Premium"  ,rider.get("riderPremium"));
               }
               else if ( RiderType.isAcc3(rider.get("riderType")))
               {
             by.set("A3_Sum"  ,rider.get("riderSum"));
             by.set("A3_Premium"  ,rider.get("riderPremium"));
               }
           else if ( RiderType.isAp1(rider.get("riderType")))
               {
             by.set("Ap1_Sum",  rider.get("riderSum"));
             by.set("Ap1_Premium"  ,rider.get("riderPremium"));
               }
           else if ( RiderType.isAp2(rider.get("riderType")))
               {
             by.set("Ap2_Sum",  rider.get("riderSum"));
             by.set("Ap2_Premium"  ,rider.get("riderPremium"));
               }
               else
               if ( RiderType.isAp(rider.get("riderType")))
               {
             by.set("Ap_Sum",  rider.get("riderSum"));
             by.set("Ap_Premium"  ,rider.get("riderPremium"));
               }
               else if ( RiderType.isKj1(rider.get("riderType")))
               {
             by.set("KJ1_Sum",  rider.get("riderSum"));
             by.set("KJ1_Premium"  ,rider.get("riderPremium"));
               }
           else if ( RiderType.isKj2(rider.get("riderType")))
               {
             by.set("KJ2_Sum",  rider.get("riderSum"));
             by.set("KJ2_Premium"  ,rider.get("riderPremium"));
               }
           else if ( RiderType.isRp(rider.get("riderType")))
               {
             by.set("RP_Sum",  rider.get("riderSum"));
             by.set("RP_Premium"  ,rider.get("riderPremium"));
               }
           else if ( RiderType.isAnySP(rider.get("riderType")))
               {
             by.set("SP_Sum",  rider.get("riderSum"));
             by.set("SP_Premium"  ,rider.get("riderPremium"));
               }
               else if ( RiderType.isKb(rider.get("riderType")))
               {
             by.set("KB_Sum",  rider.get("riderSum"));
             by.set("KB_Premium"  ,rider.get("riderPremium"));
               }
               else if ( RiderType.isVip(rider.get("riderType")))
               {
             by.set("VP_Sum",  rider.get("riderSum"));
             by.set("VP_Premium"  ,rider.get("riderPremium"));
               }
                   else if ( RiderType.isVipDeduct(rider.get("riderType")))
               {
             by.set("VP5_Sum",  rider.get("riderSum"));
             by.set("VP5_Premium"  ,rider.get("riderPremium"));
               }
                   else if ( RiderType.isSr(rider.get("riderType")))
               {
             by.set("SR_Sum",  rider.get("riderSum"));
             by.set("SR_Premium"  ,rider.get("riderPremium"));
               }
                   else if ( rider.get("riderType").trim().compareTo("HI") == 0)
               {
             by.set("HI_Sum",  rider.get("riderSum"));
             by.set("HI_Premium"  ,rider.get("riderPremium"));
               }
                   else if ( rider.get("riderType").compareTo("TT") == 0)
               {
             by.set("TT_Sum",  rider.get("riderSum"));
             by.set("TT_Premium"  ,rider.get("riderPremium"));
               }

         }


      }
      else
      {
       //   new case - in branch
         String nbPrem = "0000000000";
         // The same mapping for applications not yet in the policy master, reading contract, sum
         // and premium from the new-case riders.
         for (boolean x = nbr.equalGreat(app.get("tempPolicyNo")); x && nbr.get("tempPolicyNo").compareTo(app.get("tempPolicyNo")) == 0; x = nbr.next() )
         {
System.out.println("-----rider newcase:"+ nbr.get("tempPolicyNo") + " " + nbr.get("contract"));
               if ( RiderType.isLife(nbr.get("contract")) )
               {
             by.set("Sum_Insured"  , nbr.get("sum"));
             by.set("Life_Prem", nbr.get("premium"));
                by.set("Life_Premium"  , nbr.get("premium"));
                     }


                if ( RiderType.isTp(nbr.get("contract")) )
                {
             by.set("TP_Sum"  ,nbr.get("sum"));
             by.set("TP_Premium"  ,nbr.get("premium"));
                }
                    else if ( RiderType.isJp(nbr.get("contract"))  )
               {
             by.set("JP_Sum"  , nbr.get("sum"));
             by.set("JP_Premium"  ,nbr.get("premium"));
                }
                else if ( RiderType.isAnyTr(nbr.get("contract")))
                {
             by.set("TR_Sum"  ,nbr.get("sum"));
             by.set("TR_Premium",  nbr.get("premium"));
                }
                    else if ( RiderType.isAcc1(nbr.get("contract")))
                {
             by.set("A1_Sum",  nbr.get("sum"));
             by.set("A1_Premium"  ,nbr.get("premium"));
                }
            else if ( RiderType.isAcc2(nbr.get("contract")))
                {
             by.set("A2_Sum"  ,  nbr.get("sum"));
             by.set("A2_Premium"  ,nbr.get("premium"));
               }
                else if ( RiderType.isAcc3(nbr.get("contract")))
                {
             by.set("A3_Sum"  ,nbr.get("sum"));
             by.set("A3_Premium" ,  nbr.get("premium"));
               }
                    else if ( RiderType.isAp1(nbr.get("contract")))
                {
             by.set("Ap1_Sum",  nbr.get("sum"));
             by.set("Ap1_Premium"  ,nbr.get("premium"));
               }
            else if ( RiderType.isAp2(nbr.get("contract")))
                {
             by.set("Ap2_Sum",  nbr.get("sum"));
             by.set("Ap2_Premium"  ,nbr.get("premium"));
               }
                else
               if ( RiderType.isAp(nbr.get("contract")))
               {
             by.set("Ap_Sum",  nbr.get("sum"));
             by.set("Ap_Premium"  ,nbr.get("premium"));
               }
                else if ( RiderType.isKj1(nbr.get("contract")))
               {
             by.set("KJ1_Sum",  nbr.get("sum"));
             by.set("KJ1_Premium"  ,nbr.get("premium"));
               }
                else if ( RiderType.isKj2(nbr.get("contract")))
               {
             by.set("KJ2_Sum",  nbr.get("sum"));
             by.set("KJ2_Premium"  ,nbr.get("premium"));
               }

                else if ( RiderType.isRp(nbr.get("contract")))
               {
             by.set("RP_Sum",  nbr.get("sum"));
             by.set("RP_Premium"  ,nbr.get("premium"));
               }
                else if ( RiderType.isAnySP(nbr.get("contract")))
               {
             by.set("SP_Sum",  nbr.get("sum"));
             by.set("SP_Premium"  ,nbr.get("premium"));
               }
                   else if ( RiderType.isKb(nbr.get("contract")))
               {
             by.set("KB_Sum",  nbr.get("sum"));
             by.set("KB_Premium"  ,nbr.get("premium"));
               }
                   else if ( RiderType.isVip(nbr.get("contract")))
               {
             by.set("VP_Sum",  nbr.get("sum"));
             by.set("VP_Premium"  ,nbr.get("premium"));
               }
                   else if ( RiderType.isVipDeduct(nbr.get("contract")))
               {
             by.set("VP5_Sum",  nbr.get("sum"));
             by.set("VP5_Premium"  ,nbr.get("premium"));
               }
                   else if ( RiderType.isSr(nbr.get("contract")))
               {
             by.set("SR_Sum",  nbr.get("sum"));
             by.set("SR_Premium"  ,nbr.get("premium"));
               }

                   else if ( nbr.get("contract").trim().compareTo("HI") == 0)
               {
             by.set("HI_Sum",  nbr.get("sum"));
            by.set("HI_Premium"  ,nbr.get("premium"));
               }
                   else if ( nbr.get("contract").compareTo("TT") == 0)
               {
             by.set("TT_Sum",  nbr.get("sum"));
             by.set("TT_Premium"  ,nbr.get("premium"));
               }

         // Rider_Premium sums only non-life riders. Life 5000, TP 300 and A1 200 give 500.
         if (RiderType.isLife(nbr.get("contract")) == false )
             nbPrem = M.addnum(nbPrem,nbr.get("premium"));

         }

      by.set("Rider_Premium"  , nbPrem);



      }
        // Sums every extra-premium record of the application. With none, the zero string is
        // written.
        String exPrem = "0000000000";
        for (boolean x = extra.equalGreat(app.get("applicationNo")); x && extra.get("applicationNo").compareTo(app.get("applicationNo")) == 0; x = extra.next() )
        exPrem = M.addnum(exPrem,extra.get("extraPremium"));

        by.set("Extra_Premium"  , exPrem);

      by.set("Payment_Method"  , "CSH");

      // Defaults to "CSH" unless bill payment, under key 3 set in the constructor, holds the
      // temporary number, in which case its txCode is used.
      if ( bill.equal(app.get("tempPolicyNo")) )
          by.set("Payment_Method"  , bill.get("txCode"));

            String lifePremium = "0.00";

        if ( nbr.equal(app.get("tempPolicyNo") + M.stou( "ªÇ  ")) )
          {
           if ( app.get("tempPolicyNo").compareTo("VK003588")==0 && err.length() == 3 )
              nbr.set("sum","000655351");
        lifePremium = M.multiply(nbr.get("sum"),"1",2);
          }

        if ( nbr.equal(app.get("tempPolicyNo") + M.stou( "ªÇ  ")) )
          {
           if ( app.get("tempPolicyNo").compareTo("VK003329")==0 && err.length() == 3 )
              nbr.set("sum","002186500");
        lifePremium = M.multiply(nbr.get("sum"),"1",2);
          }

        if ( app.get("planCode").compareTo("ML23")== 0 && nbr.equal(app.get("tempPolicyNo") + M.stou( "ÍÍÍ")) )
        lifePremium = M.multiply(nbr.get("sum"),"1",2);

        if ( app.get("tempPolicyNo").compareTo("VK004875")==0 )
        {
             if (err.trim().length() == 2)
                lifePremium = M.multiply("000100000","1",2);
             else
                lifePremium = M.multiply("000026131","1",2);
        }

        if ( app.get("tempPolicyNo").compareTo("VK005126")==0 )
        {
             if (err.trim().length() == 2)
                lifePremium = M.multiply("000100000","1",2);
             else
                lifePremium = M.multiply("000030151","1",2);
        }

      System.out.println("Cont 2 ");
      by.set("Gross_Prem",  "0.00");
      by.set("Net_Prem",  M.divide(app.get("totalPremium"),app.get("firstPay"),2));
      by.set("Net_Premium",  M.divide(app.get("totalPremium"),app.get("firstPay"),2));

System.out.println("Cont 3 ");
    in.getSales("","805",app.get("originSalesID"));

      // dis is put back on key 0 for the originating seller. The same person fills both the Lead
      // and Service columns.
      dis.start(0);
      if ( dis.equal(app.get("originSalesID")) )
      {
     System.out.println("LEADER - " + dis.get("employeeID"));
         String lead = dis.get("employeeID").substring(1);
     if ( disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) )
         {
          System.out.println("LEADER - 1 " + disem.get("SMEcode"));
     by.set("Lead_ID",lead);
     by.set("Lead_Name",disem.get("firstName"));
     by.set("Lead_Surname",disem.get("lastName"));
     by.set("Service_ID",lead);
     by.set("Service_Name",disem.get("firstName"));
     by.set("Service_Surname",disem.get("lastName"));
   }
      }

      // Delivery records are keyed by the application's yymm followed by its applicationNo.
      if ( del.equal(app.get("yymm") + app.get("applicationNo")) )
      {
     by.set("Delivery_Date",c_eraDate(del.get("sendDate")));
         by.set("Receive_Date",c_eraDate(del.get("receiveDate")));
   }

System.out.println("Hello world - " + app.get("policyNo") + " " + app.get("policyDate") + " " + yyyymmdd);

    // Only "A" and "F" rows get commission. The premium per installment, rounded to whole units,
    // is multiplied by BankAssure.commissionRate for year "1" with transfer "1".
    if (type.charAt(0) == 'A' || type.charAt(0) == 'F')
    {
      String calPremium, ccc, comRate;
      ccc = app.get("totalPremium");
      String year = "1";
      String hasTransfer = "1";
      comRate = BankAssure.commissionRate(app.get("planCode"),year, hasTransfer);
      calPremium = M.multiply(M.divide(ccc,app.get("firstPay"),0),comRate,2);

System.out.println("R A T E = " + comRate +  " comm - " + calPremium + " " + ccc + " Each = " + M.divide(ccc,app.get("firstPay"),0));

          // A two-character error code such as "R4" or "R5" negates Comm and Net_Prem, so the
          // income derived from Net_Prem below turns negative too.
          if ( err.trim().length() == 2 )
      {
      by.set("Comm",M.multiply(calPremium,"-1",2));
      by.set("Net_Prem", M.multiply(by.get("Net_Prem"),"-1",2) );
      }
          else
      by.set("Comm",calPremium);

      // VAT is taken out of the gross as 7/107. Comm 107.00 gives VAT 7.00, WHT (107-7)*0.03 =
      // 3.00, Comm_Net 104.00 and Comm_Net_Excl_VAT 97.00.
      String vat = M.divide(M.multiply(by.get("Comm"),"7",0),"107",2);
      by.set("Comm_VAT",vat);

      calPremium = M.multiply(M.subnum(by.get("Comm"),vat,4),"0.03",2);
      by.set("Comm_WHT",calPremium);
      calPremium = M.subnum(by.get("Comm"),calPremium,2);
      by.set("Comm_Net",calPremium);
      calPremium = M.subnum(calPremium,vat,2);
      by.set("Comm_Net_Excl_VAT",calPremium);

System.out.println("Commm = " + by.get("Comm") + " " + by.get("Comm_VAT") + " " + by.get("Comm_WHT") + " " + by.get("Comm_Net"));

      // The same VAT and withholding steps are applied to income, which is Net_Prem times
      // BankAssure.distributionRate. Pmt_to_BAY is Comm_Net plus Inc_Net.
      comRate = BankAssure.distributionRate(app.get("planCode"),year, hasTransfer);

      calPremium = M.multiply(by.get("Net_Prem"),comRate,2);
      by.set("Inc",calPremium);
      vat = M.divide(M.multiply(by.get("Inc"),"7",0),"107",2);
      by.set("Inc_VAT",vat);
      by.set("Inc_WHT",M.multiply (M.subnum(by.get("Inc"),vat),"0.03",2));
      by.set("Inc_Net",M.subnum(by.get("Inc"),by.get("Inc_WHT"),2));
      by.set("Inc_Net_Excl_VAT", M.subnum(by.get("Inc_Net"),by.get("Inc_VAT"),2));

      by.set("Pmt_to_BAY",M.addnum(by.get("Comm_Net"),by.get("Inc_Net"),2));

System.out.println("INC = " + by.get("Inc") + " " + by.get("Inc_VAT") + " " + by.get("Inc_WHT") + " " + by.get("Inc_Net"));
System.out.println("pmt_to_BAY- " + by.get("Pmt_to_BAY"));

      by.set("Lead_Inc_Rate",  "0.00");
      by.set("Lead_Inc_Amt",  "0.00");
      by.set("Seller_Inc_Rate",  "0.00");
      by.set("Seller_Inc_Amt",  "0.00");

      by.set("DM_Inc_Rate",  "0.00");
      by.set("DM_Inc_Amt",  "0.00");
      // Every incentive amount it adds is "0.00", and the result is only printed; Total_Inc_Payout
      // is set to "0.00" directly.
      String totalInc = M.addnum(
                         M.addnum(by.get("Seller_Inc_Amt"),by.get("Lead_Inc_Amt"),2)
                          ,M.addnum(M.addnum(by.get("BM_Inc_Amt"),by.get("DM_Inc_Amt"),2)
                            ,by.get("RM_Inc_Amt"),2)
                         ,2 );

      by.set("Total_Inc_Payout", "0.00" );
      System.out.println("Total_Inc_Payout  = " + totalInc);
      // Retained_by_BAY is set only when the difference string is under 11 characters. Otherwise
      // the field keeps its cleared value.
      if ( M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout")).length() < 11 )
           by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout"),2));

      // The signed Net_Prem goes into the run total, so "R4"/"R5" rows reduce it.
      apvPrm = M.addnum(apvPrm,by.get("Net_Prem"));
 System.out.println("Total_Inc_Payout II = " + apvPrm);
    }

      // A date field made entirely of '0' counts as unset, here and in the tests below.
      if ( !M.itis(bkm.get("signDate"),'0') )
          by.set("Application_Date", c_eraDate(bkm.get("signDate")));

      // The insurer's received date is the fax date when present, otherwise the submit date.
      if ( !M.itis(bkm.get("faxApp"),'0') )
          by.set("Insurer_Received_Date", c_eraDate(bkm.get("faxApp")));
      else
          by.set("Insurer_Received_Date", c_eraDate(bkm.get("submitApp")));

      by.set("TAT", M.itoc(DateInfo.calDay(bkm.get("submitApp"),DateInfo.sysDate(),new byte[3],new byte[2])));

   // A "P" type longer than two characters carries a date after its first letter. For "P20120315"
   // that date becomes Status_Date, and TAT counts from submitApp to it. Shorter "P" types count
   // from issue to return date.
   if ( type.charAt(0) == 'P' )
   {
     if ( type.length() > 2)
      {
         by.set("Status_Date",c_eraDate(type.substring(1)));
     by.set("TAT", M.itoc(DateInfo.calDay(bkm.get("submitApp"),type.substring(1),new byte[3],new byte[2])));
     }
           else if ( type.charAt(0) == 'D')
     by.set("TAT", M.itoc(DateInfo.calDay(bkm.get("issueDate"),bkm.get("deliverDate"),new byte[3],new byte[2])));
           else
      by.set("TAT", M.itoc(DateInfo.calDay(bkm.get("issueDate"),bkm.get("returnDate"),new byte[3],new byte[2])));
   }
   else
   {
   // Other types start the count from the fax date when one exists, marking faxApp "Y", and
   // otherwise from the submit date with "N".
   String sn = bkm.get("submitApp");   by.set("faxApp", "N");
      if ( !M.itis(bkm.get("faxApp"),'0') )
      {
    sn = bkm.get("faxApp"); by.set("faxApp", "Y");
      }

      // The end date depends on the type letter: A uses the issue date, D the queue date, F and R
      // the cancel date. S counts from signDate to submitApp instead.
      switch (type.charAt(0))
      {
         case 'A' : by.set("TAT", M.itoc(DateInfo.calDay(sn,bkm.get("issueDate"),new byte[3],new byte[2])));
                    break;
         case 'D' : by.set("TAT", M.itoc(DateInfo.calDay(sn,bkm.get("queueDate"),new byte[3],new byte[2])));
                    break;
         case 'F' :
         case 'R' : by.set("TAT", M.itoc(DateInfo.calDay(sn,bkm.get("cancelDate"),new byte[3],new byte[2])));
                    break;
         case 'S' : by.set("TAT", M.itoc(DateInfo.calDay(bkm.get("signDate"),bkm.get("submitApp"),new byte[3],new byte[2])));
                    break;
          }
   }
      // Payment_Date is left blank when the application's pay date is all zeros.
      if ( !M.itis(app.get("payDate"),'0') )
        by.set("Payment_Date",c_eraDate(app.get("payDate")));

      // The submit record gives submitNo, which leads to a general suspense entry. Its transType
      // 'B' points to a bill payment, and 'P' to a pay-in, both keyed by bankCode plus transID.
      if ( dsub.equal(app.get("tempPolicyNo")) && gen.equal(dsub.get("submitNo")) )
      {

      // bill moves to key 0 for the bankCode+transID lookup and is set back to key 3 afterwards,
      // the key the tempPolicyNo lookup near the top expects.
      bill.start(0);
      System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^transType:" + gen.get("transType"));
      if(gen.get("transType").charAt(0) == 'B' && bill.equal(bankCode+gen.get("transID"))){
         System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Billpayment:" + bill.get("teller_No")+" "+bill.get("amount"));
         by.set("teller_No",bill.get("teller_No"));
           by.set("Amount",bill.get("amount"));
           // Cheque details are copied only when the cheque number is neither blank nor all zeros.
           if(bill.get("chequeNo").trim().length() != 0 && !M.itis(bill.get("chequeNo"),'0')){
             by.set("Cheque_No",bill.get("chequeNo"));
             by.set("ChequeDate",c_eraDate(bill.get("payDate")));
             by.set("Cheque_Bank",bill.get("chequeBank"));
             by.set("Cheque_Branch",bill.get("chequeBranchCode"));
           }
      }else if(gen.get("transType").charAt(0) == 'P' && pay.equal(bankCode+gen.get("transID"))){
         System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Pay-in:" + pay.get("tellerNo")+" "+pay.get("amount"));
         by.set("teller_No",pay.get("tellerNo"));
           by.set("Amount",pay.get("amount"));
           if(pay.get("chequeNo").trim().length() != 0 && !M.itis(pay.get("chequeNo"),'0')){
             by.set("ChequeNo",pay.get("chequeNo"));
           }
      }
      bill.start(3);
      } //submit application
int i = 1;
      by.set("SubmitPrem", submitPremium);


      // With a policy date set, "L" rows take the return date and all others the issue date.
      // Without one, the issue date is used only when both the issue date and the fax date are
      // set, otherwise the column is blank.
      if (!M.itis(app.get("policyDate"),'0') )
          if ( type.charAt(0) == 'L' )
          by.set("Approve_Date", c_eraDate(bkm.get("returnDate")));
           else if ( !M.itis(bkm.get("faxApp"),'0') )
          by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
           else
           by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
        else
       if ( !M.itis(bkm.get("issueDate"),'0') && !M.itis(bkm.get("faxApp"),'0') )
          by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
           else
           by.set("Approve_Date", "");

      // For plans passing PlanType.isBankMRTA, the mortgage record is keyed by planCode + "000" +
      // applicationNo + idNo. Its cash flag 'N' turns Payment_Method into "LOAN", and any other
      // flag turns it into "CSH".
      if ( PlanType.isBankMRTA(app.get("planCode")) )
      {

        if ( mg.equal(app.get("planCode") + "000" + app.get("applicationNo") + ins.get("idNo")) )
        {
          by.set("Ins_Term",  mg.get("loan_term"));
          by.set("Period",    mg.get("period"));
          by.set("Loan_Amount", mg.get("loanAmount"));
          by.set("Life_Sum",  mg.get("lifeSum"));
          String loanEndDate = M.addnum(app.get("effectiveDate").substring(0,4),mg.get("period")) + app.get("effectiveDate").substring(4);
          if ( mg.get("cash").charAt(0) == 'N' )
               by.set("Payment_Method", "LOAN");
        else
        by.set("Payment_Method", "CSH");
        }
      }

     // Every field is written in layout order, trimmed and joined by "|", matching the header
     // createFile wrote.
     String [] fn = by.layout().fieldName();

  int mmmm = M.ctoi(app.get("firstPay"));

System.out.println("TIME = " + app.get("firstPay"));
   by.set("FirstPay", app.get("firstPay"));

   String txt = "";

     for ( i = 0; i < fn.length; i++)
     {
        if ( i != 0 )  txt += "|";
        txt += by.get(fn[i]).trim();
     }

     

    fout.write (M.utos(txt )); fout.write(10);
   System.out.println("TOTAL APPROVE (include R?) ---- > " + apvPrm);

   }

   /**
    * Writes one job-process line per application to fjob. Any exception is caught and printed, so
    * one failing application does not stop the main loop, though its line is then not written.
    */
   void writeJobProcess()
   {
   try {
    // Clearing jb first keeps values from the previous application out of this line.
    jb.set(' ');
     jb.set("Application_No",hp.get("applicationNo"));
   // Visits the application's job records in key order. A later record of the same process
   // overwrites the columns an earlier one set.
   for (boolean x = job.equalGreat(hp.get("applicationNo")); x && job.get("applicationNo").compareTo(hp.get("applicationNo")) == 0; x = job.next() )
   {

         if (job.get("processNo").compareTo(ProcessID.INFORM) == 0)
         {
          // The inform detail comes from InformBook, using the first four characters of sendDate
          // and the first six of the remark. Its first vector is decoded for the reason, and the
          // second supplies the detail text.
          Vector mjob[] =  new InformBook(hp.get("yymm"),hp.get("applicationNo"),job.get("sendDate").substring(0,4),
                                           job.get("remark").substring(0,6)).getDetail();
          Vector mstr = Book.decodeInformVector('B','N',mjob[0]);
          String cmt = "";

            jb.set("Process_Date", c_eraDate(job.get("sendDate")));

            jb.set("Process_Reson", (String)mstr.elementAt(0));
            jb.set("Process_Detail", (String)mjob[1].elementAt(0));

            jb.set("Process_Receive", c_eraDate(job.get("returnDate")));

         }

         // The supervisor consultation title is the comment record keyed by applicationNo, the
         // process ID and "001".
         if (job.get("processNo").compareTo(ProcessID.PROPOSE_SUPERVISOR) == 0)
         {
            jb.set("Consoult_Date", c_eraDate(job.get("sendDate")));
            if (  comm.equal(hp.get("applicationNo") + ProcessID.PROPOSE_SUPERVISOR + "001")  )
                jb.set("Consoult_Title", comm.get("detail"));
         }

   } // for



   // The region forwarding record is keyed by caseOwnerBranch plus tempPolicyNo, and its book by
   // regionCode + yyyy + bookNo.
   if (rgn.equal(hp.get("caseOwnerBranch") + hp.get("tempPolicyNo")))
   {
      jb.set("UNW_Reson", rgn.get("remark"));
      if ( rgb.equal(rgn.get("regionCode") + rgn.get("yyyy") + rgn.get("bookNo")) )
           jb.set("UNW_SendBook", c_eraDate(rgb.get("sendDate")));

        // The scan starts at the application's first job record and continues while next()
        // succeeds. Each GOT_DOCUMENT entry met sets UNW_Receive, and the last one met wins.
        for (boolean x = job.equalGreat(hp.get("applicationNo")); x; x = job.next() )
      {
        if (job.get("processNo").compareTo(ProcessID.GOT_DOCUMENT) == 0)
      jb.set("UNW_Receive", c_eraDate(job.get("psReceiveDate")));
      }

   }



     String fn[] = jb.layout().fieldName();
   String txt  = "";

     for ( int i = 0; i < fn.length; i++)
     {
        if ( i != 0 )  txt += "|";
        txt += jb.get(fn[i]).trim();
     }

    fjob.write (M.utos(txt)); fjob.write(10);
       }
       catch(Exception e)
       {
       System.out.println("ERROR--->"+e.getMessage());
       }
   }

   /**
    * Collects the application's payments into a temporary table, writes them as one line to fpay,
    * and returns their premium total as a string. It returns "0" when the pay date is all zeros or
    * the application status is "O".
    */
   public String writePayment()throws Exception
   {
       // The column widths pair with the names in order, for example tempRpNo 12 and premium 9.
       TempFile paying   =  new TempFile(new String []{"tempRpNo","premium","payDate","branch",
       "submitNo","status","payPeriod"}, new int[] {12,9,8,3,12,1,6});
       paying.setNoOfKey(2);
       paying.setKey(0,new String[]{"tempRpNo","submitNo"});
       paying.setKey(1,new String[]{"tempRpNo"});
       String totalPrem = "0";
    // A temporary policy number that is present and not all zeros reads the submit files.
    // Otherwise the payment history in fins is used.
    if ( !M.itis(hp.get("payDate"),'0') && appln.get("status").compareTo("O") != 0 )
    {
    if (hp.get("tempPolicyNo").trim().length() != 0 && !M.itis(hp.get("tempPolicyNo"),'0') )
    {
       Mrecord rsmlData;
       dspm.start(1);dspm54.start(1);
       for(int flagx = 0;flagx < 2;flagx++){
           // Pass 0 reads dsubmit54 and pass 1 reads dsubmit.
           rsmlData = flagx==0 ? dspm54 :dspm;
           for(boolean x= rsmlData.equal(hp.get("tempPolicyNo"));x && rsmlData.get("tempPolicyNo").compareTo(hp.get("tempPolicyNo"))==0;x=rsmlData.next()){
               // Skips status "B" entries, submit numbers not starting with their submit branch,
               // and ADJ submits.
               if(rsmlData.get("originalStatus").compareTo("B")==0)continue;
               if(rsmlData.get("submitNo").startsWith(rsmlData.get("submitBranch"))==false) continue;
               if(rsmlData.get("submitNo").startsWith("ADJ")==true) continue;
               // A receipt number already in the table is added again only under a different
               // submitNo than the record found. Rows (rp A, sub 1), (rp A, sub 1), (rp A, sub 2)
               // yield two entries.
               if ( paying.equal(rsmlData.get("rpNo")) )
               {
                   if(rsmlData.get("submitNo").compareTo(paying.get("submitNo"))!=0){
                       paying.newRecord();
                       paying.set("tempRpNo",rsmlData.get("rpNo"));
                       paying.set("payDate",rsmlData.get("sysDate"));
                       paying.set("branch",rsmlData.get("submitBranch"));
                       paying.set("submitNo",rsmlData.get("submitNo"));
                       paying.set("status",rsmlData.get("originalStatus"));
                       paying.set("payPeriod",rsmlData.get("payPeriod"));
                       Result result = PublicRte.getResult("blbranch"
                                   ,"rte.bl.branch.newcase.GetPayDetail"
                                   ,new Object[]{Boolean.FALSE,hp.get("tempPolicyNo"),rsmlData.get("submitNo")});
                       // A non-zero status is only printed; its value is still used as the premium
                       // below.
                       if (result.status() != 0) {
                           System.out.println("blbranch:GetPayDetail:"+result.value().toString());
                       }
                       String premAmt = result.value().toString();
                       // Drops the fraction, so "1234.50" becomes "1234". A value starting with
                       // "." is left as it is.
                       if(premAmt.indexOf(".")>0) premAmt = premAmt.substring(0,premAmt.indexOf("."));
                       paying.set("premium",premAmt);
                       paying.add();
                       totalPrem = M.addnum(totalPrem, premAmt);
                   }
               }else{
                   paying.newRecord();
                   paying.set("tempRpNo",rsmlData.get("rpNo"));
                   paying.set("payDate",rsmlData.get("sysDate"));
                   paying.set("branch",rsmlData.get("submitBranch"));
                   paying.set("submitNo",rsmlData.get("submitNo"));
                   paying.set("status",rsmlData.get("originalStatus"));
                   paying.set("payPeriod",rsmlData.get("payPeriod"));
                   Result result = PublicRte.getResult("blbranch"
                               ,"rte.bl.branch.newcase.GetPayDetail"
                               ,new Object[]{Boolean.FALSE,hp.get("tempPolicyNo"),rsmlData.get("submitNo")});
                   if (result.status() != 0) {
                       System.out.println("blbranch:GetPayDetail:"+result.value().toString());
                   }
                   String premAmt = result.value().toString();
                   if(premAmt.indexOf(".")>0) premAmt = premAmt.substring(0,premAmt.indexOf("."));
                   paying.set("premium",premAmt);
                   paying.add();
                   totalPrem = M.addnum(totalPrem, premAmt);
               }
           }//for
           // Also gathers entries filed under the issued policy number. These skip only status
           // "B", are not checked for duplicates, and take premium plus extraPrem.
           for(boolean x= rsmlData.equal(hp.get("policyNo"));x && rsmlData.get("tempPolicyNo").compareTo(hp.get("policyNo"))==0;x=rsmlData.next()){
               if(rsmlData.get("originalStatus").compareTo("B")==0)continue;
               paying.newRecord();
               paying.set("tempRpNo",rsmlData.get("rpNo"));
               paying.set("payDate",rsmlData.get("sysDate"));
               paying.set("branch",rsmlData.get("submitBranch"));
               paying.set("submitNo",rsmlData.get("submitNo"));
               paying.set("status",rsmlData.get("originalStatus"));
               String premAmt = rsmlData.get("premium");
               premAmt = M.addnum(premAmt, rsmlData.get("extraPrem"));
               if(premAmt.indexOf(".")>0) premAmt = premAmt.substring(0,premAmt.indexOf("."));
               paying.set("premium",premAmt);
               paying.set("payPeriod",rsmlData.get("payPeriod"));
               paying.add();
               totalPrem = M.addnum(totalPrem, premAmt);
           }
       }//for
    } else
    {
       for ( boolean pay = fins.equalGreat(hp.get("applicationNo"));
             pay && fins.get("applicationNo").compareTo(hp.get("applicationNo")) == 0 ; pay = fins.next())
        {
            paying.newRecord();
            // fins receipts are widened with four leading '0' characters. The submit number
            // becomes branch + "000" + submitNo, so "123" and "45678" give "12300045678".
            paying.set("tempRpNo",M.clears('0',4) + fins.get("tempRpNo"));
            paying.set("payDate",fins.get("payDate"));
            paying.set("branch",fins.get("branch"));
            paying.set("submitNo",fins.get("branch") + "000" + fins.get("submitNo"));
            paying.set("status",fins.get("status"));
            paying.set("premium",fins.get("premium"));
            paying.add();
            totalPrem = M.addnum(totalPrem, fins.get("premium"));
        }
    }
    }
    // Each entry adds sequence, date, receipt, submit number, period and premium. The line starts
    // with applicationNo, as in "APP|1|15/03/2012|RP|SUB|0001|5000". With no entries it is just
    // "APP|".
    String payList = "";int k=0;
    for(boolean p=paying.first();p;p=paying.next()){
        k++;
        if(payList.trim().length()==0)
            payList = M.itoc(k)+"|"+c_eraDate(paying.get("payDate"))+"|"+paying.get("tempRpNo")+"|"
                     +paying.get("submitNo")+"|"+paying.get("payPeriod")+"|"+paying.get("premium");
        else
            payList +="|"+M.itoc(k)+"|"+c_eraDate(paying.get("payDate"))+"|"+paying.get("tempRpNo")+"|"
            +paying.get("submitNo")+"|"+paying.get("payPeriod")+"|"+paying.get("premium");
    }
    payList = hp.get("applicationNo")+"|"+payList;
    fpay.write (M.utos(payList)); fpay.write(10);
    return totalPrem;
   }


/**
 * Counts installments from mode and a four-digit payTerm whose halves are pm and py. Mode 0 with
 * "0305" gives 12*(3-1)+5 = 29. Mode 9 gives 1, mode 1 gives pm, and unlisted modes give py. The
 * result is set to two characters by M.setlen.
 */
String getPayTime(String mode, String payTerm)
{
   int m = M.ctoi (mode) , t = 0;
       int pm = M.ctoi(payTerm.substring(0,2));
       int py = M.ctoi(payTerm.substring(2,4));

       switch (m)
       {
       case 2 : t = 2; break;
       case 4 : t = 4; break;
       case 9 : return M.setlen(M.itoc(1),2);
       case 1 : return M.setlen(M.itoc(pm),2);
       case 0 : t = 12; break;
       }

       return M.setlen(M.itoc(t * (pm - 1) + py),2);
}

    /**
     * Maps the first character '1' to '4' to a short code. Anything else gives "", and an empty
     * input throws.
     */
    String collateralType(String cur)
   {
       switch (cur.charAt(0))
       {
       case '1' : return "ML";
       case '2' : return "SME";
       case '3' : return "OD";
       case '4' : return "PL";
       default : return "";
       }
   }

    /**
     * '9' gives "A". Otherwise the numeric value indexes the table, so "4" gives "Q", "3" gives
     * "", and values above 4 throw.
     */
    String bayMode(String cur)
   {
       if (cur.charAt(0) == '9') return "A";
       String mode[]={"M","A","S","","Q"};
       return mode[M.ctoi(cur)];
   }

    /**
     * Starts the extract. An exception stops it with only its message printed, and lines already
     * written stay in the append-mode files.
     */
    public static void main(String a[])
    {
    try{
    new ZCreateFileForAudit_CL();
    } catch (Exception e)
    {
    System.out.println("Error - " + e.getMessage());
    }
    }
}
