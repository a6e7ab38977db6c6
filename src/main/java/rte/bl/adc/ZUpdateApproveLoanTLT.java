/*
 * Recomputes ia and copies notifyDate into approvedDate for every approveloan@adc record with
 * bankCode 905, printing each updated key.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZUpdateApproveLoanTLT {
	public static void main(String[] args) {
		try {
			new ZUpdateApproveLoanTLT();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public ZUpdateApproveLoanTLT() throws Exception{
		Mrecord approveLoan = CFile.opens("approveloan@adc");
		// equalGreat positions on the first key at or after "905", and the loop ends at the first
		// record with another bankCode.
		for (boolean r=approveLoan.equalGreat("905");r && approveLoan.get("bankCode").compareTo("905")==0;r=approveLoan.next()) {
			approveLoan.set("ia", BankAssure.getIATLT(approveLoan.get("net"),
							BankAssure.getRemark2Code(BankAssure.TLBRANCH_TLP, approveLoan.get("bankCode"),approveLoan.get("remark2")),
							approveLoan.get("premium")));
			approveLoan.set("approvedDate", approveLoan.get("notifyDate"));			
			approveLoan.update();
			System.out.println("update "+approveLoan.get("bankCode")+approveLoan.get("loanID"));
		}
	}
}
