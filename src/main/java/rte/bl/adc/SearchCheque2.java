/*
 * Collects cheque details for every cheque-paid submission under one temporary policy number.
 * result reads the dsubmit file on key 1 from the first record equal to the number. For each row
 * whose payment type PayBy reports as cheque, it scans the cheque file from branch plus paymentID
 * and adds one six-field array per matching cheque to the returned Vector.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.branch.PayBy;
import utility.cfile.CFile;

public class SearchCheque2  extends Mrte {
   public boolean paramOK(Object param) {
   	 if(CheckParam.checkStringArray(param,2)) return true;
   	 if(param instanceof String) return true;
   	 return false;
   }

   public Object result(Object param) throws Exception {
   	 String branch = null, tempno = null;
   	 // A bare String is taken as the temp number and paired with a fixed default branch code;
   	 // otherwise the first two array elements give branch and temp number.
   	 if(param instanceof String) {
   	 	branch = "804";
   	 	tempno = param.toString();	
   	 }else{
   	 	String[] s = (String[]) param;	
   	 	branch = s[0];
   	 	tempno = s[1];	
   	 }
   	 System.out.println("CHECK BRANCH : "+branch);
   	 System.out.println("CHECK TEMPNO : "+tempno);
   	 
   	 Vector v = new Vector();
   	 Mrecord dsm = CFile.opens("cbranch","dsubmit"); 
   	 Mrecord chq = CFile.opens("cbranch","cheque");

     dsm.start(1);
     chq.start(1);
     boolean ok = dsm.equal(tempno);
     // Reading stops at the first dsubmit record whose tempPolicyNo differs, so only the run of
     // records sharing the key is visited.
     while(ok && dsm.get("tempPolicyNo").compareTo(tempno)==0) {
     	if (PayBy.isCheque(dsm.get("paymentType"))) {
        String pid = dsm.get("paymentID");
        String ckey = branch+pid;
        boolean cok = chq.equalGreat(ckey);
        while (cok) {
        	String xkey = chq.get("branch")+chq.get("paymentID");
        	if(xkey.compareTo(ckey) != 0) break;
        	// The first field joins bank code, account number padded by M.setlen to 16 characters,
        	// cheque number and paymentID.
        	String qkey = chq.get("bankCode")+M.setlen(chq.get("accountNo"),16)+chq.get("chequeNo")+chq.get("paymentID");
        	v.add(new String[] {qkey, chq.get("sysDate"),chq.get("chequeDate"),chq.get("amount"),chq.get("status"),chq.get("mprint")});
        	cok = chq.next();
        }
     	}else{
     		System.out.println("-tCONTINUE NOT CHEQUE");
     	}
   	  ok = dsm.next();
   	}
   	return v;
   }
}
