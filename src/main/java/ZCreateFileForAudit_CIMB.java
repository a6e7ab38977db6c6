/*
 * Builds pipe-delimited audit extracts for new-business cases under bank code 022. The constructor
 * opens every table, writes the file headers through createFile, then walks that bank's
 * bankmovement rows and matches each one to its application record. For each kept case,
 * writePayment appends a payment-history line and returns the summed premium. writeToOutputFile
 * then gathers contact records and calls setBayField, which fills the by buffer and writes one
 * main line, and writeJobProcess writes the underwriting-process line. Table cursors, the by and
 * jb buffers and the streams are shared fields, so call order matters, and apvPrm keeps a running
 * total across the whole run.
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
     * All work runs from the constructor. Each Mrecord field is a cursor whose current record and
     * active index (chosen by start) carry over between methods, so any method that switches a
     * cursor's index must switch it back before later lookups that expect the old one.
     */
    class ZCreateFileForAudit_CIMB {
        String today;
        int len;
        /**
         * Used as the Seller_ID and Br_ID values when no sales structure is found for a case; both
         * stay empty in this class.
         */
        String errorEmp="",errorBranch="";

        /**
         * Its layout gives the main file's header and the column order of every main line.
         * setBayField clears it with set(' ') per case, and writeJobProcess later reads some of
         * its fields.
         */
        Rauditol by = new Rauditol();
        /**
         * Its layout gives the process file's header and the leading columns of each process line.
         * writeJobProcess clears it per case.
         */
        Rjobprocess jb = new Rjobprocess();
        Mrecord nbr;
        Mrecord hp;
        Mrecord adr;
        Mrecord ph;
        Mrecord py;
        Mrecord rffile;
        Mrecord extra;
        Mrecord bill;
        Mrecord ps;
        Mrecord ins;
        Mrecord rp;
        Mrecord bkfile;
        Mrecord appln;
        Mrecord rider;
        Mrecord chq;
        Mrecord rgn,rgb;
        Mrecord fins;
        Mrecord bb;
        Mrecord dis;
        Mrecord bkm;
        Mrecord disem;
        Mrecord omst;
        Mrecord gen;
        Mrecord pay;
        Mrecord dsub;
        Mrecord del;
        Mrecord job,comm;
        Mrecord dspm;
	Mrecord dspm54;
        /**
         * All four streams are opened in append mode, so running twice on the same system date
         * adds lines (and headers) to the same files.
         */
        FileOutputStream fout;
        FileOutputStream fjob;
        FileOutputStream fpay;
        FileOutputStream finance = null;
        
        UnderwrtMsg ctxt;

        String yyyymmdd;
        String edate;
        String bankCode;
        String submitPremium;

        /**
         * Does the whole run inside the constructor: opens the tables, creates the files, then
         * loops over bankmovement. An exception from any table or file step leaves the loop and
         * reaches main.
         */
        ZCreateFileForAudit_CIMB() throws Exception {
            System.out.println("11111111111111111");
            ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
            hp  = Masic.opens ("nbapplication@cbranch");
            adr = Masic.opens ("nbaddress@cbranch");
            ph = Masic.opens ("nbtelephone@cbranch");
            py = Masic.opens ("nbpayer@cbranch");
            ps = Masic.opens ("nbperson@cbranch");
            ins  = Masic.opens ("nbinsured@cbranch");
            nbr = Masic.opens ("nbrider@cbranch");
            chq = Masic.opens ("cheque@cbranch"); chq.start(1);



            System.out.println("22222222222222222");
            bb= Masic.opens ("bankbranch@adc");
            dis   = Masic.opens ("distributor@cunderwrite");
            disem= Masic.opens ("distributorEmployee@cunderwrite");
            // dsub and dspm are two separate handles on the same dsubmit table. setBayField's
            // lookup on dsub therefore does not disturb the position writePayment moves dspm
            // through.
            dsub = Masic.opens ("dsubmit@cbranch"); dsub.start(1);
            dspm = Masic.opens ("dsubmit@cbranch");
	    dspm54 = Masic.opens ("dsubmit54@cbranch");
            bkm=Masic.opens ("bankmovement@adc");

            rp =Masic.opens ("reservedpolicy@adc");
            System.out.println("33333333333333333");
            // Index 1 of the refuse table is used by setBayField for a lookup by applicationNo in
            // the R status case.
            rffile = Masic.opens ("refuse@cunderwrite");rffile.start(1);
            omst = Masic.opens ("ordmast@mstpolicy");
            // bill stays on index 3 for the tempPolicyNo lookup that sets Payment_Method.
            // setBayField switches it to index 0 for a bank-code-plus-transID lookup and back to 3
            // afterwards.
            bill = Masic.opens("billpayment@adc"); bill.start(3);
            pay  = Masic.opens("payin@adc");
            rider= Masic.opens("rider@mstpolicy");
            gen = Masic.opens ("generalsuspense@adc");
            // Index 4 is the one setBayField uses to find a general-suspense row by submitNo.
            gen.start(4);

            // The month-partitioned tables are first opened with 7777. The loop below closes and
            // reopens all four whenever an application's yymm differs from the one currently open.
            String    yymm="7777";

            System.out.println("44444444444444444");

            appln = Masic.opens ("appln"+yymm+"@cunderwrite");
            extra = Masic.opens ("extra"+yymm+"@cunderwrite");
            job   = Masic.opens ("job"+yymm+"@cunderwrite");  
	    comm=Masic.opens ("comment"+yymm+"@cunderwrite");
	    
	    rgn = Masic.opens("region_forwardapp@cunderwrite");
	    rgb = Masic.opens("region_forwardbook@cunderwrite");
            del   = Masic.opens ("delivery@adc");

            // Read only by writePayment, when the application has no usable tempPolicyNo.
            fins  = CFile.opens ("cunderwrite", "insextpm");


            String  reportType ="m";
            // len has not been assigned at this point, so it holds the int default 0 and
            // reportType stays m. createFile then opens the _A file plus the main, process and
            // payment files.
            if (len == 8) reportType = "d";


            // The system date becomes part of every output file name.
            edate = DateInfo.sysDate();
            bankCode = "022";
            // setBayField tests whether yyyymmdd starts with 255503. With this value that test is
            // false, so the special per-policy branch there is not taken.
            yyyymmdd = "77777777";



            System.out.println("before CreateFile");
            createFile(reportType, "data");
            System.out.println("after CreateFile");
            // Index 0 of nbapplication is the one used to look up an application by the movement's
            // tempPolicyNo.
            hp.start(0);

            // bankmovement on index 1 is positioned at the first key at or after 022. The loop
            // stops at the first row whose bankCode is not 022, which relies on index 1 being
            // ordered by bankCode.
            bkm.start(1);
            boolean have = bkm.equalGreat("022");
            while (have && bkm.get("bankCode").compareTo("022")==0) {
                    // A movement row without a matching application is skipped without output.
                    if (hp.equal(bkm.get("tempPolicyNo"))) {

                            // Keeps appln, extra, job and comm pointed at the month partition of
                            // the current application, because later lookups on them use this
                            // application's numbers.
                            if (yymm.compareTo(hp.get("yymm"))!=0) {
                                  yymm= hp.get("yymm");
                                  appln.close();  appln = Masic.opens ("appln"+yymm+"@cunderwrite");
                                  extra.close();  extra = Masic.opens ("extra"+yymm+"@cunderwrite");
                                  job.close();    job   = Masic.opens ("job"+yymm+"@cunderwrite");
                                  comm.close();	  comm=Masic.opens ("comment"+yymm+"@cunderwrite");
                            }
                            // Bank MRTA plans are excluded. The appln.equal below also positions
                            // appln, which writePayment and setBayField read for the application
                            // status.
                            if (!PlanType.isBankMRTA(hp.get("planCode"))) {
                               if (appln.equal(hp.get("applicationNo"))) {
                                  System.out.println("++++++++++++++++++++++"+bkm.get("tempPolicyNo"));
                                  // fixed original premium for a few specific policies
                                  String mPrem = getOriginalPremium(bkm.get("tempPolicyNo"));
                                  // Replaces totalPremium only in the hp buffer, before
                                  // writePayment and setBayField read it, so Net_Prem and the
                                  // commission figures use the listed amount.
                                  if (mPrem!=null) {
                                   hp.set("totalPremium" , mPrem);
                                  }

                                  // writePayment runs before the submitApp filter below. A payment
                                  // line is therefore written for every case with an appln record,
                                  // including cases the filter then drops from the main and
                                  // process files.
                                  submitPremium = writePayment();
                                  // Keeps rows with an unset submitApp or one from 25550101 to
                                  // 25551231 inclusive. String comparison works here because the
                                  // dates are fixed-width eight-digit strings.
                                  if (M.itis(bkm.get("submitApp"), '0')||(bkm.get("submitApp").compareTo("25550101")>=0 && bkm.get("submitApp").compareTo("25551231")<=0) ) {
                                     // Status choice: no cancel date gives A. A cancel date with
                                     // no issue date gives R. A cancel date with both issue and
                                     // payment dates gives A with code R5 when the ordmast status
                                     // starts with X, otherwise R4. A cancel date with an issue
                                     // date but no payment date gives R.
                                     if (M.itis(bkm.get("cancelDate"), '0'))
                                         writeToOutputFile(hp, "A", bkm,"");
                                     else if (M.itis(bkm.get("issueDate"), '0')) {
                                              System.out.println("ISSUE IS 0 ");
                                              writeToOutputFile(hp, "R", bkm,"");
                                     }
                                     else if (!M.itis(bkm.get("paymentDate"), '0')) {
                                         // Falls back to R4 when the policy number has no ordmast
                                         // row.
                                         if (omst.equal(hp.get("policyNo"))) {
                                             System.out.println("ORD = "+omst.get("policyStatus1"));
                                             if (omst.get("policyStatus1").charAt(0)=='X') 
                                                writeToOutputFile(hp, "A", bkm,"R5");
                                             else 
                                               writeToOutputFile(hp, "A", bkm,"R4");
                                         } else writeToOutputFile(hp, "A", bkm,"R4");
                                     } else writeToOutputFile(hp, "R", bkm,""); 
                                     // Written for every case that passes the filter, even when
                                     // writeToOutputFile found no insured row and wrote no main
                                     // line.
                                     writeJobProcess();
                                  }
                               }
                            }
                    }
                    // Advances to the next movement; the while condition ends the loop at the
                    // table end or at the first row whose bankCode is not 022.
                    have = bkm.next();
            }

        }
 /**
  * Linear search of a fixed table of temporary policy numbers. For example, VK013327 returns
  * 20000, and any number not listed returns null, leaving totalPremium unchanged.
  */
 private String getOriginalPremium(String str) {
                                        String[][] mData = {{"VK012153","38240"},{"VK010590","39945"},{"VK013327","20000"},{"VK013521","10000"},{"VK012409","65016"}};

                                        int i;
                                        for (i=0;i<mData.length;i++) {
                                             if (str.compareTo(mData[i][0])==0)
                                                 return mData[i][1];
                                        }
                                        return null;
 }

        /**
         * Opens the output streams and writes their headers. The main header and every line
         * setBayField writes come from the same by layout, so their columns stay aligned.
         */
        void createFile (String reportType, String reportExt) throws Exception
        {

               // The _A file is opened only for a data report of type m, and it receives only the
               // header in this class.
               if ((reportExt.compareTo("data")==0) && (reportType.charAt(0)=='m'))
                      finance = new FileOutputStream("/logfile/bay/CIMB_Audit_"+edate+"_A.txt", true);

               // A d report opens only the main file. fjob and fpay, which the header writes below
               // need, are opened only in the else branch.
               if ((reportExt.compareTo("data")==0) && (reportType.charAt(0)=='d'))
                  fout = new FileOutputStream("/logfile/bay/CIMB_Audit_"+edate+".txt", true);
               else {
                  fout = new FileOutputStream("/logfile/bay/CIMB_Audit_"+edate+".txt", true);
		  fjob = new FileOutputStream("/logfile/bay/CIMB_Audit_Process"+edate+".txt",true);
		  fpay = new FileOutputStream("/logfile/bay/CIMB_Audit_Payment"+edate+".txt",true);
               }


                // Header is the by layout's field names, trimmed and joined by |. For fields X, Y
                // and Z it reads X|Y|Z.
                String    fname[]  = by.layout().fieldName();
                String out = "";
                for (int k=0; k<fname.length; k++) {
                        if (k != 0) out += "|";
                        out += fname[k].trim();
                }                
                fout.write(M.utos(out));
                fout.write('\n');

               if ((reportExt.compareTo("data")==0) && (reportType.charAt(0)=='m')&& finance!=null) {
                  finance.write(M.utos(out));
                  finance.write('\n');
               }

	    //Process File
		String[] fname1 = jb.layout().fieldName();
		// The process header follows the same pattern from the jb layout. writeJobProcess later
		// adds six more columns to each data line without header names.
		out="";
		for(int k=0; k<fname1.length;k++){
			if(k != 0)
				out += "|";
				// Although indented under the if, this line runs on every pass; the if covers only
				// the separator.
				out += fname1[k].trim();
		}
		fjob.write(M.utos(out));
		fjob.write('\n');

	   // Payment file header
	   String line = M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd|\u00c5\u00d3\u00b4\u00d1\u00ba\u00b7\u00d5\u00e8|\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00aa\u00d3\u00c3\u00d0|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00e3\u00ba\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00aa\u00d1\u00e8\u00c7\u00a4\u00c3\u00d2\u00c7/\u00b6\u00d2\u00c7\u00c3|\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00b9\u00d3\u00ca\u00e8\u00a7|\u00a8\u00d3\u00b9\u00c7\u00b9\u00e0\u00a7\u00d4\u00b9");
	   // The payment header is a fixed string passed through M.stou and then M.utos, unlike the
	   // field-name headers, which go only through M.utos.
	   fpay.write(M.utos(line));
	   fpay.write('\n');

        }

        /**
         * Collects the address, phone and payer records for one application, then hands them with
         * the insured record to setBayField, which writes the main line.
         */
        void writeToOutputFile (Record  app, String status, Record bkm,String statusCode) throws Exception
        {
            Record addrI1=null, addrI2=null,  payerPerson=null;
            Vector phones;
            // Address rows are keyed by tempPolicyNo plus a suffix. copy() keeps each record
            // independent of the cursor, so the second lookup does not overwrite the first.
            if (adr.equal(app.get("tempPolicyNo")+"I1")) addrI1 = adr.copy();
            if (adr.equal(app.get("tempPolicyNo")+"I2")) addrI2 = adr.copy();

            phones= new Vector();
            boolean have = ph.great(app.get("tempPolicyNo"));
            while (have && app.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo"))==0) {
                  if ((ph.get("addressType").compareTo("I")==0) && (ph.get("sequence").compareTo("1")==0))
                       phones.add(ph.copy());

                  have = ph.next();
            }
            // A payer person is kept only when both the 1P payer row and the P1 person row exist;
            // otherwise payerPerson stays null.
            if (py.equal(app.get("tempPolicyNo") + "1P") && ps.equal(app.get("tempPolicyNo")+ "P1")) payerPerson = ps.copy();


            // The print already performs the lookup; the lookup in the if below repeats it and
            // leaves ins on the insured row passed to setBayField.
            System.out.println("inse - "+ins.equal(app.get("tempPolicyNo"))+" "+ins.lastError());     
            // Without an insured row no main line is written for this case.
            if (ins.equal(app.get("tempPolicyNo"))) {
                  System.out.println("Set Field");
                  setBayField(app, addrI1, addrI2,  phones , payerPerson, ins, status,bkm,statusCode);
            }
         }

        /**
         * Turns an eight-character yyyymmdd string into dd/mm/yyyy, for example 25550315 into
         * 15/03/2555. A string of six characters or fewer gets day 00, and one shorter than six
         * throws from substring.
         */
        String c_eraDate(String cDate) {
            String dd, mm;
            String yyyy;
            dd = "00";
            if (cDate.length() > 6) dd = cDate.substring(6);
            mm = cDate.substring(4,6);
            yyyy = cDate.substring(0,4);
            int imm = M.ctoi(mm);
            // An all-zero year is returned as it stands, for example 00000000 gives 00/00/0000.
            if (M.itis(yyyy, '0')) return (dd+"/"+mm+"/"+yyyy);

            return (dd+"/"+mm+"/"+M.setlen(yyyy,4));
        }
	 /**
	  * Running sum of Net_Prem for every A or F case written in this run. It is never reset, so it
	  * is a run total rather than a per-case value.
	  */
	 String apvPrm = "0";

        /**
         * Fills by for one case and appends it as one pipe-delimited line to the main file. Sales,
         * branch, status, rider, premium, commission, turnaround and payment fields are set in
         * that order, and several later steps overwrite earlier values (Status, Status_Date, TAT,
         * Net_Prem).
         */
        void setBayField( Record app,
                          Record addrI1,
                          Record addrI2,
                          Vector phones ,
                          Record payerPerson,
                          Record insured,
                          String status,Record bkm, String statusCode) throws Exception
        {


               // The plan is used only for endowmentYear when the maturity date is derived.
               TLPlan plan = PlanSpec.getPlan(app.get("planCode"));


               by.set(' ');
		// An application whose salesID is ERROR skips the sales lookup, so ster stays null and the
		// error IDs and zero incentives are used.
		GetSaleStruct gst = new GetSaleStruct();
		String ster[][] = null;
                if (app.get("salesID").compareTo("ERROR")!=0) {
			ster = gst.getSales("", "804", app.get("salesID"));
			System.out.println("STER = "+ster.length);
		}

                String bcode = null;
                // The block below reads ster[1][0], so a sales structure must have at least two
                // rows, and that entry must be at least nine characters long.
                if (ster != null && ster.length>0) {
                    String DEL = "B022";

                    if (dis.equal(app.get("salesID"))) {
			bcode = dis.get("parentStrID");
			System.out.println(" Bcode - "+bcode);
			
                        // Lookups on dis from here until dis.start(0) use index 3, including the
                        // Dept_Name lookup and the branch-chain lookups on bcode and dcode. Index
                        // 0 is restored afterwards for the originSalesID lookup later.
                        dis.start(3);
                        // The seller ID is the distributor's employeeID without its first
                        // character, for example E12345 becomes 12345.
                        String rmID 	= dis.get("employeeID").substring(1);
                        // Department fields are set only when the employee is found and the
                        // business group starts with S. Dept_Name comes from a B022 + SMEcode + V
                        // distributor row.
                        if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID")))&& disem.get("businessGrp").charAt(0)=='S') {
                        		by.set ("Dept_Code", disem.get("SMEcode"));
                        		if (dis.equal(DEL+disem.get("SMEcode")+"V")) {
                        			by.set ("Dept_Name", dis.get("firstName").trim()+dis.get("lastName").trim());
				}
			}

                        by.set ("Seller_ID", rmID);
                        by.set ("Seller_Name", disem.get("firstName"));
                        by.set ("Seller_Surname", disem.get("lastName"));


			by.set ("Br_ID",  ster[1][0].substring(6,9));
                                        
                        by.set ("Offer_ID", rmID);
                        by.set ("Offer_Name", disem.get("firstName"));
                        by.set ("Offer_Surname", disem.get("lastName"));

			// Br_ID is characters 7 to 9 of the second sales-structure entry; it is combined with
			// the bank code to find the bank branch.
			System.out.println("BR_ID _ "+by.get("Br_ID"));
			// Branch, manager ID and manager incentive fields are filled only when the bank branch
			// exists.
			if (bb.equal(bankCode+by.get("Br_ID"))) {

			    System.out.println("BR_ID _1 "+bb.get("managerID"));
                        by.set ("Branch", bb.get("bankBranchName").trim());
                        by.set ("BM_ID", bb.get("managerID"));

			// The manager's employee key is the bank code, a 0, then managerID.
			if (disem.equal(bankCode + "0" + bb.get("managerID"))) {
				by.set ("BM_Name", disem.get("firstName"));
				by.set ("BM_Surname", disem.get("lastName"));
			}

                        by.set ("BM_Inc_Rate", "0.00");
                        by.set ("BM_Inc_Amt", "0.00");

			}


                        // Walks two levels up the distributor tree, from the seller's parent to
                        // that parent's parent, to reach the region. Region is characters 6 to 9
                        // of that row's strID.
                        if (dis.equal (bcode)) {
				String dcode = dis.get("parentStrID");
				System.out.println(" DCode - "+dcode);
                                if (dis.equal(dcode)) {
					by.set ("Region", dis.get("strID").substring(5,9));
					by.set ("RM_ID", dis.get("employeeID").substring(1));
					if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID")))) {
						by.set ("RM_Name", disem.get("firstName"));
						by.set ("RM_Surname", disem.get("lastName"));
					}
				}
			}
			// Restores index 0 so that the originSalesID lookup later in this method matches by
			// the main key.
			dis.start(0);
                        by.set ("RM_Inc_Rate", "0.00");
                        by.set ("RM_Inc_Amt", "0.00");

                    }


                } else {
                    by.set ("Seller_ID", errorEmp);
                    by.set ("Br_ID", errorBranch);
                    by.set ("BM_Inc_Rate", "0.00");
                    by.set ("BM_Inc_Amt", "0.00");
                    by.set ("RM_Inc_Rate", "0.00");
                    by.set ("RM_Inc_Amt", "0.00");
                }

                by.set ("Product_Code", app.get("planCode"));
                by.set ("TPolicy_No", app.get("tempPolicyNo"));

                // A reserved policy number is copied only when one exists for the temporary
                // number; otherwise Policy_No stays blank from the clear.
                if (rp.equal(app.get("tempPolicyNo"))) {
			System.out.println("RS - "+app.get("tempPolicyNo")+" "+rp.get("policyNo"));
			by.set ("Policy_No",rp.get("policyNo"));
		}



//
//  Status and Status Date
//

 
                if (status.length() == 2)
				by.set ("Status", status);
				else 
		by.set ("Status", status.substring(0,status.length()==0?0:1));

                // Mature date



                String endDate = M.addnum(app.get("effectiveDate").substring(0,4), plan.endowmentYear(insured.get("age")))+app.get("effectiveDate").substring(4);
		// endDate adds the plan's endowment years for the insured's age to the four-digit
		// effective year and keeps the month and day. For example, 25550315 with 10 years gives
		// 25650315, written as 15/03/2565.
		System.out.println("m"+endDate);
                by.set ("END_Date", c_eraDate(endDate));




                by.set ("Status_Code", "  ");
//
//  Status Date
//
		System.out.println("RS-1 "+status);
                // Picks Status_Date from the status letter. The constructor passes only A or R, so
                // the D, L and S cases are reached only by other callers.
                switch (status.charAt(0)){
                        case 'A':

                                // yyyymmdd is a fixed field set in the constructor, so this
                                // per-policy branch depends on that value rather than on the
                                // movement row.
                                if (yyyymmdd.startsWith("255503") && app.get("tempPolicyNo").compareTo("VK010392")==0) {

                                                by.set ("Status_Date", c_eraDate(bkm.get("returnDate")));
                                                if (statusCode.trim().length()>0)
                                                by.set("Status_Code",statusCode.substring(0,2));
                               } else {

                                   // No status code means an approved case. The later of the
                                   // application payDate and the movement paymentDate is
                                   // preferred, otherwise the issue date.
                                   if (statusCode.trim().length() == 0)
                                   {
					// APPROVED OR FREELOOK ...
					if (M.cmps(app.get("payDate"),bkm.get("paymentDate"))>0) {
							by.set ("Status_Date", c_eraDate( app.get("payDate")));
					}
					else
						by.set ("Status_Date", c_eraDate( bkm.get("issueDate")));
				} else if (!M.itis(bkm.get("cancelDate"), '0')) {

                                    by.set ("Status_Date", c_eraDate(bkm.get("cancelDate")));                        
                                    by.set ("Status_Code", statusCode.substring(0,2));

                                  } else {
				     // With a status code but no cancel date, the return date is used when set,
				     // otherwise the issue date. The first two characters of statusCode become
				     // Status_Code.
				     if (!M.itis(bkm.get("returnDate"), '0'))
                                           by.set ("Status_Date", c_eraDate(bkm.get("returnDate")));
                                     else 
				           by.set ("Status_Date", c_eraDate(bkm.get("issueDate")));

                                     by.set ("Status_Code", statusCode.substring(0,2));
                                   }
			       }
                                break;

                        // A refused case gets the cancel date only when a refuse row exists for
                        // the application; otherwise Status_Date stays blank.
                        case 'R':

                                if (rffile.equal(app.get("applicationNo"))) {
                                        by.set ("Status_Date", c_eraDate(bkm.get("cancelDate")));
                                }
                                break;

                        // D and L both date from the queue date.
                        case 'D':
			case 'L':

                                        by.set ("Status_Date", c_eraDate(bkm.get("queueDate")));
                                        break;

                        case 'S':
                                        by.set ("Status_Date", c_eraDate(bkm.get("submitApp")));
                                        break;
                        // Any other letter leaves Status_Date blank here.
                        default:
                                        break;

		}
		System.out.println("RS-1-2");
                // These two exact statuses override whatever the switch chose, using the delivery
                // or return date.
                if (status.compareTo("PD")==0) by.set ("Status_Date", c_eraDate(bkm.get("deliverDate")));
                 if (status.compareTo("PR")==0) by.set ("Status_Date", c_eraDate(bkm.get("returnDate")));


		System.out.println("RS-2");
                by.set ("Insured_First_Name", insured.get("firstName"));
                by.set ("Insured_Last_Name", insured.get("lastName"));

                by.set ("IDNO", insured.get("idNo"));
                by.set ("DOB", c_eraDate(insured.get("birthDate")));
                by.set ("Age", insured.get("age"));
                by.set ("Gender", insured.get("sex"));
                by.set ("Mode_Of_Payment", bayMode(app.get("mode")));

                by.set("Effective_Date",c_eraDate(app.get("effectiveDate")));

                by.set ("ApplicationNo" , app.get("applicationNo"));

                by.set ("Application_Status", appln.get("status"));
		// Status_Desc is the text UNW.appStatus gives for the appln status, read from the appln
		// row the constructor positioned.
		String stat2 = UNW.appStatus(appln.get("status"));
		by.set ( "Status_Desc", stat2);

                System.out.println("CurrentTime - "+"1"+" "+app.get("userID")   );

                // An ordmast row means the case is an issued policy. Its status and unconverted
                // status date replace the values set above, and sums and premiums come from the
                // master rider table.
                if (omst.equal(app.get("policyNo"))) {


                        String Current_Time = "Error";
                        // Current_Time is computed only for the log line below.
                        Current_Time = getPayTime(omst.get("mode"),omst.get("payPeriod"));

			by.set ("Status", omst.get("policyStatus1"));
			by.set ("Status_Date", omst.get("policyStatusDate1"));

                        System.out.println("Current_Time - "+Current_Time+" "+app.get("firstPay"));
                        by.set ("Sum_Insured", omst.get("sum"));
                        by.set ("Life_Prem", omst.get("lifePremium"));
                        by.set ("Life_Premium", omst.get("lifePremium"));

			// Rider premiums are added up here but not written to Rider_Premium in this branch.
			String riderPrem = "0000000000";

                        // Scans master rider rows from the policy number onward while the policy
                        // number matches.
                        boolean haveRider = rider.equalGreat(omst.get("policyNo"));

                        while (haveRider && rider.get("policyNo").compareTo(omst.get("policyNo"))==0) {
					System.out.println("-----rider master:"+rider.get("policyNo")+" "+rider.get("riderType"));

				
				riderPrem = M.addnum(riderPrem, rider.get("riderPremium"));

                                // The life check is a separate if, not part of the chain below, so
                                // a life rider can also fill one of the other rider columns.
                                if (RiderType.isLife(rider.get("riderType"))) {
                                                   by.set ("Sum_Insured", rider.get("riderSum"));
                                                   by.set ("Life_Prem", rider.get("riderPremium"));
                                 }
                                if (RiderType.isTp(rider.get("riderType"))) {
                                                   by.set ("TP_Sum", rider.get("riderSum"));
                                                   by.set ("TP_Premium", rider.get("riderPremium"));
				}
                                else if (RiderType.isJp(rider.get("riderType"))) {
                                                   by.set ("JP_Sum", rider.get("riderSum"));
                                                   by.set ("JP_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAnyTr(rider.get("riderType"))) {

                                                   by.set ("TR_Sum", rider.get("riderSum"));
                                                   by.set ("TR_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAcc1(rider.get("riderType"))) {

                                                   by.set ("A1_Sum", rider.get("riderSum"));
                                                   by.set ("A1_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAcc2(rider.get("riderType"))) {
                                                   by.set ("A2_Sum", rider.get("riderSum"));
                                                   by.set ("A2_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAcc3(rider.get("riderType"))) {

                                                   by.set ("A3_Sum", rider.get("riderSum"));
                                                   by.set ("A3_Premium", rider.get("riderPremium"));
                                } else if (RiderType.isAp1(rider.get("riderType"))) {
						System.out.println("innnn    AP1_Sum");
						by.set ("AP1_Sum", rider.get("riderSum"));
						by.set ("AP1_Premium", rider.get("riderPremium"));
			}
                                else if (RiderType.isAp2(rider.get("riderType"))) {

                                                   by.set ("AP2_Sum", rider.get("riderSum"));
                                                   by.set ("AP2_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAp(rider.get("riderType"))) {

                                                   by.set ("AP_Sum", rider.get("riderSum"));
                                                   by.set ("AP_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isKj1(rider.get("riderType"))) {
                                                   by.set ("KJ1_Sum", rider.get("riderSum"));
                                                   by.set ("KJ1_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isKj2(rider.get("riderType")))  {

                                                   by.set ("KJ2_Sum", rider.get("riderSum"));
                                                   by.set ("KJ2_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isRp(rider.get("riderType"))) {
                                                   by.set ("RP_Sum", rider.get("riderSum"));
                                                   by.set ("RP_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isAnySP(rider.get("riderType"))){
					by.set ("SP_Sum", rider.get("riderSum"));
					by.set ("SP_Premium", rider.get("riderPremium"));
				}
                                else if (RiderType.isKb(rider.get("riderType")))  {
					by.set ("KB_Sum", rider.get("riderSum"));
					by.set ("KB_Premium", rider.get("riderPremium"));
                                }
                                else if (RiderType.isVip(rider.get("riderType")))  {
                                                   by.set ("VP_Sum", rider.get("riderSum"));
                                                   by.set ("VP_Premium", rider.get("riderPremium"));
                                }
				else if (RiderType.isVipDeduct(rider.get("riderType"))) {
                                                   by.set ("VP5_Sum", rider.get("riderSum"));
                                                   by.set ("VP5_Premium", rider.get("riderPremium"));
                                }
 				else if (RiderType.isSr(rider.get("riderType"))) {
						   by.set ("SR_Sum", rider.get("riderSum"));
						   by.set ("SR_Premium", rider.get("riderPremium"));

				}	 
                                else if (rider.get("riderType").trim().compareTo("HI")==0)  {
                                                   by.set ("HI_Sum", rider.get("riderSum"));
                                                   by.set ("HI_Premium", rider.get("riderPremium"));
                                }  
                                else if (rider.get("riderType").compareTo("TT")==0)  {
                                                   by.set ("TT_Sum", rider.get("riderSum"));
                                                   by.set ("TT_Premium", rider.get("riderPremium"));
                                }
                                // Moves to the next rider row; the while condition ends the scan
                                // at the first row for another policy.
                                haveRider = rider.next();
                        }

                        

                } else { // Still NBC

			// Branch for cases not yet in ordmast; riders come from nbrider keyed by the temporary
			// policy number.
			String riderPrem = "0000000000";
                        // Scans the new-business rider rows from the temporary policy number
                        // onward while it matches.
                        boolean haveRider = nbr.equalGreat(app.get("tempPolicyNo"));

                        while (haveRider && nbr.get("tempPolicyNo").compareTo(app.get("tempPolicyNo"))==0) {
					System.out.println("-----rider newcase:"+nbr.get("tempPolicyNo")+" "+nbr.get("contract"));

                                // The life contract sets Sum_Insured and both premium columns.
                                if (RiderType.isLife(nbr.get("contract"))) {
                                                   by.set ("Sum_Insured", nbr.get("sum"));
                                                   by.set ("Life_Prem", nbr.get("premium"));
                                                   by.set ("Life_Premium", nbr.get("premium"));
                                 }

                                if (RiderType.isTp(nbr.get("contract"))) {
					   by.set ("TP_Sum", nbr.get("sum"));
					   by.set ("TP_Premium", nbr.get("premium"));
				}
                                else if (RiderType.isJp(nbr.get("contract"))) {
                                                   by.set ("JP_Sum", nbr.get("sum"));
                                                   by.set ("JP_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isAnyTr(nbr.get("contract"))) {

                                                   by.set ("TR_Sum", nbr.get("sum"));
                                                   by.set ("TR_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isAcc1(nbr.get("contract"))) {

                                                   by.set ("A1_Sum", nbr.get("sum"));
                                                   by.set ("A1_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isAcc2(nbr.get("contract"))) {
                                                   by.set ("A2_Sum", nbr.get("sum"));
                                                   by.set ("A2_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isAcc3(nbr.get("contract"))) {

                                                   by.set ("A3_Sum", nbr.get("sum"));
                                                   by.set ("A3_Premium", nbr.get("premium"));
                                } 
                                else if (RiderType.isAp1(nbr.get("contract"))) {
						System.out.println("2innnn    AP1_Sum");
						by.set ("AP1_Sum", nbr.get("sum"));
						by.set ("AP1_Premium", nbr.get("premium"));
				}
                                else if (RiderType.isAp2(nbr.get("contract"))) {

                                                   by.set ("AP2_Sum", nbr.get("sum"));
                                                   by.set ("AP2_Premium", nbr.get("premium"));
                                } 
                                else if (RiderType.isAp(nbr.get("contract"))) {

                                                   by.set ("AP_Sum", nbr.get("sum"));
                                                   by.set ("AP_Premium", nbr.get("premium"));
                                } 
                                else if (RiderType.isKj1(nbr.get("contract"))) {

                                                   by.set ("KJ1_Sum", nbr.get("sum"));
                                                   by.set ("KJ1_Premium", nbr.get("premium"));
                                } 
                                else if (RiderType.isKj2(nbr.get("contract")))  {

                                                   by.set ("KJ2_Sum", nbr.get("sum"));
                                                   by.set ("KJ2_Premium", nbr.get("premium"));
                                } 
                                else if (RiderType.isRp(nbr.get("contract"))) {
                                                   by.set ("RP_Sum", nbr.get("sum"));
                                                   by.set ("RP_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isAnySP(nbr.get("contract"))) {
					by.set ("SP_Sum", nbr.get("sum"));
					by.set ("SP_Premium", nbr.get("premium"));
				}
                                else if (RiderType.isKb(nbr.get("contract"))) {
					by.set ("KB_Sum", nbr.get("sum"));
					by.set ("KB_Premium", nbr.get("premium"));
                                }
                                else if (RiderType.isVip(nbr.get("contract")))  {

                                                   by.set ("VP_Sum", nbr.get("sum"));
                                                   by.set ("VP_Premium", nbr.get("premium"));
                                } 
				else if (RiderType.isVipDeduct(nbr.get("contract"))) {

						   by.set ("VP5_Sum", nbr.get("sum"));
						   by.set ("VP5_Premium", nbr.get("premium"));

				} 
				else if (RiderType.isSr(nbr.get("contract"))) {
						   by.set ("SR_Sum", nbr.get("sum"));
						   by.set ("SR_Premium", nbr.get("premium"));

				} 
                                else if (nbr.get("contract").trim().compareTo("HI")==0) {
                                                   by.set ("HI_Sum", nbr.get("sum"));
                                                   by.set ("HI_Premium", nbr.get("premium"));
                                }
                                else if (nbr.get("contract").compareTo("TT")==0) {
                                                   by.set ("TT_Sum", nbr.get("sum"));
                                                   by.set ("TT_Premium", nbr.get("premium"));
                                }

                                // Rider_Premium sums only non-life contracts. For example,
                                // premiums 500 and 200 on two non-life riders give the sum of
                                // 0000000000, 500 and 200.
                                if (!RiderType.isLife(nbr.get("contract")))
					riderPrem = M.addnum(riderPrem, nbr.get("premium"));
                                haveRider = nbr.next();
                        }
			by.set ("Rider_Premium", riderPrem);
                }

		// Adds up every extra-premium row for the application; with none, Extra_Premium keeps the
		// zero string.
		String xtraPrem = "0000000000";
                boolean haveExtra = extra.equalGreat(app.get("applicationNo"));
                while (haveExtra && extra.get("applicationNo").compareTo(app.get("applicationNo"))==0) {
			xtraPrem = M.addnum(xtraPrem, extra.get("extraPremium"));
                        haveExtra = extra.next();
                }
		by.set ("Extra_Premium", xtraPrem);
		by.set ("Payment_Method", "CSH");

		// Payment_Method defaults to CSH and is replaced by the billpayment transaction code when
		// bill, on index 3, has a row for the temporary policy number.
		if (bill.equal(app.get("tempPolicyNo"))) {
			by.set ("Payment_Method", bill.get("txCode"));
		}

                // All the status will not get "Gross_Prem"
                String gprem = "0.00";

		// gprem comes from the nbrider row keyed by the temporary number plus a fixed suffix. The
		// two identical lookups each patch the sum in the buffer for one policy when statusCode
		// has three characters.
		if (nbr.equal(app.get("tempPolicyNo")+M.stou("\u00aa\u00c7  "))) {
			if (app.get("tempPolicyNo").compareTo("VK003588")==0 && statusCode.length()==3) {
				nbr.set("sum", "000655351");
			}	
			gprem = M.multiply (nbr.get("sum"), "1", 2);
		}

		if (nbr.equal(app.get("tempPolicyNo")+M.stou("\u00aa\u00c7  "))) {

			if (app.get("tempPolicyNo").compareTo("VK003329")==0 && statusCode.length()==3) {
				nbr.set("sum", "002186500");
			}	
			gprem = M.multiply (nbr.get("sum"), "1", 2);
			
		}
		// Only plan ML23 reads this second suffix row.
		if (app.get("planCode").compareTo("ML23")==0 && nbr.equal(app.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd"))) {
			gprem = M.multiply (nbr.get("sum"), "1", 2);
		}

		// These two policies use fixed amounts, picked by whether the trimmed statusCode has two
		// characters.
		if (app.get("tempPolicyNo").compareTo("VK004875")==0) {
						if (statusCode.trim().length()==2)
				gprem = M.multiply ("000100000", "1", 2);
			else 
				gprem = M.multiply ("000026131", "1", 2);
		}
		if (app.get("tempPolicyNo").compareTo("VK005126")==0) {
						if (statusCode.trim().length()==2)
				gprem = M.multiply ("000100000", "1", 2);
			else 
				gprem = M.multiply ("000030151", "1", 2);
		}
				
		// gprem is not written to any field. Net_Prem and Net_Premium below are totalPremium
		// divided by firstPay at two decimals; 38240 over 4 gives 9560.00.
		System.out.println("Cont 2 ");
                by.set ("Gross_Prem", "0.00");

                // Net_Prem
                 by.set ("Net_Prem", M.divide(app.get("totalPremium"), app.get("firstPay"),2));
                 by.set ("Net_Premium", M.divide(app.get("totalPremium"), app.get("firstPay"),2));

		System.out.println("Cont 3 ");

		// The returned sales structure is not kept; only the distributor lookup below uses
		// originSalesID.
		gst.getSales("", "804", app.get("originSalesID"));

		// Is Sales status looks up from the original sales id
                dis.start(0);

                // Lead and Service fields both come from the original seller's employee record and
                // stay blank when either lookup fails.
                if (dis.equal(app.get("originSalesID"))) {
			System.out.println("LEADER - "+dis.get("employeeID"));
			String rmID = dis.get("employeeID").substring(1);
			if (disem.equal(bankCode + BankAssure.dsEmpID(bankCode,dis.get("employeeID")))) {
			System.out.println("LEADER - 1 "+disem.get("SMEcode"));
				by.set ("Lead_ID", rmID);
				by.set ("Lead_Name", disem.get("firstName"));
				by.set ("Lead_Surname", disem.get("lastName"));
                                by.set ("Service_ID", rmID);
                		by.set ("Service_Name", disem.get("firstName"));
                		by.set ("Service_Surname", disem.get("lastName"));
			}
		}


					// Delivery rows are keyed by the application's yymm followed by applicationNo.
					if (del.equal(app.get("yymm")+app.get("applicationNo"))) {
						by.set ("Delivery_Date",c_eraDate( del.get("sendDate")));
						by.set ("Receive_Date", c_eraDate(del.get("receiveDate")));
					}



//
// Payment detail
//

                System.out.println("Hello world - "+app.get("policyNo")+" "+app.get("policyDate")+" "+yyyymmdd);
		// Commission and income are computed only for A and F statuses; other statuses leave these
		// fields blank.
		if ((status.charAt(0) == 'A')  || (status.charAt(0)=='F')) {
					// Commission is the per-payment premium (totalPremium over firstPay, rounded
					// to whole units) times the plan's rate. VAT is Comm times 7 over 107, WHT is
					// 3 percent of Comm minus VAT, Comm_Net is Comm minus WHT, and the last field
					// is Comm_Net minus VAT. For Comm 1070.00 this gives VAT 70.00, WHT 30.00, net
					// 1040.00 and 970.00.
					String commRate = BankAssure.commissionRate(app.get("planCode"),"1","1");
					String comm = M.multiply(M.divide(app.get("totalPremium"), app.get("firstPay"),0), commRate,2);
					System.out.println("R A T E = "+commRate+" comm - "+comm+" "+app.get("totalPremium")+" Each = "+M.divide(app.get("totalPremium"), app.get("firstPay"),0));
                                        // A two-character status code (R4 or R5 from the
                                        // constructor) marks a cancelled case, so Comm and
                                        // Net_Prem are negated and every later figure becomes
                                        // negative.
                                        if (statusCode.trim().length()==2) {
                                           by.set ("Comm", M.multiply (comm, "-1", 2));
                                           by.set ("Net_Prem", M.multiply (by.get("Net_Prem"), "-1",2));

					} else
                                         by.set ("Comm", comm);

                                        // Comm vat
                                        String commVAT = M.divide(M.multiply(by.get("Comm"), "7", 0), "107",2);
					by.set("Comm_VAT", commVAT);

                                        // Comm wht
                                        String commWHT = M.multiply(M.subnum(by.get("Comm"), commVAT, 4),"0.03",2);
					by.set("Comm_WHT", commWHT);

					// Comm Net
					String commNet = M.subnum(by.get("Comm"),commWHT,2);
					by.set("Comm_Net", commNet);

                                        // Comm Net excl vat
                                        by.set("Comm_Net_Excl_VAT", M.subnum(commNet, commVAT, 2));
// The income fields below repeat the same VAT and WHT chain on Net_Prem times the plan's
// distribution rate. Pmt_to_BAY is then Comm_Net plus Inc_Net.
System.out.println("Commm = "+by.get("Comm") +" "+by.get("Comm_VAT") +" "+by.get("Comm_WHT") +" "+by.get("Comm_Net"));
					// Inc(BAY Avail)
                                        String bayAvail = M.multiply(by.get("Net_Prem"), BankAssure.distributionRate(app.get("planCode"),"1","1"),2);
					by.set("Inc", bayAvail );

                                        // BAY VAT
                                        String bayAvailVAT = M.divide(M.multiply(by.get("Inc"), "7", 0), "107",2);
					by.set("Inc_VAT", bayAvailVAT);

                                        // BAY wht
                                        String bayAvailWHT = M.multiply(M.subnum(by.get("Inc"), bayAvailVAT),"0.03",2);
					by.set("Inc_WHT", bayAvailWHT);

					// Inc Net
					String bayAvailNet = M.subnum(by.get("Inc"),by.get("Inc_WHT"),2);
					by.set("Inc_Net", bayAvailNet);

					// Inc Net excl vat
					String bayAvailNetExclVAT = M.subnum(by.get("Inc_Net"), by.get("Inc_VAT"),2); 

					by.set("Inc_Net_Excl_VAT",bayAvailNetExclVAT);
					by.set("Pmt_to_BAY", M.addnum(by.get("Comm_Net"), by.get("Inc_Net"),2));
System.out.println("INC = "+ 	by.get("Inc") +" "+by.get("Inc_VAT") +" "+by.get("Inc_WHT")+" "+by.get("Inc_Net"));
System.out.println("pmt_to_BAY- "+by.get("Pmt_to_BAY"));

					// Inc Payout
                                        by.set("Lead_Inc_Rate","0.00");
					by.set("Lead_Inc_Amt","0.00");
					by.set("Seller_Inc_Rate","0.00");
					by.set("Seller_Inc_Amt","0.00");
					by.set("DM_Inc_Rate","0.00");
 					by.set("DM_Inc_Amt","0.00");

					// tincPay adds up the five incentive amounts only for the log line;
					// Total_Inc_Payout is written as 0.00.
					String tincPay = M.addnum(M.addnum(by.get("Seller_Inc_Amt"), by.get("Lead_Inc_Amt"),2),
                                                     M.addnum(M.addnum(by.get("BM_Inc_Amt"), by.get("DM_Inc_Amt"),2),
                                                              by.get("RM_Inc_Amt"),2),2)
                                                      ;

                                        by.set ("Total_Inc_Payout", "0.00");
System.out.println("Total_Inc_Payout  = "+tincPay);

					// Retained_by_BAY is set only when the difference string is shorter than 11
					// characters; otherwise it stays blank.
					if (M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout")).length()<11)
                                          by.set("Retained_by_BAY", M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout"),2));

                        		 // Adds the possibly negated Net_Prem into the run-wide total.
                        		 apvPrm = M.addnum(apvPrm, by.get("Net_Prem"));  
System.out.println("Total_Inc_Payout II = "+apvPrm);

		}
		// Application_Date is set only from a non-zero sign date. Insurer_Received_Date uses the
		// fax date when present, otherwise the submit date.
		if (!M.itis(bkm.get("signDate"), '0')) by.set ("Application_Date", c_eraDate(bkm.get("signDate")));
                if (!M.itis(bkm.get("faxApp"), '0')) by.set ("Insurer_Received_Date", c_eraDate(bkm.get("faxApp")));
                else
				by.set ("Insurer_Received_Date", c_eraDate(bkm.get("submitApp")));

		String tat;
		// Default TAT is the day count from submitApp to today; the branches below replace it for
		// P and non-P statuses.
		tat = M.itoc(DateInfo.calDay(bkm.get("submitApp"),
								DateInfo.sysDate(),
												new byte[3],new byte[2]));

			by.set ("TAT", tat);

		// A P status longer than two characters carries a date after its first letter, which
		// becomes Status_Date and the end of the TAT range. For example, P25550320 dates to
		// 20/03/2555. A shorter P status counts days from the issue date to the return date.
		if (status.charAt(0) == 'P') {
			if (status.length()>2) {
				by.set ("Status_Date", c_eraDate( status.substring(1)));
				String tat2 = M.itoc(DateInfo.calDay(bkm.get("submitApp"),
								status.substring(1),
												new byte[3],new byte[2]));
				by.set ("TAT", tat2);
			} else {
                                if (status.charAt(0)=='D') {
					by.set ("TAT", M.itoc(DateInfo.calDay(bkm.get("issueDate"), bkm.get("deliverDate"), new byte[3], new byte[2])));
                                } else
				by.set ("TAT", M.itoc(DateInfo.calDay(bkm.get("issueDate"), bkm.get("returnDate"), new byte[3], new byte[2])));

			}

		} else {
			// The TAT start is the fax date when one exists, otherwise the submit date, and faxApp
			// records which was used as Y or N.
			String  tat3  = bkm.get("submitApp");
			by.set("faxApp","N");
			if (!M.itis (bkm.get("faxApp"), '0')) {
				tat3 = bkm.get("faxApp");
				by.set("faxApp","Y");
			}
			// For S, TAT runs from the sign date to the submit date. For A, D, F and R it runs
			// from the start date to the issue, queue or cancel date, and any other letter keeps
			// the default.
			if (status.charAt(0) != 'S') {
				switch (status.charAt(0)) {
					case 'A':
						by.set("TAT", M.itoc(DateInfo.calDay(tat3, bkm.get("issueDate"), new byte[3], new byte[2])));
						break;
					case 'D':
						by.set("TAT", M.itoc(DateInfo.calDay(tat3, bkm.get("queueDate"), new byte[3], new byte[2])));
						break;
					case 'F':
					case 'R':
						by.set("TAT", M.itoc(DateInfo.calDay(tat3, bkm.get("cancelDate"), new byte[3], new byte[2])));
						break;
				}
			} else {
				tat3 = M.itoc(DateInfo.calDay(bkm.get("signDate"), bkm.get("submitApp"), new byte[3], new byte[2]));
				by.set("TAT", tat3);
			}
		}

		// Payment_Date stays blank when the application payDate is unset.
		if (! M.itis(app.get("payDate"),'0')) by.set ("Payment_Date", c_eraDate(app.get("payDate")));

				// Follows the submission to its general-suspense row, then to either a billpayment
				// row (type B) or a pay-in row (type P), each keyed by bank code plus transID.
				if (dsub.equal(app.get("tempPolicyNo"))) {
					if (gen.equal(dsub.get("submitNo"))) {

						bill.start(0);
						System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^transType:"+gen.get("transType"));
						// bill is switched to index 0 above for this key and set back to 3 below
						// for the next case's Payment_Method lookup.
						if (gen.get("transType").charAt(0)=='B' && bill.equal(bankCode+gen.get("transID"))) {

							System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Billpayment:"+bill.get("teller_No")+" "+bill.get("amount"));

							by.set("teller_No",bill.get("teller_No"));
							by.set("Amount",bill.get("amount"));
							// Cheque details are copied only when the cheque number is neither
							// blank nor all zeros.
							if (bill.get("chequeNo").trim().length()!=0 && !M.itis(bill.get("chequeNo"),'0')) {
									by.set("Cheque_No",bill.get("chequeNo"));
									by.set("ChequeDate",c_eraDate(bill.get("payDate")));
									by.set("Cheque_Bank",bill.get("chequeBank"));
									by.set("Cheque_Branch",bill.get("chequeBranchCode"));
							}
						} else if (gen.get("transType").charAt(0)=='P' && pay.equal(bankCode+gen.get("transID"))) { 

							System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Pay-in:"+pay.get("tellerNo")+" "+pay.get("amount"));

							by.set("teller_No",pay.get("tellerNo"));
							by.set("Amount",pay.get("amount"));
							// From pay-in, only the cheque number is copied.
							if (pay.get("chequeNo").trim().length()!=0 && !M.itis(pay.get("chequeNo"),'0')) {
								by.set("ChequeNo", pay.get("chequeNo"));
							}
						}
						// Restores index 3 even when the lookup found nothing.
						bill.start(3);
					}

				}

                        int amt = 1;
			by.set("SubmitPrem", submitPremium);

                        // Issued applications use the return date for L and the issue date
                        // otherwise. Unissued ones get a blank Approve_Date unless both the issue
                        // date and the fax date are set.
                        if (!M.itis(app.get("policyDate"), '0')) {
			   if (status.charAt(0)=='L')
                                 by.set ("Approve_Date", c_eraDate(bkm.get("returnDate")));
                           else if (!M.itis(bkm.get("faxApp"), '0')) 
                                 by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
                                else
				        by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
                        } else {
			   if  ( M.itis(bkm.get("issueDate"), '0') || M.itis(bkm.get("faxApp"), '0')) 
                                by.set("Approve_Date","");
                           else
                                by.set("Approve_Date", c_eraDate(bkm.get("issueDate")));
                        }
                        // The line is built in layout field order with each value trimmed,
                        // matching the header createFile wrote.
                        String[] fname = by.layout().fieldName();
                        amt = M.ctoi(app.get("firstPay"));

	by.set("FirstPay", app.get("firstPay"));


                        String out = "";
                        for (int k=0; k<fname.length; k++) {
                                if (k != 0) out += "|";
                                out += by.get(fname[k]).trim();
                        }

                           System.out.println("TIME = "+app.get("firstPay"));
                           // Converted with M.utos and written with a single newline byte, as the
                           // header is.
                           fout.write(M.utos(out));
                           fout.write('\n');
                         
			// The printed total includes every A or F case so far in the run.
			System.out.println("TOTAL APPROVE (include R?) ---- > "+apvPrm) ;
        }
        /**
         * Writes one line per application to the process file from the job, comment and
         * region-forward tables. Any exception is printed and swallowed, so a failure drops that
         * line but the constructor's loop continues.
         */
        void writeJobProcess(){
                try{
                    jb.set(' ');
                    jb.set("Application_No",hp.get("applicationNo"));
                    // Scans the application's job rows. A later row of the same process type
                    // overwrites the fields set by an earlier one.
                    boolean have = job.equalGreat(hp.get("applicationNo"));
                    while(have && (job.get("applicationNo").compareTo(hp.get("applicationNo")) == 0))
                    {                    	
                       // An inform step reads its book detail from the send year and the first six
                       // characters of the remark. The reason is the first decoded recommendation,
                       // and the detail text drops its first seven characters.
                       if(job.get("processNo").compareTo(ProcessID.INFORM)==0){
                        	Vector [] vecform= new InformBook(hp.get("yymm"),hp.get("applicationNo"),job.get("sendDate").substring(0,4),job.get("remark").substring(0,6)).getDetail();
                                Vector vecRecom=Book.decodeInformVector('B', 'N', vecform[0]);
                                String recom="";
                                String detail=(String)vecform[1].elementAt(0);                                
                                jb.set("Process_Date",c_eraDate(job.get("sendDate")));
                                jb.set("Process_Reson",(String)vecRecom.elementAt(0));
                                jb.set("Process_Detail",detail.substring(7));
				jb.set("Process_Receive",c_eraDate(job.get("returnDate")));
                        }
                        // A supervisor-consult step takes its title from the comment row keyed by
                        // application number, process ID and 001.
                        if(job.get("processNo").compareTo(ProcessID.PROPOSE_SUPERVISOR)==0){
				jb.set("Consoult_Date",c_eraDate(job.get("sendDate")));
                        	if(comm.equal(hp.get("applicationNo")+ProcessID.PROPOSE_SUPERVISOR + "001"))
				jb.set("Consoult_Title",comm.get("detail"));
			}
			have = job.next();
                    }
			// Region-forward data applies only when a row exists for the case-owner branch plus
			// temporary policy number. The book's send date comes from the region code, year and
			// book number.
			if(rgn.equal(hp.get("caseOwnerBranch")+hp.get("tempPolicyNo"))){
				jb.set("UNW_Reson"   ,rgn.get("remark"));
				if(rgb.equal(rgn.get("regionCode")+rgn.get("yyyy")+rgn.get("bookNo")))
				jb.set("UNW_SendBook",c_eraDate(rgb.get("sendDate")));
			// This second scan starts at the application number but has no application check, so
			// it reads to the end of the job table. Any later GOT_DOCUMENT row overwrites
			// UNW_Receive.
			boolean havec = job.equalGreat(hp.get("applicationNo"));
		    	while(havec){
				if(job.get("processNo").compareTo(ProcessID.GOT_DOCUMENT)==0)
				jb.set("UNW_Receive",c_eraDate(job.get("psReceiveDate")));
			havec = job.next();
			}
			}
			// The jb fields are joined in layout order like the header, then six more columns are
			// appended that have no header names.
			String[] fname = jb.layout().fieldName();
			String out = "";
			for (int k=0; k<fname.length; k++) {
				if (k != 0) out += "|";
				out += jb.get(fname[k]).trim();
			}
			// The Branch, Seller and RM fields come from by as setBayField left it. When no
			// insured row was found for this case, they still hold an earlier case's values.
			out += ("|"+hp.get("policyNo")
						+"|"+by.get("Branch")
							+"|"+by.get("Seller_Name")
								+"|"+by.get("Seller_Surname")
									+"|"+by.get("RM_Name")
										+"|"+by.get("RM_Surname"));
			fjob.write(M.utos(out));
			fjob.write('\n');
                }catch(Exception e){System.out.println("ERROR--->"+e.getMessage());}
        }

	/**
	 * Collects the payment rows for the current hp application into an in-memory table, writes
	 * them as one line to the payment file and returns their premium total. It returns 0 with no
	 * rows when payDate is unset or the appln status is O.
	 */
	public String writePayment() throws Exception{
		// Column widths match the field list in order, for example 12 for tempRpNo and 9 for
		// premium. Key 0 is receipt plus submission number, and key 1 is receipt number alone.
		TempFile fex = new TempFile(new String[]{"tempRpNo","premium","payDate","branch","submitNo","status","payPeriod"}, new int[]{12,9,8,3,12,1,6});
		fex.setNoOfKey(2);
		fex.setKey (0, new String[]{"tempRpNo","submitNo"});
                fex.setKey (1, new String[]{"tempRpNo"});

		String prem = "0";
		// The empty then-branch leaves prem at 0 and fex empty, so the line written below is just
		// the application number and a trailing |.
		if(M.itis(hp.get("payDate"),'0') || (appln.get("status").compareTo("O")==0)) {
		} else{
			// With a usable temporary number the rows come from the two dsubmit tables; otherwise
			// they come from insextpm by application number.
			if(hp.get("tempPolicyNo").trim().length()!=0 && !M.itis(hp.get("tempPolicyNo"),'0')){
				dspm.start(1);
				dspm54.start(1);
				// dsubmit54 is read first (x = 0), then dsubmit (x = 1). Each pass scans by
				// temporary number and then by policy number.
				for(int x=0; x<2; x++){
	                           	// This local pay shadows the payin field, so the pay-in table is
	                           	// not moved here.
	                           	Mrecord pay;
					if(x==0){
					   pay = dspm54;
					}else { 
					   pay = dspm; 
					}
		    			// Rows with original status B are skipped.
		    			boolean have1 = pay.equal(hp.get("tempPolicyNo"));
		    			while(have1 && pay.get("tempPolicyNo").compareTo(hp.get("tempPolicyNo")) == 0){
						if(pay.get("originalStatus").compareTo("B")!=0){
   							// Only submission numbers that start with their own submit branch and
   							// do not start with ADJ are counted.
   							if(pay.get("submitNo").startsWith(pay.get("submitBranch")) && !pay.get("submitNo").startsWith("ADJ")){
		                  					// A receipt already in fex adds a row only when its
		                  					// submission number differs from the matched one. A
		                  					// new receipt always adds a row.
		                  					if (fex.equal(pay.get("rpNo"))) {
									if (pay.get("submitNo").compareTo(fex.get("submitNo"))!=0) {
			             					   	fex.newRecord();
					 						fex.set("tempRpNo",pay.get("rpNo"));
				            					fex.set("payDate",pay.get("sysDate"));
		            						fex.set("branch",pay.get("submitBranch"));
        	        							fex.set("submitNo",pay.get("submitNo"));
			    						fex.set("status",pay.get("originalStatus"));
					        				fex.set("payPeriod",pay.get("payPeriod"));
							
							// The premium for the submission comes from the blbranch GetPayDetail
							// call. A non-zero status is only printed, and the returned value is
							// still used as the premium.
							Result result = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetPayDetail", new Object [] {
					    			new Boolean(false),  hp.get("tempPolicyNo"), pay.get("submitNo") } );

							if ( result.status () != 0) {
					    			System.out.println("blbranch:GetPayDetail:" + result.value().toString());
							}
							// Any decimal part is cut off, so 1500.50 becomes 1500. A value
							// starting with a dot is left as it is because the test needs indexOf
							// greater than 0.
							String premium = result.value().toString();
							if (premium.indexOf(".")>0) {
								premium = premium.substring(0, (premium.indexOf(".")));
							}
			        				fex.set("premium",premium);
				        			fex.add();
						        					prem = M.addnum(prem, premium);
									}
 								} else {
            						fex.newRecord();
 								fex.set("tempRpNo",pay.get("rpNo"));
				        			fex.set("payDate",pay.get("sysDate"));
				        			fex.set("branch",pay.get("submitBranch"));
				        			fex.set("submitNo",pay.get("submitNo"));
			       					fex.set("status",pay.get("originalStatus"));
        		              		fex.set("payPeriod",pay.get("payPeriod"));
	      	                										
							Result result = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetPayDetail", new Object [] {
					    			new Boolean(false),  hp.get("tempPolicyNo"), pay.get("submitNo") } );

							if ( result.status () != 0) {
					    			System.out.println("blbranch:GetPayDetail:" + result.value().toString());
							}

							String premium = result.value().toString();
							if (premium.indexOf(".")>0) {
								premium = premium.substring(0, (premium.indexOf(".")));
							}
			        				fex.set("premium",premium);
				        			fex.add();
						        	prem = M.addnum(prem, premium);
			         			}
   							}
						}
						have1 = pay.next();
					}
					// Rows stored under the issued policy number take their premium as premium
					// plus extraPrem, with no branch or duplicate check.
					boolean have2 = pay.equal(hp.get("policyNo"));
					while(have2 && pay.get("tempPolicyNo").compareTo(hp.get("policyNo")) ==0){
						if(pay.get("originalStatus").compareTo("B")!=0){
            						fex.newRecord();
	 						fex.set("tempRpNo",pay.get("rpNo"));
		        				fex.set("payDate",pay.get("sysDate"));
		        				fex.set("branch",pay.get("submitBranch"));
		        				fex.set("submitNo",pay.get("submitNo"));
	       						fex.set("status",pay.get("originalStatus"));
		                                        String premium = M.addnum(pay.get("premium"), pay.get("extraPrem"));
							if (premium.indexOf(".")>0) {
								premium = premium.substring(0, (premium.indexOf(".")));
							}
		        				fex.set("premium",premium);
			        			fex.set("payPeriod",pay.get("payPeriod"));
			        			fex.add();
					        	prem = M.addnum(prem, premium);
						}
						have2 = pay.next();
					}
				}
			}else{
				// Rows from insextpm are keyed by application number. The receipt gets a prefix
				// from M.clears('0',4), and the submission number becomes branch + 000 + submitNo.
				boolean havef = fins.equalGreat(hp.get("applicationNo"));
				while(havef && fins.get("applicationNo").compareTo(hp.get("applicationNo"))==0){
						fex.newRecord();
	 					fex.set("tempRpNo",M.clears('0',4)+fins.get("tempRpNo"));
	                			fex.set("payDate",fins.get("payDate"));
	                			fex.set("branch",fins.get("branch"));
	                			fex.set("submitNo",fins.get("branch")+"000"+fins.get("submitNo"));
						fex.set("status",fins.get("status"));
		        			fex.set("premium",fins.get("premium"));
	                			fex.add();
	                			prem = M.addnum(prem, fins.get("premium"));
					havef = fins.next();
				}
			}
		}
		// runN numbers the rows from 1. Each row adds six columns: run number, pay date, receipt,
		// submission number, pay period and premium.
		String payD=""; int runN=0;
		boolean havef = fex.first();
		while(havef){
			runN++;
			if(payD.trim().length()==0)payD = M.itoc(runN)+"|"+
								c_eraDate(fex.get("payDate"))+"|"+
									fex.get("tempRpNo")+"|"+
										fex.get("submitNo")+"|"+
											fex.get("payPeriod")+"|"+
												fex.get("premium");
			else
				payD += "|"+M.itoc(runN)+"|"+
					c_eraDate(fex.get("payDate"))+"|"+
						fex.get("tempRpNo")+"|"+
							fex.get("submitNo")+"|"+
								fex.get("payPeriod")+"|"+
									fex.get("premium");
			havef = fex.next();
		}
		String line;
		// Example line: APP|1|15/03/2555|R1|S1|0101|5000|2|... with the application number first.
		line = hp.get("applicationNo")+"|"+payD;
		fpay.write(M.utos(line));
		fpay.write('\n');
		// prem is the sum of the premiums of the rows added above, as strings combined by
		// M.addnum.
		return prem;
	}

        /**
         * Gives the two-character number of the instalment a payPeriod denotes. payPeriod is yy
         * then mm, where yy is the policy year and mm the instalment within it.
         */
        String getPayTime(String mode, String payPeriod) {
                  int retTime=0;
		  int modeInt	=	M.ctoi(mode);
                  // payPeriod must have at least four characters.
                  int year	=	M.ctoi(payPeriod.substring(0,2) );
		  int month	=	M.ctoi(payPeriod.substring(2,4 ));

                  // if mode = yearly make no sense to do it
                  switch (modeInt) {
                      case 0: // month
                                retTime = 12;
                                break;
                      case 1: // Yearly
                                return M.setlen(M.itoc(year),2);
                      case 2: // Half
                                retTime = 2;
                                break;
                      case 4: //3 months
                                retTime = 4;
                                break;
                      case 9: // Single
                                return M.setlen(M.itoc(1),2);
                   }
                   // Monthly mode with payPeriod 0305 gives 12 × 2 + 5 = 29. Half-yearly 0302
                   // gives 2 × 2 + 2 = 6. A mode not listed leaves retTime 0, so the result is
                   // just mm.
                   return M.setlen(M.itoc((retTime*(year-1))+month),2);
        }

      /**
       * Maps the first character 1 to 4 of a bank type to a two- or three-letter code; any other
       * first character gives an empty string.
       */
      String collateralType(String bankType) {

                  switch (bankType.charAt(0)) {
                  case '1':
                      return ("ML");
                  case '2':
                      return ("SME");
                  case '3':
                      return ("OD");
                  case '4':
                      return ("PL");
                  default:
                      return ("");
                  }
       }
       /**
        * Maps a payment mode to a one-letter code. A mode starting with 9 gives A, and otherwise
        * the mode's integer value indexes the five-entry table.
        */
       String bayMode(String mode) {

   		if (mode.charAt(0) == '9') return ("A");
            //                   monthly, yearly, half-yearly, -, quarterly
            String setMode[] = { "M","A", "S", "", "Q"};
            // Only values 0 to 4 are in the table; 3 maps to an empty string.
            return (setMode[M.ctoi(mode)]);
      }

	/**
	 * Runs the whole extract by constructing the class. An exception from the constructor is
	 * printed with its message and ends the run.
	 */
	public static void main(String args[]) {
                 try {
                 new ZCreateFileForAudit_CIMB();
                } catch (Exception e) {
                   System.out.println("Error - "+e.getMessage());
                }
        }



    }
