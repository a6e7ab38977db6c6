/*
 * Zips two extract files from /tmp and mails the zip, named after a report date taken from the
 * command line or worked out from the system date. main runs getZipFile first, which stores the
 * zip names in zname, and then sendEmail, which attaches those names. The ok flag chooses between
 * a test subject with one receiver and the daily subject with the full receiver list. forDate
 * supplies the default date by stepping back past days that DateInfo reports as holidays.
 */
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
   * Zip names written by getZipFile and read by sendEmail; entry i pairs with row i of fname.
   */
  private String zname[];
  
  public static void main(String args[]) {
    try {
      System.out.println("  sendEmail ====  args.length => " + args.length);
      SendEmailListAndTranReportV2 obj = new SendEmailListAndTranReportV2();
      // Only an argument of exactly eight characters is used as the date; any other argument
      // leaves it null, so getZipFile falls back to forDate. An exception from either call ends
      // the run with only its message printed.
      String date = args.length > 0 && args[0].length() == 8 ? args[0] : null;
      obj.getZipFile(date);
      // Passing true sends the test-subject mail to the single receiver.
      obj.sendEmail(date,true);
    } catch (Exception e) {
      System.out.println("Error (SendEmailDailyReport.java) : " + e.getMessage());
    }
  }
  public void getZipFile(String date) throws Exception {
    System.out.println("============ getZipFile ================");
    // For an input of 12345678 the final name is ListAndTranReport785634.zip.
    String namepdf = date != null ? date : forDate();
    zname = new String[1];
    zname[0] = "ListAndTranReport" + date + ".zip";
    // date is yyyymmdd; the zip name uses ddmmyy
    zname[0] = "ListAndTranReport" + namepdf.substring(6,8) + namepdf.substring(4,6) + namepdf.substring(2,4) + ".zip";
    // Row i lists the files packed into zname[i], so both arrays must keep the same length.
    String [][] fname = new String[][] {
      {"/tmp/ETLTXNBA.txt", 
       "/tmp/ETLMSTBA.txt"}
    };
    
    for (int i = 0;i < zname.length;i++){
      
      // The zip is written relative to the working directory and overwrites any file with that
      // name.
      FileOutputStream fout = new FileOutputStream(zname[i]);
      ZipOutputStream zout = new ZipOutputStream(fout);
      for (int j = 0;j < fname[i].length;j++){
        FileInputStream fin = null;
        try {
          fin = new FileInputStream(fname[i][j]);
        }
        catch (Exception e) {
          // A file that cannot be opened is reported and skipped, so the zip may hold one entry or
          // none.
          System.out.println("not file="+fname[i][j]);
          continue;
        }
        // The entry name is the full /tmp path.
        zout.putNextEntry(new ZipEntry(fname[i][j]));
        byte[] buf = new byte[fin.available()];
        new DataInputStream(fin).readFully(buf);
        fin.close();
        zout.write(buf, 0, buf.length);
        zout.closeEntry();
      }
      // Closing writes the zip's central directory; without it the archive cannot be read.
      zout.close();
    }
    System.out.println("===== zipfile Complete ====");  
  }
  
  void sendEmail(String date,boolean ok) throws Exception{
    System.out.println("================ sendEmail =====================");
    TLMail m =  new TLMail();
    System.out.println("=========== create object complete");
    // When M.itis(date,'9') is false, every name in zname is attached, so getZipFile must already
    // have run on this instance; otherwise one fixed zip name is attached.
    if (!M.itis(date,'9'))
      for (int i = 0;i < zname.length;i++) 
        m.attachFile(zname[i]);
    else
      m.attachFile("ListAndTranReport210856.zip");    
    m.setSender("report.user1@company.example");
    // Both subjects show the system date formatted by DateInfo, not the date argument.
    if (ok){
    m.setSubject("=== TEST ==== daily report : ListAndTranReport (" + DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate())) + ")"); 
    m.addReceiver("report.user1@company.example");
    }else{
    m.setSubject("daily report : ListAndTranReport (" + DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate())) + ")"); 
    m.addReceiver("report.user2@company.example");
    m.addReceiver("report.user3@company.example");
    m.addReceiver("report.user3@company.example");
    m.addReceiver("report.user4@webmail.example");
    m.addReceiver("report.user1@company.example");
    m.addReceiver("report.user5@company.example");
    m.addReceiver("report.user6@webmail.example");
    m.addReceiver("report.user7@company.example");
    }
    m.setContent("");
    PostMan man = new PostMan();
    man.sendMail(m);
    man.close();
    System.out.println("======================================= send Email COmpltete");
  }  
  String forDate(){
    // Starts from DateInfo.nextDay(sysDate, -1) and, while DateInfo.isHoliday is true, steps again
    // with M.nextdate(date, -1); the loop stops at the first date not reported as a holiday.
    String date = DateInfo.nextDay(DateInfo.sysDate(),-1);
    while (DateInfo.isHoliday(date))
        date = M.nextdate(date,-1);
    return date;
    }
}
