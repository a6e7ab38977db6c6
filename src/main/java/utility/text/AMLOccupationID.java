package utility.text;

/**
 * The codes of the anti-money-laundering occupation list, tried by the reports when the
 * occupation list (OccupationID) has no text for a code.
 * <p>
 * Read by class name only: utility.support.CText pairs public static fields of the same name
 * in AMLOccupationID and AMLOccupationText; the array ID keeps the shape of the occupation
 * list. The code of the project names no text for any occupation code, so the table is empty:
 * every code reads as "" and the callers print or store the blank.
 */
public class AMLOccupationID {

	public static final String[] ID = {};

	private AMLOccupationID() {
	}
}
