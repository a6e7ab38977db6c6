/*
 * Builds report rows for applications sold under the BankAssure.COOP_TLI bank code, one 34-column
 * String[] per matching record. searchData walks the bank movement list and looks up each
 * temporary policy's nbapplication and appln records. It calls getDetail to fill the shared
 * instance fields, picks a status and status date, then calls saveDetail to copy the fields into
 * arrLtGetCase. Each row is built in instance fields, not locals, so the per-record reset,
 * getDetail and the status choice must run in that order, and one instance should not run two
 * searches at once.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportCOOP_TLI {
    /**
     * Only constructs an instance, which runs the search; any exception is printed to the console
     * and not rethrown.
     */
    public static void main(String[] args){
        try{
            new RteTLPUnwReportCOOP_TLI();
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("Error RteTLPUnwReportCOOP_TLI.java : "+e.getMessage());    
        }
      }
     
    /**
     * Runs searchData once for a single fixed date, prints the row count, then clears
     * arrLtGetCase; searchData returns that same list object, so l is emptied too.
     */
    RteTLPUnwReportCOOP_TLI() throws Exception{
        String[] arTest = {"25610307"};
       ArrayList<String[]> l =  searchData(arTest);
       System.out.println("~ Done : " + l.size());
       arrLtGetCase.clear();
    }
  
    /**
     * Taken once per object and passed to every lookup-center call below.
     */
    private UserInfo user = UserInfo.getInstance();

  /////////////////////////////////////////////////////////////
  //////////////////////GLOBAL VARIABLE
  /////////////////////////////////////////////////////////////
    ArrayList<String[]> arrLtGetCase = new ArrayList<>();

    /**
     * Row values shared by searchData, getDetail and saveDetail; the order declared here is not
     * the column order, which is fixed by the array built in saveDetail.
     */
    String partnerName,dataDate,planCode,proTypeCode,firstName,lastName, birthDate,gender,age,idNo;
    String creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate;
    String status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch;
    String sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType;
    
   /////////////////////////////////////////////////////////////
  //////////////////////SEARCH ALL
  /////////////////////////////////////////////////////////////

    public ArrayList<String[]> searchData(String[] searchDate) throws Exception{
        String bankCode = BankAssure.COOP_TLI;
        System.out.println("BankCode = _________________________________" + bankCode );
        // Only searchData[0] sets dataDate, the report date put into every row, and an empty array
        // throws ArrayIndexOutOfBoundsException here. Later tests compare the raw searchDate
        // entries with stored cancelDate and policyDate, so callers pass dates in the stored form,
        // not the form toAD returns.
        dataDate  =   DateInfo.toAD(searchDate[0]);
        // The movement list is read with first/next; when it has no records the loop body never
        // runs and arrLtGetCase is returned as it already stood.
        XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
        boolean ok = bmmFile.first();
        // walks every record for the bank code, whatever its issueDate holds
        while (ok){
                System.out.println("get data = " + bmmFile.get("tempPolicyNo") );
                // Every field except dataDate is reset before each record, because getDetail
                // overwrites a field only when its lookup succeeds; without the reset a failed
                // lookup would carry the previous record's value into this row. Dates default to
                // "00000000", amounts to "0.00" and terms to "00".
                partnerName = "";
                planCode = "";
                proTypeCode = "COOP_TLI";
                firstName = "";
                lastName  = "";
                birthDate = "00000000";
                gender = "";
                age = "";
                idNo = "";
                creditNo = "";
                ia = "0.00";
                iaSp = "0.00";
                totalPrem = "0.00";
                sumAssure = "0.00";
                insureTime = "00";
                loanTime = "00";
                tempPolicyNo = "00000000";
                policyNo = "00000000";
                effectiveDate = "00000000";
                status = "";
                statusDate = "00000000";
                reqDate = "00000000";
                receiveDate = "00000000";
                submitAppDate = "00000000";
                issueDate = "00000000";
                loanApproveDate = "00000000";
                sellerBranch = "";
                sellerCode = "";
                sellerName = "";
                // This is the only assignment to acceptPolicyBy, so every row carries "Mail".
                acceptPolicyBy = "Mail" ;
                byUnw = ""; 
                unwName = "";
                appType ="";
                System.out.println("tempPolicyNo : " + bmmFile.get("tempPolicyNo"));
                // A movement with no nbapplication entry, or with no appln record for that yymm
                // and applicationNo, adds no row and the loop moves on.
                Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
                if(nbFile != null){
                    Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo"));
                    if(apFile != null){
                        System.out.println("APP File : appln" + nbFile.get("yymm") + "@cunderwrite");
                        System.out.println("JOB File : job" + nbFile.get("yymm") + "@cunderwrite");
                        // getDetail runs before any status is chosen so all descriptive columns
                        // are set before any saveDetail call copies them.
                        getDetail(bmmFile,apFile,nbFile);
                            
                   
                           // Cancelled branch, taken when M.itis(cancelDate,'0') is false. A row
                           // is added only if cancelDate equals one of the search dates exactly,
                           // and its label depends on the application status; statuses other than
                           // C, A, B, Z and O add nothing.
                           if(!M.itis(bmmFile.get("cancelDate"),'0')){
                           RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
                           // When no refuse entry exists for the application number, a fresh
                           // RefuseBean is converted instead, so refuFile is built from a bean
                           // rather than from null before its status is read.
                           Record refuFile = RefuseRecord.getRecord(refuFileBean ==null ? RefuseBean.newInstance(): refuFileBean);
                           boolean chk = false ;
                                // The break after each save ends the date loop, so one movement
                                // yields at most one cancellation row even if searchDate lists the
                                // same date twice.
                                for(int j=0;j<searchDate.length;j++){
                                  System.out.println("searchDate = " + searchDate[j]);
                                    if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
                                        chk = true;
                                        // Status C gives one label, and A, B and Z all give the
                                        // other; both take the movement's cancelDate as status
                                        // date.
                                        if(apFile.get("status").compareTo("C")==0){
                                            System.out.println("MACK status C = " + refuFile.get("status") + " tempNo:" + bmmFile.get("tempPolicyNo"));
                                            status = M.stou("ยกเลิกรับประกัน");
                                            statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                            saveDetail(bankCode);
                                            break; 
                                        }else if(apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0|| apFile.get("status").compareTo("Z")==0){
                                            status = M.stou("ปฏิเสธรับประกัน") ;
                                            statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                            saveDetail(bankCode);
                                            break;
                                        }else if(apFile.get("status").compareTo("O")==0){
                                                  // For status O the refuse record decides: a trimmed
                                                  // refuse status of S, Q or P gives the same label as
                                                  // A/B/Z, and any other value gives the same label as
                                                  // C.
                                                  if( refuFile.get("status").trim().compareTo("S")==0 || refuFile.get("status").trim().compareTo("Q")==0 || refuFile.get("status").trim().compareTo("P")==0){
                                                  status = M.stou("ปฏิเสธรับประกัน"); 
                                                  statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                                  saveDetail(bankCode);
                                                  break;
                                                  }else{
                                                  System.out.println("MACK status refuse = " + refuFile.get("status") + " tempNo:" + bmmFile.get("tempPolicyNo"));
                                                  status =  M.stou("ยกเลิกรับประกัน");
                                                  statusDate = DateInfo.toAD(bmmFile.get("cancelDate")); 
                                                  saveDetail(bankCode);
                                                  break;
                                                  }
                                        
                                        }
                                    

                                    }
                                  
                                }
                           
                           }else{
                               
                               // Not cancelled, with both policyDate and policyNo set: a row dated
                               // by policyDate is added only when policyDate equals a search date,
                               // otherwise this movement adds nothing.
                               if(!M.itis(nbFile.get("policyDate"),'0') && !M.itis(nbFile.get("policyNo"),'0')){
                                 boolean chk = false ;
                                 for(int j=0;j<searchDate.length;j++){
                                       System.out.println("searchDate = " + searchDate[j]);
                                       
                                    if(nbFile.get("policyDate").compareTo(searchDate[j])==0){
                                        chk = true;
                                    
                                        status =  M.stou("อนุมัติออกกรมธรรม์" ) ;
                                        statusDate = DateInfo.toAD(nbFile.get("policyDate"));
                                        saveDetail(bankCode);
                                        break;
                                    }
                                }
                               
                               }else{   
                                        boolean LACK = false;
                                            // LACK marks an unpaid balance; it is set when
                                            // totalPrem sorts after totalPaid under
                                            // String.compareTo, so the two stored fields are
                                            // compared as text.
                                            if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))> 0){
                                                System.out.println("totalPrem" + apFile.get("totalPrem"));
                                                System.out.println("totalPaid" + apFile.get("totalPaid"));
                                                System.out.println("____________________________________");
                                               LACK = true;
                                            }
                                        String statMEMO ="";    
                                        String statAM = "";
                                        boolean AM = false;
                                        boolean PREM = false;
                                        boolean MEMO =false;
                                        boolean RECEIVE_DATE = false;
                                        // Job entries for the application set the flags: MEMO for
                                        // any of the three memo-type process IDs, RECEIVE_DATE
                                        // when one of those has a '0' psReceiveDate, AM for
                                        // PRIMARY_APPROVE and PREM for GET_PREMIUM. Flags only go
                                        // from false to true, while statMEMO and statAM keep the
                                        // date of the last matching job in list order.
                                        XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
                                        boolean jok = jbFile.first();
                                        while (jok){
                                             if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 || jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0){
                                                MEMO = true;
                                                       // A memo job with no psReceiveDate is dated by its
                                                       // sendDate; one with a psReceiveDate is dated by
                                                       // that.
                                                       if(M.itis(jbFile.get("psReceiveDate"),'0')){
                                                         RECEIVE_DATE = true;
                                                         statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
                                                       }   else    statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                            }           
                                            if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0){
                                                AM = true ;
                                                statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                            }       
                                            if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0){
                                                PREM = true ;
                                            }
                                            
                                            jok = jbFile.next();
                                         }//while data
                                        
                                        //____ All case in here _____
                                        if(MEMO && RECEIVE_DATE){ //MEMO / receiveDate == 0
                                            if(AM && PREM && LACK){
                                                 status =M.stou("Memo (ชำระเบี้ยขาด)");
                                                 statusDate = statMEMO; 
                                                 saveDetail(bankCode);
                                            }else{
                                                status = "Memo" ;
                                                statusDate = statMEMO; 
                                                saveDetail(bankCode);
                                            }
                                        }
                                        else if(AM && PREM &&  !RECEIVE_DATE && !LACK){ //app active pay cash 
                                               status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
                                               statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                               saveDetail(bankCode);
                                        }else if(AM  && PREM  && LACK){ //pay premium lack  
                                               status = M.stou("ชำระเบี้ยประกันภัยขาด");
                                               statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                               saveDetail(bankCode);
                                        }else if(AM  && !PREM   ){
                                                if(M.itis(bmmFile.get("submitApp"),'0')){
                                                    status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                                    statusDate = statAM;
                                                    saveDetail(bankCode);
                                                }else if(!M.itis(bmmFile.get("submitApp"),'0')){
                                                    status = M.stou("อนุมัติคำขอรอเบี้ย");
                                                    statusDate = statAM;
                                                    saveDetail(bankCode);
                                                }
                                        }else if(MEMO && !RECEIVE_DATE){ //memo ok     
                                              status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                                              statusDate = statMEMO;  
                                                saveDetail(bankCode);
                                        }else{
                                        // Fallback for every other flag combination, including an
                                        // application with no job entries: dated by the movement's
                                        // queueDate.
                                        status = M.stou("อยู่ระหว่างพิจารณา"); 
                                        statusDate =DateInfo.toAD(bmmFile.get("queueDate"));
                                        saveDetail(bankCode);
                                        }
                               
                                   }           
                   
                            }
                   
                        }//IF APP
                    
                }
                // Advances even when no row was added, so each movement record is visited once.
                ok = bmmFile.next();
            }//while  BMM
                // The field itself is returned, so later calls append to the same list and the
                // caller shares it with this object.
                return arrLtGetCase;
        }//searctData
        
        
        /////////////////////////////////////////////////////
        //---------------SEARCH DETAIL-----------------------
        ///////////////////////////////////////////////////////
        

public void  getDetail(XTempList bmmFile,Record apFile,Record nbFile) throws Exception{
                // Fills the descriptive columns from the movement, appln and nbapplication records
                // plus further lookups; each lookup that returns null leaves the default set in
                // searchData. receiveDate is set back to eight zeros explicitly when the movement
                // has none.
                if(!M.itis(bmmFile.get("receiveDate"),'0'))   receiveDate = (DateInfo.toAD(bmmFile.get("receiveDate"))); else   receiveDate ="00000000";
                System.out.println("ReceiveDate = " + receiveDate)  ;
                // appType becomes "Application" when submitApp is set, otherwise "Fax" when faxApp
                // is set, otherwise "False".
                if(!M.itis(bmmFile.get("submitApp"),'0')) appType ="Application";
                else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0') ) appType ="Fax";
                        else appType ="False";
                System.out.println("AppType = " + appType);
                // A blank attachment marks the case as "NB&ISSUW", any attachment text as "HQ-UW";
                // unwName then comes from the employee record of the underwriter field.
                byUnw =  apFile.get("attachment").trim().length()==0 ? "NB&ISSUW" : "HQ-UW";
                Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
                if(empFile != null) unwName = empFile.get("firstName");
                if(!M.itis(apFile.get("policyDate"),'0')) submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
                     // sumAssure comes from the rider record for tempPolicyNo and a fixed code
                     // string; amount fields here go through M.multiply with "1" and 2, and term
                     // counts with "1" and 0.
                     Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"),M.stou("ชว  "));
                     if(nbrFile != null) sumAssure  =M.multiply(nbrFile.get("sum"),"1",2);
                     Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
                     if(disFile != null){
                             // parentStrID must hold at least nine characters: characters 4 to 8
                             // form sellerBranch, and characters 1 to 3 plus 4 to 8 are the two
                             // keys of the bank-branch lookup. For example, "A00112345" gives
                             // "001" and "12345". sellerCode drops the first three characters of
                             // employeeID before M.setlen sets it to 8.
                             sellerBranch = disFile.get("parentStrID").substring(4,9) ;
                             sellerCode = M.setlen(disFile.get("employeeID").substring(3),8) ;
                             sellerName = disFile.get("firstName").trim() + " " +  disFile.get("lastName").trim();
                             BankbranchBean bbFile = new AdcCenter().getBankbranchByBranchCode(user, disFile.get("parentStrID").substring(1,4) , disFile.get("parentStrID").substring(4,9));
                             // partnerName stays empty when either the distributor or the
                             // bank-branch lookup finds nothing.
                             if(bbFile != null) partnerName = bbFile.getBankBranchName();
                     }
                Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
                if(insFile != null){  
                    // firstName carries the Prename abbreviation in front of the name; gender
                    // stays empty for any sex value other than M or F.
                    firstName =  Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
                    lastName = insFile.get("lastName");
                    if(!M.itis(insFile.get("birthDate"),'0'))  birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
                    if(insFile.get("sex").compareTo("M") == 0) gender = "MALE";
                    else if(insFile.get("sex").compareTo("F") == 0) gender = "FEMALE";
                    age = insFile.get("age");
                    idNo = insFile.get("idNo");
                }           
                // yymm chooses the mortgage period key: "7777" maps to "777777", anything else
                // gets "25" in front, so "6103" becomes "256103". Every mortgage lookup also puts
                // "000" in front of applicationNo.
                String month = nbFile.get("yymm"); 
                planCode = nbFile.get("planCode");
                tempPolicyNo = nbFile.get("tempPolicyNo"); 
                if(!M.itis(nbFile.get("policyNo"),'0'))   policyNo = nbFile.get("policyNo");
                if(!M.itis(nbFile.get("effectiveDate"),'0')) effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
                totalPrem  =M.multiply(nbFile.get("totalPremium"),"1",2);
                
                AppYYYYMMBean appYMFile = null;
                //-------------mortgage---------
                if(month.compareTo("7777") == 0){ 
                    appYMFile =  new MortgageData().getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"));
                }else{
                    appYMFile =  new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"));
                }     
                System.out.println("appYYYYMM@mortgage=" + planCode + "000" + nbFile.get("applicationNo"));
                if(appYMFile != null){
                         insureTime = M.multiply(appYMFile.getPeriod(),"1",0) ;
                         loanTime   = M.multiply(appYMFile.getLoan_term(),"1",0);
                         ia         = M.multiply(appYMFile.getLoanAmount(),"1",2);
                         // iaSp combines the loan amount with nbapplication's totalPremium through
                         // M.addnum, and is computed only when ia is not blank.
                         if(ia.trim().length() !=0)    iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(),nbFile.get("totalPremium")),"1",2); 

                         if(!M.itis(appYMFile.getReqDate(),'0')) reqDate = DateInfo.toAD(appYMFile.getReqDate());
                         if(!M.itis(appYMFile.getLoanApproveDate(),'0')) loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());

                 }
                 System.out.println("appdetail=777777" + planCode + "000" + nbFile.get("applicationNo") + idNo );
                 System.out.println("appdetail=25" + nbFile.get("yymm") + planCode + "000" + nbFile.get("applicationNo") + idNo );
                 
                 // The appdetail lookup tries the "777777" period first, whatever yymm holds, and
                 // falls back to "25"+yymm only when that finds nothing; creditNo takes loanAcc1
                 // from the first record found.
                 Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"),idNo);
                 if(adtFile != null){
                         creditNo = adtFile.get("loanAcc1") ;
                 }else{
                     adtFile = new MortgageData().getAppdetailRecordByIdNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"),idNo);
                     if(adtFile != null) creditNo = adtFile.get("loanAcc1") ;
                 }
              
                 // Keyed by nbapplication's policyNo even when that value is '0' and the policyNo
                 // column kept its default.
                 PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
                 if(poissueFile != null){
                       if(!M.itis(poissueFile.getIssueDate(),'0')) issueDate = DateInfo.toAD(poissueFile.getIssueDate());
                 }
                 // Any of these seven dates still blank after the lookups is reset to eight zeros,
                 // so saved rows never hold an empty string in those columns.
                 if(birthDate.trim().length() == 0) birthDate ="00000000";
                 if(effectiveDate.trim().length() == 0) effectiveDate ="00000000";
                 if(reqDate.trim().length() == 0) reqDate ="00000000";
                 if(receiveDate.trim().length() == 0) receiveDate ="00000000";
                 if(submitAppDate.trim().length() == 0) submitAppDate ="00000000";
                 if(issueDate.trim().length() == 0) issueDate ="00000000";
                 if(loanApproveDate.trim().length() == 0) loanApproveDate ="00000000";
            }//getDetail
     
    /**
     * Copies the current field values into a new 34-element array and appends it; Strings are
     * immutable, so later field changes do not alter rows already added. Only firstName and
     * lastName are trimmed here, and every other value goes in as it stands.
     */
    public void saveDetail(String bankCode) throws Exception{
               arrLtGetCase.add(new String[]{partnerName,dataDate, planCode, proTypeCode,firstName.trim(),lastName.trim(),
                                birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure ,insureTime,
                                loanTime,tempPolicyNo,policyNo,effectiveDate, status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,
                                sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType});
    
    }  
}
