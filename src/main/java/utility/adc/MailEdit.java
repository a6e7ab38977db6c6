package utility.adc;

/**
 * The mail kinds of the mail setting screen (sendemail@adc sysMode) and the subjects it offers for
 * them.
 */
public class MailEdit {
	/** The daily mails of issued policies, sent to the banks. */
	public static final String PI = "1";
	public static final String[] SUBJECT_PI = { "Policy Issue" };
}
