/*
 * Builds COOP billing report rows for unpaid bank movements and adds commission figures to each
 * row. result reads the start and end dates and a plan-code list, and rebinds the policy lookups
 * to the end date. searchForBilling then skips cancelled movements, movements with no application
 * for the current user, other partnerships, plans outside the report and plans missing from a
 * non-empty requested list. An application is kept when one of its job rows is an "AM" step with
 * both dates in range. It then gets a detail row from RteCOOPBillDetail, extended by
 * addCommission, and appended in movement order.
 */
package rte.bl.adc.report.tlp.coop;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteCOOPBillDetail;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.adc.excel.tlp.coop.DrawRptBillingPL;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends MrteUsr {
  /**
   * Source of application records, always queried with the user set by the constructor or
   * setUserInfo.
   */
  private CbranchCenter cbCenter = new CbranchCenter();

  private GetPolicyData get;

  public RteRptBillingPL(UserInfo u) {
    user = u;
    // Bound to today's date here, then replaced in result by one bound to the report end date.
    get = new GetPolicyData(DateInfo.sysDate());
  }

  public void setUserInfo(UserInfo u) {
    user = u;
  }
	
  
  public boolean paramOK(Object p) {
  return true;
  }

  @Override
  public Object result(Object p) throws Exception {
    // Expected layout: start date, end date, two strings, then an ArrayList of plan codes at index
    // 4; other types fail on the casts.
    Object param[] = (Object[])p;

  	String startDate  = (String)param[0];
  	String endDate    = (String)param[1];
    String reserved1  = (String)param[2];
    String reserved2  = (String)param[3];

    ArrayList<String> planCode = (ArrayList<String>)param[4];
  
  	get = new GetPolicyData(endDate);

    // The isEmpty check avoids calling get(0) on an empty list.
    System.out.println("SEARCH COOP FOR PLAN "+(planCode.isEmpty() ? "" : planCode.get(0)));
  	return searchForBilling(startDate,endDate,planCode);
  }

  private Vector getDayVector(String startDate,String endDate) {
  	System.out.println("RteRptBillingPL.getDayVector("+startDate+","+endDate+")");
  	Vector v = new Vector();
  	v.add(startDate);
  	System.out.println("- v add "+startDate);
  	// The loop compares dates as text, so their format must sort in date order.
  	while(startDate.compareTo(endDate) < 0) {
  		startDate = DateInfo.nextDay(startDate,1);
  		v.add(startDate);
  		System.out.println("- v add "+startDate);
  	}
  	return v;
  }
  
  private Object searchForBilling(String startDate,String endDate,ArrayList<String> planCode) {
  	Vector result = new Vector();
    Vector dayVector = getDayVector(startDate,endDate);

    try {
      SelectBankmovementAdc bankTag = new SelectBankmovementAdc();

      // Only COOP movements whose paymentDate is "00000000" are selected.
      XTempList bankMovement = bankTag.selectByPaymentDate(BankAssure.COOP,"00000000");

      Hashtable detail;
      boolean bt = bankMovement.first();
      while(bt) {
        System.out.println("BILLING COOP -> "+bankMovement.get("tempPolicyNo"));

        if(! M.itis(bankMovement.get("cancelDate"),'0')) { 
          System.out.println("con #1");  
        }
        else {
          NbapplicationBean nbean = cbCenter.getNbapplicationByTempPolicyNo(user,bankMovement.get("tempPolicyNo"));
          // A null bean means no application exists for this temp policy number, and the movement
          // is skipped.
          if(nbean == null) { 
            System.out.println("\tcontinue by can not equal nbapplication@cbranch"); 
          } else {
            Record nbapplication = NbapplicationRecord.getRecord(nbean);
          
            if(get.getPartnershipCode(bankMovement.get("tempPolicyNo"))
                .compareTo(BankAssure.TLBRANCH_COOP_TLP)!=0) {
              System.out.println("con #3");
            } else if(!DrawRptBillingPL.isPlanOfReport(nbapplication.get("planCode"))) {
              System.out.println("con #4");
            } else if(planCode.size()==0 || planCode.contains(nbapplication.get("planCode"))) {
              String applicationNo = nbapplication.get("applicationNo");
              XTempList job = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplication.get("yymm"),applicationNo);
              boolean jt = job.first();
              // jt advances only in the else branch, because a match leaves through the break, so
              // each movement adds at most one row.
              while(jt) {
                if(job.get("processNo").compareTo("AM")==0 
                    && dayVector.contains(job.get("sendDate")) 
                    && dayVector.contains(job.get("psReceiveDate"))) {
                  // Each row is a fresh Hashtable, and addCommission fills it before it is stored.
                  detail = new RteCOOPBillDetail().getDetail(bankMovement.get("tempPolicyNo"));
                  addCommission(detail);
                  result.add(detail);
                  System.out.println("ADD RECORD");
                  break;
                } else {
                  jt = job.next();
                }
              }
            } else {
              System.out.println("con #5");  
            }
          }
        }
        bt = bankMovement.next();
      }
    	return result;
    } catch(Exception e) {
    	e.printStackTrace();
    	return e.getMessage();
    }
  }
  
  public void addCommission(Hashtable<String,String> detail) {

    // The rate depends on the plan, two fixed "01" codes and the sum assured.
    String rate = BankAssure.commissionRate(
                    detail.get("planCode"),"01","01",
                    detail.get("sumAssure"));

    // Gross commission is totalPremium times rate, kept to two decimal places.
    String commTC = M.multiply( 
                      detail.get("totalPremium"),
                      rate,
                      2);

    // commission without the 7% VAT; net adds VAT back and deducts 3% tax
    String commTCBeforeVat = M.divide(M.multiply(commTC,"100",2),"107",2);

    String vat = M.multiply(commTCBeforeVat,"0.07",2);
    String tax = M.multiply(commTCBeforeVat,"0.03",2);

    // Worked through: commTC 107.00 gives 100.00 before VAT, VAT 7.00, tax 3.00, net 104.00.
    String commNetAmount = M.subnum(M.addnum(commTCBeforeVat,vat),tax);
    // Multiplying by "1" at scale 2 keeps the net amount to two decimal places.
    commNetAmount = M.multiply(commNetAmount,"1",2);

    // Writes into the caller's Hashtable in place, adding six keys.
    detail.put("rateComm",rate);
    detail.put("commTC",commTC);
    detail.put("commTCBeforeVat",commTCBeforeVat);
    detail.put("vat",vat);
    detail.put("tax",tax);
    detail.put("commNetAmount",commNetAmount);
  }

  
  private Hashtable<String,String> getDetail(String tempPolicyNo,String endDate,String sendDate,String submitApp) {  	
    return null;
  }
  
  private void insertBySort(Vector result,Hashtable<String,String> detail) {
  }
}
