/*
 * Emails a batch of print files for the NISSAN bank code: it attaches each path held in a Vector
 * and lists the file names in an HTML body. The two-argument constructor sends at once. Type "T"
 * sends to the production print recipients with an internal CC list, and type "F" sends only to a
 * developer address under a UAT-prefixed subject. Both sendEmail overloads follow the same order:
 * attach the files, set subject and sender, add To and CC, build the content, then send through
 * PostMan. PostMan is closed in finally even when the send fails, and exceptions reach the caller.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailConfirmationLetterNissan {
	
	/**
	 * Does nothing; a later send needs a call to one of the package-private sendEmail overloads.
	 */
	public SendEmailConfirmationLetterNissan() throws Exception {
	}
	
	public SendEmailConfirmationLetterNissan(String type, Vector myFile) throws Exception {
		System.out.println("TEST----");
		sendEmail(type, myFile);
	}
	
	/**
	 * Sends exactly as type "T" does, except that the subject date comes from formatDate applied
	 * to the AD-converted system date.
	 */
	void sendEmail (Vector myFile) throws Exception {
		TLMail mail = new TLMail();
		System.out.println("Date() : " + M.sysdate());
		for(int i=0; i<myFile.size(); i++) {
			mail.attachFile((String)myFile.get(i));
		}
		mail.setSubject("ConfirmationLetter Acme Motors " + DateInfo.formatDate(0,DateInfo.toAD(DateInfo.sysDate())));
		mail.setSender("sender@insurer.example");
		
		addContactTo("T", mail);
		addContactCC("T", mail);
		setContent(mail, myFile);
		
		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		System.out.println("======================================= send Email SendEmailConfirmationLetterNissan  Complete");
	}
	
	void sendEmail (String type, Vector myFile) throws Exception {
		TLMail mail = new TLMail();
		System.out.println("Date() : " + M.sysdate());
		for(int i=0; i<myFile.size(); i++) {
			mail.attachFile((String)myFile.get(i));
		}
		// Day, month and year are cut from fixed positions of DateInfo.sysDate(), so that string
		// must be at least eight characters long and laid out as year, month, day. For "20240315"
		// the subject gets "15", the month value 3 and "2024".
		if(type.compareTo("T") == 0) {
			mail.setSubject(M.stou("ConfirmaitonLetter ACME MOTORS " + M.stou("ประจำวันที่ ") + 
					DateInfo.sysDate().substring(6,8) + " " + M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4,6))) + " " + DateInfo.sysDate().substring(0,4)));
			mail.setSender("sender@insurer.example");
		}else if(type.compareTo("F") == 0) {	
			mail.setSubject(M.stou("UAT ConfirmaitonLetter ACME MOTORS " + M.stou("ประจำวันที่ ") + 
					DateInfo.sysDate().substring(6,8) + " " + M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4,6))) + " " + DateInfo.sysDate().substring(0,4)));
			mail.setSender("developer.one@insurer.example");
		}
		
		// A type other than "T" or "F" sets no subject or sender above and adds no receivers here
		// or in addContactCC.
		addContactTo(type, mail);
		addContactCC(type, mail);
		setContent(mail, myFile);
		
		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		System.out.println("======================================= send Email SendEmailConfirmationLetterNissan Complete");
	}
	
	private void setContent(TLMail mail, Vector myFile) throws Exception {
		
    	int count = 0;
    	String fileTxt = "";
    	
		//set mail Content
		String txtCon = "";
			// An empty Vector still produces an email, which carries a no-data notice in place of
			// the numbered file list.
			if ((myFile.size()) != 0) {
			txtCon += M.stou("เรียน เจ้าหน้าที่ ที่เกี่ยวข้อง,")+"<br><br>";
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ทาง Example Assurance ขอนำส่งงานพิมพ์ของ ")+BankAssure.fullName(BankAssure.NISSAN);
			txtCon += M.stou(" ประจำวันที่ ")+DateInfo.formatDate(1,DateInfo.sysDate())+M.stou(" เวลา ")+DateInfo.sysTime(4)+M.stou(" น.")+"<br><br>";
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;รบกวนขอ archive file ตามรายละเอียดด้านล่าง โดยส่งผ่าน FTP \u0e40\u0e17\u0e48\u0e32\u0e19\u0e31\u0e49\u0e49\u0e19")+"<br><br>";
			for(int i=0; i<myFile.size(); i++) {
				// count numbers the listed files from 1 to the Vector size, in the same order as
				// the attachments.
				count++; fileTxt = "";
				fileTxt = (String)myFile.elementAt(i);
				// Only the text after the last '/' is shown. For "/out/a.pdf" that is "a.pdf"; a
				// path with no '/' gives -1, so substring starts at 0 and the whole path is shown.
				int numTxt = (fileTxt.lastIndexOf("/"));
				txtCon += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + count + ". " + fileTxt.substring(numTxt+1, fileTxt.length()) + "<br>";
	    	}
		}else {
			txtCon += M.stou("เรียน เจ้าหน้าที่ ที่เกี่ยวข้อง")+"<br><br>";
			txtCon += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ไม่มีข้อมูลนำส่งงานพิมพ์ของ ")+BankAssure.fullName(BankAssure.NISSAN);
			txtCon += M.stou(" ประจำวันที่ ")+DateInfo.formatDate(1,DateInfo.sysDate())+ M.stou(" เวลา ")+DateInfo.sysTime(4)+M.stou(" น.")+"<br><br>";
		}
		txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***");
		
		// The body is HTML, which is why it uses <br> and &nbsp; rather than newlines.
		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
	}
	
	private void addContactTo(String type, TLMail mail) throws Exception {
		if(type.compareTo("T") == 0) {	
			String[] to = {"print.a@printer.example","print.b@printer.example","print.c@printer.example"};
			for(int i=0;i<to.length;i++){
				mail.addReceiver(to[i]);
			}
		}else if(type.compareTo("F") == 0) {
			mail.addReceiver("developer.one@insurer.example");
		}
	}
	/**
	 * Unlike addContactTo, this method declares no checked exception, and types other than "T" and
	 * "F" add no CC receiver.
	 */
	private void addContactCC(String type, TLMail mail) {
		if(type.compareTo("T") == 0) {
			String[] cc = {"staff.a@insurer.example","staff.c@insurer.example","staff.b@insurer.example","staff.n@insurer.example"};
			for(int i=0;i<cc.length;i++){
				mail.addCCReceiver(cc[i]);
			}
		}else if(type.compareTo("F") == 0) {	
			mail.addCCReceiver("developer.one@insurer.example");
		}
	}
}
