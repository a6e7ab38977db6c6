/*
 * Static checks that mark plan codes, regions and branches for exception handling in CIMB case
 * counting, each an exact string comparison against fixed codes; a null argument throws because
 * equals is called on it.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import utility.underwrite.BankAssure;

public class CaseExcept {
	// UI special plan
	public static boolean isUIExcept(String planCode){
		// Exact match against each listed code.
		if(planCode.equals("UI045006")||planCode.equals("UI045007")||planCode.equals("UI044953")) return true;
		return false;
	}
	/**
	 * productRegion is not used; only a submit region of PRE returns true.
	 */
	public static boolean isRegionExcept(String submitRegion, String productRegion){
		if(submitRegion.equals("PRE")) return true;
		return false;
	}
	// UI plan code
	public static boolean isUISubmitException(String planCode){
		if(planCode.equals("UI062169")||planCode.equals("UI062167")) return true;
		return false;
	}
	public static boolean isSubmitFromTLOnline(String branchCode){
		// Returns true for every branch code except CIMB's own branch code.
		if(branchCode.equals(BankAssure.codeOfBranch(BankAssure.CIMB))) return false;
		return true;
	}
	public static boolean isPlanSubmitExcept(String planCode){
		if(planCode.equals("GI22")||planCode.equals("GI26")) return true;
		return false;
	}
}
