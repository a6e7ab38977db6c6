package utility.text;

/**
 * The occupation codes of the occupation list (occCode, occupationCode of the applications).
 * <p>
 * Read by class name only: utility.underwrite.UnderwrtMsg takes the array ID (codes and texts
 * at the same index in OccupationID and OccupationText), and utility.support.CText pairs public
 * static fields of the same name in the two classes. The code of the project writes occupation
 * codes (two digits, "26" when a load finds none) but names no text for any of them, so the
 * table is empty: every code reads as "" and the callers print or store the blank.
 */
public class OccupationID {

	public static final String[] ID = {};

	private OccupationID() {
	}
}
