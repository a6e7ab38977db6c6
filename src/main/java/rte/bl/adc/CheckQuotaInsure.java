/*
 * Decides whether a premium for a temp policy number and plan code fits the plan's quota,
 * returning Boolean true when it fits and a remaining-premium String when it does not. result
 * unpacks four strings and accepts at once if a special-case row for the same key already approved
 * this premium. Otherwise it walks the plan's quota rows from SelectQuotainsureAdc, using
 * getNbappRecord to leave out applications with status 'R' or 'K'. GI06 and GI13 are checked
 * against a fixed limit and, on success, the request's own row is updated or inserted. GI22, GI18,
 * GI25, GI26 and GI29 are checked against per-plan caps held in fields, and no row is written for
 * the request.
 */
package rte.bl.adc;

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

public class CheckQuotaInsure extends MrteUsr {
  /**
   * A four-element string array is required, in the order result unpacks it: temp policy no, plan
   * code, premium, check date.
   */
  public boolean paramOK(Object param)
  {
    return CheckParam.checkStringArray(param, 4);
  }

  /**
   * Upper limits for the cap branch, kept as strings because they are passed to M.subnum at the
   * end of result; maxGI22 is also the starting value there.
   */
  String maxGI22 = "200000000";
  String maxGI18 = "200000000";
  String maxGI25 = "300000000";
  String maxGI26 = "360000000";
  String maxGI29 = "100000000";

  /**
   * Looks the application up in the branch data first and queries the cimb table by tempPolicyNo
   * only when that returns null. Both bean types are turned into a Record, so callers read
   * applicationStatus and policyNo by the same field names. It returns null when neither source
   * has the application, and callers then leave that row out of the totals.
   */
  Record getNbappRecord(String tempno) throws Exception
  {
    NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo( user, tempno );
    if( nbappBean != null ) return NbapplicationRecord.getRecord( nbappBean );
    NbapplicationDAO   nbappcimbDAO = new NbapplicationDAO(user);
    PrimaryKey pk = new PrimaryKey();
    pk.addKey("tempPolicyNo", tempno);
    layout.bean.cimb.NbapplicationBean 
               nbappcimbBean = (layout.bean.cimb.NbapplicationBean)nbappcimbDAO.equal(pk);
    if( nbappcimbBean != null ) return layout.bean.cimb.NbapplicationRecord.getRecord( nbappcimbBean );
    return null;
  }

  public Object result(Object param) throws Exception
  {
    // param is expected to have passed paramOK; a shorter array would fail on these indexes.
    String[] str = (String[]) param ;
    String tPolicyNo = str[0];
    String planCode = str[1];
    String premium  = str[2];
    String chkDate  = str[3];

    System.out.println("quota -- 1");
    // The request's own quota row, keyed by temp policy no and plan code; at the end of the
    // GI06/GI13 path it is reused as the old bean for the update.
    QuotainsureDAO quotainsureDAO = new QuotainsureDAO(user);
    PrimaryKey pk = new PrimaryKey();
    pk.addKey("tempPolicyNo", tPolicyNo);
    pk.addKey("planCode", planCode);
    QuotainsureBean quotainsureBean = quotainsureDAO.equal(pk);

    // A special-case row ('Y') whose approved premium already equals the request skips every quota
    // calculation and is accepted as is.
    if( quotainsureBean != null && 
        quotainsureBean.getSpecialCase().charAt(0) == 'Y' &&
        M.cmps(quotainsureBean.getApprovePremium(),premium) == 0 ) 
      return new Boolean(true);

    Record  nbapp  = null;
    // Twelve-digit zero start for the running total of approved premiums of other applications.
    String totPremium = "000000000000";
    System.out.println("quota -- 2");

    // Only GI22, GI18, GI25, GI26 and GI29 take the cap branch below. In this branch only GI06 and GI13
    // are limited, and other plans pass.
    if((planCode.compareTo("GI22") != 0) &&
       (planCode.compareTo("GI18") != 0) &&
       (planCode.compareTo("GI25") != 0) &&
       (planCode.compareTo("GI26") != 0) &&
       (planCode.compareTo("GI29") != 0)) {
      /////////////////////////////////////////////////////////////////////////////
      //////
      //////  Check Quota Insure (GI06,GI13,......)
      //////
      //////
      //////
      /////////////////////////////////////////////////////////////////////////////
      SelectQuotainsureAdc selectQuotainsure = new SelectQuotainsureAdc();
      XTempList qInsure = selectQuotainsure.selectByPlanCode(planCode);
      boolean   st = qInsure.first();
      // Rows are read only while they still carry the requested plan, so the walk stops at the
      // first row of another plan.
      while( st && qInsure.get("planCode").compareTo(planCode) == 0 ) {
         // The request's own row is left out, so re-checking a policy does not count its earlier
         // approved premium against itself.
         if( qInsure.get("tempPolicyNo").compareTo(tPolicyNo) != 0 ) {
        nbapp = this.getNbappRecord( qInsure.get("tempPolicyNo") );
        if( nbapp != null && nbapp.get("applicationStatus").charAt(0) != 'R' && nbapp.get("applicationStatus").charAt(0) != 'K' ) 
          totPremium = M.addnum(totPremium,qInsure.get("approvePremium"));
           }
           st = qInsure.next();
      }
      System.out.println("quota -- 3");
      // GI06 and GI13 are both measured against 0150000000; any other plan in this branch returns
      // true below without a limit or a write.
      String remainPremium = M.subnum("0150000000",totPremium);
      if( planCode.compareTo("GI06") == 0 ) {
        System.out.println("Check========premium:"+premium+" totPremium:"+totPremium+" remain:"+remainPremium);
        remainPremium = M.subnum("0150000000",totPremium);
      }
      else if( planCode.compareTo("GI13") == 0 ) {
        System.out.println("Check========premium:"+premium+" totPremium:"+totPremium+" remain:"+remainPremium);
        remainPremium = M.subnum("0150000000",totPremium);
      }
      else return new Boolean(true);
      System.out.println("quota -- 4");
      // Returning the remainder as a String rather than a Boolean tells the caller that the
      // premium does not fit and how much room is left; nothing is written in that case.
      if( M.cmps(premium,remainPremium) > 0 ) 
        return remainPremium;

      System.out.println("quota -- 5");
      // When the temp list already holds this policy and plan, the stored row gets the new
      // approved premium and check date. Otherwise a new row is built with submit and approve
      // premium both set to the request, a payDate of zeros and specialCase 'N'.
      if( qInsure.equal(tPolicyNo+planCode) == true ) {
        QuotainsureBean quotainsureNewBean = 
          QuotainsureRecord.getQuotainsureBean( QuotainsureRecord.getRecord( quotainsureBean ) );
        quotainsureNewBean.setApprovePremium( premium );
        quotainsureNewBean.setCheckDate( chkDate );
        quotainsureDAO.update(quotainsureBean, quotainsureNewBean, pk);
      } 
      else {
        qInsure.set("tempPolicyNo", tPolicyNo);
        qInsure.set("planCode", planCode);
        qInsure.set("submitPremium", premium);
        qInsure.set("approvePremium", premium);
        qInsure.set("checkDate", chkDate);
        qInsure.set("payDate", "00000000");
        qInsure.set("specialCase", "N");
        QuotainsureBean quotainsureNewBean = 
          QuotainsureRecord.getQuotainsureBean( qInsure.getRecord() );
            quotainsureDAO.insert(quotainsureNewBean);
      }
      System.out.println("quota -- 6");
      remainPremium = M.subnum(totPremium,premium);
     } else {
      /////////////////////////////////////////////////////////////////////////////
      //////
      //////  Check Quota Insure (GI22,GI18,GI25,GI26,GI29)
      //////
      //////
      //////
      /////////////////////////////////////////////////////////////////////////////
      String maxPremium = maxGI22;
      // For example, planCode GI25 selects maxGI25, 300000000, while GI22 keeps the starting
      // value.
      if(planCode.compareTo("GI18") == 0) {
        maxPremium = maxGI18;
      } else
      if(planCode.compareTo("GI25") == 0) {
        maxPremium = maxGI25;
      } else
      if(planCode.compareTo("GI26") == 0) {
        maxPremium = maxGI26;
      } else
      if(planCode.compareTo("GI29") == 0) {
        maxPremium = maxGI29;
      }

      String apvPremium = "000000000000";
      String subPremium = "000000000000";

      SelectQuotainsureAdc selectQuotainsure = new SelectQuotainsureAdc();
      XTempList qInsure = selectQuotainsure.selectByPlanCode(planCode);
      boolean   st;
      // Every row of the plan is counted here, including the request's own row, unlike the
      // GI06/GI13 walk.
      for(st=qInsure.first();st && qInsure.get("planCode").compareTo(planCode) == 0;st=qInsure.next()) {
        nbapp = this.getNbappRecord(qInsure.get("tempPolicyNo"));
        if( nbapp != null && nbapp.get("applicationStatus").charAt(0) != 'R' && nbapp.get("applicationStatus").charAt(0) != 'K' ) {
          // Once an application has a policy number that is non-blank and for which
          // M.itis(...,'0') is false, its row's approvePremium is replaced by the application's
          // totalPremium passed through M.setlen with '.00' appended. The row is written back
          // before it is added to apvPremium.
          if( nbapp.get("policyNo").trim().length() != 0 && M.itis(nbapp.get("policyNo"),'0') == false ) {
        qInsure.set( "approvePremium", M.setlen(nbapp.get("totalPremium"),10)+".00" );
        qInsure.update();
            apvPremium = M.addnum(apvPremium,qInsure.get("approvePremium"));
         }
         subPremium = M.addnum(subPremium,qInsure.get("submitPremium"));
           }
      }
      // The request is added to the approved total before the comparison, so the test asks whether
      // approving it would pass maxPremium; a negative remainder is returned as the over-quota
      // result.
      apvPremium = M.addnum(apvPremium,premium);
      String remainPremium = M.subnum(maxPremium,apvPremium);
      if( M.cmps(remainPremium,"0") < 0 ) return remainPremium;
     }
   // Reached after a successful GI06/GI13 write, or when the cap is not exceeded.
   return new Boolean(true);
  }
}
