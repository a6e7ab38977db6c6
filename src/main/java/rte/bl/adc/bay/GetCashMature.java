/*
 * Computes a policy's maturity cash amount as a decimal string. The loading constructor throws
 * when the policy master record is missing; otherwise it computes and prints the amount. The
 * second constructor takes a record from the caller. getData refreshes the policy status and
 * converts the status date with AccDateInfo.checkAccDate. It then asks a remote search service for
 * the maturity transactions and adds or subtracts selected fields from the four parts of the
 * reply.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import layout.service.Rsvdepmyyyymmdd;
import layout.service.Rsvdpyyyymmdd;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.service.Service;
import utility.support.AccDateInfo;

class GetCashMature
{
  Record ordFile = null;
  String policyNo = "";

  GetCashMature(String policyNo) throws Exception
  {
    this.policyNo = policyNo;
    Mrecord ordmast = CFile.opens("mstpolicy","ordmast");
    if(!ordmast.equal(policyNo)) throw new Exception("ordmast not found "+policyNo);
      ordFile = ordmast.copy();
      String cash = getData();
      System.out.println("cash "+cash);
  }
 
  GetCashMature(String policyNo, Record ordmast) throws Exception
  {
    this.policyNo = policyNo;
    this.ordFile = ordmast;
  }
    
  String getData()throws Exception
  {
    // The status date written back here is the one converted into matDate below, so this refresh
    // must come first.
    String[] status = Service.currentStatus(ordFile.get("policyNo"),
                                            ordFile.get("policyStatus1"),
                                            ordFile.get("policyStatusDate1"),
                                            ordFile.get("policyStatus2"),
                                            ordFile.get("policyStatusDate2"),
                                            ordFile.get("dueDate"));
      ordFile.set("policyStatus1", status[0]);
      ordFile.set("policyStatusDate1", status[1]);
      
      String matDate = AccDateInfo.checkAccDate(ordFile.get("policyStatusDate1"));
      
        String className = "rte.search.service.mature.SearchCMatTran";
	Result result = PublicRte.getClientResult("searchservice",className,
	         new String[]{"O",policyNo, matDate});
           System.out.println("after"+className+"policyNo="+ordFile.get("policyNo")+" result="+ result.status());
          // Any nonzero status aborts with the returned value in the message; no partial amount is
          // returned.
          if(result.status() != 0) {
               throw new Exception(className +" : error "+result.value());
          }
          System.out.println("Val = "+result.value());
          // result holds four parts: advance amounts, process records, loan amounts, deduction records
          Vector resultVa = (Vector)result.value();
          String returnValue = "0.00";
          // Only elements 0, 2, 3, 14 and 16 of the advance array enter the total.
          String[] resultSimpleAdvance = (String[])resultVa.elementAt(0);
          returnValue = M.addnum(returnValue, resultSimpleAdvance[0]);
          returnValue = M.addnum(returnValue, resultSimpleAdvance[2]);
          returnValue = M.addnum(returnValue, resultSimpleAdvance[3]);
          returnValue = M.addnum(returnValue, resultSimpleAdvance[14]);
          returnValue = M.addnum(returnValue, resultSimpleAdvance[16]);

          Vector resultResvdProcess = (Vector)resultVa.elementAt(1);
          if(!resultResvdProcess.isEmpty())
          {
            // One layout object is reused: each byte record is loaded into it before amount and
            // interest are read.
            Rsvdpyyyymmdd rsvdProcess = new Rsvdpyyyymmdd();
            int sizeVector = resultResvdProcess.size();
            for(int i = 0 ; i < sizeVector; i++)
            {
              rsvdProcess.setRecord((byte[])resultResvdProcess.elementAt(i));
              returnValue = M.addnum(returnValue, rsvdProcess.get("amount"));
              returnValue = M.addnum(returnValue, rsvdProcess.get("interest"));          
            }
          }
          
          String[] resultNotloan = (String[])resultVa.elementAt(2);
          // Element 1 of the loan part is subtracted and element 2 is added.
          returnValue = M.subnum(returnValue, resultNotloan[1]);
          returnValue = M.addnum(returnValue, resultNotloan[2]);

          Vector resultDedt = (Vector)resultVa.elementAt(3);
          if(!resultDedt.isEmpty())
          {
            Rsvdepmyyyymmdd rsvdpem = new Rsvdepmyyyymmdd();
            int sizeVector = resultDedt.size();
            for(int i = 0; i < sizeVector ; i++)
            {
              rsvdpem.setRecord((byte[])resultDedt.elementAt(i));
              // Each deduction record adds its total premium and premium interest.
              returnValue = M.addnum(returnValue, rsvdpem.get("totalPremium"));
              returnValue = M.addnum(returnValue, rsvdpem.get("premiumInterest"));
            }
          }

      return returnValue;
  }

  
  public static void main(String[] args)
  {
     try{
       GetCashMature temp = new GetCashMature(args[0]);
     }
     catch(Exception e)
     {
       System.out.println("Error"+e.getMessage());
     }
  }
}
