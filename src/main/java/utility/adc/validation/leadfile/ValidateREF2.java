package utility.adc.validation.leadfile;

/**
 * The bank's second reference, which may be blank: at most 50 characters.
 */
public class ValidateREF2 extends LeadValue {

	public ValidateREF2(String ref2) {
		super("REF_2", ref2);
	}

	@Override
	public void validate() throws Exception {
		maxLength(50);
	}
}
