package utility.adc.validation.leadfile;

import manit.M;

import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.support.DateInfo;

/**
 * The birth date: a day/month/year date of the Christian era (as the lead file writes its dates),
 * not after the date in REF_1 when REF_1 holds one.
 */
public class ValidateBirthDate extends LeadValue {
	private final String ref1;

	public ValidateBirthDate(String birthDate, String ref1) {
		super("Date_of_Birth", birthDate);
		this.ref1 = ref1 == null ? "" : ref1.trim();
	}

	@Override
	public void validate() throws Exception {
		required();
		String birth = toBE(value);
		if (birth == null)
			throw new InValidDataException(column + " " + value + " is not a date (dd/mm/yyyy)");
		String ref = toBE(ref1);
		if (ref != null && birth.compareTo(ref) > 0)
			throw new InValidDataException(column + " " + value + " is after REF_1 " + ref1);
	}

	/** dd/mm/yyyy (Christian era) as a Buddhist-era yyyymmdd, or null when it is no date. */
	static String toBE(String date) {
		if (!date.matches("\\d{1,2}/\\d{1,2}/\\d{4}"))
			return null;
		String d = DateInfo.toBE(DateInfo.unformatDate(date));
		return M.dateok(d) ? d : null;
	}
}
