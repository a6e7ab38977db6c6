package utility.adc.validation.leadfile.exception;

/**
 * A marriage status of a lead file row that is none of the known codes; the row is kept with the
 * status left blank.
 */
public class MarriageStatusNotMatchException extends Exception {
	private static final long serialVersionUID = 1L;

	public MarriageStatusNotMatchException(String message) {
		super(message);
	}
}
