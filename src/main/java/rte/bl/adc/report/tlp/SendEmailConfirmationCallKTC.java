/*
 * Sends the given report files as attachments to a fixed recipient list, with a subject and body
 * built from the formatted start and end dates, and then terminates the JVM. The public entry
 * fills the fields that sendEmail and both send helpers read: the test flag, the dates and the
 * attachment paths. When test mode is on, the mail goes to a single tester address instead, with
 * the real to and cc lists written into the body.
 */
package rte.bl.adc.report.tlp;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailConfirmationCallKTC {
    String n = "<br>";
    String sender = "reports@company.example";
    boolean test = false;
    String sdEmail = "";
    String edEmail = "";
    String[] foutName = null;


    /**
     * Exits with status 0 on success and 1 on any exception, so control never returns to the
     * caller and the declared throws is never used. Only an exact "Y" for t enables test mode, and
     * a null t ends in exit status 1.
     */
    public void SendEmailConfirmationCallFile(String[]path,String sdEmail,String edEmail ,String t)throws Exception {
	try {
	    test = t.compareTo("Y") == 0;
	    this.sdEmail = sdEmail;
	    this.edEmail = edEmail;
	    System.out.println("sdEmail = " + sdEmail);
	    System.out.println("edEmail = " + edEmail);

	    System.out.println("test = " + test);




	    foutName = path;
	    sendEmail();
	    System.exit(0);

			
	} catch (Exception e) {
	    System.out.println("Err.. = " + e);
	    e.printStackTrace();
	    System.exit(1);
	}

    }
	
	
    void send(TLMail mail) throws Exception {
	System.out.println(" Start send mail");
			
	PostMan post = new PostMan();
	post.sendMail(mail);
	post.close();
	System.out.println(" send mail complete");
    }
	
    void sendEmailOut(String sub, String[] to, String[] cc, String content)
	throws Exception {
	// Test mode replaces the real send rather than adding to it.
	if (test) {
	    sendEmailOutTL("TEST :: " + sub, to, cc, content);
	    return;
	}
		
	TLMail mail = new TLMail();
	mail.setSubject(sub);
	mail.setSender(sender);
	// Reads foutName, so the public entry must have set it first.
	for(int i=0;i<foutName.length;i++)
	    mail.attachFile(foutName[i]);

	for (int i = 0; i < to.length; i++)
	    mail.addReceiver(to[i]);

	for (int i = 0; i < cc.length; i++)
	    mail.addCCReceiver(cc[i]);

	mail.setContent(content);

	send(mail);
    }
	
	
    void sendEmailOutTL(String sub, String[] to, String[] cc, String content)
	throws Exception {
	TLMail mail = new TLMail();
	mail.setSubject(sub);
	mail.setSender(sender);
	for(int i=0;i<foutName.length;i++)
	    mail.attachFile(foutName[i]);

	// Entries are separated by the <br> tag held in n.
	String sb = "sub : " + sub + n;
	String t = "to : " + n;
	for (int i = 0; i < to.length; i++)
	    t += to[i] + n;
		
	String c = "cc : " + n;
	for (int i = 0; i < cc.length; i++)
	    c += cc[i] + n;
		
	mail.setContent(sb 
			+ t
			+ c
			+ content);

	// The single receiver in test mode; the real recipients are only listed in the body.
	mail.addReceiver("tester@company.example ");
	send(mail);
		
    }
	
	
    void sendEmail() throws Exception {
 
	String[] to = new String[] { "recipient1@company.example", "recipient2@company.example" };
	String[] cc = new String[] { "copy1@company.example" };
		
	String date = DateInfo.formatDate(1,sdEmail);
	String edate = DateInfo.formatDate(1,edEmail);

	String sub  = "Confirmation Call file KTC TPIS As of "+date+" to "+edate;
		
	String content = "Dear All,"+ n;
	content += "Please see attached Confirmation Call file as of "+date+ " to " + edate + " for information. "+n;
	content += " Best regards,"+n;
	content += " NBI KTC Operation";

	sendEmailOut(sub, to, cc, content);
		
    }



}
