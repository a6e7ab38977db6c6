package layout.adc.master;

import utility.cfile.RRecord;

/**
 * One bank transaction: the record of the yearly files banktrans####@adc (banktrans + yyyy).
 */
public class Rbanktrans extends RRecord {

	public void defineLayout() {
		field("policyRef", 'T', 8);
		field("seqNo", 'T', 3);
		field("mmdd", 'T', 4);
		field("bankCode", 'T', 3);
		field("branchCode", 'T', 5);
		field("regionCode", 'T', 4);
		field("sellerCode", 'T', 8);
		field("referCode", 'T', 8);
		field("SMEcode", 'T', 8);
		field("planCode", 'T', 4);
		field("mode", 'T', 1);
		field("payPeriod", 'T', 4);
		field("transType", 'T', 2);
		field("transCode", 'T', 3);
		field("transFlag", 'T', 1);
		field("transactionDate", 'T', 8);
		field("reference", 'T', 20);
		field("premium", 'N', 13, 2);
		field("extraPremium", 'N', 13, 2);
		field("sum", 'N', 13, 2);
		field("commissionAmt", 'N', 13, 2);
		field("distrAmt", 'N', 13, 2);
		field("incentiveAmt", 'N', 13, 2);
		field("phoneNo", 'T', 20);
		field("extension", 'T', 10);
		field("activeRecord", 'T', 1);
	}
}
