/*
 * Builds and sends one HTML email that attaches a list of file paths and lists their file names in
 * the body. The two-argument constructor calls sendEmail(type, file) right away, so creating the
 * object sends the mail, while the no-argument constructor does nothing. sendEmail attaches every
 * path, picks the subject and sender by type, then fills the same TLMail through addContactTo,
 * addContactCC and setContent before handing it to a PostMan. Type "T" uses the fixed recipient
 * lists, and "F" sends a prefixed subject to one test address.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailConfirmationLetterToyota {
	public SendEmailConfirmationLetterToyota() throws Exception {
	}

	/**
	 * Sends immediately, and any failure from attaching, composing or sending propagates out of
	 * the constructor.
	 */
	public SendEmailConfirmationLetterToyota(String type, Vector file) throws Exception {
		System.out.println("at SendEmailConfirmationLetterToyota");
		sendEmail(type, file);
	}

	/**
	 * Works like the typed variant with the type fixed to "T", but builds the subject once, after
	 * all files are attached.
	 */
	void sendEmail(Vector f) throws Exception {
		TLMail mail = new TLMail();

		System.out.println("Date() : " + M.sysdate());

		for (int i = 0; i < f.size(); i++) {
			mail.attachFile((String) f.get(i));
		}

		// The date is cut from DateInfo.sysDate() by position: characters 6-8 give the day, 4-6
		// the month number passed to M.getmonth, and 0-4 the year, so sysDate must be an
		// eight-character yyyyMMdd string or parseInt and substring fail.
		mail.setSubject(M.stou("ConfirmaitonLetter TOYOTA " + M.stou("ประจำวันที่ ")
				+ DateInfo.sysDate().substring(6, 8) + " "
				+ M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4, 6))) + " "
				+ DateInfo.sysDate().substring(0, 4)));

		mail.setSender("notify.sender@corp.example");// Sender
		this.addContactTo("T", mail);
		this.addContactCC("T", mail);

		// ContentMail
		this.setContent(mail, f);

		PostMan post = new PostMan();
		// The finally block closes the PostMan even when sendMail throws, and the exception still
		// propagates to the caller.
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}

		System.out.println("======================================= send Email SendEmailConfirmationLetterToyota  Complete");
	}

	void sendEmail(String type, Vector f) throws Exception {
		TLMail mail = new TLMail();

		System.out.println("Date() : " + M.sysdate());

		// Attaches each path in order; the subject set here is overwritten below for "T" and "F",
		// and is kept only for any other type.
		for (int i = 0; i < f.size(); i++) {
			mail.setSubject(M.stou("ConfirmaitonLetter TOYOTA " + M.stou("ประจำวันที่ ")
					+ DateInfo.sysDate().substring(6, 8) + " "
					+ M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4, 6))) + " "
					+ DateInfo.sysDate().substring(0, 4)));
			mail.attachFile((String) f.get(i));
		}

		// compareTo returns 0 only on an exact match, so a lowercase or padded type matches
		// neither branch and no sender is set.
		if (type.compareTo("T") == 0) {
			mail.setSubject(M.stou("ConfirmaitonLetter TOYOTA " + M.stou("ประจำวันที่ ")
					+ DateInfo.sysDate().substring(6, 8) + " "
					+ M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4, 6))) + " "
					+ DateInfo.sysDate().substring(0, 4)));
			mail.setSender("notify.sender@corp.example");// Sender

		} else if (type.compareTo("F") == 0) {
			mail.setSubject(M.stou("UAT ConfirmaitonLetter TOYOTA " + M.stou("ประจำวันที่ ")
					+ DateInfo.sysDate().substring(6, 8) + " "
					+ M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4, 6))) + " "
					+ DateInfo.sysDate().substring(0, 4)));
			mail.setSender("uat.tester@corp.example");
		}
		// Recipients follow the same type; for a value other than "T" or "F" neither helper adds
		// an address.
		this.addContactTo(type, mail);
		this.addContactCC(type, mail);

		// ContentMail
		this.setContent(mail, f);

		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}

		System.out.println("======================================= send Email SendEmailConfirmationLetterToyota Complete");
	}

	/**
	 * Assembles the HTML body as one string. With files, it writes a header block followed by a
	 * numbered list of names; with an empty vector, it writes a shorter notice with no list. Both
	 * end with the same closing line and are wrapped in a single font tag.
	 */
	private void setContent(TLMail mail, Vector file) throws Exception {
		int count = 0, numTxt;
		String fileTxt = "", txtCon = "";
		if (file.size() != 0) {
			txtCon = String.valueOf(txtCon) + M.stou("เรียน เจ้าหน้าที่ ที่เกี่ยวข้อง,") + "<br><br>";
			txtCon = String.valueOf(txtCon) + M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ทาง Thai Life ขอนำส่งงานพิมพ์ของ ")
					+ BankAssure.fullName(BankAssure.TOYOTA);
			// Date and time are read again here, separately from the subject.
			txtCon = String.valueOf(txtCon) + M.stou(" ประจำวันที่ ") + DateInfo.formatDate(1, DateInfo.sysDate());
			txtCon = String.valueOf(txtCon) + M.stou(" เวลา ") + DateInfo.sysTime(4) + M.stou(" น.") + "<br><br>";
			txtCon = String.valueOf(txtCon) + M.stou(
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\u0e23\u0e1a\u0e01\u0e27\u0e19\u0e02\u0e2d archive file \u0e15\u0e32\u0e21\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e14\u0e49\u0e32\u0e19\u0e25\u0e48\u0e32\u0e07 \u0e42\u0e14\u0e22\u0e2a\u0e48\u0e07\u0e1c\u0e48\u0e32\u0e19 FTP \u0e40\u0e17\u0e48\u0e32\u0e19\u0e31\u0e49\u0e49\u0e19")
					+ "<br><br>";
			for (int i = 0; i < file.size(); i++) {
				count++;
				fileTxt = (String) file.elementAt(i);
				// Only the part after the last '/' is shown. A path with no '/' gives -1, so
				// substring(0) keeps the whole string. For example, a third entry "/out/a.pdf"
				// prints as "3. a.pdf".
				numTxt = fileTxt.lastIndexOf("/");
				txtCon = String.valueOf(txtCon) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + count + ". "
						+ fileTxt.substring(numTxt + 1, fileTxt.length()) + "<br>";
			}
		} else {
			txtCon = String.valueOf(txtCon) + M.stou("เรียน เจ้าหน้าที่ ที่เกี่ยวข้อง") + "<br><br>";
			txtCon = String.valueOf(txtCon) + M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ไม่มีข้อมูลนำส่งงานพิมพ์ของ ")
					+ BankAssure.fullName(BankAssure.TOYOTA);
			txtCon = String.valueOf(txtCon) + M.stou(" ประจำวันที่ ") + DateInfo.formatDate(1, DateInfo.sysDate());
			txtCon = String.valueOf(txtCon) + M.stou(" เวลา ") + DateInfo.sysTime(4) + M.stou(" น.") + "<br><br>";
		}
		txtCon = String.valueOf(txtCon) + M.stou(
				"*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***");

		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
	}

	/**
	 * Adds the To list. "T" returns after its three fixed addresses, so the "F" check is skipped.
	 */
	private void addContactTo(String type, TLMail mail) throws Exception {
		if (type.compareTo("T") == 0) {
			String[] contacts = { "partner.contact1@partner.example", "partner.contact2@partner.example", "partner.contact3@partner.example"};
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
			return;
		}

		if (type.compareTo("F") == 0) {
			mail.addReceiver("uat.tester@corp.example");
		}
	}

	/**
	 * Follows the same pattern for CC: four fixed addresses for "T", one test address for "F", and
	 * nothing otherwise.
	 */
	private void addContactCC(String type, TLMail mail) {
		if (type.compareTo("T") == 0) {
			String[] contacts = { "cc.contact1@corp.example", "cc.contact2@corp.example", "cc.contact3@corp.example","cc.contact4@corp.example"};
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			return;
		}

		if (type.compareTo("F") == 0) {
			mail.addCCReceiver("uat.tester@corp.example");
		}
	}
}
