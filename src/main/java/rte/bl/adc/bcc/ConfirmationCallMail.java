/*
 * Decides from today's date and the holiday calendar which bank confirmation-call reports to
 * build, then mails each one. The scheduled constructor sends the ICBC, TISCO and TCRB reports on
 * working days, using the dates from countBackDay. It sends BAY on the first working day from the
 * 1st or from the 19th, and CIMB on the 5th. The three-argument constructor runs a single bank on
 * demand; choice "F" sends the UAT subject and recipients. sendEmail fetches rows from the
 * matching Rte search class and writes an Excel file through DrawReportConfirmationCall when rows
 * exist. It then sets subject, sender, receivers and body and sends through PostMan.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportConfirmationCall;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ConfirmationCallMail {

	/**
	 * Report label set by sendEmail just before the report is drawn; DrawReportConfirmationCall
	 * receives it with the rows.
	 */
	String type;

	public ConfirmationCallMail() throws Exception {
		// Read as eight characters: substring(0,6) is taken as year and month and substring(6,8)
		// as day of month.
		String today = DateInfo.sysDate();

		if (!DateInfo.isHoliday(today)) {
			// On a working day after two holidays this yields three dates: the two holidays,
			// newest first, then the working day before them. Each date then goes through
			// M.nextdate with -6.
			ArrayList<String> arrLtDate = this.countBackDay(today);

			String[] searchDateArr = new String[arrLtDate.size()];

			for (int i = 0; i < arrLtDate.size(); i++) {
				String data = arrLtDate.get(i);
				searchDateArr[i] = M.nextdate(data, -6);
			}

			sendEmail(searchDateArr, BankAssure.ICBC, "T");
			sendEmail(searchDateArr, BankAssure.TISCO, "T");
			sendEmail(searchDateArr, BankAssure.TCRB, "T");
		}
		// BAY is sent on the first working day from the 1st and from the 19th
		if (this.getFirstWorkingDay().compareTo(today) == 0) {
			sendEmail(new String[] { today }, BankAssure.BAY, "T");
		} else if (this.getSecondWorkingDay().compareTo(today) == 0) {
			sendEmail(new String[] { today }, BankAssure.BAY, "T");
		}

		// The CIMB check also ignores the holiday calendar, so it fires on the 5th even when that
		// day is a holiday.
		if ("05".compareTo(today.substring(6, 8)) == 0) {
			sendEmail(new String[] { today }, BankAssure.CIMB, "T");
		}
	}

	/**
	 * For choice "T", ICBC, TISCO, TCRB and BAY use today's date and ignore searchDate, but CIMB
	 * still tests searchDate. Choice "F" uses searchDate throughout. Any other choice or bank code
	 * sends nothing.
	 */
	public ConfirmationCallMail(String searchDate, String bankCode,
			String choice) throws Exception {
		String today = DateInfo.sysDate();
		if (choice.compareTo("T") == 0) {
			if (bankCode.compareTo(BankAssure.ICBC) == 0) {
				if (!DateInfo.isHoliday(today)) {
					ArrayList<String> arrLtDate = this.countBackDay(today);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.ICBC, "T");
				} else {
					System.out.println("This day is Holiday : " + today);
				}
			} else if (bankCode.compareTo(BankAssure.TISCO) == 0) {
				if (!DateInfo.isHoliday(today)) {
					ArrayList<String> arrLtDate = this.countBackDay(today);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.TISCO, "T");
				} else {
					System.out.println("This day is Holiday : " + today);
				}
			} else if (bankCode.compareTo(BankAssure.TCRB) == 0) {
				if (!DateInfo.isHoliday(today)) {
					ArrayList<String> arrLtDate = this.countBackDay(today);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.TCRB, "T");
				} else {
					System.out.println("This day is Holiday : " + today);
				}
			} else if (bankCode.compareTo(BankAssure.BAY) == 0) {
				// Both BAY target days are built from the system month, so any date outside the
				// current month never matches.
				if (this.getFirstWorkingDay().compareTo(today) == 0) {
					sendEmail(new String[] { today }, BankAssure.BAY, "T");
				} else if (this.getSecondWorkingDay().compareTo(today) == 0) {
					sendEmail(new String[] { today }, BankAssure.BAY, "T");
				}
			} else if (bankCode.compareTo(BankAssure.CIMB) == 0) {
				if ("05".compareTo(searchDate.substring(6, 8)) == 0) {
					sendEmail(new String[] { searchDate }, BankAssure.CIMB, "T");
				}
			}
		} else if (choice.compareTo("F") == 0) {
			if (bankCode.compareTo(BankAssure.ICBC) == 0) {
				if (!DateInfo.isHoliday(searchDate)) {
					ArrayList<String> arrLtDate = this.countBackDay(searchDate);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.ICBC, "F");
				} else {
					System.out.println("(UAT) This day is Holiday : "
							+ searchDate);
				}
			} else if (bankCode.compareTo(BankAssure.TISCO) == 0) {
				if (!DateInfo.isHoliday(searchDate)) {
					ArrayList<String> arrLtDate = this.countBackDay(searchDate);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.TISCO, "F");
				} else {
					System.out.println("(UAT) This day is Holiday : "
							+ searchDate);
				}
			} else if (bankCode.compareTo(BankAssure.TCRB) == 0) {
				if (!DateInfo.isHoliday(searchDate)) {
					ArrayList<String> arrLtDate = this.countBackDay(searchDate);

					String[] searchDateArr = new String[arrLtDate.size()];

					for (int i = 0; i < arrLtDate.size(); i++) {
						String data = arrLtDate.get(i);
						searchDateArr[i] = M.nextdate(data, -6);
					}

					sendEmail(searchDateArr, BankAssure.TCRB, "F");
				} else {
					System.out.println("(UAT) This day is Holiday : "
							+ searchDate);
				}
			} else if (bankCode.compareTo(BankAssure.BAY) == 0) {
				// The same target days apply for UAT runs, so searchDate must be one of them in
				// the current month.
				if (this.getFirstWorkingDay().compareTo(searchDate) == 0) {
					sendEmail(new String[] { searchDate }, BankAssure.BAY, "F");
				} else if (this.getSecondWorkingDay().compareTo(searchDate) == 0) {
					sendEmail(new String[] { searchDate }, BankAssure.BAY, "F");
				}
			} else if (bankCode.compareTo(BankAssure.CIMB) == 0) {
				if ("05".compareTo(searchDate.substring(6, 8)) == 0) {
					sendEmail(new String[] { searchDate }, BankAssure.CIMB, "F");
				}
			}
		}
	}

	/**
	 * Every branch leaves arrLtData empty for an unknown bank code. In that case no attachment is
	 * made, but the mail is still composed and sent.
	 */
	void sendEmail(String[] searchDate, String bankCode, String choice)
			throws Exception {
		System.out.println("choice >> " + choice);
		String chkSubj = "";
		TLMail mail = new TLMail();
		ArrayList<String[]> arrLtData = new ArrayList<String[]>();
		if (bankCode.compareTo(BankAssure.ICBC) == 0) {
			type = "ICBC";
			arrLtData = new RteConfirmationCall()
					.searchData(searchDate, bankCode);
			System.out.println("VData SendEmail " + arrLtData.size());
		} else if (bankCode.compareTo(BankAssure.TISCO) == 0) {
			type = "TISCO";
			arrLtData = new RteConfirmationCall()
					.searchData(searchDate, bankCode);
			System.out.println("VData SendEmail " + arrLtData.size());
		} else if (bankCode.compareTo(BankAssure.TCRB) == 0) {
			type = "TCRB";
			arrLtData = new RteConfirmationCall()
					.searchData(searchDate, bankCode);
			System.out.println("VData SendEmail " + arrLtData.size());
		} else if (bankCode.compareTo(BankAssure.BAY) == 0) {

			// Only the first date is used. It is compared as a string with day 19 of its own
			// month, so days 01 to 18 give the BAY_01 search and the 19th or later give BAY_19. A
			// 19th that falls on a holiday moves to a later day, which still lands in BAY_19.
			if (searchDate[0].compareTo(searchDate[0].substring(0, 6) + "19") < 0) {
				type = "BAY_01";
				System.out.println("___________1 = ");
				arrLtData = new RteConfirmationCallBAY()
						.searchDataDate1(searchDate[0]);
				chkSubj = "(BAY)";
			} else {
				type = "BAY_19";
				System.out.println("___________2 = ");
				arrLtData = new RteConfirmationCallBAY()
						.searchDataDate19(searchDate[0]);
				chkSubj = "(BAY 3MB up)";
			}
		} else if (bankCode.compareTo(BankAssure.CIMB) == 0) {
			type = "CIMB";
			arrLtData = new RteConfirmationCallCIMB().searchData(searchDate[0]);
			System.out.println("VData SendEmail " + arrLtData.size());
		}

		System.out.println("VData SendEmail " + arrLtData.size());
		String filename = "";
		// The report file is written and attached only when rows exist; an empty result still
		// sends the body text.
		if (arrLtData.size() != 0) {

			DrawReportConfirmationCall report = new DrawReportConfirmationCall(
					arrLtData, type);

			filename = report.getSavePath();
			System.out.println("FileName : " + filename);
			mail.attachFile(filename);
		}

		// With a choice other than "T" or "F", no subject, sender or receivers are set, yet
		// setContent and sending still run.
		if (choice.compareTo("T") == 0) {
			if (bankCode.compareTo(BankAssure.ICBC) == 0) {
				mail.setSubject("Daily Report of outbound Confirmation Call (ICBC)");
			} else if (bankCode.compareTo(BankAssure.TISCO) == 0) {
				mail.setSubject("Daily Report of outbound Confirmation Call (TISCO)");
			} else if (bankCode.compareTo(BankAssure.TCRB) == 0) {
				mail.setSubject("Daily Report of outbound Confirmation Call (TCRB)");
			} else if (bankCode.compareTo(BankAssure.BAY) == 0) {

				mail.setSubject("Monthly Report of outbound Confirmation Call "
						+ chkSubj);
			} else if (bankCode.compareTo(BankAssure.CIMB) == 0) {
				mail.setSubject("Monthly Report of outbound Confirmation Call (CIMB)");
			}
			mail.setSender("report.sender@company.example");
			addContactTo(mail, "T");
		} else if (choice.compareTo("F") == 0) {
			if (bankCode.compareTo(BankAssure.ICBC) == 0) {
				mail.setSubject("(UAT) Daily Report of outbound Confirmation Call (ICBC)");
			} else if (bankCode.compareTo(BankAssure.TISCO) == 0) {
				mail.setSubject("(UAT) Daily Report of outbound Confirmation Call (TISCO)");
			} else if (bankCode.compareTo(BankAssure.TCRB) == 0) {
				mail.setSubject("(UAT) Daily Report of outbound Confirmation Call (TCRB)");
			} else if (bankCode.compareTo(BankAssure.BAY) == 0) {

				mail.setSubject("(UAT) Monthly Report of outbound Confirmation Call "
						+ chkSubj);
			} else if (bankCode.compareTo(BankAssure.CIMB) == 0) {
				mail.setSubject("(UAT) Monthly Report of outbound Confirmation Call (CIMB)");
			}
			mail.setSender("uat.tester@company.example");
			addContactTo(mail, "F");
		}

		setContent(mail);
		PostMan post = new PostMan();
		// close runs even when sendMail throws; the exception then reaches main, which exits with
		// status 1.
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}
		System.out
				.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	/**
	 * The body is HTML, so line breaks are written as br tags inside one font element.
	 */
	private void setContent(TLMail mail) throws Exception {
		String txtCon = "";

		txtCon += "Dear All," + "<br>";
		txtCon += "<br>";

		txtCon += "Best Regards,<br>";
		txtCon += "Report Sender<br>";
		txtCon += M.stou("สายงานพัฒนาระบบประกันชีวิต<br>");
		txtCon += "Example Co., Ltd.<br>";
		txtCon += "Tel. 00-000-0000 Ext. 0000";

		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon
				+ "</font>");
	}

	/**
	 * "T" goes to the contact list; any other value goes only to the single UAT address.
	 */
	private void addContactTo(TLMail mail, String choice) throws Exception {
		if (choice.compareTo("T") == 0) {

			String[] contacts = new String[] { "team.contact@company.example" };
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
		} else {
			mail.addReceiver("uat.tester@company.example");
		}

	}

	/**
	 * Starts from the day before nowDate and keeps stepping back while days are holidays,
	 * collecting each one. It then appends the first working day found and stops. nowDate itself
	 * is never included, and the working day is always the last element.
	 */
	public ArrayList<String> countBackDay(String nowDate) {
		ArrayList<String> arrLtDate = new ArrayList<String>();
		while (true) {
			nowDate = DateInfo.nextDay(nowDate, -1);
			if (DateInfo.isHoliday(nowDate)) {
				System.out.println("NowDateHoli : " + nowDate);
				arrLtDate.add(nowDate);
			} else {
				break;
			}
		}
		System.out.println("NowDateWork : " + nowDate);
		arrLtDate.add(nowDate);
		return arrLtDate;
	}

	// first working day on or after the 1st of the current month
	private String getFirstWorkingDay() {
		String date = DateInfo.sysDate().substring(0, 6) + "01";
		if (DateInfo.isHoliday(date)) {
			date = DateInfo.nextWorkDay(date, 1);
		}
		return date;
	}

	/**
	 * Same rule as getFirstWorkingDay, anchored on the 19th of the system month.
	 */
	private String getSecondWorkingDay() {
		String date = DateInfo.sysDate().substring(0, 6) + "19";
		if (DateInfo.isHoliday(date)) {
			date = DateInfo.nextWorkDay(date, 1);
		}
		return date;
	}

	/**
	 * Any argument requires all three (search date, bank code, choice), otherwise the index error
	 * is caught and the exit status is 1. A run that completes exits with 0.
	 */
	public static void main(String args[]) {
		try {
			if (args.length > 0) {
				new ConfirmationCallMail(args[0], args[1], args[2]);
			} else {
				new ConfirmationCallMail();
			}

			System.exit(0);
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
}
