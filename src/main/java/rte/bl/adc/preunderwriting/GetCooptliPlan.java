/*
 * Lists the plans selected for a code passed as a string parameter. Each row becomes a triple: the
 * plan's code from PlanSpec, then the chPlanCode value and the chTHPlanName value. Both of those
 * come from BankAssure, using the bank derived from the same stored plan code.
 */
package rte.bl.adc.preunderwriting;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectCooptliplanAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class GetCooptliPlan extends MrteUsr {
	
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
		ArrayList<String[]> arrLtPlan = new ArrayList<String[]>();
		String bankBranchCode = (String)param;
		SelectCooptliplanAdc sel = new SelectCooptliplanAdc();
		TLPlan tlp;
		String chPlanCode;
		String chTHPlanName;
		XTempList coopFileX = sel.selectByCoopCode(bankBranchCode);
		boolean ok = coopFileX.first();
		while(ok) {
			// The stored planCode is read again for each call, and bankCodeFromPlan is computed
			// separately for each BankAssure call, so all three slots of the triple come from the
			// same row.
			tlp = PlanSpec.getPlan(coopFileX.get("planCode"));
			chPlanCode = BankAssure.chPlanCode(
														BankAssure.bankCodeFromPlan(coopFileX.get("planCode")),
														coopFileX.get("planCode"));
			chTHPlanName = BankAssure.chTHPlanName(
														BankAssure.bankCodeFromPlan(coopFileX.get("planCode")),
														coopFileX.get("planCode"));
			arrLtPlan.add(new String[]{tlp.code(), chPlanCode, chTHPlanName});
			ok = coopFileX.next();
		}
		return arrLtPlan;
	}

}
