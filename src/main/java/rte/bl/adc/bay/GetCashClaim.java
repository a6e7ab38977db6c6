/*
 * Totals the cash owed on a policy's claims as a decimal string. One constructor loads the policy
 * master record itself; the other takes one from the caller. getData refreshes the policy status
 * and dispatches on it: status D sums through claimD, status X through claimV, and any other
 * status or a missing record gives 0.00. Both scans read claim entries that have an okDate and add
 * per-claim amounts from getPayD or getPayV. These combine deductions, debt adjustments and
 * interest read from files named by the claim's receive month.
 */
package rte.bl.adc.bay;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.service.Service;

public class GetCashClaim
{
  /**
   * Stays null when the policy is not found, which getData turns into 0.00.
   */
  Record ordFile = null;
  String policyNo = "";
  /**
   * Never reassigned in this class, so getPayMethod always returns CSH.
   */
  String payMethod = "CSH";

  /**
   * Used by main; it computes and prints the cash while constructing.
   */
  GetCashClaim(String policyNo) throws Exception
  {
    this.policyNo = policyNo;
    Mrecord ordmast = CFile.opens("mstpolicy","ordmast");
    if(ordmast.equal(policyNo)) {
        ordFile = ordmast.copy();
    }
      String cash = getData();
      System.out.println("cash "+cash);
  }
 
  /**
   * Does no lookup and computes nothing; the caller must call getData. The caller's record object
   * is kept, so getData's status update changes it too.
   */
  GetCashClaim(String policyNo, Record ordmast) throws Exception
  {
    this.policyNo = policyNo;
    this.ordFile = ordmast;
  }
    
  String getData()throws Exception
  {
    if(ordFile == null)
    {
      return "0.00";
    }
    else
    {
        System.out.println("before Service.currentStatus:"+
        ordFile.get("policyNo")+" "+
        ordFile.get("policyStatus1")+ordFile.get("policyStatusDate1"));
      // Writing elements 0 and 1 back into policyStatus1 and its date makes the dispatch below
      // test the refreshed status, not the stored one.
      String[] status = Service.currentStatus(ordFile.get("policyNo"),
                                              ordFile.get("policyStatus1"),
                                              ordFile.get("policyStatusDate1"),
                                              ordFile.get("policyStatus2"),
                                              ordFile.get("policyStatusDate2"),
                                              ordFile.get("dueDate"));
      ordFile.set("policyStatus1", status[0]);
      ordFile.set("policyStatusDate1", status[1]);
      
      
      if(ordFile.get("policyStatus1").compareTo("D")== 0)
      {
        return claimD(policyNo);
      }
      else if(ordFile.get("policyStatus1").compareTo("X")== 0)
      {
        return claimV(policyNo);
      }
      else
      {
        return "0.00";
      }
     
    }
  }
  
  /**
   * Scans claim entries from the first key at or after D, O and the policy number, until claim
   * type, mstType or policy changes. Only entries with a non-blank, non-zero okDate count. Each
   * adds getPayD for its section and order number, in the month file named by receiveyyyymm
   * without its first two characters; for example, 202403 gives 2403.
   */
  String claimD(String policyNo)throws Exception
  {
    Mrecord money = CFile.opens("cclaim","claim");
    String claimType = "D";
    String mstType = "O";
    boolean access = false;
    String cash = "0.00";
    String yymm = "";
    access = money.equalGreat(claimType+mstType+policyNo);
    while(access && money.get("claimType").compareTo(claimType) == 0 &&
          money.get("mstType").compareTo(mstType) == 0 &&
          money.get("policyNo").compareTo(policyNo) == 0)
    {
      if(money.get("okDate").trim().length() != 0 && !M.itis(money.get("okDate"),'0'))
      {
        cash = M.addnum(cash, getPayD(money.get("receiveyyyymm").substring(2),
                                      money.get("sectionCode"), money.get("orderNo"),policyNo));
        yymm = money.get("receiveyyyymm");
      }
      access = money.next();
    }
    System.out.println("claimD = "+cash);
    return cash;

  }
  String getPayMethod(){
      return payMethod;
  }
  /**
   * Maps 33 or 36 to CHQ and 34 or 35 to TRF. Any other code, including unknown ones, gives CSH.
   */
  String getPayClaimBy(String paymentMethod){
      String payBy = "CSH";
      if(paymentMethod.compareTo("33")==0||
         paymentMethod.compareTo("36")==0)
           payBy = "CHQ";
      else
      if(paymentMethod.compareTo("34")==0||
         paymentMethod.compareTo("35")==0)
           payBy = "TRF";
      return payBy;
  }
  /**
   * Makes two passes over the same claim file for the policy. Type A entries are joined to their
   * month's oacm file, and type D entries to the dthordo file, both on section code plus order
   * number under key 2. An entry whose joined record is missing adds nothing. The second pass
   * repositions the same Mrecord with equalGreat.
   */
  String claimV(String policyNo)throws Exception
  {
    Mrecord money = CFile.opens("cclaim","claim");
    Mrecord acm = null;
    String claimType = "A";
    String mstType = "O";
    boolean access = false;
    String cash = "0.00";
    String yymm = "";
    access = money.equalGreat(claimType+mstType+policyNo);
    while(access && money.get("claimType").compareTo(claimType) == 0 &&
          money.get("mstType").compareTo(mstType) == 0 &&
          money.get("policyNo").compareTo(policyNo) == 0)
    {
      if(money.get("okDate").trim().length() != 0 && !M.itis(money.get("okDate"),'0'))
      {
        // Opened per entry because each claim may fall in a different receive month.
        acm = CFile.opens("cclaim","oacm"+money.get("receiveyyyymm").substring(2));
        acm.start(2);
        if(acm.equal(money.get("sectionCode")+money.get("orderNo"))) {
            cash = M.addnum(cash, getPayV(money.get("receiveyyyymm").substring(2),
                                        claimType,policyNo, acm.get("accidentDate"),
                                        acm.get("receiveDate"),
                                        money.get("sectionCode"), money.get("orderNo"),mstType));
            yymm = money.get("receiveyyyymm");
        }
      }
      access = money.next();
    }
    System.out.println("claimV_A = "+cash);
    claimType = "D";
    access = money.equalGreat(claimType+mstType+policyNo);
    while(access && money.get("claimType").compareTo(claimType) == 0 &&
          money.get("mstType").compareTo(mstType) == 0 &&
          money.get("policyNo").compareTo(policyNo) == 0)
    {
      if(money.get("okDate").trim().length() != 0 && !M.itis(money.get("okDate"),'0'))
      {
        acm = CFile.opens("cclaim","dthordo"+money.get("receiveyyyymm").substring(2));
        acm.start(2);
        if(acm.equal(money.get("sectionCode")+money.get("orderNo"))) {
            cash = M.addnum(cash, getPayV(money.get("receiveyyyymm").substring(2),
                                        claimType,policyNo, acm.get("accidentDate"),
                                        acm.get("receiveDate"),
                                        money.get("sectionCode"), money.get("orderNo"),mstType));
            yymm = money.get("receiveyyyymm");
        }
      }
      access = money.next();
    }
    System.out.println("claimV_A + D = "+cash);
    return cash;
  }

  
  /**
   * Walks every death record with the given section and order number under key 2, but only rows
   * for this policy add to the total. Each adds its life sum, rider sum and claim interest, then
   * the deductions, debt adjustments and interest records for that claim.
   */
  String getPayD(String yymm,String sectionCode, String orderNo,String policyNo)throws Exception
  {
      Mrecord acm = CFile.opens("cclaim","dthordo"+yymm);
      acm.start(2);
      String cash = "0.00";
      String claimType = "D";
      String insuredSide = "O";
      boolean access = acm.equal(sectionCode+orderNo);
      while(access && acm.get("sectionCode").compareTo(sectionCode) == 0 &&
            acm.get("orderNo").compareTo(orderNo) == 0)
      {
        if(acm.get("policyNo").compareTo(policyNo) == 0) {
            cash = M.addnum(cash, acm.get("payLifeSum"));
            cash = M.addnum(cash, acm.get("payRiderSum"));
            cash = M.addnum(cash, acm.get("interestClaim"));
            cash = M.addnum(cash, getDedu(yymm,claimType,policyNo,acm.get("accidentDate"),acm.get("receiveDate")));
            cash = M.addnum(cash, getDdb(yymm,policyNo,acm.get("receiveDate")));
		    cash = M.addnum(cash, getInterest(yymm,sectionCode,orderNo,claimType,insuredSide,policyNo));
        }
        access = acm.next();
      }
      System.out.println("getPayD "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      return cash;
  }
  
  /**
   * Unlike getPayD, adds no benefit sums: the result is the deduction total plus debt adjustments
   * plus interest.
   */
  String getPayV(String yymm, String claimType, String policyNo,
                 String accidentDate, String receiveDate,
                 String sectionCode, String orderNo, String mstType)throws Exception
  {
      String cash = "";
      cash = "0.00";
      System.out.println("getPayV-2 "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      cash = M.addnum(cash,getDedu(yymm,claimType,policyNo,accidentDate,receiveDate));
      System.out.println("getPayV-3 "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      cash = M.addnum(cash, getDdb(yymm,policyNo,receiveDate));
      System.out.println("getPayV-4 "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      cash = M.addnum(cash, getInterest(yymm,sectionCode,orderNo,claimType,mstType,policyNo));       
      System.out.println("getPayV-5 "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      System.out.println("getPayV "+yymm+" | "+sectionCode+orderNo+" = "+cash);
      return cash;
  }

  /**
   * Subtracts every deductAmount matching claim type, policy, accident date and receive date; for
   * example, deductions of 50.00 and 20.00 give -70.00.
   */
  String getDedu(String yymm,String claimType,String policyNo,String accDate,String receiveDate)throws Exception
  {
    String cash = "0.00";
    Mrecord dedu =  CFile.opens("cclaim", "dedu"+yymm);
    boolean access = dedu.equalGreat(claimType+policyNo+accDate+receiveDate);
    while(access && dedu.get("claimType").compareTo(claimType) == 0 &&
          dedu.get("policyNo").compareTo(policyNo) == 0 &&
          dedu.get("accidentDate").compareTo(accDate) == 0 &&
          dedu.get("receiveDate").compareTo(receiveDate) == 0)
    {
      cash = M.subnum(cash, dedu.get("deductAmount"));
      access = dedu.next();
    }
    System.out.println("getDedu "+yymm+" | "+accDate+" | "+receiveDate+" = "+cash);
    return cash;
  
  }
  
  
  /**
   * A debtFlag of 0 adds the amount, and any other flag subtracts it; for example, entries
   * 0/300.00 and 1/100.00 give 200.00.
   */
  String getDdb(String yymm,String policyNo, String receiveDate)throws Exception
  {
    String cash = "0.00";
    Mrecord ddb =  CFile.opens("cclaim", "ddbordo"+yymm);
    boolean access = ddb.equalGreat(policyNo+receiveDate);
    while(access && ddb.get("policyNo").compareTo(policyNo) == 0 &&
          ddb.get("receiveDate").compareTo(receiveDate) == 0)
    {
      if(ddb.get("debtFlag").compareTo("0") == 0)
        cash = M.addnum(cash, ddb.get("amount"));
      else
        cash = M.subnum(cash, ddb.get("amount"));

    access = ddb.next();
    }
    System.out.println("getDddb "+yymm+" | "+receiveDate+" = "+cash);
    return cash;
  }
  
  /**
   * Sums interestAmount over records matching all five key parts exactly. getPayD passes O as
   * mstType, while getPayV passes its own mstType argument.
   */
  String getInterest(String yymm,String sectionCode, String orderNo, String claimType, String mstType, String policyNo)throws Exception
  {
    String cash = "0.00";
    Mrecord interest =  CFile.opens("cclaim", "interest"+yymm);
    boolean access = interest.equalGreat(sectionCode+orderNo+claimType+mstType+policyNo);
    while(access && interest.get("sectionCode").compareTo(sectionCode) == 0 &&
          interest.get("orderNo").compareTo(orderNo) == 0 &&
          interest.get("claimType").compareTo(claimType) == 0 &&
          interest.get("mstType").compareTo(mstType) == 0 &&
          interest.get("policyNo").compareTo(policyNo) == 0)
    {
      cash = M.addnum(cash, interest.get("interestAmount"));

    access = interest.next();
    }
    System.out.println("getInterest "+yymm+" | "+sectionCode+orderNo+" = "+cash);
    return cash;
  }
  
  
  /**
   * The constructor prints the result. An error prints only its message.
   */
  public static void main(String[] args)
  {
        try{
            GetCashClaim getCashClaim = new GetCashClaim(args[0]);
        }catch(Exception e){
            System.out.println("Error"+e.getMessage());
        }
  }
}
