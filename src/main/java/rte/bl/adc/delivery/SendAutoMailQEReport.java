/*
 * Sends one email, with a file attached, to a fixed recipient list and then ends the JVM.
 * SendEmailConfirmationCallFile stores the test flag, run month and attachment path in fields,
 * then calls sendEmail to build the subject and body. sendEmailOut mails the list directly, or in
 * test mode routes through sendEmailOutTL. Both paths end in send, which opens a PostMan, sends
 * and closes it.
 */
package rte.bl.adc.delivery;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendAutoMailQEReport 
{  
   String n = "<br>";
   String sender = "webmaster@insurer.example";

   /**
    * test, yyyymm and foutName are set by SendEmailConfirmationCallFile and read by the other
    * methods, so that method has to run first.
    */
   boolean test =false;  
   String yyyymm="";
   String foutName = "";
   
   public void SendEmailConfirmationCallFile(String path,String runDate,String t)	throws Exception
   { 
	   try
	   {	      
		   // Only an exact "Y" turns on test mode; a null t throws and exits with status 1.
		   test = t.compareTo("Y")==0;

		   yyyymm = runDate;   
	       System.out.println("yyyymm = " + yyyymm); 
	       System.out.println("test = " + test);
		   
		   foutName  	= path;
		   sendEmail();
		     
		   // System.exit ends the whole JVM, so the caller never regains control; any exception
		   // exits with 1 instead.
		   System.exit(0);	
	   }
	   catch(Exception e)
	   {	   
		      System.out.println("Err.. = " + e);	
		      e.printStackTrace(); 
		      System.exit(1);
	   }
   }
   
   void send(TLMail mail ) throws Exception
   {
	      System.out.println(" Start send mail" );
	      PostMan post = new PostMan();
	      post.sendMail(mail);
	      
	      post.close();  
	      System.out.println(" send mail complete" ); 
   }
   
   void sendEmailOut(String sub, String [] to, String content ) throws Exception
   {    
	  // In test mode the subject gets a "TEST :: " prefix and the message is built by
	  // sendEmailOutTL instead.
	  if (test)
	  {
		 sendEmailOutTL("TEST :: " + sub, to, content);
		 return;
              
      }
	  
      TLMail mail = new TLMail();
	
	  mail.setSubject(sub);
	  mail.setSender(sender);   
	   
	  mail.setContent(content);
	  mail.attachFile(foutName);
      	   
      for (int i = 0; i < to.length; i++)	mail.addReceiver(to[i]);
 
      send(mail);
   }   
   
   void sendEmailOutTL(String sub, String [] to, String content  ) throws Exception
   {  
      TLMail mail = new TLMail();
	  mail.setSubject(sub);
	
      if(test)
    	  mail.setSender(sender);   
	   
      else
    	  mail.setSender(sender);  
	  
      mail.setContent(content);
      mail.attachFile(foutName);
   
      // The body is rewritten to begin with the subject and then each intended recipient followed
      // by a <br>; those addresses only appear in the text here.
      String sb = "sub : " +  sub + n;
      String t  = "to : "  + n;
      
      for (int i = 0; i < to.length; i++)
      {
    	  t = t + to[i]+n ;
          
      }
      mail.setContent(sb + t + content);
      
      // The single receiver in this method is added only when test is true.
      if(test)
      {
    	  mail.addReceiver("tester@insurer.example "); 
      }
      
	  send(mail);
   }
    

   void sendEmail() throws Exception 
   {
	   String to[] = {
			      "staff.a@insurer.example"
			    , "staff.b@insurer.example"
			    , "staff.c@insurer.example"
			    , "staff.d@insurer.example"
                , "staff.e@insurer.example"
                , "staff.f@insurer.example"
                 };
		   
	   String date = DateInfo.sysDate();
	   System.out.println("date :" + date);
	   
	   String content = "Dear All," +n;
	 	      content += "With this e-mail, I have attached \"QE Report\" as of" + date + " for your information ";
	 	      content += n ;

	   // Both subject and body take their date from DateInfo.sysDate at run time.
	   String sub = "Quotation Tracking for Month " + date;           
	   sendEmailOut(sub,to,content);
   }
}
