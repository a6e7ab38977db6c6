package utility.adc;

/**
 * Refund methods, processes and adjustments.
 *
 * Methods (refundMethod): C cheque, A transfer to an account, D back to the credit card, P kept
 * for premium, B through the bank, M cash. Adjustments (adjustCode): F free-look fee and M
 * medical fee are fees taken off the refund; P premium paid is the premium the refund is made of.
 * Every refund starts at process 01.
 */
public class Refund {

	static final String[][] METHOD = { { "C", "Cheque" }, { "A", "Account Transfer" }, { "D", "Credit Card" },
			{ "P", "Premium" }, { "B", "Bank" }, { "M", "Cash" } };

	static final String INIT_PROCESS = "01";

	/** The name of a method; an unknown code comes back as given. */
	public static String getMethodName(String code) {
		String c = code == null ? "" : code.trim();
		for (String[] m : METHOD)
			if (m[0].equals(c))
				return m[1];
		return c;
	}

	public static String[] getAllMethodCode() {
		String[] codes = new String[METHOD.length];
		for (int i = 0; i < METHOD.length; i++)
			codes[i] = METHOD[i][0];
		return codes;
	}

	/** How a payment source (txCode) is refunded unless the case says otherwise: a card back to the card, the rest by cheque. */
	public static String defaultMethod(String txCode) {
		return "CRC".equals(txCode == null ? "" : txCode.trim()) ? "D" : "C";
	}

	/** True for an adjustment that is a fee taken off the refund. */
	public static boolean deductFeeType(String adjustCode) {
		String c = adjustCode == null ? "" : adjustCode.trim();
		return c.equals("F") || c.equals("M");
	}

	public static String getInitProcess(String refundType) {
		return INIT_PROCESS;
	}

	public static boolean isInitProcess(String processID) {
		return INIT_PROCESS.equals(processID == null ? "" : processID.trim());
	}
}
