package utility.adc.excel.tlp.toyota;

/**
 * The statuses a raw-file record of the loan check keeps: M (matched with a loan), D (a loan
 * found but its data differ), V (no loan found). Any other status is stored as O.
 */
public class RawFileStatus {
	public static final String MATCH = "M";
	public static final String DIFFERENT = "D";
	public static final String NO_LOAN = "V";
	private static final String[] RAW = { MATCH, DIFFERENT, NO_LOAN };

	public static boolean isRawStatus(String status) {
		for (String s : RAW)
			if (s.equals(status))
				return true;
		return false;
	}
}
