package utility.adc.validation.leadfile;

import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;

/**
 * A Thai phone number, which may be blank: digits with "-" or spaces between them, starting with
 * 0, of minDigits to maxDigits digits.
 */
abstract class ValidatePhone extends LeadValue {
	private final int minDigits;
	private final int maxDigits;

	ValidatePhone(String column, String phone, int minDigits, int maxDigits) {
		super(column, phone);
		this.minDigits = minDigits;
		this.maxDigits = maxDigits;
	}

	@Override
	public void validate() throws Exception {
		String d = value.replace("-", "").replace(" ", "");
		if (d.length() == 0)
			return;
		digits(d);
		if (d.charAt(0) != '0')
			throw new InValidDataException(column + " " + value + " does not start with 0");
		if (d.length() < minDigits || d.length() > maxDigits)
			throw new InValidDataLengthException(column + " " + value + " has " + d.length() + " digits, not "
					+ (minDigits == maxDigits ? "" + minDigits : minDigits + " to " + maxDigits));
	}
}
