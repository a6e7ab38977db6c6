package utility.underwrite;

/**
 * The texts of the refusal message codes, one public static String field a code, named by the
 * code ("R0004"; six characters for codes that start with Y). Read by class name only, through
 * utility.support.CClass.getFieldValue (rte.bl.adc.Help, RefundDet, RefundTmpLetter).
 * <p>
 * The code of the project compares the codes R0004, R0005 and R0007 but names no text for any
 * code, so the table holds none: every code reads as null, which the callers turn into "" and
 * follow with the book's own text (othertext).
 */
public class RefuseText {

	private RefuseText() {
	}
}
