/*
 * Keeps three tables of allowed pairs of TL branch and bank code, one each for bill payment,
 * pay-in and credit transactions, with one check per table. Each check scans its table and is true
 * only when both values match the same row.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import utility.underwrite.BankAssure;

abstract class BankPermitToSelectTransaction {
	
	protected String PERMIT_BILLPAYMENT[][] = {{BankAssure.TLBRANCH_CIMB,BankAssure.CIMB},
												{BankAssure.TLBRANCH_BAY,BankAssure.BAY},
												{BankAssure.TLBRANCH_TCRB,BankAssure.TCRB},
												{BankAssure.TLBRANCH_ICBC,BankAssure.ICBC},												
												{BankAssure.TLBRANCH_TISCO,BankAssure.TISCO},
												{BankAssure.TLBRANCH_GHB,BankAssure.GHB},												
												{BankAssure.TLBRANCH_BAAC,BankAssure.BAAC},
												{BankAssure.TLBRANCH_IBANK,BankAssure.IBANK}
												};

	/**
	 * Pay-in and credit allow the same five pairs; bill payment has these five plus three more.
	 */
	protected String PERMIT_PAYIN[][] = {{BankAssure.TLBRANCH_CIMB,BankAssure.CIMB},
											{BankAssure.TLBRANCH_BAY,BankAssure.BAY},
											{BankAssure.TLBRANCH_TCRB,BankAssure.TCRB},
											{BankAssure.TLBRANCH_ICBC,BankAssure.ICBC},											
											{BankAssure.TLBRANCH_TISCO,BankAssure.TISCO}
											};	
	
	protected String PERMIT_CREDIT[][] = {{BankAssure.TLBRANCH_CIMB,BankAssure.CIMB},
											{BankAssure.TLBRANCH_BAY,BankAssure.BAY},
											{BankAssure.TLBRANCH_TCRB,BankAssure.TCRB},
											{BankAssure.TLBRANCH_ICBC,BankAssure.ICBC},											
											{BankAssure.TLBRANCH_TISCO,BankAssure.TISCO}
											};	
	
	/**
	 * Both arguments must be non-null, because equals is called on them. A branch taken from one
	 * row paired with the bank of another row gives false.
	 */
	protected boolean isPermitBillPayment(String tlbranch, String bankCode) {
		for( String[] item : PERMIT_BILLPAYMENT ) {
			if( tlbranch.equals(item[0]) && bankCode.equals(item[1]) ) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean isPermitPayIn(String tlbranch, String bankCode) {
		for( String[] item : PERMIT_PAYIN ) {
			if( tlbranch.equals(item[0]) && bankCode.equals(item[1]) ) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean isPermitCredit(String tlbranch, String bankCode) {
		for( String[] item : PERMIT_CREDIT ) {
			if( tlbranch.equals(item[0]) && bankCode.equals(item[1]) ) {
				return true;
			}
		}
		return false;
	}
	
}
