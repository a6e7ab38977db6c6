/*
 * Mails the Phithan underwriting result report for bank code BankAssure.PPC, covering the working
 * day before a run date plus any holidays just before it. Constructors skip holiday run dates,
 * collect the dates with countBackDay and call sendEmail with T for production or F for UAT.
 * sendEmail passes both the dates and the bank code to RteTLPUnwReportPhithan and hands the
 * returned rows to DrawReportTLPUnwPhithan. It then attaches the saved file and sets sender,
 * subject prefix and recipients by the choice flag. main maps arguments to a constructor and sets
 * the exit status.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwPhithan;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportPhithan {
	
	/**
	 * Production run for today; constructing the object sends the mail.
	 */
	public SendEmailTLPUnwReportPhithan() throws Exception{
		String searchDate = DateInfo.sysDate();
		
		// A holiday run date sends nothing; the next working day's run covers it through
		// countBackDay.
		if (!DateInfo.isHoliday(searchDate)) {
			// Example: with Saturday and Sunday as holidays, a Monday run yields Sunday, Saturday,
			// Friday in that order.
			ArrayList<String> arrLtData = countBackDay(searchDate);
			
			String[] searchDateArr = new String[arrLtData.size()]; 
			for(int i = 0; i < arrLtData.size(); i++){
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			
			sendEmail(searchDateArr, BankAssure.PPC, "T");
		}
	}
	
	/**
	 * @param searchDate date yyyyMMdd
	 * @param choice production (T) or UAT (F)
	 */
	public SendEmailTLPUnwReportPhithan(String searchDate, String choice) throws Exception{
		
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			
			String[] searchDateArr = new String[arrLtData.size()]; 
			for(int i = 0; i < arrLtData.size(); i++){
				String data = arrLtData.get(i);
				System.out.println("data = "+data);
				searchDateArr[i] = data;
			}
			
			// Any choice other than T or F ends without sending and without an error.
			if(choice.compareTo("T")==0){
				sendEmail(searchDateArr, BankAssure.PPC, "T");
			}else if(choice.compareTo("F")==0){
				sendEmail(searchDateArr, BankAssure.PPC, "F");
			}
		
		}
	}

	/**
	 * args[0] is the yyyyMMdd run date and args[1] the choice, defaulting to T; no arguments runs
	 * today in production. The exit status is 1 on any exception and 0 otherwise.
	 */
	public static void main(String[] args) {
		try {
			if(args.length > 0){
				new SendEmailTLPUnwReportPhithan(args[0], args.length > 1 ? args[1] : "T");
			}else{
				new SendEmailTLPUnwReportPhithan();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportPhithan.java) : " + e.getMessage());
			System.exit(1);
		}

	}

	void sendEmail(String[] searchDate, String bankCode, String choice)throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList<String[]>();
		// Subject and body carry the system date, not the searched dates, and assume its
		// eight-character yyyyMMdd layout.
		String txtSubject = DateInfo.sysDate();

		// Unlike the other senders, the bank code reaches the search here, together with every
		// date from countBackDay.
		vData = new RteTLPUnwReportPhithan().searchData(searchDate, bankCode);
			
		System.out.println("VData SendEmail "+vData.size());
		DrawReportTLPUnwPhithan report = new DrawReportTLPUnwPhithan(vData,true);
		// The attachment is whatever path the report object reports after being built from the
		// rows.
		String filename = report.getSavePath();

		mail.attachFile(filename);

		if(choice.compareTo("T") == 0){
			// Characters 6-8 give the day, 4-6 the month number for the English month name, and
			// 0-4 the part passed to M.subnum with "543".
			mail.setSubject("Underwriting Result file As of " + txtSubject.substring(6,8) +" "+DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,6)))+" "+M.subnum(txtSubject.substring(0,4),"543"));
			mail.setSender("report.sender@mail.example");
			addContactTo(mail,"T");
			addContactCC(mail,"T");
			
		}else if(choice.compareTo("F") == 0){
			mail.setSubject("(UAT) Underwriting Result file As of " + txtSubject.substring(6,8) +" "+DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4,6)))+" "+M.subnum(txtSubject.substring(0,4),"543"));
			mail.setSender("uat.tester@mail.example");
			addContactTo(mail,"F");
			addContactCC(mail,"F");
		}
		
		setContent(mail, txtSubject);
		PostMan post = new PostMan();
		// post.close() runs in finally, so it is called even if sendMail throws.
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}

		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}
	
	/**
	 * Builds an HTML body of a greeting, a dated line laid out like the subject, and a fixed
	 * closing notice inside a font tag.
	 */
	private void setContent(TLMail mail,String yyyymm)throws Exception{
		String txtCon = "";
			txtCon += "Dear All,<br><br>";
			txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
			txtCon += yyyymm.substring(6,8) + " ";
			txtCon += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4,6))) + " "+ M.subnum(yyyymm.substring(0,4),"543")+".<br><br>";
			txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
			
		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
	}

	
	private void addContactTo(TLMail mail,String choice) throws Exception{
		
		// Production sends To each listed address; otherwise only the UAT tester receives the
		// mail.
		if(choice.compareTo("T") == 0){
			String[] contacts = { "contact41@mail.example",
								"contact42@mail.example"
			};
			
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
			
		}else{
			mail.addReceiver("uat.tester@mail.example");
		}
	}
		
	private void addContactCC(TLMail mail,String choice){
		
		if(choice.compareTo("T") == 0){
			String[] contacts = { "contact18@mail.example",
								  "contact43@mail.example",
								  "contact44@mail.example",
								  "contact45@mail.example",
								  "contact15@mail.example",
								  "contact16@mail.example"
			};
			
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			
			// In production the UAT tester is a BCC receiver; in UAT it is both the To and the CC
			// receiver.
			mail.addBccReceiver("uat.tester@mail.example");
		}else{
			mail.addCCReceiver("uat.tester@mail.example");
		}
		
	}

	// Steps back from the given date: collects the holidays before it and the last working day
	public ArrayList<String> countBackDay(String nowDate) {
		// Steps back from nowDate, excluding it, adding holidays until the first working day,
		// which is added last; the list is never empty.
		ArrayList<String> vDate = new ArrayList();

		while (true) {
			nowDate = DateInfo.nextDay(nowDate, -1);
			if (DateInfo.isHoliday(nowDate)) {
				System.out.println("NowDateHoli : " + nowDate);
				vDate.add(nowDate);
				continue;
			}else{
				break;
			}
		}
		System.out.println("NowDateWork : " + nowDate);
		vDate.add(nowDate);
		return vDate;
	}

}
