/*
 * Builds a pipe-delimited report for one bank code and one day (8-character period) or month
 * (6-character period) from underwriting, bank-movement and transaction tables. The constructor
 * opens every table, writes the header lines through createFile, and then runs four passes in
 * order: approved issues, RW transactions, sales-agent moves, and cancellations. Each pass
 * positions hp and bkm, or passes copies of them, and calls writeToOutputFile. That method gathers
 * address, telephone, payer and insured rows and hands them to setBayField, which refills the
 * shared record by and appends one line per installment. apvPrm accumulates net premium across
 * every call.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UnderwrtMsg;

class ZPrepareFileToBAY 
{ 
	/**
	 * With no arguments the period is M.nextdate(DateInfo.sysDate(),-1) and the bank code is
	 * "025". Otherwise args[0] is the period and the optional args[1] is the bank code. Any
	 * exception prints its message and exits with status 1; normal completion exits with 0.
	 */
	public static void main(String args[]) {     
		try {             
			if( args.length == 0 )    
			 new ZPrepareFileToBAY(M.nextdate(DateInfo.sysDate(),-1),"025");        
			                                  
				else new ZPrepareFileToBAY(args[0],args.length > 1 ? args[1] : "025");  
			System.exit(0);        
		}         
	 catch ( Exception e ) {             
		   System.out.println("Error - "+e.getMessage());             
		   System.exit(1);         
		}    
	}


	  /**
	   * The single output record, reused for every line written; setBayField blanks it with
	   * by.set(' ') before filling, so no values carry over between lines.
	   */
	  Rbay by = new Rbay();
	  /**
	   * Table handles opened once in the constructor and kept open for the whole run. Lookups with
	   * equal() reposition them, so after any helper call a handle's fields reflect the last
	   * lookup, not the caller's earlier one.
	   */
	  Mrecord nbr,hp,adr,ph,py,rffile,bill,ps,ins,rp,bkfile;
	  Mrecord bb,dis,bkm,disem,omst;
	  /**
	   * fout receives every line; finance is opened only for monthly runs and then receives the
	   * header plus every line whose page ID starts with 'A'.
	   */
	  FileOutputStream fout;
	  FileOutputStream finance = null;
	  UnderwrtMsg ctxt;
	  /**
	   * yyyymmdd is the period key and len holds its length (8 or 6), so date fields are compared
	   * on their first len characters. edate is today's value with 543 subtracted from its first
	   * four characters and is used only in file names.
	   */
	  String yyyymmdd,edate,bankCode,today;
	  int len;
	  /**
	   * Written as Seller_ID and Br_ID when no sales structure is found for the policy; both are
	   * reset to empty before the reject pass.
	   */
	  String errorEmp="",errorBranch="";

      /**
       * Fixed lookup of replacement total premiums for a few temporary policy numbers. For example
       * "VK013327" returns "20000". Unlisted numbers return null, which tells the caller to keep
       * the premium it already has.
       */
      private String getOriginalPremium(String tempPolicyNo)
      {
          String tbl[][] = {{"VK012153","38240"},{"VK010590","39945"}
                            ,{"VK013327","20000"},{"VK013521","10000"},{"VK012409","65016"}};

          for(int t=0;t<tbl.length;t++)
             if ( tempPolicyNo.compareTo(tbl[t][0]) == 0 ) return tbl[t][1];

          return null;
      }
    /**
     * Sums rider premiums and extras for one temporary policy and scales the sum by hp's firstPay,
     * so hp must already be positioned on that same policy. Returns {net, extra}, each nine
     * characters, with extra always zero because the extras are folded into net.
     */
    public String[] getNetPremium(String tempPolicyNo)
    {
String net ="000000000";
String extra ="000000000";

        // Scans from the first rider key at or above tempPolicyNo and stops when the key changes.
        // If the policy has no rider rows, both sums stay at nine zeros.
        for( boolean next=nbr.equalGreat(tempPolicyNo);
             next && nbr.get("tempPolicyNo").compareTo(tempPolicyNo) == 0;
             next=nbr.next() ) {
             // Only riders whose status starts with 'N' or 'S' are counted; all other statuses are
             // ignored.
             if ( nbr.get("status").charAt(0) == 'N' ||
                  nbr.get("status").charAt(0) == 'S' ) {
                   net = M.addnum(net,nbr.get("premium"));
                   extra = M.addnum(extra,nbr.get("extraEM"));
                   extra = M.addnum(extra,nbr.get("extraEU"));
             }
        }
            net = M.setlen(net,9);
            extra = M.setlen(extra,9);
            // Folds the extras into net and clears extra. For example a premium of 1000 with
            // extras of 50 and 25 gives a net of 1075 and an extra of 0.
            net = M.setlen(M.addnum(net,extra),9);
            extra = M.setlen("0",9);

            // Multiplies net by the installment count to two decimals, removes the decimal point,
            // shifts by two places with '0' fill, and cuts the result back to nine characters.
            net = M.setlen(M.rshift(M.undot(M.multiply(net,hp.get("firstPay"),2)),2,'0'),9);
            System.out.println("EEEEEEE----"+tempPolicyNo+"netPrem:"+net+" extraPrem:"+extra);

// For this one policy the computed figure is replaced by a fixed value, whatever its riders hold.
if ( tempPolicyNo.compareTo("VK025460") == 0 ) net= "000330800";

 return new String[]{net,extra};
    }
	  /**
	   * Expects today as an 8-character date or a 6-character month. All report lines are written
	   * before the constructor returns, so constructing the object runs the whole job.
	   */
	  ZPrepareFileToBAY(String today,String bankCode) throws Exception
	  {
	         this.today=today;

        	 // An 8-character date is moved back one day with M.nextdate to form the daily period.
        	 // A 6-character value is used unchanged and makes the run monthly.
        	 if ( today.trim().length() == 8 )
               yyyymmdd = M.nextdate(today,-1);
              else yyyymmdd = today;
                 this.bankCode = bankCode;

	         System.out.println("yyyynndd:"+yyyymmdd);
	         ctxt = new UnderwrtMsg("utility.text.OccupationText","utility.text.OccupationID");
	         hp = Masic.opens("nbapplication@cbranch");
	         adr = Masic.opens("nbaddress@cbranch");
	         ph = Masic.opens("nbtelephone@cbranch");
	         py = Masic.opens("nbpayer@cbranch");
	         ps = Masic.opens("nbperson@cbranch");
	         ins = Masic.opens("nbinsured@cbranch");
	         nbr = Masic.opens("nbrider@cbranch");
	         bb = Masic.opens("bankbranch@adc");
	         dis = Masic.opens("distributor@cunderwrite");
	         disem = Masic.opens("distributorEmployee@cunderwrite");
	         bkm = Masic.opens("bankmovement@adc");
	         rp = Masic.opens("reservedpolicy@adc");
	         // The book table is chosen by the period's year; in setBayField, finding the
	         // applicationNo there sets Clean_Case to "No".
	         bkfile = Masic.opens("ubook"+yyyymmdd.substring(0,4)+"@cunderwrite");
	         rffile = Masic.opens("refuse@cunderwrite");
	         // rffile is left on index 1 and is later looked up by applicationNo for page IDs
	         // starting with 'R'.
	         rffile.start(1);
	         omst = Masic.opens("ordmast@mstpolicy");
	         bill = Masic.opens("billpayment@adc");
	         bill.start(3);
	         // Subtracts 543 from the four-character year and reattaches the rest unchanged, so
	         // only the year part of the file-name date moves.
	         edate = M.subnum(this.today.substring(0,4),"543");
	         edate = edate+this.today.substring(4);
	         System.out.println("EDATE = "+edate+" "+today);
	         len = yyyymmdd.length();
	         String dd = "00";
	         if ( len == 8 ) dd = yyyymmdd.substring(6,8);
	         // A daily run ("d") opens only fout. A monthly run ("m") also opens finance, and both
	         // files get the header line.
	         createFile(len==8?"d":"m","data");
	         // Index 4 of the movement table is walked from bankCode+period while the bank code
	         // matches and the issue date still starts with the period.
	         bkm.start(4);
	         System.out.println("Search Approving -- "+dd+" "+yyyymmdd);
	         boolean bnext;
	         for( bnext= bkm.equalGreat(bankCode+yyyymmdd);
	              bnext && bkm.get("bankCode").compareTo(bankCode) == 0 &&
	              bkm.get("issueDate").substring(0,len).compareTo(yyyymmdd) == 0;
	              bnext = bkm.next() ) {
	              System.out.println("Read TmpPOL : "+bkm.get("tempPolicyNo")+" "+hp.equal(bkm.get("tempPolicyNo")));
	              // Writes only movements that have an application row and a non-zero payment
	              // date; unpaid or unknown policies are skipped silently.
	              if ( hp.equal(bkm.get("tempPolicyNo")) && !M.itis(bkm.get("paymentDate"),'0') )
	                  {
                        String netPm[]=getNetPremium(hp.get("tempPolicyNo"));
                        // From a fixed period onward the computed net replaces totalPremium. The
                        // override table is applied after it, so a listed premium always wins over
                        // the computed one.
                        if ( yyyymmdd.substring(0,6).compareTo("255510") >= 0  )
	                     hp.set("totalPremium",netPm[0]);
                        String pm =getOriginalPremium(bkm.get("tempPolicyNo"));
	                    if ( pm != null  )
	                     hp.set("totalPremium",pm);
                        // Monthly runs write every paid issue. Daily runs write only rows whose
                        // cancelDate is zero-filled, so issues already cancelled are left to the
                        // reject pass.
                        if ( len == 6 )
	                     writeToOutputFile(hp,"A",bkm,"",netPm);
                         else if ( M.itis(bkm.get("cancelDate"),'0') )
	                     writeToOutputFile(hp,"A",bkm,"",netPm);

	                   }
	         }

	         // output after cancel
	          Mrecord banksubmit = CFile.opens("cbranch","dsubmit");
	          boolean saleReturnBnext=false;
	          banksubmit.start(1);
	            String sd ="25550111";
                if ( yyyymmdd.compareTo("25550131") != 0 ) sd = yyyymmdd;
	         bkm.start(0);
	         // The yearly transaction table is opened on index 1 and walked from the month-day
	         // prefix.
	         Mrecord frn = CFile.opens("adc","banktrans"+yyyymmdd.substring(0,4));
	         frn.start(1);
	         // For an 8-character period BBB is the "mmdd" part and for a 6-character period it is
	         // the "mm" part, so a monthly run matches every day of the month.
	         String BBB =yyyymmdd.substring(4);
	         if ( yyyymmdd.length() == 6 )
	             BBB = yyyymmdd.substring(4,6);
	         for( saleReturnBnext= frn.equalGreat(BBB);
	              saleReturnBnext == true && frn.get("mmdd").startsWith(BBB);
	              saleReturnBnext = frn.next() ) {

	          // Only RW transactions count, and only when both an application row and a movement
	          // row exist for the policy reference.
	          if ( frn.get("transType").compareTo("RW") != 0 ) continue;
	          if ( !hp.equal(frn.get("policyRef")) ) continue;
	            if (  !bkm.equal(bankCode+frn.get("policyRef")) ) continue;

                // hp is rewritten in place for this line. Setting firstPay to "001" makes
                // setBayField emit exactly one line and makes Net_Prem equal the whole premium.
                hp.set("payDate",yyyymmdd.substring(0,4)+frn.get("mmdd"));
                hp.set("firstPay","001");
	             String livepr [] = new String[2];
	              // Each of premium and extraPremium is padded to 13 characters, cut to its first
	              // 10, and set to 9 before the two are added; the total becomes livePr[0] and
	              // totalPremium.
	              livepr[0]= M.addnum(M.setlen(M.setlen(frn.get("premium"),13).substring(0,10),9),M.setlen(M.setlen(frn.get("extraPremium"),13).substring(0,10),9));
	              livepr[0] = M.setlen(livepr[0],9);
	              livepr[1]= M.setlen("0",9);
	             hp.set("totalPremium",M.setlen(livepr[0],9));
	             hp.set("mode",frn.get("mode"));
	             hp.set("planCode",frn.get("planCode"));
	             // Copies are passed so setBayField works on a snapshot. payPeriod becomes payP,
	             // whose first two characters set Policy_Yr and whose remainder fills
	             // Time_Mode_of_Pmt.
	             writeToOutputFile(hp.copy(),"A",bkm.copy(),"",frn.get("payPeriod"),livepr);
	        }
	        // Resets the application handle to index 0 before the next pass looks policies up by
	        // key.
	        hp.start(0);

	         frn.close();
	         // Sales moves are read on index 1 from the period start. Because the period check
	         // comes after the "805" filter, rows past the period whose old sales ID lacks "805"
	         // are skipped rather than ending the loop.
	         Mrecord mov = Masic.opens("movesale@adc");
	         mov.start(1);
	         bkm.start(0);
	         boolean SaleReturnBnext=false;
	         hp.start(0);
	         for( SaleReturnBnext= mov.equalGreat(yyyymmdd);
	              SaleReturnBnext == true ;
	              SaleReturnBnext = mov.next() ) {
	              if ( mov.get("oldSalesID").substring(1,4).compareTo("805") != 0 ) continue;
	              if ( mov.get("moveDate").substring(0,len).compareTo(yyyymmdd) != 0 ) break;
	              if ( !hp.equal(mov.get("policyRef")) ) continue;
	              // A move that changes neither the sales ID nor the lead ID produces no lines.
	              if ( mov.get("oldSalesID").compareTo(mov.get("newSalesID")) == 0 &&
	              mov.get("oldLeadID").compareTo(mov.get("newLeadID")) == 0 ) continue;
	              if ( !bkm.equal(bankCode+mov.get("policyRef")) ) continue;
	              // Only moves made after the issue date, compared on the period's length, are
	              // reported.
	              if ( M.cmps(mov.get("moveDate").substring(0,len),
	                          bkm.get("issueDate").substring(0,len)) <= 0 ) continue;
	            	  
	              // Each move produces two lines: "R7" and "R7+". A two-character code such as
	              // "R7" makes setBayField negate Comm and Net_Prem, while the three-character
	              // "R7+" stays positive. For this listed policy the new IDs go on the negated
	              // line; for every other policy the old IDs do.
	              if(mov.get("policyRef").compareTo("VK027106") == 0) {
		              hp.set("salesID",mov.get("newSalesID"));
		              hp.set("originSalesID",mov.get("newLeadID"));
		              	bkm.set("returnDate",mov.get("moveDate"));	              
			              String netPm[]=getNetPremium(hp.get("tempPolicyNo"));
		              writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7",netPm);
		              		              
			              hp.set("salesID",mov.get("oldSalesID"));
			              hp.set("originSalesID",mov.get("oldLeadID"));
		              		writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7+",netPm);
	            	  }else {
	 	              hp.set("salesID",mov.get("oldSalesID"));
	              hp.set("originSalesID",mov.get("oldLeadID"));
	              	// returnDate is set to the move date so the 'A' branch of setBayField uses it
	              	// as Status_Date.
	              	bkm.set("returnDate",mov.get("moveDate"));	              
		              String netPm[]=getNetPremium(hp.get("tempPolicyNo"));
	              writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7",netPm);
	              		              
		              hp.set("salesID",mov.get("newSalesID"));
		              hp.set("originSalesID",mov.get("newLeadID"));
	              		writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7+",netPm);
	            	  }
	         }
	         errorEmp="";
	         errorBranch="";

	         System.out.println("Search Rejecting  ");
	         Mrecord rf = Masic.opens("refuse@cunderwrite");
	             rf.start(2);      // index ลำดับที่ 2
	         Mrecord crt = Masic.opens("cert@mortgage");
	         hp.start(0);
	         // The loop walks cancellations from bankCode+period and stops at the first row with
	         // another bank code or a cancelDate outside the period.
	         bkm.start(6);      // index ลำดับที่ 6
	         	  boolean bnext2=false;
	         for( bnext2= bkm.equalGreat(bankCode+yyyymmdd);
	         	  bnext2 == true;
	         	bnext2 = bkm.next() ) {             System.out.println("REJECT - "+bkm.get("tempPolicyNo")+" "+bkm.get("bankCode"));
	              if ( bkm.get("bankCode").compareTo(bankCode) != 0 ) break;
	              if ( bkm.get("cancelDate").substring(0,len).compareTo(yyyymmdd) != 0 ) break;
	              System.out.println("REJECT 1 - "+bkm.get("tempPolicyNo"));
	              if ( !hp.equal(bkm.get("tempPolicyNo")) ) {
	                System.out.println("TEMP CON =- "+bkm.get("tempPolicyNo"));
	                continue;
	              }
				  
                // Only cases whose owning branch is "805" go on to be written.
                if ( hp.get("caseOwnerBranch").compareTo("805") != 0  ) {
	              continue;}
                System.out.println("ZA R- "+bkm.get("tempPolicyNo")+" "+hp.get("policyNo")+" "+bkm.get("issueDate")+" "+bkm.get("paymentDate"));  

                  String netPm[]=getNetPremium(hp.get("tempPolicyNo"));
	                // Non-MRTA plans that were paid are written as R5 when the policy master
	                // status starts with 'X', and as R4 otherwise or when no master row exists.
	                if ( !PlanType.isBankMRTA(hp.get("planCode")) ) {
	                   if ( !M.itis(bkm.get("paymentDate"),'0') )
	                   {
	                      if ( omst.equal(hp.get("policyNo")) ) {
	                       System.out.println("ORD = "+omst.get("policyStatus1"));
	                       if ( omst.get("policyStatus1").charAt(0) == 'X' )
	                          writeToOutputFile(hp,"A",bkm,"R5",netPm);
	                        else
	                          writeToOutputFile(hp,"A",bkm,"R4",netPm);
	                      }
	                      else
	                          writeToOutputFile(hp,"A",bkm,"R4",netPm);
	                   }
	                   else if ( !M.itis(hp.get("policyNo"),'0') ) {
	                      if ( omst.equal(hp.get("policyNo")) ) 
	                        if ( omst.get("policyStatus1").charAt(0) == '#' ||  
	                             omst.get("policyStatus1").charAt(0) == '*' ) {
	                             writeToOutputFile(hp,"F",bkm,"R4",netPm);
	                        }
	                   }
	                }
	                else {
	                  // MRTA plans are checked in the certificate table by planCode+policyNo.
	                  // Status 'C' gives R4, status 'V' gives R5, and any other status writes
	                  // nothing.
	                  if ( crt.equal(hp.get("planCode")+hp.get("policyNo")) ) {
	                     System.out.println("CERT = "+hp.get("tempPolicyNo")+" "+crt.get("statCer"));
	                     String rcd = "R4";
	                     if ( crt.get("statCer").charAt(0) == 'C' ||
	                          crt.get("statCer").charAt(0) == 'V'    )
	                     { 
                         if ( crt.get("statCer").charAt(0) == 'V' ) rcd = "R5";
	                     writeToOutputFile(hp,"A",bkm,rcd,netPm);
	                     }
	                  }
	                  else {
	                     System.out.println("Refuse .................");
	                     // When no certificate exists, a line is written only if both the payment
	                     // and issue dates are set. It uses R4, except for one listed policy,
	                     // which uses R5.
	                     if ( !M.itis(bkm.get("paymentDate"),'0') && !M.itis(bkm.get("issueDate"),'0') ) {
	                        if ( bkm.get("tempPolicyNo").compareTo("VK034523") == 0 )
	                           writeToOutputFile(hp,"A",bkm,"R5",netPm);
	                        else
	                           writeToOutputFile(hp,"A",bkm,"R4",netPm);
	                     }
	                  }
	               }
	        }
	  }


	  /**
	   * Both streams are opened in append mode, so running again for the same period adds a second
	   * header and repeats the lines. The daily name is upper-case and drops the first two
	   * characters of edate, while the other names add DateInfo.dayOfMonth(edate).
	   */
	  void createFile(String type,String kind) throws Exception  {
	    if ( kind.compareTo("data") == 0 && type.charAt(0) == 'm' ) {
	      finance = new FileOutputStream("/bankdata/bay/itf_banc_"+type+"_tl_A_"+edate+DateInfo.dayOfMonth(edate)+".txt",true);
	    }
	    if ( kind.compareTo("data") == 0 && type.charAt(0) == 'd' )
	      fout = new FileOutputStream("/bankdata/bay/ITF_BANC_"+type.toUpperCase()+"_TL_"+kind.toUpperCase()+"_"+edate.substring(2)+".txt",true);
	     else
	      fout = new FileOutputStream("/bankdata/bay/itf_banc_"+type+"_tl_"+kind+"_"+edate+DateInfo.dayOfMonth(edate)+".txt",true);
        // The header is the layout's field names, trimmed and joined with '|', followed by a
        // newline byte (10). Data lines use the same field order.
        String field[] = by.layout().fieldName();
        String msg="";
        for(int i=0;i<field.length;i++) {
           if ( i != 0 ) msg = msg+"|";
           msg+= field[i].trim();
        }
        fout.write(M.utos(msg));
        fout.write(10);
	    if ( kind.compareTo("data") == 0 && type.charAt(0) == 'm' && finance != null ) {
            finance.write(M.utos(msg));
            finance.write(10);
        }
	  }

	  /**
	   * Passes an empty pay period, so Policy_Yr defaults to "1" and Time_Mode_of_Pmt counts the
	   * installments 1..firstPay.
	   */
	  void writeToOutputFile(Record hp,String pageID,Record bkm,
	                         String rejectCode,String livePr[]) throws Exception  {
	    writeToOutputFile(hp,pageID,bkm,rejectCode,"",livePr);
	  }
	  void writeToOutputFile(Record hp,String pageID,Record bkm,
	                         String rejectCode,String payP,String livePr[]) throws Exception  {

	    Record addrPresent = null;
	    Record insrdf= null;
	    // The key suffix "I1" supplies the contact address and "I2" the registered address. Copies
	    // are taken because adr is repositioned by the second lookup.
	    if ( adr.equal(hp.get("tempPolicyNo")+"I1") ) addrPresent = adr.copy();
	    if ( adr.equal(hp.get("tempPolicyNo")+"I2") ) insrdf = adr.copy();

	    Vector telephone = new Vector();
	    boolean bph;
	    // Keeps only telephone rows of address type "I" with sequence "1"; later rows of the same
	    // phone type overwrite earlier ones in setBayField.
	    for( bph=ph.great(hp.get("tempPolicyNo"));bph && hp.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo")) == 0 ; bph=ph.next()) {
	        if ( ph.get("addressType").compareTo("I") == 0 &&
	             ph.get("sequence").compareTo("1") == 0 )
	             telephone.add(ph.copy());
	    }
	    Record payerfile = null;
	    // A payer is recorded only when both the "1P" payer row and the "P1" person row exist.
	    if ( py.equal(hp.get("tempPolicyNo")+"1P") && ps.equal(hp.get("tempPolicyNo")+"P1") )
	     payerfile = ps.copy();
	     System.out.println("inse - "+ins.equal(hp.get("tempPolicyNo"))+" "+ins.lastError());
	    // No line is written at all when the insured row is missing.
	    if ( ins.equal(hp.get("tempPolicyNo")) ) {
	        System.out.println("Set Field");
	        setBayField(hp,addrPresent,insrdf,telephone,payerfile,ins,pageID,bkm,rejectCode,payP,livePr);
	    }
	  }

	 /**
	  * Formats a date as day/month/year and subtracts 543 from the year unless the year is
	  * zero-filled. A 6-character value gets day "00". For example "YYYYMM" with YYYY = 2600 gives
	  * "00/MM/2057".
	  */
	 String c_eraDate(String date) {
	    String day,mm,yy;
	    if ( date.length() <= 6 ) day = "00";
	      else day = date.substring(6);
	    mm = date.substring(4,6);
	     yy = date.substring(0,4);
	    int imonth = M.ctoi(mm);
	    if ( M.itis(yy,'0') ) return day+"/"+mm+"/"+yy;
	        else return day+"/"+mm+"/"+M.setlen(M.subnum(yy,"543"),4);
	 }
	 /**
	  * Running total of Net_Prem over all 'A' and 'F' lines of the run; negated reversal lines
	  * reduce it.
	  */
	 String apvPrm="0";
	   void setBayField(Record hp,Record addd,Record ins,Vector telephone,
	                     Record payer,Record insured,String pageID,Record bank,
	                     String reasonCode,String payPrid,String livePr[]) throws Exception {
		   // Parameter roles: addd is the "I1" contact address, ins is the "I2" registered
		   // address, insured is the insured table handle, and bank is the movement record. Page
		   // IDs are "A", "F", "R", "L", "D", "S" or "P…" forms, and reasonCode length decides
		   // sign and status code.
		   TLPlan pln = PlanSpec.getPlan(hp.get("planCode"));


	      String period="1";
	      System.out.println("PayPeriod - "+payPrid);
	      // A non-empty pay period uses its first two characters as the policy year.
	      if ( payPrid.trim().length() != 0 ) period = payPrid.substring(0,2);
	      by.set(' ');
	      by.set("Company_Name", "TL");
	      by.set("Segment", "Prov");
	      GetSaleStruct getSale = new GetSaleStruct();
	      String empinfo[][] = null;
	      // The sales structure is fetched only when salesID isn't "ERROR". A null or empty result
	      // falls back to the errorEmp and errorBranch values.
	      if ( hp.get("salesID").compareTo("ERROR") != 0 ) {
	        empinfo= getSale.getSales("","805",hp.get("salesID"));
	        System.out.println("STER = "+empinfo.length);
	      }
	      if ( empinfo != null && empinfo.length > 0 ) {
	        if ( dis.equal(hp.get("salesID")) ) {
	           String sid = dis.get("parentStrID");
	            System.out.println(" Bcode - "+sid);
	           // Switches the distributor handle to index 3 before reading employeeID. The first
	           // character of the ID is dropped to form Seller_ID.
	           dis.start(3);
	           String eid = dis.get("employeeID").substring(1);
	           if ( bank.get("CIF").trim().length() != 0 && !M.itis(bank.get("CIF"),'0'))
	              by.set("CIF",bank.get("CIF"));
	           // The department code and name are filled only when the seller's employee row
	           // exists and smeCode is set; the name comes from the distributor keyed
	           // "B025"+smeCode+"V".
	           if ( disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) )
	              if ( bank.get("smeCode").trim().length() != 0  && !M.itis(bank.get("smeCode"),'0'))
	              { 
	              by.set("Dept_Code",bank.get("smeCode"));	              
	              if ( dis.equal("B025"+bank.get("smeCode")+"V" ) )
	                 by.set("Dept_Name",dis.get("firstName").trim()+dis.get("lastName").trim());
	              }
	          by.set("Seller_ID",eid);
	          by.set("Seller_Name",disem.get("firstName"));
	          by.set("Seller_Surname",disem.get("lastName"));
	          by.set("Br_ID",empinfo[1][0].substring(6,9));
	          System.out.println("BR_ID _ "+by.get("Br_ID"));
	          String brid = forCloseBranch(by.get("Br_ID"));
                 if ( yyyymmdd.compareTo("25551201") >= 0 || len == 6 ) by.set("Br_ID",brid);
			  if ( bb.equal(bankCode+by.get("Br_ID")) ) {  
			    System.out.println("BR_ID _1 "+bb.get("managerID"));
			    by.set("Branch",bb.get("bankBranchName").trim());
			    by.set("BM_ID",bb.get("managerID"));
			    // The manager's name comes from the employee keyed bankCode+"0"+managerID; BM
			    // incentive fields are always "0.00".
			    if ( disem.equal(bankCode+"0"+bb.get("managerID") ) ) {
			      by.set("BM_Name",disem.get("firstName"));
			      by.set("BM_Surname",disem.get("lastName"));
			    }
				by.set("BM_Inc_Rate","0.00");
				by.set("BM_Inc_Amt","0.00");
			   }
	          // Climbs two levels up the distributor tree from the seller's parent; the
	          // grandparent supplies Region (strID characters 5–8) and the RM fields.
	          if ( dis.equal(sid) ) {
	             String did = dis.get("parentStrID");
	              System.out.println(" DCode - "+did);
	             if ( dis.equal(did) ) {
		              by.set("Region",dis.get("strID").substring(5,9));
	                    by.set("RM_ID",dis.get("employeeID").substring(1));
	                 if ( disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) ) {
	                    by.set("RM_Name",disem.get("firstName"));
	                    by.set("RM_Surname",disem.get("lastName"));
	                 }
	                 }
	             }
	            // Character 5 of the third structure entry picks the segment: 'H' sets Segment and
	            // Region to "HO", 'M' gives "Metro", and any other value keeps "Prov".
	            if ( empinfo[2][0].charAt(5) == 'H' ) {
	                by.set("Segment","HO  ");
	                by.set("Region","HO  ");
	            }
	            else if ( empinfo[2][0].charAt(5) == 'M' )
	                by.set("Segment","Metro");
	            // Restores index 0 on the distributor handle so later lookups by salesID and
	            // originSalesID use that index.
	            dis.start(0);
	            by.set("RM_Inc_Rate","0.00");
	            by.set("RM_Inc_Amt","0.00");
	        }

	     }
	     else {
	       by.set("Seller_ID",errorEmp);
	       by.set("Br_ID",errorBranch);
	       by.set("BM_Inc_Rate","0.00");
	       by.set("BM_Inc_Amt","0.00");
	       by.set("RM_Inc_Rate","0.00");
	       by.set("RM_Inc_Amt","0.00");
	       
	     }
	       by.set("Cust_Type","Reg");           		//	 ลูกค้ารายเดี่ยว Reg หรือ Grp ลูกค้ากลุ่ม
	       by.set("Prod_Name",BankAssure.chTHPlanName(bankCode,hp.get("planCode")));
	       by.set("Product_Code",hp.get("planCode"));    			// 	รหัสประเภทประกันชีวิตต.ค.ล.
	       by.set("Policy_No",hp.get("tempPolicyNo"));
	       // A reserved policy number, when present, replaces the temporary number in Policy_No.
	       if ( rp.equal(hp.get("tempPolicyNo")) ) {
	       System.out.println("RS - "+hp.get("tempPolicyNo")+" "+rp.get("policyNo"));
	          by.set("Policy_No",rp.get("policyNo"));
	       }
	      // A two-character page ID is written whole as Status; any other length writes only its
	      // first character, and an empty ID writes an empty Status.
	      if ( pageID.length() == 2 ) by.set("Status",pageID);
	        else by.set("Status",pageID.substring(0,pageID.length()==0?0:1));
	         by.set("Policy_Start_Date",this.c_eraDate(hp.get("effectiveDate")));
	         // The end year is the effective year plus the plan's endowment years for the
	         // insured's age. MRTA plans may overwrite it later from the loan application's
	         // period.
	         String edate = M.addnum(hp.get("effectiveDate").substring(0,4),pln.endowmentYear(insured.get("age")))+hp.get("effectiveDate").substring(4);
	         by.set("Policy_End_Date",this.c_eraDate(edate));
	         by.set("Status_Code","  ");
	         System.out.println("RS-1 "+pageID);
	        switch(pageID.charAt(0)) {
                // For one listed policy in a fixed month, Status_Date is the return date.
                // Otherwise an empty reason uses payDate when it is later than paymentDate, and
                // issueDate when it is not.
                case 'A' :  if ( yyyymmdd.startsWith("255503") && hp.get("tempPolicyNo").compareTo("VK010392") == 0  )
					  {
					  by.set("Status_Date",this.c_eraDate(bank.get("returnDate")));
					  if ( reasonCode.trim().length() > 0  )
							by.set("Status_Code",reasonCode.substring(0, 2));
					  }
					else{
					  by.set("Status_Code","  ");
                      if ( reasonCode.trim().length() == 0 ) {
                         if ( M.cmps(hp.get("payDate"),bank.get("paymentDate")) > 0  )
	 						by.set("Status_Date",this.c_eraDate(hp.get("payDate")));
	 				   else by.set("Status_Date",this.c_eraDate(bank.get("issueDate")));
						  }
					  else if ( !M.itis(bank.get("cancelDate"),'0') ) {
					     by.set("Status_Date",this.c_eraDate(bank.get("cancelDate")));
					     by.set("Status_Code",reasonCode.substring(0,2));
					  }
					  else {
					    if ( !M.itis(bank.get("returnDate"),'0') )
					     by.set("Status_Date",this.c_eraDate(bank.get("returnDate")));
					     else by.set("Status_Date",this.c_eraDate(bank.get("issueDate")));
					     by.set("Status_Code",reasonCode.substring(0,2));
					  }
					}

	        		  break;
	        	// For 'R' pages the cancel date is used only when the refuse table holds the
	        	// applicationNo; otherwise Status_Date stays blank.
	        	case 'R' :  if ( rffile.equal(hp.get("applicationNo")) ) by.set("Status_Date",this.c_eraDate(bank.get("cancelDate")));
						break;
	        	case 'L' :
	        	case 'D' :  by.set("Status_Date",this.c_eraDate(bank.get("queueDate")));
						break;
             case 'S' :  by.set("Status_Date",this.c_eraDate(bank.get("submitApp")));
						break;
	        }




	        System.out.println("RS-1-2");
	        // "PD" and "PR" pages override the status date with the delivery date or the return
	        // date.
	        if ( pageID.compareTo("PD") == 0 )  by.set("Status_Date",this.c_eraDate(bank.get("deliverDate")));
	        if ( pageID.compareTo("PR") == 0 )  by.set("Status_Date",this.c_eraDate(bank.get("returnDate")));

	        System.out.println("RS-2");
	        by.set("Policy_Yr",M.edits(period));
	        by.set("Title",Prename.getAbb(insured.get("preName").trim()));
	        by.set("Insured_First_Name",insured.get("firstName"));
	        by.set("Insured_Last_Name",insured.get("lastName"));
	        by.set("Insured_Citizen_ID",insured.get("idNo"));
	        by.set("Citizen_Type","01");
	        by.set("Nationality","THAI");
	        // Card type "04" switches the citizen type to "06" and, when idNo is longer than three
	        // characters, uses its first three characters as Nationality.
	        if ( hp.get("cardType").compareTo("04") == 0  )
	        {
	           by.set("Citizen_Type","06");
	           if ( insured.get("idNo").trim().length() > 3 )
	            by.set("Nationality",insured.get("idNo").substring(0,3));
	        }
	        by.set("DOB",this.c_eraDate(insured.get("birthDate")));
	        by.set("Gender",insured.get("sex"));
	          by.set("Marital_Status"," ");
	        by.set("Occupation",ctxt.getTextByID(hp.get("occupationCode")));

	       System.out.println("Local - "+ins);
	        // ins is the "I2" registered-address copy and is null when that row wasn't found, so
	        // the registered address fields stay blank.
	        if ( ins != null ) {
	         by.set("Insured_Register_Address1",AddressFnc.formatFieldAddress(ins.get("address")));
	         String ads[] = AddressFnc.formatTAP(false,ins.get("tumbon"));
	         by.set("Insured_Register_Address2",ads[0]+" "+ads[1]);
	         by.set("Insured_Register_Address3",ads[2]);
	         by.set("Insured_Register_Zipcode",ins.get("zipCode"));
	        }
            System.out.println(" Cont ");
	        if ( addd != null ) {
	        System.out.println(" Cont A:"+addd.get("address"));
	         by.set("Insured_Contact_Address1",AddressFnc.formatFieldAddress(addd.get("address")));
	         String ads[] = AddressFnc.formatTAP(false,addd.get("tumbon"));
            System.out.println(" Cont B tap[0]="+ads[0]);
            System.out.println(" Cont C tap[1]="+ads[1]);
            System.out.println(" Cont D tap[2]="+ads[2]);
            System.out.println(" Cont E zipCode="+addd.get("zipCode"));
	         by.set("Insured_Contact_Address2",ads[0]+" "+ads[1]);
	         by.set("Insured_Contact_Address3",ads[2]);
	         by.set("Insured_Contact_Zipcode",addd.get("zipCode"));
	         System.out.println(" Cont F After Set zipCode="+addd.get("zipCode"));
	        }
	        // phone numbers
	        for( int p=0;p<telephone.size();p++) {
	                 Record prf = (Record)telephone.elementAt(p);
	                 System.out.println(" Cont G type:"+prf.get("phoneType")+" phone:"+prf.get("phoneNo"));
						 // Only phone types 'M' (mobile) and 'T' (home) are used; other types are
						 // ignored.
						 switch(prf.get("phoneType").charAt(0)) {
						 case 'M':  by.set("Insured_MobilePhone",prf.get("phoneNo"));
												break;
						 case 'T':  by.set("Insured_HomePhone",prf.get("phoneNo"));
													break;
					 }
	        }
	        System.out.println("Cont 1 ");
            if ( payer != null ) {
              System.out.println("preName:"+payer.get("preName")+" getAbb:"+Prename.getAbb(payer.get("preName")));
               by.set("Payer_Title",Prename.getAbb(payer.get("preName").trim()));
               by.set("Payer_First_Name",payer.get("firstName"));
               by.set("Payer_Last_Name",payer.get("lastName"));
            }
            by.set("Mode_Of_Payment",this.bayMode(hp.get("mode")));
          System.out.println("CurrentTime - "+"1 "+hp.get("userID"));
	    by.set("Payment_Method","CSH");
          if ( bill.equal(hp.get("tempPolicyNo"))  ) by.set("Payment_Method",bill.get("txCode"));
	            String sum = "0.00";
	            // Sum_Insured comes from the rider row keyed by the policy plus a fixed suffix.
	            // The listed policies get their sum set in memory before it is read, for some only
	            // when reasonCode has three characters. Multiplying by "1" to two decimals formats
	            // the value.
	            if ( nbr.equal(hp.get("tempPolicyNo")+M.stou("\u00aa\u00c7  ")) ) {
                   if ( hp.get("tempPolicyNo").compareTo("VK003588") == 0 ) {
                        if (  reasonCode.length() == 3 ) nbr.set("sum","000655351");
                   }
                   else if ( hp.get("tempPolicyNo").compareTo("VK025460") == 0 &&
                        reasonCode.compareTo("R6") == 0 )
                     nbr.set("sum","016000000");
                   else if ( hp.get("tempPolicyNo").compareTo("VK003329") == 0 &&
                        reasonCode.length() == 3 )
                     nbr.set("sum","002186500");
	               sum = M.multiply(nbr.get("sum"),"1",2);
	            }
                // Plan ML23 reads the sum from a rider row with a different fixed suffix,
                // replacing any sum found above.
                if ( hp.get("planCode").compareTo("ML23") == 0 && nbr.equal(hp.get("tempPolicyNo")+M.stou("\u00cd\u00cd\u00cd")) )
		               sum = M.multiply(nbr.get("sum"),"1",2);

	            // Fixed sums for these policies depend on reasonCode length (two characters versus
	            // any other) or on the exact totalPremium, and replace any value read from riders.
	            if ( hp.get("tempPolicyNo").compareTo("VK004875") == 0 )
                {
                  if ( reasonCode.trim().length() == 2 )
                     sum = M.multiply("000100000","1",2);
                  else sum = M.multiply("000026131","1",2);
                }
	            if ( hp.get("tempPolicyNo").compareTo("VK005126") == 0 )
                {
                  if ( reasonCode.trim().length() == 2 )
                       sum = M.multiply("000100000","1",2);
                  else              sum = M.multiply("000030151","1",2);
                }
                 if ( hp.get("tempPolicyNo").compareTo("VK025460") == 0 )
                       sum = M.multiply("016000000","1",2);
                 if ( hp.get("tempPolicyNo").compareTo("VK036023") == 0 )
                 {
                   if ( hp.get("totalPremium").compareTo("000071000") == 0 )
                        sum = M.multiply("002350000","1",2);
                   else if ( hp.get("totalPremium").compareTo("000020000") == 0 )
                        sum = M.multiply("000020101","1",2);
                 }
	            System.out.println("Cont 2 ");
	         by.set("Sum_Insured",sum);
	         by.set("Gross_Prem","0");
	         by.set("Net_Prem",M.divide(livePr[0],hp.get("firstPay"),2));
	            System.out.println("Cont 3 ");
	         // The returned structure isn't kept. Leader fields are filled only when both the
	         // distributor row and its employee row are found.
	         getSale.getSales("","805",hp.get("originSalesID"));
	         dis.start(0);
	         if ( dis.equal(hp.get("originSalesID")) ) {
              System.out.println("LEADER - "+dis.get("employeeID"));
	            String eid = dis.get("employeeID").substring(1);
	            if ( disem.equal(bankCode+BankAssure.dsEmpID(bankCode,dis.get("employeeID"))) )
	           {
	             System.out.println("LEADER - 1 "+disem.get("SMEcode"));
	              by.set("Lead_ID",eid);
	              by.set("Lead_Name",disem.get("firstName"));
	              by.set("Lead_Surname",disem.get("lastName"));
	           }
	        }
	        System.out.println("Hello world - "+hp.get("policyNo")+" "+hp.get("policyDate")+" "+yyyymmdd);
	        // Commission is computed only for 'A' and 'F' pages. It is the per-installment
	        // premium, rounded to 0 decimals, times the plan's commission rate for the policy
	        // year.
	        if ( pageID.charAt(0) == 'A' || pageID.charAt(0) == 'F') {
	           String rate =BankAssure.commissionRate(hp.get("planCode"),"1",period);
	           String cms=M.multiply(M.divide(hp.get("totalPremium"),hp.get("firstPay"),0),rate,2);
	          System.out.println("R A T E = "+rate+" comm - "+cms+" "+hp.get("totalPremium")+" Each = "+M.divide(hp.get("totalPremium"),hp.get("firstPay"),0));
	          // A two-character reason code such as "R4" or "R7" marks a reversal: Comm and
	          // Net_Prem are negated, and every figure derived from them below is negated too.
	          if ( reasonCode.trim().length() == 2 ) {
	               by.set("Comm",M.multiply(cms,"-1",2));
	               by.set("Net_Prem",M.multiply(by.get("Net_Prem"),"-1",2));
	          }
	            else by.set("Comm",cms);
	          // VAT is taken as 7/107 of the gross amount. For example a Comm of 107.00 gives VAT
	          // 7.00, WHT (107−7)×0.03 = 3.00, Comm_Net 104.00 and Comm_Net_Excl_VAT 97.00.
	          String vat = M.divide(M.multiply(by.get("Comm"),"7",0),"107",2);
	          by.set("Comm_VAT",vat);
	          String vl = M.multiply(M.subnum(by.get("Comm"),vat,4),"0.03",2);
	          by.set("Comm_WHT",vl);
	          String net = M.subnum(by.get("Comm"),vl,2);
	          by.set("Comm_Net",net);
	          vl= M.subnum(net,vat,2);
	          by.set("Comm_Net_Excl_VAT",vl);
	            System.out.println("Commm = "+by.get("Comm")+" "+by.get("Comm_VAT")+" "+by.get("Comm_WHT")+" "+by.get("Comm_Net"));
	          // The distribution income follows the same VAT and WHT chain on Net_Prem times the
	          // plan's distribution rate. The bank payment field is Comm_Net plus Inc_Net.
	          vl = M.multiply(by.get("Net_Prem"),BankAssure.distributionRate(hp.get("planCode"),"1",period),2);
	          by.set("Inc",vl);
	          String incVat = M.divide(M.multiply(by.get("Inc"),"7",0),"107",2);
	          by.set("Inc_VAT",incVat);
	          vl = M.multiply(M.subnum(by.get("Inc"),incVat),"0.03",2);
	          by.set("Inc_WHT",vl);
	          vl= M.subnum(by.get("Inc"),by.get("Inc_WHT"),2);
	          by.set("Inc_Net",vl);
	          vl = M.subnum(by.get("Inc_Net"),by.get("Inc_VAT"),2);
	          by.set("Inc_Net_Excl_VAT",vl);
	          by.set("Pmt_to_BAY",M.addnum(by.get("Comm_Net"),by.get("Inc_Net"),2));
	            System.out.println("INC = "+by.get("Inc")+" "+by.get("Inc_VAT")+" "+by.get("Inc_WHT")+" "+by.get("Inc_Net"));
	            System.out.println("pmt_to_BAY- "+by.get("Pmt_to_BAY"));
	           by.set("Lead_Inc_Rate","0.00");
	           by.set("Lead_Inc_Amt","0.00");
	           by.set("Seller_Inc_Rate","0.00");
	           by.set("Seller_Inc_Amt","0.00");
	           by.set("DM_Inc_Rate","0.00");
	           by.set("DM_Inc_Amt","0.00");
	           // The incentive sum is printed only; Total_Inc_Payout is written as "0.00", so the
	           // retained amount equals the bank payment.
	           String totalIncPayout = M.addnum(M.addnum(by.get("Seller_Inc_Amt"),by.get("Lead_Inc_Amt"),2),M.addnum(M.addnum(by.get("BM_Inc_Amt"),by.get("DM_Inc_Amt"),2),by.get("RM_Inc_Amt"),2),2);
	           by.set("Total_Inc_Payout","0.00");
	            System.out.println("Total_Inc_Payout  = "+totalIncPayout);
				   // The retained amount is written only when the difference string is shorter
				   // than 11 characters; otherwise the field stays blank.
				   if ( M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout")).length() < 11 )
	                 by.set("Retained_by_BAY",M.subnum(by.get("Pmt_to_BAY"),by.get("Total_Inc_Payout"),2));

	            apvPrm = M.addnum(apvPrm,by.get("Net_Prem"));
	             System.out.println("Total_Inc_Payout II = "+apvPrm);
	        }
	        if ( !M.itis(bank.get("signDate"),'0') )
	            by.set("Application_Date",this.c_eraDate(bank.get("signDate")));
	        if ( !M.itis(bank.get("faxApp"),'0') )
	            by.set("Insurer_Received_Date",this.c_eraDate(bank.get("faxApp")));
	         else by.set("Insurer_Received_Date",this.c_eraDate(bank.get("submitApp")));

	      by.set("TAT",M.itoc(DateInfo.calDay(bank.get("submitApp"),DateInfo.sysDate(),new byte[3],new byte[2])));
	      // A 'P' page longer than two characters carries a date after its first character, which
	      // becomes Status_Date and the TAT end and forces Clean_Case to "No".
	      if ( pageID.charAt(0) == 'P' ) {
	            if ( pageID.length() > 2 ) { 
	               by.set("Status_Date",c_eraDate(pageID.substring(1)));
	               by.set("TAT",M.itoc(DateInfo.calDay(bank.get("submitApp"),pageID.substring(1),new byte[3],new byte[2])));
	               by.set("Clean_Case","No");
	            }
	            else {
                  if ( pageID.compareTo("PD") == 0 )
	                 by.set("TAT",M.itoc(DateInfo.calDay(bank.get("issueDate"),bank.get("deliverDate"),new byte[3],new byte[2])));
	                 else by.set("TAT",M.itoc(DateInfo.calDay(bank.get("issueDate"),bank.get("returnDate"),new byte[3],new byte[2])));
	               if ( bkfile.equal(hp.get("applicationNo")) )
	                by.set("Clean_Case","No");
	               else by.set("Clean_Case","Yes");
	            }
	        }
	        else {
	          // The start date is the fax date when set, otherwise the submission date. 'A'
	          // measures to the issue date, 'F' and 'R' to the cancel date, and 'D' to the queue
	          // date.
	          String sd = bank.get("submitApp");
	          if ( !M.itis(bank.get("faxApp"),'0') ) sd = bank.get("faxApp");
	          switch(pageID.charAt(0)) {
	        	    case 'A' :  by.set("TAT",M.itoc(DateInfo.calDay(sd,bank.get("issueDate"),new byte[3],new byte[2])));
									break;
                    case 'F' :
	        	    case 'R' :  by.set("TAT",M.itoc(DateInfo.calDay(sd,bank.get("cancelDate"),new byte[3],new byte[2])));
									break;
	        	    case 'D' :  by.set("TAT",M.itoc(DateInfo.calDay(sd,bank.get("queueDate"),new byte[3],new byte[2])));
									break;
	          }
	          // 'S' pages measure from signing to submission and leave Clean_Case blank; every
	          // other page sets it from the book table.
	          if ( pageID.charAt(0) != 'S' ) {
               if ( bkfile.equal(hp.get("applicationNo")) )
	             by.set("Clean_Case","No");
	             else by.set("Clean_Case","Yes");
	          }
	          else by.set("TAT",M.itoc(DateInfo.calDay(bank.get("signDate"),bank.get("submitApp"),new byte[3],new byte[2])));
	        }
	        if ( !M.itis(hp.get("payDate"),'0') )
	           by.set("Payment_Date",c_eraDate(hp.get("payDate")));
	        by.set("Ins_Term",pln.endowmentYear(insured.get("age")));
	        by.set("Discount","0.00");
	        // With a policy date, 'L' pages take the return date and other pages the issue date.
	        // Without one, the approval date is blank unless both the issue and fax dates are set.
	        if ( !M.itis(hp.get("policyDate"),'0') ) {
	            if ( pageID.charAt(0) == 'L' )
	                  by.set("Approve_Date",this.c_eraDate(bank.get("returnDate")));
	            else if ( !M.itis(bank.get("faxApp"),'0') )
	              by.set("Approve_Date",this.c_eraDate(bank.get("issueDate")));
	            else by.set("Approve_Date",this.c_eraDate(bank.get("issueDate")));
	        }
	        else {
	            if ( M.itis(bank.get("issueDate"),'0') || M.itis(bank.get("faxApp"),'0') )
	                 by.set("Approve_Date","");
	            else by.set("Approve_Date",this.c_eraDate(bank.get("issueDate")));
	        }

			// For MRTA plans the loan application table is named from yymm, with prefix "app77"
			// when yymm is all '7' characters and "app25" otherwise. It is opened and closed for
			// each call.
			if ( PlanType.isBankMRTA(hp.get("planCode")) ) {
			   Mrecord app=null;
			   if ( M.itis(hp.get("yymm"),'7') )
	            app = Masic.opens("app77"+hp.get("yymm")+"@mortgage");  else app = Masic.opens("app25"+hp.get("yymm")+"@mortgage");
			   app.start(5);
	         // The key is planCode+"000"+applicationNo+idNo. On a match the loan period replaces
	         // Ins_Term and the end date, and cash flag 'N' sets "LOAN".
	         if ( app.equal(hp.get("planCode")+"000"+hp.get("applicationNo")+insured.get("idNo")) )
	         {
	        	 by.set("Ins_Term",app.get("period"));
		         String endDate = M.addnum(hp.get("effectiveDate").substring(0,4),app.get("period"))+hp.get("effectiveDate").substring(4);
		         by.set("Policy_End_Date",this.c_eraDate(endDate));

	              if ( app.get("cash").charAt(0) == 'N' )
	                by.set("Payment_Method","LOAN");
	             else by.set("Payment_Method","CSH");
	             by.set("Loan_Account",app.get("prmiseNo"));
	              // A second loan account, when present, is appended after a '/'.
	              if ( app.get("prmiseNo2").trim().length() > 0 )
	                  by.set("Loan_Account",by.get("Loan_Account").trim()+"/"+app.get("prmiseNo2").trim());
	            by.set("Collateral_TYPE",this.collateralType(app.get("loanType")));
	         }
			 app.close();
			}


	        String field[] = by.layout().fieldName();
	        // One line is written per installment in firstPay, so "012" writes 12 lines and "000"
	        // writes none. The lines differ only in Time_Mode_of_Pmt, which is the counter or,
	        // when a pay period is given, its remainder after two characters.
	        int tm = M.ctoi(hp.get("firstPay"));
	              System.out.println("TIME = "+hp.get("firstPay"));
	        for(int i=1;i<=tm;i++) {
	           String msg="";
	           System.out.println("tm  - "+i);
	          if ( payPrid.trim().length() != 0 ) by.set("Time_Mode_of_Pmt",payPrid.substring(2));
	            else by.set("Time_Mode_of_Pmt",M.itoc(i));
	           for(int j=0;j<field.length;j++) {
	            if ( j != 0 ) msg = msg+"|";
	            msg = msg+by.get(field[j]).trim();
	           }
	           fout.write(M.utos(msg));
	           fout.write(10);
	           // Only lines whose page ID starts with 'A' also go to finance, and only on monthly
	           // runs where it was opened.
	           if ( pageID.charAt(0) == 'A' && finance != null ) {
	            finance.write(M.utos(msg));
	             finance.write(10);
	          }
	      }
	        System.out.println("TOTAL APPROVE (include R?) ---- > "+apvPrm);
	   }
	   String getPayTime(String mm,String pr) {
	      int nmm = M.ctoi(mm);
	      int tt = 0;
	      int yr = M.ctoi(pr.substring(0,2));
	      int cc = M.ctoi(pr.substring(2,4));
	      switch(nmm) {
	           case 9 : return M.setlen(M.itoc(1),2);
	           case 0 : tt=12; break;
	           case 1 : return M.setlen(M.itoc(yr),2);
	           case 2 : tt=2; break;
	           case 4 : tt=4; break;
	       }
	        return M.setlen(M.itoc(tt*(yr-1)+cc),2);

	   }

	   /**
	    * Maps the first character of the loan type: '1' gives "ML", '2' "SME", '3' "OD", '4' "PL";
	    * any other value gives an empty string.
	    */
	   String collateralType(String codee) {
	           switch(codee.charAt(0)) {
	               case '1' : return "ML";
	               case '2' : return "SME";
	               case '3' : return "OD";
	               case '4' : return "PL";
	           }
	           return "";
	   }
	   /**
	    * Mode '9' gives "A". Otherwise the numeric mode indexes {"M","A","S","","Q"}, so 0 gives
	    * "M" and 4 gives "Q". A mode above 4 throws ArrayIndexOutOfBoundsException, which main
	    * reports as an error exit.
	    */
	   String bayMode(String code) {
	      if ( code.charAt(0) == '9') return "A"; 
	        String mode[] = {"M","A","S","","Q"};
	       return mode[M.ctoi(code)];
	   }
	      // maps closed bank branches to the branch that took them over
	      String forCloseBranch(String branch)
      {
         // The first matching branch wins and unlisted branches are returned unchanged. Two
         // targets, "185" and "264", each absorb two source branches.
         if(branch.compareTo("602") == 0) return "631";
         if(branch.compareTo("568") == 0) return "185";
         if(branch.compareTo("519") == 0) return "532";
         if(branch.compareTo("636") == 0) return "139";
         if(branch.compareTo("521") == 0) return "232";
         if(branch.compareTo("601") == 0) return "307";
         if(branch.compareTo("572") == 0) return "264";
         if(branch.compareTo("630") == 0) return "650";
         if(branch.compareTo("563") == 0) return "476";
         if(branch.compareTo("524") == 0) return "042";
         if(branch.compareTo("623") == 0) return "185";
         if(branch.compareTo("627") == 0) return "684";
         if(branch.compareTo("529") == 0) return "373";
         if(branch.compareTo("571") == 0) return "264";
         if(branch.compareTo("455") == 0) return "299";
         if(branch.compareTo("336") == 0) return "669";
         if(branch.compareTo("643") == 0) return "687";
         if(branch.compareTo("559") == 0) return "696";
         if(branch.compareTo("593") == 0) return "334";
         if(branch.compareTo("579") == 0) return "061";
         if(branch.compareTo("446") == 0) return "421";
         if(branch.compareTo("582") == 0) return "041";
         if(branch.compareTo("496") == 0) return "378";
		 // This one mapping applies only when the period is at or after a fixed value; earlier
		 // periods keep branch "383".
		 if(branch.compareTo("383") == 0 && yyyymmdd.compareTo("25560426")>=0 ) return "269";
         return branch;
      }

}
