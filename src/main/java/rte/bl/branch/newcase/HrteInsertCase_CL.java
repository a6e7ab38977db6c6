package rte.bl.branch.newcase;

import insure.RiderSpec;
import insure.RiderType;

import rte.Mrte;

/**
 * Inserts a new credit-life case of a TL branch (see NewCase) and returns its temporary policy
 * number. Param, 39 strings: TL branch, bank code, seller, title, first name, last name, plan,
 * occupation class, mode, sum, life premium, then four riders as sum and premium, number of
 * installments paid, total premium, user ID, birth date, age, sex, pay date, sign date, "Y" when
 * the application comes with the payment, loan key, effective date, four more riders as sum and
 * premium, package. The eight riders come in the order of the bank files' rider columns
 * (RiderSpec.riderGroup); one with no sum is not written.
 */
public class HrteInsertCase_CL extends Mrte {

	private static final int[] RIDER_SUM = { 11, 13, 15, 17, 30, 32, 34, 36 };

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 39;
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
		String[][] contracts = new String[1 + RIDER_SUM.length][];
		contracts[0] = new String[] { RiderType.LIFE, p[9], p[10] };
		for (int i = 0; i < RIDER_SUM.length; i++) {
			String code = i < RiderSpec.riderGroup.length ? RiderSpec.riderGroup[i] : null;
			contracts[i + 1] = new String[] { code, p[RIDER_SUM[i]], p[RIDER_SUM[i] + 1] };
		}
		c.contracts = contracts;
		c.firstPay = p[19];
		c.totalPremium = p[20];
		c.userID = p[21];
		c.birthDate = p[22];
		c.age = p[23];
		c.sex = p[24];
		c.payDate = p[25];
		c.withApp = p[27];
		c.effectiveDate = p[29];
		c.planPA = p[38];
		return c.insert();
	}
}
