/*
 * Two static predicates that compare a branch and bank against fixed constant pairs; the first
 * also tests a code, and any null argument reaching equals or indexOf throws.
 */
package rte.bl.adc.reconcile.matchpremium.service;

import utility.underwrite.BankAssure;

public class MatchPremEffCondition {
	public static boolean isUseEffectiveInPaymentFile(String branch, String bank, String code) {
		
		if(branch.equals(BankAssure.TLBRANCH_CIMB_TLP) && bank.equals(BankAssure.CIMB_TLP)) {
			// True when code occurs anywhere inside "ML91|", so "ML91" or a shorter piece such as
			// "L9" both match.
			if("ML91|".indexOf(code)>=0) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isAlwaysUpdateEffectiveToPayDate(String branch, String bank) {
		
		if(branch.equals(BankAssure.TLBRANCH_GHB) && bank.equals(BankAssure.GHB)) {
			return true;
		}
		else if(branch.equals(BankAssure.TLBRANCH_BAAC) && bank.equals(BankAssure.BAAC)) {
			return true;
		}
		return false;		
	}
}
