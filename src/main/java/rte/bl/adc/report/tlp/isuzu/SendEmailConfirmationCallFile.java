/*
 * Emails the file named by pname as an attachment to fixed recipients, with a fixed subject and an
 * HTML-style body dated from yyyymm. In test mode the mail goes only to a test address, and the
 * intended subject and the to and cc lists are written into the body instead. The entry method
 * ends the JVM with status 0 on success or 1 on any error.
 */
package rte.bl.adc.report.tlp.isuzu;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailConfirmationCallFile {
	String lineBreak = "<br>";
	String sender = "banca.ops@insurer.example";
	boolean test = false;
	String yyyymm = "";
	String foutName = "";

	/**
	 * An ordinary void method rather than a constructor, so it is called on an already created
	 * object. Both paths end in System.exit, so the caller does not regain control. Only the exact
	 * string "Y" turns on test mode, and a null test value ends with status 1.
	 */
	public void SendEmailConfirmationCallFile(String pname,String yyyymm , String test  )	throws Exception  {
		try {
			this.test = test.compareTo("Y")==0;
			this.yyyymm = yyyymm;
			System.out.println("yyyymm = "+yyyymm);
			System.out.println("test = "+this.test);
			foutName = pname;
			sendEmail();
			System.exit(0);
		} catch(Exception e) {
			System.out.println("Err.. = "+e);
			e.printStackTrace();
			System.exit(1);
		}
	}
	void send(TLMail tl) throws Exception {
		System.out.println(" Start send mail");
		PostMan pm = new PostMan();
		pm.sendMail(tl);
		// A new PostMan is opened and closed for each mail sent.
		pm.close();
		System.out.println(" send mail complete");
	}

	void sendEmailOut(String subj, String[] tos, String[] ccs, String body)  throws Exception {
		if(test) {
			sendEmailOutTL("TEST :: "+subj, tos, ccs, body);
			return;
		}
		TLMail tl = new TLMail();
		tl.setSubject(subj);
		tl.setSender(sender);
		tl.attachFile(foutName);
		for(int i=0;i<tos.length;i++) {  tl.addReceiver(tos[i]); }
		for(int i=0;i<ccs.length;i++) {  tl.addCCReceiver(ccs[i]); }
		tl.setContent(body);
		send(tl);
	}

	/**
	 * In test mode no sender is set and the test address is the only receiver; in this class the
	 * method is reached only from sendEmailOut when test is true.
	 */
	void sendEmailOutTL(String subj, String[] tos, String[] ccs, String body) throws Exception {
		TLMail tl = new TLMail();
		tl.setSubject(subj);
		if(!test) tl.setSender("banca.ops@insurer.example");
		tl.attachFile(foutName);
		String forTL = "sub : "+subj+lineBreak;
		forTL+= "to : "+lineBreak;
		for(int i=0;i<tos.length;i++) { forTL+= tos[i]+lineBreak;   }
		forTL+= "cc : "+lineBreak;
		for(int i=0;i<ccs.length;i++) { forTL+= ccs[i]+lineBreak;   }
		forTL+= body;
		tl.setContent(forTL);
		if(test) tl.addReceiver("test.user@insurer.example");
		send(tl);
	}

	void sendEmail()  throws Exception {
		// to's
		String tos[]={"recipient.one@insurer.example"};

		// cc's
		String ccs[]={"recipient.two@insurer.example",
		"recipient.three@insurer.example"};

		// The date in the subject and body is the day before yyyymm as computed by
		// DateInfo.nextDay, formatted with style 1.
		String date = DateInfo.formatDate(1,DateInfo.nextDay(yyyymm,-1));
		// subj & content
		String subj = "Confirmation Call file PARTNER As of "+date;
		String content = "Dear All,";
		content += lineBreak;
		content += "Please see attached Confirmation Call file as of "+date+" for information. ";
		content += lineBreak;
		content += " Best regards,";
		content += lineBreak;
		content += " NBI Issue Operation";
		sendEmailOut(subj, tos, ccs, content);
	}
}
