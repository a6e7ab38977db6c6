/*
 * Produces and emails the daily underwriting-result spreadsheet for the AEON_TMK bank code. On a
 * non-holiday run date, countBackDay collects the preceding holidays and the last working day.
 * sendEmail sends those dates to RteTLPUnwReportAeon and builds a DrawReportTLPUnwAeon file from
 * the returned rows. It attaches the file, sets the subject, sender, recipients and HTML body,
 * then sends through PostMan. "T" selects the production distribution and "F" selects the single
 * UAT test address. The scheduled path uses the system date and always sends in production mode.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwAeon;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportAeon {
	public SendEmailTLPUnwReportAeon() throws Exception {
		String searchDate = DateInfo.sysDate();
		// On a holiday the scheduled run does nothing and main still exits with status 0.
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			sendEmail(searchDateArr, BankAssure.AEON_TMK, "T");
		}
	}

	public SendEmailTLPUnwReportAeon(String searchDate, String choice) throws Exception {
		if (!DateInfo.isHoliday(searchDate)) {
			// countBackDay never returns the search date itself, only the days before it.
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				System.out.println("data = " + data);
				searchDateArr[i] = data;
			}
			// Only "T" and "F" lead to a send; any other choice ends silently after the dates are
			// printed.
			if (choice.compareTo("T") == 0) {
				sendEmail(searchDateArr, BankAssure.AEON_TMK, "T");
			} else if (choice.compareTo("F") == 0) {
				sendEmail(searchDateArr, BankAssure.AEON_TMK, "F");
			}
		}
	}

	public static void main(String args[]) {
		try {
			// A single argument makes args[1] throw; the catch prints the trace and exits with
			// status 1.
			if (args.length > 0) {
				new SendEmailTLPUnwReportAeon(args[0], args[1]);
			} else {
				new SendEmailTLPUnwReportAeon();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportAeon.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList<String[]>();
		String txtSubject = DateInfo.sysDate();
		
		// searchData receives the whole array, which holds one or more dates, with the last
		// working day at the end.
		vData = new RteTLPUnwReportAeon().searchData(searchDate);
		
		System.out.println("VData SendEmail "+vData.size());
		// The attached file is whatever path getSavePath reports for a report built from these
		// rows.
		DrawReportTLPUnwAeon report = new DrawReportTLPUnwAeon(vData);
	
		String filename = report.getSavePath();
		mail.attachFile(filename);
		
		/**
		 * Email setup: "T" for production, "F" for UAT
		 */
		if (choice.compareTo("T") == 0) {
			// The date text comes from the system date, not from searchDate, so a rerun for an
			// older date still shows today. Characters 6-7 give the day, 4-5 the month number for
			// fullEngMonth, and 0-3 the year passed to M.subnum.
			mail.setSubject("Underwriting Result file As of "
					+ txtSubject.substring(6, 8)
					+ " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,
							6))) + " "
					+ M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("underwriting.report@insurer.example");
			// Production mail goes to eight To addresses and eighteen CC addresses, plus a BCC to
			// the test address.
			addContactTo(mail, "T");
			addContactCC(mail, "T");
			
		} else if (choice.compareTo("F") == 0) {
			// UAT uses the same subject with a "(UAT) " prefix and sends only to the test address.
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
	
		// The body is dated from the system date, the same value used in the subject.
		setContent(mail, txtSubject);
		PostMan post = new PostMan();
		post.sendMail(mail);
		// close comes after sendMail; any exception from sending reaches main and makes the
		// process exit with status 1.
		post.close();
		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	/**
	 * The value must be at least 8 characters long because the day is taken from characters 6-7.
	 */
	private void setContent(TLMail mail, String yyyymm) throws Exception {
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
		txtCon += yyyymm.substring(6, 8) + " ";
		txtCon += DateInfo.fullEngMonth(Integer
				.parseInt(yyyymm.substring(4, 6))) + " "
				+ M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";
		// A fixed Thai-language notice, passed through M.stou, closes the body.
		txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
		// The content is HTML: line breaks are <br> and the indent is &nbsp;, all inside one font
		// element.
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
		// Any choice other than "T", not only "F", sends To the test address.
		if (choice.compareTo("T") == 0) {
			String[] contacts = {
					"user10@insurer.example",
					"user11@insurer.example",
					"user12@partner.example",
					"user13@insurer.example",
					"user14@insurer.example",
					"user15@insurer.example",
					"user07@insurer.example",
					"user08@insurer.example"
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
					"user16@insurer.example",
					"user03@insurer.example",
					"user17@insurer.example",
					"user18@insurer.example",
					"user19@insurer.example",
					"user20@insurer.example",
					"user21@insurer.example",
					"user04@insurer.example",
					"Ops_team@insurer.example",
					"user22@insurer.example",
					"user23@insurer.example",
					"user24@insurer.example",
					"user25@insurer.example",
					"user26@insurer.example",
					"user27@insurer.example",
					"user28@insurer.example",
					"user29@insurer.example",
					"user30@insurer.example"
					};

			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			// Only the production branch adds the BCC copy.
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
    	
    	// The method steps back one day at a time with nextDay(-1) and collects each holiday. It
    	// stops at the first non-holiday. For example, with one holiday before nowDate it returns
    	// [holiday, working day]; with none it returns just the previous day.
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
				// The working day is appended last, so the list always has at least one element.
				vDate.add(nowDate);

			return vDate;
     }

}
