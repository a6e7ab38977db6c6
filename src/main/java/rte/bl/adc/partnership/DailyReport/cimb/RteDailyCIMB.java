/*
 * Builds the CIMB channel's new-business figures from 1 January of the report year up to a given
 * end date, kept in rows keyed by branch code plus a plan code filled to four characters. execute
 * derives the start date, opens the lookup files, zeroes the public String totals and calls
 * setMTD. setMTD fixes the daily dates, seeds pending figures carried from the previous year-end,
 * then runs the submit, issue and cancel passes in that order. Each pass adds into the temp row
 * for the record, into tempDaily when the record's date is one of the daily dates, and into tempS
 * when that is set. Many updates also raise the matching public totals through M.addnum string
 * arithmetic. Policy numbers submitted but not yet issued, withdrawn or cancelled are tracked in
 * vPending, and tracing text goes to files under /tmp and to the console.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * Runs as a Task: the caller passes the end date through execute and gets back the names of the
 * two temp files. Every other public method is a step that execute drives, and they all share the
 * fields below, so they depend on execute's set-up having run first.
 */
public class RteDailyCIMB implements Task 
{
  /**
   * Main accumulator, obtained from DailyNB_CIMB. Each pass positions it with temp.equal(branch +
   * padded planCode), changes fields with set and writes them with update. A record whose key has
   * no row is left out of every total and log.
   */
  private TempMasicFile  temp ;
  /**
   * Second file from a fresh DailyNB_CIMB, with keys of the same form as temp. It receives only
   * submit, issue and same-year cancel figures whose date is in vDaily.
   */
  private TempMasicFile  tempDaily;
  /**
   * execute assigns null, so every block guarded by tempS != null is skipped in a run started
   * there; getTemp hands the value out.
   */
  private TempMasicFile  tempS ;
  /**
   * Policy numbers added by setSubmit without duplicates and removed by setIssue and by both
   * withdrawal paths of setCancel. Whatever is left at the end of setMTD is written to
   * /tmp/pending.txt.
   */
  private Vector         vPending;
  /**
   * Opened in openDirectory and read only by getPrefer, keyed by an eight-character employee id.
   */
  private Mrecord prefer;
  /**
   * Opened in openDirectory; getPrefer uses it to turn a salesID into an employee id, while the
   * passes open their own distributor handles for branch lookups.
   */
  private Mrecord distributor;
  private Mrecord moveSale;
  /**
   * Daily new-business file; setOldPending reads the previous year-end rows from it and opens it
   * itself if it is still null.
   */
  private Mrecord dNB;

  /**
   * Opened by setMTD; each pass appends policyNo|event lines, with the events submit, issue,
   * withdraw and cancel804.
   */
  private FileOutputStream foutPending;
  /**
   * Opened by setMTD. It gets one |-separated line per record whose seller has a tag from
   * getPrefer, with YTD/MTD markers and the amount appended when the tag's own temp row exists.
   */
  private FileOutputStream foutPRE;

  /**
   * Set in execute to the report year followed by 0101, so for an endDate written yyyyMMdd the
   * scans run from yyyy0101.
   */
  private String startDate;
  /**
   * Report end date taken from execute's argument and compared as a string. Its yyyyMM and yyyy
   * prefixes decide the MTD and year tests, so it must be at least six characters long.
   */
  private String endDate;
  /**
   * Public running totals over all rows, held as decimal strings. setDefault sets them to "0" and
   * the passes add to them with M.addnum, so read them after execute has run.
   */
  public String submitCaseYTD;
  public String submitPremYTD;
  public String submitCaseMTD;
  public String submitPremMTD;
  public String issueCaseYTD;
  public String issuePremYTD;
  public String issueCaseMTD;
  public String issuePremMTD;
  public String cancelCaseYTD;
  public String cancelPremYTD;
  public String cancelCaseMTD;
  public String cancelPremMTD;
  public String withdrawCaseYTD;
  public String withdrawPremYTD;
  public String withdrawCaseMTD;
  public String withdrawPremMTD;

  /**
   * Withdrawals raised only inside the cancel-month test, with the payment's sysDate month as a
   * second test.
   */
  public String withdrawCaseMMTD;
  public String withdrawPremMMTD;

  /**
   * Cancellations of issued policies whose issue year differs from the report year, split into
   * year (XYTD) and end-month (XMTD) figures.
   */
  public String cancelCaseXYTD;
  public String cancelPremXYTD;
  public String cancelCaseXMTD;
  public String cancelPremXMTD;
  public String pendingCase;
  public String pendingPrem;
  /**
   * Dates treated as the report day, filled by setDayDaily: endDate, plus the days before it when
   * endDate is a holiday. tempDaily is touched only for records dated in this list.
   */
  private Vector vDaily;
  /**
   * CIMB code from BankAssure. setIssue and setCancel prefix bankmovement keys with it and stop
   * once a row with another bankCode is reached.
   */
  private String     bankCode = BankAssure.CIMB;

  /**
   * objs[0] must be the end date string. Any exception, including a bad cast or a date too short
   * for the substrings, is printed and returned as a Result holding the message with code -1;
   * success returns code 0.
   */
  public Result execute(Object obj)
  { System.out.println("===================== RteDailyCIMB.java =======================");
    Result res = null;
    try 
     {
       Object [] objs = (Object[])obj;

       endDate = (String)objs[0];

       // Only the year part of endDate is kept, so every pass covers the calendar year up to
       // endDate.
       startDate = endDate.substring(0,4) + "01" + "01";

       // nb supplies temp and the field and length data put into the Result; tempDaily comes from
       // a second DailyNB_CIMB.
       DailyNB_CIMB	nb = new DailyNB_CIMB();
       temp  = nb.getTmpFile();

       vPending = new Vector();

       tempDaily = (new DailyNB_CIMB()).getTmpFile();
       tempDaily.start(0);

       // Nothing in this class assigns tempS afterwards, so the tempS updates in the passes stay
       // inactive for this run.
       tempS = null;

       // open data base//
       openDirectory();
       
       // set default //
       setDefault();
       // openDirectory has to run first because getPrefer, called in every pass, reads distributor
       // and prefer. setDefault must come before setMTD because each total starts from the "0" it
       // sets.
       setMTD(bankCode);
       
       // Packs temp's name, tempDaily's name and nb's field and length data, in that order, under
       // code 0.
       Object [] o = new Object[]{temp.name(),tempDaily.name(),nb.getTfields(),nb.getTlens()};
       res = new Result(o,0);
     }
    catch (Exception e) 
     { e.printStackTrace();
       // A failure part way through leaves the temp rows with whatever updates were already
       // written; only the message reaches the caller.
       res = new Result("error RteDailyCIMB:" + e.getMessage(),-1);
     }
    return res;    
  }

  /**
   * Any open failure propagates to execute, which turns it into the -1 Result before any pass
   * runs.
   */
  public void openDirectory() throws Exception 
   { prefer = CFile.opens("prefer@cimb");
     distributor                     = CFile.opens("distributor@cunderwrite");
     moveSale                        = CFile.opens("movesale@adc");
     dNB                             = CFile.opens("dailynb@adc");
     moveSale.start(1);
   }

  /**
   * Each total starts as the string "0" because every update reads the current value and passes it
   * to M.addnum.
   */
  public void setDefault()
   { submitCaseYTD = "0";
     submitPremYTD = "0";
     submitCaseMTD = "0";
     submitPremMTD = "0";
     issueCaseYTD = "0";
     issuePremYTD = "0";
     issueCaseMTD = "0";
     issuePremMTD = "0";
     cancelCaseYTD = "0";
     cancelPremYTD = "0";
     cancelCaseMTD = "0";
     cancelPremMTD = "0";
     withdrawCaseYTD = "0";
     withdrawPremYTD = "0";
     withdrawCaseMTD = "0";
     withdrawPremMTD = "0";
     withdrawCaseMMTD = "0";
     withdrawPremMMTD = "0";
     cancelCaseXYTD = "0";
     cancelPremXYTD = "0";
     cancelCaseXMTD = "0";
     cancelPremXMTD = "0";
     pendingCase = "0";
     pendingPrem = "0";
    }
  
  /**
   * Walks back from endDate. endDate is always added, and while the last day examined is a
   * holiday, the previous day is added and examined. If endDate and the day before are holidays
   * and the day before that is not, vDaily gets those three dates; if endDate is not a holiday, it
   * holds only endDate.
   */
  public void setDayDaily() throws Exception 
   { System.out.println(  "========= setDayDaily ========" );
     vDaily = new Vector();
     String thisDay = endDate;
     System.out.println( "add Day Daily=" + thisDay );
     vDaily.add(thisDay);
     boolean flag = DateInfo.isHoliday(thisDay);
     while(flag)
      { thisDay = DateInfo.nextDay(thisDay,-1);
        flag = DateInfo.isHoliday(thisDay);
        vDaily.add(thisDay);
        System.out.println( "add Day Daily=" + thisDay );
      }
   }

  /**
   * The /tmp streams are opened with append false, so each run replaces the previous files.
   * setDayDaily must come first because every pass reads vDaily. Submit must run before issue and
   * cancel, because those remove from vPending and subtract pending figures that submit adds; in
   * the other order the removals would find nothing.
   */
  public void setMTD(String bankCode) throws Exception 
   { 
       foutPending= new FileOutputStream("/tmp/pendingAll.txt",false);
       foutPRE = new FileOutputStream("/tmp/PRE.txt",false);
       // Receives the policy numbers still in vPending after all passes, one per line.
       FileOutputStream foutx = new FileOutputStream("/tmp/pending.txt",false);

       // vDaily must exist before setOldPending and the passes, which test dates against it.
       setDayDaily();
       
       // Old Pending
       setOldPending();

       //submit//
       setSubmit(bankCode);

       //issue,concludePrem//
       setIssue(bankCode);
       
       //cancel,withdraw pendingPrem//
       setCancel(bankCode);

       // Runs after the cancel pass, so only policies not issued, withdrawn or cancelled in the
       // period are listed.
       for( int i= 0; i< vPending.size(); i++)
       { foutx.write(((String)vPending.get(i)).getBytes());
         foutx.write("\n".getBytes());
       }
       
       // Console summary only; the same figures stay in the public fields.
       System.out.println("submitCaseYTD=" + submitCaseYTD + " submitPremYTD=" + submitPremYTD);
       System.out.println("issueCaseYTD=" + issueCaseYTD + " issuePremYTD=" + issuePremYTD);
       System.out.println("cancelCaseYTD=" + cancelCaseYTD + " cancelPremYTD=" + cancelPremYTD);
       System.out.println("withdrawCaseYTD=" + withdrawCaseYTD + " withdrawPremYTD=" + withdrawPremYTD);
       System.out.println("submitCaseMTD=" + submitCaseMTD + " submitPremMTD=" + submitPremMTD);
       System.out.println("issueCaseMTD=" + issueCaseMTD + " issuePremMTD=" + issuePremMTD);
       System.out.println("cancelCaseMTD=" + cancelCaseMTD + " cancelPremMTD=" + cancelPremMTD);
       System.out.println("withdrawCaseMTD=" + withdrawCaseMTD + " withdrawPremMTD=" + withdrawPremMTD);
       System.out.println("(withdraw case is submit current day)withdrawCaseMMTD=" + withdrawCaseMMTD + " withdrawPremMMTD=" + withdrawPremMMTD);
   }

  /**
   * Adds each payment booked from startDate to endDate to submitted premium and, for one
   * qualifying payment row per policy, to submitted cases. A payment counts only if its
   * application exists and the branch-plus-plan row exists in temp. The same amounts also go into
   * pending, which setIssue and setCancel later reduce, and daily and tagged-seller figures are
   * added alongside.
   */
  public void setSubmit(String bankCode) throws Exception 
   {   String subCaseMTD = "0";
       String subPremMTD = "0";
       String subCaseYTD = "0";
       String subPremYTD = "0";
       String subDailyCase = "0";
       String subDailyPrem = "0";
       String subCaseAllMTD= "0";
       String subCaseAllYTD= "0";
       String subPremAllMTD= "0";
       String subPremAllYTD= "0";
       // One ;-separated line per counted payment: policy, premium, branch, the two converted plan
       // codes and sysDate.
       FileOutputStream foutx = new FileOutputStream("/tmp/submit.txt",false);
       System.out.println("=== setSubmit === bankCode=" + bankCode  + " day=" + endDate);
       Mrecord pay = CFile.opens("pay_dsubmit@cimb");
       Mrecord app = CFile.opens("nbapplication@cimb");
       Mrecord dist = CFile.opens("distributor@cunderwrite");
       // Index 2 must order payments by sysDate, because the scan starts at startDate and stops at
       // the first sysDate past endDate; any other order would cut it short or let rows slip
       // through.
       pay.start(2);
       int count =0;
       String sum = "0";
       String sDate = startDate;
       // flag is false when no payment is keyed at or after startDate, and then the loop body
       // never runs.
       boolean flag = pay.equalGreat(sDate);

       // The M.cmps test at the top ends the scan at the first sysDate past endDate; with
       // equal-length yyyyMMdd strings, string order matches date order.
       while (flag)
        { if(M.cmps(pay.get("sysDate"),endDate)  > 0)
           break;
          // Payments whose tempPolicyNo has no application are skipped without a log line. For the
          // others, caseOwnerBranch is the branch unless a distributor match replaces it.
          if(app.equal(pay.get("tempPolicyNo")))
           { String branch = app.get("caseOwnerBranch");
             // A distributor row for the seller overrides the application's branch with part of
             // parentStrID.
             if(dist.equal(app.get("salesID")))
              { branch = dist.get("parentStrID");
                // After the branch conversion, five characters (positions 4 to 8) are kept; before
                // it, three (6 to 8). For a parentStrID of ABCDEFGHIJ that gives EFGHI or GHI. A
                // parentStrID shorter than nine characters throws, and the run ends in execute's
                // catch.
                branch = branch.substring(CIMB.afterConvert() ? 4 : 6, 9);
                System.out.println("BINGO BANK ==>" + branch);
              }

             System.out.println("have submit");

             // The row key is branch followed by planCode filled to four characters. A payment
             // without such a row adds to nothing, not even sum or the logs.
             if( temp.equal(branch+TextUtility.fillString(app.get("planCode"),4,false)))
              { System.out.println("==== have Submit");

                foutx.write(pay.get("tempPolicyNo").getBytes());
                foutx.write(";".getBytes());
                foutx.write(pay.get("premium").getBytes());
                foutx.write(";".getBytes());
                foutx.write(branch.getBytes());
                foutx.write(";".getBytes());
                foutx.write(BankAssure.chPlanCode(BankAssure.CIMB,pay.get("planCode")).getBytes());
                foutx.write(";".getBytes());
                foutx.write(BankAssure.chPlanCode(BankAssure.CIMB,app.get("planCode")).getBytes());
                foutx.write(";".getBytes());
                foutx.write(pay.get("sysDate").getBytes());
                foutx.write("\n".getBytes());

                foutPending.write(pay.get("tempPolicyNo").getBytes());
                foutPending.write("|".getBytes());
                foutPending.write("submit".getBytes());
                foutPending.write("\n".getBytes());
                // A policy may have several payment rows, so the contains check keeps one entry
                // per policy.
                if(!vPending.contains(pay.get("tempPolicyNo")))
                  vPending.add(pay.get("tempPolicyNo"));

                String tmpPrem = "0";
                String tmpCase = "0";
                tmpPrem = M.addnum(tmpPrem,pay.get("premium"));
                // Every counted payment goes into YTD because the scan itself is limited to the
                // report year.
                temp.set("submitPremYTD",M.addnum(temp.get("submitPremYTD"),pay.get("premium")));
                submitPremYTD = M.addnum(submitPremYTD,pay.get("premium"));

                // MTD compares the yyyyMM prefixes of sysDate and endDate.
                if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                 { 
                   temp.set("submitPremMTD",M.addnum(temp.get("submitPremMTD"),pay.get("premium")));
                   submitPremMTD = M.addnum(submitPremMTD,pay.get("premium"));	
                 }
                // Submitted premium also becomes pending premium in the row; issue, withdrawal and
                // cancel804 handling take it back out per payment.
                temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),pay.get("premium")));		

                // tempDaily is positioned separately by the same key; when it has no such row,
                // only the daily premium is skipped.
                if(vDaily.contains(pay.get("sysDate")))
                 { if(tempDaily.equal(branch+TextUtility.fillString(app.get("planCode"),4,false)))
                    { tempDaily.set("submitPremMTD",M.addnum(tempDaily.get("submitPremMTD"),pay.get("premium")));		
                      subDailyPrem = M.addnum(subDailyPrem,pay.get("premium"));
                    }
                 }

                if(tempS != null)
                 { if(pay.get("sysDate").equals(endDate) && tempS.equal(branch+TextUtility.fillString(app.get("planCode"),4,false)))
                     tempS.set("submitPremMTD",M.addnum(tempS.get("submitPremMTD"),pay.get("premium")));		
                 }
                // sum covers every counted payment, whether or not it qualifies for a case.
                sum = M.addnum(sum,pay.get("premium"));

                // A case is counted only on the payment row whose rpNo equals the application's
                // tempRpNo and whose trimmed payPeriod is 0101. Other rows of the same policy add
                // premium only, so a policy with three payment rows gives one case and three
                // premiums.
                if(app.get("tempRpNo").compareTo(pay.get("rpNo")) == 0) 
                 { if(pay.get("payPeriod").trim().equals("0101"))
                    { count++;

                      temp.set("submitCaseYTD",M.addnum(temp.get("submitCaseYTD"),"1"));		
                      submitCaseYTD = M.addnum(submitCaseYTD,"1");

                      if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                       { temp.set("submitCaseMTD",M.addnum(temp.get("submitCaseMTD"),"1"));		
                         submitCaseMTD = M.addnum(submitCaseMTD,"1");
                       }
                      if(vDaily.contains(pay.get("sysDate")))
                       { tempDaily.set("submitCaseMTD",M.addnum(tempDaily.get("submitCaseMTD"),"1"));		
                         subDailyCase = M.addnum(subDailyCase,"1");	
                       }

                      if(tempS != null)
                       { if(pay.get("sysDate").equals(endDate)) 
                           tempS.set("submitCaseMTD",M.addnum(tempS.get("submitCaseMTD"),"1"));		
                       }

                      // The same qualifying row also opens one pending case, which issue or
                      // withdrawal later closes.
                      temp.set("pendingCase",M.addnum(temp.get("pendingCase"),"1"));		
                      pendingCase = M.addnum(pendingCase,"1");			
                      tmpCase = M.addnum(tmpCase,"1");		
                    }
                 }

                // Written before the tag lookup below moves temp to another row, so these
                // branch-row changes are not lost.
                temp.update();

                // tempDaily is written only for daily dates, matching the sets above.
                if(vDaily.contains(pay.get("sysDate")))
                 { tempDaily.update();
                   System.out.println("==================== UPDATE TEMPDAILY SUBMIT =============================");
                 }

                if(tempS != null)
                 { if(pay.get("sysDate").equals(endDate))
                     tempS.update();
                 }

                // getPrefer returns PRE, MOB or an empty string for the application's seller.
                String strPRE = getPrefer(app.get("salesID"));

                // Only sellers with a tag get a foutPRE line and the extra row updates below.
                if(strPRE.trim().length() != 0 )
                 { System.out.println("BINGO=" + strPRE );
                   foutPRE.write("SUBMIT".getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(pay.get("tempPolicyNo").getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(app.get("salesID").getBytes());                		    
                   foutPRE.write("|".getBytes());
                   foutPRE.write(strPRE.getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(branch.getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(pay.get("sysDate").getBytes());

                   // The same payment is counted a second time, into the row keyed by the
                   // preferred tag plus the padded plan code. That row sits on top of the branch
                   // row, so adding up every temp row counts a preferred seller's business twice.
                   // The tag is three characters, as a branch taken from parentStrID was before
                   // the branch conversion. If temp has no such row, only the foutPRE text is
                   // written and no totals change.
                   if(temp.equal(strPRE +
                      TextUtility.fillString(app.get("planCode"),4,false)))
                    {
                      // Only the tag row changes here; the public submit totals are not raised,
                      // though pendingCase further down is.
                      temp.set("submitPremYTD",M.addnum(temp.get("submitPremYTD"),pay.get("premium")));
                      if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                       { temp.set("submitPremMTD",M.addnum(temp.get("submitPremMTD"),pay.get("premium")));
                         subPremAllMTD = M.addnum(subPremAllMTD,pay.get("premium"));
                       }
                      temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),pay.get("premium")));	

                      if(tempS != null)
                       { if(pay.get("sysDate").equals(endDate) && tempS.equal(strPRE +
                            TextUtility.fillString(app.get("planCode"),4,false)))
                          { tempS.set("submitPremMTD",M.addnum(tempS.get("submitPremMTD"),pay.get("premium")));		
                            // tempS takes a copy of temp's pending figure rather than adding to
                            // its own.
                            tempS.set("pendingPrem",temp.get("pendingPrem"));								
                          }
                       }  

                      // Same case rule as for the branch row; the YTD and MTD markers record which
                      // case totals this line raised.
                      if(app.get("tempRpNo").compareTo(pay.get("rpNo")) == 0) 
                       { if(pay.get("payPeriod").trim().equals("0101"))
                          { foutPRE.write("|".getBytes());
                            foutPRE.write("YTD".getBytes());
                            temp.set("submitCaseYTD",M.addnum(temp.get("submitCaseYTD"),"1"));		
                            subCaseAllYTD = M.addnum(subCaseAllYTD,"1");

                            if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                             { temp.set("submitCaseMTD",M.addnum(temp.get("submitCaseMTD"),"1"));		
                               foutPRE.write("|".getBytes());
                               foutPRE.write("MTD".getBytes());
                             }
                            temp.set("pendingCase",M.addnum(temp.get("pendingCase"),"1"));		
                            pendingCase = M.addnum(pendingCase,"1");			
                            if(tempS != null)
                             { if(pay.get("sysDate").equals(endDate))
                                { tempS.set("submitCaseMTD",M.addnum(tempS.get("submitCaseMTD"),"1"));
                                  tempS.set("pendingCase",temp.get("pendingCase"));								
                                }
                             }
                          }
                       }

                      // Writes the tag row; temp stays on it until the next payment's lookup.
                      temp.update();

                      if(tempS != null)
                       { if(pay.get("sysDate").equals(endDate))
                           tempS.update();
                       }

                      // The premium is appended only when the tag row exists, while the line break
                      // below is written either way.
                      foutPRE.write("|".getBytes());
                      foutPRE.write(pay.get("premium").getBytes());
                    }
                   foutPRE.write("\n".getBytes());
                 }
              }
             sDate = DateInfo.nextDay(sDate,1);
           }
          // pay.next drives the loop, and the date test at its top ends it.
          flag = pay.next();
        }
      System.out.println("count submiit =" + count  + " sum=" + sum);
      System.out.println("SubDailyCase=" + subDailyCase +  " subDailyPrem=" + subDailyPrem);
      System.out.println("SubCaseMTD=" + subCaseMTD + " subPremMTD=" + subPremMTD);
      System.out.println("SubCaseYTD=" + subCaseYTD + " subPremYTD=" + subPremYTD);
      System.out.println("subCaseAllYTD=" + subCaseAllYTD + " subPremAllYTD=" + subPremAllYTD);
      System.out.println("subCaseALlMTD=" + subCaseAllMTD + " subPremAllMTD=" + subPremAllMTD);
   }
  
  /**
   * Counts policies issued from startDate to endDate for this bank. Each bankmovement row with
   * both a payment and an application adds one issued case and the application's totalPremium, and
   * moves one case from pending to concluded. It also moves every payment premium of the policy
   * from pending to concluded premium. The policy leaves vPending, and tagged-seller rows get the
   * same issue figures.
   */
  public void setIssue(String bankCode) throws Exception 
   {
       System.out.println("=== setIssue === bankCode=" + bankCode  + " day=" + endDate);
       FileOutputStream foutx = new FileOutputStream("/tmp/issue.txt",false);
       Mrecord bankMovement = CFile.opens("bankmovement@adc");
       // Applications here come from nbapplication@cbranch, whereas setSubmit and setCancel read
       // nbapplication@cimb.
       Mrecord app = CFile.opens("nbapplication@cbranch");
       Mrecord dist = CFile.opens("distributor@cunderwrite");
       Mrecord pay = CFile.opens("pay_dsubmit@cimb");
       // Index 4 must order rows by bankCode then issueDate for the prefix start and both breaks
       // below to bound the scan.
       bankMovement.start(4);
       app.start(0);
       dist.start(0);
       pay.start(1);
       int count = 0;
       String sum = "0";
       String sDate = startDate;
       // The start key is bankCode followed by startDate, so the scan begins at this bank's first
       // issue of the year.
       boolean flag = bankMovement.equalGreat(bankCode+sDate);

       // Leaving this bank's block of keys ends the scan at the first statement of each turn.
       while (flag)
        {  if(!(bankMovement.get("bankCode").equals(bankCode)))
             break;

           // An issue date past endDate ends the scan; earlier rows are in range because the scan
           // started at startDate.
           if(M.cmps(bankMovement.get("issueDate"),endDate)  > 0)
             break;
           // A movement without any payment row, or without an application, is skipped.
           if(pay.equal(bankMovement.get("tempPolicyNo")))
            { if(app.equal(bankMovement.get("tempPolicyNo")))
               { String branch = "";

                 // Unlike setSubmit, there is no caseOwnerBranch fallback: with no distributor
                 // match the key is the padded plan code alone.
                 if(dist.equal(app.get("salesID")))
                  { branch = dist.get("parentStrID");
                    branch = branch.substring(CIMB.afterConvert() ? 4 : 6, 9);
                  }

                 if(temp.equal(branch+
                               TextUtility.fillString(app.get("planCode"),4,false)))
                  { foutx.write(bankMovement.get("tempPolicyNo").getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(app.get("totalPremium").getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(branch.getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(BankAssure.chPlanCode(BankAssure.CIMB,app.get("planCode")).getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(bankMovement.get("issueDate").getBytes());
                    foutx.write("\n".getBytes());

                    foutPending.write(bankMovement.get("tempPolicyNo").getBytes());
                    foutPending.write("|".getBytes());
                    foutPending.write("issue".getBytes());
                    foutPending.write("\n".getBytes());
                    // Issued policies stop being pending.
                    if(vPending.contains(bankMovement.get("tempPolicyNo")))
                      vPending.remove(vPending.indexOf(bankMovement.get("tempPolicyNo")));

                    System.out.println("issue tempPolicy=" + bankMovement.get("tempPolicyNo") + " branchCode=" + branch + " planCode=" + app.get("planCode"));
                    count++;
                    sum = M.addnum(sum,app.get("totalPremium"));

                    temp.set("issueCaseYTD",M.addnum(temp.get("issueCaseYTD"),"1"));
                    issueCaseYTD = M.addnum(issueCaseYTD,"1");
                    // Issued premium is the application's totalPremium, not the sum of its
                    // payments.
                    temp.set("issuePremYTD",M.addnum(app.get("totalPremium"),temp.get("issuePremYTD")));
                    issuePremYTD = M.addnum(issuePremYTD,app.get("totalPremium"));
                    // MTD compares the yyyyMM prefixes of issueDate and endDate.
                    if(bankMovement.get("issueDate").substring(0,6).equals(endDate.substring(0,6)))
                     { temp.set("issueCaseMTD",M.addnum(temp.get("issueCaseMTD"),"1"));
                       issueCaseMTD = M.addnum(issueCaseMTD,"1");
                       temp.set("issuePremMTD",M.addnum(app.get("totalPremium"),temp.get("issuePremMTD")));
                       issuePremMTD = M.addnum(issuePremMTD,app.get("totalPremium"));
                     }
                    // Daily figures need both a daily issue date and a tempDaily row for the key.
                    if(vDaily.contains(bankMovement.get("issueDate")))
                     { if(tempDaily.equal(branch+
                                   TextUtility.fillString(app.get("planCode"),4,false)))
                        { tempDaily.set("issuePremMTD",M.addnum(tempDaily.get("issuePremMTD"),app.get("totalPremium")));
                          tempDaily.set("issueCaseMTD",M.addnum(tempDaily.get("issueCaseMTD"),"1"));
                        }
                     }

                    // Moves one case from pending to concluded in the branch row.
                    temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                    temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));
                    pendingCase = M.addnum(pendingCase,"1");

                    if(bankMovement.get("issueDate").equals(endDate) && tempS != null &&
                       tempS.equal(branch+
                                   TextUtility.fillString(app.get("planCode"),4,false)))
                     { tempS.set("issueCaseMTD",M.addnum(tempS.get("issueCaseMTD"),"1"));
                       tempS.set("issuePremMTD",M.addnum(tempS.get("issuePremMTD"),app.get("totalPremium")));
                       tempS.set("pendingCase",temp.get("pendingCase"));		
                     }

                    // Sum of this policy's payment premiums, reused for the tag row's concludePrem
                    // below.
                    String TempPremIss = "0";
                    // Walks all payment rows of the policy. Index 1 has to keep a policy's rows
                    // together, and the loop stops at the first row of another policy or at the
                    // end.
                    boolean flagI = pay.equal(bankMovement.get("tempPolicyNo"));
                    while(flagI)
                     { if(!pay.get("tempPolicyNo").equals(bankMovement.get("tempPolicyNo")))
                         break;
                       // Each payment's premium moves from pendingPrem to concludePrem, taking
                       // back what setSubmit added for a payment of the period.
                       temp.set("concludePrem",M.addnum(temp.get("concludePrem"),pay.get("premium")));
                       temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),pay.get("premium")));

                       if(tempS != null)
                        { if(bankMovement.get("issueDate").equals(endDate))
                           { tempS.set("pendingPrem",temp.get("pendingPrem"));
                           }
                        }

                       String branchx = "";
                       if(dist.equal(pay.get("ownerSalesID")))
                        { branchx = dist.get("parentStrID");
                          branchx = branchx.substring(CIMB.afterConvert() ? 4 : 6, 9);
                        }

                       TempPremIss = M.addnum(TempPremIss,pay.get("premium"));
                       flagI = pay.next();
                     }

                    // Written before the tag lookup moves temp.
                    temp.update();

                    if(vDaily.contains(bankMovement.get("issueDate")))
                     { tempDaily.update();
                       System.out.println("==================== UPDATE TEMPDAILY ISSUE =============================");
                     }

                    if(tempS != null)
                     { if(bankMovement.get("issueDate").equals(endDate))
                         tempS.update();
                     }

                    String strPRE = getPrefer(app.get("salesID"));

                    if(strPRE.trim().length() != 0 )
                     { System.out.println("BINGO=" + strPRE );
                       foutPRE.write("ISSUE".getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(bankMovement.get("tempPolicyNo").getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(app.get("salesID").getBytes());                		    
                       foutPRE.write("|".getBytes());
                       foutPRE.write(strPRE.getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(branch.getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(bankMovement.get("issueDate").getBytes());

                       // The tag row gets the case, the issue premium and TempPremIss, but its
                       // pendingPrem drops by totalPremium rather than by each payment.
                       if(temp.equal(strPRE +
                          TextUtility.fillString(app.get("planCode"),4,false)))
                        {
                          foutPRE.write("|".getBytes());
                          foutPRE.write("YTD".getBytes());
                          temp.set("issueCaseYTD",M.addnum(temp.get("issueCaseYTD"),"1"));
                          temp.set("issuePremYTD",M.addnum(temp.get("issuePremYTD"),app.get("totalPremium")));

                          temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));
                          temp.set("concludePrem",M.addnum(temp.get("concludePrem"),TempPremIss));

                          temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                          temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),app.get("totalPremium")));
                          pendingCase = M.addnum(pendingCase,"1");

                          if(bankMovement.get("issueDate").substring(0,6).equals(endDate.substring(0,6)))
                           { foutPRE.write("|".getBytes());
                             foutPRE.write("MTD".getBytes());

                             temp.set("issueCaseMTD",M.addnum(temp.get("issueCaseMTD"),"1"));
                             temp.set("issuePremMTD",M.addnum(temp.get("issuePremMTD"),app.get("totalPremium")));
                           }

                          if(bankMovement.get("issueDate").equals(endDate) && tempS != null &&
                             tempS.equal(strPRE +TextUtility.fillString(app.get("planCode"),4,false)))
                           { tempS.set("issueCaseMTD",M.addnum(tempS.get("issueCaseMTD"),"1"));
                             tempS.set("issuePremMTD",M.addnum(tempS.get("issuePremMTD"),app.get("totalPremium")));
                             tempS.set("pendingCase",temp.get("pendingCase"));
                           }
                          temp.update();

                          if(tempS != null && bankMovement.get("issueDate").equals(endDate))
                            tempS.update();

                          foutPRE.write("|".getBytes());
                          foutPRE.write(app.get("totalPremium").getBytes());
                        }
                       foutPRE.write("\n".getBytes());
                     }
                  }
               }
              sDate = DateInfo.nextDay(sDate,1);
            }
           flag = bankMovement.next();
        }

       System.out.println("count issue =" + count + " prem=" + sum);
   }
   
   /**
    * Handles policies ended from startDate to endDate in two scans. The first walks this bank's
    * movements by cancelDate: a policy not yet issued is a withdrawal, taking its case and payment
    * premiums out of pending. An issued one is a cancellation, filed under the report year, or
    * under the X figures when it was issued in another year. The second walks cancel804 rows and
    * treats the chosen ones as withdrawals as well.
    */
   public void setCancel(String bankCode) throws Exception 
   { 
       System.out.println("=== setCancel === bankCode=" + bankCode);
       // cancel.txt gets each movement with a temp row; withdraw.txt and withdrawM.txt get
       // withdrawals, the latter for end-month ones.
       FileOutputStream foutx = new FileOutputStream("/tmp/cancel.txt",false);
       FileOutputStream foutx_not = new FileOutputStream("/tmp/withdraw.txt",false);
       FileOutputStream foutx_not_mmtd = new FileOutputStream("/tmp/withdrawM.txt",false);

       Mrecord bankMovement = CFile.opens("bankmovement@adc");
       Mrecord app = CFile.opens("nbapplication@cimb");
       Mrecord dist = CFile.opens("distributor@cunderwrite");
       Mrecord pay = CFile.opens("pay_dsubmit@cimb");

       // Index 6 must order rows by bankCode then cancelDate, so the start key and both breaks
       // bound the scan.
       bankMovement.start(6);
       app.start(0);
       dist.start(0);
       pay.start(1);
       int countC = 0;
       String sumC = "0";

       int countNot = 0;
       String sumNot = "0";
       String sumNotAll = "0";

       String sDate = startDate;
       boolean flag = bankMovement.equalGreat(bankCode + sDate);
       // Same two stops as in setIssue: another bankCode, or a cancelDate past endDate.
       while (flag)
        {  if(!(bankMovement.get("bankCode").equals(bankCode)))
             break;
           if(M.cmps(bankMovement.get("cancelDate"),endDate) > 0)
             break;
           // Premiums of this policy's payments, summed in the withdrawal loop and reused for the
           // tag row and the |W amount.
           String sumPremXC = "0";
           // Movements with no payment row, or with no application, are skipped.
           if(pay.equal(bankMovement.get("tempPolicyNo")))
            { if(app.equal(bankMovement.get("tempPolicyNo")))
               { System.out.println("cancel find it");
                 // caseOwnerBranch is the fallback, as in setSubmit.
                 String branch = app.get("caseOwnerBranch");
                 if(dist.equal(app.get("salesID")))
                  { branch = dist.get("parentStrID");
                    branch = branch.substring(CIMB.afterConvert() ? 4 : 6, 9);
                    System.out.println("BINGO BANK ==>" + branch);
                  }
                 System.out.println("TempPolicy=" + bankMovement.get("tempPolicyNo") + " branchCode=" + branch);
                 // Issued or not, the cancel.txt line is written once the row exists.
                 if(temp.equal(branch+
                               TextUtility.fillString(app.get("planCode"),4,false)))
                  { foutx.write(bankMovement.get("tempPolicyNo").getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(app.get("totalPremium").getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(branch.getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(BankAssure.chPlanCode(BankAssure.CIMB,app.get("planCode")).getBytes());
                    foutx.write(";".getBytes());
                    foutx.write(bankMovement.get("cancelDate").getBytes());
                    foutx.write("\n".getBytes());

                    // not issued yet: a withdrawal rather than a cancellation
                    if(M.itis(bankMovement.get("issueDate"),'0'))
                     { temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));
                       withdrawCaseYTD = M.addnum(withdrawCaseYTD,"1");

                       foutx_not.write(bankMovement.get("tempPolicyNo").getBytes());
                       foutx_not.write("|".getBytes());
                       foutx_not.write(branch.getBytes());
                       foutx_not.write("|".getBytes());
                       foutx_not.write(app.get("planCode").getBytes());
                       foutx_not.write("|".getBytes());
                       foutx_not.write("1 not PRE".getBytes());
                       foutx_not.write("\n".getBytes());

                       foutPending.write(bankMovement.get("tempPolicyNo").getBytes());
                       foutPending.write("|".getBytes());
                       foutPending.write("withdraw".getBytes());
                       foutPending.write("\n".getBytes());
                       if(vPending.contains(bankMovement.get("tempPolicyNo")))
                         vPending.remove(vPending.indexOf(bankMovement.get("tempPolicyNo")));

                       // pay is still on the row found by pay.equal above, so the MMTD test uses
                       // that row's sysDate.
                       if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                        { temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));
                          withdrawCaseMTD = M.addnum(withdrawCaseMTD,"1");
                          if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                           { temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                             withdrawCaseMMTD = M.addnum(withdrawCaseMMTD,"1");

                             foutx_not_mmtd.write(bankMovement.get("tempPolicyNo").getBytes());
                             foutx_not_mmtd.write("|".getBytes());
                             foutx_not_mmtd.write(branch.getBytes());
                             foutx_not_mmtd.write("|".getBytes());
                             foutx_not_mmtd.write(app.get("planCode").getBytes());
                             foutx_not_mmtd.write("|".getBytes());
                             foutx_not_mmtd.write("1 not PRE".getBytes());
                             foutx_not_mmtd.write("\n".getBytes());
                           }
                        }

                       countNot++;

                       // A withdrawal closes the case: concluded goes up by one and pending goes
                       // down by one.
                       temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));

                       temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                       pendingCase = M.addnum(pendingCase,"1");

                       if(bankMovement.get("cancelDate").equals(endDate) && tempS != null &&
                          tempS.equal(branch+ TextUtility.fillString(app.get("planCode"),4,false)))
                        { tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                          tempS.set("pendingCase",temp.get("pendingCase"));
                          if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                            tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                        }

                       // sumNotC is filled by the loop but not read afterwards in this method.
                       String sumNotC = "0";
                       // Same walk over the policy's payment rows as in setIssue; every premium
                       // moves from pending to concluded and into withdrawn premium.
                       boolean flagp = pay.equal(bankMovement.get("tempPolicyNo"));
                       while(flagp)
                        { if(!pay.get("tempPolicyNo").equals(bankMovement.get("tempPolicyNo")))
                            break;
                          temp.set("concludePrem",M.addnum(temp.get("concludePrem"),pay.get("premium")));
                          temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),pay.get("premium")));

                          temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),pay.get("premium")));
                          withdrawPremYTD = M.addnum(withdrawPremYTD,pay.get("premium"));

                          if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                           { temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),pay.get("premium")));
                             withdrawPremMTD = M.addnum(withdrawPremMTD,pay.get("premium"));
                             if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                              { temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),pay.get("premium")));
                                withdrawPremMMTD = M.addnum(withdrawPremMMTD,pay.get("premium"));
                              }
                           }

                          sumNot = M.addnum(sumNot,pay.get("premium"));
                          sumNotC = M.addnum(sumNotC,pay.get("premium"));
                          sumPremXC = M.addnum(sumPremXC,pay.get("premium"));

                          if(tempS != null)
                           { if(bankMovement.get("cancelDate").equals(endDate))
                              { tempS.set("pendingPrem",temp.get("pendingPrem"));
                                tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),pay.get("premium")));
                                if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                  tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),pay.get("premium")));
                              }
                           }
                          flagp = pay.next();
                        }
                     }
                    else
                     { countC++;
                       sumC = M.addnum(sumC,app.get("totalPremium"));
                       // startDate carries endDate's year, so this tests whether the policy was
                       // issued in the report year; a policy issued the year before goes to the X
                       // branch.
                       if(bankMovement.get("issueDate").substring(0,4).equals(startDate.substring(0,4)))
                        { temp.set("cancelCaseYTD",M.addnum(temp.get("cancelCaseYTD"),"1"));
                          cancelCaseYTD = M.addnum(cancelCaseYTD,"1");

                          temp.set("cancelPremYTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremYTD")));
                          cancelPremYTD = M.addnum(cancelPremYTD,app.get("totalPremium"));

                          if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                           { temp.set("cancelCaseMTD",M.addnum(temp.get("cancelCaseMTD"),"1"));
                             cancelCaseMTD = M.addnum(cancelCaseMTD,"1");
                             temp.set("cancelPremMTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremMTD")));
                             cancelPremMTD = M.addnum(cancelPremMTD,app.get("totalPremium"));
                           }
                          // Daily figures are kept for same-year cancellations only; the X branch
                          // has none.
                          if(vDaily.contains(bankMovement.get("cancelDate"))) 
                           { if(tempDaily.equal(branch+
                                         TextUtility.fillString(app.get("planCode"),4,false)))
                              { tempDaily.set("cancelPremMTD",M.addnum(tempDaily.get("cancelPremMTD"),app.get("totalPremium")));
                                tempDaily.set("cancelCaseMTD",M.addnum(tempDaily.get("cancelCaseMTD"),"1"));
                              }
                           }

                          if(tempS != null)
                           { if(bankMovement.get("cancelDate").equals(endDate))
                              { tempS.set("cancelCaseMTD",M.addnum(tempS.get("cancelCaseMTD"),"1"));
                                tempS.set("cancelPremMTD",M.addnum(tempS.get("cancelPremMTD"),app.get("totalPremium")));
                              }
                           }
                        }
                       else /// X year //
                        { temp.set("cancelCaseXYTD",M.addnum(temp.get("cancelCaseXYTD"),"1"));
                          temp.set("cancelPremXYTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremXYTD"))); 
                          cancelCaseXYTD = M.addnum(cancelCaseXYTD,"1");
                          cancelPremXYTD = M.addnum(cancelPremXYTD,app.get("totalPremium"));

                          if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                           { temp.set("cancelCaseXMTD",M.addnum(temp.get("cancelCaseXMTD"),"1"));
                             temp.set("cancelPremXMTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremXMTD")));
                             cancelCaseXMTD = M.addnum(cancelCaseXMTD,"1");
                             cancelPremXMTD = M.addnum(cancelPremXMTD,app.get("totalPremium"));
                           }

                          if(tempS != null)
                           { if(bankMovement.get("cancelDate").equals(endDate))
                              { tempS.set("cancelCaseXMTD",M.addnum(tempS.get("cancelCaseXMTD"),"1"));
                                tempS.set("cancelPremXMTD",M.addnum(tempS.get("cancelPremXMTD"),app.get("totalPremium")));
                              }
                           }
                        }
                     }

                    // Written before the tag lookup below repositions temp.
                    temp.update();

                    if(vDaily.contains(bankMovement.get("cancelDate")))
                     { tempDaily.update();
                       System.out.println("==================== UPDATE TEMPDAILY CANCEL =============================");
                     }

                    if(tempS != null)
                     { if(bankMovement.get("cancelDate").equals(endDate))
                         tempS.update();
                     }

                    String strPRE = getPrefer(app.get("salesID"));

                    if(strPRE.trim().length() != 0 )
                     { System.out.println("BINGO=" + strPRE );
                       foutPRE.write("CANCEL".getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(bankMovement.get("tempPolicyNo").getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(app.get("salesID").getBytes());                		    
                       foutPRE.write("|".getBytes());
                       foutPRE.write(strPRE.getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(branch.getBytes());
                       foutPRE.write("|".getBytes());
                       foutPRE.write(bankMovement.get("cancelDate").getBytes());

                       if(temp.equal(strPRE +
                          TextUtility.fillString(app.get("planCode"),4,false)))
                        {
                          // Same split as for the branch row: the M.itis test on issueDate selects
                          // the withdrawal handling.
                          if(M.itis(bankMovement.get("issueDate"),'0'))
                           { 
                             foutx_not.write(bankMovement.get("tempPolicyNo").getBytes());
                             foutx_not.write("|".getBytes());
                             foutx_not.write(branch.getBytes());
                             foutx_not.write("|".getBytes());
                             foutx_not.write(app.get("planCode").getBytes());
                             foutx_not.write("|".getBytes());
                             foutx_not.write("1  PRE".getBytes());
                             foutx_not.write("\n".getBytes());

                             foutPending.write(bankMovement.get("tempPolicyNo").getBytes());
                             foutPending.write("|".getBytes());
                             foutPending.write("withdraw".getBytes());
                             foutPending.write("\n".getBytes());
                             if(vPending.contains(bankMovement.get("tempPolicyNo")))
                               vPending.remove(vPending.indexOf(bankMovement.get("tempPolicyNo")));

                             foutPRE.write("|".getBytes());
                             foutPRE.write("YTD".getBytes());

                             temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                             temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));

                             pendingCase = M.addnum(pendingCase,"1");

                             if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                              { foutPRE.write("|".getBytes());
                                foutPRE.write("MTD".getBytes());
                                temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));

                                if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                 { temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                                   withdrawCaseMMTD = M.addnum(withdrawCaseMMTD,"1");
                                 }

                                foutx_not_mmtd.write(bankMovement.get("tempPolicyNo").getBytes());
                                foutx_not_mmtd.write("|".getBytes());
                                foutx_not_mmtd.write(branch.getBytes());
                                foutx_not_mmtd.write("|".getBytes());
                                foutx_not_mmtd.write(app.get("planCode").getBytes());
                                foutx_not_mmtd.write("|".getBytes());
                                foutx_not_mmtd.write("1 not PRE".getBytes());
                                foutx_not_mmtd.write("\n".getBytes());
                              }

                             temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));
                             temp.set("concludePrem",M.addnum(temp.get("concludePrem"),sumPremXC));
                             if(bankMovement.get("cancelDate").equals(endDate) && tempS != null &&
                                tempS.equal(strPRE +TextUtility.fillString(app.get("planCode"),4,false)))
                              { tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                                tempS.set("pendingCase",temp.get("pendingCase"));
                                if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                 { tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                                   withdrawCaseMMTD = M.addnum(withdrawCaseMMTD,"1");
                                 }
                              }

                             // Moves each payment premium into the tag row's withdrawn and
                             // concluded figures, as the branch loop did.
                             boolean flagp = pay.equal(bankMovement.get("tempPolicyNo"));
                             while(flagp)
                              { if(!pay.get("tempPolicyNo").equals(bankMovement.get("tempPolicyNo")))
                                  break;
                                temp.set("concludePrem",M.addnum(temp.get("concludePrem"),pay.get("premium")));
                                temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),pay.get("premium")));
                                temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),pay.get("premium")));

                                if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                 { temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),pay.get("premium")));
                                   if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                     temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),pay.get("premium")));
                                 }
                                if(tempS != null)
                                 { if(bankMovement.get("cancelDate").equals(endDate))
                                    { tempS.set("pendingPrem",temp.get("pendingPrem"));
                                      tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),pay.get("premium")));
                                      if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                        tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),pay.get("premium")));
                                    }
                                 }
                                flagp = pay.next();
                              }
                             // |W marks a withdrawal, followed by the summed payment premiums.
                             foutPRE.write("|W".getBytes());
                             foutPRE.write(sumPremXC.getBytes());
                           }
                          else
                           {
                             // Compares with endDate's year, the same value startDate's year
                             // holds, so this follows the branch-row split.
                             if(bankMovement.get("issueDate").substring(0,4).equals(endDate.substring(0,4)))
                              { foutPRE.write("|".getBytes());
                                foutPRE.write("YTD".getBytes());
                                temp.set("cancelCaseYTD",M.addnum(temp.get("cancelCaseYTD"),"1"));
                                temp.set("cancelPremYTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremYTD")));
                                if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                 { foutPRE.write("|".getBytes());
                                   foutPRE.write("MTD".getBytes());
                                   temp.set("cancelCaseMTD",M.addnum(temp.get("cancelCaseMTD"),"1"));
                                   temp.set("cancelPremMTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremMTD")));
                                 }
                              }
                             else
                              { foutPRE.write("|".getBytes());
                                foutPRE.write("YTD".getBytes());
                                temp.set("cancelCaseXYTD",M.addnum(temp.get("cancelCaseXYTD"),"1"));
                                temp.set("cancelPremXYTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremXYTD")));

                                cancelCaseXYTD = M.addnum(cancelCaseXYTD,"1");
                                cancelPremXYTD = M.addnum(cancelPremXYTD,app.get("totalPremium"));
                                if(bankMovement.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                 { foutPRE.write("|".getBytes());
                                   foutPRE.write("MTD".getBytes());
                                   temp.set("cancelCaseXMTD",M.addnum(temp.get("cancelCaseXMTD"),"1"));
                                   temp.set("cancelPremXMTD",M.addnum(app.get("totalPremium"),temp.get("cancelPremXMTD")));
                                   cancelCaseXMTD = M.addnum(cancelCaseXMTD,"1");
                                   cancelPremXMTD = M.addnum(cancelPremXMTD,app.get("totalPremium"));
                                 }
                                if(tempS != null)
                                 { if(bankMovement.get("cancelDate").equals(endDate))
                                    { tempS.set("cancelCaseXMTD",M.addnum(tempS.get("cancelCaseXMTD"),"1"));
                                      tempS.set("cancelPremXMTD",M.addnum(tempS.get("cancelPremXMTD"),app.get("totalPremium")));
                                    }
                                 }
                              }
                             // |C marks a cancellation, followed by the application's
                             // totalPremium.
                             foutPRE.write("|C".getBytes());
                             foutPRE.write(app.get("totalPremium").getBytes());
                           }

                          temp.update();
                          if(tempS != null)
                           { if(bankMovement.get("cancelDate").equals(endDate))
                               tempS.update();
                           }
                        }

                       foutPRE.write("\n".getBytes());
                     }
                  }
               }
              sDate = DateInfo.nextDay(sDate,1);
            }
           flag = bankMovement.next();
        }

       // Second scan, over cancel804 by cancelDate from startDate. bankMovement switches to index
       // 0 so it can be looked up by CIMB code plus policy number.
       Mrecord cancel = CFile.opens("cancel804@cunderwrite");
       cancel.start(1);
       bankMovement.start(0);

       sDate = startDate;
       flag = cancel.equalGreat(sDate);
       // Ends at the first cancelDate past endDate, so index 1 must order rows by that date.
       while (flag)
        {
          if(M.cmps(cancel.get("cancelDate"),endDate) > 0)
            break;
          String option = cancel.get("cancelOption");

          // Needs cancelOption K or R, and either no bank movement for the policy or one whose
          // submitApp and faxApp both pass the M.itis '0' test, and an application. app.equal runs
          // last, so app is positioned only when the first two tests pass.
          if((option.equals("K") || option.equals("R")) && 
             ((!bankMovement.equal(BankAssure.CIMB + cancel.get("tempPolicyNo"))) || (M.itis(bankMovement.get("submitApp"),'0') && M.itis(bankMovement.get("faxApp"),'0')))
               && (app.equal(cancel.get("tempPolicyNo"))))
           {
             String branch = app.get("caseOwnerBranch");
             if(dist.equal(app.get("salesID")))
              { branch = dist.get("parentStrID");
                branch = branch.substring(CIMB.afterConvert() ? 4 : 6, 9);
                System.out.println("BINGO BANK ==>" + branch);
              }
             if(temp.equal(branch+
                TextUtility.fillString(app.get("planCode"),4,false)))
              {
                // Counted in countNot even when the policy has no payment.
                countNot++;
                foutx_not.write(cancel.get("tempPolicyNo").getBytes());
                foutx_not.write("|".getBytes());
                foutx_not.write(branch.getBytes());
                foutx_not.write("|".getBytes());
                foutx_not.write(app.get("planCode").getBytes());
                foutx_not.write("|".getBytes());
                foutx_not.write("2 not  PRE".getBytes());
                foutx_not.write("\n".getBytes());

                foutPending.write(cancel.get("tempPolicyNo").getBytes());
                foutPending.write("|".getBytes());
                foutPending.write("cancel804".getBytes());
                foutPending.write("\n".getBytes());
                if(vPending.contains(cancel.get("tempPolicyNo")))
                  vPending.remove(vPending.indexOf(cancel.get("tempPolicyNo")));

                // Withdrawn cases and the pending decrement need a payment row; concludeCase below
                // is raised either way.
                if(pay.equal(cancel.get("tempPolicyNo")))
                 { withdrawCaseYTD = M.addnum(withdrawCaseYTD,"1");
                   temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));

                   if(cancel.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                    { withdrawCaseMTD = M.addnum(withdrawCaseMTD,"1");
                      temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));

                      if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                       { temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                         withdrawCaseMMTD = M.addnum(withdrawCaseMMTD,"1");

                         foutx_not_mmtd.write(cancel.get("tempPolicyNo").getBytes());
                         foutx_not_mmtd.write("|".getBytes());
                         foutx_not_mmtd.write(branch.getBytes());
                         foutx_not_mmtd.write("|".getBytes());
                         foutx_not_mmtd.write(app.get("planCode").getBytes());
                         foutx_not_mmtd.write("|".getBytes());
                         foutx_not_mmtd.write("2 not  PRE".getBytes());
                         foutx_not_mmtd.write("\n".getBytes());
                       }
                    }

                   pendingCase = M.addnum(pendingCase,"1");
                   temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                 }
                temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));
                // tempS also requires a payment row, as the case counts above do.
                if(cancel.get("cancelDate").equals(endDate) && tempS != null &&
                   tempS.equal(branch+TextUtility.fillString(app.get("planCode"),4,false))
                   && pay.equal(cancel.get("tempPolicyNo")))
                 { tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                   tempS.set("pendingCase",temp.get("pendingCase"));
                   if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                    { tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                    }
                 }

                String sumNotE = "0";

                // Moves each payment premium from pending to concluded and into withdrawn premium,
                // as in the first scan.
                boolean flagp = pay.equal(cancel.get("tempPolicyNo"));
                while(flagp)
                 {
                   if(!cancel.get("tempPolicyNo").equals(pay.get("tempPolicyNo")))
                     break;

                   withdrawPremYTD = M.addnum(withdrawPremYTD,pay.get("premium"));
                   temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),pay.get("premium")));

                   sumNot = M.addnum(sumNot,pay.get("premium"));

                   if(cancel.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                    { withdrawPremMTD = M.addnum(withdrawPremMTD,pay.get("premium"));
                      temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),pay.get("premium")));

                      if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                       { temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),pay.get("premium")));
                         withdrawPremMMTD = M.addnum(withdrawPremMMTD,pay.get("premium"));
                       }
                    }
                   temp.set("concludePrem",M.addnum(temp.get("concludePrem"),pay.get("premium")));
                   temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),pay.get("premium")));
                   if(tempS != null)
                    { if(cancel.get("cancelDate").equals(endDate))
                       { tempS.set("pendingPrem",temp.get("pendingPrem"));
                         tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),pay.get("premium")));
                         if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                           tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),"1"));
                       }
                    }

                   String branchx = "";
                   if(dist.equal(pay.get("ownerSalesID")))
                    { branchx = dist.get("parentStrID");
                      branchx = branchx.substring(CIMB.afterConvert() ? 4 : 6, 9);
                    }
                   // sumNotE supplies the amount written on the tag line further down.
                   sumNotE = M.addnum(sumNotE,pay.get("premium"));
                   flagp = pay.next();
                 }

                // Written before the tag lookup repositions temp.
                temp.update();
                if(tempS != null)
                 { if(cancel.get("cancelDate").equals(endDate))
                     tempS.update();
                 }

                // Tag lines for cancel804 rows start with CANCEL804.
                String strPRE = getPrefer(app.get("salesID"));

                if(strPRE.trim().length() != 0 )
                 { foutPRE.write("CANCEL804".getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(cancel.get("tempPolicyNo").getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(app.get("salesID").getBytes());                		    
                   foutPRE.write("|".getBytes());
                   foutPRE.write(strPRE.getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(branch.getBytes());
                   foutPRE.write("|".getBytes());
                   foutPRE.write(cancel.get("cancelDate").getBytes());

                   // The tag row gets the withdrawal case, a concluded case, the pending decrement
                   // when a payment exists, and each payment's premium.
                   if(temp.equal(strPRE +
                      TextUtility.fillString(app.get("planCode"),4,false)))
                    { 
                      foutx_not.write(cancel.get("tempPolicyNo").getBytes());
                      foutx_not.write("|".getBytes());
                      foutx_not.write(branch.getBytes());
                      foutx_not.write("|".getBytes());
                      foutx_not.write(app.get("planCode").getBytes());
                      foutx_not.write("|".getBytes());
                      foutx_not.write("2 PRE".getBytes());
                      foutx_not.write("\n".getBytes());

                      foutPRE.write("|".getBytes());
                      foutPRE.write("YTD".getBytes());
                      temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));

                      if(cancel.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                       { 
                         foutPRE.write("|".getBytes());
                         foutPRE.write("MTD".getBytes());
                         temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));

                         if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                          { temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                            withdrawCaseMMTD = M.addnum(withdrawCaseMMTD,"1");

                            foutx_not.write(cancel.get("tempPolicyNo").getBytes());
                            foutx_not.write("|".getBytes());
                            foutx_not.write(branch.getBytes());
                            foutx_not.write("|".getBytes());
                            foutx_not.write(app.get("planCode").getBytes());
                            foutx_not.write("|".getBytes());
                            foutx_not.write("2 not  PRE".getBytes());
                            foutx_not.write("\n".getBytes());
                          }
                       }

                      temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));

                      if(pay.equal(cancel.get("tempPolicyNo")))
                       { temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                       }

                      pendingCase = M.addnum(pendingCase,"1");

                      flagp = pay.equal(cancel.get("tempPolicyNo"));
                      while(flagp)
                       { if(!cancel.get("tempPolicyNo").equals(pay.get("tempPolicyNo")))
                           break;

                         temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),pay.get("premium")));
                         if(cancel.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                          { temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),pay.get("premium")));
                            if(pay.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                              temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),pay.get("premium")));
                          }
                         temp.set("concludePrem",M.addnum(temp.get("concludePrem"),pay.get("premium")));
                         temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),pay.get("premium")));
                         flagp = pay.next();
                       }

                      temp.update();
                      foutPRE.write("|".getBytes());
                      // The amount is sumNotE from the branch-row loop, since the tag loop keeps
                      // no sum of its own.
                      foutPRE.write(sumNotE.getBytes());
                    }
                   foutPRE.write("\n".getBytes());
                 }
              }
             sDate = DateInfo.nextDay(sDate,1);
           }

          flag = cancel.next();
        }

       System.out.println(" count cancel =" + countC + " premC=" + sumC);
       System.out.println(" count with =" + countNot + " premW=" + sumNot);
   }
   
   /**
    * Looks the seller up in distributor, converts its employeeID with BankAssure.chEmpID for CIMB
    * and finds the result in prefer. preferType R gives PRE and M gives MOB; a missing seller, a
    * missing prefer row or any other type gives an empty string. distributor and prefer are set
    * only by openDirectory, so this must not run before it.
    */
   public String getPrefer(String salesId)
   { if(distributor.equal(salesId))
      {
        // M.setlen brings the converted id to eight characters, the key length used for prefer.
        String agt = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,distributor.get("employeeID")),8);
        if(prefer.equal(agt))
         {
           if(prefer.get("preferType").equals("R"))
             return "PRE";
           if(prefer.get("preferType").equals("M"))
             return "MOB";
         }
      }
     return "";
   }
   
   /**
    * Seeds temp's pendingCase and pendingPrem from the dailynb rows dated at the previous
    * year-end, so the year's pending figures start from that carried balance. Only matching temp
    * rows change; the public pendingCase is not touched.
    */
   public void setOldPending() throws Exception 
   { 
     System.out.println("================= setOldPending =======================");
     // openDirectory normally sets dNB; this covers a call made without it.
     if(dNB == null)
     { dNB = CFile.opens("dailynb@adc");
     }
     dNB.start(2);
     
     // pending carried over from 31 December of the previous year
     String lastY = M.subnum(startDate.substring(0,4),"1");
     // M.subnum works on the year string, so for year Y the key becomes Y-1 followed by 1231.
     String date = lastY + "12" + "31";
     
     System.out.println("===== date ==>" + date);
     
     boolean flag = dNB.equal(date);
     // Index 2 must keep rows of one date together, because the loop stops at the first row with
     // another date.
     while (flag)
      { if(!dNB.get("date").equals(date))
          break;
        System.out.println("===== in LOOP " );
        // The key is branchCode plus planCode filled to four characters, the same form the passes
        // use; rows with no temp match are skipped.
        if(temp.equal(dNB.get("branchCode")+TextUtility.fillString(dNB.get("planCode"),4,false)))
         { temp.set("pendingCase",M.addnum(temp.get("pendingCase"),dNB.get("pendingCase")));
           temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),dNB.get("pendingPrem")));	
           temp.update();
         }

        flag = dNB.next();
      }
   }
   
   /**
    * Main accumulator, available after execute.
    */
   public TempMasicFile getTempFile()
    { return this.temp;
    }

  /**
   * Daily accumulator, available after execute.
   */
  public TempMasicFile getTempFileDaily()
    { return this.tempDaily;
    }

  /**
   * Returns tempS, which execute leaves null.
   */
  public TempMasicFile getTemp()
    { return this.tempS;
    }

   /**
    * Empty; work starts in execute.
    */
   public static void main(String[] args) 
    { 
    }
}
