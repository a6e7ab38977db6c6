/*
 * Mails an MRTA refund premium report as an attached file. Both constructors pass the search date
 * through M.nextdate with -1 before calling sendEmail. sendEmail queries RteMRTARefundReport,
 * draws the report and picks the subject, sender and recipients by choice: "T" uses the production
 * lists, "F" uses a single test address and a subject marked UAT. A null query result means no
 * mail is sent.
 */
package rte.bl.adc.partnership;

import manit.M;

import utility.adc.excel.DrawMRTARefundReport;
import utility.cimb.excel.TempList;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailMRTARefundReport {
	public SendEmailMRTARefundReport() throws Exception {
		// With no arguments, the date starts from today's sysDate and the choice is "T".
		String today = DateInfo.sysDate();
		today = M.nextdate(today, -1);
		sendEmail(today,"T");
	}

	// choice "T" sends to the real recipients, "F" is a test run
	public SendEmailMRTARefundReport(String searchDate,String choice) throws Exception {
		// A choice other than "T" or "F" sends nothing and raises no error.
		if(choice.compareTo("T") == 0){
			searchDate = M.nextdate(searchDate, -1);
			sendEmail(searchDate,"T");
		}else if(choice.compareTo("F") == 0){
			System.out.println("SearchDate (Before)"+searchDate);
			searchDate = M.nextdate(searchDate, -1);
			System.out.println("SearchDate (After)"+searchDate);
			sendEmail(searchDate,"F");
		}

	}

	public static void main(String[] args) {
		try {
			// Any argument means a date and a choice; with only the date, the choice is "T".
			if (args.length > 0) {
				new SendEmailMRTARefundReport(args[0],args.length > 1 ? args[1] : "T");
			} else {
				new SendEmailMRTARefundReport();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailMRTARefundReport.java) : " + e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail(String searchDate, String choice) throws Exception {
		TLMail mail = new TLMail();
		// searchDate needs at least eight characters, with a numeric month in characters 4–5,
		// because the subject and the body both parse it.
		TempList vData = new RteMRTARefundReport().searchData(searchDate);
		if (vData != null) {
			System.out.println("VData SendEmail "+vData.recordSize());
			DrawMRTARefundReport report = new DrawMRTARefundReport(vData, searchDate);
			String filename = report.getSavePath();

			System.out.println("Path:" + filename);

			mail.attachFile(filename);

			if(choice.compareTo("T") == 0){
				// The month name comes from DateInfo.fullEngMonth of characters 4–5 read as an
				// integer; the year is characters 0–3 passed through M.subnum with "543".
				mail.setSubject("Northwind Assurance : MRTA Refund Premium report as of " + searchDate.substring(6,8) + " " + DateInfo.fullEngMonth(Integer.parseInt(searchDate.substring(4,6)))+" " + M.subnum(searchDate.substring(0,4), "543"));
				mail.setSender("user04@insurer.example");
				addContactTo(mail,"T");
				addContactCC(mail,"T");
			}else if(choice.compareTo("F")== 0){
				mail.setSubject("(UAT) Northwind Assurance : MRTA Refund Premium report as of " + searchDate.substring(6,8) + " " + DateInfo.fullEngMonth(Integer.parseInt(searchDate.substring(4,6)))+" " + M.subnum(searchDate.substring(0,4), "543"));
				mail.setSender("user07@insurer.example");
				addContactTo(mail,"F");
				addContactCC(mail,"F");
			}
			// The body repeats the same date formatting inside setContent and is set after the
			// subject and recipients.
			setContent(mail, searchDate);
			PostMan post = new PostMan();
			try {
				post.sendMail(mail);
			} finally {
				// close runs even if sendMail throws, before the exception propagates.
				post.close();
			}


			System.out.println("======================================= send Email SendEmailMRTARefund Complete");
		}
	}
	
	private void setContent(TLMail mail, String searchDate) throws Exception{
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "Please find the attached file for MRTA Refund Premium report as of "; 
		txtCon += searchDate.substring(6,8)+" ";
		txtCon += DateInfo.fullEngMonth(Integer.parseInt(searchDate.substring(4,6)))+" " + M.subnum(searchDate.substring(0,4), "543")+".<br><br><br><br>";
		txtCon += "Best Regards,<br>";
		txtCon += "Jane Doe<br>";
		txtCon += "Northwind Assurance PLC, Partnership Group<br>";
		txtCon += "Commercial Banca Data Management & Sales Support Division<br>";
		txtCon += "Tel. : 0 2000 0000";
		// One font tag wraps the whole HTML body and sets size 2 and black text.
		mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
	}

	private void addContactTo(TLMail mail,String choice) throws Exception {
		if(choice.compareTo("T") == 0){
			String[] contacts = { "contact01@bank.example"};
	
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
		}else{
			// Any choice other than "T" sends to the test address only.
			mail.addReceiver("user07@insurer.example");
		}
	}

	private void addContactCC(TLMail mail,String choice) {
		if(choice.compareTo("T") == 0){
			String[] contacts = { "user08@insurer.example","user01@insurer.example", "user04@insurer.example","contact02@bank.example","user06@insurer.example","user07@insurer.example" };
	
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
		}else{
			// As with the To list, any choice other than "T" copies only the test address.
			mail.addCCReceiver("user07@insurer.example");
		}

	}
}
