/*
 * Builds a return/freelook report file and mails it to fixed To and CC lists. With two arguments,
 * main passes them as start and end dates; otherwise the no-argument constructor sends only when
 * checkIsThursday holds. The constructors do all the work, so main only builds an object and exits
 * with 0 on success or 1 on any exception.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.M;

import utility.adc.partnership.ReturnFreelookReportExcel;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailARReport {

	public SendEmailARReport() throws Exception {
		if (checkIsThursday()) {
			sendEmail("", "");
		} else {
			System.out.println("This day isn't Thursday");
		}
	}
	public SendEmailARReport(String startDate, String endDate) throws Exception{
		sendEmail(startDate, endDate);
	}
	public static void main(String[] args) {
		try {
			if(args.length == 2){
				new SendEmailARReport(args[0],args[1]);
			}else{
				new SendEmailARReport();
			}
			System.exit(0);
		} catch (Exception e) {
			
			e.printStackTrace();
			e.printStackTrace();
			System.out.println("Error (SendEmailARReport.java) : "+e.getMessage());
			System.exit(1);
		}
	}

	void sendEmail(String startDate,String endDate) throws Exception {

		TLMail mail = new TLMail();

		String policyNo = "00000000";
		String type = "A";
		String bankCode = BankAssure.BAY;

		// no dates given: report covers the last year up to today
		if(startDate.compareTo("")==0 && endDate.compareTo("")==0){
			startDate = M.subnum(DateInfo.sysDate().substring(0, 4), "1")+""+DateInfo.sysDate().substring(4, 8);
			endDate = DateInfo.sysDate();
		}
		

		// Besides the dates, the query gets a fixed policyNo of "00000000", type "A" and the BAY
		// bank code.
		Object[] obj = { bankCode, startDate, endDate, policyNo, type };

		Vector vResult = (Vector) new RteReturnFreelookReport().result(obj);

		for(int i=0;i<vResult.size();i++){
			String[] str = (String[])vResult.elementAt(i);
			// Each row must have at least eleven elements, or this debug line throws
			// ArrayIndexOutOfBoundsException.
			System.out.println("DEBUG Data : "+str[0]+"|"+str[1]+"|"+str[2]+"|"+str[3]+"|"+str[4]+"|"+str[5]+"|"+str[6]+"|"+str[7]+"|"+str[8]+"|"+str[9]+"|"+str[10]);

		}
		System.out.println("StartDate = " + startDate);
		System.out.println("EndDate = " + endDate);
		System.out.println("PolicyNo = " + policyNo);
		System.out.println("Type = " + type);
		System.out.println("BankCode = " + bankCode);

		ReturnFreelookReportExcel arx = new ReturnFreelookReportExcel(vResult,
				bankCode, true);

		arx.getSavePath();
		String filename = arx.getSavePath();
		System.out.println("Path = "+filename);

		mail.attachFile(filename);

		// The subject date uses characters 6–7 and 4–5 of today's sysDate, with the year passed
		// through M.subnum with "543".
		mail.setSubject("ใบตอบรับกรมธรรม์ ณ วันที่ "+DateInfo.sysDate().substring(6,8)+"/"+DateInfo.sysDate().substring(4,6)+"/"+M.subnum(DateInfo.sysDate().substring(0,4),"543"));
		
		mail.setSender("user01@insurer.example");

		addContactTo(mail);
		addContactCC(mail);

		PostMan post = new PostMan();
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}

		System.out.println("======================================= Send Email ARReport Complete");
	}

	private void addContactTo(TLMail mail) throws Exception {
		String[] contacts = { "user02@insurer.example",
				"user03@insurer.example" };

		for (int i = 0; i < contacts.length; i++) {
			mail.addReceiver(contacts[i]);
		}
	}

	private void addContactCC(TLMail mail) {
		String[] contacts = { "user01@insurer.example", "user04@insurer.example","user05@insurer.example","user06@insurer.example" };

		for (int i = 0; i < contacts.length; i++) {
			mail.addCCReceiver(contacts[i]);
		}
	}

	private boolean checkIsThursday() {
		String thisDay = DateInfo.sysDate();
		int NumDay = DateInfo.dayOfWeek(thisDay);
		// True only when DateInfo.dayOfWeek gives 5 for today's sysDate.
		if (NumDay != 5) {
			return false;
		} else {
			return true;
		}
	}
}
