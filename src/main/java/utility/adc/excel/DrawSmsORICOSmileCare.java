package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The SMS sent to ORICO Smile Care customers: one row a case with its phone and the message. */
public class DrawSmsORICOSmileCare extends DrawListReport {
	static final String[] FIELDS = { "tempPolicyNo", "fullName", "receiveDate", "status", "statusDate", "mobilePhone",
			"smsText" };

	public DrawSmsORICOSmileCare(List<?> rows) throws Exception {
		super();
		write(tmpFile("SmsORICOSmileCare", DateInfo.sysDate(), "xls"), "SMS", "ORICO Smile Care SMS", headings(FIELDS), null,
				rows);
	}
}
