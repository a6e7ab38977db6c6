/*
 * Builds a list of {branch code, branch name} pairs. It first takes every branch of the requested
 * bank code, then appends the COOP bank's branches from a second branch source, leaving out branch
 * 00001. It runs as an MrteUsr request whose parameter is the bank code string, which paramOK
 * requires.
 */
package rte.bl.adc.preunderwriting;

import java.util.ArrayList;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class GetCooptliBranch extends MrteUsr {

	/*
	 * check parameter
	 */
	@Override
	public boolean paramOK(Object param) {
		if(param instanceof String) 	return true;
		else 						return false;
	}

	/*
	 * actual process
	 */
	@Override
	public Object result(Object param) throws Exception {
		ArrayList<String[]> arrLtBank = new ArrayList<String[]>();
		String strBankCode = (String)param;
		//bank branch
		XTempList bankbranchFileX = new SelectBankbranchAdc().selectByBankCode(strBankCode);
		// first() and next() return false once the cursor has no more rows, so an empty selection
		// gives an empty list rather than an error.
		boolean ok = bankbranchFileX.first();
		while(ok) {
			arrLtBank.add(new String[]{bankbranchFileX.get("bankBranchCode"), bankbranchFileX.get("bankBranchName")});
			ok = bankbranchFileX.next();
		}
		//bank branchT, skipping branch 00001
		XTempList bankbranchTFileX = new SelectBankbranchtAdc().selectByBankCode(BankAssure.COOP);
		ok = bankbranchTFileX.first();
		while(ok) {
			if(bankbranchTFileX.get("bankBranchCode").compareTo("00001") ==0){
			}else {
				arrLtBank.add(new String[]{bankbranchTFileX.get("bankBranchCode"), bankbranchTFileX.get("bankBranchName")});
			}	
			ok = bankbranchTFileX.next();
		}
		return arrLtBank;
	}

}
