package utility.adc;

import utility.cfile.RRecord;

/**
 * One payment as the payment detail screen shows it, from a bill payment, a pay-in or a prepaid
 * credit card payment, with its submit date and accounting documents. Every field is text.
 */
public class TmpPayment extends RRecord {

	public void defineLayout() {
		field("transType", 'T', 1);
		field("transID", 'T', 12);
		field("accountNo", 'T', 20);
		field("preName", 'T', 60);
		field("firstName", 'T', 60);
		field("lastName", 'T', 60);
		field("payDate", 'T', 8);
		field("payTime", 'T', 6);
		field("tellerNo", 'T', 4);
		field("txCode", 'T', 3);
		field("amount", 'T', 16);
		field("chequeBank", 'T', 3);
		field("chequeBranchCode", 'T', 5);
		field("chequeNo", 'T', 20);
		field("phone", 'T', 20);
		field("mobile", 'T', 20);
		field("tempPolicyNo", 'T', 12);
		field("submitNo", 'T', 12);
		field("submitDate", 'T', 8);
		field("transStatus", 'T', 1);
		field("creditRelation", 'T', 1);
		field("creditNo", 'T', 20);
		field("cardName", 'T', 20);
		field("cardType", 'T', 2);
		field("cardForm", 'T', 1);
		field("ownerName", 'T', 121);
		field("approveCode", 'T', 10);
		field("feeAmount", 'T', 16);
		field("vatAmount", 'T', 16);
		field("printCRFee", 'T', 1);
		field("feeRpNo", 'T', 12);
		field("feeRpNoBranch", 'T', 5);
		field("genAccFlag", 'T', 1);
		field("genDocDate", 'T', 8);
		field("genDocNo", 'T', 12);
		field("nbAccFlag", 'T', 1);
		field("nbDocDate", 'T', 8);
		field("nbDocNo", 'T', 12);
		field("refAccFlag", 'T', 1);
		field("refDocDate", 'T', 8);
		field("refDocNo", 'T', 12);
	}

	/** Blanks the record. */
	public void initRecord() {
		set(' ');
	}

	/** The fields' values, trimmed, in the order of the layout above. */
	public String[] toStrings() {
		String[] names = layout().fieldName();
		String[] v = new String[names.length];
		for (int i = 0; i < names.length; i++)
			v[i] = get(names[i]).trim();
		return v;
	}
}
