package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwBaac;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportBaac {

	public SendEmailTLPUnwReportBaac() throws Exception {

		String searchDate = DateInfo.sysDate();
		// Nothing is reported or sent when the run date itself is a holiday. The next working-day
		// run covers those days, because its look-back includes them.
		if (!DateInfo.isHoliday(searchDate)) {

			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			this.sendEmail(searchDateArr, BankAssure.BAAC, "T");

		}
	}

	public SendEmailTLPUnwReportBaac(String searchDate, String choice) throws Exception {

		if (!DateInfo.isHoliday(searchDate)) {

			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				System.out.println("data = " + data);
				searchDateArr[i] = data;
			}
			// A choice other than "T" or "F" sends nothing.
			if (choice.compareTo("T") == 0) {
				this.sendEmail(searchDateArr, BankAssure.BAAC, "T");
			} else if (choice.compareTo("F") == 0) {
				this.sendEmail(searchDateArr, BankAssure.BAAC, "F");
			}

		}
	}

	public static void main(String[] args) {
		try {
			// Any argument at all means a start date (yyyymmdd) and "T" or "F"; a lone date takes "T".
			if (args.length > 0) {
				new SendEmailTLPUnwReportBaac(args[0], args.length > 1 ? args[1] : "T");
			} else {
				new SendEmailTLPUnwReportBaac();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportBaac.java) : " + e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {

		TLMail mail = new TLMail();

		ArrayList<String[]> vData = new ArrayList<String[]>();
		String txtSubject = DateInfo.sysDate();
		RteTLPUnwReportBaac re = new RteTLPUnwReportBaac();
		vData = re.searchData(searchDate);
		System.out.println("VData SendEmail " + vData.size());
		DrawReportTLPUnwBaac report = new DrawReportTLPUnwBaac(vData);
		String filename = report.getSavePath();
		mail.attachFile(filename);

		// "T" goes to the full recipient lists. "F" prefixes the subject with "(UAT)" and sends
		// only to the single test address.
		if (choice.compareTo("T") == 0) {
			// The subject always shows today's system date, even when the two-argument constructor
			// searched back from another date. Characters 0-3 are the year, 4-5 the month and 6-7
			// the day, so the value must be in yyyymmdd form.
			mail.setSubject("Underwriting Result file As of " + txtSubject.substring(6, 8) + " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6))) + " " + M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("report.sender@mail.example");
			this.addContactTo(mail, "T");
			this.addContactCC(mail, "T");

		} else if (choice.compareTo("F") == 0) {

			mail.setSubject("(UAT) Underwriting Result file As of " + txtSubject.substring(6, 8) + " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6))) + " " + M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("developer@mail.example");
			this.addContactTo(mail, "F");
			this.addContactCC(mail, "F");
		}

		this.setContent(mail, txtSubject);

		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	private void setContent(TLMail mail, String yyyymm) throws Exception {

		String txtCon = "";

		txtCon += "Dear All,<br><br>";

		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";

		txtCon += yyyymm.substring(6, 8) + " ";

		txtCon += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4, 6))) + " " + M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";

		txtCon += M.stou("*** \u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e08\u0e32\u0e01\u0e23\u0e30\u0e1a\u0e1a\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e15\u0e2d\u0e1a\u0e01\u0e25\u0e31\u0e1a\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e19\u0e35\u0e49***");

		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");

	}

	private void addContactTo(TLMail mail, String choice) throws Exception {
		if (choice.compareTo("T") == 0) {
			String[] contacts = { "staff01@mail.example", "staff02@mail.example", "staff03@mail.example",
					"staff04@mail.example", "staff05@mail.example", "staff06@mail.example",
					"staff07@mail.example", "staff08@mail.example", "staff09@mail.example", "staff10@mail.example", "staff11@mail.example",
					"staff12@mail.example", "staff13@mail.example" };

			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}

		} else {
			mail.addReceiver("developer@mail.example");

		}
	}

	private void addContactCC(TLMail mail, String choice) {
		if (choice.compareTo("T") == 0) {
			String[] contacts = { "staff14@mail.example", "staff15@mail.example",
					"staff16@mail.example" };
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			mail.addBccReceiver("developer@mail.example");

		} else {
			mail.addCCReceiver("developer@mail.example");
		}
	}

	/**
	 * Returns the dates from the day before nowDate back to the latest working day, newest first.
	 * Holidays in between are included and the working day is always last, so the list is never
	 * empty. With Saturday and Sunday as holidays and a Monday nowDate, it yields Sunday,
	 * Saturday, Friday.
	 */
	public ArrayList<String> countBackDay(String nowDate) { //yyyymmdd
		ArrayList<String> vDate = new ArrayList<String>();
		// Step back over holidays until the previous working day
		do {
			nowDate = DateInfo.nextDay(nowDate, -1);
			if (DateInfo.isHoliday(nowDate)) {
				System.out.println("NowDateHoli : " + nowDate);
				vDate.add(nowDate);
			} else { // working day
				System.out.println("NowDateWork : " + nowDate);
				vDate.add(nowDate);
				break;
			}
		} while (true);
		return vDate;

	}

}
