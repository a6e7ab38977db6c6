package adc.web;

/**
 * Dates for the web pages of the audit work record: today in the store's form and dates read
 * from the SQL database shown as the pages print them.
 */
public class DateInfo {

	private DateInfo() {
	}

	/** Today, yyyymmdd in the Buddhist era (the form the report tasks take). */
	public static String sysDate() {
		return utility.support.DateInfo.sysDate();
	}

	/**
	 * An SQL date ("yyyy-mm-dd", a time after it is dropped) as dd/mm/yyyy; a missing or blank
	 * date gives "00/00/0000".
	 */
	public static String showDate(String date) {
		if (date == null || date.trim().length() < 10)
			return "00/00/0000";
		String d = date.trim();
		return d.substring(8, 10) + "/" + d.substring(5, 7) + "/" + d.substring(0, 4);
	}
}
