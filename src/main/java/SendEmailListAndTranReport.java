/*
 * Zips the two ETL text files from /tmp into one archive named after a report date and mails it as
 * an attachment. main picks the date, getZipFile writes the archive and fills zname, and sendEmail
 * then attaches the names in zname, so getZipFile must run first. Any failure is only printed
 * before main returns.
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

/*******************************************************************************
 <STRONG> SendEmailListAndTranReport </STRONG> .<BR>
  send daily report by email.<BR><BR>
 ******************************************************************************/
public class SendEmailListAndTranReport
{
  /**
   * Archive names written by getZipFile and read by sendEmail.
   */
  private String zname[];

  public static void main (String[] arg)
  {
    try
    {
      System.out.println("  sendEmail ====  args.length => "+arg.length);
      SendEmailListAndTranReport be = new SendEmailListAndTranReport();
      // An argument of exactly 8 characters is taken as the report date; without one the zip is
      // named after the last working day before today.
      String date = (arg.length>0 && arg[0].length()==8) ? arg[0] : null;
      be.getZipFile(date);
      be.sendEmail(date);
    }
    catch (Exception ex)
    {
      System.out.println("Error (SendEmailDailyReport.java) : "+ex.getMessage());
    }
  }

  public void getZipFile(String a)
    throws Exception
  {
    System.out.println("============ getZipFile ================");
    // Without a date, forDate supplies the last non-holiday day before today.
    String today = (a != null) ? a : forDate();
    zname = new String[] {"ListAndTranReport"+today+".zip"};
    // The name used reorders a yyyymmdd date to ddmmyy.
    zname = new String[] {"ListAndTranReport"+today.substring(6,8)+today.substring(4,6)+today.substring(2,4)+".zip"};

    // One row of input paths per archive in zname; archives are written to the working directory.
    String[][] cfName = { { "/tmp/ETLTXNBA.txt" , "/tmp/ETLMSTBA.txt"}};

    for (int i=0;i<zname.length;i++)
    {
      FileOutputStream fos = new FileOutputStream(zname[i]);
      ZipOutputStream zip = new ZipOutputStream(fos);

      for (int x=0;x<cfName[i].length;x++)
      {
        ZipEntry en = null;
        FileInputStream fin = null;
        // A file that cannot be opened is reported and left out, so an archive can hold fewer
        // entries or none.
        try
        {
          fin = new FileInputStream(cfName[i][x]);
        }
        catch (Exception ex)
        {
          System.out.println("not file="+cfName[i][x]);
          continue;
        }
        try
        {
          // The entry name is the full input path; the whole file is read into a buffer sized by
          // available() and written in one call.
          en = new ZipEntry(cfName[i][x]);
          zip.putNextEntry(en);
          byte[] buffer = new byte[fin.available()];
          new DataInputStream(fin).readFully(buffer);
          zip.write (buffer,0,buffer.length);
          zip.closeEntry();
        }
        finally
        {
          fin.close();
        }
      }
      zip.close();
    }
    System.out.println("===== zipfile Complete ====");
  }

  /**
   * An argument made only of '9' characters attaches a fixed archive name instead of the names
   * from getZipFile.
   */
  void sendEmail(String s)
    throws Exception
  {
    System.out.println("================ sendEmail =====================");
    TLMail eMail = new TLMail();
    System.out.println("=========== create object complete");

    if (!M.itis(s,'9'))
    {
      for (int i=0;i<zname.length;i++)
        eMail.attachFile(zname[i]);
    }
    else
    {
      eMail.attachFile("ListAndTranReport210856.zip");
    }

    // The subject carries the system date, not the report date.
    eMail.setSubject("daily report : ListAndTranReport ("+DateInfo.formatDate(1,DateInfo.toAD(DateInfo.sysDate()))+")");
    eMail.setSender("reporter@company.example");

    eMail.addReceiver("recipient.a@company.example");
    eMail.addReceiver("recipient.b@company.example");
    eMail.addReceiver("recipient.b@company.example");
    eMail.addReceiver("recipient.c@mail.example");
    eMail.addReceiver("reporter@company.example");
    eMail.addReceiver("recipient.d@mail.example");
    eMail.addReceiver("recipient.e@company.example");

    eMail.setContent("");
    PostMan po = new PostMan();
    // PostMan is closed even when sending fails, and the failure still reaches main.
    try
    {
      po.sendMail(eMail);
    }
    finally
    {
      po.close();
    }
    System.out.println("======================================= send Email COmpltete");
  }

  /**
   * Starts from the day before the system date and steps back one day at a time while
   * DateInfo.isHoliday reports a holiday.
   */
  String forDate()
  {
    String tran = DateInfo.nextDay(DateInfo.sysDate(),-1);
    while (DateInfo.isHoliday(tran))
      tran = M.nextdate(tran,-1);
    return tran;
  }
}
