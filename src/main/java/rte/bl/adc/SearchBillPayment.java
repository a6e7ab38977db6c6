/*
 * Returns the bill-payment rows that match a search value, each with its branch names. The
 * parameters are the bank code, the key number as text and the search value. Each result element
 * is a Vector of the row's raw bytes, the paying branch name and the cheque branch name.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.BankInfo;

public class SearchBillPayment extends Mrte {
	

  public SearchBillPayment() {
	  
  }

  public boolean paramOK(Object param) {
    return CheckParam.checkStringArray(param, 3);
  }

  public Object result(Object param) throws Exception {

	String paramStr[] = (String[]) param;
    Vector vt = new Vector();

    Mrecord bill = CFile.opens("billpayment@adc");
    Mrecord bankbranch = CFile.opens("bankbranch@adc");
    // M.ctoi turns the second parameter into the key number, which decides which field the search
    // value is matched on.
    bill.start(M.ctoi(paramStr[1]));
    System.out.println("start key "+M.ctoi(paramStr[1]));
    System.out.println("key : "+paramStr[2]+" equ : "+bill.equal(paramStr[2]));
    // The loop continues while either tempPolicyNo or reference2 equals the search value, so the
    // same test serves both key choices.
    for (boolean found = bill.equal(paramStr[2]);found&&(paramStr[2].equals(bill.get("tempPolicyNo"))||paramStr[2].equals(bill.get("reference2"))); found =
            bill.next()) {
    	System.out.println("tempPolicyNo "+bill.get("tempPolicyNo"));
        Vector list = new Vector();
        list.add(bill.copy().getBytes());
        // The paying branch is looked up under the requested bank code and the cheque branch under
        // the cheque's own bank. Both fall back to BankInfo.getBranchName when bankbranch has no
        // record.
        if(bankbranch.equal(paramStr[0] + bill.get("branchCode")))
        	list.add(bankbranch.get("bankBranchName"));
        else
        	list.add(BankInfo.getBranchName(paramStr[0],bill.get("branchCode")));
        if(bankbranch.equal(bill.get("chequeBank") + bill.get("chequeBranchCode")))
        	list.add(bankbranch.get("bankBranchName"));
        else
        	list.add(BankInfo.getBranchName(bill.get("chequeBank"),bill.get("chequeBranchCode")));
        vt.add(list);
    }

    return vt;
  }
 
}
