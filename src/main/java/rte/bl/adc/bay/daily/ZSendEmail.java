/*
 * Builds and sends the daily report emails, either to the real recipients or only to an internal
 * team. sendEmail1, sendEmail2 and sendEmail3 each build a subject, a body and a list of
 * attachments. Each then passes them to sendEmailOut or sendEmailOutTL, depending on onlyTL.
 * sendEmailOut redirects to sendEmailOutTL when test is set, and both end in send, which delivers
 * through a PostMan. The date text comes from the shared fields runDate, yyyymm and endOfMonth
 * through dateInSub and dateInCon, so those fields must be set before any report method runs. main
 * only sends a single test message.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class ZSendEmail {
    /**
     * Line separator used in every body, footer and recipient listing.
     */
    String n = "\n";
    String sender = "user01@company.example";
    boolean test = false;
    boolean onlyTL = false;
    boolean endOfMonth = false;
    String yyyymm = "";
    String runDate = "";
    /**
     * Extra file added as the last entry of the archive built in sendEmail3.
     */
    String foutName = "";

    public static void main(String[] args) {
        new ZSendEmail(args);
    }

    /**
     * Any failure prints the exception and exits with status 1. Because test is false here, the
     * message goes out through the real path of sendEmailOut, with no attachments.
     */
    ZSendEmail(String[] args) {
            try {
                sendEmailOut("++ TEST +++", new String[]{}, new String[]{"user02@company.example"}, new String[]{"user02@company.example"}, "content");
            } catch (Exception e) {
                System.out.println("Err.. = " + e);
                System.exit(1);
            }
    }

    boolean setOnlyTL() throws Exception {
        Mrecord faxDay = CFile.opens("faxday@adc");
        // Builds the key for the previous month as the first six characters of the date one month
        // before runDate.
        String yyyymmBack = DateInfo.nextMonth(runDate, -1).substring(0, 6);
        if (faxDay.equal(yyyymmBack)) {
            System.out.println("runDate = " + runDate);
            System.out.println("endFaxDate " + yyyymmBack + " = "+ faxDay.get("endFaxDate") );
            // The dates are compared as strings, so the result follows date order only when both
            // use the same fixed-width digit layout. Returns true while endFaxDate is still after
            // runDate.
            if (faxDay.get("endFaxDate").compareTo(runDate) > 0 ){
                return true;
            } else {
                return false;
            }
        } else {
            // A missing record for the previous month is treated as an error rather than as false.
            throw new Exception("Not Found Data BackDate");
        }
    }
    
    String dateInSub() {
        if(endOfMonth) {
            // The month comes from the last two characters of yyyymm and the year from the first
            // four, passed through M.subnum with "543".
            return "(end Of Month " +
                yyyymm.substring(4) + "/" + M.subnum(yyyymm.substring(0, 4), "543") +
                " )";
        } else {
            return DateInfo.formatDate(1, DateInfo.toAD(this.runDate));
        }
    }

    String dateInCon() {
        if(endOfMonth) {
            // An empty result tells sendEmail2 to leave out its date phrase.
            return "";
        } else {
            // Shows the run date followed by the day before it, both converted with DateInfo.toAD.
            return "(" + DateInfo.formatDate(1, DateInfo.toAD(this.runDate)) +
                " data as of "+
                DateInfo.formatDate(1, DateInfo.toAD(DateInfo.nextDay(this.runDate, -1))) +
                ")";
        }
    }

    String footer() {
        String con = "";
        con += "If you have any suggestions or questions,plese don't hesitate to contact me "+n;
        con += "Best regards,"+n;
        con += "Sample Sender"+n;
        con += "Bancassurance"+n;
        con += "Example Insurance PLC" + n;
        con += "1 Example Rd." + n;
        con += "Example District, Example City 00000" + n;
        con += "Tel. 0 0000 0000 ext. 0000" + n;
        con += "Direct line : 0 0000 0000" + n;
        return con;
    }

    /**
     * The PostMan is closed even when sending throws. The exception still propagates, so
     * "complete" is printed only after a successful send.
     */
    void send(TLMail mail) throws Exception {
        System.out.println(" Start send mail");
        PostMan postman = new PostMan();
        try {
            postman.sendMail(mail);
        } finally {
            postman.close();
        }
        System.out.println(" send mail complete");
    }

    void sendEmailOut(String subj, String[] attach, String[] to, String[] cc, String content) throws Exception {
        // In test mode nothing reaches the given recipients. The mail is rerouted with an "OUT ::
        // " subject prefix.
        if (test) {
            sendEmailOutTL("OUT :: " + subj, attach, to, cc, content);
        } else {
            TLMail mail = new TLMail();
            mail.setSubject(subj);
            mail.setSender(sender);
            // Empty arrays simply add nothing, but a null array throws a NullPointerException.
            for (int i = 0; i < attach.length; i++) {
                mail.attachFile(attach[i]);
            }
            for (int i = 0; i < to.length; i++) {
                mail.addReceiver(to[i]);
            }
            for (int i = 0; i < cc.length; i++) {
                mail.addCCReceiver(cc[i]);
            }

            mail.setContent(content);
            send(mail);
        }
    }



    // Sends to the internal team only; intended recipients are listed in the body
    void sendEmailOutTL(String subj, String[] attach, String[] to, String[] cc, String content) throws Exception {
        TLMail mail = new TLMail();
        mail.setSubject(subj);
        mail.setSender(sender);
        for (int i = 0; i < attach.length; i++) {
            mail.attachFile(attach[i]);
        }
        // The intended recipients appear as text at the top of the body. With to {a, b} and no cc,
        // the body starts "to : ", "a", "b", "cc : ", each on its own line.
        String toCon = "to : " + n;
        for (int i = 0; i < to.length; i++) {
            toCon += to[i] + n;
        }
        String ccCon = "cc : " + n;
        for (int i = 0; i < cc.length; i++) {
            ccCon += cc[i] + n;
        }
        content = toCon + ccCon + content;
        mail.setContent(content);
        // test narrows the internal list to a single address.
        if (test) {
            mail.addReceiver("user02@company.example");
        } else {
            mail.addReceiver("user01@company.example");
            mail.addReceiver("user03@company.example");
            mail.addReceiver("user02@company.example");
        }
        send(mail);
    }


    void sendEmail1(String project) throws Exception {
        String[] to = new String[] {"team01@bank.example"};
        String[] cc = new String[] {"user04@company.example"
                                ,"user15@bank.example"
                                ,"user16@bank.example"
                                ,"user01@company.example"
                                ,"user03@company.example"
                                ,"user05@company.example"
                                ,"user06@company.example"
                                };
        // The project name goes into the subject, the body and the attachment path. For example,
        // "DSA" attaches /tmp/SuperRegionDSA_New.xls.
        String subj = project + " Pending Daily Report(OL/CL) " + dateInSub();

        String content = "";
        content += "Dear WMBA,"+n;
        content += "Plase find the attached file for " + project + " Pending Daily Report (OL/CL) " + dateInCon() + n;
        content += footer();
        String[] attach = new String[] {"/tmp/SuperRegion" + project + "_New.xls"};
        if (onlyTL) {
            sendEmailOutTL(subj, attach, to, cc, content);
        } else {
            sendEmailOut(subj, attach, to, cc, content);
        }
    }

    void sendEmail2() throws Exception {
        String[] to = new String[] {
                                  "user07@company.example"
                                , "user08@company.example"
                                , "user09@company.example"
                                , "user10@company.example"
                                , "user11@company.example"
                                , "user02@company.example"
                                , "user03@company.example"
                                , "user12@company.example"
                                };
        String[] cc = new String[] {"user04@company.example"
                                , "user13@company.example"
                                , "user14@company.example"
                                , "user01@company.example"
                                , "user05@company.example"
                                , "user06@company.example"
                                };
        String subj =  "Pending Daily Report(OL/CL) " + dateInSub();
        String content = "";
        content += M.stou("\u00e0\u00c3\u00d5\u00c2\u00b9 RBM \u00b7\u00d8\u00a1\u00b7\u00e8\u00d2\u00b9\u00a4\u00c3\u00d1\u00ba") + n;
        String tmp = "";
        // The date phrase is added only when dateInCon is not empty, which means only when
        // endOfMonth is false.
        if (dateInCon().trim().length() != 0) {
            tmp += M.stou("\u00bb\u00c3\u00d0\u00a8\u00d3\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8" + dateInCon());
        }
        content += M.stou("\u00bc\u00c1\u00a2\u00cd\u00ca\u00e8\u00a7\u00e4\u00bf\u00c5\u00ec Branch Pending Daily Report (OL/CL), SME Pending Daily Report (OL/CL) \u00e1\u00c5\u00d0 DSA Pending Daily Report (OL/CL)" + tmp +
                  "\u00ca\u00d3\u00cb\u00c3\u00d1\u00ba\u00aa\u00e8\u00cd\u00a7\u00b7\u00d2\u00a7\u00a2\u00d2\u00c2\u00e0\u00bb\u00e7\u00b9 \u00ca\u00d2\u00a2\u00d2 , SME \u00e1\u00c5\u00d0 DSA \u00b5\u00d2\u00c1\u00c5\u00d3\u00b4\u00d1\u00ba")+ n;
        content += footer();
        // The three PDF reports produced by the daily run are attached together.
        String[] attach = new String[] {"/tmp/SuperRegionBranch_New.pdf"
                                        ,"/tmp/SuperRegionSME_New.pdf"
                                        ,"/tmp/SuperRegionDSA_New.pdf"};
        if (onlyTL) {
            sendEmailOutTL(subj, attach, to, cc, content);
        } else {
            sendEmailOut(subj, attach, to, cc, content);
        }
    }

    void sendEmail3() throws Exception {
        String[] toBuffer = new String[] {"/tmp/SuperRegionBranch_New.xls"
                                        ,"/tmp/SuperRegionBranch_New.pdf"
                                        ,"/tmp/SuperRegionSME_New.xls"
                                        ,"/tmp/SuperRegionSME_New.pdf"
                                        ,"/tmp/SuperRegionDSA_New.xls"
                                        ,"/tmp/SuperRegionDSA_New.pdf"
                                        , foutName
                                        };
        // The archive is written to the working directory, named after runDate, and that same
        // relative name is attached later.
        FileOutputStream fos = new FileOutputStream("NEWDaily" + this.runDate + ".zip");
        ZipOutputStream zipos = new ZipOutputStream(fos);
        for (int i = 0 ; i < toBuffer.length ; i++) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(toBuffer[i]);
            } catch (Exception e) {
                // A file that cannot be opened is reported and skipped, so the archive holds only
                // the files that exist.
                System.out.println("not file=" + toBuffer[i]);
                continue;
            }
            // The entry name is the full source path, so extracting the archive recreates those
            // directories.
            zipos.putNextEntry(new ZipEntry(toBuffer[i]));
            // Each file is read in one call into a buffer sized by available() and then written as
            // a single entry.
            byte[] gldPathBuf = new byte[in.available()];
            in.read(gldPathBuf);
            in.close();
            zipos.write(gldPathBuf, 0, gldPathBuf.length);
            zipos.closeEntry();
        }
        // The archive must be closed before it is attached, or the file would be incomplete when
        // it is mailed.
        zipos.close();
        String subj =  " +++ NEW +++ Daily Report BAY " + dateInSub();
        String[] to = new String[] {"user01@company.example"
                                  , "user02@company.example"
                                  , "user03@company.example"
                                  };
        String[] cc = new String[] {};
        String[] attach = new String[] {"NEWDaily" + this.runDate + ".zip"};
        if (onlyTL) {
            // The archive goes out with an empty body and no cc.
            sendEmailOutTL(subj, attach, to, cc, "");
        } else {
            sendEmailOut(subj, attach, to, cc, "");
        }
    }
}
