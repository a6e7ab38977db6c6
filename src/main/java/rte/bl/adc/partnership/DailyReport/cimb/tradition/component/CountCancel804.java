/*
 * Counts one cancellation with option K or R as a withdrawal in the daily report rows.
 * countCancel804 reads the temp policy number, cancel option and cancel date from psrecord. It
 * rejects the case unless the option is K or R and both submitApp and faxApp of bankMovementBean
 * pass M.itis with '0'. It then loads the submission records from PaydsubmitOCDAO and sums premium
 * up to reportDate. Holding reservations on reportList and totalList, it adds withdrawal counts to
 * the branch/CMG, prefer-branch, private-banking and at-work rows, with CaseWriter output and a
 * true result only for the branch and private-banking rows.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;
import manit.Mrecord;

import rte.bl.dataaccess.cimb.PaydsubmitOCDAO;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountCancel804
{                              
    /**
     * Unlike countCancel, this method neither checks nor adds temp policy numbers in policyList.
     * It only searches that list for the cancel date to decide whether totalList is updated. Every
     * counted case is a withdrawal, with no cancel or X counters. planCode comes from
     * nbApplicationBean rather than a parameter.
     */
    public boolean countCancel804(String branchCode, 
                               TempList reportList, 
                               TempList totalList, 
                               ArrayList<String> policyList, 
                               String reportDate, 
                               Mrecord psrecord, 
                               BankmovementBean bankMovementBean, 
                               NbapplicationBean nbApplicationBean, 
                               PayingCalculation payingCalculation, 
                               CaseDetail caseDetail, 
                               ExtraGroup extraGroup) throws Exception{
      
        boolean result = false;
        String keyField = psrecord.get("tempPolicyNo");

        // Only cancel options "K" and "R" continue, and only when both application checks pass
        // M.itis. Anything else returns false with nothing counted.
        if(psrecord.get("cancelOption").equals("K") || psrecord.get("cancelOption").equals("R")){         
            //--- 判斷是否有遞送及回傳

            if(M.itis(bankMovementBean.getSubmitApp(), '0') && M.itis(bankMovementBean.getFaxApp(), '0')){
            }else{
                return result;
            }            
        }else{
            return result;
        }
        
        ArrayList<Pay_dsubmitBean> paySubmitList = null;
        Pay_dsubmitBean sys_date_list = null;
                
        paySubmitList = new PaydsubmitOCDAO().searchByTempPolicyNo(keyField);
        
        // The first submission record supplies sysDate for the MMTD test. With no records the
        // method returns false before any list is reserved.
        if(paySubmitList.size() > 0){
          sys_date_list = paySubmitList.get(0);          
        }
        if(sys_date_list == null){
            return result;
        }

        String issueBranchCode = caseDetail.getCurrentBranchByTempPolicyNo(keyField);
       
        String prefer = extraGroup.getRmTeamCode(branchCode);        
        
        String premium = "0";    
        
        // premium sums every record whose sysDate sorts at or before reportDate as a string. For
        // example, records of 200 and 100 on or before it and 50 after it give 300. That one
        // figure feeds the YTD, MTD, MMTD and conclude counters in every row.
        for(Pay_dsubmitBean paySubmitBean: paySubmitList){
            if(paySubmitBean.getSysDate().compareTo(reportDate) <= 0){
                premium = M.addnum(premium, paySubmitBean.getPremium());
            }
        }
                                                                   
        String cancelDate = psrecord.get("cancelDate");
        String planCode = nbApplicationBean.getPlanCode();
        String sysDate = sys_date_list.getSysDate();    
        
        // The lists are reserved under the current thread's name and released in the finally
        // block, so an exception from CaseWriter or a short date string still ends the
        // reservation.
        reportList.reserve(Thread.currentThread().getName());
        totalList.reserve(Thread.currentThread().getName());
        try {
        
        String category = CIMB.BRANCH;
        if(CIMB.isCMGByBranchCode(issueBranchCode)){
            category = CIMB.CMG;
        }

        // The branch row needs a numeric issueBranchCode. MTD counters need cancelDate and
        // reportDate to share their first six characters, and MMTD counters also need the first
        // record's sysDate to share them. Example: reportDate "12345678", cancelDate "12345611"
        // and sysDate "12345601" raise YTD, MTD and MMTD.
        if(reportList.equal(issueBranchCode + planCode + category) && M.numeric(issueBranchCode)){

            result = true;
            
            CaseWriter.getInstance().writeCancel(M.utos(keyField + "|" + "W" + "\n")); 
            reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
            reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), premium));

            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), premium));            

                if(sysDate.substring(0, 6).equals(reportDate.substring(0, 6))){
                    reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                    reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), premium));                
                }
            }            
            
            reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
            reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), premium));            
            
            // Daily totals move only when policyList contains the cancel date and totalList
            // matches the branch key. totalList.update() below checks only the first condition.
            if(policyList.contains(psrecord.get("cancelDate")) && totalList.equal(issueBranchCode + nbApplicationBean.getPlanCode() + category)){
                totalList.set("withdrawCaseMTD", M.addnum(totalList.get("withdrawCaseMTD"), "1"));
                totalList.set("withdrawPremMTD", M.addnum(totalList.get("withdrawPremMTD"), premium));            
            }
            
            reportList.update();  
            
            if(policyList.contains(psrecord.get("cancelDate"))){
               totalList.update();  
            }
        }
        
        
        //在此製作各種不同等級的報表
        String prefer_pcd = extraGroup.getPrefer(keyField);
        // Prefer codes are normalised as in countCancel: "00PMB" maps to "00116", and codes that
        // are not five characters or that pass M.itis with '0' become empty. The row is used only
        // when the resolved branch_id is non-blank. It adds counters without CaseWriter output or
        // any change to result.
        if (prefer_pcd.compareTo("00PMB") == 0)
            prefer_pcd = "00116";            
        
        if(prefer_pcd.trim().length() != 5){
            prefer_pcd = "";
        }     
        if(M.itis(prefer_pcd, '0')){
            prefer_pcd = "";
        }      
            
        String branch_id = caseDetail.getCurrentBranchByBranchCode(prefer_pcd);
            
        if(branch_id.trim().length() != 0){
         if(reportList.equal(branch_id + planCode + CIMB.PREFER_BRANCH + prefer)){
             reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
             reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), premium));               
             if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                 reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                 reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), premium));       

                 if(sysDate.substring(0, 6).equals(reportDate.substring(0, 6))){
                     reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                     reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), premium));          
                 }
             }                        
             reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
             reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), premium));                    
             
             reportList.update();
         }      
        }            
                    
        // Issue branch codes containing "PB" also count in the private-banking row, which writes a
        // "|W" line and sets result.
        if(issueBranchCode.indexOf("PB") >= 0){
         if(reportList.equal(issueBranchCode + planCode + CIMB.PRIVATE_BANKING)){
            result = true;
        
            CaseWriter.getInstance().writeCancel(M.utos(keyField + "|" + "W" + "\n")); 

            reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
            reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), premium));

            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), premium));            

                if(sysDate.substring(0, 6).equals(reportDate.substring(0, 6))){
                    reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                    reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), premium));                 
                }
            }                        
            reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
            reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), premium));                            
            reportList.update();            
         }            
        }                       
        
                    
        // A five-character at-work value that fails M.itis with '0' is replaced by
        // issueBranchCode. Other non-blank values key the row as they are, and blank values skip
        // it. This row never changes result.
        String atwork_branch = extraGroup.getAtWork(keyField);

        if(atwork_branch.trim().length() == 5 && !M.itis(atwork_branch, '0')){
            atwork_branch = issueBranchCode;
        }
        
        if(atwork_branch.trim().length() != 0){
         if(reportList.equal(atwork_branch + planCode + CIMB.ATWORK)){          

             reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
             reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), premium));                

             if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                 reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                 reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), premium));          

                 if(sysDate.substring(0, 6).equals(reportDate.substring(0, 6))){
                     reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                     reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), premium));              
                 }
             }                        
             reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
             reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), premium));                
             reportList.update(); 
         }           
        }
                                
        } finally {
        reportList.release(Thread.currentThread().getName());
        totalList.release(Thread.currentThread().getName());
        }
        
        // Returns true only if the branch row or the private-banking row matched.
        return result;
    }    
}
