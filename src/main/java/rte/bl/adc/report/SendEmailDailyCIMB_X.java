/*
 * Runs DailyReportAuto, then zips four report workbooks from /tmp into an unencrypted archive and
 * mails it to a fixed list of addresses. The workbook names use the day before the system date
 * whatever atDate is, while the archive name and the mail subject use atDate.
 */
package rte.bl.adc.report;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rte.bl.adc.partnership.DailyReport.callcimb.DailyReportAuto;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyCIMB_X {

    /**
     * Failures print the message, and the process exits with status 1.
     */
    public static void main(String args[]) {
        try {
            System.out.println("  sendEmail ====  args.length => " + args.length);
            if (args.length <= 0) {
                System.out.println("go to constructor #1");
                new SendEmailDailyCIMB_X(DateInfo.nextDay(DateInfo.sysDate(), -1));
            } else {
                new SendEmailDailyCIMB_X(args[0]);
            }
        } catch (Exception e) {
            System.out.println("Error (SendEmailDailyCIMB.java) : " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * DailyReportAuto is constructed first, so the workbooks it writes exist before they are
     * collected for zipping.
     */
    public SendEmailDailyCIMB_X(String atDate) throws Exception {
        System.out.println("go to run DailyReportAuto");
        new DailyReportAuto();
        String atttach[] = {"/tmp/DailyByBranch" + DateInfo.nextDay(DateInfo.sysDate(), -1) + ".xls",
            "/tmp/DailyByBranchHealthPlus" + DateInfo.nextDay(DateInfo.sysDate(), -1) + ".xls",
            "/tmp/DailyByProduct" + DateInfo.nextDay(DateInfo.sysDate(), -1) + ".xls",
            "/tmp/Sales_Performance_By_Policy_" + DateInfo.nextDay(DateInfo.sysDate(), -1) + ".xls",};
        this.sendEmail(atDate, atttach);
    }

    void sendEmail(String atDate, String[] fileAttach) throws Exception {
        // The archive is /tmp/ plus atDate reordered to day, month, year, so 20240315 gives
        // /tmp/15032024.zip. The attach call below rebuilds the same name, so the two expressions
        // must change together.
        FileOutputStream fileOut = new FileOutputStream("/tmp/" + (atDate.substring(6) + atDate.substring(4, 6) + atDate.substring(0, 4)) + ".zip");
        ZipOutputStream zipOut = new ZipOutputStream(fileOut);
        FileInputStream fileIn;
        byte buffer[];
        for (int i = 0; i < fileAttach.length; i++) {
            fileIn = null;
            try {
                fileIn = new FileInputStream(fileAttach[i]);
            } catch (Exception e) {
                // missing report files are skipped
                System.out.println("not file=" + fileAttach[i]);
                continue;
            }
            // Entry names are the full source paths, so extracted files keep their tmp folder
            // prefix.
            zipOut.putNextEntry(new ZipEntry(fileAttach[i]));
            // Each file is read whole into one buffer sized by available() and written as a single
            // block.
            buffer = new byte[fileIn.available()];
            fileIn.read(buffer);
            fileIn.close();
            zipOut.write(buffer, 0, buffer.length);
            zipOut.closeEntry();
        }
        // Closing the stream completes the archive before it is attached to the mail.
        zipOut.close();

        System.out.println("================ sendEmail =====================");
        TLMail mail = new TLMail();
        mail.attachFile("/tmp/" + (atDate.substring(6) + atDate.substring(4, 6) + atDate.substring(0, 4)) + ".zip");
        // The subject runs from the first of January of atDate's year to atDate, followed by the
        // run date in brackets.
        mail.setSubject("CIMB Daily Report " + DateInfo.formatDate(1, DateInfo.toAD(atDate.substring(0, 4) + "0101")) + " - " + DateInfo.formatDate(1, DateInfo.toAD(atDate)) + " ( " + DateInfo.formatDate(1, DateInfo.toAD(DateInfo.sysDate())) + " )");
        mail.setSender("sender.a@mail.example");
        mail.addReceiver("receiver.a@mail.example");
        mail.addReceiver("sender.a@mail.example");
        mail.addCCReceiver("cc.a@mail.example");
        mail.addCCReceiver("cc.b@mail.example");
        mail.addCCReceiver("cc.c@mail.example");
        mail.setContent("");

        PostMan man = new PostMan();
        man.sendMail(mail);
        man.close();
        System.out.println("======================================= send Email COmpltete");
    }
}
