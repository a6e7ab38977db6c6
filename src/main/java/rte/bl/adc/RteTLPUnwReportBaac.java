/*
 * Builds a list of report rows describing the application status of bank-channel insurance cases
 * for the bank code BankAssure.BAAC. searchData walks the bank movement records for that bank and
 * looks up each one's application in nbapplication and in that month's appln and job files.
 * getDetail then fills the shared instance fields from related record files, and one of three
 * branches (cancel date, issue date, or job history) picks the status text and status date.
 * saveDetail copies the fields into a 33-column row. The fields are reset for each movement
 * record, and getDetail must run after nbFile and apFile are positioned and before saveDetail.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportBaac
{
   
   /**
    * Record handles shared by searchData and getDetail; apFile and jbFile are reopened for each
    * movement record and appYMFile on each getDetail call, while the others are opened once per
    * searchData call.
    */
   Mrecord jbFile , apFile , bmmFile , nbFile ,nbrFile,
           insFile , disFile , poissueFile , empFile , freeFile ,
           cerFile , adtFile , rfappFile , ubFile , refuFile, appYMFile, badtFile;   
   
   /**
    * Any exception from the constructor's run is caught here, printed with its stack trace and
    * message, and not rethrown.
    */
   public static void main (String args[])
   {
      try
      {             
         new RteTLPUnwReportBaac();
      }
      catch(Exception e) 
      {  e.printStackTrace();  System.out.println("Error RteTLPUnwReportBaac.java : "+e.getMessage()); } 
   }

   /**
    * Runs one search for a fixed date list, prints how many rows it produced, then clears the row
    * list so the object keeps no rows afterwards.
    */
   RteTLPUnwReportBaac()throws Exception
   {                    
      
      // The dates are compared directly against the raw cancelDate and issueDate fields of the
      // movement records, so they must use the same stored date format.
      String[] arTest={
    		  "25610307"
      			};
      ArrayList<String[]> l=searchData(arTest);
      
      System.out.println("~ Done : "+l.size()); 
      arrLtGetCase.clear();
   }   
    
   /**
    * Each entry is a 33-element array built by saveDetail in the column order of the fields below.
    */
   ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();
   /**
    * Thirty-three report fields, in the same order as the row columns; searchData resets them to
    * defaults before each movement record, and getDetail overwrites only the ones whose lookups
    * succeed.
    */
   String dataDate,planCode,proTypeCode,firstName,lastName,birthDate,gender,age,idNo,creditNo,ia,
         iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,
         statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,
         sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType;             

   
   /**
    * Returns one row per matched movement record for bank BAAC. Rows are appended to arrLtGetCase,
    * which only the constructor clears, so a second call on the same object returns the earlier rows as well.
    * The report fields are shared instance state, so calls must not overlap.
    */
   public ArrayList<String[]> searchData(String[] searchDate)throws Exception
   {
	   
           // Only the first search date sets dataDate, so an empty array fails with an index
           // exception at the next line before any file is opened.
           String bankCode=BankAssure.BAAC ;           
           System.out.println("BankCode = _________________________________"+bankCode);           
           dataDate = DateInfo.toAD(searchDate[0]);           

           // These handles are opened once per call and reused for every movement record and every
           // getDetail call in the loop.
           bmmFile = CFile.opens("bankmovement@adc") ;
           bmmFile.start(4) ;
           nbFile = CFile.opens("nbapplication@cbranch") ;
	   nbrFile = CFile.opens("nbrider@cbranch") ;
           insFile = CFile.opens("nbinsured@cbranch") ;
           disFile = CFile.opens("distributor@cunderwrite") ;           
           poissueFile = CFile.opens("policyissue@adc") ;
           empFile = CFile.opens("employee@cunderwrite") ;
           freeFile = CFile.opens("adcfreelook@adc") ;
           cerFile = CFile.opens("cert@mortgage") ;
           adtFile = CFile.opens("appdetail@mortgage") ;
           rfappFile = CFile.opens("region_forwardapp@cunderwrite") ;
           rfappFile.start(1) ;
           refuFile = CFile.opens("refuse@cunderwrite") ;
           refuFile.start(1) ;           
           badtFile = CFile.opens("bankappdetail@adc") ;
           // The scan starts at the key made of the bank code followed by eight zeros and
           // continues with next() until the loop condition fails.
           boolean ok = bmmFile.equalGreat(bankCode + "00000000") ;
           // The loop condition rechecks bankCode and issueDate through M.cmps on each pass, so
           // the scan stops at the first record that fails either test.
           while(ok && M.cmps(bmmFile.get("bankCode") , bankCode) == 0 && M.cmps(bmmFile.get("issueDate") , "00000000") >= 0)
           {  System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
              // Resetting here keeps values from the previous movement record out of this record's
              // row whenever a lookup in getDetail finds nothing.
              planCode=""; proTypeCode="Baac"; firstName=""; lastName="";
              birthDate="00000000"; gender=""; age=""; idNo="";
              creditNo=""; ia="0.00"; iaSp="0.00"; totalPrem="0.00";
              sumAssure="0.00"; insureTime="00"; loanTime="00";
              tempPolicyNo="00000000"; policyNo="00000000"; effectiveDate="00000000"; 
              status=""; statusDate="00000000"; reqDate="00000000"; receiveDate="00000000"; 
              submitAppDate="00000000"; issueDate="00000000"; loanApproveDate="00000000"; 
              sellerBranch=""; sellerCode=""; sellerName=""; acceptPolicyBy="Mail"; 
              byUnw=""; unwName=""; appType="";

              System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
              // A movement record with no matching nbapplication entry, or whose application is
              // missing from the month's appln file, produces no row, and the loop simply
              // advances.
              if(nbFile.equal(bmmFile.get("tempPolicyNo")))
              {            
                  // The file names come from the application's yymm field; for a yymm of 6103 they
                  // are appln6103@cunderwrite and job6103@cunderwrite.
                  apFile = CFile.opens("appln"+nbFile.get("yymm")+"@cunderwrite") ; 
                  jbFile = CFile.opens("job"+nbFile.get("yymm")+"@cunderwrite") ;
                  if( apFile.equal( nbFile.get("applicationNo") ) )
                  {
                     System.out.println("APP File : "+"appln"+nbFile.get("yymm")+"@cunderwrite");
                     System.out.println("JOB File : "+"job"+nbFile.get("yymm")+"@cunderwrite");                    
                     // Fills every report field except status and statusDate, so it must run
                     // before any of the branches below call saveDetail.
                     getDetail();

                     // Cancel branch: it produces a row only when the cancel date matches one of
                     // the search dates, and only for application status C, A, B, Z or O.
                     if(!M.itis(bmmFile.get("cancelDate"), '0'))
                     { boolean inRefuse = refuFile.equal(nbFile.get("applicationNo")); if(inRefuse){System.out.println("In refuse !!");}
                             boolean chk=false;
                             // Each break after saveDetail stops the scan over search dates, so a
                             // date listed twice in searchDate still gives one row.
                             for(int j=0; j< searchDate.length; j++)
                             {
                                     System.out.println("searchDate = "+searchDate[j]);
                                     if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0)
                                     {chk=true;
                                             // Status C takes the label at 114, while A, B and Z
                                             // take the label at 122; for O, a refuse status of S,
                                             // Q or P takes the 122 label and anything else takes
                                             // the 114 label.
                                             if((apFile.get("status")).compareTo("C")==0)
                                             {
                                                     System.out.println("MACK status C = "+refuFile.get("status") +" tempNo:"+bmmFile.get("tempPolicyNo"));
                                                     status = M.stou("ยกเลิกรับประกัน");
                                                     statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                                     saveDetail(); break;
                                             }
                                             else if((apFile.get("status")).compareTo("A")==0 ||
                                                     (apFile.get("status")).compareTo("B")==0 ||
                                                     (apFile.get("status")).compareTo("Z")==0  )
                                             {
                                                     status = M.stou("ปฏิเสธรับประกัน");
                                                     statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                                     saveDetail(); break;
                                             }
                                             else if((apFile.get("status")).compareTo("O")==0 )
                                             {
                                                         // Reads refuFile's status only when the lookup
                                                         // above found the application.
                                                         if(inRefuse && ((refuFile.get("status").trim().compareTo("S")==0 )||(refuFile.get("status").trim().compareTo("Q")==0)||(refuFile.get("status").trim().compareTo("P")==0))){

                                                                 status = M.stou("ปฏิเสธรับประกัน");
                                                                 statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                                                 saveDetail(); break;
                                                         }
                                                         else
                                                         {
                                                                 System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
                                                                 status = M.stou("ยกเลิกรับประกัน");
                                                                 statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                                                 saveDetail(); break; 
                                                         }
                                             }                            
                                     }
                             }
                     }

                     else if(!M.itis(bmmFile.get("issueDate"), '0') && !M.itis(nbFile.get("policyNo"), '0'))
                     { 
                        boolean chk=false; 
                        // The row's status date is the converted issue date, so it equals the
                        // converted matching search date.
                        for(int j = 0; j < searchDate.length; j++)
                            { System.out.println("searchDate = "+searchDate[j]);
                                if( bmmFile.get("issueDate").compareTo(searchDate[j])==0)
                                {
                                        chk = true;									    
                                        status = M.stou("อนุมัติออกกรมธรรม์");
                                        statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
                                        saveDetail(); break;
                                } // IF
                              }
                     }                                                                                          

                     else
                     {
                        // Pending branch: it always saves exactly one row, with the status derived
                        // from the premium shortfall and the application's job history.
                        boolean LACK=false; 
                        // LACK marks a premium shortfall and is set when totalPrem compares
                        // greater than totalPaid.
                        if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0) 
                        { 
                           System.out.println("totalPrem" +apFile.get("totalPrem"));
                           System.out.println("totalPaid" +apFile.get("totalPaid"));
                           System.out.println("____________________________________");
                           LACK = true; 
                        }
                        String statMEMO="",statAM="";
                        boolean AM=false, PREM=false, MEMO=false, RECEIVE_DATE=false;
                        // Walks every job record for this application number; the flags accumulate
                        // over the whole history, and statMEMO and statAM keep the date from the
                        // last matching job.
                        boolean jok = jbFile.equalGreat( nbFile.get("applicationNo") ) ;
                        while(jok && M.cmps(jbFile.get("applicationNo") , nbFile.get("applicationNo")) == 0)
                        {  
                                // A memo job is one with the extra-premium inform, inform or
                                // medical-history request process.
                                if((jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0)||(jbFile.get("processNo").compareTo(ProcessID.INFORM)==0)||
                                (jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0))
                            {
                                MEMO=true;                           		
                                // When this check on psReceiveDate holds, the memo date comes from
                                // sendDate instead and RECEIVE_DATE becomes true; it stays true
                                // even if a later memo job takes the else path.
                                if(M.itis(jbFile.get("psReceiveDate"),'0') )
                                {	RECEIVE_DATE = true ;
                                        statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
                                }//if					
                                else statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                            }//if
                            // A primary-approval job sets AM, and statAM takes its psReceiveDate
                            // converted with toAD.
                            if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0)
                            {
                                AM=true ;	
                                statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
                            }
                            // A premium-collection job sets PREM and supplies no date.
                            if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0)
                                {PREM=true ;}
                            jok = jbFile.next();							            		
                        }//while

                        // The conditions are tried in order and the first match wins; for example,
                        // a history with primary approval and premium collection, no memo and no
                        // shortfall reaches the branch at 213 and is dated with apFile's sysDate.
                        if(MEMO && RECEIVE_DATE)
                        {				
                                // Inside the memo branch, a shortfall after approval and premium
                                // collection gets the label at 201, and every other case gets the
                                // plain text Memo.
                                if(AM && PREM && LACK ){
                                        status = M.stou("Memo (ชำระเบี้ยขาด)" );
                                        statusDate = statMEMO ;
                                        saveDetail() ;
                                }				
                                else{
                                        status = "Memo";
                                        statusDate = statMEMO ;
                                        saveDetail() ;
                                }//else				
                        }//if
                        else if(AM && PREM && !RECEIVE_DATE && !LACK)
                        {
                                status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา") ;
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail() ;
                        }
                        else if(AM && PREM && LACK)
                        { 
                                status = M.stou("ชำระเบี้ยประกันภัยขาด") ;
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail() ;
                        }
                        else if(AM && !PREM)
                        { 
                                // The two submitApp tests are complementary, so one of them always
                                // saves a row, and both are dated with the approval date statAM.
                                if(M.itis(bmmFile.get("submitApp"), '0'))
                                {
                                        status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                        statusDate = statAM ;
                                        saveDetail() ;
                                }
                                else if(!M.itis(bmmFile.get("submitApp"), '0'))
                                {                
                                        status = M.stou("อนุมัติคำขอรอเบี้ย");
                                        statusDate = statAM ;
                                        saveDetail() ;
                                }
                        }
                        else if(MEMO && !RECEIVE_DATE)
                        {
                                status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                                statusDate = statMEMO ;
                                saveDetail() ;
                        }
                        else
                        {
                                // The fallback status is dated with the movement record's
                                // queueDate.
                                status = M.stou("อยู่ระหว่างพิจารณา");
                                statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
                                saveDetail() ;
                         }
                    }//else
               }//if
        }//if
              // The cursor advances whether or not a row was saved, so each movement record yields
              // at most one row.
              ok = bmmFile.next();
      }//while

          // Returns the shared list itself, including rows left from earlier calls on this object.
          return(arrLtGetCase);

   }

   /**
    * Reads bmmFile, nbFile and apFile at their current positions and performs lookups in the other
    * files keyed from them; each field changes only when its lookup succeeds and its source value
    * passes its check, so otherwise the defaults set in searchData remain.
    */
   public void getDetail()throws Exception
   {
           if(!M.itis(bmmFile.get("receiveDate"), '0'))  receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
                                               else    receiveDate = "00000000";
           System.out.println("ReceiveDate = "+receiveDate);
           // Gives three outcomes: Application when submitApp passes the check, otherwise Fax when
           // faxApp does, otherwise the text False.
           if(!M.itis(bmmFile.get("submitApp"), '0'))    appType= "Application";
                                                    else if((M.itis(bmmFile.get("submitApp"), '0'))&&(!M.itis(bmmFile.get("faxApp"), '0')))     appType= "Fax";                    
                                                         else appType= "False";
           System.out.println("AppType = "+appType);
           // A blank attachment field gives NB&ISSUW, and any other value gives HQ-UW.
           byUnw = (apFile.get("attachment").trim().length() == 0 )? "NB&ISSUW" : "HQ-UW" ;
           if(empFile.equal(apFile.get("underwriter"))){unwName = empFile.get("firstName");}
           if(!M.itis(apFile.get("policyDate"), '0'))    submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
           // The rider key is the temporary policy number plus a fixed suffix; when found, its sum
           // becomes sumAssure with two decimal places.
           if(nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  ")))          
           {  sumAssure = M.multiply(nbrFile.get("sum"),"1",2);}
           // sellerBranch takes the five characters at positions 4 to 8 of parentStrID, and
           // sellerCode takes employeeID from position 3 onward, passed through M.setlen with
           // length 8.
           if(disFile.equal(nbFile.get("salesID")))
           { sellerBranch = disFile.get("parentStrID").substring(4, 9);
              sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8); 
              sellerName = disFile.get("firstName").trim()+" "+ disFile.get("lastName").trim();
           }
           // This block must stay before the appdetail lookup at 314, because that key ends with
           // idNo; if no insured record is found, idNo stays empty and the key ends without it.
           if(insFile.equal(nbFile.get("tempPolicyNo")))
           {
                   // The first name is stored with the abbreviation returned by Prename.getAbb for
                   // the stored title in front of it; gender remains empty for any sex code other
                   // than M or F.
                   firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
                   lastName = insFile.get("lastName");            
                   if(!M.itis(insFile.get("birthDate"), '0'))   birthDate = DateInfo.toAD(insFile.get("birthDate").trim());        							
                   if(     insFile.get("sex").compareTo("M")==0)    gender = "MALE";        
                   else if(insFile.get("sex").compareTo("F")==0)    gender = "FEMALE";           
                   age = insFile.get("age");                       
                   idNo = insFile.get("idNo");
           }
           String month = nbFile.get("yymm");
           planCode = nbFile.get("planCode");        
           tempPolicyNo = nbFile.get("tempPolicyNo");
           if(!M.itis(nbFile.get("policyNo"), '0'))                                    policyNo = nbFile.get("policyNo");                
           if(!M.itis(nbFile.get("effectiveDate"), '0'))                 effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
           totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);
           // A yymm of 7777 selects app777777@mortgage, and any other value builds the name as
           // app25 plus yymm, so 6103 gives app256103@mortgage.
           if(month.compareTo("7777")==0)
           {
                   appYMFile = CFile.opens("app777777@mortgage");

           }
           else  appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
           System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
           // The key is the plan code, the text 000 and the application number.
           if(appYMFile.equal(planCode+"000"+nbFile.get("applicationNo")))
           {
                   insureTime = M.multiply(appYMFile.get("period"), "1", 0);
                   loanTime = M.multiply(appYMFile.get("loan_term"),"1", 0);
                   ia = M.multiply(appYMFile.get("loanAmount"), "1", 2);
                   // iaSp is derived from the loan amount plus the total premium, and only when ia
                   // is not blank.
                   if(ia.trim().length()!=0 )
                    { iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"), nbFile.get("totalPremium")), "1",2);}
                   if(!M.itis(appYMFile.get("reqDate"), '0'))                               reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
                   if(!M.itis(appYMFile.get("loanApproveDate"), '0'))                 loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));           
           }
           System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
           System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
           // The 777777-prefixed key is tried first and the 25-plus-yymm key second; when both
           // lookups fail, creditNo keeps its reset value.
           if(adtFile.equal("777777"+planCode+"000"+nbFile.get("applicationNo")+idNo))
           {
                      creditNo = adtFile.get("loanAcc1");
           }
           else if(adtFile.equal("25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo))
           {  
                      creditNo = adtFile.get("loanAcc1");
           }
           // The issue date comes from policyissue keyed by the application's policy number,
           // converted with toAD when it passes the check.
           if(poissueFile.equal(nbFile.get("policyNo")) )
           {    if(!M.itis(poissueFile.get("issueDate"), '0'))                 issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
           }
           
           // Set Default //
           if( birthDate.trim().length()==0 )            { birthDate="00000000"; }
           // Any of these seven date columns that ended up blank is reset, so each holds either a
           // converted date or eight zeros.
           if( effectiveDate.trim().length()==0 )        { effectiveDate="00000000"; }
           if( reqDate.trim().length()==0 )              { reqDate="00000000"; }
           if( receiveDate.trim().length()==0 )          { receiveDate="00000000"; }
           if( submitAppDate.trim().length()==0 )        { submitAppDate="00000000"; }
           if( issueDate.trim().length()==0 )            { issueDate="00000000"; }
           if( loanApproveDate.trim().length()==0 )      { loanApproveDate="00000000"; }
           
   }
   
   /**
    * Appends a snapshot of the current field values; since the strings themselves are stored,
    * reassigning a field afterwards does not change rows already saved, and only the two name
    * columns are trimmed.
    */
   public void saveDetail()throws Exception
   {
           arrLtGetCase.add(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,
                           gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,
                           tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,
                           submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,
                           acceptPolicyBy,byUnw,unwName,appType});             
   }
 }
