package utility.adc.mailmanager;

/**
 * The programs that send their mail through the mail manager, by their link ID (linkemail@adc
 * id): each asks MailInformationGetter for the subjects linked to its ID.
 */
public class RegisteredReader {

	static final String[][] PROGRAM = {
		{ "0001", "rte.bl.adc.upload.salefile.SaleFileMailSender" },
		{ "0002", "rte.bl.adc.batch.aeonpos.MonthlyApproveMailSender" },
		{ "0003", "rte.bl.adc.batch.aeonpos.MonthlyCancelMailSender" },
		{ "0004", "rte.bl.adc.SendEmailTLPUnwReportAeonPos" },
	};

	/** The program of the link ID; "" for an ID no program uses. */
	public static String getProgramName(String programID) {
		String id = programID == null ? "" : programID.trim();
		for (String[] p : PROGRAM)
			if (p[0].equals(id))
				return p[1];
		return "";
	}
}
