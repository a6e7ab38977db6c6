package rte.bl.branch.newcase;

import insure.RiderType;

import rte.Mrte;

/**
 * Inserts a new ordinary case of a TL branch (see NewCase) and returns its temporary policy
 * number. Param, 19 strings: TL branch, bank code, seller (bank branch of five and employee
 * number), title, first name, last name, plan, occupation class, mode, sum, life premium, number
 * of installments paid with the application, total premium, user ID, birth date, age, sex, pay
 * date ("00000000" not paid), "Y" when the application comes with the payment.
 */
public class HrteInsertCase extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 19;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		NewCase c = new NewCase();
		c.tlbranch = p[0];
		c.bankCode = p[1];
		c.seller = p[2];
		c.preName = p[3];
		c.firstName = p[4];
		c.lastName = p[5];
		c.planCode = p[6];
		c.occupationType = p[7];
		c.mode = p[8];
		c.contracts = new String[][] { { RiderType.LIFE, p[9], p[10] } };
		c.firstPay = p[11];
		c.totalPremium = p[12];
		c.userID = p[13];
		c.birthDate = p[14];
		c.age = p[15];
		c.sex = p[16];
		c.payDate = p[17];
		c.withApp = p[18];
		return c.insert();
	}
}
