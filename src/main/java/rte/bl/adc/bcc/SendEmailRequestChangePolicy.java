/*
 * Sends one email about policy-change requests for a given run date, with the named output file
 * attached. The constructor does all the work: it stores the date and file name, picks test or
 * live mode, and calls sendEmail. sendEmail builds the subject and body and passes them to
 * sendEmailOut, which hands the finished message to send, and send owns the PostMan connection.
 */
package rte.bl.adc.bcc;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailRequestChangePolicy {
	String lineBreak = "<br>";

	String sender = "sender@mailer.example";
	String yyyymmdd = "";
	String foutName = "";

	public SendEmailRequestChangePolicy(String fileOutName, String wDate,
			String isTest) throws Exception {
		try {
			boolean test = false;
			// Only the exact string "Y" turns on test mode, so "y" or "yes" means a live send. A
			// null isTest throws here and ends up in the catch below.
			if (isTest.compareTo("Y") == 0) {
				test = true;
			}
			yyyymmdd = wDate;
			System.out.println("yyyymmdd = " + yyyymmdd);
			System.out.println("test = " + test);

			foutName = fileOutName;
			System.out.println("foutName = " + foutName);

			sendEmail(test);

			// The process exits only after a successful send. Any failure is printed, and the
			// constructor then returns normally instead of exiting.
			System.exit(0);
		} catch (Exception e) {
			System.out.println("Err.. = " + e);
			e.printStackTrace();
		}
	}

	void send(TLMail aMail) throws Exception {
		System.out.println(" Start send mail");
		PostMan post = new PostMan();
		try {
			post.sendMail(aMail);
		} finally {
			// The PostMan is closed even when sendMail throws, so the completion message prints
			// only on success.
			post.close();
		}
		System.out.println(" send mail complete");
	}

	void sendEmailOut(String header, String content, boolean isTest)
			throws Exception {
		// A test run goes to the tester address instead, and the body is prefixed with the live
		// subject and recipient so the output can be checked.
		if (isTest) {
			sendEmailOutTL("TEST :: " + header, content);
		} else {
			TLMail aMail = new TLMail();
			aMail.setSubject(header);
			aMail.setSender(sender);
			aMail.attachFile(foutName);
			aMail
					.addReceiver("service@mailer.example");
			aMail.setContent(content);
			send(aMail);
		}
	}

	void sendEmailOutTL(String header, String content) throws Exception {
		TLMail aMail = new TLMail();
		aMail.setSubject(header);
		aMail.setSender(sender);
		aMail.attachFile(foutName);

		String cont = "";
		cont += "sub : " + header + lineBreak;
		cont += "to : service@mailer.example" + lineBreak;
		cont += "cc : " + lineBreak;
		cont += content;
		aMail.setContent(cont);
		aMail.addReceiver("tester@mailer.example");
		send(aMail);
	}

	void sendEmail(boolean test) throws Exception {
		String yyyymmdd1 = DateInfo.nextDay(yyyymmdd, 0);
		String formtDay = DateInfo.formatDate(1, yyyymmdd1);
		String subject = "เรื่อง รายการผู้เอาประกันที่ขอเปลี่ยนแปลงข้อมูลกรมธรรม์ วันที่"
				+ formtDay;
		String content = "";
		content += "เรียน ส่วนบริการผู้เอาประกัน ธุรกิจพันธมิตร," + lineBreak;
		content += "ขอนำส่งรายการผู้เอาประกันที่ขอแจ้งเปลี่ยนแปลงข้อมูลกรมธรรม์ "
				+ lineBreak;
		content += "เพื่อดำเนินการตามรายละเอียดในไฟล์แนบ";

		sendEmailOut(subject, content, test);
	}
}
