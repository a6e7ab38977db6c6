/*
 * Runs ForceMatch for one transaction and returns its getAppYYMM value. matchPremium uses the
 * pay-in type "P" and matchPremiumBillPayment uses "B". Each call builds a new ForceMatch, so the
 * singleton keeps no state.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import rte.bl.adc.ForceMatch;

public class MatchPremium{
	
	private static MatchPremium self = new MatchPremium();
	private MatchPremium(){}
	public static MatchPremium getInstance(){
		return self;
	}
	
	public String matchPremium(String tlbranch, String tempPolicyNo, String transID, String bankCode, String userID) throws Exception{
		
		return matchPremiumPayIn(tlbranch, tempPolicyNo, transID, bankCode, userID);
	}
	
	public String matchPremiumPayIn(String tlbranch, String tempPolicyNo, String transID, String bankCode, String userID) throws Exception{
		return match("P", tlbranch, tempPolicyNo, transID, bankCode, userID);
	}
	
	public String matchPremiumBillPayment(String tlbranch, String tempPolicyNo, String transID, String bankCode, String userID) throws Exception{
		return match("B", tlbranch, tempPolicyNo, transID, bankCode, userID);
	}

	private String match(String transaction, String tlbranch, String tempPolicyNo, String transID, String bankCode, String userID) throws Exception{
		ForceMatch fm = new ForceMatch();
		// The arguments go as temp policy number, type letter, transaction id, bank code, user id,
		// TL branch.
		fm.result(new String[]{tempPolicyNo, transaction, transID, bankCode, userID, tlbranch});
		// AutoMatchPaymentFile.matching throws when this value is null or fails its '0' check.
		return fm.getAppYYMM();
	}
}
