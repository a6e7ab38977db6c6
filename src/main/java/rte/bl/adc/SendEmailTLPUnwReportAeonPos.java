/*
 * Produces and emails the daily underwriting-result spreadsheet for the AEON_POS bank code. A run
 * date that is not a holiday is expanded by countBackDay into the preceding holidays plus the last
 * working day. Those dates go to RteTLPUnwReportAeonPos, and DrawReportTLPUnwAeonPos turns the
 * returned rows into the attached file. In production ("T"), the sender, To and CC come from
 * MailInformationGetter configuration instead of fixed lists. UAT ("F") uses one test address.
 * PostMan sends the finished mail.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.bancamodel.mailmanager.MailInformationBean;

import manit.M;

import rte.bl.adc.mailmanager.service.MailInformationGetter;

import utility.adc.excel.DrawReportTLPUnwAeonPos;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportAeonPos {
	public SendEmailTLPUnwReportAeonPos() throws Exception {
		String searchDate = DateInfo.sysDate();
		// On a holiday nothing is queried or sent.
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			String[] searchDateArr = new String[arrLtData.size()];
			for (int i = 0; i < arrLtData.size(); i++) {
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			sendEmail(searchDateArr, BankAssure.AEON_POS, "T");
		}
	}

	public SendEmailTLPUnwReportAeonPos(String searchDate, String choice) throws Exception {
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
				sendEmail(searchDateArr, BankAssure.AEON_POS, "T");
			} else if (choice.compareTo("F") == 0) {
				sendEmail(searchDateArr, BankAssure.AEON_POS, "F");
			}
		}
	}

	public static void main(String args[]) {
		try {
			// Once any argument is given, two are required; a missing second argument throws and
			// main exits with status 1.
			if (args.length > 0) {
				new SendEmailTLPUnwReportAeonPos(args[0], args[1]);
			} else {
				new SendEmailTLPUnwReportAeonPos();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportAeonPos.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList<String[]>();
		String txtSubject = DateInfo.sysDate();
		
		// All collected dates are queried in one call, with the working day as the last element.
		vData = new RteTLPUnwReportAeonPos().searchData(searchDate);
		
		System.out.println("VData SendEmail "+vData.size());
		DrawReportTLPUnwAeonPos report = new DrawReportTLPUnwAeonPos(vData);
	
		// getSavePath supplies the file that is attached before any headers are set.
		String filename = report.getSavePath();
		mail.attachFile(filename);
		
		
		if (choice.compareTo("T") == 0) {
			// The subject date comes from the system date: characters 6-7 are the day and 4-5 the
			// month number, which must parse as an integer.
			mail.setSubject("Underwriting Result file As of "
					+ txtSubject.substring(6, 8)
					+ " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,
							6))) + " "
					+ M.subnum(txtSubject.substring(0, 4), "543"));

			// Production sender and recipients come from the mail configuration
			MailInformationGetter getMail = new MailInformationGetter("0004");
			// Each returned bean in turn sets the sender and adds its To and CC entries. If the
			// list is empty, production mail gets no sender or recipients from here. No BCC is
			// added in this mode.
			ArrayList<MailInformationBean> mailBean = getMail.getMail();
			for(MailInformationBean mb : mailBean){
				System.out.println("getSender :"+mb.getSender());
				mail.setSender(mb.getSender());
				for(String to : mb.getToArray()){
					System.out.println("\tadd to :"+to);
					mail.addReceiver(to);
				}
				for(String cc : mb.getCCArray()){
					System.out.println("\tadd cc :"+cc);
					mail.addCCReceiver(cc);
				}
				
			}

		} else if (choice.compareTo("F") == 0) {
			// UAT uses a fixed sender and the helper methods instead of the configuration.
			mail.setSubject("(UAT) Underwriting Result file As of "
					+ txtSubject.substring(6, 8)
					+ " "
					+ DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,
							6))) + " "
					+ M.subnum(txtSubject.substring(0, 4), "543"));

			mail.setSender("uat.tester@insurer.example");
			addContactTo(mail);
			addContactCC(mail);
		}
		// The body is dated from the system date, not from the searched dates.
		setContent(mail, txtSubject);
		PostMan post = new PostMan();
		post.sendMail(mail);
		// close is called only after sendMail returns.
		post.close();
		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}

	/**
	 * Despite the parameter name, a day in characters 6-7 is required, as well as year and month.
	 */
	private void setContent(TLMail mail, String yyyymm) throws Exception {
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
		txtCon += yyyymm.substring(6, 8) + " ";
		txtCon += DateInfo.fullEngMonth(Integer
				.parseInt(yyyymm.substring(4, 6))) + " "
				+ M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";
		// A fixed Thai-language notice is appended through M.stou.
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
	private void addContactTo(TLMail mail) throws Exception {
		// Called only from the UAT branch, so it always targets the test mailbox.
		mail.addReceiver("uat.tester@insurer.example");
	}
	
	/**
	 * 
	 * @param mail
	 * 
	 * Contact CC user email.
	 */
	private void addContactCC(TLMail mail) {
		// UAT only; production CC entries come from the configuration beans.
		mail.addCCReceiver("uat.tester@insurer.example");
	}

     
    /**
	 * Walks back from the given date over holidays, collecting each holiday
	 * and finally the last working day.
	 * 
	 * @return ArrayList
	 */
    public ArrayList<String> countBackDay(String nowDate) {
    	// The walk begins at the day before nowDate, so nowDate is never in the result. Each
    	// holiday found while stepping back is collected, and the loop breaks on the first
    	// non-holiday. If the three days before nowDate are holiday, holiday, working day, it
    	// returns those three in that order.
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
				// Adding the working day after the loop guarantees at least one element and puts
				// that day last.
				vDate.add(nowDate);
				
			return vDate;
     }

}
