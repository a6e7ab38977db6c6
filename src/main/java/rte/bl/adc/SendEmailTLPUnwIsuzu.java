/*
 * Builds and mails a daily underwriting-result spreadsheet for the ISUZU bank code. A constructor
 * picks the search date, either the system date or one that is supplied. It stops without sending
 * if that date is a holiday. Otherwise it asks countBackDay for the holidays just before that date
 * plus the last working day before them. sendEmail passes those dates to RteTLPUnwReportIsuzu, has
 * DrawReportTLPUnwIsuzu produce the file, attaches it, fills in the headers and body for
 * production ("T") or UAT ("F"), and sends the mail through PostMan.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwIsuzu;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwIsuzu {
	/**
	 * Scheduled path: it uses the current system date and always mails in production mode.
	 */
	public SendEmailTLPUnwIsuzu() throws Exception {
		String searchDate = DateInfo.sysDate();
		if (!DateInfo.isHoliday(searchDate)) {
			// The list is copied into an array in the same order, so the last working day stays
			// the last element.
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			sendEmail(searchDateArr, BankAssure.ISUZU, "T");
		}
	}

	/**
	 * Manual path for a given date. A choice other than "T" or "F" still works out the dates but
	 * sends no mail.
	 */
	public SendEmailTLPUnwIsuzu(String searchDate, String choice) throws Exception {
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				System.out.println("data = " + data);
				searchDateArr[i] = data;
			}
			if (choice.compareTo("T") == 0) {
				sendEmail(searchDateArr, BankAssure.ISUZU, "T");
			} else if (choice.compareTo("F") == 0) {
				sendEmail(searchDateArr, BankAssure.ISUZU, "F");
			}
		}
	}

	/**
	 * When any arguments are given, both are required: the date, then T or F. With only one,
	 * args[1] throws, the catch prints the error and the process exits with status 1.
	 */
	public static void main(String args[]) {
		try {
			if (args.length > 0) {
				new SendEmailTLPUnwIsuzu(args[0], args[1]);
			} else {
				new SendEmailTLPUnwIsuzu();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwIsuzu.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList<String[]>();
		String txtSubject = DateInfo.sysDate();
		
		// Every collected date is passed, so a run that follows a stretch of holidays queries all
		// of those days together.
		vData = new RteTLPUnwReportIsuzu().searchData(searchDate);
		
		System.out.println("VData SendEmail "+vData.size());
		
		DrawReportTLPUnwIsuzu report = new DrawReportTLPUnwIsuzu(vData);
		String filename = report.getSavePath();
		mail.attachFile(filename);
		
		/**
		 * Email setup: "T" for production, "F" for UAT
		 */
		if (choice.compareTo("T") == 0) {
			// The subject is dated from the system date, not from searchDate. The substring calls
			// need at least 8 characters: year in 0-3, month in 4-5, day in 6-7. A shorter value
			// throws StringIndexOutOfBoundsException.
			mail.setSubject("Underwriting Result file As of "
					+ txtSubject.substring(6, 8)
					+ " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,
							6))) + " "
					+ M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("underwriting.report@insurer.example");
			// Production gets one To address, then nine CC addresses and one BCC address added by
			// addContactCC.
			addContactTo(mail, "T");
			addContactCC(mail, "T");
			
		} else if (choice.compareTo("F") == 0) {
			mail.setSubject("(UAT) Underwriting Result file As of "
					+ txtSubject.substring(6, 8)
					+ " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,
							6))) + " "
					+ M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("uat.tester@insurer.example");
			addContactTo(mail, "F");
			addContactCC(mail, "F");
		}
	
		// The body uses the same system date as the subject, so the two always show the same day.
		setContent(mail, txtSubject);
		PostMan post = new PostMan();
		// The mail is sent only after the attachment, headers and body are all set.
		post.sendMail(mail);
		post.close();
		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	/**
	 * Although the parameter is named yyyymm, it must include a day, because characters 6-7 are
	 * read.
	 */
	private void setContent(TLMail mail, String yyyymm) throws Exception {
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
		txtCon += yyyymm.substring(6, 8) + " ";
		txtCon += DateInfo.fullEngMonth(Integer
				.parseInt(yyyymm.substring(4, 6))) + " "
				+ M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";
		txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon
				+ "</font>");
	}
	/**
	 * 
	 * @param mail
	 * @throws Exception
	 * 
	 * Contact Send user email.
	 */
	private void addContactTo(TLMail mail, String choice) throws Exception {
		// Any choice other than "T" falls through to the single test address, not only "F".
		if (choice.compareTo("T") == 0) {
			String[] contacts = {
					"user01@insurer.example"
					};

			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
			
		} else {
			mail.addReceiver("uat.tester@insurer.example");
		}
	}
	
	/**
	 * 
	 * @param mail
	 * 
	 * Contact CC user email.
	 */
	private void addContactCC(TLMail mail, String choice) {
		if (choice.compareTo("T") == 0) {
			String[] contacts = {
					"user02@insurer.example",
					"user03@insurer.example",
					"user04@insurer.example",
					"ops_team@insurer.example",
					"user05@insurer.example",
					"user06@insurer.example",
					"user07@insurer.example",
					"user08@insurer.example",
					"user09@insurer.example"
					};

			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			// In production the test address is also BCC'd, so each live send is copied there.
			mail.addBccReceiver("uat.tester@insurer.example");
			
			
		} else {
			mail.addCCReceiver("uat.tester@insurer.example");
		}
	}

     
    /**
	 * Walks back from the given date over holidays, collecting each holiday
	 * and finally the last working day.
	 * 
	 * @return ArrayList
	 */
    public ArrayList<String> countBackDay(String nowDate) {
    	// The walk starts one day before nowDate, so nowDate is never included. Each holiday found
    	// while stepping back is added. If the two days before nowDate are holidays, the result is
    	// [day-1, day-2, day-3].
    	ArrayList<String> vDate = new ArrayList<String>();
				while(true){
					nowDate = DateInfo.nextDay(nowDate, -1);
					if(!DateInfo.isHoliday(nowDate)){
						break;
					}else{
					System.out.println("NowDateHoli : "+nowDate);
					vDate.add(nowDate);
					}
				}
				System.out.println("NowDateWork : "+nowDate);
				// The first non-holiday is appended after the loop, so the list always has at
				// least one date, and that working day is last.
				vDate.add(nowDate);
			return vDate;
     }

}
