/*
 * Sends mail through TLMail and PostMan: the constructor stores two date strings, prints them,
 * calls sendEmail and ends the JVM with exit status 0, or 1 when an Exception is caught.
 * sendEmailOut builds a message from a subject, receiver lists and content and passes it to send.
 */
package rte.bl.adc;

import java.util.ArrayList;

import utility.mail.PostMan;
import utility.mail.TLMail;

public class TestRunSendMail {

  String n = "<br>";

  boolean test = false;

  String sender = "";
  String sdEmail = "";
  String edEmail = "";

  public TestRunSendMail(String sd, String ed) throws Exception {
    try {
      this.sdEmail = sd;
      this.edEmail = ed;
      System.out.println("sdEmail = "+sdEmail);
      System.out.println("edEmail = "+edEmail);
      System.out.println("test = "+test);
      sendEmail();
      // System.exit here means the constructor never returns normally, so main gets no object
      // back.
      System.exit(0);
    } catch (Exception e) {
      System.out.println("Err.. = "+e);
      e.printStackTrace();
      System.exit(1);
    }
  }

  void send(TLMail mail) throws Exception {
    System.out.println(" Start send mail");
    PostMan postman = new PostMan();
    try {
      postman.sendMail(mail);
    } finally {
      // close runs whether or not sendMail throws; the completion message prints only after a
      // successful send.
      postman.close();
    }
    System.out.println(" send mail complete");
  }

void sendEmailOut(String sub                // header
									,ArrayList<String> to
									,ArrayList<String> cc
                  ,String content            // detail
                  ) throws Exception {
   TLMail mail = new TLMail();
   //------------------------subject Email--------------------------------//
   mail.setSubject(sub);
   //------------------------sender Email---------------------------------//
   mail.setSender(sender);
   System.out.println("sender ::"+sender);
   // Both lists must be non-null; an empty list adds no receivers of that kind. sender is used as
   // the From address as it stands.
   for(int i=0;i<to.size();i++){
     System.out.println("to ::"+to.get(i));
     mail.addReceiver(to.get(i));
   }
   for(int i=0;i<cc.size();i++){
     System.out.println("cc ::"+cc.get(i));
     mail.addCCReceiver(cc.get(i));
   }
   mail.setContent(content);

   send(mail);
}

  void sendEmail() throws Exception {
    // MailBean offers no getTo()/getCC(), so this path cannot run
    throw new Error("Unresolved compilation problems: \n\tThe method getTo() is undefined for the type MailBean\n\tThe method getCC() is undefined for the type MailBean\n");
  }

  public static void main(String argc[]) throws Exception{
    TestRunSendMail t = new TestRunSendMail("25611101","25611120");
  }


}
