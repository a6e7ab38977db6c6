package utility.underwrite;

import utility.support.DateInfo;

/**
 * Month and due-date arithmetic of the underwriting files: yymm is the two-digit Buddhist year
 * and the month that name the monthly files (appln + yymm, job + yymm).
 */
public class DateFnc {

	/** The yymm of a yyyymmdd date. */
	public static String getYYMM(String date) {
		return date.substring(2, 6);
	}

	/** The month before yymm (0001 comes after 9912). */
	public static String decMonth(String yymm) {
		return add(yymm, -1);
	}

	/** The month after yymm. */
	public static String incMonth(String yymm) {
		return add(yymm, 1);
	}

	private static String add(String yymm, int months) {
		int n = Integer.parseInt(yymm.substring(0, 2)) * 12 + Integer.parseInt(yymm.substring(2, 4)) - 1 + months;
		n = Math.floorMod(n, 1200);
		return String.format("%02d%02d", n / 12, n % 12 + 1);
	}

	/**
	 * The date the next premium falls due after the first firstPay payments, with mode the number
	 * of payments a year ("0" monthly, "1" yearly, "2" half-yearly, "4" quarterly). A single
	 * premium ("9") is due no more; its date is the end of the cover, insureYear years on.
	 */
	public static String dueDate(String effectiveDate, String insureYear, String mode, String firstPay) {
		int paid = firstPay == null || firstPay.trim().length() == 0 ? 1 : Integer.parseInt(firstPay.trim());
		String m = mode == null ? "" : mode.trim();
		if (m.equals("9"))
			return DateInfo.nextYear(effectiveDate, Integer.parseInt(insureYear.trim()));
		int perYear = m.equals("0") ? 12 : Integer.parseInt(m);
		return DateInfo.nextMonth(effectiveDate, paid * (12 / perYear));
	}
}
