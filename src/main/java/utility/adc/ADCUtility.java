package utility.adc;

import manit.M;

import utility.underwrite.UNW;

/**
 * Helpers of the loan and yes-file loads.
 */
public class ADCUtility {

	/**
	 * The two-digit occupation code of an occupation written out in Thai (the occupation code list
	 * that UNW.occDesc reads), "00" when the text is none of them. Thai in the stored form or in
	 * Unicode, and blanks around it, make no difference.
	 */
	public static String getOccupationCode(String occupation) {
		String t = M.stou(occupation == null ? "" : occupation).trim();
		if (t.length() == 0)
			return "00";
		for (int code = 1; code <= 99; code++)
			if (M.stou(UNW.occDesc(String.valueOf(code))).trim().equals(t))
				return M.setlen(String.valueOf(code), 2);
		return "00";
	}
}
