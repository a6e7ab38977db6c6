/*
 * Drives one unattended daily BAY run: main works out the report date and back-date flag from its
 * arguments, and the constructor does the whole job and then ends the JVM. The steps run in a
 * fixed order: build the reports, run CopyAndSplitExcel on the pending file names, check totals,
 * then either mail an error notice or convert two workbooks to PDF, zip the outputs and mail them.
 * The JVM exits with status 0 after the mail step and with 1 when any step throws.
 */
package rte.bl.adc.bay.daily;

import com.artofsolving.jodconverter.DocumentConverter;
import com.artofsolving.jodconverter.openoffice.connection.OpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.connection.SocketOpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.converter.OpenOfficeDocumentConverter;

import java.io.File;

import manit.M;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunDailyBAYAuto {

   public  RunDailyBAYAuto(String date,String backDate) {
    try {

        System.out.println("Date = " + date);
        System.out.println("backDate = " + backDate);

        // The holiday test uses today's system date, not the date argument, so on a holiday the
        // run returns before System.exit and does nothing even for an explicit date.
        if( DateInfo.isHoliday(DateInfo.sysDate() )){
            return;
        }

        // CreateReport catches its own exceptions, so a failed build does not stop the later
        // steps; CheckTotalExcel then decides which mail is sent.
        new RunDailyReport().CreateReport(date);
        new CopyAndSplitExcel(new String [] {"pending.xls","Pending.xls:4:5","PendingSMEBr.xls:0:1:2:3"});

        if(!new CheckTotalExcel().checkProcess() ){
            new SendEmailError().sendEmail(date);
        }else {
            System.out.println(" Start Create PDF File");
            convertPDF(); 

            SendEmailDailyReport rs = new SendEmailDailyReport();
            rs.getZipFile(date);
            // Only the exact string "true" selects the back-date mail; an empty string or any
            // other value sends the normal one.
            if(backDate.compareTo("true")==0){
                rs.sendEmailBack(date);
            }else {
                rs.sendEmail(date);
            }
        }
        System.exit(0);
    }catch(Exception e) {
        System.out.println("Error (RunDailyBAYAuto.java) : "+e.getMessage());
        System.exit(1);

    }
  }

    public static void main(String [] s) {
        try {

            // With no arguments the report is for yesterday, and it is marked a back-date run when
            // BankAssure.isBackDate says so for yesterday.
            if(s.length==0) {
                 if(BankAssure.isBackDate(BankAssure.BAY,M.nextdate(DateInfo.sysDate(),-1) ) ){
                     new RunDailyBAYAuto(DateInfo.nextDay(DateInfo.sysDate(), -1),"true");
                 }else {
                    new RunDailyBAYAuto(DateInfo.nextDay(DateInfo.sysDate(), -1),"");
                 }
            }else {
                 if(s.length==1) {
                     // A single argument of exactly eight characters is taken as the report date;
                     // any other single argument becomes the back-date flag for yesterday.
                     if(s[0].trim().length()==8) {
                          new RunDailyBAYAuto(s[0],"");
                     }else {
                         //s[0] => program parameter
                         new RunDailyBAYAuto(DateInfo.nextDay(DateInfo.sysDate(), -1),s[0]);  //back Date
                     }
                 }else {
                      // With two or more arguments the first is the date and the second the flag;
                      // any further ones are ignored.
                      new RunDailyBAYAuto(s[0],s[1]);
                 }
            
            }
        }catch(Exception e ) {
            System.out.println("Error (RunDailyBAYAuto.java) : "+e.getMessage());
        }

    }

    void convertPDF() {
        try {
           // Needs a document converter listening on port 8100. Failures are only printed and the
           // zips are still made (getZipFile skips a PDF that is not there), but sendEmail attaches
           // both PDFs itself, so without them its first send throws and no mail goes out.
           OpenOfficeConnection connection = new SocketOpenOfficeConnection(8100);
            connection.connect();
            try {
                DocumentConverter converter = new OpenOfficeDocumentConverter(connection);
                converter.convert(new File("SuperRegion.xls"), new File("SuperRegion.pdf"));
                converter.convert(new File("SuperRegionSME.xls"), new File("SuperRegionSME.pdf"));
            } finally {
                // Disconnect runs even when a conversion throws, so the connection is released
                // before the outer catch prints the error.
                connection.disconnect();
            }
        }catch(Exception e){
              System.out.println("Error (RunDailyBAYAuto.java) : "+e.getMessage());
        }
    }
}
