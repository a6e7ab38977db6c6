/*
 * Gives PL05 applications linked to COOP bank movements the sales ID from args[0], then recodes
 * those movement rows to BankAssure.COOP2. Without an argument, main just prints the exception.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZMoveCOOP {
	
	public static void main(String args[]) {
		try {
			ZMoveCOOP mc = new ZMoveCOOP(args[0]);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	ZMoveCOOP(String salesId) throws Exception {
		Vector list = new Vector();
		
		Mrecord bmvrec = CFile.opens("bankmovement@adc");
		Mrecord nbarec = CFile.opens("nbapplication@cbranch");
		
		for(boolean ok = bmvrec.equalGreat(BankAssure.COOP); ok && (bmvrec.get("bankCode").compareTo(BankAssure.COOP) == 0); ok = bmvrec.next()) {
			if(nbarec.equal(bmvrec.get("tempPolicyNo")) && (nbarec.get("planCode").trim().compareTo("PL05") == 0)) {
				nbarec.set("salesID", salesId);
				nbarec.set("originSalesID", salesId);
				
				nbarec.update();
				
				list.add(bmvrec.get("tempPolicyNo"));
			}
		}
		
		for(int l=0; l<list.size(); l++) {
			// Done after the scan so that no bankCode key changes while the COOP range is being
			// walked. Each row is found again by COOP plus its tempPolicyNo.
			if(bmvrec.equal(BankAssure.COOP+(String)list.elementAt(l))) {
				bmvrec.set("bankCode", BankAssure.COOP2);
				bmvrec.update();
			}
		}
	}
}
