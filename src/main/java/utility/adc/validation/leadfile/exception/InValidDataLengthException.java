package utility.adc.validation.leadfile.exception;

/**
 * A value of a lead file row that is longer (or shorter) than its column allows.
 */
public class InValidDataLengthException extends Exception {
	private static final long serialVersionUID = 1L;

	public InValidDataLengthException(String message) {
		super(message);
	}
}
