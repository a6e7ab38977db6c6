/*
 * Produces a report for a given date, packs it into a dated zip under /tmp and mails that zip.
 * main picks the date: yesterday by default, or the first argument. The constructor passes the
 * date and an output path to CIMByyyymmdd3, then hands the same path to sendEmail, which zips the
 * listed files and sends the archive through TLMail and PostMan. Any exception stops the run and
 * only its message is printed.
 */
package rte.bl.adc.report;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyCIMB_Y {
    
    /**
     * The path given to CIMByyyymmdd3 and the one passed to sendEmail are built from the same
     * expression, so the two must be kept identical or the zip will lack the report.
     */
    public SendEmailDailyCIMB_Y(String forYear) throws Exception {
        new CIMByyyymmdd3("022","/tmp/DailyByStaff"+forYear+".xls",forYear,false);
        sendEmail(forYear,new String[] {"/tmp/DailyByStaff"+forYear+".xls"});
    }

    public static void main(String[] args) {
        try {
            System.out.println("  sendEmail ====  args.length => "+args.length);
            if (args.length <= 0) {
                // With no argument the date is yesterday, found by stepping DateInfo.sysDate()
                // back one day.
                new SendEmailDailyCIMB_Y(DateInfo.nextDay(DateInfo.sysDate(),-1));
            } else {
                new SendEmailDailyCIMB_Y(args[0]);
            }

        } catch (Exception e) {
            System.out.println("Error (SendEmailDailyCIMB.java) : "+e.getMessage());
        }
    }

    //-------- start sendMail ----------------------------------------------------------
    // forDate: yyyymmdd
    void sendEmail(String forDate, String[] filename) throws Exception {
          // forDate is yyyymmdd, and the zip name reorders it to ddmmyyyy, so 20240315 gives
          // /tmp/15032024.zip; the same expression is repeated where the file is attached.
          FileOutputStream zfile = new FileOutputStream("/tmp/"+forDate.substring(6)+forDate.substring(4,6)+forDate.substring(0,4)+".zip");
          ZipOutputStream zip = new ZipOutputStream(zfile);
          try {
          for (int i=0; i < filename.length; i++) {
              FileInputStream ifile = null;
              try {
                  // A listed file that cannot be opened is logged and skipped, so the zip may hold
                  // fewer entries than names given, or none.
                  ifile = new FileInputStream(filename[i]);
              } catch (Exception e) {
                  System.out.println("not file="+filename[i]);
                  continue;
              }
              try {
              // The entry name is the full source path, so the archive keeps the /tmp/ prefix.
              ZipEntry zab = new ZipEntry(filename[i]);
              zip.putNextEntry(zab);
              // The whole file is read into one buffer sized by available() and filled with a
              // single read.
              byte[] buffer = new byte[ifile.available()];
              ifile.read(buffer);
              zip.write(buffer, 0, buffer.length);
              zip.closeEntry();
              } finally {
                  ifile.close();
              }
          }
          } finally {
              // Closing the zip in finally writes out the archive before it is attached below.
              zip.close();
          }
        System.out.println("================ sendEmail =====================");
        TLMail post = new TLMail();

        post.attachFile("/tmp/"+forDate.substring(6)+forDate.substring(4,6)+forDate.substring(0,4)+".zip");

        // The subject gives the span from 1 January of forDate's year (yyyy0101) to forDate, then
        // the send date in brackets, each passed through toAD and formatDate style 1.
        post.setSubject("CIMB Daily Report "+DateInfo.formatDate(1,DateInfo.toAD(forDate.substring(0,4)+"0101"))+" - "+DateInfo.formatDate(1,DateInfo.toAD(forDate))+" ( "+DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate()))+" )");
        post.setSender("staff.a@company.example");
        
        post.addReceiver("staff.b@company.example");
        post.addReceiver("staff.a@company.example");
        
        post.addCCReceiver("staff.c@company.example");
        post.addCCReceiver("staff.d@company.example");
        post.addCCReceiver("staff.e@company.example");
        post.setContent("");
        PostMan sender = new PostMan();
        sender.sendMail(post);
        // The PostMan is closed only after sendMail returns; if sending throws, close is not
        // reached.
        sender.close();
        System.out.println("======================================= send Email COmpltete");
    }
    //------------------------------------------------------------------------------
}
