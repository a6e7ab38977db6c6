/*
 * Zips a list of files into one dated archive under /tmp and mails it as a single attachment, with
 * the receivers chosen by company. sendEmail first writes the archive completely, then builds a
 * TLMail with subject, sender, To and CC lists from getReceiverTo and getReceiverCC, body and
 * attachment, and hands it to a PostMan unless skipSend is set. The class is a singleton reached
 * through getInstance, and any failure while zipping or mailing ends the JVM with exit status -1.
 */
package rte.bl.adc.report.tlp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class BillingMail{
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	public static BillingMail instance = new BillingMail();
	
	private BillingMail(){}
	
	public static BillingMail getInstance(){
		return instance;
	}
	
	/**
	 * Zips the given files and mails the archive to the company's receivers.
	 * 
	 * @param company
	 * @param files
	 * @param suffix
	 * @param option : selects the receiver set (0 or 1)
	 * @param skipSend : build the mail without sending it
	 */
	public void sendEmail(String company, String[] files, String suffix, int option, boolean skipSend){
		// The name is built from company abbreviation, AD system date and suffix, so a second run
		// for the same company, day and suffix overwrites the earlier archive.
		String zipPath = "/tmp/Billing_FILE_"+BankAssure.abb(company)+"_"+DateInfo.toAD(DateInfo.sysDate())+"_"
		+suffix+".zip";
		try {
			FileOutputStream fileOut = new FileOutputStream(zipPath);
			ZipOutputStream zipOut = new ZipOutputStream(fileOut);
			System.out.println("-> create zip "+zipPath);
			// A file that cannot be opened is logged and skipped, so the archive may hold fewer
			// entries than files were given, or none at all.
			for(int idx=0; idx < files.length; idx++){
				System.out.println("--> preparing insert file "+files[idx]);
				FileInputStream fileIn = null;
				try{
					fileIn = new FileInputStream(files[idx]);
				}catch(Exception e){
					System.out.println("FILE NOT FOUND "+files[idx]);
					continue;
				}
				// The entry name is the path string exactly as given, so its directory parts are
				// kept inside the archive.
				zipOut.putNextEntry(new ZipEntry(files[idx]));
				// The buffer is sized from available() and filled by a single read call.
				byte[] bytes = new byte[fileIn.available()];
				fileIn.read(bytes);
				fileIn.close();
				zipOut.write(bytes, 0, bytes.length);
				zipOut.closeEntry();
				System.out.println("--> insert file "+files[idx]+" into zip");
			}
			// Closing finishes the zip and closes fileOut; this must happen before the file is
			// attached below.
			zipOut.close();
		}catch(FileNotFoundException e){
			e.printStackTrace();
			System.out.println("FILE NOT FOUND "+ e.getMessage());
			// Exiting here means the mail step never runs with a missing or partial archive.
			System.exit(-1);
		}catch(IOException e){
			e.printStackTrace();
			System.out.println("ZIP GENERATE FAIL "+e.getMessage());
			System.exit(-1);
		}
		
		
		try{
			String subject = "Billing File "+BankAssure.abb(company)+" As of "+DateInfo.formatDate(7, DateInfo.sysDate());
			String sender = "mail.robot@company.example";
			TLMail mail = new TLMail();
			mail.setSubject(subject);
			System.out.println("---> set subject "+subject);
			mail.setSender(sender);
			System.out.println("---> set sender "+sender);
			// Both lists depend on the company, and the To list also depends on option.
			String[] receiverTo = getReceiverTo(company, option);
			String[] receiverCC = getReceiverCC(company, option);
			for(int idx = 0; idx < receiverTo.length; idx++){
				mail.addReceiver(receiverTo[idx]);
				System.out.println("----> add receiver(to) "+receiverTo[idx]);
			}
			for(int idx = 0; idx < receiverCC.length; idx++){
				mail.addCCReceiver(receiverCC[idx]);
				System.out.println("----> add receiver(CC) "+receiverCC[idx]);
			}
			String vc = "เรียน ทุกท่าน,";
			String head = vc+"\n\n    ขอจัดส่ง ข้อมูล Billing File ของ "+BankAssure.abb(company);
			String date = head+" ประจำวันที่ "+DateInfo.formatDate(7, DateInfo.sysDate());
			String msg = date+"\n    เอกสารตามไฟล์แนบ";
			// The body joins the greeting, the company abbreviation, the date in format 7, a note
			// on the attachment and a note that the mail is automated, and the whole text goes
			// through M.stou.
			mail.setContent(M.stou(msg+"\n\nหมายเหตุ อีเมลนี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมลนี้"));
			mail.attachFile(zipPath);
			System.out.println("---> attach "+zipPath);
			// With skipSend the mail is still fully built and attached, but no PostMan is opened,
			// and the completion line below is printed either way.
			if(!skipSend){
				PostMan man = new PostMan();
				man.sendMail(mail);
				man.close();
			}
			System.out.println("================ send Email Complete ================");
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("FAIL ON TLMAIL "+e.getMessage());
			System.exit(-1);
		}
		
	}

	/**
	 * Companies are matched exactly with compareTo; COOP and COOP2 share a branch where option 0
	 * or 1 picks the receiver, and any unlisted company gets the admin receiver.
	 */
	private String[] getReceiverTo(String company, int option){
		if(company.compareTo(BankAssure.TCRB) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.BAF) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.ORICO) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.JMT) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.WLC) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.COOP) == 0 ||
				company.compareTo(BankAssure.COOP2) ==0 ){
			if(option == 0){
				return new String[]{"ops.team@company.example"};
			}else if(option == 1){
				return new String[]{"staff.one@company.example"};
			}
		}else if(company.compareTo(BankAssure.ISUZU) == 0){
			return new String[]{"ops.team@company.example"};
		}else if(company.compareTo(BankAssure.KTC_TMK) == 0){
			return new String[]{
					"staff.one@company.example",
					"staff.two@company.example",
					"staff.three@company.example"
			};
		}else{
			return new String[]{"admin@company.example"};
		}
		// Reached only when the company is COOP or COOP2 and option is neither 0 nor 1.
		return new String[]{"admin@company.example"};
	}
	
	
	/**
	 * The option is ignored here, and ISUZU has no branch of its own, so it falls to the admin
	 * default.
	 */
	private String[] getReceiverCC(String company, int option){
		if(company.compareTo(BankAssure.TCRB) == 0){
			return new String[]{"admin@company.example",
					"staff.four@company.example",
					"staff.five@company.example"
			};
		}else if(company.compareTo(BankAssure.BAF) == 0){
			return new String[]{"admin@company.example"};
		}else if(company.compareTo(BankAssure.ORICO) == 0){
			return new String[]{"admin@company.example"};
		}else if(company.compareTo(BankAssure.JMT) == 0){
			return new String[]{"admin@company.example"};
		}else if(company.compareTo(BankAssure.WLC) == 0){
			return new String[]{"admin@company.example"};
		}else if(company.compareTo(BankAssure.COOP) == 0 ||
				company.compareTo(BankAssure.COOP2) == 0  ){
			return new String[]{"admin@company.example"};
		}else if(company.compareTo(BankAssure.KTC_TMK) == 0){
			return new String[]{
				"ops.team@company.example",
				"admin@company.example"
			};
		}else{
			return new String[]{"admin@company.example"};
		}
	}
}
