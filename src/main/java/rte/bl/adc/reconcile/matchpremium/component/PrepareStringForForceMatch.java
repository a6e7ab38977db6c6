/*
 * Turns a PaidTransaction into the six-string array that AutoMatchPremium hands to
 * ForceMatch.result. It reads the bank code, transaction id and TL branch from the bean chosen by
 * the transaction type letter.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import layout.bean.bancamodel.reconcile.matchpremium.PaidTransaction;

public class PrepareStringForForceMatch {
	// builds {bankCode, transaction, transID, tempPolicyNo, userID, branchTL} for ForceMatch
	static String[] getPreparedString(PaidTransaction ptrans, String tempPolicyNo, String userID) throws Exception {
		if( ptrans == null ) {
			throw new Exception("PaidTransaction is NULL");
		}
		if( ptrans.getTransaction() == null || ptrans.getTransaction().trim().length() == 0 ) {
			throw new Exception("PaidTransaction transaction is NULL");
		}
		// Passing this check needs only one bean to be present; the type letter alone decides
		// which bean is read next.
		if( ptrans.getPayBean() == null && ptrans.getBillBean() == null && ptrans.getPreBean() == null) {
			throw new Exception("PaidTransaction transaction record is NULL");
		}
		
		// The letter is compared untrimmed, so a letter with surrounding spaces passes the blank
		// check above yet reaches the final throw.
		if( ptrans.getTransaction().equals("P") ) {
			return new String[] {ptrans.getPayBean().getBankCode()
					,ptrans.getTransaction()
					,ptrans.getPayBean().getTransID()
					,tempPolicyNo
					,userID
					,ptrans.getPayBean().getBranchTL()};
		}
		else if( ptrans.getTransaction().equals("B") ) {
			return new String[] {ptrans.getBillBean().getBankCode()
					,ptrans.getTransaction()
					,ptrans.getBillBean().getTransID()
					,tempPolicyNo
					,userID
					,ptrans.getBillBean().getBranchTL()};
		}
		else if( ptrans.getTransaction().equals("C") ) {
			return new String[] {ptrans.getPreBean().getBankCode()
					,ptrans.getTransaction()
					,ptrans.getPreBean().getTransID()
					,tempPolicyNo
					,userID
					,ptrans.getPreBean().getBranchTL()};
		}
		else {
			throw new Exception("PaidTransaction transaction type missing");
		}
	}
}
