package utility.adc.validation.leadfile;

/**
 * The billing cycle, which may be blank: a number of at most 2 digits.
 */
public class ValidateCycle extends LeadValue {

	public ValidateCycle(String cycle) {
		super("Cycle", cycle);
	}

	@Override
	public void validate() throws Exception {
		digits(value);
		maxLength(2);
	}
}
