/*
 * Writes /tmp/ZListPolicyCIMB.txt, with one pipe-separated line for each CIMB application that has
 * an insured record, at least one payment record and a payDate at or before the cut-off. For each
 * such application, the matching payment rows are summed by payment type. The line also gets the
 * status from the monthly appln file, issue and cancel dates from bankmovement and cancel804, and
 * the policy status from the master. The application file is read in order with first/next, and
 * only the monthly appln file is reopened as the month changes.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.StatusPolicy;

public class ZListPolicyCIMB{
  public static void main(String[] argc){
    try {
      System.out.println("args.length=" + argc.length);
      // With no argument the cut-off is DateInfo.nextDay applied to DateInfo.sysDate() with offset
      // -1; otherwise the first argument is used as given.
      if (argc.length==0){new ZListPolicyCIMB(DateInfo.nextDay(DateInfo.sysDate(),-1));}
      else{new ZListPolicyCIMB(argc[0]);}

    } catch (Exception ef) {
      System.out.println("ZListPolicyCIMB.main() error="+ef.getMessage());
      System.exit(1);
    }
  }
  String atDate = "";
  ZListPolicyCIMB(String parms){
  try{   
	  String outPathString;
	  String outfilenameCIMB;

	  
	  outPathString="/tmp/";
	  outfilenameCIMB="ZListPolicyCIMB.txt";

      atDate = parms;
      String lastMonth = atDate;  

      System.out.println("atDate = " + lastMonth);
      FileOutputStream out = new FileOutputStream(outPathString + outfilenameCIMB);

      Mrecord nbapln= CFile.opens       ("nbapplication@cimb");
      Mrecord nbinsure = CFile.opens    ("nbinsured@cimb");
      Mrecord mst = CFile.opens         ("ordmast@mstpolicy");
      Mrecord pay = CFile.opens         ("pay_dsubmit@cimb");
      Mrecord cancel = CFile.opens      ("cancel804@cunderwrite");
      Mrecord temptemp = CFile.opens    ("banktemprp@cimb");
      Mrecord bankmovement = CFile.opens("bankmovement@adc");
      
      Mrecord distsubmit = CFile.opens   ("dsubmit@cbranch");
      Mrecord distsubmit1 = CFile.opens  ("dsubmit53@cbranch");
      Mrecord distsubmit2 = CFile.opens  ("dsubmit54@cbranch");
      Mrecord distsubmit3 = CFile.opens  ("dsubmit55@cbranch");
      Mrecord distsubmit4 = CFile.opens  ("dsubmit56@cbranch");
      Mrecord distsubmit8 = null;
                    
      
      pay.start(1);
      distsubmit.start(1);
      distsubmit1.start(1);
      distsubmit2.start(1);
      distsubmit3.start(1);
      distsubmit4.start(1);
      
      
      boolean flg = nbapln.first();
      String str = "";
      String branchName="";
      String pType1="0",pType456="0",pType7="0",pType9="0";
      int i=0;
      String temp="";
      String outString="";
      String cancelDate = "";
      String issueDate = "";
      String applastatus= "";
      out.write(M.utos("Application_Status|applicatioNo|TempPolicyNo|PolicyNo|Mode|FirstPay|TotalPremium|INSURED_NAME|Plan_Code|Plan_Name|submitDate|cancelDate| issueDate|policyStatus|appln_status|Pay_Cash|Pay_Account|Pay_CHEQUE|Pay_CREDIT"+"\n"));
      while(flg){
    		  // Both nbinsure and pay must find the temp policy number, and payDate is compared as
    		  // a string, so it needs the same fixed-width format as parms.
    		  if(nbinsure.equal(nbapln.get("tempPolicyNo")) && pay.equal(nbapln.get("tempPolicyNo")) && !M.itis(nbapln.get("payDate"),'0') && nbapln.get("payDate").compareTo(parms)<=0){
       		   boolean payflg = pay.equal(nbapln.get("tempPolicyNo"));
    		  	 // Totals, dates and status are reset per application; cancel and issue dates stay
    		  	 // 00000000 when no source record is found.
    		  	 pType7="0";pType456="0";pType9="0";pType1="0";str = "";
  	    	  	 cancelDate = "00000000";
  	    	  	 issueDate = "00000000";
  	    	  	 applastatus="";
  	    	  	 // sum paid premium per payment type
  	    	  	 while(payflg && pay.get("tempPolicyNo").compareTo(nbapln.get("tempPolicyNo"))==0){
      		  	if(!M.itis(pay.get("payDate"),'0') && pay.get("payDate").compareTo(parms)<=0){
      		 	  if (pay.get("paymentType").charAt(0)=='1') {
      		  		 pType1 = M.addnum(pType1, pay.get("premium"));}
      		 	  else if(pay.get("paymentType").charAt(0)=='9') {
      		 		 pType9 = M.addnum(pType9, pay.get("premium"));}
      		 	  else if((pay.get("paymentType").charAt(0)=='4') || (pay.get("paymentType").charAt(0)=='5') || (pay.get("paymentType").charAt(0)=='6')) {
      		 		 pType456 = M.addnum(pType456, pay.get("premium"));}
      		 	  else if((pay.get("paymentType").charAt(0)=='7') || (pay.get("paymentType").charAt(0)=='C')) {
      		 		 pType7 = M.addnum(pType7, pay.get("premium"));}
      		  	}
      		  	 payflg = pay.next();           // pay
  	    	  	}
  	    	  	

  	    	  	// appln files are kept per month; reopen when yymm changes
  	    	   	  if(distsubmit8==null)
  			     distsubmit8 = CFile.opens("appln" + nbapln.get("yymm") + "@cunderwrite");
  	    	     else  if(distsubmit8.name().substring(5,9).compareTo(nbapln.get("yymm"))!=0){
  	    	    distsubmit8.close();
                distsubmit8 = CFile.opens("appln" + nbapln.get("yymm") + "@cunderwrite");
  		 	   	}
  	    	  	
  	    	 // applastatus stays empty when the application number is not in that month's file.
  	    	 if(distsubmit8.equal(nbapln.get("applicationNo"))) {
  		    	 applastatus = distsubmit8.get("status"); 
  		     }

  	    	  	// bankmovement is keyed by BankAssure.CIMB followed by the temp policy number.
  	    	  	if(bankmovement.equal(utility.underwrite.BankAssure.CIMB+nbapln.get("tempPolicyNo"))){
	   	  		   cancelDate = bankmovement.get("cancelDate");
	   	  		   issueDate = bankmovement.get("issueDate");
	      		}
	      		
  	    	// Checked after bankmovement, so a cancel804 record's cancelDate replaces the one from
  	    	// bankmovement.
  	    	if (cancel.equal(nbapln.get("tempPolicyNo"))){
  	    		cancelDate = cancel.get("cancelDate");
  	    		
  	    	} 	    	  		 		   

  	        String outData="";
  	        
  	        outData=outData+ nbapln.get("applicationStatus") + "|";
  	        outData=outData+ nbapln.get("applicationNo") + "|";
  	        outData=outData+ nbapln.get("tempPolicyNo") + "|";
  	        outData=outData+ nbapln.get("policyNo") + "|";
  	        outData=outData+ nbapln.get("mode") + "|";
  	        outData=outData+ nbapln.get("firstPay") + "|";
  	        outData=outData+ nbapln.get("totalPremium") + "|";
  	        outData=outData+ nbinsure.get("firstName") + " " + nbinsure.get("lastName") + "|";
  	        outData=outData+ nbapln.get("planCode") + "|";
  	        outData=outData+ utility.underwrite.BankAssure.chPlanName(utility.underwrite.BankAssure.CIMB,nbapln.get("planCode")) + "|";
  	        outData=outData+ nbapln.get("payDate") + "|";
  	        outData=outData+ cancelDate + "|";
  	        outData=outData+ issueDate + "|";
      		// Policy status is looked up by the application's policyNo; without a master record
      		// the column is left empty.
      		if (mst.equal(nbapln.get("policyNo")))
	    	  outData=outData + StatusPolicy.statusDesc(mst.get("policyStatus1")) + "|";
	      else  outData=outData + "|";
      		outData=outData+ applastatus + "|";
  	        // The four totals follow the header order Pay_Cash, Pay_Account, Pay_CHEQUE,
  	        // Pay_CREDIT.
  	        outData=outData+ pType1 + "|";
  	        outData=outData+ pType9 + "|";
  	        outData=outData+ pType456 + "|";
  	        outData=outData+ pType7;
  	        System.out.println(outData);
  	        outData(out,outData);
              
      }             
    	 
      // Advances for every application, whether or not it was written.
      flg = nbapln.next();
      }//nbapln
      out.close();
      nbapln.close(); nbinsure.close(); mst.close(); pay.close(); cancel.close(); temptemp.close(); bankmovement.close();
      distsubmit.close(); distsubmit1.close(); distsubmit2.close(); distsubmit3.close(); distsubmit4.close();
      if(distsubmit8!=null) distsubmit8.close();
  }catch(Exception e){
      System.out.println("err.. = " + " " + e.getMessage());    
      // Any exception ends the run with exit code 1.
      System.exit(1);
  }
  }//method
  
  
  //.....method.....
  
  private void outData(FileOutputStream out,String str) throws Exception{
		  str = str +"\n";
		  out.write(M.utos(str));
  }


}  //main
