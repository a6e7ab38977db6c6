package utility.underwrite;

/**
 * Book (letter) types of the underwriting book files (ubook, field bookType) and letter pool.
 *
 * The jobs fix 01 and 02 as the memo books (02 the one with an extra-premium offer) and 10 as the
 * rush book that the sales SMS skips; the other types cannot be read from the code and are chosen
 * free of clashes.
 */
public class BookID {

	public static final String PRE_INFORM = "01";
	public static final String PRE_EXTRA = "02";
	public static final String PRE_REFUSE = "03";
	public static final String PRE_RUSH = "10";
	public static final String BOD_APPROVE_FLP = "11";
	public static final String POS_APPROVE_FLP = "12";
	public static final String BOD_REJECT_FLP = "13";
	public static final String POS_REJECT_FLP = "14";
}
