/*
 * Sends plain-text notification mails by filling a TLMail and handing it to a PostMan, which every
 * method closes in a finally block. main passes a bank code and a subject to sendErrorEMail, which
 * mails a fixed receiver list. sendEMail sends to the caller's receivers and CC list, with an
 * optional attachment. sendEMailTest sends a mail whose body lists the intended sender, receivers,
 * subject, content and file path, but delivers it only to the fixed sender address.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.underwrite.BankAssure;

public class BCCDailySendMail {
	/**
	 * Expects args[0] as the bank code and args[1] as the subject; with fewer arguments the index
	 * error is caught and printed, like any other failure.
	 */
	public static void main(String[] args){
		try {
			new BCCDailySendMail().sendErrorEMail(args[0],args[1]);
		} catch (Exception e) {
			System.out.println("Err.."+e);
		} 
	} 
	/**
	 * The body is fixed text, a newline, then "Subject." + subject + "(" +
	 * BankAssure.abb(bankCode) + ")". For subject "Daily" the line reads "Subject.Daily(" followed
	 * by the bank abbreviation and ")". The numbered CHECK prints show on stdout which step last
	 * completed before a failure.
	 */
	void sendErrorEMail(String bankCode,String subject) throws Exception {
		System.out.println("sendErrorEMail =  Subj. = "+subject+" bankCode = "+bankCode);
		TLMail mail = new TLMail();	
            System.out.println("CHECK..1");
            mail.setSender("ops.sender@mail.example");
            System.out.println("CHECK..2");
            mail.setSubject(M.stou("\u00be\u00ba\u00a2\u00e9\u00cd\u00bc\u00d4\u00b4\u00be\u00c5\u00d2\u00b4\u00a1\u00d2\u00c3\u00ca\u00e8\u00a7 auto maill BCC"));
            System.out.println("CHECK..3");
            mail.addReceiver("report.receiver@mail.example");
            System.out.println("CHECK..4");
            mail.addReceiver("ops.sender@mail.example");
            System.out.println("CHECK..5");
            mail.addReceiver("backup.receiver@mail.example");
            System.out.println("CHECK..6");
            String content   = M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5\u00e4\u00bf\u00c5\u00ec\u00e1\u00b9\u00ba")+"\n"+"Subject."+subject+"("+BankAssure.abb(bankCode)+")";
            System.out.println("CHECK..7");
            mail.setContent(content);
            System.out.println("CHECK..8");
            PostMan man = new PostMan();
            System.out.println("CHECK..9");
            try {
            man.sendMail(mail);
            System.out.println("CHECK..10");
            } finally {
		    // Closed after the send, whether or not sendMail throws.
		    man.close();
            }
		    System.out.println("CHECK..11");
	}
	void sendEMail(String sender, 
    		String subject,
    		Vector	receivers,
    		Vector	ccReceivers,
    		String  content,
    		String  filePath) throws Exception 
    {
		TLMail mail = new TLMail();			
            // filePath must not be null; an empty or all-whitespace path means no attachment.
            if(filePath.trim().length() != 0){
            	mail.attachFile(filePath);
            }	
            mail.setSender(sender);
            mail.setSubject(subject);
            // Each receiver element is cast to String, so a non-String entry throws
            // ClassCastException before anything is sent.
            for(int i=0;i<receivers.size();i++){
            	mail.addReceiver((String)receivers.elementAt(i));	
            }
            // fall back to a default receiver when none is given
            if(receivers.size()== 0){
            	mail.addReceiver("ops.sender@mail.example");
            }
            // An empty CC list just adds no CC receivers; only the main receivers get a fallback.
            for(int i=0;i<ccReceivers.size();i++){
            	mail.addCCReceiver((String)ccReceivers.elementAt(i));	
            }
            mail.setContent(content);
            PostMan man = new PostMan();
		    try{
		    	man.sendMail(mail);
		    }finally{
		    	man.close();
		    }
	}
	void sendEMailTest(String sender, 
    		String subject,
    		Vector	receivers,
    		Vector	ccReceivers,
    		String  content,
    		String  filePath) throws Exception 
    {
		// Only the first receiver and the first CC line carry the "to : " and "cc : " prefixes,
		// because later entries are just appended. Receivers [a, b] give "to : a\nb\n".
		String rec = "to : ";
		String cc  = "cc : ";
		for(int i=0;i<receivers.size();i++){
			rec = rec+(String)receivers.elementAt(i)+"\n";
		}
		for(int i=0;i<ccReceivers.size();i++){
			cc = cc+(String)ccReceivers.elementAt(i)+"\n";
		}
		String tObj = "from :"+sender+"\n"+"sub : "+subject+"\n"+rec+cc+"content : "+content+"\n"+"add File : "+filePath+"\n";
		System.out.println("============================================================="+tObj);
		
		TLMail mail = new TLMail();
			if(filePath.trim().length() != 0){
				mail.attachFile(filePath);
			}
			mail.setSubject(subject);
        	// The real receivers and CC list are never added; they appear only inside the body
        	// text built above.
        	mail.setSender("ops.sender@mail.example");
        	mail.addReceiver("ops.sender@mail.example");	
        	mail.setContent(tObj);
        PostMan man = new PostMan();
	    try{
	    	man.sendMail(mail);
	    }finally{
	    	man.close();
	    }
	    System.out.println("sendEMailTest = Sender "+"ops.sender@mail.example");
	    System.out.println("sendEMailTest = Receiver "+"ops.sender@mail.example");
	}
}
