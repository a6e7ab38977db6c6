/*
 * Sends one commission report email that attaches every file path held in a nested list. The entry
 * method stores the date range, the test flag and the paths in instance fields, and sendEmail then
 * builds the subject and an HTML-style body from those dates. sendEmailOut either sends to the
 * fixed recipient lists or, in test mode, passes the message to sendEmailOutTL, which sends it
 * only to one tester address. In that test mail the intended subject and recipients are written
 * into the body. The process ends with exit status 0 after a send and 1 after any exception.
 */
package rte.bl.adc;

import java.util.ArrayList;

import utility.mail.PostMan;
import utility.mail.TLMail;

public class SendEmailCommissionReport {
	/**
	 * Line separator for the HTML-style bodies built below.
	 */
	String n = "<br>";
	String sender = "sender@insurer.example";

	boolean test = false;
	String sdEmail = "";
	String edEmail = "";
	
	ArrayList<ArrayList<String>> foutName = new ArrayList<ArrayList<String>>();
	String bank = "";
	
	/**
	 * The return type is void, so this is an ordinary method and not a constructor: callers create
	 * the object first and then call this. test must be "Y" for test mode; any other value means a
	 * live send, and a null value throws and exits with 1.
	 */
	public void SendEmailCommissionReport(ArrayList<ArrayList<String>> path ,String sdEmail, String edEmail, String test) throws Exception{
		try{
			this.test = (test.compareTo("Y")==0)?true:false;
			this.sdEmail = sdEmail;
			this.edEmail = edEmail;
			System.out.println("sdEmail = "+sdEmail);
			System.out.println("edEmail = "+edEmail);
			System.out.println("test = "+this.test);
			foutName = path;
			sendEmail();
			// The process ends even after a successful send, so no code after this call in the
			// caller ever runs.
			System.exit(0);
			
		}catch(Exception e){
			System.out.println("Err.. = "+e);
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	void send(TLMail mail) throws Exception{
		System.out.println(" Start send mail");
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println(" send mail complete");
	}
	
	void sendEmailOut(String sub,String[] to , String[] cc, String content)  throws Exception{	
		if(test==true){ //test
			sub="TEST :: "+sub;
			sendEmailOutTL(sub,to,cc,content);
		}else {
			TLMail mail = new TLMail();
			
			mail.setSubject(sub);
			mail.setSender(sender);
			ArrayList<String> path;
			// Walks each inner list in order and attaches every path once for each time it
			// appears. An empty outer or inner list adds no attachment.
			for(int i=0;i<foutName.size();i++){
				path = foutName.get(i);
				for (String p : path) {
					mail.attachFile(p);
				}
			}
			
			for(int i=0;i<to.length;i++){
				mail.addReceiver(to[i]);
			}
			for(int i=0;i<cc.length;i++){
				mail.addCCReceiver(cc[i]);
			}
			mail.setContent(content);
			send(mail);
		}
	}
	void sendEmailOutTL(String sub,String[] to , String[] cc, String content)  throws Exception{
		TLMail mail = new TLMail();
		
		mail.setSubject(sub);
		mail.setSender(sender);
		
		ArrayList<String> path;
		for(int i=0;i<foutName.size();i++){
			path = foutName.get(i);
			for (String p : path) {
				mail.attachFile(p);
			}
		}
		// The preamble forms one HTML line per entry, for example "sub : TEST :: Commission ACME
		// CARD Data as of ..." followed by one line for each To and each CC address. The test
		// prefix has already been added to sub.
		String subLine = "sub : "+sub+n;
		String toLine = "to : "+n;
		for(int i=0;i<to.length;i++){
			toLine += to[i]+n;
		}
		String ccLine = "cc : "+n;
		for(int i=0;i<cc.length;i++){
			ccLine += cc[i]+n;
		}

		mail.setContent(subLine+toLine+ccLine+content);
		
		mail.addReceiver("tester.one@insurer.example ");
		
		send(mail);
	}
	void sendEmail() throws Exception {		
		String[] to = {"staff.i@insurer.example","staff.j@insurer.example","staff.k@insurer.example","staff.l@insurer.example","staff.m@insurer.example"};
		String[] cc = {"contact.a@partner.example","contact.b@partner.example","contact.c@partner.example"};
						
		String sub = "Commission ACME CARD Data as of " + sdEmail + " to " + edEmail;						
		String content = "Dear All,"+n;
		content += "Commission ACME CARD Data as of " + sdEmail + " to " + edEmail;
		sendEmailOut(sub, to, cc, content);
	}
	  
}
