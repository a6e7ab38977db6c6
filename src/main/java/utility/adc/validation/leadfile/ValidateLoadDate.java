package utility.adc.validation.leadfile;

import manit.M;

import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;

/**
 * The load date: yymmdd of the Buddhist era (25yymmdd), six digits.
 */
public class ValidateLoadDate extends LeadValue {

	public ValidateLoadDate(String loadDate) {
		super("Load_date", loadDate);
	}

	@Override
	public void validate() throws Exception {
		required();
		digits(value);
		if (value.length() != 6)
			throw new InValidDataLengthException(column + " " + value + " is not 6 digits (yymmdd)");
		if (!M.dateok("25" + value))
			throw new InValidDataException(column + " " + value + " is not a date (yymmdd)");
	}
}
