/*
 * Finds the paid transaction that fits an application through SelectTransactionToMatch, turns it
 * into ForceMatch arguments with PrepareStringForForceMatch, and runs ForceMatch.result on them.
 * Any failure along the way, including a null transaction, is thrown to the caller.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.bancamodel.reconcile.matchpremium.PaidTransaction;

import manit.rte.UserInfo;

import rte.bl.adc.ForceMatch;

public class AutoMatchPremium {
	
	private static AutoMatchPremium self = new AutoMatchPremium();
	private UserInfo user = null;
	private AutoMatchPremium(){}
	public static AutoMatchPremium getInstance(){
		self.user = UserInfo.getInstance();
		return self;
	}
	public void setUserInfo(UserInfo user){
		this.user = user;
	}
	
	public void autoMatch(String tempPolicyNo, String tlbranch, String bankCode, String planCode, String prem, String branchCode, String firstName, String lastName, String payDate, String citizenID,  String userID) throws Exception{
		System.out.println(tempPolicyNo + "|" + tlbranch + "|" + bankCode + "|" + planCode + "|" + prem + "|" + branchCode + "|" + firstName + "|" + lastName + "|" + userID);
		// This object's user is handed on before selecting; getInstance resets it, so setUserInfo
		// must come after getInstance.
		SelectTransactionToMatch.getInstance().setUserInfo(user);
		PaidTransaction ptrans = SelectTransactionToMatch.getInstance().selectTransaction(tempPolicyNo, tlbranch, bankCode, planCode, prem, branchCode, firstName, lastName, citizenID, payDate);

		String strFromForceMatch[] = PrepareStringForForceMatch.getPreparedString(ptrans, tempPolicyNo, userID);
		new ForceMatch().result(strFromForceMatch);

	}
}
