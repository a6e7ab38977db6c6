/*
 * Sends a daily report email with one generated spreadsheet attached, but only on days that
 * checkSendEmail allows. Either constructor runs the date check and then sendEmail. sendEmail
 * reads two record lists, draws the report file from them and attaches it, then fills the subject,
 * sender, body and recipients by choice before handing the mail to a PostMan. main picks the
 * constructor by whether an argument is given, and exits with status 0 on success or 1 on any
 * exception.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.dailysubmit.RteCheckFaxConfirmDateDaily;

import utility.adc.excel.DrawReportDailyMetroARP;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailDailyMetroARP {
	public SendEmailDailyMetroARP() throws Exception {
		if (this.checkSendEmail()) {
			this.sendEmail("T");
		} else {
			System.out.println("Not Send Email Today!!");
		}
	}

	/**
	 * Any choice other than "T" runs sendEmail("F"), so a mistyped argument goes to the test
	 * recipients rather than failing.
	 */
	public SendEmailDailyMetroARP(String choice) throws Exception {
		if (choice.compareTo("T") == 0) {
			if (this.checkSendEmail()) {
				this.sendEmail("T");
			} else {
				System.out.println("Not Send Email Today!!");
			}
		} else {
			if (this.checkSendEmail()) {
				this.sendEmail("F");
			} else {
				System.out.println("Not Send Email Today!!");
			}
		}

	}

	public static void main(String[] args) {
		try {
			if (args.length == 0) {
				new SendEmailDailyMetroARP();
			} else {
				new SendEmailDailyMetroARP(args[0]);
			}
			// System.exit is called explicitly so the process ends with a status code the caller
			// can test.
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace();
			System.out.println("Error (SendEmailDailyMetroARP.java) : " + e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail(String choice) throws Exception {
		TLMail mail = new TLMail();

		// Both lists are read before the report is drawn. DrawReportDailyMetroARP takes them in
		// this order, and the path from getSavePath is the file attached.
		ArrayList<String[]> arrLst1 = new RteGet114FieldMetro().readFile();
		ArrayList<String[]> arrLst2 = new RteGetPendingMetro().readFile();

		DrawReportDailyMetroARP reportA = new DrawReportDailyMetroARP(arrLst1, arrLst2);
		String filenameA = reportA.getSavePath();

		System.out.println("Path = " + filenameA);
		mail.attachFile(filenameA);
		// The subject uses the date returned by nextDay(sysDate, -1). Characters 6-8 give the day
		// and 4-6 the month number for fullEngMonth, and characters 2-4 of its toAD form give a
		// two-digit year after an apostrophe.
		if (choice.compareTo("T") == 0) {
			mail.setSubject("Metro_Approve Reject and Pending as of "
					+ DateInfo.nextDay(DateInfo.sysDate(), -1).substring(6, 8) + " "
					+ DateInfo.fullEngMonth(Integer.parseInt(DateInfo.nextDay(DateInfo.sysDate(), -1).substring(4, 6))) + "' "
					+ DateInfo.toAD(DateInfo.nextDay(DateInfo.sysDate(), -1)).substring(2, 4));
			mail.setSender("report.sender@corp.example");
		} else if (choice.compareTo("F") == 0) {
			mail.setSubject("(UAT) Metro_Approve Reject and Pending as of "
					+ DateInfo.nextDay(DateInfo.sysDate(), -1).substring(6, 8) + " "
					+ DateInfo.fullEngMonth(Integer.parseInt(DateInfo.nextDay(DateInfo.sysDate(), -1).substring(4, 6))) + "' "
					+ DateInfo.toAD(DateInfo.nextDay(DateInfo.sysDate(), -1)).substring(2, 4));
			mail.setSender("uat.tester@corp.example");
		}

		// Content and recipients are added after the attachment and subject, and the recipients
		// follow the same choice value.
		this.addContent(mail);
		this.addContactTo(mail, choice);
		this.addContactCC(mail, choice);

		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();

		System.out.println("======================================= Send Email Metro_Approve_Reject_and_Pending_Complete");
	}

	private void addContent(TLMail mail) throws Exception {
		String txtCon1 = "";
		txtCon1 = String.valueOf(txtCon1) + "Dear All,<br><br><br>";
		txtCon1 = String.valueOf(txtCon1)
				+ "&nbsp;&nbsp;&nbsp;Please find the attached file for Metro_Approve Reject and Pending";
		// Repeats the subject's date expression, so the body shows the date in the same
		// day-month-'year form.
		txtCon1 = String.valueOf(txtCon1) + "&nbsp;(data as of "
				+ DateInfo.nextDay(DateInfo.sysDate(), -1).substring(6, 8) + " "
				+ DateInfo.fullEngMonth(Integer.parseInt(DateInfo.nextDay(DateInfo.sysDate(), -1).substring(4, 6))) + "' "
				+ DateInfo.toAD(DateInfo.nextDay(DateInfo.sysDate(), -1)).substring(2, 4) + ")";
		txtCon1 = String.valueOf(txtCon1) + "<br><br><br><br>";
		txtCon1 = String.valueOf(txtCon1) + "Best Regards, <br>";
		txtCon1 = String.valueOf(txtCon1) + "Jane Doe, <br>";
		txtCon1 = String.valueOf(txtCon1) + "Thai Life Insurance PLC, Partnership Group <br>";
		txtCon1 = String.valueOf(txtCon1) + "Commercial Banca Data Management & Sales Support Division <br>";
		txtCon1 = String.valueOf(txtCon1) + "Tel. : 0 0000 0000 <br>";

		mail.setContent("<font size=\"2\" color=\"black\">" + M.stou(txtCon1) + "</font>");
	}

	/**
	 * Unlike addContactCC, the "T" branch does not return early, but the "F" test cannot match
	 * "T", so each choice still gets exactly one list.
	 */
	private void addContactTo(TLMail mail, String choice) throws Exception {
		if (choice.compareTo("T") == 0) {
			String[] contacts = { "receiver1@corp.example", "receiver2@corp.example",
					"receiver3@corp.example", "receiver4@corp.example" };
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
		}
		if (choice.compareTo("F") == 0) {
			mail.addReceiver("uat.tester@corp.example");
		}
	}

	private void addContactCC(TLMail mail, String choice) {
		if (choice.compareTo("T") == 0) {
			String[] contacts = { "cc.member1@corp.example", "cc.member2@corp.example",
					"cc.member3@corp.example", "cc.member4@corp.example" };
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			return;
		}

		if (choice.compareTo("F") == 0) {
			mail.addCCReceiver("uat.tester@corp.example");
		}
	}

	/**
	 * Decides whether today is a send day from the dates returned for BankAssure.BAY. If the
	 * lookup for the current date has the all-zero string at index 6, it retries with the date
	 * from nextMonth(sysDate, -1). It returns true only when M.cmps(sysDate, index 3) is zero or
	 * less and index 6 is not the all-zero string.
	 */
	private boolean checkSendEmail() throws Exception {
		// date[3] holds the end backdate, date[6] the confirm date
		String[] date = new RteCheckFaxConfirmDateDaily().getAllDateFaxDay(DateInfo.sysDate(), BankAssure.BAY);
		if (date[6].compareTo("00000000") == 0) {
			date = new RteCheckFaxConfirmDateDaily().getAllDateFaxDay(
					DateInfo.nextMonth(DateInfo.sysDate(), -1), BankAssure.BAY);
		}

		// If index 6 is still all zeros after the retry, no mail is sent whatever index 3 holds.
		if (M.cmps(DateInfo.sysDate(), date[3]) <= 0 && date[6].compareTo("00000000") != 0) {
			System.out.println("Pass!! SysDate :" + DateInfo.sysDate() + "|EndBackDate :" + date[3]
					+ "|ConfirmDate :" + date[6]);
			return true;
		} else {
			System.out.println("Not!! SysDate :" + DateInfo.sysDate() + "|EndBackDate :" + date[3]
					+ "|ConfirmDate :" + date[6]);
			return false;
		}
	}
}
