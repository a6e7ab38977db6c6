package utility.adc.validation.leadfile;

import utility.adc.validation.ValidateData;
import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;

/**
 * One column of a lead file row, trimmed (null reads as blank), with the checks its validators
 * share. Refusals name the column and the value.
 */
abstract class LeadValue extends ValidateData {
	final String column;
	final String value;

	LeadValue(String column, String value) {
		this.column = column;
		this.value = value == null ? "" : value.trim();
	}

	void required() throws InValidDataException {
		if (value.length() == 0)
			throw new InValidDataException(column + " is blank");
	}

	void maxLength(int max) throws InValidDataLengthException {
		if (value.length() > max)
			throw new InValidDataLengthException(column + " " + value + " is longer than " + max);
	}

	void digits(String text) throws InValidDataException {
		if (!text.matches("\\d*"))
			throw new InValidDataException(column + " " + value + " is not a number");
	}
}
