/*
 * Builds an audit status history from bank movements with bank code 025. It walks bankmovement
 * from that code and, for each movement whose application is a bank MRTA plan found in the monthly
 * application file, appends one pipe-separated line to a log file. The constructor drives the
 * whole run: it resets the shared buffer for each movement and calls writeToOutputFile once per
 * status found. writeToOutputFile adds status, date and reason fields to that buffer, using
 * c_eraDate to format the dates. The buffer is written out only after the A, R7, reject, freelook
 * and lapse checks have all run for that movement.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;

/**
 * State lives in fields because writeToOutputFile reads rffile and yyyymmdd and appends to buffer,
 * while the constructor resets buffer and writes it out.
 */
class ZGetStatusHistory_CL {


	Mrecord nbr, hp, adr, ph, py, rffile,extra,bill,ps;
	Mrecord ins, rp, bkfile,appln,rider,chq,rgn;
	Mrecord rgb,fins,bb,dis,bkm,disem,omst,gen,pay;
	Mrecord dsub,del,job,comm,dspm,dspm54;
	FileOutputStream fout;
	FileOutputStream fjob;
	FileOutputStream fpay;	
	FileOutputStream finance=null;
	String  today;
	int	len;	
	UnderwrtMsg ctxt;
	
	/**
	 * bankCode limits which bank movements are read. The first six characters of yyyymmdd give the
	 * month a lapse must fall in, and writeToOutputFile also tests its prefix.
	 */
	String yyyymmdd,edate,bankCode,submitPremium,errorEmp = "",errorBranch  = "";
	/**
	 * Collects the status|date|reason| groups for one movement. It is cleared at the start of each
	 * pass and written after the application and policy numbers.
	 */
	String buffer  = "";

	
    ZGetStatusHistory_CL() throws Exception 
    {		
		
        System.out.println("11111111111111111");
        ctxt 		= new utility.underwrite.UnderwrtMsg("utility.text.OccupationText", "utility.text.OccupationID");

        hp 			= Masic.opens("nbapplication@cbranch");
        adr 		= Masic.opens("nbaddress@cbranch");
        ph 			= Masic.opens("nbtelephone@cbranch");
        py 			= Masic.opens("nbpayer@cbranch");
        ps 			= Masic.opens("nbperson@cbranch");
        ins 		= Masic.opens("nbinsured@cbranch");
        nbr 		= Masic.opens("nbrider@cbranch");
        chq 		= Masic.opens("cheque@cbranch");
        chq.start(1);    
    
        System.out.println("22222222222222222");        
        bb 			= Masic.opens("bankbranch@adc");
        
        dis 		= Masic.opens("distributor@cunderwrite");  
        disem 		= Masic.opens("distributorEmployee@cunderwrite");  
        dsub 		= Masic.opens("dsubmit@cbranch");
        dsub.start(1);
        dspm 		= Masic.opens("dsubmit@cbranch");
        dspm54 		= Masic.opens("dsubmit54@cbranch");
        
        
        bkm 		= Masic.opens("bankmovement@adc");
        rp 			= Masic.opens("reservedpolicy@adc");
        System.out.println("33333333333333333");

        

        rffile 		= Masic.opens("refuse@cunderwrite");
        rffile.start(1);
        
        omst 		= Masic.opens("ordmast@mstpolicy");

        
        bill 		= Masic.opens("billpayment@adc");
        bill.start(3);
        pay 		= Masic.opens("payin@adc");
        rider 		= Masic.opens("rider@mstpolicy");

        gen 		= Masic.opens("generalsuspense@adc");
        gen.start(4);

        
        // Starting month suffix for the monthly files. When an application's yymm differs, the
        // loop closes these files and reopens them under that month.
        String yymm = "7777";
        
        System.out.println("44444444444444444");
        
		appln 		= Masic.opens("appln"+yymm+"@cunderwrite");
		extra 		= Masic.opens("extra"+yymm+"@cunderwrite");
		job 		= Masic.opens("job"+yymm+"@cunderwrite");

		comm 		= Masic.opens("comment"+yymm+"@cunderwrite");	
		rgn 		= Masic.opens("region_forwardapp@cunderwrite");
		rgb 		= Masic.opens("region_forwardbook@cunderwrite");
		del 		= Masic.opens("delivery@adc");

		
		fins 		= CFile.opens("cunderwrite","insextpm");



		String dateMode = len == 8 ? "d" : "m";
		// System date, used only to name the log file below.
		edate  		= DateInfo.sysDate();
		
		
		
		bankCode 	= "025";
		yyyymmdd    = 	"77777777";	

		
                hp.start(0);
                bkm.start(1);
                // Looked up by temp policy number to produce the R7 sales-move lines.
                Mrecord moveSale = Masic.opens("movesale@adc");
                Mrecord refuse2 = Masic.opens("refuse@cunderwrite");
                refuse2.start(2);

                // Looked up by plan code plus policy number for MRTA reject and freelook
                // decisions.
                Mrecord cert = Masic.opens("cert@mortgage");

            boolean	flag = true;

            // Append mode, so a second run with the same edate adds lines to the existing file
            // rather than replacing it.
            fout 		= new FileOutputStream("/logfile/bay/CL_Audit_Status"+ edate+".txt", true);

	// Starts the walk at bank-code value 025. The break below ends it at the first row whose
	// bankCode differs, so only a contiguous run of 025 rows is handled.
	flag = bkm.equalGreat("025");
	while (flag) {

	// Clears the previous movement's fields so they are not written again with this one.
	buffer  = "";

                           if (bkm.get("bankCode").compareTo(bankCode) !=0)
                               break;

                                    // Only movements whose temp policy number is in nbapplication
                                    // go on; the others produce no output line.
                                    if (hp.equal(bkm.get("tempPolicyNo"))) {

                                        System.out.println("^^^^^^^^^^^^^:"+hp.get("tempPolicyNo"));
                                    	
                                     // Each of appln, extra, job and comm is closed before it is
                                     // reopened under the application's month, so the appln lookup
                                     // below uses the right month.
                                     if (yymm.compareTo(hp.get("yymm")) != 0) {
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
                                     
                                    // Non-MRTA plans and applications missing from the monthly
                                    // file write nothing for this movement, not even the number
                                    // line.
                                    if (!PlanType.isBankMRTA(hp.get("planCode")) || !appln.equal(hp.get("applicationNo"))) {
                                        // not MRTA or no record in appln file
                                        }
                                    else {

                                       // A plain A entry needs both issueDate and paymentDate to
                                       // be non-zero.
                                       if (!M.itis(bkm.get("issueDate"), '0') && !M.itis(bkm.get("paymentDate"), '0')) {
                                                writeToOutputFile(hp, "A",bkm,"");
                                        }

                                        
                                        // move sales history : status A code R7
                                       String returnDate = bkm.get("returnDate");
                                        // Each movesale row with the same policyRef yields one A
                                        // line with reason R7. That line carries the old sales and
                                        // lead IDs, with the move date as return date.
                                        moveSale.equalGreat(hp.get("tempPolicyNo"));
                                        // This loop reuses the outer flag and can leave it false
                                        // when movesale runs out. That does not end the outer loop
                                        // early, because bkm.next() reassigns flag at the end of
                                        // the pass.
                                        while((flag) && (moveSale.get("policyRef").compareTo(hp.get("tempPolicyNo")) == 0)) {
                                            System.out.println("// ------------Status A code R7 move sales -----------------//");
                                                hp.set("salesID",moveSale.get("oldSalesID"));
                                                hp.set("originSalesID",moveSale.get("oldLeadID"));
                                                bkm.set("returnDate",moveSale.get("moveDate"));
                                                writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7");
                                                flag = moveSale.next();
                                            }
                                       // Restores the movement's own returnDate, which each R7
                                       // pass overwrote, so the lines that follow do not carry a
                                       // move date.
                                       bkm.set("returnDate",returnDate);                                          
                                       
                                        
                                        // Looks the application up again so that the salesID and
                                        // originSalesID set for the R7 lines are reloaded before
                                        // the later checks.
                                        if (hp.equal(bkm.get("tempPolicyNo"))) {


                                                   // A reject entry needs a set cancelDate and the case
                                                   // owner branch 805.
                                                   if (!M.itis(bkm.get("cancelDate"), '0')) {
                                                        // rejection : check cancelDate
                                                            System.out.println("// *******************    Status R : Reject   **********************");                                                      

                                                                if(hp.get("caseOwnerBranch").compareTo("805")==0)
                                                                {

                                                                System.out.println("ZA R- "+bkm.get("tempPolicyNo")+" "+hp.get("policyNo")+" "+bkm.get("issueDate")+" "+bkm.get("paymentDate"));

                                                                   // Non-MRTA: a zero issue date gives R. A paid
                                                                   // movement gives A/R5 when ordmast status is X,
                                                                   // otherwise A/R4, including when no ordmast row
                                                                   // exists. Anything else gives R.
                                                                   if(!PlanType.isBankMRTA(hp.get("planCode"))) {
                                                                        if (M.itis(bkm.get("issueDate"), '0')) {
                                                                        	System.out.println("ISSUE IS 0 ");
                                                                       			writeToOutputFile(hp,"R",bkm,"");
                                                                        }
                                                                        else if (!M.itis(bkm.get("paymentDate"), '0') ) {

                                                                                // check for r4 r5
                                                                                if (omst.equal(hp.get("policyNo"))) { 
                                                                                	
	                                                                                System.out.println("ORD = " + omst.get("policyStatus1"));
										 
                                                                                        if (omst.get("policyStatus1").charAt(0) == 'X')
                                                                                                writeToOutputFile(hp,"A",bkm,"R5");
                                                                                        else
                                                                                    writeToOutputFile(hp,"A",bkm,"R4");

                                                                                 }
                                                                                else
                                                                                         writeToOutputFile(hp,"A",bkm,"R4");
                                                                        }
                                                                        else
                                                                        writeToOutputFile(hp,"R",bkm,"");
                                                                   }
                                                                   else {
                                                                // MRTA check CERT

                                                                	
                                                                        if (cert.equal(hp.get("planCode")+hp.get("policyNo"))) {
                                                                        	System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
                                                                        // Certificate status C gives A/R4 and V gives A/R5.
                                                                        // Any other status writes nothing for this check.
                                                                        String reasonCode = "R4";
                                                                        if ((cert.get("statCer").charAt(0) == 'C') || (cert.get("statCer").charAt(0) == 'V')) {
                                                                                if (cert.get("statCer").charAt(0) == 'V')
                                                                                        reasonCode = "R5";
                                                                                writeToOutputFile(hp,"A",bkm,reasonCode);
                                                                            }
                                                                        }
                                                                        else {
                                                                        	
                                                                            System.out.println("Refuse .................");
                                                                        // With no certificate, a movement that is both paid
                                                                        // and issued counts as A/R4; otherwise it gets R.
                                                                        if (!M.itis(bkm.get("paymentDate"), '0')  && !M.itis(bkm.get("issueDate"), '0') ) 
                                                                            		writeToOutputFile(hp,"A",bkm,"R4");  
                                                                        else
                                                                        writeToOutputFile(hp,"R",bkm,"");
                                                                        }
                                                                
                                                                
                                                                   }
                                                            }
                                                        }

                                                    // This repeats the cancelDate test but not the
                                                    // branch test. A cancelled movement from any branch
                                                    // can therefore get F/R4, and a branch 805 one can
                                                    // carry both a reject and a freelook group.
                                                    if (!M.itis(bkm.get("cancelDate"), '0')) { // status FL : freelook
                                                             System.out.println("  FL : Freelook ");
                                                        //**************   Status F : Freelook  ****************//

                                                            if(!PlanType.isBankMRTA(hp.get("planCode"))) {
                                                        // Non-MRTA freelook needs a non-zero policy number
                                                        // and an ordmast status of # or *.
                                                        if (!M.itis(hp.get("policyNo"),'0')) {
                                                                        if (omst.equal(hp.get("policyNo"))) 
                                                                                if( (omst.get("policyStatus1").charAt(0) == '#') || 
                                                                                        (omst.get("policyStatus1").charAt(0) == '*')) {
                                                                        writeToOutputFile(hp,"F",bkm,"R4");	
                                                                                }
                                                        }
                                                    }
                                                    else {

                                                            // for MRTA check with CERT
                                                            if (cert.equal(hp.get("planCode")+hp.get("policyNo"))) {
                                                        // MRTA freelook needs a certificate with status C or
                                                        // V.
                                                        if ((cert.get("statCer").charAt(0) == 'C') || (cert.get("statCer").charAt(0) == 'V')) 
                                                        			writeToOutputFile(hp,"F",bkm,"R4");	
                                            }

                                        }
                                        }

                                        // status L : Lapse in month yyyymmdd
                                        
                                                        if (omst.equal(hp.get("policyNo"))) {
                                                            // Lapse needs status L and a status date in the same
                                                            // YYYYMM as yyyymmdd. For example, a status date of
                                                            // 12345678 matches when yyyymmdd starts with 123456.
                                                            if ((omst.get("policyStatus1").charAt(0) == 'L') &&
                                                                    (omst.get("policyStatusDate1").substring(0,6).compareTo(yyyymmdd.substring(0,6)) == 0)) {
                                                            System.out.println("  Lapse ");
                                                        
                                                            // The lapse date goes into queueDate because
                                                            // writeToOutputFile takes the L date from there. bkm
                                                            // itself keeps these changed values in memory.
                                                            bkm.set("queueDate",omst.get("policyStatusDate1"));
                                                                    bkm.set("returnDate",omst.get("dueDate"));
                                                                    writeToOutputFile(hp,"L",bkm.copy(),"");
                                                            }
                                        }
                                        // Uses the temp policy number unless reservedpolicy holds
                                        // a policy number for it.
                                        String statusPolicy = hp.get("tempPolicyNo");
                                        if (rp.equal(hp.get("tempPolicyNo")))
                                            statusPolicy = rp.get("policyNo");
                                        


                                                    // Each line reads applicationNo|policy|groups, with
                                                    // zero or more status|date|reason| groups. M.utos
                                                    // turns the text into bytes for the stream.
                                                    fout.write(M.utos(hp.get("applicationNo")+"|"+statusPolicy+"|"+buffer ));
                                         fout.write('\n');
                        }
                                    }
                        }
                                        // set position
                                        flag =  bkm.next();
              } // while loop
            
    } // cons
    
    
       /**
        * Appends one status|date|reason| group to buffer and picks the date by the first character
        * of status. For example, status A with reason R7, a zero cancelDate and returnDate
        * 12345678 appends A|78/56/1234|R7|.
        */
       void writeToOutputFile(Record policy, String status, Record bankMove,String reason) throws Exception 
    {

     // A two-character status is kept whole and any other is cut to its first character. The
     // switch still reads charAt(0), so status must be non-empty.
     if(status.length() == 2)
     	buffer = buffer +status+"|";
     else
     	buffer = buffer +status.substring(0,(status.length() ==0)?0:1)+"|";
     
     String date5 = "";
     String date6 = "";
     
        switch (status.charAt(0)) {          
        case 'S': {
                date5 = c_eraDate(bankMove.get("submitApp"));
                break;
            }
        case 'R': {
                
                // The R date is the cancel date only when refuse holds the application number;
                // otherwise the date field stays empty.
                if (rffile.equal(policy.get("applicationNo"))) {
                      System.out.println("---------cancelDate");
                        date5 = c_eraDate(bankMove.get("cancelDate"));

                }

                break;
            }
        case 'A': {
        	
        	// For one hard-coded month prefix and temp policy number, the A date is the return
        	// date. Every other case uses the rules below.
        	if(yyyymmdd.startsWith("255503") && policy.get("tempPolicyNo").compareTo("VK010392")==0)
        	{
        	      date5 = c_eraDate(bankMove.get("returnDate"));
        	      if (reason.trim().length() > 0)
        	            date6 = reason.substring(0, 2);
        	}
        	else
        	{

                // Without a reason, the date is payDate when it compares greater than bankMove's
                // paymentDate; otherwise it is the issue date.
                if (reason.trim().length()==0) {
                            if (M.cmps(policy.get("payDate"), bankMove.get("paymentDate"))>0)
                        		date5 = c_eraDate(policy.get("payDate"));
                            else
                    		date5 = c_eraDate(bankMove.get("issueDate"));
                		
                          } else {
                            // With a reason, the date is the first non-zero of cancelDate,
                            // returnDate and issueDate. The reason's first two characters fill the
                            // reason field, so the reason needs at least two characters.
                            if (!M.itis(bankMove.get("cancelDate"), '0'))
                                    date5 = c_eraDate(bankMove.get("cancelDate"));
                            else if (!M.itis(bankMove.get("returnDate"), '0'))
                                    date5 = c_eraDate(bankMove.get("returnDate"));
                            else
                                    date5 = c_eraDate(bankMove.get("issueDate"));
                            date6 = reason.substring(0, 2);
                         }  
        	}
                
                break;
            }
                
        // L and D both take their date from queueDate.
        case 'L':
        case 'D': {
                date5 = c_eraDate(bankMove.get("queueDate"));
                break;
            }

        // Any other status, F included, leaves both date and reason empty, so an F call appends
        // F||| whatever reason is passed.
        default:
        				break;
                }

        // date and reason code
        
            buffer = buffer +date5+"|"+date6+"|";
 }
    
    /**
     * Formats a YYYYMMDD date as DD/MM/YYYY.
     * A date without day part gets day "00".
     */
     String c_eraDate(String date) {
 		// The input needs at least six characters or substring throws. Everything after position
 		// six becomes the day, and a six-character input gets day 00: 12345678 gives 78/56/1234
 		// and 123456 gives 00/56/1234.
 		String dd 	= date.length() > 6 ? date.substring(6) : "00";
 		String mm 	= date.substring(4, 6);
 		String yyyy = date.substring(0, 4);
 		int m 		= M.ctoi(mm);
 		
 		// An all-zero year is kept as it is; any other year is passed through M.setlen with length
 		// 4.
 		return (M.itis(yyyy, '0')) ? dd+"/"+mm+"/"+yyyy : dd+"/"+mm+"/"+M.setlen(yyyy,4);
 	 }	
         
         
         
    //***************  MAIN   ************************/
	public static void main(String[] args) {
		try {
		// The constructor performs the whole run. Any exception ends it, and only its message is
		// printed.
		new ZGetStatusHistory_CL();
			
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
		}

	}

}
