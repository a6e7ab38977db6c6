package utility.adc.validation.leadfile;

import utility.adc.validation.leadfile.exception.InValidDataException;

/**
 * The name: first name and last name at least, split by spaces (more words go to the other
 * names), at most 100 characters.
 */
public class ValidateName extends LeadValue {

	public ValidateName(String name) {
		super("Name", name);
	}

	@Override
	public void validate() throws Exception {
		required();
		if (value.split(" +").length < 2)
			throw new InValidDataException(column + " " + value + " has no last name");
		maxLength(100);
	}
}
