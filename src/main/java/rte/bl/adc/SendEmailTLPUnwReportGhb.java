/*
 * Produces and emails the GHB underwriting result workbook for the dates since the previous
 * working day. Each constructor returns at once on a holiday. Otherwise it turns countBackDay's
 * list of preceding holidays plus the last working day into an array for sendEmail. sendEmail
 * reads rows through RteTLPUnwReportGhb, draws and attaches the workbook, and chooses subject,
 * sender and recipients by the "T" or "F" flag. It then fills the body from the system date and
 * sends through PostMan.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwGhb;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportGhb {

	/**
	 * Runs on the current system date with choice "T"; if that date is a holiday, no rows are read
	 * and no mail is sent.
	 */
	public SendEmailTLPUnwReportGhb() throws Exception {
		String searchDate = DateInfo.sysDate();

		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			// The array keeps countBackDay's order, nearest holiday first and the previous working
			// day last, because searchData takes String[].
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			sendEmail(searchDateArr, BankAssure.GHB, "T");
		} else {
			return;
		}
	}

	/**
	 * An explicit run date and choice, as passed from main. Only "T" or "F" leads to a send; a
	 * holiday date or any other choice returns quietly.
	 */
	public SendEmailTLPUnwReportGhb(String searchDate, String choice) throws Exception {
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				System.out.println("data = " + data);
				searchDateArr[i] = data;
			}

			if (choice.compareTo("T") == 0) {
				sendEmail(searchDateArr, BankAssure.GHB, "T");
			} else if (choice.compareTo("F") == 0) {// UAT
				sendEmail(searchDateArr, BankAssure.GHB, "F");
			}
		} else {
			return;
		}
	}

	/**
	 * With arguments, a search date and a choice ("T" when left out). The process exits 0 on
	 * success and 1 after any exception.
	 */
	public static void main(String[] args) {
		try {
			if (args.length > 0) {
				new SendEmailTLPUnwReportGhb(args[0], args.length > 1 ? args[1] : "T");
			} else {
				new SendEmailTLPUnwReportGhb();
			}

			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportGHB.java) : " + e.getMessage());
			System.exit(1);
		}

	}

	/**
	 * The attached report covers searchDate, while the subject and body show the current system
	 * date. The file is attached before the branch on choice, so the UAT mail carries the same
	 * workbook as production.
	 */
	void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList();

		String txtSubject = DateInfo.sysDate();
		vData = new RteTLPUnwReportGhb().searchData(searchDate);
		System.out.println("VData SendEmail " + vData.size());

		DrawReportTLPUnwGhb report = new DrawReportTLPUnwGhb(vData);
		String filename = report.getSavePath();
		mail.attachFile(filename);

		if (choice.compareTo("T") == 0) {
			// The system date must have at least eight characters with a numeric month in 4–6; day
			// comes from 6–8 and the year text from 0–4 through M.subnum with "543".
			mail.setSubject(new StringBuilder("Underwriting Result file As of ").append(txtSubject.substring(6, 8))
					.append(" ").append(DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))).append(" ")
					.append(M.subnum(txtSubject.substring(0, 4), "543")).toString());

			mail.setSender("uw-reports@insurer.example");

			this.addContactTo(mail, "T");
			this.addContactCC(mail, "T");
		} else if (choice.compareTo("F") == 0) { // UAT

			// The "(UAT)" prefix marks the test mail. Its sender and every recipient become the
			// development address.
			mail.setSubject(new StringBuilder("(UAT) Underwriting Result file As of ").append(txtSubject.substring(6, 8))
					.append(" ").append(DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))).append(" ")
					.append(M.subnum(txtSubject.substring(0, 4), "543")).toString());

			mail.setSender("dev.user@insurer.example");

			this.addContactTo(mail, "F");
			this.addContactCC(mail, "F");
		}

		// The body is built from the same date string used in the subject.
		this.setContent(mail, txtSubject);

		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	/**
	 * The parameter is read with the eight-character layout: day, then month name from characters
	 * 4–6, then the M.subnum year. It ends with the fixed Thai notice passed through M.stou, all
	 * inside a font tag.
	 */
	private void setContent(TLMail mail, String yyyymm) throws Exception {
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
		txtCon += yyyymm.substring(6, 8) + " ";

		txtCon += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4, 6))) + " ";
		txtCon += M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";

		txtCon += M.stou("*** ข้อความนี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
	}

	/**
	 * The "T" array is the GHB production list; any other choice adds only the development address
	 * as receiver.
	 */
	private void addContactTo(TLMail mail, String choice) throws Exception {
		if (choice.compareTo("T") == 0) {
			String[] contacts = new String[] {
					"user01@insurer.example",
					"user02@insurer.example",
					"user03@insurer.example",
					"user04@insurer.example",
					"user05@insurer.example",
					"user06@insurer.example",
					"user07@insurer.example",			
					"user08@insurer.example",
					"user09@insurer.example",
					"user10@insurer.example",		
					"user11@insurer.example",
					"user12@insurer.example",
					"user16@insurer.example",										
					"user15@insurer.example"};
			
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
		} else {
			mail.addReceiver("dev.user@insurer.example");
		}
	}

	/**
	 * For production the three CC addresses are added and the development address is BCC'd. For
	 * UAT the development address is the sole CC.
	 */
	private void addContactCC(TLMail mail, String choice) {
		if (choice.compareTo("T") == 0) {
			String[] contacts = new String[] { 
					"cc01@insurer.example",
					"cc02@insurer.example",
					"cc03@insurer.example",
					};
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			mail.addBccReceiver("dev.user@insurer.example");
		} else {
			mail.addCCReceiver("dev.user@insurer.example");
		}
	}

	// Walks back from nowDate, collecting each preceding holiday and finally the previous working day.
	public ArrayList<String> countBackDay(String nowDate) {
		ArrayList<String> vDate = new ArrayList();

		// Moving back one day before each test leaves the start date out. Holidays are collected
		// and the loop continues until a working day, which is also collected. For example, two
		// holidays before the start followed by a working day yield three dates, nearest first.
		while (true) {
			nowDate = DateInfo.nextDay(nowDate, -1);
			if (DateInfo.isHoliday(nowDate)) {
				System.out.println("NowDateHoli : " + nowDate);
				vDate.add(nowDate);
			} else {
				System.out.println("NowDateWork : " + nowDate);
				vDate.add(nowDate);
				break;
			}
		}
		return vDate;
	}

}
