/*
 * Creates a pay-in transaction by passing the ten application and payment values, in this order,
 * to a new InsertPayin's result method, then returns the transaction id it reports. No state is
 * kept between calls.
 */
package rte.bl.adc.reconcile.matchpremium.component;

import rte.bl.adc.InsertPayin;

public class CreatePayIn{
	
	private static CreatePayIn self = new CreatePayIn();
	private CreatePayIn(){}
	public static CreatePayIn getInstance(){
		return self;
	}
	
	public String createPayInTransaction(String tempPolicyNo, String tlbranch, String bankCode, String planCode, String prem, String branchCode, String firstName, String lastName, String payDate, String citizenID) throws Exception {
		InsertPayin insPay = new InsertPayin();

		String strInsPayIn[] = {tempPolicyNo, tlbranch, bankCode, planCode, prem, branchCode, firstName, lastName, payDate, citizenID};
		insPay.result(strInsPayIn);
		return insPay.getTransID();
	}
}
