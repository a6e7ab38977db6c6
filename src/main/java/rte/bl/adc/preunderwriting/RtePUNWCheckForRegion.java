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

public class RtePUNWCheckForRegion extends Mrte{
    static final long serialVersionUID = 25550720001L;
  public boolean paramOK(Object obj) {
    return CheckParam.checkStringArray(obj, 0);
  }

  /**
   * Runs CheckForRegion locally with remote calls off and prints its result.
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
   * A non-zero status from the remote call is passed on through exit with that status and the
   * value's text.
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
   * Searches master, underwriting and branch history in that order. Each search adds its records
   * to vPrv, so an early SEND_TO_HEAD leaves vPrv holding only the searches already run.
   */
  private Ihistory searchHistory(Vector vSearch, char searchType) throws Exception {
    System.out.println("Parameter " +vSearch.size());
    for (int i = 0 ; i < vSearch.size(); i++) {
      System.out.println(i + " --- " + vSearch.get(i).toString());
    }
    System.out.println("=======Call MstSearch =======");
    Object oMast[] = (Object[]) callRte("searchmaster", "rte.search.master.mstnewcase.MstSearch", vSearch);
    Ihistory hMast = new Ihistory(true, planType, searchType);
    hMast.fromStrings((String[]) oMast[0]);
    System.out.println("=======after Call MstSearch  Ihistory =======");
    System.out.println("=======MaxCV in Ihis =======" + hMast.get("maxCV"));
    vPrv.addAll((Vector) oMast[1]);
    // Type 'M' returns after the master search, skipping the head-office checks and the other two
    // searches.
    if (searchType == 'M') {
      return hMast;
    }

    if (searchType == 'I' && (oMast.length > 2)) {
      normalCase = ((Boolean) oMast[2]).booleanValue();
    }
    boolean chkBranch = UC.checkHistory(planCode);
    System.out.println("Mast search =" + hMast.get("atHQ"));
    if (chkBranch) {
      // Claim history sends the case to head office for every checked plan except GNV and GNW.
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
    // Child policies skip the recent-application check on both the underwriting and branch
    // results.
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
    // The returned record joins all three sources, and only it is built with false as its first
    // argument.
    Ihistory rIhis = new Ihistory(false, planType, searchType);
    rIhis.joinRecord(hMast);
    rIhis.joinRecord(hApp);
    rIhis.joinRecord(hBra);
    return rIhis;
  }

  /**
   * Amounts are numeric strings handled by M. Returns true whenever a message was added to
   * vMessage.
   */
  private boolean checkValue(String nSum, String oSum, String maxSum, String strMsg) throws Exception {
    return checkValue(nSum, oSum, maxSum, strMsg, null);
  }

  private boolean checkValue(String nSum, String oSum, String maxSum, String strMsg, String condition) throws Exception {
    String sum = M.addnum(nSum, oSum);
    System.out.println("in checkValue " + sum + "  new=" + nSum + "  old=" + oSum + "  max=" + maxSum + " " + strMsg);
    // Flags only when the new amount is non-zero and new plus old exceeds the limit. For example,
    // 300000 new plus 800000 old is 1100000, which exceeds a 1000000 limit. A zero new amount is
    // never flagged, even if old alone is over the limit.
    if (M.cmps(nSum, "0") != 0 && M.cmps(sum, maxSum) > 0) {
      String maxx = M.subnum(maxSum, oSum);
      // When old already meets the limit and a condition is given, the condition replaces the
      // usual message.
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
      vMessage.add(strMsg + "(Max=" + M.edits(maxx) + ")");
      return true;
    } else {
      return false;
    }
  }

  
  UnwCondition UC = new UnwCondition();
  ThaiConsonant TC = new ThaiConsonant();
  MessageText MT = new MessageText();

  char planType;
  /**
   * Outcome codes carried as the status of the RteException that result ends with.
   */
  private int APPROVE = 100;
  private int SEND_TO_HEAD = 101;
  private int SOME_PROBLEM = 102;
  private int OPERATE = 103;
  private int APP_OK = 104;
  private int EXCEPTION = 105;
  private int BANK_SUPER = 106;
  private int CONDITION = 107;

  Record apRc, fmRc;
  String yymm, appno, today, planCode, regionCode, empID;
  Mrecord frd, fhk, fdpd, fprs, fadr, insFile, fatFile, fcmrtaFile;
  Vector vPrv;
  Vector vMessage = new Vector();
  boolean hivReq = false;
  boolean childPolicy = false;
  boolean normalCase = true;
  boolean haveSP80 = false;
  boolean readyToApprove = true;
  String medField = "smMedEx";
  String tproject = null;

  int RD_ACC1 = 0, RD_ACC2 = 1, RD_ACC3 = 2, RD_KJ1 = 3, RD_KJ2 = 4;
  String hmaxCV = "0";
  AppSet A = null;

  Mrecord fnb;

  /**
   * Only adds messages to vMessage and never exits. Each check compares against its own history
   * total from iHis.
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
      // ADC VIP agents are measured against same-year channel premium; everyone else against the
      // full channel total.
      if (Branch.isADC(branch)) {
        if (UC.isVIPPerson(agentID, channelCode)) {
          checkValue(gioSum, iHis.get("pmGIOChannelSameYear"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);  
        } else {
          checkValue(gioSum, iHis.get("pmGIOChannel"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);      
        }
      } else {
        checkValue(gioSum, iHis.get("pmGIOChannel"), "100000000", MT.OVER_GIO_PREMIUM_PER_CHANNEL);
        // Only outside ADC is the other GIO sum also held to the 20000000 limit against smGIO.
        checkValue(oGioSum, iHis.get("smGIO"), "20000000", MT.HO_SUM_OVER_AUTH);
      }
      
      checkValue(gioSum, iHis.get("pmGIOAll"), UC.getGIOAllChannel(agentID, channelCode), MT.OVER_GIO_PREMIUM);     
    }
  }


  private void checkSP80(String insAge) throws Exception {
  }

  @Override
  public Object result(Object obj) throws Exception {
    String strArray[] = (String[]) obj;
    regionCode = strArray[0];
    empID = strArray[1];
    yymm = strArray[2];
    appno = strArray[3];
    // Fewer than five parameters, or anything but "Y" in the fifth, leaves readyToApprove false.
    readyToApprove = strArray.length > 4 ? strArray[4].compareTo("Y") == 0 : false;
    System.out.println("------------------------- appno===" + appno + " readyToApprove:" + readyToApprove);
    vPrv = new Vector();
    today = DateInfo.sysDate();
    
    // Remove appno from the region check queues
    Mrecord queueo = CFile.opens("cunderwrite", "region_checkqueueo");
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
    
    
    fatFile = CFile.opens("fatca@amlo");
    fcmrtaFile = CFile.opens("fatca_mrta@amlo");
    Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
    insFile = CFile.opens("cbranch", "nbinsured");
    if (!appln.equal(appno)) {
      // Status 9 marks an application or insured record that cannot be found.
      exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a4\u00d3\u00a2\u00cd " + appno), 9);
    }
    if (!insFile.equal(appln.get("tempPolicyNo")))
      exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 " + appno), 9);
    // Get nbapplication for get tproject( salesID )
    Mrecord nbapplication = CFile.opens("nbapplication@cbranch");
    // The sales check runs only when nbapplication holds the temporary policy. Otherwise tproject
    // keeps its earlier value.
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
    planType = PlanType.planType(apRc.get("planCode"));
    planCode = apRc.get("planCode");
    haveSP80 = false;
    try {
      if (findinsure) {
        exit("", APPROVE);
      }
      checkProcess();
      System.out.println("After ----checkProcess");
      // The flag is written only when checkProcess asked for HIV, the flag is still "N", and appln
      // can be positioned on appno again.
      if (hivReq && apRc.get("hivFlag").compareTo("N") == 0 && appln.equal(appno)) {
        appln.set("hivFlag", "Y");
        appln.update();
      }
    } catch (RteException e) {
      // The status of the RteException selects the branch. Within a branch, an exit or throw
      // leaves result directly, because the catch clauses below do not catch it.
      int status = e.status();
      String strMsg = e.getMessage();
      if (status == APPROVE) {
        checkSP80(apRc.get("insureAge"));
        if(yymm.compareTo("7777") != 0){
          Result res = PublicRte.getResult("blbranch","rte.bl.branch.newcase.GetPayment", "CHQ" + apRc.get("tempPolicyNo"));
          if (res.status() != 0) {
            exit(res.value().toString(), 9);
          }
          Object oRes[] = (Object[]) res.value();
          // Outstanding amount is totalPrem minus the paid amount in oRes[1]. For example, 12000
          // due and 11600 paid leaves 400.
          String strSum = M.subnum(apRc.get("totalPrem"), oRes[1].toString());
          // Tolerance is 500 outside P99 and ADC regions and 0 inside them. So 400 outstanding
          // passes in a 500 region but ends in OPERATE in ADC.
          String mPayment = (regionCode.compareTo("P99") != 0) && !Branch.isADC(regionCode) ? "500" : "0";
          if (M.cmps(mPayment, strSum) < 0) {
            exit(M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00a2\u00d2\u00b4 ") + M.edits(strSum), OPERATE);
          }
        }
        // ADC applications on non-GIO plans need nonblank, non-zero weight and height in appinfo.
        // Non-PA plans also need the health answers.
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
          if (!PlanType.isPAPlan(apRc.get("planCode"))) {
            f = CFile.isFileExist("cunderwrite", "healthans" + yymm);
            if (f) {
              Mrecord healthans = CFile.opens("cunderwrite", "healthans" + yymm);
              // Starts at the first key not below the application number and stops as soon as
              // applicationNo changes.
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
              // Counts matching rows, not distinct question numbers, so a repeated number still
              // counts. Only a total of exactly eight passes; seven or nine rows both end in
              // OPERATE.
              if (ans != 8) {
                exit(M.stou("\u00b5\u00cd\u00ba\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba"), OPERATE); 
              }
            } else {
              exit(M.stou("\u00b5\u00cd\u00ba\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba"), OPERATE);
            }
          }
        }
        if (appln.equal(appno)) {
          appln.set("underwriter",empID);
          appln.update();
        }
        
        System.out.println("canApprove " + strMsg);
        // Arguments are region twice, appno, yymm, plan type, hivFlag and underwriter. Underwriter
        // stays empty outside ADC.
        String args[] = new String[]{regionCode, regionCode, appno, yymm, String.valueOf(planType), apRc.get("hivFlag"),""};
        if (Branch.isADC(apRc.get("branch"))) {
          args = new String[]{regionCode, regionCode, appno, yymm, String.valueOf(planType), apRc.get("hivFlag"), apRc.get("underwriter")};  
        }
        try {
          System.out.println("GET APPROVE0 " + M.systime());
          // The text of the approval result is used as the policy number for adcmaster.
          Object object = (Object) new ApproveApplication().result(args).toString();
          System.out.println("GET APPROVE1  = " + (object == null));
          System.out.println("GET APPROVE2  = " + object.getClass().getName());
          System.out.println("GET APPROVE2  = " + object.toString() + " " + M.systime());
          strMsg = object.toString();
          
          if (Branch.isADC(apRc.get("branch"))) {
            Mrecord nbapp = CFile.opens("cbranch", "nbapplication");
            if (nbapp.equal(apRc.get("tempPolicyNo"))) {
              Mrecord adcmaster = CFile.opens("adc", "adcmaster");
              Mrecord distributor = CFile.opens("cunderwrite", "distributor");
              adcmaster.set(' ');
              adcmaster.set("policyNo", strMsg);
              // salesID must be at least 9 characters. A shorter one throws here after the
              // approval call has already succeeded, and that failure is reported with status
              // EXCEPTION.
              adcmaster.set("sellerID", nbapp.get("salesID").substring(5,9));
              if (distributor.equal(nbapp.get("salesID"))) {
                String parentID = distributor.get("parentStrID");
                // Switches to key 3 so that parentStrID is looked up there. locationID is set only
                // when that parent is found.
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
          // An RteException, such as the one from exit(strMsg, APPROVE), keeps its own status.
          // Only other failures are turned into EXCEPTION.
          if(err instanceof RteException) throw err; 
          else exit(err.getMessage(), EXCEPTION);
        } 
      } else if (status == SEND_TO_HEAD) {
        // Forwarding happens only when readyToApprove, but SEND_TO_HEAD is rethrown either way.
        if (readyToApprove) {
          System.out.println("send to head " + strMsg);
          new ForwardApp().forwardApp(regionCode, apRc.get("branch"), apRc.get("tempPolicyNo"), strMsg);
        }
        throw e;
      } 
      else if (status == SOME_PROBLEM) {
        System.out.println("IN SOME " + vMessage.size());
        String mail = "";
        // Every message, including the last, ends with a newline. An empty vMessage exits with an
        // empty string.
        for (int i = 0; i < vMessage.size(); i++) {
          System.out.println("VMES = " + vMessage.get(i).toString());
          mail += vMessage.get(i).toString() + "\n";
        }
        exit(mail, status);
      }
      else if (status == OPERATE || status == BANK_SUPER) {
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
      if(e instanceof RteException) throw e; 
      else exit(e.getMessage(), EXCEPTION);
    }
    // Reached when checkProcess returns normally, or when it throws an RteException with a status
    // none of the branches above handle.
    return null;
  }
  }
