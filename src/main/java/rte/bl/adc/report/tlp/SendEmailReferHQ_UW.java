/*
 * Sends one fixed-format mail with the file at the constructor's path attached, to a fixed
 * underwriting address with two staff copies. The constructor stores the run date and path and
 * runs sendEmail right away. sendEmail writes the subject and HTML body and passes them to
 * sendEmailOut. That method either mails the real recipients or, in test mode, goes through
 * sendEmailOutTL to one tester address, with the intended recipients listed at the top of the
 * body.
 */
package rte.bl.adc.report.tlp;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailReferHQ_UW {
	/**
	 * HTML line break appended after each body line and after each recipient listed in test mails.
	 */
	String n = "<br>";

	String sender = "sender@company.example";
	String yyyymmdd = "";
	String foutName = "";
	
	/**
	 * Any exception from building or sending the mail is printed and not rethrown, so construction
	 * does not fail because of mail.
	 */
	public SendEmailReferHQ_UW(String path, String runDate, boolean test) throws Exception {
		try {
			this.yyyymmdd = runDate;
			System.out.println("yyyymmdd = " + yyyymmdd);
			this.foutName = path;
			System.out.println("test = " + test);
			sendEmail(test);
		} catch (Exception e) {
			System.out.println("Err.. = " + e);
			e.printStackTrace();
		}
	}

	void send(TLMail mail) throws Exception {
		System.out.println(" Start send mail");
		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			// close sits in finally so the PostMan is released even when sendMail throws; that
			// exception still reaches the caller.
			post.close();
		}
		System.out.println(" send mail complete");
	}
	

	void sendEmailOut(String sub, String[] to, String[] cc, String content, boolean test) throws Exception {
		// Test mode only prefixes the subject and hands off; the real lists are never mailed.
		if (test) {
			sendEmailOutTL("TEST :: " + sub, to, cc, content);
			return;
		}

		TLMail mail = new TLMail();
		mail.setSubject(sub);
		mail.setSender(sender);
		mail.attachFile(this.foutName);
		for (int i = 0; i < to.length; i++) {
			mail.addReceiver(to[i]);
		}
		for (int i = 0; i < cc.length; i++) {
			mail.addCCReceiver(cc[i]);
		}
		mail.setContent(content);
		send(mail);
	}
	
	void sendEmailOutTL(String sub, String[] to, String[] cc, String content) throws Exception {
		TLMail mail = new TLMail();
		mail.setSubject(sub);
		mail.setSender(sender);
		mail.attachFile(this.foutName);
		String msg = "sub : "+sub + "" + n;

		msg += "to : " + n;
		for (int i = 0; i < to.length; i++) {
			msg += to[i] + n;
		}
		msg += "cc : " + n;
		for (int i = 0; i < cc.length; i++) {
			msg += cc[i] + n;
		}

		mail.setContent(msg + content);
		mail.addReceiver("tester1@company.example");
		send(mail);
	}
	
	void sendEmail(boolean test) throws Exception {
		String[] to = { "underwriting@company.example" };
		String[] cc = { "staff01@company.example", "staff02@company.example" };
		// Subject date is the run date shifted by DateInfo.nextDay with offset -1, then formatted
		// with DateInfo style 1.
		String date = DateInfo.formatDate(1, DateInfo.nextDay(yyyymmdd, -1));
		
		String sub = "นำส่งรายงานสรุปเคส Refer HQ-UW สำหรับช่องทาง Cunsumer Finance ประจำวันที่" + date;
		String content = "เรียน สายงานประกันชีวิต,"+n;

		content += "ขอนำส่งรายงานสรุปเคส Refer HQ-UW สำหรับช่องทาง Consumer Finance "+n;
		content += "เพื่อพิจารณา ตามรายละเอียดในไฟล์ที่แนบมานี้"+n;
		content += "New Business & Issue Deparment"+n;
		content += "*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***";
		sendEmailOut(sub, to, cc, content, test);
		
		
	}


}
