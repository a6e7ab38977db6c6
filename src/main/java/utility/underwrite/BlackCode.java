package utility.underwrite;

/**
 * The codes of the black-list check of an application: a hit comes back as two digits, the first
 * the group and the second the reason within it. Group 1 is the HIV group of the insured
 * (reason 6 a basic-sum case the checker may pass), group 2 the HIV group of the address, agent
 * or branch; the others send the case to head office. Each call gives a new array that the
 * caller may change. The group and reason lists are chosen; the code shows only groups 1 and 2.
 */
public class BlackCode {

	/** The groups, each as its digit and a blank. */
	public static String[] getFirstBlackCode() {
		return new String[] {"1 ", "2 ", "3 ", "4 ", "5 "};
	}

	/** The reasons within a group, each as its digit and a blank. */
	public static String[] getSecondBlackCode() {
		return new String[] {"0 ", "1 ", "2 ", "3 ", "4 ", "5 ", "6 ", "7 ", "8 ", "9 "};
	}
}
