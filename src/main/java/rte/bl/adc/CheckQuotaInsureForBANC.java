/*
 * Checks and records quota use for plan premiums against caps set for GI18, GI22, GI25 and GI26,
 * returning a two-element String array or throwing when the plan is full. result first looks at
 * the temp policy number. When it is blank or M.itis(...,'0') holds (checkFlag 'Y'), result walks
 * the plan's rows from SelectQuotainsureAdc and totals the submitted and approved premiums of
 * counted applications. It then compares the request against the cap for checkType 'submit' or
 * 'approve' and returns without storing the request. Any other temp policy number skips the check
 * and stores the premium through updateQuota. The step-1 limits decide when a plan-level
 * special-case row is consulted and switched off.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import layout.bean.adc.QuotainsureBean;
import layout.bean.adc.QuotainsureRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.QuotainsureDAO;
import rte.bl.dataaccess.cimb.NbapplicationDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectQuotainsureAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class CheckQuotaInsureForBANC extends MrteUsr {

 /**
  * Runs a submit check for GI25 with an empty temp policy number, so only the check path runs; any
  * exception is dropped.
  */
 public static void main(String[] args)
  {
      try {
          String[] s          = { "", "GI25",  "98900", DateInfo.sysDate(), "submit" };
          CheckQuotaInsureForBANC cb  = new CheckQuotaInsureForBANC();
          cb.result(s);
       } catch (Exception e) {
       }
   }

  public boolean paramOK(Object param)
  {
    // Five strings are expected: temp policy no, plan code, premium, check date and checkType.
    return CheckParam.checkStringArray(param, 5);
  }

  /**
   * Each plan has a cap and a step-1 threshold set 20000000 below it; maxGI22 and maxGI18_Step1
   * are also the starting values used for plans that match no test.
   */
  String maxGI22 = "200000000";
  String maxGI22_Step1 = "180000000";
  String maxGI18 = "200000000";
  String maxGI18_Step1 = "180000000";
  String maxGI25 = "300000000";
  String maxGI25_Step1 = "280000000";
  String maxGI26 = "360000000";
  String maxGI26_Step1 = "340000000";

   /**
    * Writes the quota row for tempPolicyNo and planCode. An existing row gets each field[i] set to
    * val[i] and is updated. A missing row is built from fieldi/vali and inserted only when
    * toInsert is true; otherwise an exception is thrown. field and val are read pairwise, so val
    * must be at least as long as field, and fieldi/vali may be null when toInsert is false because
    * they are then never read.
    */
   void updateQuota(String tempPolicyNo,String planCode,
    String field[] ,String val[],boolean toInsert,String fieldi[], String vali[]) throws Exception {
    QuotainsureDAO quotainsureDAO = new QuotainsureDAO(user);
    PrimaryKey pk = new PrimaryKey();
    pk.addKey("tempPolicyNo", tempPolicyNo);
    pk.addKey("planCode", planCode);
    QuotainsureBean quotainsureBean = quotainsureDAO.equal(pk);
    if( quotainsureBean != null ) {
      Record rNew = QuotainsureRecord.getRecord( quotainsureBean ); 
      for (int i = 0; i < field.length; i++) {
        rNew.set(field[i],val[i]);
      }
      quotainsureDAO.update(quotainsureBean, 
                            QuotainsureRecord.getQuotainsureBean(rNew) , pk);
      return;
    }
    if( toInsert == true ) {
      Record rNew = QuotainsureRecord.getRecord( QuotainsureBean.newInstance() ); 
      for (int i = 0; i < fieldi.length; i++) {
        rNew.set(fieldi[i],vali[i]);
      }
      quotainsureDAO.insert( QuotainsureRecord.getQuotainsureBean(rNew) );
      return;
    }
    throw new Exception(M.stou("\u0e44\u0e21\u0e48\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16 update \u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 Quota Insure \u0e44\u0e14\u0e49"));
  }

  public Object result(Object param) throws Exception
  {
    String[] str = (String[]) param ;
    String tPolicyNo = str[0];
    String planCode = str[1];
    String premium  = str[2];
    String chkDate  = str[3];
    String checkType  = str[4];
    String checkFlag = "Y";

    // checkFlag 'Y' selects the check-only path; a non-blank temp policy number for which
    // M.itis(...,'0') is false sends control to the store code after the check block.
    if( tPolicyNo.trim().length() > 0 && M.itis(tPolicyNo, '0') == false ) checkFlag = "N";
    System.out.println( "quota -- 1"+checkType+" "+checkFlag+" "+tPolicyNo+" "+premium+" "+planCode );
    Record  nbapp  = null;
    String totPremium = "000000000000";
    String subPremium = "000000000000";
    String apvPremium = "000000000000";

    System.out.println("quota -- 2");
    if( checkFlag.charAt(0) == 'Y' ) {
      SelectQuotainsureAdc selectQuotainsure = new SelectQuotainsureAdc();
      XTempList qInsure = selectQuotainsure.selectByPlanCode(planCode);
      boolean   st = qInsure.first();
      while( st && qInsure.get("planCode").compareTo(planCode) == 0 ) {
        System.out.println("Check quotaInsure:"+qInsure.get("planCode")+qInsure.get("tempPolicyNo")+" "+qInsure.get("submitPremium"));
        // The list's tempPolicyNo is looked up in the branch applications. When that lookup
        // fails, the cimb DAO is queried by temp policy no instead.
        NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo( user, qInsure.get("tempPolicyNo") );
        if( nbappBean != null ) {
          nbapp = NbapplicationRecord.getRecord( nbappBean );
        System.out.println("Check quotaInsure:"+qInsure.get("planCode")+qInsure.get("tempPolicyNo"));
        // rejected or cancelled applications do not count towards the quota
        if( nbapp.get("applicationStatus").charAt(0) == 'R' || nbapp.get("applicationStatus").charAt(0) == 'K' ) {
          st = qInsure.next();
          continue;
        }
          // Only applications with a policy number refresh approvePremium from totalPremium. The
          // refresh happens both in the table, through updateQuota without insert, and in the temp
          // list, and only these applications add to apvPremium.
          if( nbapp.get("policyNo").trim().length() != 0 && M.itis(nbapp.get("policyNo"),'0') == false ) {
            this.updateQuota(qInsure.get("tempPolicyNo"),qInsure.get("planCode"),
                       new String[]{"approvePremium"},
                           new String[]{M.setlen(nbapp.get("totalPremium"),10)+".00"}, false, null, null );
                qInsure.set( "approvePremium", M.setlen(nbapp.get("totalPremium"),10)+".00" );
              qInsure.update();
              apvPremium = M.addnum(apvPremium, qInsure.get("approvePremium"));
            }
       }
       else  {
          // An application found only in the cimb table is not status-checked and still adds its
          // submitPremium; one missing from both sources is skipped.
          NbapplicationDAO   nbappcimbDAO = new NbapplicationDAO(user);
          PrimaryKey pk = new PrimaryKey();
          pk.addKey("tempPolicyNo", qInsure.get("tempPolicyNo"));
          layout.bean.cimb.NbapplicationBean
                  nbappcimbBean = (layout.bean.cimb.NbapplicationBean)nbappcimbDAO.equal(pk);
           if( nbappcimbBean == null ) {
             st = qInsure.next();
             continue;
           }
       }
       System.out.println("subPremium:"+subPremium);
       // Every application that reaches this point adds its submitPremium, whether or not it has a
       // policy number.
       subPremium = M.addnum(subPremium,qInsure.get("submitPremium"));
       System.out.println("-- subPremium:"+subPremium);
       st = qInsure.next();
      }
      String remainPremium = "000000000000";
      // Plans other than the four tested below keep the GI22 cap.
      String maxPremium = maxGI22;

      if(planCode.compareTo("GI18") == 0) {
        maxPremium = maxGI18;
      } else
      if(planCode.compareTo("GI22") == 0) {
        maxPremium = maxGI22;
      } else
      if(planCode.compareTo("GI25") == 0) {
        maxPremium = maxGI25;
      } else
      if(planCode.compareTo("GI26") == 0) {
        maxPremium = maxGI26;
      }

      System.out.println("CheckType"+checkType+" maxPremium-subPremium "+maxPremium+"-"+subPremium );

      // A checkType other than 'submit' or 'approve' leaves remainPremium at its twelve-zero
      // start.
      if( checkType.compareTo("submit") == 0 ) {
        remainPremium = M.subnum(maxPremium,subPremium);
      }
      else if( checkType.compareTo("approve") == 0 ) {
        remainPremium = M.subnum(maxPremium,apvPremium);
      }

      System.out.println(checkType+" Check========premium:"+premium+" remain:"+remainPremium);
      TLPlan tlp = PlanSpec.getPlan( planCode );

      // Going over the remainder aborts with an exception whose message carries the plan name from
      // PlanSpec and the cap formatted by M.edits; the request itself has not been stored at this
      // point.
      if( M.cmps(premium,remainPremium) > 0 )
      {
        throw new Exception( ""+M.stou("แบบประกัน")+tlp.name()+M.stou("มียอดเบี้ยประกันภัย FYP เต็มจำนวนสูงสุดแล้ว")+"\n"+M.edits(maxPremium)+
                             M.stou(" บาท ระบบไม่สามารถบันทึกข้อมูลได้อีก")  );
      }
      // From here subPremium includes the request, so both the returned total and the step-1 test
      // cover it.
      subPremium = M.addnum(premium,subPremium);

      // Example: GI25 picks 280000000, while GI18 and any plan that matches no test keep
      // maxGI18_Step1.
      String maxStep1 = maxGI18_Step1;
      if(planCode.compareTo("GI22") == 0) {
        maxStep1 = maxGI22_Step1;
      } else
      if(planCode.compareTo("GI25") == 0) {
        maxStep1 = maxGI25_Step1;
      } else
      if(planCode.compareTo("GI26") == 0) {
        maxStep1 = maxGI26_Step1;
      }
      System.out.println( "quota -- 4=="+checkType+" "+subPremium+" "+maxStep1);
      if( checkType.compareTo("submit") == 0 ) {
        System.out.println( "quota -- 4a =="+checkType+" "+subPremium+" "+maxStep1);
        // A submit total above step 1 looks up the plan-level row keyed planCode+"XXXX", for
        // example GI25XXXX. If its specialCase is 'Y', it is set to 'N', so it applies to a single
        // request, and the second element 'X' marks this case to the caller.
        if( M.cmps(subPremium,maxStep1) > 0 ) {
          System.out.println( "quota -- 4b =="+checkType+" "+subPremium+" "+maxStep1);
          QuotainsureDAO quotainsureDAO = new QuotainsureDAO(user);
          PrimaryKey pk = new PrimaryKey();
          pk.addKey("tempPolicyNo", planCode+"XXXX");
          pk.addKey("planCode", planCode);
          QuotainsureBean quotainsureBean = quotainsureDAO.equal(pk);
          if( quotainsureBean != null ) {
            System.out.println( "quota -- 4c =="+checkType+" "+subPremium+" "+maxStep1+" "+
                                qInsure.get("specialCase")+" "+premium);
            if( quotainsureBean.getSpecialCase().charAt(0) == 'Y' ) {
              updateQuota(planCode+"XXXX",planCode,
                         new String[]{"specialCase"},new String[]{"N"}, false, null, null );
              return new String[] { subPremium,"X" };
           }
          }
      }
    }
    // The check path ends here unless it threw or returned the 'X' case; the store code below runs
    // only when checkFlag is 'N'.
    return new String[] { subPremium, apvPremium };
   }

     // Insert Quota Insure
   System.out.println("quota -- 5 Insert QuotaInsure");
   // An existing row gets approvePremium and checkDate from the request. A new row starts with
   // submitPremium from the request, approvePremium 0000000000.00, a payDate of zeros and
   // specialCase 'N'. The premium goes through M.setlen(premium,10) with '.00' appended.
   updateQuota(tPolicyNo,planCode,
                new String[] {"approvePremium","checkDate"},
                  new String[] {M.setlen(premium,10)+".00",chkDate},true,
                                new String[] {"tempPolicyNo","planCode","submitPremium","approvePremium","checkDate","payDate","specialCase"},
                                new String[] {tPolicyNo,planCode,
                                M.setlen(premium,10)+".00",
                                "0000000000.00",chkDate,"00000000","N"});

    System.out.println( "quota -- 6");
    // subPremium and apvPremium still hold their zero starts here, because the totals are built
    // only on the check path.
    subPremium = M.addnum(subPremium,premium);
   return new String[] { subPremium,apvPremium };
  }
}
