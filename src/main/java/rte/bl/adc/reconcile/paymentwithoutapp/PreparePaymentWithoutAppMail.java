/*
 * Builds and sends one report mail for a branch and bank. sendMail returns at once for mode "N".
 * Otherwise it attaches folder plus fileName, builds a subject from the bank abbreviation and the
 * date from formatDateEng, and calls addReceiver unless the mode is "T". addReceiver first applies
 * Branch.isTLP to the branch and then matches the bank to one fixed list of To and CC addresses. A
 * bank with no match leaves the mail without receivers. PostMan is closed in a finally block
 * whether or not sending fails.
 */
package rte.bl.adc.reconcile.paymentwithoutapp;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class PreparePaymentWithoutAppMail {
	/**
	 * Any mode other than "N" or "T" sends to the real receivers; a null sendMode throws
	 * NullPointerException from compareTo before anything else happens.
	 */
	public void sendMail(String branch, String bank, 
					String date, String folder, String fileName, 
					String sendMode) throws Exception {

		// Returning here happens before any TLMail or PostMan is created, so the file is neither
		// read nor attached.
		if(sendMode.compareTo("N")==0) return;			// Not send mail
		
		System.out.println("Send Mail");
		
		TLMail mail = new TLMail();
		mail.setSender("sender@company.example");
		// folder and fileName are joined with no separator, so folder must end with one: "out/"
		// and "r.txt" give "out/r.txt".
		mail.attachFile(folder+fileName);
		System.out.println("File Send :"+folder+fileName);
		
		// The bank abbreviation is followed by " : " and then text that starts with its own space.
		// If formatDateEng throws on a malformed date, the exception leaves sendMail before
		// PostMan is created, and nothing is sent.
		mail.setSubject(""+BankAssure.abb(bank)
				+" : "
				+" Payment without application report as "+formatDateEng(date));
		
		// In mode "T" the mail reaches PostMan with only sender, attachment, subject and content
		// set.
		if(sendMode.compareTo("T")!=0) {		// Test mode sends without receivers
			addReceiver(branch, bank, mail);
		}

		// The body is a fixed Thai notice passed through M.stou before it is set.
		mail.setContent(M.stou("หมายเหตุ อีเมลนี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมลนี้"));
		
		PostMan man = new PostMan();
		// close runs in finally, so the PostMan is released even when sendMail throws; the
		// exception still reaches the caller.
		try {
			man.sendMail(mail);
		} finally {
			man.close();
		}
	}
	
	/**
	 * Receivers are chosen on two levels: the branch test first, then the bank by exact compareTo
	 * equality, with the first matching bank winning. A null bank throws on either path. COOP and
	 * COOP2 share one branch of the chain.
	 */
	private void addReceiver(String branch, String bank, TLMail mail) {
		if(Branch.isTLP(branch)) {
			if(bank.compareTo(BankAssure.TCRB)==0) {
				addReceiverTLP_TCRB(mail);
			}
			else if(bank.compareTo(BankAssure.CIMB)==0) {
				addReceiverTLP_CIMB(mail);
			}
			else if(bank.compareTo(BankAssure.BAF)==0) {
				addReceiverTLP_BAF(mail);
			}
			else if(bank.compareTo(BankAssure.ORICO)==0) {
				addReceiverTLP_ORICO(mail);
			}
			else if(bank.compareTo(BankAssure.JMT)==0) {
				addReceiverTLP_JMT(mail);
			}
			else if(bank.compareTo(BankAssure.WLC)==0) {
				addReceiverTLP_WLC(mail);
			}
			else if(bank.compareTo(BankAssure.TOYOTA)==0) {
				addReceiverTLP_TOYOTA(mail);
			}
			else if(bank.compareTo(BankAssure.AMN)==0) {
				addReceiverTLP_AMN(mail);
			}
			else if(bank.compareTo(BankAssure.COOP)==0 ||
					bank.compareTo(BankAssure.COOP2)==0) {
				addReceiverTLP_COOP(mail);
			}
			else if(bank.compareTo(BankAssure.NISSAN)==0) {
				addReceiverTLP_NISSAN(mail);
			}
			else if(bank.compareTo(BankAssure.SGF)==0) {
				addReceiverTLP_SGF(mail);
			}
			else if(bank.compareTo(BankAssure.PPC)==0) {
				addReceiverTLP_PPC(mail);
			}
			else if(bank.compareTo(BankAssure.PLS)==0) {
				addReceiverTLP_PLS(mail);
			}
			else if(bank.compareTo(BankAssure.ISUZU)==0) {
				addReceiverTLP_ISUZU(mail);
			}
			else if(bank.compareTo(BankAssure.SGC)==0) {
				addReceiverTLP_SGC(mail);
			}
		}
		else {
			// Outside the TLP branch test, only BAY and GBB get receivers; BAY adds its six To
			// addresses inline instead of through a helper.
			if(bank.compareTo(BankAssure.BAY)==0) {
				mail.addReceiver("staff01@company.example");
				mail.addReceiver("staff02@company.example");
				mail.addReceiver("staff03@company.example");
				mail.addReceiver("staff04@company.example");
				mail.addReceiver("staff05@company.example");
				mail.addReceiver("staff06@company.example");
			}
			else if(bank.equals(BankAssure.GBB)){		// GBB
				addReceiverGBB(mail);
			}
		}
	}	

	/**
	 * Reads date as four year characters, two month characters, then the day from index 6 to the
	 * end. parseInt drops leading zeros, so a date ending in "0305" yields "5/3/" followed by
	 * M.subnum of the year and "543". Input shorter than 6 characters throws
	 * StringIndexOutOfBoundsException, and a non-digit or missing month or day throws
	 * NumberFormatException.
	 */
	String formatDateEng(String date) throws Exception {
		
		return Integer.parseInt(date.substring(6))+"/"+ Integer.parseInt(date.substring(4,6))+"/"+M.subnum(date.substring(0,4),"543");
	}
	
	/**
	 * Each TLP helper adds one To address and then only CC addresses. Helpers append and never
	 * clear, so calling two of them on one mail would merge their lists.
	 */
	private void addReceiverTLP_TCRB(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff07@company.example");
		mail.addCCReceiver("staff08@company.example");
		mail.addCCReceiver("staff09@company.example");
		
		mail.addCCReceiver("partner01@bank-a.example");
		mail.addCCReceiver("insurance-desk@bank-a.example");
		mail.addCCReceiver("staff10@company.example");
	}
	private void addReceiverTLP_CIMB(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff11@company.example");
		mail.addCCReceiver("staff12@company.example");
		mail.addCCReceiver("staff13@company.example");
		
		mail.addCCReceiver("staff14@company.example");
		mail.addCCReceiver("staff15@company.example");
		mail.addCCReceiver("staff16@company.example");
		mail.addCCReceiver("staff17@company.example");
		mail.addCCReceiver("staff18@company.example");
	}
	private void addReceiverTLP_BAF(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff19@company.example");
		// This CC address also appears in the TCRB helper, so a change for that receiver must be
		// repeated in each helper that lists it.
		mail.addCCReceiver("staff09@company.example");
		
		mail.addCCReceiver("partner01@lender-b.example");
		mail.addCCReceiver("partner02@lender-b.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_ORICO(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff21@company.example");
		mail.addCCReceiver("partner01@lender-c.example");
		mail.addCCReceiver("partner02@lender-c.example");
		
		mail.addCCReceiver("partner03@lender-c.example");
		mail.addCCReceiver("partner04@lender-c.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_JMT(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("partner01@lender-d.example");
		mail.addCCReceiver("staff22@company.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_WLC(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff23@company.example");
		mail.addCCReceiver("staff24@company.example");
		mail.addCCReceiver("staff25@company.example");
		
		mail.addCCReceiver("partner01@lender-e.example");
		mail.addCCReceiver("partner02@lender-e.example");
		mail.addCCReceiver("partner03@lender-e.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_TOYOTA(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff26@company.example");
		mail.addCCReceiver("staff27@company.example");
		mail.addCCReceiver("staff28@company.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_AMN(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff29@company.example");
		mail.addCCReceiver("staff20@company.example");
	}
	// for COOP and COOP2
	private void addReceiverTLP_COOP(TLMail mail) {
		// AMN, COOP and SGF hold identical lists, but each is separate code, so editing one leaves
		// the others unchanged.
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff29@company.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_NISSAN(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff19@company.example");
		mail.addCCReceiver("staff30@company.example");
		mail.addCCReceiver("staff31@company.example");
	}
	private void addReceiverTLP_SGF(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff29@company.example");
		mail.addCCReceiver("staff20@company.example");
	}
	private void addReceiverTLP_PPC(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff24@company.example");
		mail.addCCReceiver("staff32@company.example");
		mail.addCCReceiver("staff22@company.example");
		mail.addCCReceiver("staff33@company.example");
		mail.addCCReceiver("staff34@company.example");
	}
	private void addReceiverTLP_PLS(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff10@company.example");
		mail.addCCReceiver("staff35@company.example");
	}
	private void addReceiverTLP_ISUZU(TLMail mail) {
		// ISUZU is the only TLP helper whose To address differs from the operations address the
		// other TLP helpers use.
		mail.addReceiver("staff36@company.example");
		mail.addCCReceiver("staff24@company.example");
		mail.addCCReceiver("staff32@company.example");
		mail.addCCReceiver("staff37@company.example");
		mail.addCCReceiver("staff38@company.example");
		mail.addCCReceiver("staff34@company.example");
	}
	private void addReceiverTLP_SGC(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff32@company.example");
		mail.addCCReceiver("staff39@company.example");
		mail.addCCReceiver("staff22@company.example");
		mail.addCCReceiver("staff33@company.example");
		mail.addCCReceiver("staff34@company.example");
	}
	/**
	 * Reached only from the non-TLP path when bank equals GBB; it uses the operations To address
	 * plus six CC entries.
	 */
	private void addReceiverGBB(TLMail mail) {
		mail.addReceiver("operations@company.example");
		mail.addCCReceiver("staff40@company.example");
		mail.addCCReceiver("staff41@company.example");
		mail.addCCReceiver("staff42@company.example");
		mail.addCCReceiver("staff43@company.example");
		mail.addCCReceiver("staff44@company.example");
		mail.addCCReceiver("staff45@company.example");
	}
	
}
