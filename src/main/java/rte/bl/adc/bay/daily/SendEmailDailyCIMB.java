/*
 * Produces the CIMB daily workbooks in /tmp and mails them. The constructor runs
 * FrmDailyReport_New, then CIMByyyymmdd3 for the staff file named by the given date, builds the
 * attachment list and calls sendEmail. main passes today's system date unless a first argument
 * gives one.
 */
package rte.bl.adc.bay.daily;

import rte.bl.adc.partnership.DailyReport.callcimb.FrmDailyReport_New;
import rte.bl.adc.report.CIMByyyymmdd3;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyCIMB {

   public static void main(String [] s) {
      try{
          System.out.println("  sendEmail ====  args.length => "+s.length  );
          if(s.length <= 0) {
            new SendEmailDailyCIMB(DateInfo.sysDate());
         }else {
                 new SendEmailDailyCIMB(s[0]);
         }
      }catch(Exception e ) {
          System.out.println("Error (SendEmailDailyCIMB.java) : "+e.getMessage());
      }
   }

   public SendEmailDailyCIMB(String date) throws Exception{
       new FrmDailyReport_New();
       new CIMByyyymmdd3("022", "/tmp/DailyByStaff"+ date + ".xls", date, false);
       // Only the staff file follows the date argument; the other four paths always use
       // yesterday's system date, so a date passed to main changes just one attachment.
       String[] files = {"/tmp/DailyByBranch"+DateInfo.nextDay(DateInfo.sysDate(), -1)+".xls",
                                 "/tmp/DailyByBranchHealthPlus"+DateInfo.nextDay(DateInfo.sysDate(), -1)+".xls",
                                 "/tmp/DailyByProduct"+DateInfo.nextDay(DateInfo.sysDate(), -1)+".xls",
                                 "/tmp/DailyByStaff"+ date + ".xls",
                                 "/tmp/Sales_Performance_By_Policy_"+DateInfo.nextDay(DateInfo.sysDate(), -1)+".xls"};
      sendEmail(date,files);
   }

   void sendEmail(String date,String [] files) throws Exception{
        System.out.println("================ sendEmail =====================");
        TLMail mail = new TLMail();
        for(int i = 0 ; i<files.length;i++) {
            System.out.println("File | "+files[i]);
            // Blank paths are skipped; every other path is handed to attachFile as given.
            if(files[i].trim().length()>0) {
                mail.attachFile(files[i]);
            }
        }
        // The subject shows today's date after DateInfo.toAD, whatever date argument was passed.
        mail.setSubject("CIMB Daily Report : ("+DateInfo.formatDate(1, DateInfo.toAD(DateInfo.sysDate()))+")");
        mail.setSender("cimb.sender@mail.example");        
        mail.addReceiver("cimb.reader@mail.example");
        mail.addReceiver("cimb.sender@mail.example");
        mail.addCCReceiver("cimb.copy1@mail.example");
        mail.addCCReceiver("ops.manager@mail.example");
        mail.addCCReceiver("cimb.copy2@mail.example");

        mail.setContent("");
        PostMan man = new PostMan();
        man.sendMail(mail);
        man.close();
        System.out.println("======================================= send Email COmpltete");

   }

}
