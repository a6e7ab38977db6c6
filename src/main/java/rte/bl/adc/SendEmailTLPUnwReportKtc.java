/*
 * Mails the KTC (TMK) underwriting result files covering the working day before a run date plus
 * any holidays just before it. Constructors and main follow the same flow as the other senders:
 * skip holiday run dates, collect dates with countBackDay, then call sendEmail with T for
 * production or F for UAT. Here, though, sendEmail gets file names rather than rows from
 * RteTLPUnwReportKtc. It reads those files from /tmp, zips the PA90 ones into a single archive and
 * attaches it beside the first main file. Sender, subject prefix and recipients depend on the
 * choice flag.
 */
package rte.bl.adc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportKtc {
	
	/**
	 * Production run for today; the constructor itself sends the mail.
	 */
	public SendEmailTLPUnwReportKtc() throws Exception{
		String searchDate = DateInfo.sysDate();
		
		// A holiday run date sends nothing; the next working day's countBackDay will include it.
		if (!DateInfo.isHoliday(searchDate)) {
			// Example: if Saturday and Sunday are holidays, a Monday run yields Sunday, Saturday,
			// Friday; after a working Monday, a Tuesday run yields only Monday.
			ArrayList<String> arrLtData = countBackDay(searchDate);
			
			String[] searchDateArr = new String[arrLtData.size()]; 
			for(int i = 0; i < arrLtData.size(); i++){
				String data = arrLtData.get(i);
				searchDateArr[i] = data;
			}
			
			sendEmail(searchDateArr, BankAssure.KTC_TMK, "T");
		}
	}
	
	/**
	 * @param searchDate date yyyyMMdd
	 * @param choice production (T) or UAT (F)
	 */
	public SendEmailTLPUnwReportKtc(String searchDate, String choice) throws Exception{
		
		if (!DateInfo.isHoliday(searchDate)) {
			ArrayList<String> arrLtData = countBackDay(searchDate);
			
			String[] searchDateArr = new String[arrLtData.size()]; 
			for(int i = 0; i < arrLtData.size(); i++){
				String data = arrLtData.get(i);
				System.out.println("data = "+data);
				searchDateArr[i] = data;
			}
			
			// Choices other than T or F send nothing and raise no error.
			if(choice.compareTo("T")==0){
				sendEmail(searchDateArr, BankAssure.KTC_TMK, "T");
			}else if(choice.compareTo("F")==0){
				sendEmail(searchDateArr, BankAssure.KTC_TMK, "F");
			}
		
		}
	}

	/**
	 * args[0] is the yyyyMMdd run date and args[1] the choice, defaulting to T; no arguments means
	 * today in production. The exit status is 1 on any exception and 0 otherwise.
	 */
	public static void main(String[] args) {
		try {
			if(args.length > 0){
				new SendEmailTLPUnwReportKtc(args[0], args.length > 1 ? args[1] : "T");
			}else{
				new SendEmailTLPUnwReportKtc();
			}
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error (SendEmailTLPUnwReportKtc.java) : " + e.getMessage());
			System.exit(1);
		}

	}

	void sendEmail(String[] searchDate, String bankCode, String choice)throws Exception {
		TLMail mail = new TLMail();
		ArrayList<String> vData = new ArrayList();
		ArrayList<String> vDataPA90 = new ArrayList();
		// The system date, not the searched dates, names the zip and dates the subject and body.
		String txtSubject = DateInfo.sysDate();

		// searchData returns two lists of file names in an Object array: index 0 holds the main
		// report files and index 1 the PA90 files. Both casts are unchecked.
		Object[] obj = new RteTLPUnwReportKtc().searchData(searchDate);
		vData = (ArrayList<String>)obj[0];
		vDataPA90 = (ArrayList<String>)obj[1];

		// Pack the PA90 files from /tmp into one zip attachment
		FileOutputStream zfile = new FileOutputStream("Underwriting Result File_KTC(TMK)_"+txtSubject+".zip");
		// The archive is written to the working directory, not /tmp, and its name carries only the
		// system date, so a second run on the same day overwrites it.
		ZipOutputStream gz = new ZipOutputStream(zfile);
		// The outer finally closes the zip stream, which also closes the underlying file stream,
		// even when an entry fails; the inner finally closes each input file.
		try {
		for (int i = 0; i < vDataPA90.size(); i++) {
			
			String filename = vDataPA90.get(i);
			// Names are resolved under /tmp; a missing file throws FileNotFoundException and
			// aborts the whole mailing.
			FileInputStream ifile = new FileInputStream("/tmp/" + filename);
			try {
			
			// Entries use the bare file name, so two equal names in the list would make
			// putNextEntry throw ZipException.
			ZipEntry zip = new ZipEntry(filename);   
             gz.putNextEntry(zip);  
             // Each file is copied through one byte array sized from available() and written as
             // the entry's whole content.
             byte[] b = new byte[ifile.available()]; 
             
             ifile.read(b);
             gz.write(b,0,b.length);
             gz.closeEntry();    
             } finally {
             ifile.close();
             }
			
		}
		} finally {
		gz.close(); 
		}

		// Only the first main file is attached; an empty list throws IndexOutOfBoundsException
		// here, after the zip has already been written.
		mail.attachFile("/tmp/"+vData.get(0));
		// The zip is attached by the same relative path it was written to, so both refer to the
		// current working directory.
		mail.attachFile("Underwriting Result File_KTC(TMK)_"+txtSubject+".zip");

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
		// post.close() runs in finally, so it is called even when sendMail throws.
		try {
			post.sendMail(mail);
		} finally {
			post.close();
		}

		System.out.println("======================================= send Email SendEmailTLPUnw Complete");
	}
	
	/**
	 * Builds an HTML body: a greeting, a dated line matching the subject's layout, and a fixed
	 * closing notice, wrapped in one font tag.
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
		
		// Production adds each listed address as a To receiver; any other choice sends only to the
		// UAT tester address.
		if(choice.compareTo("T") == 0){
			String[] contacts = { "contact17@mail.example",
								"contact18@mail.example",
								"contact19@mail.example",
								"contact20@partner.example",
								"contact21@mail.example",	
								"contact22@mail.example",
								"contact23@mail.example"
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
			String[] contacts = { "contact24@mail.example",
								  "contact25@mail.example",
								  "contact26@mail.example",
								  "contact27@mail.example",
								  "contact28@mail.example",
								  "contact29@mail.example",
								  "contact30@mail.example",
								  "operations@mail.example",
								  "contact15@mail.example",
								  "contact16@mail.example",
								  "contact32@mail.example",
								  "contact33@mail.example",
								  "contact34@mail.example",
								  "contact35@mail.example",
								  "contact36@mail.example",
								  "contact37@mail.example",
								  "contact38@mail.example",
								  "contact39@mail.example",
								  "contact40@mail.example"
			};
			
			for (int i = 0; i < contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}
			
			// In production the UAT tester address is added as BCC; in UAT it is both the only To
			// and the only CC receiver.
			mail.addBccReceiver("uat.tester@mail.example");
		}else{
			mail.addCCReceiver("uat.tester@mail.example");
		}
		
	}

	// Steps back from the given date: collects the holidays before it and the last working day
	public ArrayList<String> countBackDay(String nowDate) {
		// nowDate itself is never included: each pass steps one day back, holidays are added as
		// met, and the first non-holiday ends the loop and is added last, so the list is never
		// empty.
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
