/*
 * Reads confirmed records for each lot and brings each one's matching application up to date from
 * them: occupation, marital status, income, weight and height, premium for one branch,
 * beneficiaries, health answers, addresses, phones and email. Each application is saved and then
 * put through an approval check. Family plans are handled as a group: the head record (account
 * suffix 1) goes first, then members found by consecutive account suffixes. If any member fails,
 * the approval jobs of those that passed are undone. Rejected applications get a pre-underwrite
 * row and are gathered into a list, which can also be written out as a report.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.YesaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.TmppreunderwrtBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.RteException;
import rte.bl.adc.report.tlp.cf.ReportRefer;
import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;
import rte.bl.underwrite.checker.CheckForBankMRTA;
import rte.bl.underwrite.checker.CheckForRegion;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectCommentYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectYesbeneficiaryAdc;
import rte.bl.underwrite.datarequest.internal.SelectYesconfirmAdc;
import rte.bl.underwrite.datarequest.internal.SelectYeshealthquestionAdc;

import utility.adc.ADCUtility;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;
import utility.underwrite.tempfile.TmpAdr;
import utility.underwrite.tempfile.TmpBnf;
import utility.underwrite.tempfile.TmpEmail;
import utility.underwrite.tempfile.TmpFAdr;
import utility.underwrite.tempfile.TmpHAns;
import utility.underwrite.tempfile.TmpPhone;

/**
 * Entry point for this batch; every step runs through the inherited user field, which each service
 * call receives.
 */
public class UpdateApplicationByYesFileCF extends MrteUsr {
  /**
   * Runs locally (PublicRte.setRemote(false)) and passes the command-line arguments straight to
   * result, so they must hold the six values result reads; any exception is only printed.
   */
  public static void main(String[] args) {
    try{
      System.out.println("main UpdateApplicationByYesFileCF");
      PublicRte.setRemote(false);
      UpdateApplicationByYesFileCF gt = new UpdateApplicationByYesFileCF();
      gt.result(args);
    }catch(Exception e){
      e.printStackTrace();
    }

  }

  /**
   * Accepts only a String array, which is the type result casts its argument to.
   */
  public boolean paramOK(Object o) {
    System.out.println("XXX paramOK");
    return o instanceof String[];
  }
  /**
   * Service objects kept for the whole run and shared by every application processed.
   */
  CbranchCenter cbranchCenter = new CbranchCenter();
  CunderwriteCenter cunwCenter = new CunderwriteCenter();
  AdcCenter adcCenter = new AdcCenter();
  /**
   * The same loader serves every call of updateApplication, which reads getAppSet right after each
   * execute so it gets the set just loaded.
   */
  LoadApplication gt = new LoadApplication();

  /**
   * Finds the nb record by temporary policy number to learn its yymm and application number, loads
   * that application, overwrites fields with formYesFile, then saves it through
   * UpdateRgApplication. The order matters: formYesFile needs a loaded set and must run before
   * resultForBL or its changes are not stored. The set is returned so the caller can approve it
   * and read yymm and appno.
   */
  AppSet updateApplication( String tempPolicyNo
                          , String occupation, String status, String salary, String weight, String heigth, String product
                          , String effDate) throws Exception {

    NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
    gt.execute(user, new String[]{nbBean.getYymm(), nbBean.getApplicationNo()});
    AppSet set = gt.getAppSet();
    formYesFile(set, tempPolicyNo, occupation, status, salary, weight, heigth, product, effDate);
    System.out.println("Start Update App "+set.appno);
    UpdateRgApplication updatAppClass = new UpdateRgApplication();
    updatAppClass.resultForBL(set);

    System.out.println("End Update App "+set.appno);
    return set;
  }
  /**
   * Maps single-letter status codes to numbers: S to 1, M to 2, W to 3, D to 4; any other value,
   * such as "X", is returned unchanged.
   */
  String getMarriageStatus(String s){
    if(s.compareTo("S") == 0)return "1";
    if(s.compareTo("M") == 0)return "2";
    if(s.compareTo("W") == 0)return "3";
    if(s.compareTo("D") == 0)return "4";
    return s;

  }
  /**
   * Expects a day/month/year text and builds year, month and day pieces through M.setlen before
   * DateInfo.toBE. Text with no slash, such as "20180305", or with other than three parts, such as
   * "1/2/3/4", gives "00000000".
   */
  String getDate(String s){
    if( s.indexOf("/") < 0)return "00000000";
    String[] ss = s.trim().split("/");
    System.out.println("getDate ss.length = "+ss.length);
    if( ss.length != 3 )return "00000000";
    return DateInfo.toBE(M.setlen(ss[2], 4)+M.setlen(ss[1], 2)+M.setlen(ss[0], 2));

  }

  /**
   * Only writes into the given set and its temp tables; nothing is stored here, so the caller must
   * save the set afterwards. Address, health-question and beneficiary data are all looked up by
   * the same temporary policy number.
   */
  void formYesFile(AppSet set
      , String tempPolicyNo
      , String occupation, String status, String salary, String weight, String heigth, String product
      , String effDate)
      throws Exception{
    YesaddressBean adrBean = adcCenter.getYesaddressByTempPolicyNo(user, tempPolicyNo);
    XTempList healthquestionList = new SelectYeshealthquestionAdc().selectByTempPolicyNo(tempPolicyNo);
    XTempList beneficiaryList = new SelectYesbeneficiaryAdc().selectByTempPolicyNo(tempPolicyNo);

    beneficiaryList.addKey(new String[]{"seqNo"});


    // These two fields are set to fixed values for every application, whatever the confirm row
    // holds.
    set.app.set("uApprove", "Y");
    set.app.set("cardType", "01");

    set.app.set("occCode", occupation);
    set.bdet.set("marriageStatus", getMarriageStatus(status));
    // A blank or all-space salary is stored as "0" without going through M.addnum.
    set.bdet.set("income", salary.trim().length() == 0 ? "0":
          M.addnum(salary.trim(), "0", 0));
    System.out.println("salary 02 >> "+set.bdet.get("income"));
    set.app.set("weight", M.addnum(weight, "0", 2));
    set.app.set("height", M.addnum(heigth, "0", 1));


    System.out.println("TO UPDATE firstPay  TotalPrem "+(BankAssure.TLBRANCH_AEON_TMK.compareTo(set.app.get("branch")) == 0));

    // The premium is recalculated only for the BankAssure branch constant together with mode "0";
    // other applications keep their loaded firstPay, totalPrem and effectiveDate.
    if( BankAssure.TLBRANCH_AEON_TMK.compareTo(set.app.get("branch")) == 0
        && set.app.get("mode").compareTo("0") == 0
    ){
      set.app.set("firstPay", "2");
      String totalPrem = "0";
      TLPlan tlp = PlanSpec.getPlan(set.app.get("planCode"));
      // Plans that are not bank MRTA take the plan premium on the plan's life sum, then fold in
      // column 2 of each rider row returned by riderType.
      if(!PlanType.isBankMRTA(set.app.get("planCode"))){
        String lifesum = tlp.sum(set.app.get("sex"), set.app.get("insureAge"), set.app.get("planPA"));
        String prem = tlp.premium(set.app.get("sex"), set.app.get("insureAge"), set.app.get("mode"), lifesum);
        totalPrem = prem;
        Vector vRider = tlp.riderType(set.app.get("mode"), set.app.get("insureAge"), "2", set.app.get("planPA"));
        for(int i=0;i<vRider.size();i++){
          String[] ss =(String[])vRider.elementAt(i);
          totalPrem = M.addnum(totalPrem ,ss[2]);

        }
      }else if(PlanType.isMRTAPAPlan(set.app.get("planCode"))){

        Vector v = tlp.riderType("S", set.app.get("mode"), "2", set.app.get("planPA"));
        totalPrem = "0";
        if(v != null && v.elementAt(0) != null){

          for (int i = 0; i < v.size(); i++) {
            Record r = (Record)v.elementAt(i);
            totalPrem = M.addnum(totalPrem, r.get("premium"));

          }
        }
      }else{
        // Any other bank MRTA plan takes element 0 of the consumer finance array, which depends on
        // the family type already in bdet.
        String[] allCF = MortgageService.getAllConsumerFinance(set.app.get("planCode")
              , set.app.get("mode"), set.app.get("insureAge"), set.app.get("sex"), set.app.get("planPA")
              , set.bdet.get("familyType"));
        totalPrem = allCF[0];
      }

      System.out.println("TOTAL PREM >> "+M.multiply("2", totalPrem, 0));
      set.app.set("effectiveDate",  getDate(effDate));
      // The stored total is M.multiply of "2" and the computed premium; the logged value above
      // uses the same expression.
      set.app.set("totalPrem", M.multiply("2", totalPrem, 0));
    }


    String seq = "1";
    // Both tables are emptied first, so the rows built below replace the loaded ones rather than
    // being added to them.
    set.tBnf.removeAllData();
    set.tHAns.removeAllData();
    // Each beneficiary row from the confirm data becomes one entry of type P, with a blank ID and
    // a zero birth date, because neither comes from that data.
    if(!PlanType.isPA90Day(set.app.get("planCode"))){
      for (boolean ok = beneficiaryList.first() ; ok ; ok = beneficiaryList.next()){
        TmpBnf bnf = new TmpBnf();
        bnf.initRecord();
        bnf.set("sequence", M.addnum(beneficiaryList.get("seqNo"), "0", 0));
        bnf.set("type", "P");
        bnf.set("relationshipCode",ReformatFunction.relationCode(beneficiaryList.get("relation")));
        bnf.set("percentShare",beneficiaryList.get("percent"));
        bnf.set("preName",ReformatFunction.getPreNameCode(beneficiaryList.get("preName")));
        bnf.set("firstName",beneficiaryList.get("firstName"));
        bnf.set("lastName",beneficiaryList.get("lastName"));
        bnf.set("organizationName", "");
        bnf.set("idNo", CitizenID.BLANK_ID);
        bnf.set("birthDate", "00000000");
        bnf.set("reserve", "");
        set.tBnf.insertRecord(bnf);

      }
    }else{
      // PA90Day plans ignore the beneficiary rows and get one fixed beneficiary with a 100.00
      // share.
      TmpBnf bnf = new TmpBnf();
      bnf.initRecord();
      bnf.set("sequence", "1");
      bnf.set("type", "P");
      bnf.set("relationshipCode",ReformatFunction.relationCode(M.stou("กองมรดก")));
      bnf.set("percentShare","100.00");
      bnf.set("preName", "");
      bnf.set("firstName", M.stou("กองมรดก"));
      bnf.set("lastName", M.stou("ผู้เอาประกัน"));
      bnf.set("organizationName", "");
      bnf.set("idNo", CitizenID.BLANK_ID);
      bnf.set("birthDate", "00000000");
      bnf.set("reserve", "");
      set.tBnf.insertRecord(bnf);
    }
    // The question number is chosen by the confirm row's product, not by the application's
    // planCode; rows whose seqNo maps to "" are skipped.
    for(boolean ok = healthquestionList.first();ok;ok= healthquestionList.next()){
      String qNo = getQuestionNo(product, healthquestionList.get("seqNo")) ;
      if(qNo.trim().length() == 0)continue;
      System.out.println("healthInfo >> "+healthquestionList.get("healthInfo"));
      // healthInfo is split on '#'; with three or more parts the detail is the trimmed third part,
      // so "a#b#c" gives "c", and with fewer parts it is empty.
      String[] info = healthquestionList.get("healthInfo").split("#");
      if (info.length<3) {
        System.out.println("MACK HQ1:"+healthquestionList.get("healthInfo"));
      }else{
          System.out.println("MACK HQ2:[0]"+info[0]+"|[1]"+info[1]+"|[2]"+info[2]);
      }

      String detail = info.length < 3? "" : info[2].trim();
      // When mapped question 03 belongs to a consumer finance OL product, the flag on the list row
      // is forced to N before it is copied into the answer, and the detail becomes the second part
      // instead.
      if( qNo == "03" && PlanType.isConsumerFinanceOLPlan(product)){
        healthquestionList.set("healthFlag", "N");
        if(info.length > 2){
          detail = info[1].trim();
          System.out.println("MACK detail > 2:"+product+"|"+qNo+"|"+detail);
        }
      }
      System.out.println("MACK HQ3:"+product+"|"+qNo+"|"+detail);
      TmpHAns tmp = new TmpHAns();
      tmp.initRecord();
      tmp.set("questionNo",qNo);
      tmp.set("answer",healthquestionList.get("healthFlag"));
      tmp.set("disease", "");
      tmp.set("detail", detail);
      set.tHAns.insertRecord(tmp);
    }


    for (boolean ok = set.tHAns.first() ; ok ; ok = set.tHAns.next()){
      System.out.println("formYesFile tHAns >> "+tempPolicyNo+" "+set.tHAns.get("questionNo"));
    }

    // One TmpFAdr record is filled first with office values for current and office, then
    // overwritten with home values for local, so these steps must stay in this order.
    Record rFAdr = new TmpFAdr().copy();
    String[] rfAdd = null;
    String zipHome = adrBean.getHomeZipCode();
    String zipOff = adrBean.getOffZipCode();
    // PA90Day plans use a fixed placeholder address, with 10400 as both zip codes; other plans
    // take the office fields. Only elements 0 and 1 of the getAddressCF result are used.
    if(PlanType.isPA90Day(set.app.get("planCode"))){
      rfAdd = reformClass.getAddressCF(
              M.stou("(ไม่มีที่อยู่ผู้เอาประกัน)")
            , "123", "", "", ""
            , M.stou("ดินแดง"), M.stou("ดินแดง"), M.stou("กรุงเทพมหานคร"), "10400"
            );
      zipOff = "10400";
      zipHome = "10400";

    }else{
    rfAdd = reformClass.getAddressCF(
              adrBean.getOffPlace()
            , adrBean.getOffAddNo(), adrBean.getOffMoo(), adrBean.getOffAlley(), adrBean.getOffRoad()
            , adrBean.getOffTumbon(), adrBean.getOffAumphur(), adrBean.getOffProvince(), adrBean.getOffZipCode()
            );
    }
    rFAdr.set("countryCode", "THA");
    rFAdr.set("address", rfAdd[0]);
    rFAdr.set("tumbon", rfAdd[1]);
    rFAdr.set("zipCode", zipOff);

    // The contact address also takes the office address and zip, in a TmpAdr record.
    set.contact.initRecord();
    Record rc = new TmpAdr().copy();
    rc.set("address", rfAdd[0]);
    rc.set("tumbon", rfAdd[1]);
    rc.set("zipCode", zipOff);
    set.contact.setValue(rc);

    // current is always replaced, while office and local are created only when they are null.
    set.current = new TmpFAdr();
    set.current.setValue(rFAdr);

    System.out.println("A.office");
    System.out.println(set.office);
    if(set.office == null)set.office = new TmpFAdr();

    set.office.setValue(rFAdr);

    // For PA90Day plans rfAdd still holds the placeholder, so local gets that same address; other
    // plans switch to the home fields and zipHome.
    if(!PlanType.isPA90Day(set.app.get("planCode"))){

      rfAdd = reformClass.getAddressCF(
          adrBean.getHomePlace()
        , adrBean.getHomeAddNo(), adrBean.getHomeMoo(), adrBean.getHomeAlley(), adrBean.getHomeRoad()
        , adrBean.getHomeTumbon(), adrBean.getHomeAumphur(), adrBean.getHomeProvince(), adrBean.getHomeZipCode()
        );
    }
    rFAdr.set("countryCode", "THA");
    rFAdr.set("address", rfAdd[0]);
    rFAdr.set("tumbon", rfAdd[1]);
    rFAdr.set("zipCode", zipHome);

    if(set.local == null)set.local = new TmpFAdr();

    set.local.setValue(rFAdr);


    // All four phone tables are cleared so the phones below replace the loaded ones.
    set.tContact.removeAllData();
    set.tCurrent.removeAllData();
    set.tLocal.removeAllData();
    set.tOffice.removeAllData();

    // A single TmpPhone is reused: mobile goes in as type M, and both tel and office tel as type
    // T; each non-blank number is inserted into all four tables, and blank ones are skipped.
    TmpPhone tmp = new TmpPhone();

    if(adrBean.getMobile().trim().length() > 0){
      tmp.set("type", "M");
      tmp.set("phoneNo", adrBean.getMobile());
      tmp.set("extension", "");
      set.tContact.insertRecord(tmp);
      set.tCurrent.insertRecord(tmp);
      set.tLocal.insertRecord(tmp);
      set.tOffice.insertRecord(tmp);

    }

    if(adrBean.getTel().trim().length() > 0){
      tmp.set("type", "T");
      tmp.set("phoneNo", adrBean.getTel());
      tmp.set("extension", "");
      set.tContact.insertRecord(tmp);
      set.tCurrent.insertRecord(tmp);
      set.tLocal.insertRecord(tmp);
      set.tOffice.insertRecord(tmp);
    }

    if(adrBean.getTelOffice().trim().length() > 0){
      tmp.set("type", "T");
      tmp.set("phoneNo", adrBean.getTelOffice());
      tmp.set("extension", "");
      set.tContact.insertRecord(tmp);
      set.tCurrent.insertRecord(tmp);
      set.tLocal.insertRecord(tmp);
      set.tOffice.insertRecord(tmp);
    }

    // The trimmed email is cut to 40 characters, so a 45-character address keeps its first 40. The
    // email tables are cleared only when an email exists, so a blank email leaves the loaded
    // entries in place.
    if(adrBean.getEmail().trim().length() > 0){
      TmpEmail tmpMail = new TmpEmail();
      tmpMail.set("email", adrBean.getEmail().trim().length() > 40 ?
                           adrBean.getEmail().trim().substring(0,40):
                           adrBean.getEmail().trim()
                 );
      set.temContact.removeAllData();
      set.temLocal.removeAllData();
      set.temCurrent.removeAllData();
      set.temOffice.removeAllData();
      set.temContact.insertRecord(tmpMail);
      set.temLocal.insertRecord(tmpMail);
      set.temCurrent.insertRecord(tmpMail);
      set.temOffice.insertRecord(tmpMail);


    }

  }

  // maps the YES file health question seqNo to the application question number
  static String[][] CL_ANS = {    {"06","01"}
                                ,  {"01","02"}
                                ,  {"02","03"}
                                ,  {"03","04"}
                                ,  {"04","05"}
                                ,  {"05","06"}
                                ,  {"36","07"}
                                ,  {"37","08"}
                                ,  {"38","09"}};
  /**
   * Mapping for MRTA PA plans: it adds seqNo "08" as question 02, and every later question moves
   * up by one, so seqNo "01" gives "03" here instead of "02".
   */
  static String[][] CL_PA_ANS = {    {"06","01"}
                                ,  {"08","02"}
                                ,  {"01","03"}
                                ,  {"02","04"}
                                ,  {"03","05"}
                                ,  {"04","06"}
                                ,  {"05","07"}
                                ,  {"36","08"}
                                ,  {"37","09"}
                                ,  {"38","10"}};
  /**
   * Mapping for all other plans: seqNo 07 to 11 become questions 01 to 05, so seqNo "01" gives
   * "06".
   */
  static String[][] OL_ANS = {    {"07","01"}
                               ,  {"08","02"}
                               ,  {"09","03"}
                               ,  {"10","04"}
                               ,  {"11","05"}
                               ,  {"01","06"}
                               ,  {"02","07"}
                               ,  {"03","08"}
                               ,  {"04","09"}
                               ,  {"05","10"}
                               ,  {"36","11"}
                               ,  {"37","12"}
                               ,  {"38","13"}};

  /**
   * Consumer finance MRTA plans use CL_PA_ANS when they are also MRTA PA and CL_ANS otherwise;
   * every other plan uses OL_ANS. For example, seqNo "06" on a plain MRTA plan gives "01".
   */
  String getQuestionNo(String planCode, String seqNo){
    if(PlanType.isConsumerFinanceMRTAPlan(planCode)){
      if(PlanType.isMRTAPAPlan(planCode))return getQuestionNoCL_PA(seqNo);
      else return getQuestionNoCL(seqNo);
    }
    return getQuestionNoOL(seqNo);
  }
  /**
   * Linear search with exact string matching, so "6" does not match "06"; no match returns "",
   * which formYesFile treats as skip.
   */
  String getQuestionNoCL(String seqNo){
    for (int i = 0; i < CL_ANS.length; i++){
      if (seqNo.compareTo(CL_ANS[i][0]) == 0)return CL_ANS[i][1];
    }
    return "";
  }
  String getQuestionNoCL_PA(String seqNo){
    for (int i = 0; i < CL_PA_ANS.length; i++){
      if (seqNo.compareTo(CL_PA_ANS[i][0]) == 0)return CL_PA_ANS[i][1];
    }
    return "";
  }
  String getQuestionNoOL(String seqNo){
    for (int i = 0; i < OL_ANS.length; i++){
      if (seqNo.compareTo(OL_ANS[i][0]) == 0)return OL_ANS[i][1];
    }
    return "";
  }
  /**
   * Returns "" when no abbreviation exists, so the name built in sendToHQ never contains "null".
   */
  public String getPrename(String pcode) {
      String pname = Prename.getAbb(pcode);
      if (pname == null)return "";
      return pname;
  }

  /**
   * Takes the processNo of the last job row, or "" when there is none, and inserts a
   * pre-underwrite row holding fixed placeholder codes, today's date and the life sum. inYYMM is
   * "25" followed by yymm, so "6105" becomes "256105". The rejected application is added to
   * listSend, and its attachment flag is then set to N.
   */
  void sendToHQ(ArrayList<String[]> listSend, String yymm, String appno, String tempPolicyNo
          , String preName, String firstName, String lastName, String lifeSum, String remark) throws Exception {
    System.out.println("sendToHQ");
    String processNo = "";
    XTempList jobList = new SelectJobYYMMCunderwrite().selectByApplicationNo(yymm, appno)   ;
    if(jobList.last()) processNo = jobList.get("processNo");
    System.out.println("sendToHQ..1");
    TmppreunderwrtBean preBean = TmppreunderwrtBean.newInstance();
    System.out.println("sendToHQ..2");
    preBean.setEmployeeID("0000000");
    System.out.println("sendToHQ..3");
    preBean.setApplicationNo(appno);
    preBean.setReceiveDate(DateInfo.sysDate());
    System.out.println("sendToHQ..4");
    preBean.setBookNo("000000");
    preBean.setInYYMM("25"+yymm);
    preBean.setProcessNo(processNo);
    preBean.setQuota("01");
    preBean.setReserve("");
    preBean.setSenior("0000000");
    preBean.setSum(lifeSum);
    System.out.println("sendToHQ..5");
    cunwCenter.insertTmppreunderwrt(user, preBean);
    System.out.println("sendToHQ..6");
    // Each report row is temporary policy number, full name and remark, in that order.
    listSend.add(new String[]{ tempPolicyNo, getPrename(preName)+firstName.trim()+" "+lastName.trim(), remark});
    System.out.println("sendToHQ..7");
    ApplnYYMMBean oldBean = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, appno);
    // The new bean is built from the old bean's record, so only the attachment differs when both
    // are passed to updateApplnYYMM.
    ApplnYYMMBean newBean = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(oldBean));
    newBean.setAttachment("N");
    cunwCenter.updateApplnYYMM(user, yymm, oldBean, newBean);

  }

  /**
   * Runs CheckForBankMRTA for consumer finance MRTA plans and CheckForRegion for the others,
   * passing the first three characters of agent, so agent must be at least three characters long.
   * It returns "" when the check passes, or throws RteException status 105 and the last job is at
   * "AM". Any other outcome returns a non-empty remark: the exception message, or the default text.
   */
  private String approveApplication(AppSet set) throws Exception {
    System.out.println("approveApplication "+set.app.get("tempPolicyNo"));
    String remark = M.stou("เกิดข้อความผิดพลาด");

    if(PlanType.isConsumerFinanceMRTAPlan(set.app.get("planCode"))){
      CheckForBankMRTA approveCLClass = new CheckForBankMRTA();

      Result rsapprove = null;
      try{
        rsapprove = (Result) approveCLClass.result(
                            new String[]{set.app.get("agent").substring(0, 3)
                                        ,BankAssure.getUserApprove()
                                        , set.yymm
                                        , set.appno, "Y"});
        int status = rsapprove.status();
        System.out.println("status====="+status);
        // The remark is cleared only when the check returns without an exception; the returned
        // status is just logged.
        remark = "";
      }catch(RteException e){
        System.out.println("RteException=====");
        System.out.println(e.getMessage());
        remark = e.getMessage();

        int ckStatus = e.status();
        System.out.println("status====="+ckStatus);
        if(ckStatus == 105){// need request to AM ?
          XTempList jobList = new SelectJobYYMMCunderwrite()
                .selectByApplicationNo(set.yymm, set.appno)   ;
          System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo") );
          if( jobList.last() && jobList.get("processNo").compareTo("AM") == 0)return "";
        }
        e.printStackTrace();

      }catch(Exception e){
        e.printStackTrace();
      }
    }else{
      // Same flow as the MRTA branch, with CheckForRegion taking the same five arguments.
      CheckForRegion approveOLClass = new CheckForRegion();

      Result rsapprove = null;
      try{
        rsapprove = (Result) approveOLClass.result(
                            new String[]{set.app.get("agent").substring(0, 3)
                                        ,BankAssure.getUserApprove()
                                        , set.yymm
                                        , set.appno, "Y"});
        int status = rsapprove.status();
        System.out.println("status====="+status);
        remark = "";
      }catch(RteException e){
        System.out.println("RteException=====");
        System.out.println(e.getMessage());
        remark = e.getMessage();

        int ckStatus = e.status();
        System.out.println("status====="+ckStatus);
        if(ckStatus == 105){// need request to AM ?
          XTempList jobList = new SelectJobYYMMCunderwrite()
                .selectByApplicationNo(set.yymm, set.appno)   ;
          System.out.println(" LAST "+jobList.last()+" >> "+jobList.get("processNo") );
          if( jobList.last() && jobList.get("processNo").compareTo("AM") == 0)return "";
        }
        e.printStackTrace();

      }catch(Exception e){
        e.printStackTrace();
      }

    }
    return remark;
  }
  /**
   * Address formatter used by formYesFile; its result gives the address line at index 0 and the
   * tumbon at index 1.
   */
  ReformAddress reformClass = new ReformAddress();
  int countSend = 1;

	/**
	 * Splits the account number on '-'; if a second part exists and M.cmps finds it different from
	 * "1", the result is "2", otherwise "1". So "123-1" and "123" give "1", and "123-2" gives "2".
	 */
	String getFamilyType(String account) {
		System.out.println("getFamilyType >> "+account);
		String[] t = account.split("-");
		for(int i=0;i<t.length;i++){
			System.out.println("t["+i+"] == "+t[i]);
		}
		if(t.length >= 2 && M.cmps(t[1], "1") != 0)return "2";
		return "1";
	}

  /**
   * param needs at least six entries: bank code, year, lot IDs joined by ':', branch and test flag
   * for the report, and "Y" to create it. Returns the list of rejected rows whether or not a
   * report is made.
   */
  @Override
  public Object result(Object o) throws Exception {
    System.out.println("UpdateApplicationByYesFileCF start result");
    ArrayList<String[]> listSend = new ArrayList<String[]>();
    String[] param = (String[])o;
    String bankCode = param[0];
    String yy = param[1];
    // Blank lot IDs are skipped, so "A::B" processes only A and B.
    String[] alotID = param[2].split(":");
    String tlbranch = param[3];
    String test = param[4];
    String send = param[5];

    AppSet setmain;
    System.out.println("start result 1XX 25610514");

    for(int l=0;l<alotID.length;l++){
      String lotID = alotID[l];
      System.out.println("LOT ID >> "+lotID);
      if(lotID.trim().length() == 0)continue;
         XTempList yesconfirmList
       = new SelectYesconfirmAdc().selectByLotID(bankCode, yy, lotID);
      // The copy, keyed by accountNo, is used to look up family members, so those lookups do not
      // use yesconfirmList, whose first/next drives the outer loop.
      XTempList yesconfirmCopyList = yesconfirmList.cloneList();
      ApplinkerBean applinkBean = ApplinkerBean.newInstance();
      System.out.println("start result XX");
      yesconfirmList.printAllRecord();
      yesconfirmCopyList.addKey(new String[]{"accountNo"});
      yesconfirmCopyList.start(0);
      String approved;
      boolean familyPass;
      String member;
      AppSet setmember;
      Vector vPassMember = new Vector();
      Vector vAllMember = new Vector();

      for (boolean ok = yesconfirmList.first() ; ok ; ok = yesconfirmList.next()){
        System.out.println("yesconfirmList **** "+yesconfirmList.get("tempPolicyNo"));
        // Rows of a family plan whose family type is not "1" are skipped here, because they are
        // processed as members of their head below.
        if(isFamilyPlan(yesconfirmList.get("product"))){
													String familyType = getFamilyType(yesconfirmList.get("accountNo"));
													System.out.println("familyType >> "+familyType);
													if(familyType.compareTo("1")!=0)continue;

        }

        setmain = updateApplication(yesconfirmList.get("tempPolicyNo")
                      , yesconfirmList.get("occupation"), yesconfirmList.get("status")
                      , yesconfirmList.get("salary"), yesconfirmList.get("weight")
                      , yesconfirmList.get("heigth"), yesconfirmList.get("product")
                      , yesconfirmList.get("effectiveDate"));
        approved =  approveApplication(setmain);
        // The member vectors are reset for each head, so they describe only the current family.
        if(isFamilyPlan(yesconfirmList.get("product"))){
          vPassMember.removeAllElements();
          vAllMember.removeAllElements();

          vAllMember.add(new String[]{setmain.yymm
                                  ,setmain.appno
                                  ,setmain.app.get("tempPolicyNo")
                                  ,setmain.app.get("preName")
                                  ,setmain.app.get("firstName")
                                  ,setmain.app.get("lastName")
                                  ,setmain.app.get("lifeSum")});

          // The head passes when its remark is empty; a failing remark is prefixed with the head's
          // temporary policy number and a newline.
          boolean mainApproved = approved.trim().length() == 0;
          System.out.println("MACK:STEP1_"+"_________________"+approved);
          familyPass = mainApproved;
          if(familyPass){
            System.out.println("MACK:STEP2_1"+"_________________"+familyPass);
            vPassMember.add(new String[]{setmain.yymm ,setmain.appno});
          }else{
            approved = setmain.app.get("tempPolicyNo")+"\n"+approved;
            System.out.println("MACK:STEP2_2"+"_________________"+familyPass+"|"+approved);
          }
          // Member suffixes start at "2". The prefix is the trimmed account number minus one
          // character, so "123-1" gives key "123-2", and the loop stops at the first suffix that
          // has no row. After each member the suffix becomes whatever M.inc returns.
          member = "2";

          applinkBean.setTempPolicyNoHP(yesconfirmList.get("tempPolicyNo"));
          String prefix = yesconfirmList.get("accountNo").trim().substring(0,yesconfirmList.get("accountNo").trim().length()-member.length());
          System.out.println("KEY EQUAL "+prefix+member);
          while(yesconfirmCopyList.equal(prefix+member)){
            System.out.println("yesconfirmCopyList >>>>"+yesconfirmCopyList.get("tempPolicyNo"));
            System.out.println("yesconfirmList >>>>"+yesconfirmList.get("tempPolicyNo"));

            System.out.println("yesconfirmList member > "+yesconfirmCopyList.get("tempPolicyNo"));


            // Members are given the head's effective date, not the one on their own row.
            setmember =updateApplication(yesconfirmCopyList.get("tempPolicyNo")
                      , yesconfirmCopyList.get("occupation"), yesconfirmCopyList.get("status")
                      , yesconfirmCopyList.get("salary"), yesconfirmCopyList.get("weight")
                      , yesconfirmCopyList.get("heigth"), yesconfirmCopyList.get("product")
                      , yesconfirmList.get("effectiveDate"));
            System.out.println("setTempPolicyNoCP "+yesconfirmCopyList.get("tempPolicyNo"));
            // One link row is inserted per member, pairing the head's temporary policy number (set
            // before the loop) with the member's.
            applinkBean.setTempPolicyNoCP(yesconfirmCopyList.get("tempPolicyNo"));

            adcCenter.insertApplinker(user,applinkBean);
            System.out.println("insertApplinker >> ");
            vAllMember.add(new String[]{setmember.yymm
                                  ,setmember.appno
                                  ,setmember.app.get("tempPolicyNo")
                                  ,setmember.app.get("preName")
                                  ,setmember.app.get("firstName")
                                  ,setmember.app.get("lastName")
                                  ,setmember.app.get("lifeSum")});
            // Approval runs only while the family still passes; after the first failure, the
            // remaining members are still updated and linked but not checked, and approved keeps
            // the failing member's remark.
            if(familyPass){
              approved =  approveApplication(setmember);
              System.out.println("MACK:STEP3"+"_________________"+approved);
              if(approved.trim().length() != 0){
                familyPass = false;
                approved = setmember.app.get("tempPolicyNo")+"\n"+approved;
              }else{
                vPassMember.add(new String[]{setmember.yymm ,setmember.appno});
              }
            }
            member = M.inc(member);
          }
          System.out.println("MACK:STEP4"+"_________________"+familyPass);
          // On failure, the jobs of members that passed are removed, and then every member, the
          // head included, is sent with the same remark.
          if(!familyPass){
            reverceApprove(vPassMember);
            System.out.println("MACK:STEP5"+"_________________");
            for (int i=0;i<vAllMember.size();i++){
              String[] ssAllMember = (String[])vAllMember.elementAt(i);

              sendToHQ(listSend
                  , ssAllMember[0]
                  ,ssAllMember[1]
                  ,ssAllMember[2]
                  ,ssAllMember[3]
                  ,ssAllMember[4]
                  ,ssAllMember[5]
                  ,ssAllMember[6]
                  , approved);
            }
          }

        }else{
          // Outside family plans only applications with a non-empty remark are sent.
          if(approved.trim().length() != 0)
            sendToHQ(listSend
                  , setmain.yymm
                  ,setmain.appno
                  ,setmain.app.get("tempPolicyNo")
                  ,setmain.app.get("preName")
                  ,setmain.app.get("firstName")
                  ,setmain.app.get("lastName")
                  ,setmain.app.get("lifeSum")
                  , approved);
        }

      }

    }
    // Logs each row with its fields joined by "||".
    for(int i=0;i<listSend.size();i++){
      String[] data = listSend.get(i);
      String text="";
      for(int s=0 ;s<data.length ;s++ ){
        text = text+data[s]+"||";
      }
      System.out.println("listSend "+i+" >> "+text);

    }
    // The report is created only when send is "Y" and at least one row exists.
    if(send.compareTo("Y") == 0 && listSend.size()>0 )new ReportRefer().createExcel(tlbranch, listSend, test);
    return listSend;
  }

	/**
	 * Each entry is a yymm and application number pair. Only when the last job row's processNo is
	 * "AM" are that job's comment lines deleted one by one and then the job itself; other
	 * applications are left untouched.
	 */
	private void reverceApprove(Vector vData) throws Exception {
		for (int i=0;i<vData.size();i++){
			String[] ssApp = (String[])vData.elementAt(i);
			System.out.println("reverceApprove() :"+ssApp[0]+"|"+ssApp[1]);
			  XTempList jobList     = new SelectJobYYMMCunderwrite()
			                                            .selectByApplicationNo(ssApp[0], ssApp[1]);
			  System.out.println(jobList.recordSize()+"|jobList.last() :"+jobList.last()+"|"+jobList.get("processNo"));
			  if(jobList.last() && jobList.get("processNo").compareTo("AM") == 0){
			  System.out.println("GET jobList :"+ssApp[0]+"|"+ssApp[1]+"|"+jobList.get("seqNo"));
                XTempList commentList =
                    new SelectCommentYYMMCunderwrite().selectBySeqNo(ssApp[0], ssApp[1], jobList.get("seqNo"));
                for (boolean ok = commentList.first(); ok; ok = commentList.next()) {
                  System.out.println("commentList"+commentList.get("lineNo")+"|"+jobList.get("seqNo")+"|"+ssApp[0]+"|"+ssApp[1]);
                  cunwCenter.deleteCommentYYMM(user,ssApp[0], ssApp[1] , jobList.get("seqNo"), commentList.get("lineNo"));

                }
                cunwCenter.deleteJobYYMM(user,ssApp[0], ssApp[1] , jobList.get("seqNo"));

			  }
			}

	}

  /**
   * A plan is treated as a family plan whenever BankAssure.memberType returns a value other than
   * null.
   */
  private boolean isFamilyPlan(String planCode) {
    if(BankAssure.memberType(planCode) != null)return true;
    return false;
  }

  /**
   * Numbers starting with 06, 08 or 09 are typed M, and everything else T.
   */
  String getTypePhone(String typeP,String s){
    if(s.startsWith("06") || s.startsWith("08") || s.startsWith("09")){
      return "M";
    }
    return "T";

  }
	/**
	 * True when at least one confirm row exists for this bank and account number.
	 */
	public boolean checkAccountNoCF(String bankCode, String accountNo) throws Exception{
		boolean foundData = false;
		XTempList xtlAcc =  new SelectYesconfirmAdc().selectByAccountNo(bankCode, accountNo);
		if(xtlAcc.recordSize() > 0)foundData = true;
		return foundData ;
	}
  /**
   * Falls back to "26" when M.itis reports c against '0'.
   */
  String getOccupationCode(String s){
    String c = ADCUtility.getOccupationCode(s);
    if (M.itis(c, '0')) c= "26";
    return c;
  }


}
