/*
 * Sends a batch of test emails: main takes an attachment set type and a count, and sendEmail
 * builds and sends that many messages one by one, each with a subject and HTML body stamped with
 * today's date and time. Type "0" to "4" picks a fixed list of files under /tmp; any other type
 * sends with no attachment. Sender, To and CC are all the same single address.
 */
package rte.bl.adc;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class TestSendEmailProduction22 {

  public  TestSendEmailProduction22(String type, String mCount) throws Exception {
    sendEmail(type, mCount);
  }

  public static void main(String argc[]){
    try {
      // argc[0] is the type and argc[1] the count; fewer than two arguments throw
      // ArrayIndexOutOfBoundsException, which ends in exit status 1.
      TestSendEmailProduction22 v = new TestSendEmailProduction22(argc[0],argc[1]);
      System.exit(0);
    } catch (Exception e) {
      System.out.println("Error (TestSendEmailProduction22.java) : "+e.getMessage());
      System.exit(1);
    }
  }

  void sendEmail(String type , String noSend) throws Exception{

    // A non-numeric count throws NumberFormatException; zero or a negative count sends nothing.
    int intno = Integer.parseInt(noSend);

      for(int i = 0; i < intno ; i++){

        // The pause comes before each send, including the first, so n mails take at least 3n
        // seconds, e.g. 12 seconds for 4.
        Thread.sleep(3000);

        //------------------------set attach File------------------------------//

        TLMail aMail = new TLMail();

        // compareTo == 0 tests string equality; the branches differ only in which files are
        // attached.
        if(type.compareTo("0") == 0){

          aMail.attachFile("/tmp/TestFile01.txt");
          aMail.attachFile("/tmp/TestFile02.txt");
          aMail.attachFile("/tmp/TestFile03.txt");
          aMail.attachFile("/tmp/TestFile04.txt");
        }else if (type.compareTo("1") == 0){

          aMail.attachFile("/tmp/TestExcel_1.xls");
          aMail.attachFile("/tmp/TestExcel_2.xls");
          aMail.attachFile("/tmp/TestExcel_3.xls");
          aMail.attachFile("/tmp/TestExcel_4.xls");

        }else if (type.compareTo("2") == 0){

          aMail.attachFile("/tmp/TestFile01.txt");
          aMail.attachFile("/tmp/TestFile02.txt");
          aMail.attachFile("/tmp/TestExcel_3.xls");
          aMail.attachFile("/tmp/TestExcel_4.xls");
        }else if (type.compareTo("3") == 0){

          aMail.attachFile("/tmp/TestFile03.txt");
          aMail.attachFile("/tmp/TestFile04.txt");
          aMail.attachFile("/tmp/TestFile05.txt");
          aMail.attachFile("/tmp/TestFile06.txt");
          aMail.attachFile("/tmp/TestFile07.txt");
        }else if (type.compareTo("4") == 0){

          aMail.attachFile("/tmp/TestExcel_5.xls");
          aMail.attachFile("/tmp/TestExcel_6.xls");
          aMail.attachFile("/tmp/TestExcel_7.xls");
          aMail.attachFile("/tmp/TestExcel_8.xls");
        }

        //------------------------subject Email--------------------------------//

        aMail.setSubject(M.stou("ทดสอบการส่งอีเมล์ Production "+M.stou(" ประจำวันที่ ")+DateInfo.sysDate().substring(6,8)+" "+M.getmonth(Integer.parseInt(DateInfo.sysDate().substring(4,6)))+" "+DateInfo.sysDate().substring(0,4)));

        //------------------------sender Email---------------------------------//

        aMail.setSender("user.three@company.example");

			  //------------------------ To --------------------------//

         addContactTo(aMail);

			 //------------------------ CC --------------------------//

         addContactCC(aMail);

        //------------------------Content---------------------------------//

        setContent(aMail);

        //-------------------------------------------------------------//

        PostMan postman = new PostMan();
        // Each mail uses its own PostMan, closed in finally; an exception from sendMail stops the
        // loop, so later mails are not sent.
        try {
          postman.sendMail(aMail);
        } finally {
          postman.close();
        }

        System.out.println("======================================= send Email TestSendEmailProduction22 Complete");
      }

  }

  //=========================================================================================================================================================//

  private void setContent(TLMail aMail)throws Exception{

    // The body is HTML: two br tags end the greeting and another pair follows the time.
    String con = ""+M.stou("เรียน เจ้าหน้าที่เกี่ยวข้อง,")+"<br><br>";
    con += M.stou("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ทดสอบ ทดสอบ ทดสอบ ");
    //======= date =======//
    con += M.stou(" ประจำวันที่ ")+DateInfo.formatDate(1,DateInfo.sysDate());
    // Date and time are read when each mail is built, so every mail in a batch carries its own
    // time.
    con += M.stou(" เวลา ")+DateInfo.sysTime(4)+M.stou(" น.")+"<br><br>";

    // =========================================================================================//

    aMail.setContent("<font size=\"2\" color=\"black\">"+con+"</font>");

  }

  //=========================================================================================================================================================//

  private  void addContactTo(TLMail aMail) throws Exception{

    // The To address is the same as the sender and the CC address.
    aMail.addReceiver("user.three@company.example");

  }

  //=========================================================================================================================================================//

  private void addContactCC(TLMail aMail){
    aMail.addCCReceiver("user.three@company.example");
  }

}
