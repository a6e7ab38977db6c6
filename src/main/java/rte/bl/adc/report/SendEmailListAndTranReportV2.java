/*
 * Zips two extract files from /tmp into a dated archive and mails it. main calls getZipFile first,
 * which stores the archive names in the zname field, then sendEmail, which attaches those names.
 * The date comes from an eight-character argument, or else from forDate(), the last non-holiday
 * day before today.
 */
package rte.bl.adc.report;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailListAndTranReportV2 {

  /**
   * Set only by getZipFile and read by sendEmail, so getZipFile must run first or the attach loop
   * meets a null array.
   */
  private String[] zname;

    public static void main(String[] args) {
        try {
            System.out.println("  sendEmail ====  args.length => "+args.length);
            SendEmailListAndTranReportV2 mail = new SendEmailListAndTranReportV2();
            // Without an argument of 8 characters null is passed, and the zip is named after the
            // last working day before today.
            mail.getZipFile((args.length > 0 && args[0].length() == 8 ? args[0] : null));
            // Both branches pass true for on, so a run from main always takes the test subject and
            // receiver list in sendEmail.
            if (args.length > 0 && args[0].length() == 8) {
                mail.sendEmail(args[0],true);
            } else {
                mail.sendEmail(null,true);
            }

        } catch (Exception e) {
            System.out.println("Error (SendEmailDailyReport.java) : "+e.getMessage());
        }

    }

 /**
  * A null forDate is replaced by forDate(). Each zname[j] is written from the file list in row j
  * of fname.
  */
 public void getZipFile(String forDate) throws Exception {
      System.out.println("============ getZipFile ================");
      if (forDate == null) forDate = forDate();
      String mainName = "ListAndTranReport"+forDate;
      // The assignment that follows replaces this one, so the archive ends up named with ddmmyy.
      // For example 20240315 gives ListAndTranReport150324.zip, written to the working directory
      // because the name has no path.
      zname = new String[] {mainName+".zip"};
      // zip name uses ddmmyy
      zname = new String[] {"ListAndTranReport"+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip"};

      // One row per archive, matched to zname by index. Here a single archive holds both extract
      // files.
      String[][] fname = new String[][] {
          {"/tmp/ETLTXNBA.txt","/tmp/ETLMSTBA.txt"}
      };

      for (int j=0; j < zname.length; j++) {
          FileOutputStream zfile = new FileOutputStream(zname[j]);
          ZipOutputStream zout = new ZipOutputStream(zfile);
          for (int i=0; i < fname[j].length; i++) {
              FileInputStream ifile = null;
              try {
                  ifile = new FileInputStream(fname[j][i]);
              } catch (Exception e) {
                  System.out.println("not file="+fname[j][i]);
                  continue;
              }
              // The entry keeps the full /tmp path as its name.
              ZipEntry zip = new ZipEntry(fname[j][i]);
              zout.putNextEntry(zip);
              byte[] buffer = new byte[ifile.available()];
              // readFully blocks until the buffer, sized from available(), is filled, or throws if
              // the file ends first.
              new DataInputStream(ifile).readFully(buffer);
              ifile.close();
              zout.write(buffer, 0, buffer.length);
              zout.closeEntry();
          }
          // The zip stream is closed after its last entry, so the archive is complete before
          // sendEmail attaches it by name.
          zout.close();
      }
      System.out.println("===== zipfile Complete ====");
    }

//-------- start sendMail ----------------------------------------------------------
    void sendEmail(String forDate, boolean on) throws Exception {
        System.out.println("================ sendEmail =====================");
        TLMail post = new TLMail();
        System.out.println("=========== create object complete");
        // Unless M.itis(forDate,'9') holds, every name in zname is attached. Otherwise one fixed
        // archive name is attached in their place.
        if (! M.itis(forDate,'9'))
          for (int i=0;i<zname.length;i++)
            post.attachFile(zname[i]);
        else
            post.attachFile("ListAndTranReport210856.zip");

        
        post.setSender("staff.a@company.example");

        // on selects the test subject and receiver pair. false selects the plain subject and a
        // list of four receivers.
        if (on) {
            post.setSubject("=== TEST ==== daily report : ListAndTranReport ("+DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate()))+")");
            post.addReceiver("staff.a@company.example");
            post.addReceiver("staff.f@company.example");
        } else {
            post.setSubject("daily report : ListAndTranReport ("+DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate()))+")");
            post.addReceiver("staff.d@company.example");
            post.addReceiver("staff.a@company.example");
            post.addReceiver("staff.g@company.example");
            post.addReceiver("staff.h@company.example");
        }
        String content = "";
        post.setContent(content);

        PostMan sender = new PostMan();
        sender.sendMail(post);
        sender.close();
        System.out.println("======================================= send Email COmpltete");
    }

    // last working day before today
    String forDate() {
        // Starts from yesterday and steps back a day at a time while DateInfo.isHoliday is true.
        // If yesterday and the day before are both holidays, the result is three days ago.
        String yesterday = DateInfo.nextDay(DateInfo.sysDate(),-1);
        while(DateInfo.isHoliday(yesterday)) yesterday = M.nextdate(yesterday,-1);
        return yesterday;
    }
    //------------------------------------------------------------------------------
    
}
