/*
 * Sends one test mail from the command line, with optional attachment; sender and receiver are
 * local names under a fixed domain.
 */
package rte.bl.adc.report;

import utility.cfile.TempFile;
import utility.mail.PostMan;
import utility.mail.TLMail;

public class TestSendMail {

	public static TempFile tmpFile;
	int REGION = 2;
	int YEAR = 12;
	int STATUS = 13;
	int PREM = 48;
	int DEPT = 96;
	int SELLER = 65;
	String atDate;

	public static void main(String[] argv) {
		try {
			// Fewer than three arguments throw here and are caught just below.
			new TestSendMail(argv[0], argv[1], argv[2]);

		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			e.printStackTrace();
		}
	}

	public TestSendMail(	String sender, String receiver, String attFileName) throws Exception {
		try {
			// Send failures are caught here, so main's catch sees only argument errors.
			sendEmail(sender, receiver, attFileName);

		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			e.printStackTrace();
		}
	}

	void sendEmail(String sender, String receiver, String attFileName) throws Exception {
		TLMail mail = new TLMail();
		// A blank or all-space name sends the mail with no attachment.
		if (attFileName.trim().length() != 0)
			mail.attachFile(attFileName);

		mail.setSender(sender + "@company.example");
		mail.addReceiver(receiver + "@company.example");
		mail.setSubject("TestSendMail attFileName " + attFileName);

		PostMan man = new PostMan();
		try {
			man.sendMail(mail);
		} finally {
			// Closed even when sendMail throws.
			man.close();
		}
	}

}
