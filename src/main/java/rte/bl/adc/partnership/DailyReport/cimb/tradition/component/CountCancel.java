/*
 * Tallies one cancelled or withdrawn case into daily report counters. countCancel skips a case
 * whose cancel date is after reportDate or passes M.itis with '0', and skips any temp policy
 * number already in policyList; otherwise it records the number there so later calls ignore it. It
 * works out year-to-date and month-to-date premium. Then, while holding reservations on reportList
 * and totalList under the current thread's name, it adds case counts and premiums to up to four
 * report rows: the issuing branch's row (BRANCH or CMG), a prefer-branch row, a private-banking
 * row and an at-work row.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;

import rte.bl.dataaccess.cimb.PaydsubmitOCDAO;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountCancel
{
      /**
       * Returns true only when the case was counted in the branch/CMG row or the private-banking
       * row; the prefer-branch and at-work rows are updated without changing the result.
       * policyList and cancelDailyList are shared across calls: the first decides whether a temp
       * policy number was already handled, and the second decides whether the daily totals in
       * totalList are touched. cancelDate, reportDate, submitDate, reportStartDate and any
       * non-M.itis issueDate are cut to their leading four or six characters, so each must be at
       * least that long or substring throws.
       */
      public boolean countCancel(String productCode, 
                            String premium, 
                            String planCode, 
                            String submitDate, 
                            String branchCode, 
                            TempList reportList, 
                            TempList totalList, 
                            ArrayList<String> policyList, 
                            ArrayList<String> cancelDailyList,
                            String reportStartDate,
                            String reportDate,
                            BankmovementBean bankMovementBean,
                            PayingCalculation payingCalculation,
                            CaseDetail caseDetail, 
                            ExtraGroup extraGroup) throws Exception{
          
          boolean result = false;
          ArrayList<Pay_dsubmitBean> paySubmitList = null;
                    
          String keyField = bankMovementBean.getTempPolicyNo();
          String issueDate = bankMovementBean.getIssueDate();
          String cancelDate = bankMovementBean.getCancelDate();
          // ytdPremium and mtdPremium start at "0" as the base for the M.addnum sums in the OL
          // loop. lmtdPremium holds submitDate and is only compared by its first six characters to
          // choose the MMTD counters.
          String ytdPremium = "0", mtdPremium = "0", lmtdPremium = submitDate;

          if(M.cmps(cancelDate, reportDate) <= 0 && !M.itis(cancelDate, '0')){// 取消件
              
              // A temp policy number already in policyList is skipped and the method returns
              // false, so a case offered more than once is counted only once while the caller
              // keeps the same list.
              if(!policyList.contains(keyField)){   

                  if(productCode.equals("OL")){
                     // OL cases need their submission records. A missing or empty list returns
                     // false, and so does a first record whose sysDate is blank or passes M.itis
                     // with '0'. Both returns happen before the number is added to policyList, so
                     // such a case can be offered again later.
                     paySubmitList = new PaydsubmitOCDAO().searchByTempPolicyNo(keyField);
                     
                     if(paySubmitList == null || paySubmitList.size() == 0){
                        return result;
                     }
                     
                     if(M.itis(paySubmitList.get(0).getSysDate(), '0') || 
                        paySubmitList.get(0).getSysDate().trim().length() == 0){
                         return result;                     
                     }
                  }
                                    
                  //--- 加入 List
                  policyList.add(keyField);

                  // issueBranchCode keys the branch, private-banking and (possibly) at-work rows.
                  // prefer comes from extraGroup.getRmTeamCode(branchCode) and only enters the
                  // prefer-branch key.
                  String issueBranchCode = caseDetail.getCurrentBranchByTempPolicyNo(keyField);
                  
                  String prefer = extraGroup.getRmTeamCode(branchCode);

                  // For OL cases whose issue date passes M.itis, both sums take only records whose
                  // sysDate sorts at or before reportDate as a string. For example, premiums of
                  // 100 and 50 on or before it plus 30 after it give 150 for both. Other products
                  // take the premium argument for both. Any other issue date sets only ytdPremium
                  // and leaves mtdPremium at "0". That is enough, because mtdPremium is read only
                  // in the withdrawal branches, which all require the M.itis issue date.
                  if(M.itis(bankMovementBean.getIssueDate(), '0')){
                      ytdPremium = "0";
                      
                      if(productCode.equals("OL")){
                          for(Pay_dsubmitBean paySubmitBean: paySubmitList){
                              if(paySubmitBean.getSysDate().compareTo(reportDate) <= 0){
                                  //--- Premium
                                  mtdPremium = M.addnum(mtdPremium, paySubmitBean.getPremium());
                                  ytdPremium = M.addnum(ytdPremium, paySubmitBean.getPremium());
                              }
                          }   
                      }else{
                        mtdPremium = premium;
                        ytdPremium = premium;
                      }
                  }else{
                      ytdPremium = premium;
                  }

                  // Both lists are reserved under the current thread's name before any counter
                  // changes and released in the finally block. The reservation therefore ends even
                  // if CaseWriter or a substring call throws.
                  reportList.reserve(Thread.currentThread().getName());
                  totalList.reserve(Thread.currentThread().getName());
                  try{

                  // Branch rows are keyed as issueBranchCode + planCode + category, where category
                  // is CMG when CIMB.isCMGByBranchCode says so and BRANCH otherwise. The row is
                  // counted only when issueBranchCode also passes M.numeric.
                  String category = CIMB.BRANCH;
                  if(CIMB.isCMGByBranchCode(issueBranchCode)){
                      category = CIMB.CMG;
                  }
                  if(reportList.equal(issueBranchCode + planCode + category) && M.numeric(issueBranchCode)){
                      // A withdrawal writes a "|W" line to CaseWriter and raises the YTD counters.
                      // The MTD counters rise only when cancelDate shares its first six characters
                      // with reportDate, and the MMTD counters only when submitDate does too.
                      // Example: reportDate "12345678", cancelDate "12345601" and submitDate
                      // "12340000" add to YTD and MTD but not MMTD.
                      if(M.itis(issueDate, '0')){
                          
                          result = true;
                          
                          CaseWriter.getInstance().writeCancel(M.utos(keyField + "|W\n"));        
                          
                          reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
                          reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), ytdPremium));                  

                          if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                              reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                              reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), mtdPremium));  

                              if(lmtdPremium.substring(0, 6).equals(reportDate.substring(0, 6))){
                                  reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                                  reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), mtdPremium));                      
                              }
                          }                        
                          // concludeCase and concludePrem sit outside the month check, so every
                          // withdrawal counted here adds to them using mtdPremium.
                          reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
                          reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), mtdPremium));  

                          // Daily totals change only for cancel dates listed in cancelDailyList,
                          // and only when totalList matches the same branch key.
                          if(cancelDailyList.contains(bankMovementBean.getCancelDate()) && totalList.equal(issueBranchCode + planCode + category)){
                            totalList.set("withdrawCaseMTD", M.addnum(totalList.get("withdrawCaseMTD"), "1"));
                            totalList.set("withdrawPremMTD", M.addnum(totalList.get("withdrawPremMTD"), mtdPremium));  
                          }

                      }else{
                        
                        // Non-withdrawals split on the first four characters of issueDate against
                        // reportStartDate. A match is written as "|C" and counted in the cancel
                        // counters. The else-if below is the exact negation, so every other case
                        // goes to writeXCancel and the X counters.
                        if(issueDate.substring(0,4).equals(reportStartDate.substring(0,4))){
                            result = true;
                                                    
                            CaseWriter.getInstance().writeCancel(M.utos(keyField + "|C\n")); 
                            
                            reportList.set("cancelCaseYTD", M.addnum(reportList.get("cancelCaseYTD"), "1"));
                            reportList.set("cancelPremYTD", M.addnum(reportList.get("cancelPremYTD"), ytdPremium));                  

                            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                                reportList.set("cancelCaseMTD", M.addnum(reportList.get("cancelCaseMTD"), "1"));
                                // Here ytdPremium equals premium because the issue date failed
                                // M.itis, so the YTD and MTD cancel counters receive the same
                                // amount.
                                reportList.set("cancelPremMTD", M.addnum(reportList.get("cancelPremMTD"), premium));                    
                            }

                            if(cancelDailyList.contains(bankMovementBean.getCancelDate()) && totalList.equal(issueBranchCode + planCode + category)){
                              totalList.set("cancelCaseMTD", M.addnum(totalList.get("cancelCaseMTD"), "1"));
                              totalList.set("cancelPremMTD", M.addnum(totalList.get("cancelPremMTD"), premium));  
                            }  

                        }else if(!issueDate.substring(0,4).equals(reportStartDate.substring(0,4))){      
                            result = true;
                            
                            // Cases that fail the year test are written through writeXCancel with
                            // an empty middle field ("key||C"). They are counted only in the X
                            // counters and never touch totalList.
                            reportList.set("cancelCaseXYTD", M.addnum(reportList.get("cancelCaseXYTD"), "1"));
                            reportList.set("cancelPremXYTD", M.addnum(reportList.get("cancelPremXYTD"), ytdPremium));                  
                            CaseWriter.getInstance().writeXCancel(M.utos(keyField + "|" + "|C\n"));   

                            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                                reportList.set("cancelCaseXMTD", M.addnum(reportList.get("cancelCaseXMTD"), "1"));
                                reportList.set("cancelPremXMTD", M.addnum(reportList.get("cancelPremXMTD"), premium));                    
                            }
                        } 
                      }     
                      // reportList.update() follows each row's counter changes, here and in each
                      // section below. totalList.update() runs only for cancel dates in
                      // cancelDailyList, the same test that guards its counters.
                      reportList.update(); 
                      if(cancelDailyList.contains(bankMovementBean.getCancelDate())){
                         totalList.update(); 
                      }
                  }

                  //在此製作各種不同等級的報表
                  String prefer_pcd = extraGroup.getPrefer(keyField);
                  // The prefer code from extraGroup.getPrefer is normalised: "00PMB" becomes
                  // "00116". Any value that is not exactly five characters after trimming, or that
                  // passes M.itis with '0', becomes empty. Even an empty code is still passed to
                  // getCurrentBranchByBranchCode, and the row is skipped only when the returned
                  // branch_id is blank.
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
                    // Prefer-branch rows add prefer (the getRmTeamCode value) to the key. They
                    // repeat the branch counters but write nothing to CaseWriter, touch no totals
                    // and leave result unchanged. Unlike the branch row, their year test compares
                    // issueDate with reportDate rather than reportStartDate.
                    if(reportList.equal(branch_id + planCode + CIMB.PREFER_BRANCH + prefer)){
                      if(M.itis(issueDate, '0')){
                        reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
                        reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), ytdPremium));                  

                        if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                            reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                            reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), mtdPremium));  

                            if(lmtdPremium.substring(0, 6).equals(reportDate.substring(0, 6))){
                                reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                                reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), mtdPremium));                      
                            }
                        }                        
                        reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
                        reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), mtdPremium));                  
                      }else if(issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                        reportList.set("cancelCaseYTD", M.addnum(reportList.get("cancelCaseYTD"), "1"));
                        reportList.set("cancelPremYTD", M.addnum(reportList.get("cancelPremYTD"), ytdPremium));                  

                        if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                          reportList.set("cancelCaseMTD", M.addnum(reportList.get("cancelCaseMTD"), "1"));
                          reportList.set("cancelPremMTD", M.addnum(reportList.get("cancelPremMTD"), premium));                    
                        }                  
                      }else if(!issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                        reportList.set("cancelCaseXYTD", M.addnum(reportList.get("cancelCaseXYTD"), "1"));
                        reportList.set("cancelPremXYTD", M.addnum(reportList.get("cancelPremXYTD"), ytdPremium));                  
                        if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                            reportList.set("cancelCaseXMTD", M.addnum(reportList.get("cancelCaseXMTD"), "1"));
                            reportList.set("cancelPremXMTD", M.addnum(reportList.get("cancelPremXMTD"), premium));                    
                        }
                      }     
                      reportList.update(); 
                    }                  
                  }

                  // Private-banking rows apply to issue branch codes containing "PB". They write
                  // to CaseWriter and set result like the branch row, but compare the issue year
                  // with reportDate and never touch totalList.
                  if(issueBranchCode.indexOf("PB") >= 0){
                      if(reportList.equal(issueBranchCode + planCode + CIMB.PRIVATE_BANKING)){

                          if(M.itis(issueDate, '0')){
                              result = true;
                              
                              CaseWriter.getInstance().writeCancel(M.utos(keyField + "|W\n"));        
                              
                              reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
                              reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), ytdPremium));                  

                              if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                                  reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                                  reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), mtdPremium));  

                                  if(lmtdPremium.substring(0, 6).equals(reportDate.substring(0, 6))){
                                      reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                                      reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), mtdPremium));                      
                                  }
                              }                        
                              reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
                              reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), mtdPremium));                  
                          }else if(issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                            result = true;

                            CaseWriter.getInstance().writeCancel(M.utos(keyField + "|C\n"));   

                            reportList.set("cancelCaseYTD", M.addnum(reportList.get("cancelCaseYTD"), "1"));
                            reportList.set("cancelPremYTD", M.addnum(reportList.get("cancelPremYTD"), ytdPremium));                  
                            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                              reportList.set("cancelCaseMTD", M.addnum(reportList.get("cancelCaseMTD"), "1"));
                              reportList.set("cancelPremMTD", M.addnum(reportList.get("cancelPremMTD"), premium));                    
                            }                  
                          }else if(!issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                            reportList.set("cancelCaseXYTD", M.addnum(reportList.get("cancelCaseXYTD"), "1"));
                            reportList.set("cancelPremXYTD", M.addnum(reportList.get("cancelPremXYTD"), ytdPremium));                 
                            CaseWriter.getInstance().writeXCancel(M.utos(keyField + "|" + "|C\n")); 
                            
                            if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                                reportList.set("cancelCaseXMTD", M.addnum(reportList.get("cancelCaseXMTD"), "1"));
                                reportList.set("cancelPremXMTD", M.addnum(reportList.get("cancelPremXMTD"), premium));                    
                            }                  
                          }     
                          reportList.update(); 
                      }
                  }

                  // An at-work value from getAtWork that is five characters long and fails M.itis
                  // with '0' is replaced by issueBranchCode, so the row is keyed by the issuing
                  // branch. Any other non-blank value is used in the key as it is, and a blank one
                  // skips the row. The counters follow the prefer-branch pattern, with no
                  // CaseWriter output and no effect on result.
                  String atwork_branch = extraGroup.getAtWork(keyField);

                  if(atwork_branch.trim().length() == 5 && !M.itis(atwork_branch, '0')){
                      atwork_branch = issueBranchCode;
                  }
                  
                  if(atwork_branch.trim().length() != 0){                    
                    if(reportList.equal(atwork_branch + planCode + CIMB.ATWORK)){
                      if(M.itis(issueDate, '0')){
                          reportList.set("withdrawCaseYTD", M.addnum(reportList.get("withdrawCaseYTD"), "1"));
                          reportList.set("withdrawPremYTD", M.addnum(reportList.get("withdrawPremYTD"), ytdPremium));                  

                          if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                              reportList.set("withdrawCaseMTD", M.addnum(reportList.get("withdrawCaseMTD"), "1"));
                              reportList.set("withdrawPremMTD", M.addnum(reportList.get("withdrawPremMTD"), mtdPremium));  

                              if(lmtdPremium.substring(0, 6).equals(reportDate.substring(0, 6))){
                                  reportList.set("withdrawCaseMMTD", M.addnum(reportList.get("withdrawCaseMMTD"), "1"));
                                  reportList.set("withdrawPremMMTD", M.addnum(reportList.get("withdrawPremMMTD"), mtdPremium));                      
                              }
                          }                        
                          reportList.set("concludeCase", M.addnum(reportList.get("concludeCase"), "1"));
                          reportList.set("concludePrem", M.addnum(reportList.get("concludePrem"), mtdPremium));                  
                      }else if(issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                        reportList.set("cancelCaseYTD", M.addnum(reportList.get("cancelCaseYTD"), "1"));
                        reportList.set("cancelPremYTD", M.addnum(reportList.get("cancelPremYTD"), ytdPremium));                  

                        if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                          reportList.set("cancelCaseMTD", M.addnum(reportList.get("cancelCaseMTD"), "1"));
                          reportList.set("cancelPremMTD", M.addnum(reportList.get("cancelPremMTD"), premium));                    
                        }                  
                      }else if(!issueDate.substring(0,4).equals(reportDate.substring(0,4))){
                        reportList.set("cancelCaseXYTD", M.addnum(reportList.get("cancelCaseXYTD"), "1"));
                        reportList.set("cancelPremXYTD", M.addnum(reportList.get("cancelPremXYTD"), ytdPremium));                  
                        if(cancelDate.substring(0,6).equals(reportDate.substring(0,6))){
                            reportList.set("cancelCaseXMTD", M.addnum(reportList.get("cancelCaseXMTD"), "1"));
                            reportList.set("cancelPremXMTD", M.addnum(reportList.get("cancelPremXMTD"), premium));                    
                        }
                      }     
                      
                      reportList.update(); 
                    }            
                  }                                    
                  
                  }finally{
                  reportList.release(Thread.currentThread().getName());
                  totalList.release(Thread.currentThread().getName());
                  }

              }else{
                  //*** 已加入
              }
          }
          
          // Returns false when the case was not cancelled by reportDate, was already in
          // policyList, was an OL case without usable submission data, or matched neither the
          // branch row nor the private-banking row.
          return result;
      }
}
