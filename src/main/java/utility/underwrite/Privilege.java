package utility.underwrite;

import java.math.BigDecimal;
import java.util.Vector;

import manit.M;

/**
 * Privileges that spare a customer the medical examination of a new application.
 *
 * PV_MATURE_SUM: the sums of the customer's matured policies cover the medical sum of the new
 * one (history plus this application). PV_CUSTOMER: an existing customer (earlier policies found
 * in the history search) under 50 whose privilege sum plus the new medical sum stays within
 * 1,000,000. The rules and the limit are chosen; the callers only test the privilege code.
 */
public class Privilege {

	public static final String PV_MATURE_SUM = "M";
	public static final String PV_CUSTOMER = "C";

	private static final BigDecimal CUSTOMER_LIMIT = new BigDecimal(1000000);
	private static final int CUSTOMER_AGE = 50;

	/**
	 * {privilege code, medical list left to do ("0" none)} for the best privilege of the case, or
	 * null when none applies.
	 */
	public static String[] bestMedOffer(String insureAge, String prvSum, String planCode, String matureSum,
			String medHistory, String medSum, Vector<?> previous, boolean rider) {
		BigDecimal mature = num(matureSum);
		if (mature.signum() > 0 && mature.compareTo(num(medHistory).add(num(medSum))) >= 0)
			return new String[] {PV_MATURE_SUM, "0"};
		if (previous != null && !previous.isEmpty() && M.ctoi(insureAge) < CUSTOMER_AGE
				&& num(prvSum).add(num(medSum)).compareTo(CUSTOMER_LIMIT) <= 0)
			return new String[] {PV_CUSTOMER, "0"};
		return null;
	}

	private static BigDecimal num(String s) {
		return s == null || s.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(s.trim());
	}
}
