/*
 * Builds two pipe-delimited text reports for one bank code from its bank-movement records, then
 * zips them and mails them. main picks the bank code and report date and runs the constructor. The
 * constructor walks the movement records whose temp policy number starts with "V". For each
 * qualifying record it joins the application, insured, certificate, person, distributor and loan
 * data and writes one row to ETCOTSBA.txt. If the record was issued on the report date, it also
 * writes a numbered row to ETCMSTBA.txt. Both files get a shared header and a count trailer.
 * sendEmail then zips them through getZipFile, and the static isTest flag set in main decides
 * whether the mail is a test send.
 */
package rte.bl.adc.report;

import insure.PlanSpec;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.SearchBank;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All of the work, including sending the mail, happens inside the constructor, so creating an
 * instance is the whole run.
 */
public class ListPolicyALLIssue_TLP_CL_V2 {

    /**
     * Directory that both text files are written to before they are zipped; it must end with a
     * separator because file names are appended directly.
     */
    String pathFileName =  "/tmp/";
    String sysDate = DateInfo.sysDate() ;
    /**
     * Static because main sets it before the constructor runs, and sendEmail reads it at the very
     * end of that same run.
     */
    static boolean isTest = false ;

	     /**
	      * Each branch reports on the day before a date: either the second argument or today's
	      * system date.
	      */
	     public static void main(String[] args) {

         try {
		       // With three arguments the third turns on test mode only when it is exactly "Y";
		       // any other value, including "y", leaves a normal send.
		       if (args.length == 3) {
		    	   isTest = args[2].compareTo("Y") == 0 ;
               new ListPolicyALLIssue_TLP_CL_V2(args[0],DateInfo.nextDay(args[1],-1));              
             } else if (args.length == 1) { 
            	 // A single argument is the bank code, and the run covers yesterday relative to
            	 // the system date.
            	 new ListPolicyALLIssue_TLP_CL_V2(args[0],DateInfo.nextDay(DateInfo.sysDate(),-1));   
             } else {
        	   // Any other argument count falls back to bank code "022" and reads the date from
        	   // args[1].
        	   new ListPolicyALLIssue_TLP_CL_V2("022",DateInfo.nextDay(args[1],-1));    
             }     
       				
        } catch (Exception e) {
        	 // Any failure in reading, writing or mailing lands here and ends the process with
        	 // status 1, so a calling script can detect it.
        	 System.out.println("ListPolicyALLIssue_TLP_CL_V2.main() error="+e.getMessage());
        	 e.printStackTrace();
             System.exit(1) ;
        }

    }
		
     /**
      * endDate is already the report day (one day back from the date main received). It is used
      * both for the daily match and for the header.
      */
     ListPolicyALLIssue_TLP_CL_V2( String bankCode, String endDate )
                           throws java.lang.Exception {
    
     	   RteTLPGetAllStatus getStatusClass = new RteTLPGetAllStatus() ;
    	   String attachFileCashName = "ETCMSTBA.txt" ;
    	   String attachFileALLName = "ETCOTSBA.txt" ;

          // The cert, name, person, detcert, loan and distributor files are looked up by key for
          // each movement record and are shared across the loop, so every lookup that misses is
          // reset before its fields are read.
          Mrecord certFile = CFile.opens("cert@mortgage");
          Mrecord criderFile = CFile.opens("certrider@mortgage");
          Mrecord detFile = CFile.opens("detcert@mortgage");
          Mrecord bmoveFile = Masic.opens("bankmovement@adc");
          Mrecord loanFile = CFile.opens("approveloan@adc");
             // Index 5 is the key used at the loan lookup below, bank code plus temp policy
             // number.
             loanFile.start(5);
          Mrecord loancertFile = CFile.opens("approveloan@adc");
             loancertFile.start(8);   
          CFile.opens("approveloanaddress@adc");
          Mrecord nbcbranchFile = CFile.opens("nbapplication@cbranch");
          Mrecord insuredFile = CFile.opens("nbinsured@cbranch");   
          Mrecord riderFile = CFile.opens("nbrider@cbranch");
          Mrecord namFile = CFile.opens("name@mstperson");
          Mrecord perFile = CFile.opens("person@mstperson");
          Mrecord disFile = CFile.opens("distributor@cunderwrite");
          Mrecord disRefFile = CFile.opens("distributor@cunderwrite");
          Mrecord dis3File = CFile.opens("distributor@cunderwrite"); // to read parentsAgent 
            dis3File.start(3) ;
          SearchBank searchBankClass = new SearchBank(); 
          
          // Branch code derived from the bank code and today's date; it is passed to every
          // region/area/branch search inside the loop.
          String tlbranch = BankAssure.codeOfBranch(bankCode,DateInfo.sysDate(),true) ;
                  
          // Opening these streams truncates any file of the same name left in the directory by an
          // earlier run.
          FileOutputStream fOutCASH = new FileOutputStream( pathFileName + attachFileCashName) ;
          FileOutputStream fOutALL = new FileOutputStream( pathFileName + attachFileALLName) ;

          // The header and both trailers reuse this same date/time block, so all four lines carry
          // the same timestamp.
          String hd = toAD(endDate) + "|" + toAD(DateInfo.sysDate()) + "|" + 
                        DateInfo.unformatTime(DateInfo.sysTime(6)) + "|TC" ; 
          String h = "00|" + hd  ;  // 00,header
          
          fOutCASH.write( M.utos( h + "\n" ) );
          fOutALL.write( M.utos( h + "\n" ) );
          
          String s = "" ;
          String sALL = "" ;
          String receiveApp = "" ;
          String staffID = "" ;
          String referalID = "" ; 
          int countCASH = 0 ;
          int countALL = 0 ;
          boolean inCert = true ;
          boolean okDaily = false ;
          
          String[] keyBranch = {bankCode,""} ;
          // Positions at the first movement record whose key is at least bankCode+"V". The loop
          // condition then stops at the first record of another bank or one whose temp number
          // doesn't start with "V".
          boolean ok = bmoveFile.equalGreat(bankCode+"V") ; 
          
          while (ok && 
                   bmoveFile.get("bankCode").compareTo(bankCode) == 0 && 
                      bmoveFile.get("tempPolicyNo").startsWith("V") ) {   
          
                      // Reset for each record, because it is only ever set to false when the
                      // certificate lookup misses.
                      inCert = true ;       
       System.out.println("tempPolicyNo>>"+bmoveFile.get("tempPolicyNo")); 
                  
                 // Only records that have both an application and an insured row, and whose
                 // case-owner branch passes Branch.isTLP, produce output. The others are skipped
                 // but still advanced at the bottom.
                 if (  nbcbranchFile.equal( bmoveFile.get("tempPolicyNo") ) && 
                   insuredFile.equal( bmoveFile.get("tempPolicyNo") ) && // Insured 
                       Branch.isTLP(nbcbranchFile.get("caseOwnerBranch"))
                        ) {
                        
                  // Certificate key is plan code plus policy number. A miss means no issued
                  // certificate, and the daily row then takes its names, age, sex and ID from the
                  // insured record.
                  if ( !certFile.equal( nbcbranchFile.get("planCode") +
                                               nbcbranchFile.get("policyNo") ) ) {
                      inCert = false ;
                      BF.initRecord( certFile ) ;  // reset
                  }
                              
                    // Check that Transaction is DAILY 
                    okDaily = checkDaily( inCert, nbcbranchFile.get("policyDate"), bmoveFile.get("issueDate"), endDate ) ;

                  // These lookups are chained: name comes from the certificate's nameID and person
                  // from the name's personID. A certificate miss therefore cascades into reset
                  // name and person records.
                  if ( !namFile.equal( certFile.get("nameID") ) ) {
                      BF.initRecord( namFile ) ;  // reset
                  }
                  
                  if ( !perFile.equal( namFile.get("personID") ) ) {
                      BF.initRecord( perFile ) ;  // reset
                  }
                  
                  if ( !detFile.equal( nbcbranchFile.get("planCode") +
                          nbcbranchFile.get("policyNo") ) ) {
                      BF.initRecord( detFile ) ;  // reset
                  }
          
                  // Each lookup that misses is reset with BF.initRecord. This way the row reads
                  // that record's reset values rather than whatever the buffer held from an
                  // earlier bank movement.
                  if ( !loanFile.equal( bankCode + bmoveFile.get("tempPolicyNo") ) ) {
                      BF.initRecord( loanFile ) ;  // reset
                  }
                  
                  if ( !disFile.equal( nbcbranchFile.get("salesID") ) ) {
                      BF.initRecord( disFile ) ;  // reset
                  }
                  
                  if ( !disRefFile.equal( nbcbranchFile.get("originSalesID") ) ) {
                      BF.initRecord( disRefFile ) ;  // reset
                   }
                  
                  if ( !dis3File.equal(disFile.get("parentStrID") ) ) {
                        BF.initRecord( dis3File ) ;  // reset
                  }
                           
                  // Characters 5–9 of parentStrID are the branch, e.g. "ABCD12345XY" gives "12345".
                  // A shorter one (no distributor row) leaves region, area and branch blank.
                  String parentStrID = disFile.get("parentStrID").trim();
                  keyBranch[1] = parentStrID.length() >= 9 ? parentStrID.substring(4, 9) : ""; // parentStrID
                  // The blank fallback has twelve entries, so the info[11], info[0] and info[1]
                  // reads below stay in range when there is no branch key.
                  String[] info = keyBranch[1].length() > 0 ? searchBankClass.searchByCode( keyBranch, tlbranch) :
                          new String[] {"", "", "", "", "", "", "", "", "", "", "", ""} ;
                  // Both row buffers are built with +=, so they must be cleared for every
                  // qualifying record.
                  s = "" ;
                  sALL = "" ;
                  // The product defaults to the loan facility. Only CIMB TLP cases are remapped by
                  // plan code: PL01/PL02/PL24 become CASH, any OD plan becomes RPCT, ML76/ML88
                  // become MRTA and ML39/ML78 become MLTA. Other plans keep the facility.
                  String product = loanFile.get("facility").trim() ;
                  if (nbcbranchFile.get("caseOwnerBranch").compareTo(BankAssure.TLBRANCH_CIMB_TLP) == 0) {
                      if (nbcbranchFile.get("planCode").trim().compareTo("PL01") == 0 || // CL
                          nbcbranchFile.get("planCode").trim().compareTo("PL02") == 0 ||
                          nbcbranchFile.get("planCode").trim().compareTo("PL24") == 0  ) {
                          product = "CASH" ;
                      } else if (nbcbranchFile.get("planCode").trim().startsWith("OD")) {   // RPC
                          product = "RPCT" ;
                      } else if ( nbcbranchFile.get("planCode").trim().compareTo("ML76") == 0 ||
                                    nbcbranchFile.get("planCode").trim().compareTo("ML88") == 0  ) { // MR
                           product = "MRTA" ; 
                      } else if (nbcbranchFile.get("planCode").trim().compareTo("ML39") == 0 ||
                                    nbcbranchFile.get("planCode").trim().compareTo("ML78") == 0 ) { // Upcloser
                           product = "MLTA" ;
                      }
                  }
                  
                  // Looked up by the loan record's temp number. Element 0 is the status text and
                  // element 1 the status date, and both are written to the full-list row.
                  String[] statusApp = getStatusClass.searchStatusWithDate(loanFile.get("tempPolicyNo"),bankCode ) ;
                  
                  sALL += info[11].trim() + "|" ; // Region 
                  sALL += info[0].trim() + "|" ; // Area
                  sALL += info[1].trim() + "|" ; // Branch
                  
                  // The application table is chosen per record from yymm. For example, yymm "6803"
                  // fails the '7' test and opens "app256803@mortgage".
                  String yyyymm = (M.itis(nbcbranchFile.get("yymm"),'7') ? "77" : "25") + nbcbranchFile.get("yymm") ;
                  Mrecord appFile = CFile.opens("app"+yyyymm+"@mortgage");
                  // Application key is plan code, the literal "000", then the application number.
                  if (!appFile.equal( nbcbranchFile.get("planCode") + "000" +
                          nbcbranchFile.get("applicationNo") ) ) {
                        BF.initRecord( appFile ) ;  // reset
                  }
                  
                  // Staff and referral codes keep only the last five characters of a trimmed
                  // employee ID longer than five, so "0012345678" gives "45678". IDs of five
                  // characters or fewer leave the code blank.
                  staffID = "" ;
                  if ( disFile.get("employeeID").trim().length() > 5) {
                	  staffID = disFile.get("employeeID").trim() ;
                      staffID = staffID.substring(staffID.length()-5, staffID.length()) ;
                  }
                  referalID = "" ;  
                  if ( disRefFile.get("employeeID").trim().length() > 5) {
                	referalID = disRefFile.get("employeeID").trim() ;
                	referalID = referalID.substring(referalID.length()-5, referalID.length()) ;
                  }
                  
                  TLPlan tlp = PlanSpec.getPlan(nbcbranchFile.get("planCode")) ;

                  sALL += appFile.get("prmiseNo").trim() + 
                              appFile.get("prmiseNo2").trim() + "|" ; // NPLNumber 
                  // From here, fields switch on M.itis(policyNo,'0'). When it is true they come
                  // from the application side (temp number, insured, app record). Otherwise they
                  // come from the certificate side (policy number, person, name, cert).
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
                                nbcbranchFile.get("tempPolicyNo") : 
                                        nbcbranchFile.get("policyNo") ) + "|" ;  // CertNO 
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
                                insuredFile.get("idNo") : 
                                        perFile.get("referenceID").trim() ) + "|" ; // ID Card 
                  sALL += nbcbranchFile.get("planCode") + "|" ;  // Plan Code 
                  sALL += BankAssure.chTHPlanName( bankCode, 
                          nbcbranchFile.get("planCode"), nbcbranchFile.get("caseOwnerBranch")  ) + "|";  // Plan NAme 
                  sALL += product + "|" ;       // Product 
                  sALL += "S" + "|" ; // Mode
                  sALL += "Single" + "|" ; // Type Mode
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
                                appFile.get("lifeSum") : 
                                    certFile.get("lifeSum") ) + "|" ;  // Sum ASSured
                  
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
                                insuredFile.get("firstName").trim() : 
                                    namFile.get("firstName").trim() ) + "|" ;  // First name
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
                                insuredFile.get("lastName").trim() : 
                                      namFile.get("lastName").trim() ) + "|" ;  // Last name
              
                  // getPrem uses the same policy-number test to pick certificate or application
                  // premiums, so the four premium columns follow the same side as the name and ID
                  // columns.
                  String[] sPrem = getPrem( 
                               nbcbranchFile.get("tempPolicyNo"), // App 
                                nbcbranchFile.get("planCode"),
                                   nbcbranchFile.get("policyNo"), // For calculate from certxxx
                                      riderFile, certFile, criderFile ) ;
                 
                  sALL += sPrem[0] + "|" ;  // Base Prem 
                  sALL += sPrem[1] + "|" ;  // Extra Prem 
                  sALL += sPrem[2] + "|" ;  // Rider Prem 
                  sALL += sPrem[3] + "|" ;  // Total Prem 
                  
                  sALL += "" + "|" ; // CertNo_FullPremium
                  
                  sALL += staffID + "|" ;  // Code_RefAgenst 
                  sALL += disFile.get("firstName").trim() + " " + 
                               disFile.get("lastName").trim() + "|" ; // Name_RefAgents
                  sALL += "" + "|" ; // Ref date,SKF
                  sALL += toAD(bmoveFile.get("issueDate")) + "|" ; // Policy Issue Date 
                  // The fax date is used when present; otherwise the submit date is used.
                  sALL += (M.itis(bmoveFile.get("faxApp"),'0') ? 
                                  toAD(bmoveFile.get("submitApp")) :
                                         toAD(bmoveFile.get("faxApp"))   ) + "|" ; 
                                                   // Received app Date 
                  sALL += toAD(bmoveFile.get("paymentDate")) + "|" ; // Received Fund Date
                  sALL += toAD(bmoveFile.get("receiveDate")) + "|" ; // Received BillPayment Date 
                  sALL += toAD(bmoveFile.get("signDate")) + "|" ; // received signDate
                  sALL += toAD(nbcbranchFile.get("policyDate")) + "|" ;  // policyDate , Effective date?
                  sALL += "" + "|" ; // Referral Date,SKF 
                  sALL += referalID + "|" ; // RefCommissionCode
                  sALL += disRefFile.get("firstName").trim() + " " + 
                              disRefFile.get("lastName").trim() + "|" ; // Refcommission Name 
                  
                  sALL += statusApp[0] + "|" ;  // Status 
                  sALL += toAD(statusApp[1]) + "|" ; // status date 
                  sALL += "N" + "|" ;  // cancel flag 
                  // Based on the system date minus one, not on endDate, so a run for an earlier
                  // date still stamps yesterday here.
                  sALL += toAD(DateInfo.nextDay(DateInfo.sysDate(),-1)) + "|" ; // filedate 
                  sALL += sPrem[3] + "|" ; //  Full Payment 
                  sALL += "" + "|" ; //  Device Tele 
                  sALL += toAD(nbcbranchFile.get("policyDate")) + "|" ; // Leader Submit 
                  sALL += "TLI" + "|" ; // Branch Code 
                  sALL += "" + "|" ; // Admin Code  
                  // Before a certificate exists, the maturity date is computed from the
                  // application's effective date and period. Afterwards it is read from the
                  // certificate.
                  sALL += ( M.itis(nbcbranchFile.get("policyNo"),'0') ? 
            		  toAD( MortgageService.getMatureDate(nbcbranchFile.get("effectiveDate"), 
                            appFile.get("period")) ) :
                          toAD(certFile.get("matureDate")) )	
                    	  + "|" ; // Maturity Date 
                  sALL += appFile.get("period") + "|" ; // Period 
                  sALL += "" + "|" ; // Grace 
                  sALL += "0" + "|" ;
                  sALL += "0" + "|" ;
                  sALL += "0" + "|" ;
                  // Last column, with no trailing separator; pay years are derived by the plan
                  // spec from the insured's age.
                  sALL += tlp.payYear( insuredFile.get("age") ) ; // Pay years 
                    
                  // Every qualifying record is counted for the full list, whether or not it is
                  // daily; this count goes into that file's trailer.
                  countALL++ ;
                  fOutALL.write( M.utos( sALL + "\n" ) );
                
                  // The daily (cash) row uses inCert, the result of the certificate lookup, to
                  // choose its source. The full-list row uses the policy-number test instead, so
                  // the two can differ for the same record.
                  if ( okDaily ) {  // ADD DAILY TRANSACTION 
                      s += loanFile.get("applicantType").trim() + "|" ; 
                      s += info[11].trim() + "|" ; // Region 
                      s += info[0].trim() + "|" ; // Area
                      s += info[1].trim() + "|" ; // Branch
                      s += toAD(nbcbranchFile.get("payDate")).trim() + "|" ;
                      // Same fax-or-submit choice as the full list, kept raw so it can be
                      // converted and trimmed here.
                      receiveApp =  M.itis(bmoveFile.get("faxApp"),'0') ? 
                                       bmoveFile.get("submitApp")  :
                                          bmoveFile.get("faxApp") ;
                      s += toAD(receiveApp).trim() + "|" ;
                      s += loanFile.get("applicationNo").trim() + "|" ;
                      s += toAD(bmoveFile.get("signDate")).trim() + "|" ;
                      s += toAD(nbcbranchFile.get("effectiveDate")).trim() + "|" ;
                      if ( inCert ) {
                          s += nbcbranchFile.get("policyNo").trim() + "|" ; // CertNO 
                       } else {
                           s += nbcbranchFile.get("tempPolicyNo").trim() + "|" ; // CertNO 
                      }
                      s += nbcbranchFile.get("tempPolicyNo").trim() + "|" ;
                      if ( inCert ) {
                         s += namFile.get("firstName").trim() + "|" ;
                         s += namFile.get("lastName").trim() + "|" ;
                         s += certFile.get("age").trim() + "|" ;
                         s += perFile.get("sex").trim() + "|" ;
                      } else {
                         s += insuredFile.get("firstName").trim() + "|" ;            
                         s += insuredFile.get("lastName").trim() + "|" ;
                         s += insuredFile.get("age").trim() + "|" ; 
                         s += insuredFile.get("sex").trim() + "|" ;
                      } 
                      
                      s += loanFile.get("facility").trim() + "|" ;
                      s += product + "|" ;
                      if ( inCert ) {
                         s += certFile.get("period").trim() + "|" ;
                         s += M.addnum(certFile.get("lifeSum"),"0",2) + "|" ;
                      } else {
                         s += appFile.get("period") + "|" ;
                         s += M.addnum( appFile.get("lifeSum"), "0",2) + "|" ;
                      }
                
                      s += "single" + "|" ;
                      // The first and fourth premium columns both carry the application's total
                      // premium, with the loan's premium between them and a fixed zero in the
                      // third.
                      s += M.addnum(nbcbranchFile.get("totalPremium"),"0",2) + "|" ;
                      s += M.addnum(loanFile.get("premium"),"0",2) + "|" ;
                      s += "0" + "|" ;
                      s += M.addnum(nbcbranchFile.get("totalPremium"),"0",2) + "|" ;
                      s += staffID + "|" ;
                      s += disFile.get("firstName").trim() + " " + disFile.get("lastName").trim() + "|" ;
                      s += "" + "|" ; // RefStaffCode
                      s += "" + "|" ; // RefStaffName
                      s += "Issue" + "|" ;
                      s += toAD(bmoveFile.get("issueDate")) + "|" ;
                      if ( inCert ) {
                         s += perFile.get("referenceID").trim() + "|" ; // ID Card 
                      } else {
                         s += insuredFile.get("idNo").trim() + "|" ;
                      }
                      s +=  M.stou("ชำระเงินแล้ว") + "|" ;
                      s +=  M.stou("ได้รับไฟล์กู้") + "|" ;
                      s +=  M.stou("ได้App") + "|" ;
                      s += "" + "|" ; // SKF Date 
                      s += "" + "|" ; // Desc
                      s += loanFile.get("paymentType").trim() + "|" ;
                      s += statusApp[0] + "|" ;
                      s += "" + "|" ; // Mortgage 
                      s += "" + "|" ; // Source App 
                      s += toAD(bmoveFile.get("queueDate")) + "|" ;
                      // Check Customer Plan
                      if ( nbcbranchFile.get("planCode").trim().compareTo("PL01") == 0 || // CL
                            nbcbranchFile.get("planCode").trim().compareTo("PL02") == 0 ||
                             nbcbranchFile.get("planCode").trim().compareTo("PL24") == 0  ) {
                          s += "" + "|" ;
                          s += loanFile.get("salesName").trim() + "|" ;
                          s += loanFile.get("salesCode").trim() + "|" ;
                          s += loanFile.get("salesChannel").trim() + "|" ;
                          s += loanFile.get("salesTeam").trim() + "|" ;
                      } else {
                          s += loanFile.get("salesCode").trim() + "|" ; 
                          s += loanFile.get("salesName").trim() + "|" ;
                          s += loanFile.get("salesCommissionID").trim() + "|" ;
                          s += loanFile.get("salesChannel").trim() + "|" ;
                          s += loanFile.get("salesTeam").trim() + "|" ;
                      } 
                      // End Check 
                      s += "" + "|" ;  // AgentClass
                      s += "" + "|" ;  // Branch type 
                      s += "" + "|" ;  // PayinCode 
                      s += "" + "|" ;  // BrokerType 
                      s += "" + "|" ;  // Payment method 
                      // The daily row ends with the report date and has no trailing separator.
                      s += toAD(endDate) ; //  CreateData
                      // Incremented before writing, so rows are numbered from 1 and the final
                      // value equals the number of daily rows for the trailer.
                      countCASH++ ;
                      fOutCASH.write( M.utos( countCASH + "|" +  s + "\n" ) );
                  }
                  
              }
              ok = bmoveFile.next() ;
          }
          
          // Trailer: "99", the header block, a spacer field, and the row count passed through
          // M.setlen with width 15.
          fOutCASH.write( M.utos( "99|" + hd + "|   |" +
                            M.setlen( String.valueOf( countCASH ),15) + "\n") );
          fOutCASH.close();
          
          fOutALL.write( M.utos( "99|" + hd + "|   |" +
                            M.setlen( String.valueOf( countALL ),15) + "\n") );
          fOutALL.close();

         // Called only after both streams are closed, so the zip reads the finished files.
         sendEmail(endDate,pathFileName + attachFileCashName, pathFileName + attachFileALLName ) ;
    }

    /**
     * True exactly when the movement's issue date equals the report date. For example, with a
     * report date of D, a record issued on D is daily and one issued the day before is not. The
     * other two parameters don't change the result.
     */
    boolean checkDaily( boolean inCert, String policyDate, String issueDate, String atDate ) {
       if ( issueDate.compareTo(atDate) == 0 ) {
           return true ;
       }  
       return false ;
    }

    /**
     * Returns four strings, in order: base, extra, rider and total premium. Records with a policy
     * number are read from the certificate; the others are summed from application riders.
     */
    String[] getPrem(  String tempPolicyNo, String planCode, String policyNo, 
                              Mrecord riderFile, Mrecord certFile, Mrecord certRiderFile) {
     	System.out.println("tempPolicyNo >> " + tempPolicyNo);
     	System.out.println("planCode >> " + planCode);
     	System.out.println("policyNo >> " + policyNo);
         if (!M.itis(policyNo,'0') ) {  // get prem from Cert
             return getPremCert( planCode, policyNo, certFile, certRiderFile) ;
         } else {   // get prem from App
             return getPremApp( tempPolicyNo, riderFile ) ;
         }
    }

    /**
     * Relies on certFile already being positioned on this certificate by the constructor's lookup.
     * Base and extra start from that record.
     */
    String[] getPremCert( String planCode, String policyNo, Mrecord certFile, Mrecord certRiderFile) {
        System.out.println("getPremCert" );
        String[] prem = {"0","0","0","0"} ;
        prem[0] = certFile.get("lifePremium") ;
        prem[1] = certFile.get("extraPremium") ;

        // The rider scan stops at the first row whose policyNo column (compared against the plan
        // code) or certNo differs. For example, life 1000, extra 50 and riders (premium 200, extra
        // 10) and (300, 0) give extra 60, rider 500 and total 1560.
        boolean ok = certRiderFile.equalGreat(planCode + policyNo) ; 
           while ( ok && certRiderFile.get("policyNo").compareTo(planCode) == 0 &&
                         certRiderFile.get("certNo").compareTo(policyNo) == 0 ) {
               prem[1] = M.addnum( prem[1], certRiderFile.get("extraPremium") ) ;
               prem[2] = M.addnum( prem[2], certRiderFile.get("premium") ) ;
               ok = certRiderFile.next() ;
        }
        // The total is built in three additions, so it always equals base + extra + rider as
        // summed by M.addnum.
        prem[3] = prem[0];
        prem[3] = M.addnum( prem[3], prem[1] ) ;
        prem[3] = M.addnum( prem[3], prem[2] ) ;
        return prem ;
    }

    /**
     * Walks every rider row for the temp number. Both extra fields of every row go into extra; the
     * premium goes into base for the LIFE contract and into rider otherwise.
     */
    String[] getPremApp( String tempPolicyNo, Mrecord riderFile ) {
        System.out.println("getPremApp");
        String[] prem = {"0","0","0","0"} ;
        for ( boolean ok = riderFile.equalGreat(tempPolicyNo) ; 
                  ok && riderFile.get("tempPolicyNo").compareTo(tempPolicyNo) == 0 ; 
                                           ok = riderFile.next() ) {
            System.out.println("contract "+riderFile.get("contract").trim()+":"+RiderType.LIFE.trim()+":"+(riderFile.get("contract").trim().compareTo(RiderType.LIFE.trim()) == 0));
            
            // For example, a LIFE row with premium 800 and extraEM 20, plus another row with
            // premium 150 and extraEU 5, give base 800, extra 25, rider 150 and total 975.
            prem[1] = M.addnum(prem[1], riderFile.get("extraEM")) ;
            prem[1] = M.addnum(prem[1], riderFile.get("extraEU")) ;
            if (riderFile.get("contract").trim().compareTo(RiderType.LIFE.trim()) == 0) {
                prem[0] = M.addnum(prem[0], riderFile.get("premium")) ;
            } else {
                prem[2] = M.addnum(prem[2], riderFile.get("premium")) ;      
            }
        }
        // If no rider rows match, all four values stay "0".
        prem[3] = prem[0] ;
        prem[3] = M.addnum( prem[3], prem[1] ) ;
        prem[3] = M.addnum( prem[3], prem[2] ) ;
        return prem ;
   }
    
    /**
     * Dates for which M.itis(sdate,'0') holds are written as "00000000" instead of being
     * converted, so empty date columns keep a fixed width of eight.
     */
    String toAD( String sdate ) {
       if(!M.itis(sdate,'0')) {
           return DateInfo.toAD(sdate) ;
       }
       return "00000000" ;
    }
    
    /**
     * Packs the two report files into one zip named from characters 7–8, 5–6 and 3–4 of day. For
     * example, "12345678" gives "ListPolicyCL785634.zip". The zip is written under that relative
     * name in the working directory.
     */
    public String getZipFile(String day, String fname1, String fname2 ) throws Exception
    {
          System.out.println("============ getZipFile ================");
          
          String forDate = day ;
          // A single-element array, so the outer loop runs once, and the returned zname[0] is that
          // one zip.
          String[] zname = {"ListPolicyCL"+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip"};
          
          String[][] fname = {{fname1, fname2}};
          
          FileOutputStream zfile;
          ZipOutputStream gz;
          FileInputStream ifile;
          ZipEntry zip;
          byte[] b;
          
          for (int j=0; j<zname.length; j++) {
             // Create FileOutputStream, ZipOutputStream.
             zfile = new FileOutputStream(zname[j]);
             gz = new ZipOutputStream(zfile);

             // make read file. 
             for (int i=0; i<fname[j].length; i++) {
                // Create Input file.
                ifile = null;
                // A report file that can't be opened is reported and left out of the zip instead
                // of stopping the mail.
                try {
                   ifile = new FileInputStream(fname[j][i]);
                } catch(Exception e) { 
                   System.out.println("not file="+fname[j][i]);
                   continue;
                }
                // zipFile make. 
                zip = new ZipEntry(fname[j][i] );
                gz.putNextEntry(zip);
                // Each file is read into one buffer sized from available() and written as a single
                // entry.
                b = new byte[ifile.available()];
                ifile.read(b);
                ifile.close();
                gz.write(b, 0, b.length);
                gz.closeEntry();
             }//end..for-i

             // Close files.
             gz.close();
          }//end..for-j
          
          System.out.println("===== zipfile Complete ====");
          // The caller attaches the file by this same relative name, so the zip has to stay in the
          // working directory until the mail is sent.
          return zname[0];
       }
       
       
       //  ２個ファイルを送信
   private void  sendEmail( String endDay, String f1, String f2 )
                             throws java.lang.Exception {
      // set param
       TLMail mail = new TLMail();

       // make file.zip
       String fzip = getZipFile( endDay, f1, f2 ) ;
       // The zip must exist before it is attached, which is why it is built first.
       mail.attachFile(fzip);  

       mail.setSender("report.sender@company.example");
       System.out.println("SEND E-MAIL");
       // SET send mail subject / content 
       String content = "";
       // The subject carries today's formatted system date, while the zip name carries the report
       // date passed in.
       String subject =  M.stou("text file OD,  Cash Protection as of " +
                         DateInfo.formatDate(1,DateInfo.sysDate()) ) ;

       // In test mode the sender's own address is added as a receiver, and the subject is prefixed
       // so test mails are easy to tell apart.
       if (isTest) {
          mail.addReceiver("report.sender@company.example");
          subject = "== TEST == " + subject ;
       }
       
       content = content + 
                   M.stou("กรมธรรม์  OD,  Cash Protection ในตามไฟล์เอกสารแนบมาค่ะ" ) ;
       
       // SET mail.send

       mail.setSubject(subject);
       mail.setContent(content);

       // The mail is sent through a new PostMan, which is closed right after this single send.
       PostMan post = new PostMan();
       post.sendMail(mail);
       post.close();
   
   }
   
   
}
