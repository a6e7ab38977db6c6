package utility.underwrite;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The body-mass check of an application: BMI = weight (kg) / height (m) squared, accepted when
 * it lies in the band for the insured's age and the kind of policy.
 *
 * The bands are not in the code; they are chosen here: from age 15, 17 to 35 for ordinary life
 * ("O"), 16 to 40 for personal accident ("P") and 16 to 38 for credit life ("M"); under 15, 12
 * to 30 for every kind. A missing or unreadable height, weight or date is an error (lastError)
 * and is not accepted. The branch does not change the band.
 */
public class NewBMI {

	private static String weightBMI = "0";
	private static String lastError = "";

	/** The BMI of the last check, two decimals. */
	public static synchronized String getWeightBMI() {
		return weightBMI;
	}

	/** Why the last check failed, "" when it did not. */
	public static synchronized String lastError() {
		return lastError;
	}

	public static boolean acceptBMI(String sex, String birthDate, String effectiveDate, String height, String weight,
			String policyType, String tlbranch) {
		return acceptBMI(sex, birthDate, effectiveDate, height, weight, policyType);
	}

	public static synchronized boolean acceptBMI(String sex, String birthDate, String effectiveDate, String height,
			String weight, String policyType) {
		lastError = "";
		weightBMI = "0";
		BigDecimal h, w;
		int age;
		try {
			h = new BigDecimal(height.trim());
			w = new BigDecimal(weight.trim());
			age = age(birthDate.trim(), effectiveDate.trim());
		} catch (RuntimeException e) {
			lastError = "height, weight or dates not readable: " + height + " " + weight + " " + birthDate + " "
					+ effectiveDate;
			return false;
		}
		if (h.signum() <= 0 || w.signum() <= 0) {
			lastError = "no height or weight";
			return false;
		}
		BigDecimal m = h.divide(new BigDecimal(100));
		BigDecimal bmi = w.divide(m.multiply(m), 2, RoundingMode.HALF_UP);
		weightBMI = bmi.toPlainString();
		double[] band = band(age, policyType);
		boolean ok = bmi.doubleValue() >= band[0] && bmi.doubleValue() <= band[1];
		if (!ok)
			lastError = "BMI " + weightBMI + " outside " + band[0] + " to " + band[1] + " at age " + age;
		return ok;
	}

	private static double[] band(int age, String policyType) {
		if (age < 15)
			return new double[] {12, 30};
		String t = policyType == null ? "" : policyType.trim();
		if (t.equals("P"))
			return new double[] {16, 40};
		if (t.equals("M"))
			return new double[] {16, 38};
		return new double[] {17, 35};
	}

	/** Whole years from birth to the effective date (yyyymmdd, same era). */
	private static int age(String birthDate, String effectiveDate) {
		int years = Integer.parseInt(effectiveDate.substring(0, 4)) - Integer.parseInt(birthDate.substring(0, 4));
		if (effectiveDate.substring(4, 8).compareTo(birthDate.substring(4, 8)) < 0)
			years--;
		if (years < 0 || birthDate.length() != 8 || effectiveDate.length() != 8)
			throw new IllegalArgumentException("bad dates");
		return years;
	}
}
