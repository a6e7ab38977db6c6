package utility.adc.validation.leadfile;

import utility.adc.validation.leadfile.exception.InValidDataException;

/**
 * The gender: M or F (Male or Female), in any case.
 */
public class ValidateGender extends LeadValue {

	public ValidateGender(String gender) {
		super("Gender", gender);
	}

	@Override
	public void validate() throws Exception {
		required();
		String g = value.toUpperCase();
		if (!g.equals("M") && !g.equals("F") && !g.equals("MALE") && !g.equals("FEMALE"))
			throw new InValidDataException(column + " " + value + " is not M or F");
	}
}
