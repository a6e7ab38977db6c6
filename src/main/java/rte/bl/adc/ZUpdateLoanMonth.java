/*
 * Repairs loan-month data in appdetail@mortgage for bank "071" movements. It walks
 * bankmovement@adc from key "071VL" while bankCode stays "071". For each "VL" temp policy found in
 * nbapplication@cbranch, it rebuilds the application key and looks it up first in
 * app777777@mortgage, otherwise in the monthly app25<yymm>@mortgage file. Each matching appdetail
 * row gets loanMonth from loan_term, and sometimes its month field depending on yymm, and is
 * written back with update().
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateLoanMonth {
  
  public static void main(String[] args) {
    try {
      new ZUpdateLoanMonth();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public ZUpdateLoanMonth() throws Exception {
    Mrecord bankMove = CFile.opens("bankmovement@adc");
    Mrecord appdetail = CFile.opens("appdetail@mortgage");
    Mrecord nbApp = CFile.opens("nbapplication@cbranch");
    Mrecord app777777 = CFile.opens("app777777@mortgage");
    Mrecord app25 = null;
    // equalGreat positions at the first key at or after "071VL". The while test stops once
    // bankCode leaves "071", and the startsWith check below skips rows inside "071" that are not
    // "VL".
    boolean ret = bankMove.equalGreat("071"+"VL");  
    while(ret && bankMove.get("bankCode").compareTo("071")==0){
      System.out.println("tempPolicyNo  = " + bankMove.get("tempPolicyNo"));
      if(bankMove.get("tempPolicyNo").startsWith("VL")&& nbApp.equal(bankMove.get("tempPolicyNo"))){
        // The key is planCode, then a literal "000", then applicationNo; the app25 lookup below
        // builds the same layout.
        String key  = nbApp.get("planCode") + "000" + nbApp.get("applicationNo");
        System.out.println("key = " + key);
        if (app777777.equal(key)) {
          if (appdetail.equal("777777" + app777777.get("policyNo")+app777777.get("appNo")+ app777777.get("idNo") )){
            System.out.println("loanMonth = " + appdetail.get("loanMonth"));
            // month is set to "25" plus yymm only when M.itis matches yymm against neither '7' nor
            // '0'; loanMonth is set in every case.
            if (!M.itis(nbApp.get("yymm"),'7') && !M.itis(nbApp.get("yymm"),'0') ) {
              appdetail.set("month" , "25" + nbApp.get("yymm"));
            }
            // loanMonth is loan_term times 12 with no decimals, held to three characters by
            // M.setlen, so a loan_term of 15 gives 180.
            appdetail.set("loanMonth" , M.setlen(M.multiply(app777777.get("loan_term"),"12",0),3));
            appdetail.update();
            System.out.println("update7777 + " + appdetail.get("appNo"));
          }
        }else {
          // A file is opened for each movement row that misses app777777, named from the
          // application's yymm, so a yymm of 6201 opens app256201@mortgage.
          app25 = CFile.opens("app25" + nbApp.get("yymm")+ "@mortgage");
          System.out.println("find in " + app25.name());
          if(app25.equal(nbApp.get("planCode") + "000" + nbApp.get("applicationNo"))){
            
            if (appdetail.equal("25" + nbApp.get("yymm") + app25.get("policyNo")+ app25.get("appNo")+ app25.get("idNo") )){
              System.out.println("loanMonth = " + appdetail.get("loanMonth"));
              if (!M.itis(nbApp.get("yymm"),'7') && !M.itis(nbApp.get("yymm"),'0')) {
                appdetail.set("month" , "25" + nbApp.get("yymm"));
              }
              appdetail.set("loanMonth" , M.setlen(M.multiply(app25.get("loan_term"),"12",0),3));
              appdetail.update();
              System.out.println("updateYYMM + " + appdetail.get("appNo"));
            }
            // The "777777" appdetail row for the same policy, app and id numbers is also updated
            // from app25's loan_term, separately from the month-prefixed row above.
            if (appdetail.equal("777777" + app25.get("policyNo")+app25.get("appNo")+ app25.get("idNo") )){
              System.out.println("loanMonth = " + appdetail.get("loanMonth"));
              if (!M.itis(nbApp.get("yymm"),'7') && !M.itis(nbApp.get("yymm"),'0')) {
                appdetail.set("month" , "25" + nbApp.get("yymm"));
              }
              appdetail.set("loanMonth" , M.setlen(M.multiply(app25.get("loan_term"),"12",0),3));
              appdetail.update();
              System.out.println("updateNotMacthYYMM + " + appdetail.get("appNo"));
            }
            
            
          }
        }
        
      }
      ret = bankMove.next();
    }
    
  }// constructor
  
}
