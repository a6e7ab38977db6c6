package utility.adc.validation.leadfile;

import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;
import utility.support.CitizenID;

/**
 * The customer's citizen ID: 13 digits whose last is the check digit of the others.
 */
public class ValidateCitizenID extends LeadValue {

	public ValidateCitizenID(String citizenID) {
		super("CustID", citizenID);
	}

	@Override
	public void validate() throws Exception {
		required();
		digits(value);
		if (value.length() != 13)
			throw new InValidDataLengthException(column + " " + value + " is not 13 digits");
		if (!CitizenID.isCorrectID(value))
			throw new InValidDataException(column + " " + value + " fails its check digit");
	}
}
