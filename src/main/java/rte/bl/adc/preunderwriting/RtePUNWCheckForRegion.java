/*
 * Decides the region-level underwriting outcome for one application. result() unpacks the region,
 * employee, yymm and application number, removes the application from a region check queue, loads
 * its appln and nbinsured rows into fields, and runs checkProcess(). checkProcess() applies a
 * fixed order of identity, address, BMI, health-answer, related-person, FATCA, blacklist and sum
 * or rider limit checks. Each check stops the run by calling exit with one of the status fields,
 * and result()'s RteException catch dispatches on that status to approve, forward, report or
 * rethrow. Soft limit breaches collect in vMessage through checkValue and are reported together
 * under SOME_PROBLEM. checkOldPolicy feeds those limits by merging master, underwriting and branch
 * history through searchHistory, and the fields it and result() fill are shared state that later
 * steps read.
 */
package rte.bl.adc.preunderwriting;
import insure.PlanType;
import insure.UnwCondition;
import java.util.Vector;

import layout.underwrite.Ihistory;

import manit.M;
import manit.Mframe;
import manit.Mrecord;
import manit.Msg;
import manit.Record;
import manit.rte.Result;

import rte.CheckParam;
import rte.Mrte;
import rte.RteException;
import rte.bl.underwrite.checker.CheckForRegion;
import rte.bl.underwrite.urte.ApproveApplication;
import rte.bl.underwrite.urte.ForwardApp;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.text.ThaiConsonant;
import utility.underwrite.AppSet;
import utility.underwrite.MessageText;
import utility.underwrite.ClientApp;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.NewBMI;
import insure.MedicalCondition;
import insure.RiderName;
import insure.RiderType;
import rte.bl.underwrite.checker.BankAuthorize;
import utility.support.CitizenID;
import utility.underwrite.AccCondition;
import utility.underwrite.BankAssure;
import utility.underwrite.Privilege;
import utility.underwrite.BlackCode;
import utility.service.MaxCV;

/**
 * Holds the records and running state for one application's check. checkOldPolicy changes
 * medField, hivReq, haveSP80 and vMessage and never resets them.
 */
public class RtePUNWCheckForRegion extends Mrte{
    static final long serialVersionUID = 25550720001L;
  /**
   * Accepts obj only when CheckParam.checkStringArray(obj, 0) passes it; result() then casts obj
   * to String[] and reads four entries, plus an optional fifth readyToApprove flag.
   */
  public boolean paramOK(Object obj) {
    return CheckParam.checkStringArray(obj, 0);
  }

  /**
   * Local test run: remote rte calls are switched off, then the Result status, value class name
   * and text are printed and the text is shown in a Msg dialog; any exception is printed with its
   * stack trace.
   */
  public static void main(String args[]) {
    try {
      PublicRte.setRemote(false);
      Result res = new CheckForRegion().execute(args);
      System.out.println("Status = " + res.status());
      System.out.println("Value = " + res.value().getClass().getName());
      System.out.println("Strinv value = " + res.value().toString());
      Msg.msg(new Mframe(), res.value().toString());
    }
    catch (Exception e) {
      System.out.println("Except : " + e.getMessage());
      e.printStackTrace();
    }
  }
  
  /**
   * Wraps PublicRte.getResult for the search rtes used below. Status 0 returns the value to the
   * caller; any other status is printed with the rte name and handed to exit with the value's text
   * and that same status.
   */
  private Object callRte(String str, String name,  Object obj) throws Exception {
    Result res = PublicRte.getResult(str, name, obj);
    if (res.status() != 0) {
      System.out.println(name + " Exit : " + res.value().toString());
      exit(res.value().toString(),res.status());
    }
    return res.value();
  }

  /**
   * Runs the same search vector against three history sources in order (master new cases,
   * underwriting applications, branch new cases) and joins the three Ihistory results into one,
   * master first. Each source's second result element, a Vector, is appended to vPrv. When
   * UC.checkHistory(planCode) holds, a claim or atHQ flag in a source ends the check with
   * SEND_TO_HEAD before the next source is searched, and child policies skip the
   * recent-application flags.
   */
  private Ihistory searchHistory(Vector vSearch, char searchType) throws Exception {
    System.out.println("Parameter " +vSearch.size());
    for (int i = 0 ; i < vSearch.size(); i++) {
      System.out.println(i + " --- " + vSearch.get(i).toString());
    }
    System.out.println("=======Call MstSearch =======");
    // oMast[0] is a String[] that fromStrings loads into an Ihistory built with the current
    // planType and searchType; the casts below assume the same shape for all three sources.
    Object oMast[] = (Object[]) callRte("searchmaster", "rte.search.master.mstnewcase.MstSearch", vSearch);
    Ihistory hMast = new Ihistory(true, planType, searchType);
    hMast.fromStrings((String[]) oMast[0]);
    System.out.println("=======after Call MstSearch  Ihistory =======");
    System.out.println("=======MaxCV in Ihis =======" + hMast.get("maxCV"));
    // vPrv is replaced by a new Vector at the start of result(), so privileges gathered here
    // belong to the current application only; searchHistory must not run before result() sets it.
    vPrv.addAll((Vector) oMast[1]);
    // 'M' returns the bare master history rather than the joined one built below, so for it
    // neither the underwriting nor the branch sources nor their atHQ checks apply.
    if (searchType == 'M') {
      return hMast;
    }

    // normalCase is touched only for the applicant search and only when the master rte returned a
    // third element; otherwise it keeps its previous value, which checkOldPolicy combines with
    // payDate to pick medField.
    if (searchType == 'I' && (oMast.length > 2)) {
      normalCase = ((Boolean) oMast[2]).booleanValue();
    }
    boolean chkBranch = UC.checkHistory(planCode);
    System.out.println("Mast search =" + hMast.get("atHQ"));
    if (chkBranch) {
      // GNV and GNW are exempt from the claim flag here because checkOldPolicy applies their own
      // rule, forwarding only when smLife plus the new lifeSum tops 300000 and claimCondition is
      // Y.
      if(((planCode.compareTo("GNV") != 0)&&(planCode.compareTo("GNW") != 0))&&(hMast.get("claimCondition").compareTo("Y") == 0))
        exit(MT.CLAIM_HISTORY, SEND_TO_HEAD);
      if (hMast.get("atHQ").compareTo("Y") == 0) {
        exit(MT.OLD_POLICY_HAVE_PROBLEM, SEND_TO_HEAD);
      }
    }
    Object oApp[] = (Object[]) callRte("searchcunderwrite", "rte.search.underwrite.checker.AppSearch", vSearch);
    Ihistory hApp = new Ihistory(true, planType, searchType);
    hApp.fromStrings((String[]) oApp[0]);
    System.out.println("From Unw");
    hApp.showHistory();
    System.out.println("History Shown");
    vPrv.addAll((Vector) oApp[1]);
    // A child policy never forwards on a recent application found here, although the master atHQ
    // test above still applies to it.
    if (chkBranch && !childPolicy) {
      if (hApp.get("atHQ").compareTo("Y") == 0) {
        exit(MT.HAVE_RECENT_APP, SEND_TO_HEAD);
      }
    }
    Object oBra[] = (Object[]) callRte("searchbranch", "rte.search.branch.newcase.BraSearch", vSearch);
    Ihistory hBra = new Ihistory(true, planType, searchType);
    hBra.fromStrings((String[]) oBra[0]);
    vPrv.addAll((Vector) oBra[1]);
    if (chkBranch && !childPolicy) {
      if (hBra.get("atHQ").compareTo("Y") == 0) {
        exit(MT.HAVE_RECENT_APP, SEND_TO_HEAD);
      }
    }
    // The joined history is built with false instead of true, and the sources are joined master,
    // application, branch; callers read merged sums such as smLife or rdSp from it.
    Ihistory rIhis = new Ihistory(false, planType, searchType);
    rIhis.joinRecord(hMast);
    rIhis.joinRecord(hApp);
    rIhis.joinRecord(hBra);
    return rIhis;
  }

  /**
   * Shorthand for checkValue without a condition text, so a breach always adds strMsg with a Max
   * figure.
   */
  private boolean checkValue(String nSum, String oSum, String maxSum, String strMsg) throws Exception {
    return checkValue(nSum, oSum, maxSum, strMsg, null);
  }

  /**
   * Tests one limit and records a breach in vMessage instead of stopping the run; the return value
   * tells callers such as the RP rider check whether a breach was recorded. A zero nSum never
   * breaches, however large oSum is, so existing history alone never adds a message. When the room
   * left under maxSum is not positive and a condition text is given, that text is added in place
   * of strMsg. For example nSum 300, oSum 800, maxSum 1000 gives sum 1100, so strMsg with a Max
   * suffix is added and true is returned.
   */
  private boolean checkValue(String nSum, String oSum, String maxSum, String strMsg, String condition) throws Exception {
    String sum = M.addnum(nSum, oSum);
    System.out.println("in checkValue " + sum + "  new=" + nSum + "  old=" + oSum + "  max=" + maxSum + " " + strMsg);
    if (M.cmps(nSum, "0") != 0 && M.cmps(sum, maxSum) > 0) {
      String maxx = M.subnum(maxSum, oSum);
      if (M.cmps(maxx, "0") <= 0) {
        maxx = "0";
        if (condition != null) {
          vMessage.add(condition);
          return true;
        }
      }
      System.out.println("add :" + strMsg);
      if (M.cmps(sum, maxSum) > 0)
        maxx = "0";
      // The entry is strMsg followed by a bracketed Max figure formatted through M.edits;
      // hasMessage later matches entries by their leading text, so the suffix does not affect
      // prefix lookups.
      vMessage.add(strMsg + "(Max=" + M.edits(maxx) + ")");
      return true;
    } else {
      return false;
    }
  }

  
  /**
   * One UnwCondition instance per check; its methods supply most of the caps passed to checkValue
   * and the history and plan rules used by searchHistory and checkProcess.
   */
  UnwCondition UC = new UnwCondition();
  ThaiConsonant TC = new ThaiConsonant();
  MessageText MT = new MessageText();

  /**
   * Set in result() from PlanType.planType(planCode) before checkProcess runs; it is passed into
   * every Ihistory and search vector, and checkOldPolicy chooses its 'O', 'I' or remaining limit
   * block from it.
   */
  char planType;
  /**
   * Status codes handed to exit. result() dispatches on APPROVE, SEND_TO_HEAD, SOME_PROBLEM,
   * OPERATE, BANK_SUPER, CONDITION and APP_OK; EXCEPTION is the status result() itself uses for
   * failures that are not RteExceptions.
   */
  private int APPROVE = 100;
  private int SEND_TO_HEAD = 101;
  private int SOME_PROBLEM = 102;
  private int OPERATE = 103;
  private int APP_OK = 104;
  private int EXCEPTION = 105;
  private int BANK_SUPER = 106;
  private int CONDITION = 107;

  /**
   * apRc holds the application row from appln and is read by nearly every check; checkOldPolicy
   * may overwrite its payDate and checkHIV its hivFlag. fmRc is only set for a child policy and
   * feeds the 'M' search.
   */
  Record apRc, fmRc;
  /**
   * Set from the parameters and the system date at the start of result(); yymm selects the
   * per-month files and appno keys them.
   */
  String yymm, appno, today, planCode, regionCode, empID;
  /**
   * frd, fhk, fdpd, fprs and fadr are opened in checkProcess for the month in yymm, and
   * checkOldPolicy and checkBlackList read them afterwards, so they depend on checkProcess having
   * opened them first; insFile, fatFile and fcmrtaFile are opened in result().
   */
  Mrecord frd, fhk, fdpd, fprs, fadr, insFile, fatFile, fcmrtaFile;
  Vector vPrv;
  /**
   * Collects non-fatal breach texts across all checks of the run; checkProcess stops with
   * SOME_PROBLEM whenever it is non-empty after a checkOldPolicy call, and result() joins its
   * entries for that status.
   */
  Vector vMessage = new Vector();
  /**
   * Raised by checkOldPolicy's HIV rules and by checkBlackList result codes 1 and 2; checkHIV
   * turns it into hivFlag Y on apRc and a required-test message.
   */
  boolean hivReq = false;
  /**
   * True only for plan SN with a familypolicy row keyed appno+1, and reset at the start of each
   * checkProcess. It adds the 'M' search and the SN rules and skips the bankruptcy,
   * recent-application and YC tests.
   */
  boolean childPolicy = false;
  boolean normalCase = true;
  /**
   * Reset to false in result(); set true when an S-type or SP2 room rider is checked.
   */
  boolean haveSP80 = false;
  /**
   * True only when the optional fifth parameter is exactly Y. When false, SEND_TO_HEAD results are
   * not forwarded and ADC-branch approvals stop with OPERATE instead.
   */
  boolean readyToApprove = true;
  /**
   * Name of the Ihistory field holding the medical sum: smMedEx by default, switched to smMed by
   * checkOldPolicy; totalMed and the privilege offer read the history through it.
   */
  String medField = "smMedEx";
  /**
   * Text returned by RteCheckSaleNew for the nbapplication salesID and payDate, or null; passed in
   * each search vector's reference array and into UC.maxVipRoomExpense.
   */
  String tproject = null;

  /**
   * Slot numbers shared by getNewPurchase, getHistory and getRiderDesc. The AccCondition loop asks
   * for slots 0 to 6, so slots 5 and 6 always get 0 for both history and new purchase.
   */
  int RD_ACC1 = 0, RD_ACC2 = 1, RD_ACC3 = 2, RD_KJ1 = 3, RD_KJ2 = 4;
  /**
   * Holds the maxCV from the most recent applicant ('I') search; checkMaxCV adds it to the
   * application's own maxCV for non-ADC branches. It keeps its initial 0 until checkOldPolicy has
   * run.
   */
  String hmaxCV = "0";
  /**
   * Filled by ClientApp.getApplication just before checkFatca on ADC paths; checkMaxCV reads its
   * maxCV and counts 0 while it is still null.
   */
  AppSet A = null;

  Mrecord fnb;

  /**
   * Checks GIO premium and sum limits for checkOldPolicy and only adds vMessage entries through
   * checkValue; it never exits. Event plans and GI03 are capped per plan at 100000000, Islam and
   * PensionG GIO plans get their own caps, and every GIO plan is capped per channel and across
   * channels, the latter cap coming from UC.getGIOAllChannel. checkOldPolicy passes lifeSum as
   * oGioSum and a premium as gioSum.
   */
  private void checkGIOPremium(Ihistory iHis, String planCode, String channelCode, String oGioSum, String gioSum, String branch, String agentID)
          throws Exception {
    System.out.println("SMGIO - " + iHis.get("smGIO"));
    System.out.println("pmGIOYear - " + iHis.get("pmGIOChannelSameYear"));
    System.out.println("smGIOIslam - " + iHis.get("smGIOIslam"));
    System.out.println("pmGIOPensionG - " + iHis.get("pmGIOPensionG"));
    
    if (PlanType.isEventPlan(planCode)) {
     checkValue(gioSum, iHis.get("pmSamePlan"), "100000000", MT.OVER_PREMIUM_PER_PLAN);
    }    
    if (planCode.compareTo("GI03") == 0) {
      checkValue(gioSum, iHis.get("pmSamePlan"), "100000000", MT.OVER_PREMIUM_PER_PLAN);
    }
    if (PlanType.isGIOPlan(planCode)) {
      if (PlanType.isGIOIslam(planCode)) {
        checkValue(gioSum, iHis.get("smGIOIslam"), "10000000", MT.TOO_HIGH_SUM);
      }      
      if (PlanType.isGIOPensionG(planCode)) {
        checkValue(gioSum, iHis.get("pmGIOPensionG"), "5000000", MT.OVER_GIO_PREMIUM_PENSION_G);
      }
      // ADC branches use the same-year channel total for persons UC.isVIPPerson accepts and the
      // overall channel total otherwise; other branches always use the overall total and also cap
      // oGioSum against smGIO at 20000000.
      if (Branch.isADC(branch)) {
        if (UC.isVIPPerson(agentID, channelCode)) {
          checkValue(gioSum, iHis.get("pmGIOChannelSameYear"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);  
        } else {
          checkValue(gioSum, iHis.get("pmGIOChannel"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);      
        }
      } else {
        checkValue(gioSum, iHis.get("pmGIOChannel"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);
        checkValue(oGioSum, iHis.get("smGIO"), "20000000", MT.HO_SUM_OVER_AUTH);
      }
      
      checkValue(gioSum, iHis.get("pmGIOAll"), UC.getGIOAllChannel(agentID, channelCode), MT.OVER_GIO_PREMIUM);     
    }
  }


  private void checkSP80(String insAge) throws Exception {
  }

  /**
   * Entry point. obj is the String[] accepted by paramOK: region, employee id, yymm, application
   * number and an optional readyToApprove flag. After loading rows into fields it runs
   * checkProcess, and the RteException catch below turns the status into the outcome: APPROVE
   * re-checks payment and ADC data and issues the policy, SEND_TO_HEAD may forward, SOME_PROBLEM
   * reports vMessage, and the other handled statuses are rethrown. Exceptions raised inside that
   * catch leave result() directly, because a catch clause does not handle exceptions thrown by a
   * sibling catch.
   */
  @Override
  public Object result(Object obj) throws Exception {
    String strArray[] = (String[]) obj;
    regionCode = strArray[0];
    empID = strArray[1];
    yymm = strArray[2];
    appno = strArray[3];
    // A missing fifth element means false, so callers that pass only four values never forward and
    // never approve ADC cases directly.
    readyToApprove = strArray.length > 4 ? strArray[4].compareTo("Y") == 0 : false;
    System.out.println("------------------------- appno===" + appno + " readyToApprove:" + readyToApprove);
    // Started fresh per run because searchHistory only appends to it.
    vPrv = new Vector();
    today = DateInfo.sysDate();
    
    // Remove appno from the region check queues
    Mrecord queueo = CFile.opens("cunderwrite", "region_checkqueueo");
    // Only the first queue that holds regionCode+appno loses its entry, tried o, then i, then p;
    // an application queued in two of them keeps the later entry.
    if (queueo.equal(regionCode + appno)) {
      queueo.delete();
    } else {
      Mrecord queuei = CFile.opens("cunderwrite", "region_checkqueuei");
      if (queuei.equal(regionCode + appno)) {
        queuei.delete();
      } else {
        Mrecord queuep = CFile.opens("cunderwrite", "region_checkqueuep");
        if (queuep.equal(regionCode + appno)) {
          queuep.delete();
        }
      }
    }
    
    
    // Opened before any check because checkFatca, isUsIndicia and answerChange share these two
    // records and their current key index.
    fatFile = CFile.opens("fatca@amlo");
    fcmrtaFile = CFile.opens("fatca_mrta@amlo");
    Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
    insFile = CFile.opens("cbranch", "nbinsured");
    // These exits come before the try below, so status 9 leaves result() without passing through
    // the status dispatch.
    if (!appln.equal(appno)) {
      exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a4\u00d3\u00a2\u00cd " + appno), 9);
    }
    // Besides validating, this equal positions insFile on the insured row; checkProcess later
    // reads national1 from that current row.
    if (!insFile.equal(appln.get("tempPolicyNo")))
      exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 " + appno), 9);
    // Get nbapplication for get tproject( salesID )
    Mrecord nbapplication = CFile.opens("nbapplication@cbranch");
    // tproject stays null when no nbapplication row matches the temp policy number; a non-zero
    // status from RteCheckSaleNew goes to exit with the returned text.
    if(nbapplication.equal(appln.get("tempPolicyNo"))){
      System.out.println("-----" + nbapplication.get("applicationNo") + " : " + nbapplication.get("salesID") + " : " + appln.get("payDate"));
      Result res = PublicRte.getResult("blcunderwrite","rte.bl.underwrite.privilege.RteCheckSaleNew",new String[]{nbapplication.get("salesID"),appln.get("payDate")});
      System.out.println("Status NUT : " + res.status());
      if (res.status() != 0) {
        exit(res.value().toString());
      }
      tproject = res.value() == null ? null : res.value().toString();
    }
    
    boolean findinsure = false;
    if(appln.get("attachment").trim().length() > 0) {
    }
    apRc = appln.copy();
    // planType and planCode must be set here before checkProcess, since searchHistory and the
    // Ihistory constructors read them.
    planType = PlanType.planType(apRc.get("planCode"));
    planCode = apRc.get("planCode");
    haveSP80 = false;
    try {
      if (findinsure) {
        exit("", APPROVE);
      }
      // checkProcess is expected to end in exit; the statements after it only run if it returns
      // normally.
      checkProcess();
      System.out.println("After ----checkProcess");
      if (hivReq && apRc.get("hivFlag").compareTo("N") == 0 && appln.equal(appno)) {
        appln.set("hivFlag", "Y");
        appln.update();
      }
    } catch (RteException e) {
      int status = e.status();
      String strMsg = e.getMessage();
      // APPROVE is re-validated before a policy is issued, and any failure here calls exit from
      // inside the catch, which therefore leaves result() with that status.
      if (status == APPROVE) {
        checkSP80(apRc.get("insureAge"));
        // Payment is skipped when yymm is 7777; otherwise GetPayment's second value element is set
        // against totalPrem and the remainder strSum is compared with the tolerance.
        if(yymm.compareTo("7777") != 0){
          Result res = PublicRte.getResult("blbranch","rte.bl.branch.newcase.GetPayment", "CHQ" + apRc.get("tempPolicyNo"));
          if (res.status() != 0) {
            exit(res.value().toString(), 9);
          }
          Object oRes[] = (Object[]) res.value();
          String strSum = M.subnum(apRc.get("totalPrem"), oRes[1].toString());
          // Tolerance is 500 outside P99 and ADC regions and 0 inside them or for an application of
          // an ADC branch. So 400 outstanding passes in a 500 region but ends in OPERATE in ADC.
          String mPayment = (regionCode.compareTo("P99") != 0) && !Branch.isADC(regionCode) && !Branch.isADC(apRc.get("branch")) ? "500" : "0";
          if (M.cmps(mPayment, strSum) < 0) {
            exit(M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00a2\u00d2\u00b4 ") + M.edits(strSum), OPERATE);
          }
        }
        // ADC applications outside GIO plans need an appinfo row with a non-blank, non-zero weight
        // and height, and a month without an appinfo file fails the same way with OPERATE.
        if (Branch.isADC(apRc.get("branch")) && !PlanType.isGIOPlan(apRc.get("planCode"))) {
          boolean f = CFile.isFileExist("cunderwrite", "appinfo" + yymm);
          if (f) {
            Mrecord appinfo = CFile.opens("appinfo" + yymm + "@cunderwrite");
            if (!appinfo.equal(apRc.get("applicationNo")) || (appinfo.get("weight").trim().length() == 0) || (M.cmps(appinfo.get("weight"), "0") == 0) || (appinfo.get("height").trim().length() == 0) || (M.cmps(appinfo.get("height"), "0") == 0)) {
              exit(M.stou("\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9 \u00a2\u00d2\u00b4\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00e9\u00d3\u00cb\u00b9\u00d1\u00a1/\u00ca\u00e8\u00c7\u00b9\u00ca\u00d9\u00a7"), OPERATE);  
            }
          } else {
            exit(M.stou("\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9 \u00a2\u00d2\u00b4\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00e9\u00d3\u00cb\u00b9\u00d1\u00a1/\u00ca\u00e8\u00c7\u00b9\u00ca\u00d9\u00a7"), OPERATE);  
          }
          // Non-PA plans then need health answers: each row whose questionNo is 01 to 08 counts
          // once, and the count must be exactly 8. A repeated number counts twice, so rows 01, 01,
          // 02, 03, 04, 05, 06, 07 pass with 08 missing, while nine valid rows fail.
          if (!PlanType.isPAPlan(apRc.get("planCode"))) {
            f = CFile.isFileExist("cunderwrite", "healthans" + yymm);
            if (f) {
              Mrecord healthans = CFile.opens("cunderwrite", "healthans" + yymm);
              boolean hf = healthans.great(apRc.get("applicationNo"));
              int ans = 0;
              while (hf && healthans.get("applicationNo").compareTo(apRc.get("applicationNo")) == 0) {
                if ((healthans.get("questionNo").compareTo("01") == 0) || 
                    (healthans.get("questionNo").compareTo("02") == 0) || 
                    (healthans.get("questionNo").compareTo("03") == 0) || 
                    (healthans.get("questionNo").compareTo("04") == 0) || 
                    (healthans.get("questionNo").compareTo("05") == 0) || 
                    (healthans.get("questionNo").compareTo("06") == 0) || 
                    (healthans.get("questionNo").compareTo("07") == 0) || 
                    (healthans.get("questionNo").compareTo("08") == 0)) {
                  ans++;
                }
                hf = healthans.next();
              }
              if (ans != 8) {
                exit(M.stou("\u00b5\u00cd\u00ba\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba"), OPERATE); 
              }
            } else {
              exit(M.stou("\u00b5\u00cd\u00ba\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba"), OPERATE);
            }
          }
        }
        // The approving employee is written back to the appln file before issue;
        // ApproveApplication then gets the region twice, the application, yymm, plan type and
        // hivFlag, plus the underwriter for ADC branches or an empty string otherwise.
        if (appln.equal(appno)) {
          appln.set("underwriter",empID);
          appln.update();
        }
        
        System.out.println("canApprove " + strMsg);
        String args[] = new String[]{regionCode, regionCode, appno, yymm, String.valueOf(planType), apRc.get("hivFlag"),""};
        if (Branch.isADC(apRc.get("branch"))) {
          args = new String[]{regionCode, regionCode, appno, yymm, String.valueOf(planType), apRc.get("hivFlag"), apRc.get("underwriter")};  
        }
        try {
          System.out.println("GET APPROVE0 " + M.systime());
          // The issued policy number is the text of ApproveApplication's result; it becomes strMsg
          // and the APPROVE message.
          Object object = (Object) new ApproveApplication().result(args).toString();
          System.out.println("GET APPROVE1  = " + (object == null));
          System.out.println("GET APPROVE2  = " + object.getClass().getName());
          System.out.println("GET APPROVE2  = " + object.toString() + " " + M.systime());
          strMsg = object.toString();
          
          // ADC branches also get an adcmaster row for the new policy. sellerID takes characters 5
          // to 8 of salesID, so a salesID shorter than 9 characters throws and ends in EXCEPTION.
          // locationID is the salesID found by looking up the distributor's parentStrID after
          // switching the distributor file to key index 3, and stays unset when either lookup
          // fails.
          if (Branch.isADC(apRc.get("branch"))) {
            Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
            if (nbapp.equal(apRc.get("tempPolicyNo"))) {
              Mrecord adcmaster = CFile.opens("adc", "adcmaster");
              Mrecord distributor = CFile.opens("cunderwrite", "distributor");
              adcmaster.set(' ');
              adcmaster.set("policyNo", strMsg);
              adcmaster.set("sellerID", nbapp.get("salesID").substring(5,9));
              if (distributor.equal(nbapp.get("salesID"))) {
                String parentID = distributor.get("parentStrID");
                distributor.start(3);
                if (distributor.equal(parentID)) {
                  adcmaster.set("locationID", distributor.get("salesID"));
                }
              }
              adcmaster.insert();
            }
          }
          
          System.out.println("Return policyNo - " + M.systime());
          exit(strMsg, APPROVE);
        } catch (Exception err) {
          // The RteException raised by exit(strMsg, APPROVE) itself must be rethrown here,
          // otherwise it would be turned into an EXCEPTION status.
          if(err instanceof RteException) throw err; 
          else exit(err.getMessage(), EXCEPTION);
        } 
      } else if (status == SEND_TO_HEAD) {
        // ForwardApp runs only when readyToApprove is true; the SEND_TO_HEAD exception is rethrown
        // either way with its message.
        if (readyToApprove) {
          System.out.println("send to head " + strMsg);
          new ForwardApp().forwardApp(regionCode, apRc.get("branch"), apRc.get("tempPolicyNo"), strMsg);
        }
        throw e;
      } 
      else if (status == SOME_PROBLEM) {
        // The SOME_PROBLEM exception's own message is dropped; the new message is every vMessage
        // entry followed by a newline, so entries A and B become A, newline, B, newline.
        System.out.println("IN SOME " + vMessage.size());
        String mail = "";
        for (int i = 0; i < vMessage.size(); i++) {
          System.out.println("VMES = " + vMessage.get(i).toString());
          mail += vMessage.get(i).toString() + "\n";
        }
        exit(mail, status);
      }
      else if (status == OPERATE || status == BANK_SUPER) {
        // OPERATE and BANK_SUPER, like CONDITION and APP_OK below, are passed on unchanged to the
        // caller.
        System.out.println("chekStatus 1=" + status);
        checkSP80(apRc.get("insureAge"));
        System.out.println("chekStatus =" + status);
        System.out.println("operate " + strMsg);
        throw e;
      }
      else if (status == CONDITION){
        checkSP80(apRc.get("insureAge"));
        throw e;
      }
      else if (status == APP_OK){
        checkSP80(apRc.get("insureAge"));
        throw e;
      }
  
    } catch (Exception e) {
      // Any other exception from the try block becomes EXCEPTION with its message.
      if(e instanceof RteException) throw e; 
      else exit(e.getMessage(), EXCEPTION);
    }
    // Reached when checkProcess returns normally, or when an RteException carries a status none of
    // the branches above handles, such as a remote status passed on by callRte.
    return null;
  }
	/**
	 * Applies the checks in a fixed order, and the first exit decides the outcome, so moving a
	 * step changes which reason wins. It starts with identity, nationality, foreign address and
	 * head-office-only plan tests, then BMI and health answers, family policy, bankruptcy and
	 * money-laundering searches, and opens the rider, person and address files. Single-premium,
	 * investment and GIO plans then finish on their own route; the rest run the blacklist and YC
	 * searches, where AH01, AI01, GI03 and GI04 finish on a separate route, before the general
	 * route with rider flags, checkOldPolicy, FATCA, AML and the approval decision.
	 */
	private void checkProcess() throws Exception {
		System.out.println("=========== policyno "+apRc.get("policyNo"));
		// The first character of idNo alone decides this test; a blank idNo throws here and ends
		// as EXCEPTION.
		if (apRc.get("idNo").charAt(0)=='0'
			|| apRc.get("idNo").charAt(0)=='6'
			|| apRc.get("idNo").charAt(0)=='7'){
			System.out.println("forward !!! ");
			exit(M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00bb\u00c3\u00d0\u00aa\u00d2\u00aa\u00b9\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),
				SEND_TO_HEAD);
		}
		// Card type 04 forwards unless idNo starts with THA; ids shorter than three characters
		// skip the test.
		if (	apRc.get("cardType").compareTo("04")==0 &&
				apRc.get("idNo").trim().length()>=3 &&
				apRc.get("idNo").substring(0,3).compareTo("THA")!=0) {
			System.out.println("forward !!! ");
			exit(M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00cb\u00b9\u00d1\u00a7\u00ca\u00d7\u00cd\u00e0\u00b4\u00d4\u00b9\u00b7\u00d2\u00a7\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),
				SEND_TO_HEAD);
			}
		// national1 comes from the nbinsured row result() positioned on; a blank value passes.
		if (insFile.get("national1").trim().length()!=0 && insFile.get("national1").compareTo("THA")!=0)
			exit(M.stou("\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),SEND_TO_HEAD);
		// Any foreignadr row for the application with a non-blank countryCode forwards; rows are
		// scanned from great(applicationNo) while applicationNo still matches.
		Mrecord fAdr = CFile.opens("cunderwrite","foreignadr"+yymm);
		boolean fnd = fAdr.great(apRc.get("applicationNo"));
		while (fnd&& fAdr.get("applicationNo").compareTo(apRc.get("applicationNo"))==0){
			if (fAdr.get("countryCode").trim().length()>0){
				exit(M.stou("\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c1\u00d5\u00b6\u00d4\u00e8\u00b9\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8/\u00ca\u00b6\u00d2\u00b9\u00b7\u00d5\u00e8\u00b7\u00d3\u00a7\u00d2\u00b9 \u00b5\u00e8\u00d2\u00a7\u00bb\u00c3\u00d0\u00e0\u00b7\u00c8"),SEND_TO_HEAD);
				}
			fnd = fAdr.next();
			}
		// Plans UnwCondition.issueAtHead names always forward, except BPH in region P99 with
		// lifeSum up to 100000; P99 BPH at 100000 continues while 100001 forwards.
		if(UnwCondition.issueAtHead(planCode)) {
			if(regionCode.compareTo("P99") == 0 && planCode.compareTo("BPH") == 0) {
				if(M.cmps(apRc.get("lifeSum"),"100000") > 0){
					exit(MT.PLAN_NOT_SALE_IN_BRANCH,SEND_TO_HEAD);
				}
			} else {
				exit(MT.PLAN_NOT_SALE_IN_BRANCH,SEND_TO_HEAD);
				}
			}
		Mrecord appi = CFile.openbuild("appinfo" + yymm + "@cunderwrite");
		// ADC branches check BMI and health answers for every non-GIO plan; other branches check
		// BMI only, and skip GIO, single-premium, industrial and MicroPA plans.
		if (Branch.isADC(apRc.get("branch"))) {
			// BMI Not over
			if(!PlanType.isGIOPlan(apRc.get("planCode"))) {
				if(appi.equal(apRc.get("applicationNo"))) {
					String bmi;
					// P is passed to NewBMI.acceptBMI for PA plans and O for others.
					if(PlanType.isPAPlan(apRc.get("planCode")))
						bmi = "P";
					else
						bmi = "O";
					System.out.println("Call NewBMI:" + apRc.get("sex") + " " + apRc.get("birthDate") + " " + apRc.get("effectiveDate") + " " + appi.get("height") + " " + appi.get("weight") + " " + bmi);
					// BMI is tested only when both height and weight are above 0; a missing or
					// zero measure skips it here, though an ADC approval later requires both.
					boolean bmiFlag = ((M.cmps(appi.get("height"),"0")>0)&&(M.cmps(appi.get("weight"),"0")>0));
					if(bmiFlag) {
						if(!NewBMI.acceptBMI(apRc.get("sex"),apRc.get("birthDate"),apRc.get("effectiveDate"),appi.get("height"),appi.get("weight"),bmi)) {
							System.out.println("BMI:" + NewBMI.getWeightBMI());
							System.out.println("ERROR:" + NewBMI.lastError());
							exit(MT.OVER_WEIGHT_HEIGHT,SEND_TO_HEAD);
							}
						}
					System.out.println("Already Check");
					}
				// Health
				boolean healthRed = false;
				// Any health answer outside the expected one forwards: questions 02, 03, 04, 07
				// and 08 must start with N, 06 must start with Y, and 01 and 05 are not judged
				// here. An empty answer throws on charAt.
				if(CFile.isFileExist("cunderwrite","healthans"+yymm)) {
					Mrecord healthans = CFile.opens("cunderwrite","healthans"+yymm);
					fnd = healthans.great(apRc.get("applicationNo"));
					while(fnd&& healthans.get("applicationNo").compareTo(apRc.get("applicationNo"))==0
						  ){
						if(healthans.get("questionNo").compareTo("02") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("03") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("04") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("06") == 0 && healthans.get("answer").charAt(0) != 'Y') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("07") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("08") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
							}
						if(healthRed) {
							exit(M.stou("\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3\u00a8\u00d2\u00a1\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be"),SEND_TO_HEAD);
							}
						fnd = healthans.next();
						}
					}
				}
			} else {
			// General
			if(!PlanType.isGIOPlan(apRc.get("planCode")) && !PlanType.isSinglePremiumPlan(apRc.get("planCode")) && !PlanType.isIndustrialPlan(apRc.get("planCode")) && !PlanType.isMicroPA(apRc.get("planCode"))) {
				if(appi.equal(apRc.get("applicationNo"))) {
					String bmi;
					if(PlanType.isPAPlan(apRc.get("planCode")))
						bmi = "P";
					else
						bmi = "O";
					System.out.println("Call NewBMI:" + apRc.get("sex") + " " + apRc.get("birthDate") + " " + apRc.get("effectiveDate") + " " + appi.get("height") + " " + appi.get("weight") + " " + bmi);
					boolean bmiFlag = ((M.cmps(appi.get("height"),"0")>0)&&(M.cmps(appi.get("weight"),"0")>0));
					if(bmiFlag) {
						if(!NewBMI.acceptBMI(apRc.get("sex"),apRc.get("birthDate"),apRc.get("effectiveDate"),appi.get("height"),appi.get("weight"),bmi)) {
							System.out.println("BMI:" + NewBMI.getWeightBMI());
							System.out.println("ERROR:" + NewBMI.lastError());
							exit(MT.OVER_WEIGHT_HEIGHT,SEND_TO_HEAD);
							}
						}
					}
				}
			}
		checkBeneficiary();
		// Other Policy
		Mrecord fmp = CFile.opens("cunderwrite","familypolicy"+yymm);
		// childPolicy is reset on every run; only plan SN with a familypolicy row keyed appno+1
		// makes it true and copies that row into fmRc for the 'M' search.
		childPolicy = false;
		if(apRc.get("planCode").compareTo("SN") == 0) {
			if(fmp.equal(appno+"1")) {
				childPolicy = true;
				fmRc = fmp.copy();
				}
			}
		// Bankrupt
		Mrecord fn = CFile.opens("cunderwrite","name"+yymm);
		// vName starts with the applicant's name and adds each extra name row for the application;
		// it is reused for the bankruptcy, money-laundering, YC and history searches.
		Vector  vName = new Vector();
		vName.add(new String[]{apRc.get("firstName"),apRc.get("lastName")});
		fnd = fn.great(appno);
		while(fnd&& fn.get("applicationNo").compareTo(appno)==0
			){
				vName.add(new String[]{fn.get("firstName"),fn.get("lastName")});
			fnd = fn.next();
			}
		// The bankruptcy search is skipped for child policies, and its Result status is not
		// checked: only a value equal to Boolean.TRUE forwards.
		if (!childPolicy &&
			PublicRte.getResult(
				"searchmaster",
				"rte.search.master.mstnewcase.MstBankrupt",
				new Object[]{apRc.get("idNo"),vName}).value().
				equals(Boolean.TRUE)){
				exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
				}
		// Money Laundering
		boolean iRisk = checkMoneyLaundering(apRc.get("idNo"),apRc.get("birthDate"),vName);
		boolean iRisk2 = ClientMoneyLaunder.isOccRisk(apRc.get("occCode"));
		System.out.println("iRisk = " + iRisk +" "+ iRisk2);
		// Outside ADC branches either person or occupation risk forwards with SOME_PROBLEM text;
		// in ADC branches a person risk forwards with RG_PERSON_RISK.
		if(iRisk || iRisk2) {
			if(!Branch.isADC(apRc.get("branch"))) {
				exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
			} else {
				if(iRisk) {
					exit(MT.RG_PERSON_RISK,SEND_TO_HEAD);
					}
				if(iRisk2) {
					if(!Branch.isADC(apRc.get("branch"))) {
						exit(MT.RG_OCC_RISK,SEND_TO_HEAD);
						}
					}
				}
			}
		// Every person row for the application is screened with the first character of its type as
		// the screening type; the first hit forwards, and a blank type throws on charAt.
		fprs = CFile.opens("cunderwrite","person"+yymm);
		fnd = fprs.great(appno);
		while(fnd && fprs.get("applicationNo").compareTo(appno)==0){
					System.out.println("Check Person : " + fprs.get("type") + " " + fprs.get("sequence"));
			if(checkMoneyLaundering(fprs.get("type").charAt(0),fprs.get("idNo"),
										 fprs.get("birthDate"),fprs.get("firstName"),fprs.get("lastName"))) {
												exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
											}
			fnd = fprs.next();
			}
		// These month files must be open before checkOldPolicy and checkBlackList, which read them
		// through the fields.
		fhk = CFile.opens("cunderwrite","hkbn"+yymm);
		fdpd = CFile.opens("cunderwrite","hdpd"+yymm);
		frd = CFile.opens("cunderwrite","hrid"+yymm);
		fadr = CFile.opens("cunderwrite","adr"+yymm);
		// Check YC
		if(!PlanType.isThanaPitak(planCode)
		&&!PlanType.isMedSingle(planCode)
		&&planCode.compareTo("AH01")!=0
		&&planCode.compareTo("AI01")!=0
		&&(PlanType.isSinglePremiumPlan(planCode)
		||PlanType.isInvestment(planCode)
		||PlanType.isGIOPlan(planCode))) {
			// Single-premium, investment and GIO plans, other than ThanaPitak, MedSingle, AH01 and
			// AI01, finish on this route: FIYC search, history limits, FATCA and the approval
			// decision, all ending in exit, so the blacklist, YC, rider flag and AML steps below
			// never run for them.
			System.out.println("--- 1");
			Vector vId = new Vector();
			vId.add(apRc.get("idNo"));
			System.out.println("--- 2");
			// CheckFIYC gets the applicant id alone plus every name in vName; true forwards with
			// SOME_PROBLEM text.
			Boolean resObj = (Boolean) callRte("searchcunderwrite", "rte.search.underwrite.checker.CheckFIYC",
						   new Object[]{vId, vName});
			boolean checkFIYCResult = resObj.booleanValue();
			System.out.println("--- 3 " + resObj);
			if (checkFIYCResult) {
				exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
			}
			// checkOldPolicy fills vMessage with soft breaches; any entry stops here with
			// SOME_PROBLEM, whose message result() builds from vMessage, so the empty text passed
			// here is not shown.
			checkOldPolicy(vName);
			if (!vMessage.isEmpty()) {
				System.out.println("AAA----SOME PROBLEM ---->"+vMessage.size());
				exit("",SOME_PROBLEM);
				}
			System.out.println("--- 4");
			// FATCA
			System.out.println("-------CALL CheckFatca--------");
			// A must be loaded before checkFatca because checkMaxCV reads A.app for ADC branches.
			// The risk scores in A are summed, and a total above 100 ends in CONDITION unless
			// bodCanApprove finds a job row with process 03, the M.stou text in its remark and a
			// non-zero psReceiveDate.
			if(Branch.isADC(apRc.get("branch"))) {
				A		  = ClientApp.getApplication(true,yymm,appno);
				checkFatca();
				Vector tRisk = A.getRiskAssessment();
				String risk = "0";
				// Every element of getRiskAssessment must be a String or the cast throws; scores
				// 60 and 50 give 110, above 100.
				for(int k=0;k<tRisk.size();k++){
					String tx = (String)tRisk.elementAt(k);
					risk = M.addnum(risk,tx);
					System.out.println("B=======CheckFor Region===========Risk:"+tx);
				}
				System.out.println("Risk:" + risk);
				System.out.println("B=======CheckFor Region===========Risk:"+risk);
				if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
					exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
				}
			}
			else{
				checkFatca();
			}
			// Check RE-Process
			if(M.itis(apRc.get("policyNo"),'0')) {
				if(apRc.get("uApprove").compareTo("Y") == 0) {
					if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
						exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
						}
					else exit("",APPROVE);
				} else {
					Mrecord appr = CFile.opens("cunderwrite",
						"region_approve"+yymm);
					if (appr.equal(appno))
						exit(appr.get("comment"),OPERATE);
					else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
					}
				} else {
					exit("",APP_OK);
					}
				}
		// The blacklist search is skipped for ZQ only.
		if(planCode.compareTo("ZQ")!=0) {
			checkBlackList();
			}
		// ids and names are parallel vectors: each vName entry is paired with the applicant's
		// idNo, then the fhk person and each fdpd person are added with their own ids.
		Vector ids  = new Vector();
		Vector names = new Vector();
		for(int i=0;i<vName.size();i++) {
			ids.add(apRc.get("idNo"));
			names.add(vName.get(i));
			}
		System.out.println("before  fhk.equal(appno)  "+fhk.equal(appno));
		if (fhk.equal(appno))
			{
			System.out.println("firstName="+fhk.get("firstName")+
				"  lastName="+ fhk.get("lastName")+
				"  idNo="+ fhk.get("idNo")+
				"  birthDate="+ fhk.get("birthDate"));
			// The fhk person joins the YC search and is screened for money laundering with type K
			// only when first name, last name and id are all non-blank.
			if(fhk.get("firstName").trim().length() != 0 && fhk.get("lastName").trim().length() != 0 && fhk.get("idNo").trim().length()!=0) {
				ids.add(fhk.get("idNo"));
				names.add(new String[]{fhk.get("firstName"),fhk.get("lastName")});
				if(checkMoneyLaundering('K',fhk.get("idNo"),fhk.get("birthDate"),
											fhk.get("firstName"),fhk.get("lastName"))) {
					exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
					}
				}
			}
			System.out.println("after  fhk.equal(appno)");
		fnd = fdpd.great(appno);
		while(fnd&& fdpd.get("applicationNo").compareTo(appno)==0) {
			ids.add(fdpd.get("idNo"));
			names.add(new String[]{fdpd.get("firstName"),fdpd.get("lastName")});
			fnd = fdpd.next();
			}
		// Child policies skip this block. ZQ adds smZQ from checkOldPolicy to lifeSum and forwards
		// above 200000, so 150000 plus 60000 forwards while 150000 plus 50000 continues to the
		// general route.
		if(!childPolicy) {
			if(planCode.compareTo("ZQ")==0) {
				String sum = M.addnum(checkOldPolicy(vName),apRc.get("lifeSum"));
				if(M.cmps(sum,"200000") > 0) {
					exit(M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c3\u00c7\u00c1\u00e0\u00a1\u00d4\u00b9 200,000 \u00ba\u00d2\u00b7"),SEND_TO_HEAD);
					}
			} else {
				// All plans except AH01, AI01, GI03 and GI04 forward when CheckYC finds a match
				// and otherwise continue to the general route; those four plans run the FIYC and
				// RefuseYC searches and finish here.
				if(planCode.compareTo("AH01")!=0 && planCode.compareTo("AI01")!=0
				&& planCode.compareTo("GI03")!=0 && planCode.compareTo("GI04")!=0)
				{
					System.out.println("THIS IS YC");
					if (((Boolean)callRte(
						"searchcunderwrite",
						"rte.search.underwrite.checker.CheckYC",
						new Object[]{new Character(planType),ids,names}))
						.equals(Boolean.TRUE)){
						System.out.println("I have yc");
						exit(MT.HEALTH_PROBLEM,SEND_TO_HEAD);
					    }
					} else {
					Boolean resObj = (Boolean) callRte("searchcunderwrite",
												"rte.search.underwrite.checker.CheckFIYC",
												new Object[]{ids,names});
					boolean checkFIYCResult = resObj.booleanValue();
					if(checkFIYCResult) {
						exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
					    }
					resObj = (Boolean) callRte("searchcunderwrite",
												"rte.search.underwrite.checker.CheckRefuseYC",
												new Object[]{ids,names});
					Boolean result = resObj.booleanValue();
					System.out.println("HAVE YC = " + result.toString());
					// No RefuseYC match runs FATCA and the approval decision directly; a match
					// first caps checkOldPolicy's sum plus lifeSum at 1000000, so 700000 plus
					// 400000 stops with OPERATE.
					if(result.equals(Boolean.FALSE)) {
						// Check RE-Process
						// FATCA
						System.out.println("-------CALL CheckFatca--------");
						if(Branch.isADC(apRc.get("branch"))) {
							A		  = ClientApp.getApplication(true,yymm,appno);
							checkFatca();
							Vector tRisk = A.getRiskAssessment();
							String risk ="0";
							for(int k=0;k<tRisk.size();k++){
								String tx = (String)tRisk.elementAt(k);
								risk = M.addnum(risk,tx);
								System.out.println("C=======CheckFor Region===========Risk:"+tx);
							}
							System.out.println("C=======CheckFor Region===========Risk:"+risk);
							if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
								exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
							}
						}
						else{
							checkFatca();
						}
						if(M.itis(apRc.get("policyNo"),'0')) {
							if(apRc.get("uApprove").compareTo("Y") == 0) {
								if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
									exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
									}
								else exit("",APPROVE);
								}
							else {
								Mrecord appr = CFile.opens("cunderwrite",
									"region_approve"+yymm);
								if (appr.equal(appno))
									exit(appr.get("comment"),OPERATE);
								else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
								}
							} else {
							exit("",APP_OK);
							}
						} else {
						// Checking for not over 1M
						String oldSum = checkOldPolicy(vName);
						System.out.println("OLD SUM = " + oldSum);
						if(M.cmps(M.addnum(oldSum,apRc.get("lifeSum")),"1000000") > 0) {
							 exit(M.stou("\u00b7\u00d8\u00b9\u00c1\u00d2\u00a1\u00a1\u00c7\u00e8\u00d2 1 \u00c5\u00e9\u00d2\u00b9\u00e0\u00a4\u00c2\u00b6\u00d9\u00a1\u00bb\u00af\u00d4\u00e0\u00ca\u00b8 \u00a7\u00b4\u00a2\u00d2\u00c2 \u00b8\u00b9\u00b7\u00c7\u00d5 10/5 \u00cb\u00c3\u00d7\u00cd\u00b8\u00b9\u00b7\u00c7\u00d51 15/6 \u00e1\u00b9\u00d0\u00b9\u00d3 \u00b8\u00b9\u00b7\u00c7\u00d5 10/2"),OPERATE);
							}
							// On this route FATCA runs only when M.itis(policyNo, '0') holds;
							// otherwise the result is APP_OK without a FATCA check.
							if(M.itis(apRc.get("policyNo"),'0')) {
								if (Branch.isADC(apRc.get("branch"))) {
							A		  = ClientApp.getApplication(true,yymm,appno);
							checkFatca();
							Vector tRisk = A.getRiskAssessment();
							String risk = "0";
							for(int k=0;k<tRisk.size();k++){
								String tx = (String)tRisk.elementAt(k);
								risk = M.addnum(risk,tx);
								System.out.println("D======CheckFor Region===========Risk:"+tx);
							}
							System.out.println("D======CheckFor Region===========Risk:"+risk);
							if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
								exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
								}
							}
							else{
										checkFatca();
									}
								if(apRc.get("uApprove").compareTo("Y") == 0) {
									if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
										exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
										}
									else exit("",APPROVE);
									}
								else {
									Mrecord appr = CFile.opens("cunderwrite",
										"region_approve"+yymm);
									if (appr.equal(appno))
										exit(appr.get("comment"),OPERATE);
									else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
								}
								} else {
									exit("",APP_OK);
									}
								}
							}
						}
					}
			// Check hospital / VIP flags
		if(frd.equal(appno+TC.CYMBAL+TC.TRAY+"2"))
			exit(MT.HO_JP,SEND_TO_HEAD);
		// Together with the test just above, a CYMBAL-TRAY rider 2 or 3 forwards with HO_JP and a
		// RING-TRAY rider 2 with OVER_VIP, before any history search on this route.
		if(frd.equal(appno+TC.CYMBAL+TC.TRAY+"3"))
			exit(MT.HO_JP,SEND_TO_HEAD);
		if(frd.equal(appno+TC.RING+TC.TRAY+"2"))
			exit(MT.OVER_VIP,SEND_TO_HEAD);
			System.out.println("Before checkOldPolicy----problem:"+vMessage.size());
			// The general route's history check; its returned sum is ignored here, but any soft
			// breach it records stops the run with SOME_PROBLEM before FATCA.
			checkOldPolicy(vName);
			System.out.println("After checkOldPolicy----problem:"+vMessage.size());
			if(!vMessage.isEmpty()){
				System.out.println("BBB---SOME PROBLEM ---->"+vMessage.size());
				exit("",SOME_PROBLEM);
				}
		// Same risk and FATCA step as the earlier routes, run after the rider flags and history
		// limits.
		if(Branch.isADC(apRc.get("branch"))) {
		A	= ClientApp.getApplication(true,yymm,appno);
		checkFatca();
		Vector tRisk = A.getRiskAssessment();
		String risk ="0";
		for(int k=0;k<tRisk.size();k++){
			String tx = (String)tRisk.elementAt(k);
			risk = M.addnum(risk,tx);
			System.out.println("A======CheckFor Region===========Risk:"+tx);
			}
		System.out.println("A=======CheckFor Region===========Risk:"+risk);
		if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
			exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
		   }
		}else{
		  checkFatca();
		  }
			// Check UAPPROVE,RE-Process
		if (!Branch.isADC(apRc.get("branch")))
			checkAML();
		// checkAML, just above, runs only outside ADC branches and after FATCA, so a FATCA exit
		// wins over it; the approval decision then follows the same pattern as the earlier routes.
		if(M.itis(apRc.get("policyNo"),'0')) {
			if(apRc.get("uApprove").compareTo("Y") == 0) {
		 		if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
					exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
					}
				else exit("",APPROVE);
				} else {
				Mrecord appr = CFile.opens("cunderwrite",
						"region_approve"+yymm);
				if (appr.equal(appno))
					exit(appr.get("comment"),OPERATE);
				else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
				}
			} else {
				exit("",APP_OK);
				}
		}

	// ตรวจสอบ Child Rider ของสัญญาเดิม กรณีเพิ่มสัญญา
	private String checkOldPolicy(Vector ExtraValue) throws Exception {
		// Builds one search vector per related person, runs searchHistory on each and checks the
		// application against the merged applicant history. The fhk person gets a 'P' search, each
		// fdpd person a 'D' search when an SR rider exists, the fmRc person an 'M' search on a
		// child policy, and the applicant an 'I' search with ExtraValue appended. Hard limits call
		// exit and soft ones add to vMessage. It returns smZQ for ZQ, smNM for GIO plans, smAHI
		// for AH01 and AI01, and 0 otherwise. birthDate keeps 00000000 unless fhk has a row, and
		// the 'D' and 'I' vectors reuse it.
		String birthDate = "00000000";

		if (fhk.equal(appno)) {
			birthDate = fhk.get("birthDate");
			String payDateH = apRc.get("payDate");
			Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
			Vector called = new Vector();
			// The search vector has ten fixed elements: a Boolean flag, childPolicy, planType, the
			// role character, planCode, the person's id, a date, birthDate, a String[] of temp
			// policy, application, policy, salesID, payDate and tproject, and the first and last
			// name. Without an nbapplication row the vector stays empty and searchHistory receives
			// it empty.
			if (nbapp.equal(apRc.get("tempPolicyNo"))) {
				called.add(Boolean.TRUE);
				called.add(new Boolean(childPolicy));
				called.add(new Character(planType));
				called.add(new Character('P'));// ผู้ทำประกัน
				called.add(apRc.get("planCode"));
				called.add(fhk.get("idNo"));
				called.add(today);
				called.add(birthDate);
				
				called.add(new String[] { apRc.get("tempPolicyNo"), 
						apRc.get("applicationNo"),
						apRc.get("policyNo"), nbapp.get("salesID"), payDateH, tproject });
				called.add(new String[] { fhk.get("firstName"), fhk.get("lastName") });
			}
			searchHistory(called, 'P');
		}
		// For either SR rider key, every fdpd person's rdSr history plus the new rider sum is
		// capped at 10 through checkValue, named in the message by first name.
		if (frd.equal(appno + TC.TIGER + TC.BOAT) || frd.equal(appno + TC.TIGER + TC.BOAT + "1")) {
			String rpMX = frd.get("sum");
			String payDateRD = apRc.get("payDate");
			
			for (boolean itExist = fdpd.great(appno); itExist && fdpd.get("applicationNo").compareTo(appno) == 0; itExist = fdpd
					.next()) {

				Mrecord nbapp = CFile.opens("cbranch", "nbapplication");

				Vector called = new Vector();
				if (nbapp.equal(apRc.get("tempPolicyNo"))) {
					called.add(Boolean.TRUE);
					called.add(new Boolean(childPolicy));
					called.add(new Character(planType));
					called.add(new Character('D'));// ผู้รับผลประโยชน์
					called.add(apRc.get("planCode"));
					called.add(fdpd.get("idNo"));
					called.add(today);
					called.add(birthDate);
					called.add(new String[] { apRc.get("tempPolicyNo"),
							apRc.get("applicationNo"), apRc.get("policyNo"), nbapp.get("salesID"),
							payDateRD, tproject });
					called.add(new String[] { fdpd.get("firstName"), fdpd.get("lastName") });
				}
			
				Ihistory ihst1 = searchHistory(called, 'D');
				String rpOld = ihst1.get("rdSr");
				checkValue(rpMX, rpOld, "10",
						MT.SR_RIDER_OVERFLOW + " " + fdpd.get("firstName"));
			}
		}
		// Customer child
		Ihistory chst = null;
		// chst stays null unless childPolicy; the SN rules and the SP room caps read it only in
		// that case. The 'M' vector uses fmRc's id and name with the applicant's birthDate.
		if (childPolicy) {

			Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
			String payDateM = apRc.get("payDate");
			Vector called = new Vector();
			if (nbapp.equal(apRc.get("tempPolicyNo"))) {
				called.add(Boolean.TRUE);
				called.add(new Boolean(childPolicy));
				called.add(new Character(planType));
				called.add(new Character('M'));
				called.add(apRc.get("planCode"));
				called.add(fmRc.get("idNo"));
				called.add(today);
				called.add(apRc.get("birthDate"));
				called.add(new String[] { apRc.get("tempPolicyNo"), apRc.get("applicationNo"),
						apRc.get("policyNo"), nbapp.get("salesID"), payDateM, tproject });
				called.add(new String[] { fmRc.get("firstName"), fmRc.get("lastName") });
			}
			chst = searchHistory(called, 'M');
		}


		Vector called = new Vector();
		String insureAge = apRc.get("insureAge");
		String payDate = apRc.get("payDate");
		// For ADC branches a zero payDate falls back to effectiveDate both on apRc and locally, so
		// later reads of apRc payDate, including checkFatca's date tests, see the replacement.
		if (Branch.isADC(apRc.get("branch"))) {
			if (M.itis(apRc.get("payDate"), '0')) {		
				apRc.set("payDate", apRc.get("effectiveDate"));
				}
			if (M.itis(payDate, '0')) {
				payDate = apRc.get("effectiveDate");
			}
		}
		Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
		if (nbapp.equal(apRc.get("tempPolicyNo"))) {

			// The first element is FALSE for GIO plans and TRUE otherwise; the date element is the
			// GIO payDate when non-zero, else today.
			if (PlanType.isGIOPlan(apRc.get("planCode")))
				called.add(Boolean.FALSE);
			else
				called.add(Boolean.TRUE);
			called.add(new Boolean(childPolicy));
			called.add(new Character(planType));
			called.add(new Character('I'));// ผู้เอาประกัน
			called.add(apRc.get("planCode"));
			called.add(apRc.get("idNo"));
			if ((PlanType.isGIOPlan(apRc.get("planCode")) && (! M.itis(payDate, '0'))))
				called.add(payDate);
			else
				called.add(today);
			called.add(birthDate);
			called.add(new String[] { apRc.get("tempPolicyNo"), apRc.get("applicationNo"),
					apRc.get("policyNo"), nbapp.get("salesID"), payDate, tproject });
			called.add(new String[] { apRc.get("firstName"), apRc.get("lastName") });
		}
		// Names from ExtraValue follow the ten fixed elements, so a caller's vName entries start
		// at index 10.
		for (int i = 0; i < ExtraValue.size(); i++)
			called.add(ExtraValue.get(i));
		System.out.println(" -- 1");
		Ihistory ihst = searchHistory(called, 'I');
		// hmaxCV is a field and holds the maxCV of the latest call.
		hmaxCV = M.addnum(ihst.get("maxCV"), "0");
		// ZQ returns the smZQ history sum before any limit check runs.
		if (apRc.get("planCode").compareTo("ZQ") == 0) {
			return ihst.get("smZQ");
		
		} else if (PlanType.isGIOPlan(apRc.get("planCode"))) { // GIO Plan
			// PensionG premiums are scaled by mode before the GIO checks: mode 0 multiplies by 12
			// and modes 1, 2 and 4 by their own number, while other modes leave it unchanged, so a
			// premium of 1000 in mode 0 is checked as 12000. PensionG plans then also run the
			// unscaled check below.
			String lifePrem = apRc.get("lifePremium");
			if(PlanType.isGIOPensionG(apRc.get("planCode"))){
				System.out.println("GIO PENSION G ===== "+apRc.get("planCode") +" "+ apRc.get("mode") +" "+lifePrem);
					if(apRc.get("mode").compareTo("0") == 0){
						lifePrem = M.multiply(lifePrem, "12", 0);
					}else if(apRc.get("mode").compareTo("1") == 0){
						lifePrem = M.multiply(lifePrem, "1", 0);	
					}else if(apRc.get("mode").compareTo("2") == 0){
						lifePrem = M.multiply(lifePrem, "2", 0);	
					}else if(apRc.get("mode").compareTo("4") == 0){
						lifePrem = M.multiply(lifePrem, "4", 0);	
					}
				
				checkGIOPremium(ihst, planCode, apRc.get("payDate"), apRc.get("lifeSum"), lifePrem,
						apRc.get("branch"), apRc.get("idNo"));
			}
			checkGIOPremium(ihst, planCode, apRc.get("payDate"), apRc.get("lifeSum"), apRc
					.get("lifePremium"), apRc.get("branch"), apRc.get("idNo"));

			System.out.println("IN GIOPlan");
			System.out.println("branch : " + apRc.get("branch"));
			// BANK_EV , BEV
			if (Branch.isADC(apRc.get("branch"))) {
				// ADC branches need sales authority for lifeSum plus smGIO: no authoriser
				// forwards, an authoriser other than empID receives the case through transferTo
				// and ends BANK_SUPER with aut[1] as message, and empID itself continues.
				BankAuthorize bankAuthorize = new BankAuthorize();

				System.out.println("check Authorize smGIO:" + ihst.get("smGIO"));
				String[] aut = bankAuthorize
						.getAuthorizeID(empID, apRc.get("planCode"), M.addnum(apRc
								.get("lifeSum"), ihst.get("smGIO")));
				System.out.println("0 auth:" + aut);
				System.out.println("1 auth:" + aut);

				if (aut == null) {
					System.out.println("IN NULL");
					System.out.println("HO_SUM:" + MT.HO_SUM_OVER_AUTH);
					Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
				} else if (aut[0].compareTo(empID) != 0) {
					bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
					Mrte.exit(aut[1], BANK_SUPER);
					System.out.println("---BANK_SUPER----");
				}

			}

			// END BEV
			return ihst.get("smNM");
		} else if (apRc.get("planCode").compareTo("AH01") == 0
				|| apRc.get("planCode").compareTo("AI01") == 0)
			return ihst.get("smAHI");
		else {
			System.out.println(" -- 2");
			String insSum = apRc.get("lifeSum");
			String lifePrem = apRc.get("lifePremium");
			System.out.println(" -- 3");
			// GNV and GNW forward on a claim only when smLife plus insSum tops 300000; for example
			// 250000 plus 100000 with claimCondition Y forwards.
			if ((planCode.compareTo("GNV") == 0 || planCode.compareTo("GNW") == 0)
					&& M.cmps(M.addnum(ihst.get("smLife"), insSum), "300000") > 0
					&& ihst.get("claimCondition").compareTo("Y") == 0)
				Mrte.exit(MT.CLAIM_HISTORY, SEND_TO_HEAD);

			int iproject = 0;
			// medField becomes smMed for a non-normal case paid before 25540701 or for a non-child
			// applicant CheckYC matches; otherwise it keeps its current value.
			if (!normalCase && M.cmps(payDate, "25540701") < 0)
				medField = "smMed";
			else {
				Vector vectorID = new Vector();
				Vector ExtraValue1 = new Vector();

				for (int i = 8; i < called.size(); i++) {
					vectorID.add(apRc.get("idNo"));
					ExtraValue1.add(called.get(i));
				}

				if (!childPolicy
						&& ((Boolean) callRte("searchcunderwrite",
								"rte.search.underwrite.checker.CheckYC", new Object[] {
										new Character(planType), vectorID, ExtraValue }))
								.equals(Boolean.TRUE))
					medField = "smMed";
			}

			// Ordinary plans: the project number is derived, each rider present in frd is checked
			// against UC caps and the 'I' history, then room totals, medical, parent, health book,
			// HIV, repeated-plan and authority limits follow.
			if (planType == 'O') {
				System.out.println(" -- 4");
				int iVI = 0;
				int promotion = 0;
				String projNoSale = null;
				System.out.println("valid");

				String accSum = "0";
				
				Mrecord nbas = CFile.opens("cbranch", "nbapplication");
				if (nbas.equal(apRc.get("tempPolicyNo"))) {
					// projNoSale comes from RteCheckSaleNew for the sales id and payDate; iVI is 1
					// when it is non-null and enables the privilege offer and the address-free HIV
					// rule.
					Result rslt2 = PublicRte.getResult("blcunderwrite",
							"rte.bl.underwrite.privilege.RteCheckSaleNew",
							new String[] { nbas.get("salesID"), apRc.get("payDate") });
					if (rslt2.status() != 0)
						Mrte.exit(rslt2.value().toString());
					projNoSale = rslt2.value() == null ? null : rslt2.value().toString();
					iVI = projNoSale != null ? 1 : 0;
				}
				// iproject is projNoSale as a number, forced to 3 for bank rider plans and to 4
				// for non-MRTA plans whose bank code is BankAssure.BAY; project 4 later skips the
				// VIP and combined VIP and SP comparisons.
				iproject = projNoSale == null ? 0 : M.ctoi(projNoSale);
				if (PlanType.isBankRiderPlan(apRc.get("planCode"))) {
					iproject = 3;
					projNoSale = "003";
				}
				// FOR BAY
				String bankCode = BankAssure.bankCodeFromPlan(apRc.get("planCode"));
				if ((bankCode != null) && (!PlanType.isBankMRTA(apRc.get("planCode")))) {
					if (bankCode.compareTo(BankAssure.BAY) == 0) {
						iproject = 4;
						projNoSale = "004";
					}
				}

				// upsum gives the sum counted toward insured totals first and the medical sum
				// second; insSum keeps the raw lifeSum.
				String[] sums = UC.upsum("I", planCode, insSum);
				String insuSum = sums[0], medSum = sums[1];

				boolean rider = false;
				System.out.println("TOTAL INSURED : " + ihst.get("smInsured"));
				System.out.println("medSum : " + medSum);
				System.out.println("insSum : " + insuSum);
				M.addnum(insuSum, ihst.get("smInsured"));
				// BEV with lifeSum above 10000000 forwards.
				if ((planCode.compareTo("BEV") == 0) && (M.cmps(insSum, "10000000") > 0))
					Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);

				System.out.println("A---ERROR SIZE:" + vMessage.size());

				// SN Rider
				if (planCode.compareTo("SN") == 0 && childPolicy) {
					// On a child SN policy chst is set, so its snDate rules apply: a zero snDate
					// forwards, a birthDate before snDate forwards, an effectiveDate more than
					// five years after snDate forwards, and any existing planSN forwards.
					if (M.itis(chst.get("snDate"), '0'))
						Mrte.exit(MT.NO_MOTHER_SN, SEND_TO_HEAD);
					if (M.cmps(apRc.get("birthDate"), chst.get("snDate")) < 0)
						Mrte.exit(M
								.stou("\u00e0\u00a1\u00d4\u00b4\u00a1\u00e8\u00cd\u00b9 \u00c7\u00d1\u00b9\u00b7\u00d3\u00ca\u00d1\u00ad\u00ad\u00d2 \u00a1\u00b8. \u00c1\u00d2\u00c3\u00b4\u00d2"),
								SEND_TO_HEAD);
					if (M.cmps(DateInfo.nextYear(chst.get("snDate"), 5), apRc
							.get("effectiveDate")) < 0)
						Mrte.exit(M
								.stou("\u00a1\u00b8. \u00a1\u00e9\u00d2\u00c7\u00e1\u00c3\u00a1\u00a2\u00cd\u00a7\u00c1\u00d2\u00c3\u00b4\u00d2\u00b7\u00d3\u00ca\u00d1\u00ad\u00ad\u00d2\u00c1\u00d2\u00e0\u00a1\u00d4\u00b9 5 \u00bb\u00d5"),
								SEND_TO_HEAD);
					if (M.cmps(ihst.get("planSN"), "0") > 0)
						Mrte.exit(M.stou("\u00c1\u00d5 \u00a1\u00b8. \u00e0\u00b4\u00d4\u00c1\u00e1\u00ba\u00ba\u00a1\u00e9\u00d2\u00c7\u00e1\u00c3\u00a1\u00e1\u00c5\u00e9\u00c7"),
								SEND_TO_HEAD);
				}

				// For the BOAT-TRAY rider the cap comes from UC.maxRpSum using smLife plus insSum;
				// grateful plans and WZ skip it, and bank rider plans forward on a breach instead
				// of only recording it.
				if (frd.equal(appno + TC.BOAT + TC.TRAY + " ")) { // ROPO
					rider = true;
					System.out.println("ROPO - " + insSum + " " + ihst.get("smLife") + " "
							+ ihst.get("smInsured") + "add - "
							+ M.addnum(insSum, ihst.get("smLife")));
					String maxRdSum2 = UC.maxRpSum(projNoSale, childPolicy, this.planCode,
							insureAge, M.addnum(insSum, ihst.get("smLife")), ihst
									.get("smInsured"), payDate);
					System.out.println("ROPO -" + frd.get("sum") + " " + ihst.get("rdRp") + " "
							+ maxRdSum2);

					// ครองสุข ไม่เช็คสัญญาเพิ่ม
					if (PlanType.isGratefulPlan(planCode) || planCode.compareTo("WZ") == 0) {
					} else {
						boolean overflow = checkValue(frd.get("sum"), ihst.get("rdRp"), maxRdSum2,
								MT.RP_RIDER_OVERFLOW);
						if (PlanType.isBankRiderPlan(planCode) && overflow)
							Mrte.exit(MT.RP_RIDER_OVERFLOW, SEND_TO_HEAD);
					}

				}

				// The HI cap is banded from what UC.maxHI leaves after rdRp: 1000 or more gives
				// 1000, below 600 gives 0, below 800 gives 600, else 800. For example 750 gives
				// 600 and 950 gives 800.
				if (frd.equal(appno + "HI")) { // HI Rider
					String maxSum = UC.maxHI(M.addnum(insSum, ihst.get("smLife")));
					maxSum = M.subnum(maxSum, ihst.get("rdRp"));
					if (M.cmps(maxSum, "1000") >= 0)
						maxSum = "1000";
					else if (M.cmps(maxSum, "600") < 0)
						maxSum = "0";
					else if (M.cmps(maxSum, "800") < 0)
						maxSum = "600";
					else
						maxSum = "800";
					checkValue(frd.get("sum"), "0", maxSum, MT.MISCONDITION_RIDER + " HI");
				}

				// HC is capped at 3000 with smHC; when that passes but the sum plus smForHC tops
				// 10000, the 10000 cap is applied through checkValue with smHC as the old amount.
				if (frd.equal(appno + "HC")) { // HC Rider
					System.out.println("RIDER HC");
					String maxSum = M.addnum(frd.get("sum"), ihst.get("smHC"));
					if (M.cmps(maxSum, "3000") > 0)
						checkValue(frd.get("sum"), ihst.get("smHC"), "3000",
								MT.MISCONDITION_RIDER + " HC");
					else {
						System.out.println("-- RIDER HC Check 10,000 --");
						String maxSumForHC = M.addnum(maxSum, ihst.get("smForHC"));
						System.out.println("maxSumHC : " + maxSum + "   smForHC : "
								+ ihst.get("smForHC"));
						System.out.println("maxSumForHC : " + maxSumForHC);
						if (M.cmps(maxSumForHC, "10000") > 0) {
							System.out.println("OVER 10000 " + maxSumForHC);
							checkValue(frd.get("sum"), ihst.get("smHC"), "10000",
									MT.MISCONDITION_RIDER + " HC");

						}
					}
				}
				
				// D08 adds a message when the new sum plus the existing D08 total tops 1000000;
				// TE08 uses rdD08ForTE08 as that total.
				if (frd.equal(appno + "D08")) { // D08 Rider
				 	String maxSum = "0";
					System.out.println("ihst.get('rdD08') \t\t : " + ihst.get("rdD08"));
			    	System.out.println("ihst.get('rdD08ForTE08') : " + ihst.get("rdD08ForTE08"));
			    	if(planCode.equals("TE08")) {							
						maxSum = M.addnum(frd.get("sum"), ihst.get("rdD08ForTE08"));
						ihst.get("rdD08ForTE08");
					} else {
						maxSum = M.addnum(frd.get("sum"), ihst.get("rdD08"));	
						ihst.get("rdD08");
					}				    	
			    	System.out.println("maxD08                   : " + maxSum+ "  "+frd.get("sum"));
					if (M.cmps(maxSum, "1000000") > 0) {
						vMessage.add(
					    		  MT.MISCONDITION_RIDER + " " + M.stou(" (Max=1,000,000)"));
					}
				}
				// SR
				if (frd.equal(appno + TC.TIGER + TC.BOAT + " ")) { // Accident
					// Rider
					rider = true;
					// SR rider caps come from UC.maxSrSum with smLife plus insSum and smInsured;
					// the variant keyed with 1 is not checked for WZ.
					String maxSum = UC.maxSrSum(planCode, M.addnum(insSum, ihst.get("smLife")),
							ihst.get("smInsured"));
					System.out.println("MAX SR RIDER = " + maxSum + " " + ihst.get("smLife") + " "
							+ insSum);

					checkValue(frd.get("sum"), ihst.get("rdSr"), maxSum,
							MT.MISCONDITION_RIDER + " " + TC.TIGER + TC.BOAT);

				}
				if (frd.equal(appno + TC.TIGER + TC.BOAT + "1")) { // Accident
					// Rider
					rider = true;
					String maxSum = UC.maxSrSum(planCode, M.addnum(insSum, ihst.get("smLife")),
							ihst.get("smInsured"));
					System.out.println("MAX SR RIDER = " + maxSum + " " + ihst.get("smLife") + " "
							+ insSum + ":" + planCode);

					if (planCode.compareTo("WZ") == 0) {
					} else {
						checkValue(frd.get("sum"), ihst.get("rdSr"), maxSum,
								MT.MISCONDITION_RIDER + " " + TC.TIGER + TC.BOAT);
					}
				}

				// room rider
				String room = "0";
				// roomTotal collects the room expense of every room rider on this application for
				// the branch cap; room collects only the VIP-type riders for the VIP history cap.
				String roomTotal = "0";
				if (frd.equal(appno + TC.RING + TC.TRAY + "1")
						|| frd.equal(appno + TC.RING + TC.TRAY + "2")) {
					rider = true;
					String maxRdSum = UC.maxVipRoomExpense(payDate, planCode, insureAge, insSum,
							"", tproject);
					// A maximum of 0 forwards; a maximum of 1 adds OVER_VIP only when the rider
					// type ends in 2.
					if (M.cmps(maxRdSum, "0") == 0)
						Mrte.exit(MT.CANNOT_BUY_VIP, SEND_TO_HEAD);
					else if (M.cmps(maxRdSum, "1") == 0)
						if (frd.get("riderType").endsWith("2"))
							vMessage.add(MT.OVER_VIP + " "
									+ M.stou(" (Max=\u00c7\u00be1)"));

					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));

				}

				System.out.println("B---ERROR SIZE:" + vMessage.size());

				// VIP Rider
				if (frd.equal(appno + TC.RING + TC.TRAY + "3")
						|| frd.equal(appno + TC.RING + TC.TRAY + "4")
						|| frd.equal(appno + TC.RING + TC.TRAY + "6")
						|| frd.equal(appno + TC.RING + TC.TRAY + "7")
						|| frd.equal(appno + TC.RING + TC.TRAY + "8")) {

					System.out.println("VIP 6");
					rider = true;

					String maxRdSum = UC.maxVipRoom(payDate, planCode, insureAge, insSum);
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("room=" + currentVipType + "  maxRdSum=" + maxRdSum);
					// VIP types 3, 4, 6, 7 and 8 record an overflow when their room expense
					// exceeds UC.maxVipRoom, except on plan GW01.
					if ((M.cmps(currentVipType, maxRdSum) > 0) && M.cmps(planCode, "GW01") != 0) {
						System.out.println("maxRdSum = " + maxRdSum);
						vMessage.add(
								MT.VP_RIDER_OVERFLOW + " (Max = "
										+ UC.getVipType(maxRdSum) + ")");
					}

					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				// V01 to V03 riders count toward both room totals without a cap of their own here.
				if (frd.equal(appno + "V01") || frd.equal(appno + "V02") || frd.equal(appno + "V03")) {
					System.out.println("TEST smart VIP");
					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				if (frd.equal(appno + M.stou("\u00c701"))
						|| frd.equal(appno + M.stou("\u00c702"))
						|| frd.equal(appno + M.stou("\u00c703"))) {

					System.out.println("TEST Banca VIP 6 Time");
					rider = true;

					String maxRdSum = UC.maxVipRoom(payDate, planCode, insureAge, insSum);
					if (M.cmps(maxRdSum, "0") == 0)
						Mrte.exit(MT.CANNOT_BUY_VIP, SEND_TO_HEAD);
					roomTotal = M.addnum(roomTotal, UC.getRoomExpense(frd.get("riderType")));
					room = M.addnum(room, UC.getRoomExpense(frd.get("riderType")));
				}

				if (frd.equal(appno + TC.RING + TC.TRAY + "5")) {
					rider = true;
					if (ihst.get("vipDeduct").compareTo("Y") == 0)
						vMessage.add(M.stou("\u00a1\u00b8./\u00a4\u00d3\u00a2\u00cd\u00e0\u00b4\u00d4\u00c1\u00c1\u00d5\u00ca\u00d1\u00ad\u00ad\u00d2\u00e1\u00b9\u00ba\u00b7\u00e9\u00d2\u00c2 \u00c7\u00be5 \u00e1\u00c5\u00e9\u00c7"));
				}

				// VIP SP Room
				if (frd.equalGreat(appno + TC.TRAY)
						&& frd.get("applicationNo").compareTo(appno) == 0
						&& frd.get("riderType").startsWith(TC.TRAY)) {
					// equalGreat reaches the first rider at or after appno plus TRAY, so only one
					// TRAY-type rider is checked. Its cap is UC.maxSPPlusSum on insSum plus
					// smForRider, lowered to the child's rdSplus plus rdSp when smaller, then
					// reduced by rdSplus (not below 0) and passed to UC.maxPossibleSP; 0 records
					// CANNOT_BUY_SP and a larger room expense records an overflow showing the
					// first two digits of the four-digit maximum.
					rider = true;
					System.out.println("CHILD =" + childPolicy);
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					if (chst != null) {
						String rdSplus = M.addnum(chst.get("rdSplus"), chst.get("rdSp"));
						if (M.cmps(maxRdSum, rdSplus) > 0)
							maxRdSum = rdSplus;
					}
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + currentVipType + " "
							+ ihst.get("rdSplus"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						if (M.cmps(maxRdSum, "0") == 0) {
							vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							vMessage.add(
									MT.SP_RIDER_OVERFLOW + " (Max = "
											+ TC.TRAY
											+ M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}

					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}

				// SP Room

				System.out.println("C---ERROR SIZE:" + vMessage.size());
				// S-type rider: same cap as the TRAY rider, but the room left is also reduced by
				// rdSp. GW01 and GW02 record nothing, bank rider plans forward, and the rest add a
				// message.
				if (frd.equalGreat(appno + "S") && frd.get("applicationNo").compareTo(appno) == 0
						&& (frd.get("riderType").startsWith("S"))) {
					rider = true;
					haveSP80 = true;
					System.out.println("CHILD =" + childPolicy + " || " + projNoSale + " || "
							+ insSum + " || " + ihst.get("smForRider"));
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					System.out.println("UC mx - " + maxRdSum);

					if (chst != null)
						if (M.cmps(maxRdSum, chst.get("rdSplus")) > 0)
							maxRdSum = chst.get("rdSplus");
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + currentVipType + " "
							+ ihst.get("rdSplus"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						sps = M.subnum(sps, ihst.get("rdSp")); // -sumVIP
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						System.out.println("maxRdSum = " + maxRdSum);
						if (M.cmps(maxRdSum, "0") == 0) {
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}
							else if (PlanType.isBankRiderPlan(planCode))
								Mrte.exit(MT.CANNOT_BUY_SP, SEND_TO_HEAD);
							else
								vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							System.out.println("smForRider = " + ihst.get("smForRider"));
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}

							else if (PlanType.isBankRiderPlan(planCode)) {
								Mrte.exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
							} else
								vMessage.add(MT.SP_RIDER_OVERFLOW + " (Max = "
										+ "S" + M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}
					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}
				
				// SP SP2 Change From SP80
				if (frd.equalGreat(appno + "H") && frd.get("applicationNo").compareTo(appno) == 0
						&& (RiderType.isSP2(frd.get("riderType")))) {
					// SP2 riders found at appno plus H follow the same rule as the S-type rider.
					rider = true;
					haveSP80 = true;
					System.out.println("CHILD =" + childPolicy + " || " + projNoSale + " || "
							+ insSum + " || " + ihst.get("smForRider"));
					String maxRdSum = UC.maxSPPlusSum(projNoSale, childPolicy, apRc
							.get("planCode"), M.addnum(insSum, ihst.get("smForRider")),
							insureAge, payDate);
					System.out.println("UC mx - " + maxRdSum);

					if (chst != null)
						if (M.cmps(maxRdSum, chst.get("rdSplus")) > 0)
							maxRdSum = chst.get("rdSplus");
					String currentVipType = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("RDx = " + maxRdSum + " " + " room=" + currentVipType + "  rdSplus=" + ihst.get("rdSplus") + " " + ihst.get("rdSp"));

					if (PlanType.isGratefulPlan(planCode)) {
					} else {
						String sps = M.subnum(maxRdSum, ihst.get("rdSplus"));
						sps = M.subnum(sps, ihst.get("rdSp")); // -sumVIP
						if (M.cmps(sps, "0") < 0)
							sps = "0";
						maxRdSum = UC.maxPossibleSP(frd.get("riderType"), sps);
						System.out.println("maxRdSum SP2 = " + maxRdSum);
						if (M.cmps(maxRdSum, "0") == 0) {
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}
							else if (PlanType.isBankRiderPlan(planCode))
								Mrte.exit(MT.CANNOT_BUY_SP, SEND_TO_HEAD);
							else
								vMessage.add(MT.CANNOT_BUY_SP);
						} else if (M.cmps(currentVipType, maxRdSum) > 0) {
							System.out.println("smForRider = " + ihst.get("smForRider"));
							if ((planCode.compareTo("GW01") == 0)
									|| (planCode.compareTo("GW02") == 0)) {
							}

							else if (PlanType.isBankRiderPlan(planCode)) {
								Mrte.exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
							} else
								vMessage.add(MT.SP_RIDER_OVERFLOW + " (Max = "
										+ "H" + M.setlen(maxRdSum, 4).substring(0, 2) + ")");

						}
					}
					roomTotal = M.addnum(roomTotal, currentVipType);
				}

				System.out.println("totalRoom = " + roomTotal);

				// Gold riders compare the rider type from its third character with 000 appended
				// against UC.maxSPGold, so G0500 is compared as 500000; a second message is added
				// when rdSPG plus this room expense tops 10000, except for WZ.
				if (frd.equalGreat(appno + "G") && frd.get("applicationNo").equals(appno)
						&& frd.get("riderType").startsWith("G")) {
					System.out.println("SP Gold -----" + ihst);
					String maxRdSum = UC.maxSPGold(frd.get("riderType"), insSum);

					String currentView = UC.getRoomExpense(frd.get("riderType"));
					System.out.println("UC.maxSPGold " + insSum + " " + maxRdSum + "   "
							+ M.setlen(maxRdSum, 5));

					if (M.cmps((frd.get("riderType").substring(2)) + "000", maxRdSum) > 0) {
						System.out.println("MT.SP_GOLD_RIDER_OVERFLOW");
						vMessage.add(
								MT.SP_GOLD_RIDER_OVERFLOW + " ( Max = " + "G"
										+ M.setlen(maxRdSum, 5).substring(0, 2) + " )");

					}
					System.out.println("history SPG : " + ihst);
					if(ihst != null){
						System.out.println("history SPG :: " + ihst.get("rdSPG") +"  " + currentView);
						String sumSP = M.addnum(ihst.get("rdSPG"), currentView);
						System.out.println("sumSP : " + sumSP);
						if ((M.cmps(sumSP, "10000") > 0) && (M.cmps(sumSP, "10000") > 0)) {

							if (planCode.compareTo("WZ") == 0) {
							} else {
								System.out.println("MT.SUM_SP_GOLD_OVERFLOW");
								vMessage.add(MT.SUM_SP_GOLD_OVERFLOW);
							}
						}
					}
				}

				System.out.println("totalRoom : " + roomTotal + " : " + insSum + " : "
						+ ihst.get("smForRider") + " : " + planCode + " " + projNoSale);

				System.out.println("D---ERROR SIZE:" + vMessage.size() + " payDate - "
						+ apRc.get("payDate"));
				// roomTotal above the branch maximum for insSum plus smForRider forwards, except
				// for GW01 and GW02.
				String maxRm = UC.maxRoomExpenseForBranch(projNoSale, planCode, M.addnum(insSum,
						ihst.get("smForRider")), insureAge, payDate);

				System.out.println("MaxRoomExpens = " + maxRm + " TotalRoom:" + roomTotal);
				if (M.cmps(roomTotal, maxRm) > 0) {
					if ((planCode.compareTo("GW01") == 0) || (planCode.compareTo("GW02") == 0)) {
					}
					else
						Mrte.exit(MT.SP_VIP_OVER_IN_BRANCH + "(" + M.edits(roomTotal) + " > "
								+ M.edits(maxRm) + ")", SEND_TO_HEAD);
				}

				// A child SN policy cannot exceed the smSN sum in chst.
				if (planCode.compareTo("SN") == 0 && childPolicy) {
					if (M.cmps(insSum, chst.get("smSN")) > 0)
						Mrte.exit(MT.TOO_HIGH_SUM + "( Max = "
								+ M.edits(chst.get("smSN")) + ")", SEND_TO_HEAD);
				}	

				// Youth plans other than SN: WS and WT cap insSum plus smWST; others are checked
				// only up to payDate 25570217, with smWST taken out of both the new and old
				// amounts.
				if (UC.isYouth(planCode, insureAge) && (planCode.compareTo("SN") != 0)) {
					String maxSum = UC.maxYouth(planCode);
					
					if (planCode.compareTo("WS") == 0 || planCode.compareTo("WT") == 0) {
						String rdSum = ihst.get("smWST");
						checkValue(insSum, rdSum, maxSum,MT.TOTAL_SUM_OVER_INSURED);	
					}
					else if (M.cmps(apRc.get("payDate"), "25570217") <= 0) {
						String rdSum = M.subnum(ihst.get("smInsured"), ihst.get("smWST"));
						String youthSum = M.subnum(insuSum, ihst.get("smWST"));
						checkValue(youthSum, rdSum, maxSum,MT.TOTAL_SUM_OVER_INSURED);
					}
				}

				System.out.println("1---ERROR SIZE:" + vMessage.size());

				// Cancer plans add the sums of riders C00, C01, C02, C11 and C12 on this
				// application and cap them with smCancer at 1000000.
				if (PlanType.isCancer(planCode)) {
					String CIcode[] = new String[] { "C00", "C01", "C02", "C11", "C12" };
					for (int cc = 0; cc < CIcode.length; cc++) {
						if (frd.equal(appno + CIcode[cc]))
							accSum = M.addnum(accSum, frd.get("sum"));
					}
					String accsum = ihst.get("smCancer"); // ยอดเงินสะสมจากระบบ
					checkValue(accSum, accsum, "1000000",
							MT.TOO_HIGH_SUM_CANCER); // เช็คยอดเงินสะสมโรคมะเร็งต่อผู้เอาประกันภัย
				}

				System.out.println("2---ERROR SIZE:" + vMessage.size());
				// EasySenior caps at 300000 with smEasySenior, other plans starting with Y at
				// 500000 with smWhl.
				if (PlanType.isEasySenior(planCode)) {
					checkValue(insSum, ihst.get("smEasySenior"),
							"300000", MT.TOTAL_SUM_OVER_INSURED);
				} else if (planCode.startsWith("Y")) {
					checkValue(insSum, ihst.get("smWhl"),
							"500000", MT.TOTAL_SUM_OVER_INSURED);
				}

				// Fixed per-plan caps follow: NE 50000, GI05 and GE03 500000, GE04 200000, TS and
				// TS1 600000, Islam plans from UC.maxIslam, and Islam799 plans 10000000 with
				// smGIOIslam.
				if (planCode.compareTo("NE") == 0) {
					checkValue(insSum, ihst.get("smNE"), "50000",
							MT.TOO_HIGH_SUM);
				}
				System.out.println("3---ERROR SIZE:" + vMessage.size());

				if (planCode.compareTo("GI05") == 0) {
					checkValue(insSum, ihst.get("smGI05"), "500000",
							MT.TOO_HIGH_SUM);
				}

				if (planCode.compareTo("GE03") == 0) {
					checkValue(insSum, ihst.get("smGE03"), "500000",
							MT.TOO_HIGH_SUM);
				}

				if (planCode.compareTo("GE04") == 0) {
					checkValue(insSum, ihst.get("smGE04"), "200000",
							MT.TOO_HIGH_SUM);
				}
				
				if (planCode.compareTo("TS") == 0 || planCode.compareTo("TS1") == 0) {
					checkValue(insSum, ihst.get("smTS"), "600000",
							MT.TOO_HIGH_SUM);
				}

				if (PlanType.isIslamPlan(planCode)) {

					checkValue(insSum, ihst.get("smIslam"), UC.maxIslam(planCode,
							payDate), MT.TOO_HIGH_SUM);
				}

				if (PlanType.isIslam799(planCode)) {
					checkValue(insSum, ihst.get("smGIOIslam"), "10000000",
							MT.TOO_HIGH_SUM);
				}
				System.out.println("4---ERROR SIZE:" + vMessage.size());

				// AccCondition gets history and new purchase for seven slots, of which getHistory
				// and getNewPurchase fill slots 0 to 4; each invalid slot is then checked against
				// its adjusted maximum, except for WZ.
				AccCondition acc = new AccCondition(planCode, insureAge, payDate, M.addnum(insSum,
						ihst.get("smLife")), iproject);
				for (int i = 0; i < 7; i++) {
					acc.setSum(i, getHistory(i, ihst), getNewPurchase(i, frd));
				}
				acc.checkAccCondition();

				for (int i = 0; i < 7; i++) {
					if (acc.isValidRider(i) == false) {
						if (planCode.compareTo("WZ") == 0) {
						} else {
							String newSum = acc.getNewSum(i);
							String oldSum = acc.getOldSum(i);
							String maxSum = acc.getMaxAdjusted(i);
									checkValue(newSum, oldSum,
									maxSum, MT.TOTAL_RIDER + " " + acc.getRiderName(i));
						}
					}
				}

				// Slot 2 also has a fixed cap: 2000000 up to payDate 25570901 and 3000000 after.
				if (M.cmps(apRc.get("payDate"), "25570901") <= 0) {
					checkValue(acc.getNewSum(2), acc.getOldSum(2), "2000000",
							MT.ACC_SUM_OVER);
				} else {
					checkValue(acc.getNewSum(2), acc.getOldSum(2), "3000000",
							MT.ACC_SUM_OVER);
				}

				int project = iproject;

				// Bank rider plans hard-check accident and KJ riders: each accident rider against
				// its own maximum, the accident total against UC.maxAccidentSum, and each KJ rider
				// against a maximum that depends on the matching accident sum. A KJ sum below its
				// accident sum must equal its own maximum; with accident 500000, KJ 300000 and
				// maximum 400000 the case forwards.
				if (PlanType.isBankRiderPlan(planCode)) {
					String SUM1 = "0";
					String SUM2 = "0";
					String SUM3 = "0";
					// ตรวจสอบการอุบัติเหตุ 1 และ 2
					if (frd.equal(appno + TC.BASIN + "01")) {
						String maxAcc1 = UC.maxAcc1Sum(project, payDate, planCode, apRc.get("insureAge"),
								apRc.get("lifeSum")); // max by sum
						if (M.cmps(frd.get("sum"), maxAcc1) > 0)
							Mrte.exit(MT.ACC_SUM_OVER + " " + M.stou("\u00cd01"),
									SEND_TO_HEAD);
						SUM1 = frd.get("sum");
					}
					if (frd.equal(appno + TC.BASIN + "02")) {
						String maxAcc2 = UC.maxAcc2Sum(project, payDate, planCode, apRc.get("insureAge"),
								apRc.get("lifeSum"));
						if (M.cmps(frd.get("sum"), maxAcc2) > 0)
							Mrte.exit(MT.ACC_SUM_OVER, SEND_TO_HEAD);
						SUM2 = frd.get("sum");
					}
					// ตรวจว่า sum อุบัติเหตุทั้งหมดไม่เกิน sum สัญญาหลัก
					String accTotal = M.addnum(SUM1, SUM2);
					if (M.cmps(accTotal, "0") > 0) {
						String maxSum = UC.maxAccidentSum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"));
						if (M.cmps(accTotal, maxSum) > 0)
							Mrte.exit(MT.ACC_SUM_OVER, SEND_TO_HEAD);
					}

					// ตรวจสอบอุบัติเหตุเพิ่มเติม 1 และ 2
					String SUM3_1 = "0";
					String SUM3_2 = "0";

					if (frd.equal(appno + TC.BELL + TC.DISH + "1")) {
						SUM3_1 = UC.maxKj1Sum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"), SUM1);
						if (M.cmps(frd.get("sum"), SUM3_1) > 0)
							Mrte.exit(MT.KJ_SUM_OVER, SEND_TO_HEAD);
						if ((M.cmps(frd.get("sum"), SUM1) < 0)
								&& (M.cmps(frd.get("sum"), SUM3_1) != 0))
							Mrte.exit(MT.KJ1_NOT_EQUAL_TO_ACC1, SEND_TO_HEAD);
					}
					// ตรวจสอบ sum อุบัติเหตุเพิ่มเติม 2
					if (frd.equal(appno + TC.BELL + TC.DISH + "2")) {
						SUM3_2 = UC.maxKj2Sum(project, payDate, apRc.get("planCode"), apRc
								.get("insureAge"), apRc.get("lifeSum"), SUM2);
						if (M.cmps(frd.get("sum"), SUM3_2) > 0)
							Mrte.exit(MT.KJ_SUM_OVER, SEND_TO_HEAD);
						if ((M.cmps(frd.get("sum"), SUM2) < 0)
								&& (M.cmps(frd.get("sum"), SUM3_2) != 0))
							Mrte.exit(MT.KJ2_NOT_EQUAL_TO_ACC2, SEND_TO_HEAD);

					}

				}

				// TR riders are capped only when history already holds rdTr2 or rdTr3: the new sum
				// with rdTr2 against maxTotalTr2, and with rdTr2 plus rdTr3 against maxTotalTr.
				if (M.cmps(ihst.get("rdTr2"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + TC.BOAT + "2")) {
						checkValue(frd.get("sum"), ihst.get("rdTr2"), UC
								.maxTotalTr2(), MT.TOTAL_RIDER + " " + RiderName.abTr2);

						if (M.cmps(ihst.get("rdTr3"), "0") > 0) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
									ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
									+ " " + RiderName.abTr);

						}

					}
				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + "11")) {
						checkValue(frd.get("sum"), ihst.get("rdTr2"), UC
								.maxTotalTr2(), MT.TOTAL_RIDER + " " + RiderName.abTr2);

						if (M.cmps(ihst.get("rdTr3"), "0") > 0) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
									ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
									+ " " + RiderName.abTr);

						}

					}
				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0 || M.cmps(ihst.get("rdTr3"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + TC.BOAT + "3")) {
						checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
								ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
								+ " " + RiderName.abTr);

					}

				}
				if (M.cmps(ihst.get("rdTr2"), "0") > 0 || M.cmps(ihst.get("rdTr3"), "0") > 0) {
					if (frd.equal(appno + TC.SOLDIER + "44")) {
						checkValue(frd.get("sum"), M.addnum(ihst.get("rdTr2"),
								ihst.get("rdTr3")), UC.maxTotalTr(), MT.TOTAL_RIDER
								+ " " + RiderName.abTr);

					}

				}

				System.out.println("7---ERROR SIZE:" + vMessage.size());

				// /////////// VIP processing.
				System.out.println("");
				System.out.println("Check VIP6");
				// tVip starts from the history rdVip and adds the room expense of VIP riders 1 to
				// 3 or the M.stou-keyed riders on this application; it feeds the combined VIP and
				// SP cap.
				String tVip = ihst.get("rdVip");
				System.out.println("allVp:" + tVip);

				if (frd.equal(appno + TC.RING + TC.TRAY + "1")
						|| frd.equal(appno + TC.RING + TC.TRAY + "2")
						|| frd.equal(appno + TC.RING + TC.TRAY + "3")
						|| frd.equal(appno + M.stou("\u00c701"))
						|| frd.equal(appno + M.stou("\u00c702"))
						|| frd.equal(appno + M.stou("\u00c703"))) {
					tVip = M.addnum(tVip, UC.getRoomExpense(frd.get("riderType")));

				}

				// With existing VIP history, rdVip plus room is capped by UC.maxVipRoomExpense on
				// insSum plus smForRider; project 4 never records this, and the message shows the
				// maximum minus rdVip.
				if (M.cmps(ihst.get("rdVip"), "0") > 0) {
					if (frd.equal(appno + TC.RING + TC.TRAY + "1")
							|| frd.equal(appno + TC.RING + TC.TRAY + "2")
							|| frd.equal(appno + TC.RING + TC.TRAY + "3")
							|| frd.equal(appno + TC.RING + TC.TRAY + "4")
							|| frd.equal(appno + TC.RING + TC.TRAY + "6")
							|| frd.equal(appno + TC.RING + TC.TRAY + "7")
							|| frd.equal(appno + TC.RING + TC.TRAY + "8")
							|| frd.equal(appno + M.stou("\u00c701"))
							|| frd.equal(appno + M.stou("\u00c702"))
							|| frd.equal(appno + M.stou("\u00c703"))) {

						String currentVip = M.addnum(ihst.get("rdVip"), room);
						String pvForR = insSum;
						System.out.println("insured.get('rdVip')="+ihst.get("rdVip")+"  totalVip="+room+"  tVip="+currentVip);
						System.out.println("insured.get('smForRider')="+ihst.get("smForRider")+"  "+pvForR);
						
						String pvForRiders = M.addnum(pvForR, ihst.get("smForRider"));
						String vipPlus = UC.maxVipRoomExpense(payDate, planCode, insureAge, pvForRiders, frd
								.get("riderType"), tproject);

						System.out.println("Project TT - " + project + " " + vipPlus + " " + pvForR
								+ " " + currentVip);
						System.out.println("           - cRoom="+currentVip+"  mRoom="+vipPlus);

						if (((project == 4) ? 0 : M.cmps(currentVip, vipPlus)) > 0) {
							System.out.println("VP_RIDER_OVERFLOW "
									+ UC.getVipType(vipPlus));
							vipPlus = M.subnum(vipPlus, ihst.get("rdVip"));
							vMessage.add(
									MT.VP_RIDER_OVERFLOW + " (Max = "
											+ UC.getVipType(vipPlus) + ")");

						}

					}

				}

				// /////// SP processing.
				String tSp = M.addnum(ihst.get("rdSp"), ihst.get("rdSplus"));
				System.out.println("rpSP:"+ihst.get("rdSp"));
				System.out.println("rpSplus:"+ihst.get("rdSplus"));
				System.out.println("allSP:"+tSp);
				System.out.println("TC.TRAY:"+TC.TRAY+"   "+frd.get("riderType")+"  "+tVip);
				// noSp is computed from history alone, before this application's SP riders are
				// added to tSp; it is false only when M.itis(tSp, '0') holds and M.itis(rdVip,
				// '0') does not, and it later lets GW01 and GW02 record the combined overflow.
				boolean noSp = (M.itis(tSp, '0') && !M.itis(ihst.get("rdVip"), '0')) ? false : true;

				// tSp gains the room expense of a TRAY, SP2 or bank S80 rider on this application,
				// except on grateful plans.
				boolean isSPOnRider = false;
				if (frd.equalGreat(appno + TC.TRAY)
						&& frd.get("applicationNo").compareTo(appno) == 0
						&& frd.get("riderType").startsWith(TC.TRAY)) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				// SP SP2
				if (frd.equalGreat(appno + "H") && frd.get("applicationNo").compareTo(appno) == 0
						&& RiderType.isSP2(frd.get("riderType"))) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				// Bank S80
				if (frd.equalGreat(appno + "S") && frd.get("applicationNo").compareTo(appno) == 0
						&& (RiderType.isBankS80(frd.get("riderType"), payDate))) {
					isSPOnRider = true;
					if (!PlanType.isGratefulPlan(planCode))
						tSp = M.addnum(tSp, UC.getRoomExpense(frd.get("riderType")));
				}

				boolean haveVIP = M.cmps(tVip, "0") > 0 ? true : false;
				boolean haveSP = M.cmps(ihst.get("rdSp"), "0") > 0 ? true : false;
				boolean isSP = isSPOnRider
						|| (M.cmps(ihst.get("rdSplus"), "0") > 0 || (M.cmps(ihst.get("rdSp"),
								"0") > 0));

				System.out.println("haveVP="+haveVIP+"  "+haveSP+" "+isSP);
				boolean haveVIPSP = haveVIP && (haveSP || isSP);
				System.out.println("haveVP="+haveVIP+"  "+haveVIPSP);
				// The combined cap applies when there is VIP and any SP. From payDate 25531001 the
				// maximum uses insSum plus smForRider instead of UC.sumForVIP; project 4 never
				// breaches, bank rider plans forward, and GW01 and GW02 record only when noSp
				// holds.
				if (!PlanType.isGratefulPlan(planCode) && haveVIPSP) {
					String smForVIP = UC.sumForVIP(planCode, insSum, insureAge);
					String maxV = UC.maxRoomExpense(projNoSale, planCode, M.addnum(smForVIP,
							ihst.get("smForVIP")), insureAge, payDate);
					
					System.out.println("haveVP="+haveVIP+"  "+haveVIPSP+"========Goto Check");
					if (M.cmps(payDate, "25531001") >= 0) {
						String currentVP = insSum;
						System.out.println("PlanCode="+planCode+"  "+haveVIPSP+" currentVP:"+currentVP);
						maxV = UC.maxRoomExpense(projNoSale, planCode, M.addnum(currentVP,
								ihst.get("smForRider")), insureAge, payDate);
						System.out.println("projectNo="+projNoSale+"  planCode="+planCode+
								"  "+M.addnum(currentVP,ihst.get("smForRider"))+"  age="+insureAge);
					}

					System.out.println("Project ZZ - " + project + " " + maxV + " "
							+ M.addnum(tVip, tSp));

					if (((project == 4) ? 0 : M.cmps(maxV, M.addnum(tVip, tSp))) < 0) {
						System.out.println("=====Add Error===="+planCode+" isBankRiderPlan:"+PlanType.isBankRiderPlan(planCode));
						if (PlanType.isBankRiderPlan(planCode))
							Mrte.exit(MT.TOTAL_VIP_SP_OVER, SEND_TO_HEAD);
						// ให้การ์ด GW01, GW02 ไม่ต้องคำนวณ MaxSum
						System.out.println("=====Add Error===="+planCode);
						if (!((planCode.compareTo("GW01") == 0) || (planCode.compareTo("GW02") == 0))|| noSp)
							vMessage.add(MT.TOTAL_VIP_SP_OVER
									+ " ("
									+ M.edits(M.addnum(tVip, tSp))
									+ " > "
									+ M.edits(maxV)
									+ ")");
						System.out.println("=====Have ERROR===="+vMessage.size());
					}

				} else
					System.out.println("8---ERROR SIZE:" + vMessage.size());

				// The GSP cap of 6500 on rdGsp plus tVip plus tSp is tested only when no combined
				// VIP and SP message was recorded, found by hasMessage's prefix match.
				if (!hasMessage(MT.TOTAL_VIP_SP_OVER)) {
					System.out.println("Have ---ERROR SIZE:" + vMessage.size());
					if (M.cmps(ihst.get("rdGsp"), "0") > 0) {
						String gspTotal = M.addnum(ihst.get("rdGsp"), M.addnum(tVip, tSp));
						if (M.cmps(gspTotal, "6500") > 0)
							vMessage.add(
									MT.TOTAL_VIP_SP_OVER + "("
											+ M.edits(gspTotal) + " > "
											+ M.edits("6500") + ")");
					}
				}

					if (PlanType.isGratefulPlan(planCode) || (planCode.compareTo("TR") == 0) || (planCode.compareTo("TR1") == 0) || (planCode.compareTo("TR2") == 0) || (planCode.compareTo("TU") == 0) || (planCode.compareTo("TU1") == 0) || M.cmps(ihst.get("rdGrp"), "0") > 0) {
					// The RP rider is tried against 4000 first; only when that passes is the 3000
					// cap applied with the M.stou message, so a combined 3500 records only the
					// second message.
					if (frd.equal(appno + TC.BOAT + TC.TRAY)) {
						String sumg = M.addnum(ihst.get("rdRp"), ihst.get("rdGrp"));
						if (!(checkValue(frd.get("sum"), sumg, "4000", MT.RP_RIDER_OVERFLOW))) {
							checkValue(frd.get("sum"), M.addnum(ihst.get("rdRp"), ihst.get("rdGrp")), "3000",
									M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 \u00c3\u00be. \u00e0\u00a1\u00d4\u00b9\u00cd\u00d3\u00b9\u00d2\u00a8\u00ca\u00d2\u00a2\u00d2"));
						}
					}

				}
				// totalMed is insSum plus savingPlan1 for EH, EV and BEV, insSum plus savingPlan2
				// for EI and EU, and medSum plus the history field named by medField otherwise; it
				// drives the medical, health book and HIV rules.
				String totalMed = 0 + "";

				String otherRider = M.addnum(medSum, ihst.get(medField));
				System.out.println("medSum:" + medSum);
				System.out.println("medField:" + ihst.get(medField));
				System.out.println("smMed:" + otherRider);

				String smFactPaySum = M.addnum(medSum ,ihst.get("smValuePlus")); 

				if(planCode.compareTo("EH") == 0 || planCode.compareTo("EV") == 0 || planCode.compareTo("BEV") == 0) {
					totalMed = M.addnum(insSum, ihst.get("savingPlan1"));
				} else if(planCode.compareTo("EI") == 0 || planCode.compareTo("EU") == 0) {
					totalMed = M.addnum(insSum, ihst.get("savingPlan2"));
				} else {
					totalMed = otherRider;		
				}
				
				System.out.println("paydate:" + payDate);
				System.out.println("iproject:" + iproject);
				// A medical requirement is lifted when exemptMedical allows it, or for value-plus
				// plans when medSum plus smValuePlus is at most 500000 and a defined idNo has a
				// valueplus row, which also sets normalF.
				boolean medReq = MedicalCondition.checkMedical(planCode, insureAge, "", totalMed, payDate, iproject);

				boolean normalF = false;
				System.out.println("9---ERROR SIZE:" + vMessage.size());
				if(medReq) {
					boolean validMed = MedicalCondition.exemptMedical(planCode, insureAge, totalMed, payDate, iproject, rider);

					if(validMed) {
						medReq = false;
					} else if (UC.isValuePlus(planCode, payDate)){
						if(M.cmps(smFactPaySum, "500000") <= 0) {
							Mrecord valueP = CFile.opens("cunderwrite", "valueplus");
							if (!CitizenID.isUndefined(apRc.get("idNo")) && valueP.equal(apRc.get("idNo"))) {
								normalF = true;
								medReq = false;
							}
						}
					}
				}
				Vector medList = null;
				medList = MedicalCondition.getMedicalList(totalMed, insureAge, "", payDate, iproject, planCode);
				
				boolean matchYesNo = false;
				
				boolean privilege = false;
				System.out.println("medreq = " + medReq + " " + totalMed + " " + planCode + " "
						+ insureAge);
				// Up to payDate 25540701 a project sale may take Privilege.bestMedOffer; any offer
				// lifts the medical requirement, and mature-sum or customer offers also skip the
				// HIV checks below.
				if (M.cmps(payDate, "25540701") <= 0 && planType == 'O' && iVI != 0) {
					String oMed[] = Privilege.bestMedOffer(
							insureAge,
							promotion != 0 ? ihst.get("prvSum") : "0", planCode, ihst.get("matureSum"),
							ihst.get(medField), medSum, vPrv, rider);

					if (oMed != null) {
						medReq = false;

						String rcvDate = oMed[0];
						String medx = oMed[1];
						if (oMed[0].compareTo(Privilege.PV_MATURE_SUM) == 0
								|| oMed[0].compareTo(Privilege.PV_CUSTOMER) == 0)
							privilege = true;
					}
				}

				if (medReq) {
					Mrte.exit(MT.MEDICAL_EXAMINATION_REQUIRED, SEND_TO_HEAD);
				}

				// When an fhk row exists, insSum plus smParent above 1000000 forwards.
				if (fhk.equal(appno)) {
					String otot = M.addnum(insSum, ihst.get("smParent"));
					if (M.cmps(otot, "1000000") > 0)
						Mrte.exit(MT.PARENT_MEDICAL, SEND_TO_HEAD);
				}

				if (UC.healthBookRequired(insureAge, totalMed, payDate, iproject)) {
					Mrte.exit(MT.HEALTH_BOOK_REQUIRED, SEND_TO_HEAD);
				}

				System.out.println("had hiv= " + matchYesNo + " " + totalMed + " " + privilege);

				System.out.println("10--ERROR SIZE:" + vMessage.size());
				// A project sale uses checkHIV without an address; otherwise the I1 address is
				// used when normalF is false or its tumbon is an HIV province, then the I2 address
				// if the test is still not required.
				if (!matchYesNo && !privilege) {
					int condition = 0;
					if (iVI != 0) {
						System.out.println("bfore : no hiv province");
						hivReq = MedicalCondition.checkHIV(false, planCode, insureAge, totalMed,
								apRc.get("branch"), payDate, iproject);
					} else {
						if ((!normalF || MedicalCondition.isHIVProvince(fadr.get("tumbon")))
								&& fadr.equal(appno + "I1")) { // taddress
							if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
									totalMed, apRc.get("branch"), payDate, iproject))
								hivReq = true;
						}
						if (!hivReq && fadr.equal(appno + "I2")) { // contact
							if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
									totalMed, apRc.get("branch"), payDate, iproject))
								hivReq = true;
						}
					}
				}
				// END HIV

					if (planCode.compareTo("TP") == 0 && M.cmps(ihst.get("planTP"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_GRATEFUL);
					// TP1 shares TP's count, and TR, TU, TW, GT01, GW01, GW02 and WZ below follow
					// the same rule: any earlier policy of the plan in history records a message.
					if (planCode.compareTo("TP1") == 0 && M.cmps(ihst.get("planTP"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_GRATEFUL);

					if (planCode.compareTo("TR") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);
					if (planCode.compareTo("TR1") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);
					if (planCode.compareTo("TR2") == 0 && M.cmps(ihst.get("planTR"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TR);

					if (planCode.compareTo("TU") == 0 && M.cmps(ihst.get("planTU"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TU);
					if (planCode.compareTo("TU1") == 0 && M.cmps(ihst.get("planTU"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_TU);

					if (planCode.compareTo("TW") == 0 && M.cmps(ihst.get("planTW"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TW);
					if (planCode.compareTo("TW1") == 0 && M.cmps(ihst.get("planTW"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TW);

					if (planCode.compareTo("GT01") == 0 && M.cmps(ihst.get("planGT01"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GT01);

					if (planCode.compareTo("GW01") == 0 && M.cmps(ihst.get("planGW01"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GW01);
					
					if (planCode.compareTo("GW02") == 0 && M.cmps(ihst.get("planGW02"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_PLAN_GW01);

				if (planCode.compareTo("WZ") == 0 && M.cmps(ihst.get("planWZ"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_PLAN_WZ);

				System.out.println("----11 ERROR SIZE:" + vMessage.size());

				// Non-PA plans record OVER_MUCH_APP when history shows other applications.
				if (!PlanType.isPAPlan(planCode) && M.cmps(ihst.get("otherApp"), "0") > 0)
					vMessage.add(MT.OVER_MUCH_APP);

				////////////
				if (Branch.isADC(apRc.get("branch"))) {
					// ADC branches hand the insured total insuSum plus smInsured to BankAuthorize
					// with the same outcomes as for GIO; other branches cap it by insureAge band.
					BankAuthorize bankAuthorize = new BankAuthorize();
					String[] aut = bankAuthorize.getAuthorizeID(empID,
							apRc.get("planCode"), M.addnum(insuSum, ihst.get("smInsured")));
					System.out.println("auth:" + aut);
					if (aut != null) {
						System.out.println("auth0:" + aut[0] + "bankEmp:" + empID);
						System.out.println("auth1:" + aut[1] + "bankSuper:" + BANK_SUPER);
					}

					if (aut == null) {
						System.out.println("IN NULL");
						System.out.println("HO_SUM:" + MT.HO_SUM_OVER_AUTH);
						Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
					} else if (aut[0].compareTo(empID) != 0) {
						bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
						Mrte.exit(aut[1], BANK_SUPER);
						System.out.println("---BANK_SUPER----");
					}

				} else {

					// Up to payDate 25570901 the bands are 0-5: 600000, 6-50: 2000000, 51-55:
					// 1000000, 56-60: 600000 and 61-65: 300000, where 61-65 also forwards for
					// payYear 20 or more or any rider; older ages forward up to payDate 25570217
					// unless the plan starts with Y.
					if (M.cmps(apRc.get("payDate"), "25570901") <= 0) {

						if ((M.cmps(insureAge, "0") >= 0) && (M.cmps(insureAge, "5") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "600000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "6") >= 0)
								&& (M.cmps(insureAge, "50") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "2000000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "51") >= 0)
								&& (M.cmps(insureAge, "55") <= 0)) {
							checkValue(insuSum, ihst.get("smInsured"), "1000000",
									MT.HO_SUM_OVER_AUTH);
						} else if (M.cmps(insureAge, "56") >= 0
								&& M.cmps(insureAge, "60") <= 0) {
							checkValue(insuSum, ihst.get("smInsured"), "600000",
									MT.HO_SUM_OVER_AUTH);
						} else if (((M.cmps(insureAge, "61") >= 0) && (M.cmps(insureAge, "65") <= 0))) {
							{
							
								System.out.println("smInsured > > > " + ihst.get("smInsured")  );
								System.out.println("smWhl > > > "+ ihst.get("smWhl") );
								checkValue(insuSum, ihst.get("smInsured"), "300000",
										MT.HO_SUM_OVER_AUTH);
								if(M.ctoi(apRc.get("payYear"))>=20){
									Mrte.exit(MT.OVER_AGE_61_65, SEND_TO_HEAD);
								}
								if(rider)Mrte.exit(MT.OVER_AGE_61_65, SEND_TO_HEAD);
								
							}
						}else if((M.cmps(apRc.get("payDate"), "25570217") <= 0)&&apRc.get("planCode").charAt(0)!='Y') {
							Mrte.exit(MT.OVER_AGE_66, SEND_TO_HEAD);
						}
						
					} else{
						// Later bands: 0-5 and 56 up cap at 1000000, 6-55 at 3000000. At age 45
						// with insuSum 1000000 and smInsured 2500000 the total 3500000 records
						// HO_SUM_OVER_AUTH.
						if ((M.cmps(insureAge, "0") >= 0) && (M.cmps(insureAge, "5") <= 0)) {	// (0-5)
							checkValue(insuSum, ihst.get("smInsured"), "1000000",				
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "6") >= 0)
								&& (M.cmps(insureAge, "50") <= 0)) { // (6-50)
							checkValue(insuSum, ihst.get("smInsured"), "3000000",
									MT.HO_SUM_OVER_AUTH);
						} else if ((M.cmps(insureAge, "51") >= 0)
								&& (M.cmps(insureAge, "55") <= 0)) { // (51-55)
							checkValue(insuSum, ihst.get("smInsured"), "3000000",
									MT.HO_SUM_OVER_AUTH);
						} else if (M.cmps(insureAge, "56") >= 0) {	// 56 ขึ้น ไป
							checkValue(insuSum, ihst.get("smInsured"), "1000000",
									MT.HO_SUM_OVER_AUTH);
						}
						}
				}	
				////////////
				System.out.println("CHECK SUM > " + insSum + " " + ihst.get("smLife"));
				
			} else if (planType == 'I') {
				// 'I' plans other than MG and MH cap the sum with smInd at 150000 and the premium
				// with pmInd at 1000.
				if (planCode.compareTo("MG") != 0 && planCode.compareTo("MH") != 0) {
					checkValue(insSum, ihst.get("smInd"), "150000",
							MT.SUM_IND_OVER);
					checkValue(lifePrem, ihst.get("pmInd"), "1000",
							MT.PREMIUM_IND_OVER);

				}
				if (planCode.compareTo("ME") == 0 || planCode.compareTo("MF") == 0 ||planCode.compareTo("DN") == 0
						|| planCode.compareTo("MG") == 0 || planCode.compareTo("MH") == 0 ||planCode.compareTo("GW01") == 0 || planCode.compareTo("GW02") == 0) {

					if (planCode.compareTo("ME") == 0 || planCode.compareTo("MF") == 0)
						if ((M.cmps(ihst.get("planME"), "0") > 0)
								|| (M.cmps(ihst.get("planMF"), "0") > 0))
							vMessage.add(MT.HAVE_ME_OR_MF);
					if (planCode.compareTo("MG") == 0)
						if ((M.cmps(ihst.get("planMG"), "0") > 0))
							vMessage.add(MT.HAVE_OLD_PLAN_MG);
					if (planCode.compareTo("MH") == 0) {
						if ((M.cmps(ihst.get("planMH"), "0") > 0))
							vMessage.add(MT.HAVE_OLD_PLAN_MH);
						else {

							// MH without an earlier MH adds a fixed 500 to smRpInd and records a
							// message above 1000.
							String smR1 = M.addnum("500", ihst.get("smRpInd"));
							System.out.println("smRpInd in ihst : : : " + ihst.get("smRpInd"));
							System.out.println("smRpInd         : : : " + smR1);
							if ((M.cmps(smR1, "1000") > 0))
								vMessage.add(MT.CONDITION_IND_OVER + " "
										+ "(Max = 1,000)");
						}
					}

				}

				if (planCode.compareTo("MC") == 0 || planCode.compareTo("MD") == 0) {
					if (M.cmps(ihst.get("otherApp"), "0") > 0)
						vMessage.add(MT.OVER_MUCH_APP);
				}

				// INDIVIDUAL SHOULD CHECK HIV
				String otherSum = M.addnum(insSum, ihst.get("smInd")); // MAIN
				// +
				// SUB
				// IND

				// check HIV
				if (fadr.equal(appno + "I1")) { // taddress
					// The HIV test for 'I' plans uses insSum plus smInd with the I1 address, then
					// the I2 address.
					if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
							otherSum, apRc.get("branch"), payDate, iproject))
						hivReq = true;
				}
				if (!hivReq && fadr.equal(appno + "I2")) { // contact
					if (MedicalCondition.checkHIV(fadr.get("tumbon"), planCode, insureAge,
							otherSum, apRc.get("branch"), payDate, iproject))
						hivReq = true;
				}
				// END HIV

			} else { // Group
				// Remaining plan types: repeated-plan checks, then DD, BB, HB and MA rider caps by
				// occupationType.
				if (planCode.compareTo("TN") == 0 && M.cmps(ihst.get("planTN"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_GRATEFUL);
				if (planCode.compareTo("TZ") == 0 && M.cmps(ihst.get("planTZ"), "0") > 0)
					vMessage.add(MT.HAVE_OLD_TZ);


					if (planCode.compareTo("TX1") == 0 && M.cmps(ihst.get("planTX"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TX);

					if (planCode.compareTo("TY") == 0 && M.cmps(ihst.get("planTY"), "0") > 0)
						vMessage.add(MT.HAVE_OLD_TY);

					System.out.println("====GT02===:"+planCode+":old:"+ihst.get("planGT02"));
					if (planCode.compareTo("GT02") == 0 ) {
						if ( M.cmps(ihst.get("planGT02"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_GT02);
						if ( M.cmps(ihst.get("planTY"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_TY);
						
					}
					System.out.println("====GT03===:"+planCode+":old:"+ihst.get("planGT03"));
					if (planCode.compareTo("GT03") == 0) {
						if ( M.cmps(ihst.get("planGT03"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_GT03);
						if ( M.cmps(ihst.get("planDC2"), "0") > 0)
							vMessage.add(MT.HAVE_OLD_PLAN_DC2);
					}

				// occupationType selects the per-occupation caps and the rdMA history field, so
				// type 2 reads rdMA2.
				String jobType = apRc.get("occupationType");
				// CHECKER RIDER LIMIT
				if (frd.equal(appno + "DD")) { // DD
					String maxDDSum = UC.maxDDSamePlan(planCode, jobType);
					System.out.println("ZZ - " + frd.get("sum") + " " + ihst.get("rdDDS") + " "
							+ maxDDSum + " occ:" + jobType);
					checkValue(frd.get("sum"), ihst.get("rdDDS"), maxDDSum,
							MT.OVER_SUM_PLAN_OCC);

					System.out.println("1**vMessage size=" + vMessage.size());
					checkValue(frd.get("sum"), ihst.get("rdDDA"), UC.maxDDSum(),
							MT.OVER_SUM_PA);

					System.out.println("2**vMessage size=" + vMessage.size());
					// The accident total rdAcc1 plus rdAcc2 is judged from history alone, without
					// the new DD sum.
					String accMax = M.addnum(ihst.get("rdAcc1"), ihst.get("rdAcc2"));
					if (M.cmps(accMax, UC.maxAC()) > 0)
						vMessage.add(MT.OVER_SUM_ACC);

					accMax = M.addnum(ihst.get("rdAcc1"), ihst.get("rdDDA"));
					checkValue(frd.get("sum"), accMax, UC.maxACDD(), MT.OVER_SUM_ACC_DD);

					// ADC branches check sales authority on the DD rider sum, with the same
					// outcomes as for GIO.
					if (Branch.isADC(apRc.get("branch"))) {
						BankAuthorize bankAuthorize = new BankAuthorize();
						String[] aut = bankAuthorize.getAuthorizeID(empID, apRc.get("planCode"),
								frd.get("sum"));
						System.out.println("PA auth:" + aut);

						if (aut == null) {
							System.out.println("PA IN NULL");
							System.out.println("PA HO_SUM:" + MT.HO_SUM_OVER_AUTH);
							Mrte.exit(MT.HO_SUM_OVER_AUTH, SEND_TO_HEAD);
						} else if (aut[0].compareTo(empID) != 0) {
							bankAuthorize.transferTo(this.yymm, this.appno, aut[0]);
							Mrte.exit(aut[1], BANK_SUPER);
							System.out.println("---PA --- BANK_SUPER----");
						}

					}

				}

				if (frd.equal(appno + "BB")) { // BB
					checkValue(frd.get("sum"), ihst.get("rdBB"), UC.maxBBSum(planCode,
							jobType), MT.OVER_SUM_BB);
				}

				if (frd.equal(appno + "HB")) {
					checkValue(frd.get("sum"), ihst.get("rdHB"), UC.maxHB(insureAge),
							MT.OVER_SUM_HB);
				}

				if (frd.equal(appno + "MA")) {
					String plusMA = M.addnum(M.addnum(ihst.get("rdMA1"), ihst.get("rdMA2")), ihst
							.get("rdMA3"));

					if (planCode.compareTo("GT02") != 0) {
						checkValue(frd.get("sum"), ihst.get("rdMA" + jobType), UC.maxMASum(jobType),
								MT.OVER_SUM_MA);
						checkValue(frd.get("sum"), plusMA, UC.maxAllMA(),
								MT.OVER_SUM_PA_MA);
					} else {
						if (planCode.compareTo("GT03") != 0) {
							checkValue(frd.get("sum"), ihst.get("rdMA"
									+ jobType), UC.maxMASum(jobType), MT.OVER_SUM_MA);
							checkValue(frd.get("sum"), plusMA,
									UC.maxAllMA(), MT.OVER_SUM_PA_MA);
						}
					}

					// KJ history alone is compared with maxKJ, then the new MA sum is capped with
					// KJ plus MA history.
					String plusKJ = M.addnum(ihst.get("rdKj1"), ihst.get("rdKj2"));

					if (M.cmps(plusKJ, UC.maxKJ()) > 0)
						vMessage.add(MT.OVER_SUM_KJ);

					plusKJ = M.addnum(plusKJ, plusMA);
					checkValue(frd.get("sum"), plusKJ, UC.maxKJMA(),
							MT.OVER_SUM_KJ_MA);

				}

			}

			// checkHIV runs for every plan that reaches this point, after all soft breaches are
			// recorded.
			checkHIV();
			return "0";
		}

	}

    /**
     * Settles the HIV result. hivReq marks hivFlag Y on apRc; a test is required for the insured
     * when hivFlag is Y and for the parent when kbHIVFlag is Y. Each hiv row with result 1
     * forwards with a message chosen by relation, result 3 records an unclear message, and the
     * row's relation clears the requirement it covers: 3 clears both, 4 the parent, any other the
     * insured. Remaining requirements become messages, so hivFlag Y with one relation 1 row of
     * result 2 records nothing.
     */
    private void checkHIV() throws Exception {
    	if (hivReq)
    		apRc.set("hivFlag","Y");
    	System.out.println("checkHIV");
    	System.out.println("hivReq="+hivReq+"  hivFlag="+apRc.get("hivFlag"));
      boolean  reqInsured = hivReq||(apRc.get("hivFlag").compareTo("Y")==0);
      System.out.println("insuredFlag="+reqInsured);
      boolean  reqParent = (apRc.get("kbHIVFlag").compareTo("Y")==0);
      Mrecord fhiv=CFile.opens("cunderwrite","hiv"+yymm);
      for (boolean b=fhiv.great(appno);b&&fhiv.get("applicationNo").compareTo(appno)==0;b=fhiv.next()) {
        Record r=fhiv.copy();
        // An empty result or relation throws on charAt.
        char res=r.get("result").charAt(0);
        char rel=r.get("relation").charAt(0);
        System.out.println("relation="+rel);
        if (res=='1') {
          if (rel=='1')
            Mrte.exit(MessageText.HIV_POSITIVE_INSURED,SEND_TO_HEAD);
          else if (rel=='2')
            Mrte.exit(MessageText.HIV_POSITIVE_MOTHER,SEND_TO_HEAD);
           else if (rel=='3')
           	Mrte.exit(MessageText.HIV_POSITIVE_PARENT_MOTHER,SEND_TO_HEAD);
          else
            Mrte.exit(MessageText.HIV_POSITIVE_PARENT,SEND_TO_HEAD);
        }
        else if (res=='3') {
          if (rel=='1')
            vMessage.add(MessageText.HIV_UNCLEAR_INSURED);
          else if (rel=='2')
            vMessage.add(MessageText.HIV_UNCLEAR_MOTHER);
          else if (rel=='3')
						vMessage.add(MessageText.HIV_UNCLEAR_PARENT_MOTHER);
          else
            vMessage.add(MessageText.HIV_UNCLEAR_PARENT);
        }
        if (rel=='3') {
        	reqInsured=false;
        	reqParent=false;
      	}
      	else if (rel=='4')
         	reqParent=false;
        else 
					reqInsured=false;
      }
      if (reqInsured)
        vMessage.add(MessageText.HIV_REQUIRED_INSURED);
      if (reqParent)
        vMessage.add(MessageText.HIV_REQUIRED_PARENT);
    }
    
    
    
    private void checkBeneficiary() throws Exception {
	}
	
	
	
	/**
	 * Builds a rider code string plus location, agent and branch keys, asks CheckBlackList for
	 * matching two-digit codes, and acts on each: a first digit of 1 or 2 sets hivReq, any other
	 * forwards.
	 */
	private void checkBlackList() throws Exception {
		String bk="0";
		for (boolean b=frd.great(appno);b&&frd.get("applicationNo").compareTo(appno)==0;b=frd.next()) {
			if (!RiderType.isLife(frd.get("riderType")) && !RiderType.isTp(frd.get("riderType")) && !RiderType.isAp(frd.get("riderType"))) {
				// Each rider that is not life, TP or AP appends 4, followed by 5 for SP or VIP, 6
				// for accident or 8 for TR; an SP rider and an accident rider give 04546.
				bk=bk+"4";
				if (RiderType.isAnySP(frd.get("riderType")) || RiderType.isVip(frd.get("riderType")))
					bk=bk+"5";
				else if (RiderType.isAnyAcc(frd.get("riderType")))
					bk=bk+"6";
				else if (RiderType.isAnyTr(frd.get("riderType")))
					bk=bk+"8";
			}
		}
		 Vector v = new Vector();
		 v.add(bk);
		 v.add(apRc.get("payDate"));
		 // The vector holds bk, payDate, P plus the tumbon of each I1 and I2 address that exists,
		 // S plus agent and B plus branch, so its length is four to six.
		 if (fadr.equal(appno+"I1"))
	 		v.add("P"+fadr.get("tumbon"));
	 	 if (fadr.equal(appno+"I2"))
	 	 	v.add("P"+fadr.get("tumbon"));
		 v.add("S"+apRc.get("agent"));
		 v.add("B"+apRc.get("branch"));

		 Vector vv=(Vector)callRte("searchcunderwrite","rte.search.underwrite.checker.CheckBlackList",v);

		 BlackCode.getFirstBlackCode();
		 String []secondBlackCode=BlackCode.getSecondBlackCode();
         secondBlackCode[0]="0 ";
    	 String bgnum=apRc.get("lifeSum");
   		 for (int i=0;i<vv.size();i++) {
	 		 String compCode=vv.get(i).toString();
	 		 // The first character of each returned code is y and the second is x; a code shorter
	 		 // than two characters throws.
	 		 int y=M.ctoi(compCode.substring(0,1));
	 		 int x=M.ctoi(compCode.substring(1,2));
	 		 switch (y) {
	  	         case 1:
	                 // Code 16 is ignored when accident rider 01 or 02 has a sum equal to lifeSum;
	                 // otherwise it falls into case 2 and sets hivReq, as any other 1x or 2x code
	                 // does.
	                 if (x==6) {
	                       if (frd.equal(appno+TC.BASIN+"01") && M.cmps(frd.get("sum"),bgnum)==0)
	                       		break;
	                       if (frd.equal(appno+TC.BASIN+"02") && M.cmps(frd.get("sum"),bgnum)==0)
	                       		break;
	                 }
	                 // otherwise falls through to case 2
	         	case 2:
	         	    hivReq=true;
	         	    break; 
			 	// Any other first digit forwards with SOME_PROBLEM.
			 	default:
		           System.out.println("have problem " +y+" "+x);
				   Mrte.exit(MessageText.SOME_PROBLEM,SEND_TO_HEAD);
	           		break;
	         	}
         }               
	}
    /**
     * Wraps one first and last name in a vector for the screening call.
     */
    private boolean checkMoneyLaundering(char type,String apr,String ano,String name,String add) {
		Vector v = new Vector();
		v.add(new String[]{name,add});
		return checkMoneyLaundering(type,apr,ano,v);
	}
	
	/**
	 * Applicant screening uses type I.
	 */
	private boolean checkMoneyLaundering(String apr,String ano,Vector v) {
		return checkMoneyLaundering('I',apr,ano,v); 
	}
	
	/**
	 * Each name pair becomes first name, last name and ano; callers pass the birth date as ano and
	 * the id as apr, which is trimmed before ClientMoneyLaunder checks it.
	 */
	private boolean checkMoneyLaundering(char type,String apr,String ano,Vector v) {
		Vector vcl = new Vector();
		for (int i=0;i<v.size();i++) {
			String[] s = (String[]) v.get(i);
			vcl.add(new String[]{s[0],s[1],ano});
		}
		System.out.println("-- Region send to AMLO : "+ type + " " + apr.trim() + " " + vcl.size());
		return ClientMoneyLaunder.isMoneyLaunderingForUNW(type,apr.trim(),vcl);
	}
	
	private String getRiderDesc(int code) {
	  if (code == RD_ACC1) return RiderName.abAcc01;
  	else if (code == RD_ACC2) return RiderName.abAcc02;
  	else if (code == RD_ACC3) return RiderName.abAcc03;
  	else if (code == RD_KJ1) return RiderName.abKj1;
  	else if (code == RD_KJ2) return RiderName.abKj2;
  	else return "";
	}
	
	/**
	 * Returns the sum of the rider matching the slot, or 0 when the slot has no rider or is
	 * outside 0 to 4; each lookup repositions f.
	 */
	private String getNewPurchase(int code,Mrecord f) {
	  if (code == RD_ACC1) {
	    if (f.equal(appno+TC.BASIN+"01")) return f.get("sum");
	  }
  	else if (code == RD_ACC2) {
	    if (f.equal(appno+TC.BASIN+"02")) return f.get("sum");
  	}
  	else if (code == RD_ACC3) {
	    if (f.equal(appno+TC.BASIN+"03")) return f.get("sum");
  	}
  	else if (code == RD_KJ1) {
	    if (f.equal(appno+TC.BELL+TC.DISH+"1")) return f.get("sum");
  	}
  	else if (code == RD_KJ2) {
	    if (f.equal(appno+TC.BELL+TC.DISH+"2")) return f.get("sum");
  	}
	  return "0";
	}
	
	/**
	 * Matches by prefix, so a TOTAL_VIP_SP_OVER message with its figures in brackets is found.
	 */
	private boolean hasMessage(String prefix) {
		for (int i = 0; i < vMessage.size(); i++) {
			if (vMessage.get(i).toString().startsWith(prefix))
				return true;
		}
		return false;
	}

    /**
     * Tells whether the capital value crosses 1500000. ADC branches use A's maxCV, or 0 when A is
     * null. Others use MaxCV.maxCV for plan, sex, age and lifeSum, return true if that alone
     * crosses the cap, and otherwise add hmaxCV from the last applicant search; 900000 plus 700000
     * gives 1600000 and true. Routes that reach checkFatca before any checkOldPolicy see hmaxCV at
     * its initial 0.
     */
    boolean checkMaxCV() throws Exception {
	    String maxCVApp = "0";
	    if (Branch.isADC(apRc.get("branch"))) {
	    	if (A !=null) {
	    		maxCVApp = A.app.get("maxCV");
	    	}
	    }
	    else {
	    	maxCVApp = MaxCV.maxCV(apRc.get("planCode"),apRc.get("sex"),apRc.get("insureAge"),apRc.get("lifeSum"));
		    System.out.println("====Check MaxCV:"+maxCVApp);
		    if (M.cmps(maxCVApp,"1500000") >0) //เพดาน
		   		 return true;
	   		 
		    String maxCVOld = hmaxCV;
		    System.out.println("maxCVApp:"+maxCVApp+"  maxCVOld:"+maxCVOld);
		    maxCVApp = M.addnum(maxCVApp,maxCVOld);
		    System.out.println("Return maxCV:"+maxCVApp);
	    }
	    if (M.cmps(maxCVApp,"1500000") >0)
	   		return true;
	    return false; 
    }
    
    /**
     * True when any job row for appno has processNo 03, a remark containing fat and a
     * psReceiveDate for which M.itis(..., '0') is false.
     */
    boolean bodCanApprove(String fat) throws Exception {
    	boolean r = false;
    	Mrecord f = CFile.opens("job"+yymm+"@cunderwrite");
    	for (boolean b=f.equalGreat(appno);b&&f.get("applicationNo").compareTo(appno)==0;b=f.next()) {
    		if (f.get("processNo").compareTo("03")==0&&f.get("remark").indexOf(fat)>=0){
    			if(M.itis(f.get("psReceiveDate"),'0')==false){
    				 r = true;
    			}
    		}	 
    	}
	    return r;
    }
    
	/**
	 * Checks the FATCA answer for the temp policy number, then US indicia and answer changes. PA
	 * plans are exempt. Answer problems end in CONDITION with a message chosen by checkMaxCV,
	 * while indicia or a changed answer forward.
	 */
	private void checkFatca() throws Exception {
		if (PlanType.isPAPlan(apRc.get("planCode")))
     		 return;
     	 // The record goes back to key index 0 for lookups by temp policy number, because
     	 // answerChange switches it to index 1.
     	 fatFile.start(0);
     	System.out.println("-------CheckFatca--------");
	    boolean isMaxCV = checkMaxCV();
	    System.out.println("CheckForRegion ==== Check MaxCV: ====="+isMaxCV);
	    String bankPayDate = apRc.get("payDate");
     	 if (Branch.isADC(apRc.get("branch"))) {
     	 	Mrecord frbm = CFile.opens("bankmovement@adc");
     	 	// For ADC branches the bank movement keyed by the first three agent characters plus
     	 	// temp policy number decides: a receiveDate before 25570701 skips the check, before
     	 	// 25570801 a bodCanApprove FATCA job row excuses a bad answer below the maxCV cap, and
     	 	// later dates never excuse it.
     	 	if (frbm.equal(apRc.get("agent").substring(0,3)+apRc.get("tempPolicyNo"))&&frbm.get("receiveDate").compareTo("25570701")<0)
     	 		return;
     	 	if (frbm.get("receiveDate").compareTo("25570801")<0) {
     	 		boolean bodcanApprove = false;
     	 		bodcanApprove = bodCanApprove("FATCA");
         		System.out.println("CheckForRegion ==== Bank Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
                 // A missing row, a blank answer or a four-character all-X answer counts as no
                 // answer.
                 if (!fatFile.equal(apRc.get("tempPolicyNo"))||fatFile.get("answer").trim().length()==0||(fatFile.get("answer").trim().length()==4&&M.itis(fatFile.get("answer"),'X')))
                 {
                 		System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
                 		   if (!isMaxCV) {
                 		   	  if (bodcanApprove)
                 		   	  	return;
                 		   	  else
                 		      	Mrte.exit(M.stou("\u00a2\u00cd\u00cd\u00b9\u00d8\u00e2\u00c5\u00c1 /\u00e4\u00c1\u00e8\u00c1\u00d5\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 FATCA "),CONDITION);
                 		   }
                 		   else
                 		   	   Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 }
                 // An answer with X but none of 1, 2, 3 or N also fails.
                 if (fatFile.get("answer").indexOf("1")<0&&fatFile.get("answer").indexOf("2")<0&&fatFile.get("answer").indexOf("3")<0
                 		&&fatFile.get("answer").indexOf("N")<0&&fatFile.get("answer").indexOf("X")>=0) {
                 			if (!isMaxCV) {
                 				if (bodcanApprove)
                 					return;
                 				else
                      				Mrte.exit(M.stou("\u00a2\u00cd\u00cd\u00b9\u00d8\u00e2\u00c5\u00c1 /\u00a1\u00c3\u00cd\u00a1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5 FATCA \u00e4\u00c1\u00e8\u00a4\u00c3\u00ba\u00b6\u00e9\u00c7\u00b9"),CONDITION);
                 			}
                 			else
                 				   Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 		}
     	 	}
     	 	else {
     	 			System.out.println("CheckForRegion ==== Bank Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
                 if (!fatFile.equal(apRc.get("tempPolicyNo"))||fatFile.get("answer").trim().length()==0||(fatFile.get("answer").trim().length()==4&&M.itis(fatFile.get("answer"),'X')))
                 {
                 		System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
                  		Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 }
                 if (fatFile.get("answer").indexOf("1")<0&&fatFile.get("answer").indexOf("2")<0&&fatFile.get("answer").indexOf("3")<0
                 		&&fatFile.get("answer").indexOf("N")<0&&fatFile.get("answer").indexOf("X")>=0) {
                 			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1 / FATCA"),CONDITION);
                 		}
     	 	}
     	 }
    	 else {
			 // Other branches skip payDate before 25570701, and before 25570801 when maxCV is not
			 // crossed; otherwise the row must exist and its answer be numeric.
			 if (apRc.get("payDate").compareTo("25570701")<0)
     		 	return;
			 if (!isMaxCV&&bankPayDate.compareTo("25570801")<0) 
     		 	return; 
	         System.out.println("CheckForRegion ==== Region Check FatCaFrom ====="+":"+apRc.get("tempPolicyNo"));
	   		if (!fatFile.equal(apRc.get("tempPolicyNo"))) {
	   				System.out.println("Not Found fatca==="+apRc.get("tempPolicyNo"));
	     			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/ FATCA"),CONDITION);
	   		}
    		if (fatFile.get("answer").trim().length()==0||!M.numeric(fatFile.get("answer")))
	      			Mrte.exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/ FATCA"),CONDITION);
	    }		 

     		 
        System.out.println("CheckForRegion ==== Check USIndicia =====KKKKK");
     	String tempPolicyNo = apRc.get("tempPolicyNo");
        // Only cases that passed the answer checks reach the indicia and change tests, on both
        // branch kinds.
        if (isUsIndicia(tempPolicyNo)) {
        	System.out.println("======= US INDICIA ========= SEND_TO_HEAD");
    		if (Branch.isADC(apRc.get("branch"))) {
    				Mrte.exit(MessageText.US_INDICIA,SEND_TO_HEAD);
    		}
    		else
        		Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."),SEND_TO_HEAD);
        		
        }
        // answerChange also returns true when no FATCA row exists for the temp policy number.
        if (answerChange(apRc.get("tempPolicyNo"))) {
        	System.out.println("======= Not Same Old Fatca  ========= SEND_TO_HEAD");
    		if (Branch.isADC(apRc.get("branch"))) {
    			Mrte.exit(MessageText.CHANGE_FATCA,SEND_TO_HEAD);
    		}
    		else
   				Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."),SEND_TO_HEAD);
 		}
 		System.out.println("======= Non US INDICIA And Fatca OK ========= CAN APPROVE");
    }
    
    
    /**
     * Forwards when occupationType is above 40 or any foreignadr row for the nbapplication
     * application has a countryCode other than THA; a blank countryCode also forwards.
     */
    void checkAML() throws Exception {
        if (M.cmps(apRc.get("occupationType"),"40")>0) 
  			Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."), SEND_TO_HEAD);
        Mrecord fnba = CFile.opens("cbranch","nbapplication");
    	if (fnba.equal(apRc.get("tempPolicyNo"))&&CFile.isFileExist("cunderwrite","foreignadr"+fnba.get("yymm"))) {
    		Mrecord ffa = CFile.opens("cunderwrite","foreignadr"+fnba.get("yymm"));
    		for (boolean b=ffa.equalGreat(fnba.get("applicationNo"));b&&ffa.get("applicationNo").compareTo(fnba.get("applicationNo"))==0;b=ffa.next()) {
		    	  if (!ffa.get("countryCode").equals("THA"))	
  	         		Mrte.exit(M.stou("\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00ca\u00b9\u00ad."), SEND_TO_HEAD);
    		}
    	}

  } 
	/**
	 * Returns true on the first US link: an id longer than three characters starting USA, either
	 * nationality USA, a foreign address in the USA, a phone number starting 1, or a FATCA answer
	 * for which M.itis(answer, '0') is false. Both the nbapplication and nbinsured rows must
	 * exist, or it returns false.
	 */
	private boolean isUsIndicia(String applicationNo)throws Exception {
		Mrecord 	ofil,ofil2;
		ofil = CFile.opens("cbranch","nbinsured");
		ofil2 = CFile.opens("cbranch","nbapplication");
		System.out.println("In Check isUsIndicia:"+applicationNo+" ");
		if(ofil2.equal(applicationNo) && ofil.equal(applicationNo)){
			if (  ofil.get("idNo").trim().length() > 3 &&
					ofil.get("idNo").substring(0, 3).compareTo("USA")==0 )
				return true;
			else if (	(	(ofil.get("national1").compareTo("USA")==0) || (ofil.get("national2").compareTo("USA")==0) ))
				return true;
			else{
				Mrecord ofadr,oph;
				boolean ii;
				System.out.println("isUsIndicia:"+applicationNo+" idNo OK");
				// The foreign address and phone files are named from the nbapplication yymm and
				// keyed by its applicationNo, not by the number passed in.
				if(CFile.isFileExist("cunderwrite", "foreignadr"+ofil2.get("yymm") ) ){
					ofadr = CFile.opens("cunderwrite","foreignadr"+ofil2.get("yymm"));
					for(ii=ofadr.equalGreat(ofil2.get("applicationNo"));ii&&ofadr.get("applicationNo").compareTo(ofil2.get("applicationNo"))==0;ii=ofadr.next()) {
						if ( ofadr.get("countryCode").compareTo("USA")==0) {
							return true;
						}
					}
				}
				System.out.println("isUsIndicia:"+applicationNo+" ForeignAdr OK");
					oph = CFile.opens("phone"+ofil2.get("yymm")+"@cunderwrite");
					// a phone number starting with '1' is treated as a US number
					for(ii=oph.great(ofil2.get("applicationNo"));ii&&oph.get("applicationNo").compareTo(ofil2.get("applicationNo"))==0;ii=oph.next()) {
						if ( oph.get("phoneNo").trim().length() > 0 &&
								oph.get("phoneNo").charAt(0)=='1' ) {
							return true;
						}
					}
					System.out.println("isUsIndicia:"+applicationNo+" Phone OK");
				// The fatFile lookup uses the record's current key index, which checkFatca set to
				// 0 before calling this.
				if(fatFile.equal(applicationNo)) {
					if(!M.itis(fatFile.get("answer"),'0' )) {
						return true;
					}
				}
				System.out.println("isUsIndicia:"+applicationNo+" Answer OK");
				return false;
			}
		}
		return false;
	}
	// true when the current FATCA answer differs from the latest earlier answer recorded for the same id
	private boolean answerChange(String applicationNo) {
		// Scans fatFile on index 1 for the same idNo and then fcmrtaFile, taking rows from other
		// references dated from minDate up to the current receiveDate. Each such row sets ft from
		// whether its answer differs and raises minDate, so the last qualifying row decides. The
		// fcmrtaFile scan only starts when ft is still false. For example an earlier 1111 against
		// a current 0000 gives true.
		if(fatFile.equal(applicationNo)) {
			String idNo,hisDate,anser,minDate;
			idNo = fatFile.get("idNo");
			anser = fatFile.get("answer");
			hisDate = fatFile.get("receiveDate");
			minDate = "00000000";
			boolean ft=false;
			fatFile.start(1);
			fcmrtaFile.start(1);
			System.out.println("Fatca AnswerChange:"+applicationNo);
			boolean ii;
			for(ii=fatFile.equal(idNo);ii&&fatFile.get("idNo").compareTo(idNo)==0;ii=fatFile.next()) {
				if(fatFile.get("referenceNo").compareTo(applicationNo)!=0 && 
					 fatFile.get("receiveDate").compareTo(minDate) >=0 &&
					 fatFile.get("receiveDate").compareTo( hisDate) <=0 ) {
					System.out.println("Fatca AnswerChange:"+applicationNo+" anser:"+anser+" hisAnswer:"+fatFile.get("answer"));
					if(fatFile.get("answer").compareTo(anser)!=0) {
						ft=true;
					}else {
						ft=false;
					}
					minDate = fatFile.get("receiveDate");
				}
			}
			for(ii=fcmrtaFile.equal(idNo)&&!ft;ii&&fcmrtaFile.get("idNo").compareTo(idNo)==0;ii=fcmrtaFile.next()) {
				if( fcmrtaFile.get("receiveDate").compareTo(minDate) >=0 &&
					 fcmrtaFile.get("receiveDate").compareTo( hisDate) <=0 ) {
					if(fcmrtaFile.get("answer").compareTo(anser)!=0) {
						ft=true;
					}else {
						ft=false;
					}
					minDate = fcmrtaFile.get("receiveDate");
				}
			}
			System.out.println("----------------- Same Fatca -----------"+applicationNo);
			if(ft) {
				return true;
			}else {
				return false;
			}
		}else {
			return true;
		}
	}

	/**
	 * Maps slots 0 to 4 to their history fields, rdAcc1 to rdKj2; any other slot yields 0.
	 */
	private String getHistory(int acc, Ihistory ihis) {
		String rx;
		if(acc==RD_ACC1) {
			rx = ihis.get("rdAcc1");
		}else if(acc==RD_ACC2){
			rx = ihis.get("rdAcc2");
		}else if(acc==RD_ACC3){
			rx = ihis.get("rdAcc3");
		}else if(acc==RD_KJ1){
			rx = ihis.get("rdKj1");
		}else if(acc==RD_KJ2 ) {
			rx = ihis.get("rdKj2");
		}else {
			rx = "0";
		}
		return rx;
	}		
  }
