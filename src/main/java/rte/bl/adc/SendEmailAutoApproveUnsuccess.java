/*
 * Builds and sends one email per call that carries an unsuccess report file for one bank code.
 * sendEmail puts the bank's abbreviation and the current system date into both the subject and the
 * body. It takes the To and CC lists from getReceiverTo and getReceiverCC, attaches the file at
 * the given path and hands the message to PostMan. Both lookups check the bank code against the
 * same BankAssure constants in the same order, and both fall back to one default admin address for
 * any other code. Any exception while building or sending ends the JVM with status -1.
 */
package rte.bl.adc;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailAutoApproveUnsuccess {
 
	/**
	 * bank chooses the recipients and the abbreviation used in the subject and body, and path is
	 * the single file to attach. Each step prints a progress line to stdout, so the log shows how
	 * far a failed send got.
	 */
	public void sendEmail(String bank ,String path ) {
		try {   
			String sub = "Unsuccess Report "+BankAssure.abb(bank)+" As of "+DateInfo.formatDate(7,DateInfo.sysDate());
			String sender = "sender@insurer.example";
			TLMail mail = new TLMail();
			mail.setSubject(sub);
			System.out.println("---> set subject "+sub);
			mail.setSender(sender);
			System.out.println("---> set sender "+sender);
			// Every branch of both lookups returns a new array with at least one address, so the
			// loops below always add at least one To and one CC receiver. A null bank throws
			// NullPointerException from compareTo, which the catch block handles.
			String[] to = getReceiverTo(bank);
			String[] cc = getReceiverCC(bank);
			for(int i=0;i<to.length;i++){
				mail.addReceiver(to[i]);
				System.out.println("----> add receiver(to) "+to[i]);
			}
			for(int i=0;i<cc.length;i++){
				mail.addCCReceiver(cc[i]);
				System.out.println("----> add receiver(CC) "+cc[i]);
			}
			// The body is plain text that uses "\n" line breaks rather than HTML, and it repeats
			// the bank abbreviation and the date from the subject.
			String txtCon = "เรียน ทุกท่าน,"
				+ "\n\n    ขอจัดส่ง ข้อมูล Unsuccess Report ของ "+BankAssure.abb(bank)+" ประจำวันที่ "+DateInfo.formatDate(7,DateInfo.sysDate())
				+ "\n    เอกสารตามไฟล์แนบ"
				+ "\n\nหมายเหตุ อีเมลนี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมลนี้";
			mail.setContent(M.stou(txtCon));
			mail.attachFile(path);
			System.out.println("---> attach "+path);
			// close runs only when sendMail returns normally; if sendMail throws, control goes
			// straight to the catch block, which ends the process.
			PostMan man = new PostMan();
			man.sendMail(mail);
			man.close();
			System.out.println("================ send Email Complete ================");
		} catch (Exception e) {
			e.printStackTrace(); 
			System.out.println("FAIL ON TLMAIL "+ e.getMessage());
			// The whole JVM stops here instead of the exception being rethrown, so a caller never
			// gets control back after a failed send, and nothing else in that process runs.
			System.exit(-1);
		}
	}
	
	/**
	 * compareTo(...) == 0 is an exact, case-sensitive string match. Every bank listed here maps to
	 * the same single operations address. Any other code, including one that differs only in
	 * letter case, gets the default admin address.
	 */
	private String[] getReceiverTo(String bank){
		if(bank.compareTo(BankAssure.TCRB) == 0){
			return new String[]{"operations@insurer.example"}; 
		}else if(bank.compareTo(BankAssure.BAF) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.ORICO) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.JMT) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.WLC) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.TOYOTA) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.AMN) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.NISSAN) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.COOP) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.COOP2) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.SGF) == 0){
			return new String[]{"operations@insurer.example"};
		}else if (bank.compareTo(BankAssure.PPC) == 0) {
			return new String[]{"operations@insurer.example"};
		}else if (bank.compareTo(BankAssure.ISUZU) == 0) {
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.SGC) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.QL) == 0){
			return new String[]{"operations@insurer.example"};
		}else if(bank.compareTo(BankAssure.RATCHTHANI) == 0){
			return new String[]{"operations@insurer.example"};
		}else{
			return new String[]{"admin.one@insurer.example"}; //default
		}
	}

	/**
	 * CC lists hold one to six addresses depending on the bank, for example six for SGC and two
	 * for QL. The branch order matches getReceiverTo, and the default branch returns the same
	 * admin address, so an unknown bank code receives that address as both To and CC.
	 */
	private String[] getReceiverCC(String bank){
		if(bank.compareTo(BankAssure.TCRB) == 0){
			return new String[]{"staff.a@insurer.example"}; 
		} else if (bank.compareTo(BankAssure.BAF) == 0) {
			return new String[] {"staff.b@insurer.example","staff.c@insurer.example"
					,"staff.a@insurer.example"};
		} else if (bank.compareTo(BankAssure.ORICO) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.JMT) == 0) {
			return new String[] {"staff.d@insurer.example",
					"staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.WLC) == 0) {
			return new String[] {"staff.e@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.TOYOTA) == 0) {
			return new String[] {"staff.e@insurer.example", "staff.b@insurer.example"
					, "staff.c@insurer.example"};
		} else if (bank.compareTo(BankAssure.AMN) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.NISSAN) == 0) {
			return new String[] {"staff.e@insurer.example", "staff.b@insurer.example"
					, "staff.c@insurer.example","staff.a@insurer.example"};
		} else if (bank.compareTo(BankAssure.COOP) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.COOP2) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.SGF) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.PPC) == 0) {
			return new String[] {
					"staff.b@insurer.example",
					"staff.c@insurer.example",
					"staff.f@insurer.example",
					"underwriting@insurer.example",
					"staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.ISUZU) == 0) {
			return new String[] {"staff.g@insurer.example",
					"staff.h@insurer.example",
					"underwriting@insurer.example", "staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.SGC) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example",
					"staff.f@insurer.example",					
					"OPERATIONS@insurer.example",
					"underwriting@insurer.example",
					"staff.a@insurer.example" };
		} else if (bank.compareTo(BankAssure.QL) == 0) {
			return new String[] {"staff.b@insurer.example",
					"staff.c@insurer.example"};
		}else if(bank.compareTo(BankAssure.RATCHTHANI) == 0){
			return new String[]{"staff.b@insurer.example","staff.c@insurer.example","staff.d@insurer.example","underwriting@insurer.example","staff.a@insurer.example"}; 
		} else {
			return new String[] { "admin.one@insurer.example" };
		}	
	
	}
	
}
