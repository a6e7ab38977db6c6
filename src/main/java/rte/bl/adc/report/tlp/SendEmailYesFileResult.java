/*
 * Mails the result workbooks of a YES File run to fixed recipient lists, or a problem notice when
 * err is set. Callers enter either with a prepared resultDiff list or, through the second entry
 * point, with a single save path. Both routes store the run date and list in fields and reach
 * sendEmail. sendEmail builds the subject and HTML body in getDetailEmail, picks recipients by err
 * and hands off to sendEmailOut. getDetailEmail and both out methods read yyyymmdd and resultDiff
 * from the fields rather than from parameters, so those fields must be set before any of them
 * runs.
 */
package rte.bl.adc.report.tlp;

import java.io.File;
import java.util.ArrayList;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.personnel.support.ZArray;
import utility.support.DateInfo;

public class SendEmailYesFileResult {
	String n = "<br>";
	String sender = "sender@company.example";
	boolean test = false;
	String yyyymmdd = "";
	/**
	 * Same list the first entry point received; read by getDetailEmail for the body and by both
	 * out methods for attachments.
	 */
	ArrayList<String[]> resultDiff;

	/**
	 * Each resultDiff entry holds the attachment path at index 0 and the file name shown in the
	 * body at index 1. It has a length of 2 (no counts) or 3, or carries counts at indexes 2 and 3. Failures
	 * are logged and then rethrown.
	 */
	public void sendEmailYesFileResult(ArrayList<String[]> resultDiff, String runDate, boolean test, boolean err) throws Exception {
		try {
			this.yyyymmdd = runDate;
			this.resultDiff = resultDiff;
			System.out.println("yyyymmdd = " + yyyymmdd);
			System.out.println("SendEmailYesFileResult -- test -- >> " + test);
			sendEmail(test, resultDiff, err);
		} catch (Exception e) {
			System.out.println("Err.. = " + e);
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Mails the one result workbook, savePath plus ".xls", of a run on runDate (ddmmyyyy, as the
	 * workbook's name carries it). A test run (send false) mails nothing.
	 */
	public void sendEmailYesFileResult(String savePath, String runDate, boolean send) throws Exception {
		if (!send)
			return;
		// getName strips the directories, so "/out/result.xls" is shown in the body as
		// "result.xls"; only two elements are added, which selects the name-only body text.
		String file = savePath + ".xls";
		ArrayList<String[]> result = new ArrayList<String[]>();
		result.add(new String[] {file, new File(file).getName()});
		// Reorders ddmmyyyy into yyyymmdd, e.g. "25122024" gives "2024" + "12" + "25" =
		// "20241225"; test and err are fixed to false, so this entry point always uses the regular
		// lists.
		sendEmailYesFileResult(result, runDate.substring(4) + runDate.substring(2, 4) + runDate.substring(0, 2), false, false);
	}

	void send(TLMail mail) throws Exception {
		
		System.out.println("SendEmailYesFileResult -- send -- Start");
		PostMan post = new PostMan();
		System.out.println("SendEmailYesFileResult -- send -- mail == null >>"+(mail == null));
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		System.out.println("SendEmailYesFileResult -- send -- complete");
	}

	void sendEmailOut(String sub, String[] to, String[] cc, String content, boolean test) throws Exception {
		
		System.out.println("SendEmailYesFileResult -- sendEmailOut -- start ::");
		if (test) {
			System.out.println("Test ::");
			// Overwrites the sender field, not a local, so any later mail from this instance also
			// goes out with the tester sender.
			sender = "tester2@company.example";
			sendEmailOutTL("TEST :: " + sub, to, cc, content);
			return;
		}

		TLMail mail = new TLMail();
		mail.setSubject(sub);
		mail.setSender(sender);
		
		for (int i = 0; i < resultDiff.size(); i++) {
			System.out.println("SendEmailYesFileResult -- sendEmailOut -- resultDiff[0] >>"+resultDiff.get(i)[0]+"|");
			// Entries whose path is blank after trimming are left unattached, so an entry can add
			// body text without a file.
			if(!(resultDiff.get(i)[0].trim()).equals(""))
			mail.attachFile(resultDiff.get(i)[0]);
		}
		System.out.println("----- Receiver TO -----");
		ZArray.show(to);
		for (int i = 0; i < to.length; i++) {
			mail.addReceiver(to[i]);
		}
		System.out.println("----- Receiver CC -----");
		ZArray.show(cc);
		for (int i = 0; i < cc.length; i++) {
			mail.addCCReceiver(cc[i]);
		}
		mail.setContent(content);
		send(mail);
		System.out.println("SendEmailYesFileResult -- sendEmailOut -- End ::");
	}
	
	void sendEmailOutTL(String sub, String[] to, String[] cc, String content) throws Exception {
		TLMail mail = new TLMail();
		mail.setSubject(sub);
		mail.setSender(sender);
		// Unlike the real path, every entry's path is attached here with no blank check.
		for (int i = 0; i < resultDiff.size(); i++) {
			System.out.println("SendEmailYesFileResult -- sendEmailOutTL -- resultDiff[0] >>"+resultDiff.get(i)[0]+"|");
			mail.attachFile(resultDiff.get(i)[0]);
		}
		System.out.println("------------ TO ------------");
		ZArray.show(to);
		System.out.println("------------ CC ------------");
		ZArray.show(cc);
		String msg =  "sub : "+sub + "" + n;

		msg += "to : " + n;
		for (int i = 0; i < to.length; i++) {
			msg += to[i] + n;
		}
		msg += "cc : " + n;
		for (int i = 0; i < cc.length; i++) {
			msg += cc[i] + n;
		}

		mail.setContent(msg + content);
		// Only the tester receives this mail; to and cc appear solely as text in the body above.
		mail.addReceiver("tester2@company.example");
		send(mail);
	}
	
	/**
	 * err switches both lists to a single tester address each, so problem notices do not reach the
	 * regular recipients.
	 */
	String[] getToEmail(boolean err ){
		if(err) {
			return new String[] {"tester2@company.example"};
		}
		return new String [] {"staff03@company.example","staff04@company.example","staff05@partner.example"
				, "staff06@company.example", "staff07@company.example","staff08@company.example"};
	}
	String[] getCCEmail(boolean err ){
		if(err) {
			return new String[] {"tester1@company.example"};
		}
		return new String[] {"staff09@company.example", "staff10@company.example"
				, "staff11@company.example", "staff12@company.example","staff13@company.example"
				, "staff02@company.example","staff14@company.example", "staff15@company.example"
				, "operation@company.example"};
	}
	
	String[] getDetailEmail(boolean err) throws Exception {
		
		String content = "Dear All,"+n;
		String date = DateInfo.formatDate(1, DateInfo.nextDay(yyyymmdd, -1));
		// err picks a problem-alert subject; otherwise the subject announces the
		// Successful/Unsuccessful result data; both end with the same formatted date.
		String sub = err?"แจ้งเตือนปัญหาขณะรันโปรแกรม สำหรับช่องทาง Consumer Finance ประจำวันที่ "+date:
			"นำส่งข้อมูล YES File Result (Successful/Unsuccessful) สำหรับช่องทาง Consumer Finance ประจำวันที่"+date;
		
		if(err) {
			content += "  แจ้งปัญหา YES File สำหรับช่องทาง Consumer Finance"+n;
			// A problem notice names each entry by its index-1 name and ignores any further
			// elements.
			for (int i = 0; i < resultDiff.size(); i++) {
				content += "สำหรับไฟล์ "+resultDiff.get(i)[1]+" พบปัญหา ระหว่างการรันโปรแกรม "+n+n;
			}
		}else {
			content += "  ขอนำส่งข้อมูล YES File Result (Successful/Unsuccessful) สำหรับช่องทาง"+n+"Consumer Finance  เพื่อเป็นข้อมูล ตามรายละเอียดในไฟล์ที่แนบมานี้"+n;
		
			for (int i = 0; i < resultDiff.size(); i++) {
				content += "สำหรับไฟล์ "+resultDiff.get(i)[1];
				if(resultDiff.get(i).length == 2) {
					// A lone workbook without counts: its name only, the details are in it.
					content += n+n;
				}else if(resultDiff.get(i).length == 3) {
					content += "เคยนำเข้าระบบไปแล้ว เมื่อ "+DateInfo.formatDate(5, resultDiff.get(i)[2])+" โปรดตรวจสอบ/เปลี่ยนชื่อไฟส์"+n+n;
				}else {
					content += " ประกอบด้วย "+n+
						"รายการที่ Successful จำนวน "+resultDiff.get(i)[2]+" รายการ"+n+
						"รายการที่ Unsuccessful จำนวน "+resultDiff.get(i)[3]+" รายการ"+n+n;
				}
			}
		}
		content += " New Business & Issue Department"+n+
				"*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้ ***";

	return new String[] {sub, content};}
	void sendEmail(boolean test, ArrayList<String[]> resultDiff, boolean err) throws Exception {
		// The resultDiff parameter serves only this log line; the body and attachments come from
		// the field, which the public entry point sets to the same list.
		System.out.println("SendEmailYesFileResult -- sendEmail -- test >>"+test+" | aResult.size >>"+resultDiff.size()+" | err >>"+err);
		String [] sDetail = getDetailEmail(err);
		sendEmailOut(sDetail[0], getToEmail(err), getCCEmail(err), sDetail[1], test);
	}

}
