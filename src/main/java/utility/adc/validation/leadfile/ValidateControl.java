package utility.adc.validation.leadfile;

/**
 * The bank's control code, which may be blank: at most 20 characters.
 */
public class ValidateControl extends LeadValue {

	public ValidateControl(String control) {
		super("Control", control);
	}

	@Override
	public void validate() throws Exception {
		maxLength(20);
	}
}
