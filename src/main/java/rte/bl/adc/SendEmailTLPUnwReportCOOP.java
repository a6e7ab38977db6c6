package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.adc.excel.DrawReportTLPUnw;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportCOOP {

	public SendEmailTLPUnwReportCOOP() throws Exception {

		String searchDate = DateInfo.sysDate();
		// Nothing is reported or sent when the run date is a holiday. The next working-day run's
		// look-back includes those days.
		if (!DateInfo.isHoliday(searchDate)) {
			/* Count back the dates to report on */
			Vector<String> vData = countBackDay(searchDate);
			String[] searchDateArr = new String[vData.size()];
			String arBankCode[] = new String[] { BankAssure.COOP, BankAssure.COOP2 };
			for (int i = 0; i < vData.size(); i++) {
				String data = vData.elementAt(i);
				searchDateArr[i] = data;
			}
			this.sendEmail(searchDateArr, arBankCode, "T");

		}
	}

	public SendEmailTLPUnwReportCOOP(String searchDate, String choice) throws Exception {

		if (!DateInfo.isHoliday(searchDate)) {

			Vector<String> vData = countBackDay(searchDate);
			String[] searchDateArr = new String[vData.size()];
			String[] arBankCode = new String[] { BankAssure.COOP, BankAssure.COOP2 };
			for (int i = 0; i < vData.size(); i++) {
				String data = vData.elementAt(i);
				System.out.println("data = " + data);
				searchDateArr[i] = data;
			}
			if (choice.compareTo("T") == 0) {
				this.sendEmail(searchDateArr, arBankCode, "T");
			} else if (choice.compareTo("F") == 0) {
				this.sendEmail(searchDateArr, arBankCode, "F");
			}

		}
	}

	public static void main(String[] args) {
		try {
			// Any argument at all means a start date (yyyymmdd) and "T" or "F"; a lone date takes "T".
			if (args.length > 0) {
				new SendEmailTLPUnwReportCOOP(args[0], args.length > 1 ? args[1] : "T");
			} else {
				new SendEmailTLPUnwReportCOOP();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportCOOP.java) : " + e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail(String[] searchDate, String[] arBankCode, String choice) throws Exception {

		TLMail mail = new TLMail();

		Vector vData = new Vector();
		String txtSubject = DateInfo.sysDate();
		Vector<String[]> vPlan = this.getPlanCOOP();
		// Each bank code adds its own attachments to the one mail. COOP gives one file per plan
		// group from getPlanCOOP, six in all, and COOP2 gives one more. A normal run therefore
		// carries seven files, in the order of arBankCode.
		for (int i = 0; i < arBankCode.length; i++) {
			System.out.println("__________________LOOP_1" + arBankCode[i]);
			if (arBankCode[i].compareTo(BankAssure.COOP) == 0) {

				for (int j = 0; j < vPlan.size(); j++) {
					System.out.println("MACK1 >>>>> " + arBankCode[i]);
					String[] arPlan1 = vPlan.elementAt(j);

					RteTLPUnwReportPhaseIV re1 = new RteTLPUnwReportPhaseIV();
					// vData is replaced on each pass, not appended to, so every report is drawn
					// from its own result only.
					vData = re1.getResult(searchDate, BankAssure.COOP, arPlan1);
					System.out.println("VData SendEmail " + vData.size());
					// Only the first plan code of the group is passed to the report alongside the
					// data. Reordering a group changes that value.
					DrawReportTLPUnw report1 = new DrawReportTLPUnw(vData, BankAssure.COOP, arPlan1[0], true);
					String filename = report1.getSavePath();
					mail.attachFile(filename);
				}

			} else if (arBankCode[i].compareTo(BankAssure.COOP2) == 0) {
				System.out.println("MACK2 >>>>> " + arBankCode[i]);

				// arPlan2[0] is read below, so an empty plan array here throws and no mail is
				// sent.
				String[] arPlan2 = BankAssure.planCode_CL(BankAssure.TLBRANCH_COOP_TLP, BankAssure.COOP2);
				System.out.println("MACK >>>>> " + arPlan2[0]);

				RteTLPUnwReportPhaseIV re2 = new RteTLPUnwReportPhaseIV();
				vData = re2.getResult(searchDate, BankAssure.COOP2, arPlan2);
				System.out.println("VData SendEmail " + vData.size());
				DrawReportTLPUnw report = new DrawReportTLPUnw(vData, BankAssure.COOP2, arPlan2[0], true);
				String filename = report.getSavePath();
				System.out.println("MACK TEST ++++++++++++:" + filename);
				mail.attachFile(filename);
			}

		}
		if (choice.compareTo("T") == 0) {
			// The subject always shows today's system date, not the searched dates. Characters 0-3
			// are the year, 4-5 the month and 6-7 the day, so the value must be in yyyymmdd form.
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
		System.out.println("======================================= send Email SendEmailTLPUnwCOOP Complete");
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
			String[] contacts = { "staff17@mail.example", "team01@mail.example" };

			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}

		} else {
			mail.addReceiver("developer@mail.example");

		}
	}

	private void addContactCC(TLMail mail, String choice) {
		if (choice.compareTo("T") == 0) {
			String[] contacts = { "staff19@mail.example", "staff20@mail.example", "team02@mail.example", "staff02@mail.example",
					"staff05@mail.example", "staff14@mail.example", "staff22@mail.example", "staff23@mail.example",
					"staff24@mail.example", "staff25@mail.example", "staff26@mail.example",
					"staff27@mail.example", "staff28@mail.example", "staff29@mail.example", "staff30@mail.example",
					"staff31@mail.example", "staff08@mail.example", "staff15@mail.example", "staff16@mail.example" };

			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			mail.addBccReceiver("developer@mail.example");

		} else {
			mail.addCCReceiver("developer@mail.example");
		}
	}

	/**
	 * Each inner array is one report group and becomes one attachment. Adding or splitting a group
	 * changes the number of files sent. A new Vector is built on every call.
	 */
	public Vector<String[]> getPlanCOOP() {
		Vector<String[]> listPlan = new Vector<String[]>();
		String[] plan1 = new String[] { "PL04", "PL28" };
		String[] plan2 = new String[] { "PL06", "PL30" };
		String[] plan3 = new String[] { "PL07", "PL08", "PL31", "PL32" };
		String[] plan4 = new String[] { "PL09", "PL33" };
		String[] plan5 = new String[] { "PL10", "PL22" };
		String[] plan6 = new String[] { "PL26", "PL27" };

		listPlan.add(plan1);
		listPlan.add(plan2);
		listPlan.add(plan3);
		listPlan.add(plan4);
		listPlan.add(plan5);
		listPlan.add(plan6);
		return listPlan;
	}

	/**
	 * Returns the dates from the day before nowDate back to the latest working day, newest first.
	 * Holidays in between are included and the working day is always last, so the list is never
	 * empty. With Saturday and Sunday as holidays and a Monday nowDate, it yields Sunday,
	 * Saturday, Friday.
	 */
	public Vector<String> countBackDay(String nowDate) { //yyyymmdd
		Vector<String> vDate = new Vector<String>();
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
