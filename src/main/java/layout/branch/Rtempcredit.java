package layout.branch;

import utility.cfile.RRecord;

/**
 * One credit card payment waiting to be submitted (BankSubmit): the card, its approval, the
 * amounts and the branches. Entries travel as record bytes. Amounts are digits without the
 * decimal point, the last two being satang (amount "0000123450" is 1,234.50); cardType "0"
 * marks an entry that is not written.
 */
public class Rtempcredit extends RRecord {

	public void defineLayout() {
		field("sysDate", 'T', 8);
		field("reference", 'T', 8);
		field("payPeriod", 'T', 4);
		field("creditNo", 'T', 16);
		field("cardName", 'T', 6);
		field("cardType", 'T', 1);
		field("cardForm", 'T', 1);
		field("approvedNo", 'T', 10);
		field("approveDate", 'T', 8);
		field("approvedHQ", 'T', 1);
		field("ownerName", 'T', 60);
		field("relation", 'T', 1);
		field("amount", 'T', 10);
		field("extraPremium", 'T', 8);
		field("feeAmount", 'T', 10);
		field("vatAmount", 'T', 10);
		field("printCRFee", 'T', 1);
		field("forBranch", 'T', 3);
		field("submitBranch", 'T', 3);
		field("rpNo", 'T', 12);
		field("userID", 'T', 7);
	}
}
