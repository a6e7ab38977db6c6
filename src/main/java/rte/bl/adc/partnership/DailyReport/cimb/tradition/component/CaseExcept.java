package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import utility.underwrite.BankAssure;

public class CaseExcept {
	// UI special plan
	public static boolean isUIExcept(String planCode){
		// Substring match on the joined list, so part of a listed code also matches.
		if("UI045006|UI045007|UI044953".indexOf(planCode)>=0) return true;
		return false;
	}
	public static boolean isRegionExcept(String submitRegion, String productRegion){
		// productRegion is not used; only submit region "PRE" is excepted.
		if(submitRegion.equals("PRE")) return true;
		return false;
	}
	// UI plan code
	public static boolean isUISubmitException(String planCode){
		if("UI062169|UI062167".indexOf(planCode)>=0) return true;
		return false;
	}
	public static boolean isSubmitFromTLOnline(String branchCode){
		if(branchCode.equals(BankAssure.codeOfBranch(BankAssure.CIMB))) return false;
		return true;
	}
	public static boolean isPlanSubmitExcept(String planCode){
		if(planCode.equals("GI22")||planCode.equals("GI26")) return true;
		return false;
	}
}
