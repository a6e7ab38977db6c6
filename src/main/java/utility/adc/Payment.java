package utility.adc;

import manit.Layout;

import utility.underwrite.BankAssure;

/**
 * The payment sources of the back office and the layout of the bank payment files.
 *
 * A bank's payment file is the banks' common bill payment file: lines of 256 characters, a
 * header (H), one detail (D) a payment and a total (T). Dates are ddmmyyyy of the Christian era,
 * amounts digits with two decimals and no point. BAAC's header carries its longer account in
 * COMP-ACCT_OPT. There is one version of the layout, type "1".
 */
public class Payment {

	/** The order in which a refund takes back the payment sources (txCode): cash, cheque, transfer, card. */
	static final String[] PAYMENT_ORDER = { "CSH", "CLQ", "HTR", "CRC" };

	/** Card numbers of UOB cards start with one of these; the code shows none, so the list is empty. */
	static final String[] UOB_CARD_PREFIX = {};

	public static Layout getHeader(String bankCode, String type) {
		Layout l = new Layout();
		common(l);
		l.field("COMP-NAME", 'T', 40);
		l.field("EFF-DATE", 'T', 8);
		l.field("SERV-CODE", 'T', 8);
		if (BankAssure.BAAC.equals(bankCode)) {
			l.field("COMP-ACCT_OPT", 'T', 12);
			l.field("SPARE", 'T', 168);
		} else
			l.field("SPARE", 'T', 180);
		return l;
	}

	public static Layout getDetail(String bankCode, String type) {
		Layout l = new Layout();
		common(l);
		l.field("PAY-DATE", 'T', 8);
		l.field("PAY-TIME", 'T', 6);
		l.field("CUSTOMER-NAME", 'T', 50);
		l.field("REF1", 'T', 20);
		l.field("REF2", 'T', 20);
		l.field("REF3", 'T', 20);
		l.field("BRN-CODE", 'T', 4);
		l.field("TELLER-NO", 'T', 4);
		l.field("KIND-OF-TRAN", 'T', 1);
		l.field("TRANS-CODE", 'T', 3);
		l.field("CHEQUE-NO", 'T', 7);
		l.field("CR-AMOUNT", 'T', 13);
		l.field("CHEQUE-BANK-CODE", 'T', 3);
		l.field("SPARE", 'T', 77);
		return l;
	}

	public static Layout getTotal(String bankCode, String type) {
		Layout l = new Layout();
		common(l);
		l.field("DR-AMT", 'N', 13);
		l.field("DR-TRX", 'N', 6);
		l.field("CR-AMT", 'N', 13);
		l.field("CR-TRX", 'N', 6);
		l.field("SPARE", 'T', 198);
		return l;
	}

	private static void common(Layout l) {
		l.field("RECTYPE", 'T', 1);
		l.field("SEQ-NO", 'N', 6);
		l.field("BANK-CODE", 'T', 3);
		l.field("COMP-ACCT", 'T', 10);
	}

	/** The txCode of a pay-in's transaction type: a transfer (REF, HTR) is HTR; CLQ and CRC stay; anything else is cash. */
	public static String convertTxCode(String transType) {
		String t = transType == null ? "" : transType.trim();
		if (t.equals("REF") || t.equals("HTR"))
			return "HTR";
		if (t.equals("CLQ") || t.equals("CRC"))
			return t;
		return "CSH";
	}

	public static String[] getPaymentOrder() {
		return PAYMENT_ORDER.clone();
	}

	/** The adc file of a payment type: P pay-in, B bill payment, C prepaid credit card. */
	public static String getFileName(String transType) {
		switch (transType.trim()) {
			case "P":
				return "payin";
			case "B":
				return "billpayment";
			case "C":
				return "prepaidcredit";
			default:
				throw new IllegalArgumentException("no payment type " + transType);
		}
	}

	/** The field that holds the status (C cancelled, R refunded, V void) in the file of the type. */
	public static String getStatusField(String transType) {
		return transType.trim().equals("P") ? "payinStatus" : "status";
	}

	public static boolean isUOBCardType(String cardNo) {
		String n = cardNo == null ? "" : cardNo.trim();
		for (String p : UOB_CARD_PREFIX)
			if (n.startsWith(p))
				return true;
		return false;
	}

	/** The card number in groups of four: "1234-5678-9012-3456". */
	public static String formatCreditNo(String creditNo) {
		String n = creditNo == null ? "" : creditNo.trim();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n.length(); i += 4)
			s.append(i == 0 ? "" : "-").append(n, i, Math.min(i + 4, n.length()));
		return s.toString();
	}
}
