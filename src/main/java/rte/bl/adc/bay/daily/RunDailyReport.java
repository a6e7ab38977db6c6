/*
 * Builds the daily BAY report workbooks and mails them zipped. CreateReport runs the two report
 * generators, and getZipFile packs files from the working directory into sixteen zip archives
 * whose names it stores in zname. sendEmail attaches those names, so getZipFile must run first on
 * the same instance. Given null, both fall back to the previous working day from forDate, and main
 * chooses between the report step and the zip-and-mail step by argument count.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import routine.bancassurance.bay.ReportBAYPending;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class RunDailyReport {
   /**
    * Zip names written by getZipFile and read by sendEmail; null until getZipFile has run.
    */
   private String [] zname;

   public static void main(String [] s) {
      try{
        if(s.length==0) {
            System.out.println(" runReport ===  args.length => "+s.length  );
            RunDailyReport run = new RunDailyReport();
            run.CreateReport(null);
        }else {
            if(s.length==1) {
                System.out.println(" runReport == day=>"+s[0]);
                RunDailyReport run = new RunDailyReport();
                run.CreateReport(s[0]);
            }else {
                // Two or more arguments switch to zip-and-mail; only with exactly three is the
                // third read, used as the date when it is eight characters long and otherwise
                // replaced by null so forDate applies.
                System.out.println("  sendEmail ====  args.length => "+s.length  );
                RunDailyReport ss = new RunDailyReport();
                if(s.length==3) {
                     System.out.println("==>args[2]="+s[2]);
                     ss.getZipFile(s[2].length()==8?s[2]:null);
                     ss.sendEmail(s[2].length()==8?s[2]:null);
                }else {
                    ss.getZipFile(null);
                    ss.sendEmail(null);
                }
            
            }
        }
      }catch(Exception e ) {
          System.out.println("Error (RunDailyReport.java) : "+e.getMessage());
      }
   }

   public void transferPDF() throws Exception {
        // exec starts ./anytopdf from the working directory and returns without waiting, so the
        // PDF may not exist yet when this method returns.
        Runtime.getRuntime().exec("./anytopdf SuperRegion.xls SuperRegion.pdf");
   }

  
   public  void getZipFile(String date) throws Exception{
        System.out.println("============ getZipFile ================");
        // Position matters: each name pairs with the row of p at the same index, and the last six
        // are templates whose ddmmyy part is replaced below.
        zname = new String [] {"All.zip","P1.zip","P2.zip","P3.zip"
                                ,"SP1.zip","SP2.zip","SP3.zip","SP4.zip","SP9.zip","pending.zip"
                                ,"NEddmmyy.zip","Northddmmyy.zip","Centralddmmyy.zip","Eastddmmyy.zip","Southddmmyy.zip"
                                ,"SMEddmmyy.zip"};
        String fileDate = forDate();
        if(date!=null) {
            fileDate = date;
        }
        // fileDate is read as yyyymmdd: characters 6-8 give the day, 4-6 the month and 2-4 the
        // year, while the first substring keeps only the prefix before ddmmyy; for 12345678 this
        // yields NE785634.zip, and a value shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        zname[10]=zname[10].substring(0,2)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";
        // Each substring length equals its prefix length (North 5, Central 7, East 4, South 5, SME
        // 3), so renaming a prefix means changing the number too.
        zname[11]=zname[11].substring(0,5)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";
        zname[12]=zname[12].substring(0,7)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";
        zname[13]=zname[13].substring(0,4)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";
        zname[14]=zname[14].substring(0,5)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";
        zname[15]=zname[15].substring(0,3)+fileDate.substring(6,8)+fileDate.substring(4,6)+fileDate.substring(2,4)+".zip";


        // One row per zip name, in the same order: p[i] lists the files put into zname[i], so both
        // arrays need sixteen entries; a file named in several rows is copied into each of those
        // zips.
        String [][] p = new String [][]{
                {"P101.xls","P102.xls","P103.xls","P104.xls"
                    ,"P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls"            // group p1
                    ,"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls" //group p2
                    ,"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls"                        // group p3
                    ,"SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls"                             // group sp1 -4,9
                    ,"SuperRegion.xls","SuperRegionSME.xls","SuperRegion.pdf","SuperRegionSME.pdf"
                    ,"pending.xls"
                },
                {"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls","SuperRegion.pdf","SuperRegion.xls"},     //onlyP1
                {"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls","SuperRegion.pdf","SuperRegion.xls"}, //only p2,
                {"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls","SuperRegion.pdf","SuperRegion.xls"},                                              //only p3
                {"SP1.xls","SuperRegionSME.pdf","SuperRegionSME.xls"}, //only sp1
                {"SP2.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},  //only sp2
                {"SP3.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},  //only sp3
                {"SP4.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},  //only sp4
                {"SP9.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},  //only sp9
                   {"pending.xls","PP101.xls","PP102.xls","PP103.xls","PP104.xls"
                    ,"PP105.xls","PP106.xls","PP107.xls","PP108.xls","PP109.xls","PP110.xls"            // group p1
                    ,"PP201.xls","PP202.xls","PP203.xls","PP204.xls","PP205.xls","PP206.xls","PP207.xls","PP208.xls","PP209.xls" //group p2
                    ,"PP301.xls","PP302.xls","PP303.xls","PP304.xls","PP305.xls"
                },

                {"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls"},                         //NE
                {"P107.xls","P108.xls","P109.xls","P110.xls"},                                               //North
                {"P201.xls","P202.xls","P203.xls","P208.xls","P209.xls"},                                    //Central
                {"P204.xls","P205.xls","P206.xls","P207.xls"},                                               //East
                {"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls"},                                    //South
                {"SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls"}                                          //sme
                
        } ;


      for(int i = 0 ; i < zname.length ; i++ ) {
          // Opening the output stream overwrites any zip of the same name, and the archive is
          // still written when none of its files exist, leaving an empty zip.
          FileOutputStream fileOut = new FileOutputStream(zname[i] );
          ZipOutputStream zipOut = new ZipOutputStream(fileOut);

          for(int j = 0 ; j <  p[i].length ; j++ ) {
              FileInputStream fileIn = null;
              try {
                 fileIn = new FileInputStream(p[i][j]);
              }
              catch(Exception e) {
                 // missing files are skipped
                 System.out.println("not file="+p[i][j]);
                 continue;
              }
              // Entries keep the plain file name, so the archive has no directory structure.
              zipOut.putNextEntry(new ZipEntry(p[i][j]));
              // The file is read into one buffer sized by available() and written as a single
              // entry body.
              byte data [] = new byte[fileIn.available()];
              fileIn.read(data);
              fileIn.close();
              zipOut.write(data,0,data.length);
              zipOut.closeEntry();
          }
          zipOut.close();
      }
      System.out.println("===== zipfile Complete ====");

      for(int j = 0 ; j <  p[0].length ; j++ ) {
      }

   }

   /**
    * Needs zname from getZipFile on this instance, or the attach loop throws NullPointerException;
    * it attaches every zip plus three text files from the working directory, and its subject date
    * uses the same default as getZipFile, so passing the same argument to both keeps zip names and
    * subject in step.
    */
   private void sendEmail(String date) throws Exception{
        System.out.println("================ sendEmail =====================");
        TLMail mail = new TLMail();
        System.out.println("=========== create object complete" );
        for(int i = 0 ; i<zname.length;i++){
            mail.attachFile(zname[i]);
        }

        mail.attachFile("submitDaily.txt");
        mail.attachFile("approveDaily.txt");
        mail.attachFile("cancelDaily.txt");
        System.out.println("======== attachFile Complete" );
        mail.setSender("ops.sender@mail.example");
        System.out.println("======== set Sender Complete" );
        String fileDate = forDate();
        if(date!=null) {
            fileDate = date;
        }
        System.out.println("  check Date Compltete ");
        mail.setSubject("Daily Report BAY "+DateInfo.formatDate(1, fileDate));
        mail.addReceiver("ops.sender@mail.example");
        mail.addReceiver("ops.reader@mail.example");
        mail.addReceiver("ops.manager@mail.example");
        mail.addReceiver("ops.analyst@mail.example");

        System.out.println("===== create PostMan  =====");
        // close runs in finally so the PostMan is released even when sending throws; the exception
        // still reaches main.
        PostMan man = new PostMan();
        try {
            man.sendMail(mail);
        } finally {
            man.close();
        }
        System.out.println("======================================= send Email COmpltete");
      for(int i = 0 ; i<zname.length;i++){
      }


   }

   /**
    * With a date, both generators get it; with null, ShowDetail_OL_CL uses its no-argument form
    * and ReportBAYPending gets null. Any exception is printed and swallowed, and one thrown by
    * ShowDetail_OL_CL skips ReportBAYPending.
    */
   public void CreateReport(String date) {
      try {
            if(date!=null) {
                new ShowDetail_OL_CL(date);
               new ReportBAYPending(date);
            }else {
                new ShowDetail_OL_CL();
               new ReportBAYPending(null);
            }
      }catch(Exception e) {
            System.out.println("error runDailyReport :"+e.getMessage());
      }
   }

   /**
    * Starts from yesterday and steps back one day at a time while DateInfo.isHoliday is true, so
    * when yesterday and the day before are both holidays it returns the day three days back.
    */
   String forDate() {
                    String day =  DateInfo.nextDay(DateInfo.sysDate(), -1);
                    // step back until a working day
                    for(;;)  {
                        if(DateInfo.isHoliday(day)){                    
                            day = M.nextdate(day, -1);
                        }else {
                            break;
                        }
                    }
                    return day;
   }
}
