/*
 * Sends the GBB underwriting result workbook for every date back to the previous working day. On a
 * non-holiday run date, countBackDay collects the skipped holidays and that working day, and the
 * constructor passes them as an array to sendEmail. sendEmail queries RteTLPUnwReportGbb with
 * those dates, draws the sheet through DrawReportTLPUnwGbb and attaches the saved file. It then
 * picks the subject prefix, sender and recipient lists by the "T" (production) or "F" (UAT) flag,
 * adds the HTML body and sends through PostMan.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwGbb;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportGbb {

	/**
	 * Uses the system date and the production choice; a holiday run date ends the constructor with
	 * no query and no mail.
	 */
	public SendEmailTLPUnwReportGbb() throws Exception {
		String searchDate = DateInfo.sysDate();
		
		 if(!DateInfo.isHoliday(searchDate)) {
			 ArrayList<String> arrLtData =  countBackDay(searchDate);
			 // searchData expects a String[], so the nearest-first list from countBackDay is
			 // copied across unchanged.
			 String[] searchDateArr = new String[arrLtData.size()];
		     for(int i=0; i<arrLtData.size();i++){
		    	 String data = arrLtData.get(i);
		    	 searchDateArr[i] = data;
		     }
		     sendEmail(searchDateArr,BankAssure.GBB,"T");
		 }else {
			 return;
		 }   		   
	}
	
	/**
	 * The date and choice come from main's arguments. A holiday date, or a choice other than "T"
	 * or "F", leaves without calling sendEmail.
	 */
	public SendEmailTLPUnwReportGbb(String searchDate, String choice) throws Exception {
		 if(!DateInfo.isHoliday(searchDate)) {
			 ArrayList<String> arrLtData =  countBackDay(searchDate);
			 String[] searchDateArr = new String[arrLtData.size()];			 
		     for(int i=0; i<arrLtData.size();i++){
		    	 String data = arrLtData.get(i);
		    	 System.out.println("data = "+data);
		    	 searchDateArr[i] = data;
		     }
		     if(choice.compareTo("T") == 0) {
		    	 sendEmail(searchDateArr,BankAssure.GBB,"T");
		     }else if(choice.compareTo("F") == 0) {//UAT
		    	 sendEmail(searchDateArr,BankAssure.GBB,"F");
		     }
		 }else {
			 return;
		 }   		   
	}
	
	/**
	 * Arguments, when given, are a search date and a choice ("T" when left out). The exit code
	 * is 1 after any exception and 0 otherwise.
	 */
	public static void main(String[] args) {
		try {
			if(args.length > 0) {
				new SendEmailTLPUnwReportGbb(args[0],args.length > 1 ? args[1] : "T");
			}else {
				new SendEmailTLPUnwReportGbb();
			}
			
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportGBB.java) : " + e.getMessage());
			System.exit(1);
		}

	}
	
	/**
	 * Subject and body dates come from the current system date, not from searchDate. The workbook
	 * is drawn and attached before the choice is examined, so both branches send the same file.
	 */
	void sendEmail(String[] searchDate, String bankCode,String choice) throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String[]> vData = new ArrayList();

		String txtSubject = DateInfo.sysDate();
		vData = new RteTLPUnwReportGbb().searchData(searchDate);
		System.out.println("VData SendEmail " + vData.size());
		
        DrawReportTLPUnwGbb report = new DrawReportTLPUnwGbb(vData);
        String filename = report.getSavePath();
        mail.attachFile(filename);

        if(choice.compareTo("T") == 0) {
        	// Characters 0–4, 4–6 and 6–8 of the system date are taken as year, month and day. A
        	// shorter string or a non-numeric month throws, and the send is abandoned.
        	mail.setSubject(new StringBuilder("Underwriting Result file As of ").append(txtSubject.substring(6, 8)).append(" ").append(DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))).append(" ").append(M.subnum(txtSubject.substring(0, 4), "543")).toString());
        	
            mail.setSender("uw-reports@insurer.example");
           
            this.addContactTo(mail,"T");
            this.addContactCC(mail,"T");
        } else if(choice.compareTo("F") == 0) { //UAT
        	
        	// The UAT subject differs from production only by its "(UAT)" prefix; sender and
        	// recipients switch to the development address.
        	mail.setSubject(new StringBuilder("(UAT) Underwriting Result file As of ").append(txtSubject.substring(6, 8)).append(" ").append(DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))).append(" ").append(M.subnum(txtSubject.substring(0, 4), "543")).toString());
            
        	mail.setSender("dev.user@insurer.example");
            
            this.addContactTo(mail,"F");
            this.addContactCC(mail,"F");
        }

        // Body text is set last, using the same date string as the subject.
        this.setContent(mail,txtSubject);

        
        PostMan post = new PostMan();
        // The finally block closes the PostMan whether or not sendMail succeeds, and any failure
        // still propagates to main.
        try {
            post.sendMail(mail);
        } finally {
            post.close();
        }
        System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}
	
	/**
	 * Day, English month name and the M.subnum result for the first four characters are written in
	 * that order, followed by the fixed Thai notice passed through M.stou. Everything is wrapped
	 * in one font tag.
	 */
	private void setContent(TLMail mail,String yyyymm) throws Exception {
		String txtCon = "";
		txtCon += "Dear All,<br><br>";
		txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
		txtCon += yyyymm.substring(6, 8)+" ";
		
		txtCon += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4, 6)))+" ";
		txtCon += M.subnum(yyyymm.substring(0, 4), "543")+".<br><br>";
		
		txtCon += M.stou("*** ข้อความนี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
		mail.setContent("<font size=\"2\" color=\"black\">"+ txtCon + "</font>");
	}
	
	/**
	 * The production list for GBB is shorter than the COOP_TLI one. A non-"T" choice adds the
	 * single development receiver.
	 */
	private void addContactTo(TLMail mail,String choice) throws Exception {
		if(choice.compareTo("T") == 0) {
			String[] contacts = new String[] {
					"user08@insurer.example",
					"user09@insurer.example",
					"user10@insurer.example",
					"user12@insurer.example",		
					"user11@insurer.example",
					};
			for (int i = 0; i < contacts.length; i++) {
				mail.addReceiver(contacts[i]);
			}
		 }else {
			 mail.addReceiver("dev.user@insurer.example");
		 }		
	}
	
	
	/**
	 * Production mail gets two CC addresses and a BCC to the development address; UAT mail gets
	 * only the development address as CC.
	 */
	private void addContactCC(TLMail mail,String choice) {
		if(choice.compareTo("T") == 0) {
			String[] contacts = new String[] {
					"cc02@insurer.example",
					"cc03@insurer.example",	
					};
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}	
			mail.addBccReceiver("dev.user@insurer.example");
		 }else {
			 mail.addCCReceiver("dev.user@insurer.example");
		 }	
	}
	

	
	// Walks back from nowDate, collecting each preceding holiday and finally the previous working day.
	public ArrayList<String> countBackDay(String nowDate){
		ArrayList<String> vDate = new ArrayList();

		// Each pass moves one day earlier before the holiday test, so the start date is excluded.
		// Holidays are appended and skipped past; the first working day is appended and stops the
		// loop. If the day before the start is already a working day, the list holds just that one
		// date.
		while (true) {
			nowDate = DateInfo.nextDay(nowDate, -1);
			if(DateInfo.isHoliday(nowDate)) {
				System.out.println("NowDateHoli : "+nowDate);
				vDate.add(nowDate);
			}else {
				System.out.println("NowDateWork : "+nowDate);
				vDate.add(nowDate);
				break;
			}			
		}
		return vDate;
	}

}
