package utility.adc.validation.leadfile;

import utility.adc.validation.leadfile.exception.MarriageStatusNotMatchException;

/**
 * The marriage status, which may be blank: the application's codes 1 single, 2 married,
 * 3 divorced, 4 widowed. Another value is no error of the row: MarriageStatusNotMatchException
 * tells the caller to leave it blank.
 */
public class ValidateMarriageStatus extends LeadValue {
	static final String[] CODES = { "1", "2", "3", "4" };

	public ValidateMarriageStatus(String status) {
		super("Status", status);
	}

	@Override
	public void validate() throws Exception {
		if (value.length() == 0)
			return;
		for (String c : CODES)
			if (c.equals(value))
				return;
		throw new MarriageStatusNotMatchException(column + " " + value + " is not a marriage status (1 to 4)");
	}
}
