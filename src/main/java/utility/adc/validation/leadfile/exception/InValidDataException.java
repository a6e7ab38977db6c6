package utility.adc.validation.leadfile.exception;

/**
 * A value of a lead file row that is not accepted: blank where one is needed, or of the wrong
 * form.
 */
public class InValidDataException extends Exception {
	private static final long serialVersionUID = 1L;

	public InValidDataException(String message) {
		super(message);
	}
}
