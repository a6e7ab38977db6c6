/*
 * Picks the paid transaction for one application by trying bill payment, then prepaid credit, then
 * pay-in, each only when the inherited permit check allows that source for the tlbranch and bank.
 * The first finder that returns a key wins. Its kind code goes into a PaidTransaction together
 * with the full record that GetTransactionRecord loads by bank code and transaction ID. The credit
 * and pay-in finders are not given the temp policy number, branch, citizen ID or pay date. Returns
 * null when no permitted source matches.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.bancamodel.reconcile.matchpremium.PaidTransaction;

import manit.rte.UserInfo;

public class SelectTransactionToMatch extends BankPermitToSelectTransaction{
	
	private static SelectTransactionToMatch instance = new SelectTransactionToMatch();
	private UserInfo user;
	private SelectTransactionToMatch(){
	}
	/**
	 * Refreshes user from UserInfo.getInstance() each time the instance is fetched.
	 */
	public static SelectTransactionToMatch getInstance(){
		instance.user = UserInfo.getInstance();
		return instance;
	}
	
	public void setUserInfo(UserInfo userInfo){
		user = userInfo;
	}
	
	public PaidTransaction selectTransaction(String tempPolicyNo,String tlbranch, String bankCode, String planCode,
			String prem, String branchCode, String firstName, String lastName,
			String citizenID,String payDate)throws Exception{
		
		PaidTransaction mtrans = new PaidTransaction();
		// Hands this object's user to the bill-payment finder and the record loader before any
		// lookup runs.
		SelectTransactionFromBillPayment.getInstance().setUserInfo(user);
		GetTransactionRecord.getInstance().setUserInfo(user);
		String[] transKey = null;

		/*************** BILLPAYMENT **********/
		if(isPermitBillPayment(tlbranch, bankCode)){
			transKey = SelectTransactionFromBillPayment.getInstance().selectTransaction(tempPolicyNo, tlbranch, bankCode, planCode,
					prem, branchCode, firstName, lastName,citizenID,payDate);
			if(transKey != null){
				mtrans.setTransaction(transKey[0]);
				mtrans.setBillBean(GetTransactionRecord.getInstance().getBillPaymentRecord(transKey[1], transKey[2]));
				return mtrans;
			}
		}
		/*************** CREDIT **********/
		if(isPermitCredit(tlbranch, bankCode)){
			transKey = SelectTransactionFromCredit.getInstance().selectTransaction(tlbranch, bankCode, planCode,
					prem, firstName, lastName);
			if(transKey != null){
				mtrans.setTransaction(transKey[0]);
				mtrans.setPreBean(GetTransactionRecord.getInstance().getPrePaidCreditRecord(transKey[1], transKey[2]));
				return mtrans;
			}
		}
		
		if(isPermitPayIn(tlbranch,bankCode)){
			transKey = SelectTransactionFromPayIn.getInstance().selectTransaction(tlbranch,bankCode,planCode,prem,
					firstName,lastName);
			if(transKey != null){
				mtrans.setTransaction(transKey[0]);
				mtrans.setPayBean(GetTransactionRecord.getInstance().getPayInRecord(transKey[1], transKey[2]));
				return mtrans;
			}
		}
		//nomatch
		return null;
	}
}
