package layout.adc.master;

import utility.cfile.RRecord;

/**
 * One policy of the bank master: the record of bankmaster@adc.
 */
public class Rbankmaster extends RRecord {

	public void defineLayout() {
		field("policyRef", 'T', 8);
		field("bankCode", 'T', 3);
		field("submitBank", 'T', 8);
		field("policyNo", 'T', 8);
		field("branchCode", 'T', 5);
		field("regionCode", 'T', 4);
		field("sellerCode", 'T', 8);
		field("referCode", 'T', 8);
		field("salesID", 'T', 10);
		field("SMEcode", 'T', 8);
		field("planCode", 'T', 4);
		field("mode", 'T', 1);
		field("payPeriod", 'T', 4);
		field("policyStatus1", 'T', 1);
		field("policyStatus2", 'T', 1);
		field("statCer", 'T', 1);
		field("cleanCase", 'T', 1);
		field("age", 'T', 2);
		field("insuredAge", 'T', 2);
		field("sum", 'N', 13, 2);
		field("lifeSum", 'N', 13, 2);
		field("accidentSum", 'N', 13, 2);
		field("premium", 'N', 13, 2);
		field("lifePremium", 'N', 13, 2);
		field("nbPremium", 'N', 13, 2);
		field("tpdPremium", 'N', 13, 2);
		field("addPremium", 'N', 13, 2);
		field("extraPremium", 'N', 13, 2);
		field("extraNbPremium", 'N', 13, 2);
		field("extraTpdPremium", 'N', 13, 2);
		field("benefitRate", 'T', 3);
		field("customerType", 'T', 1);
	}
}
