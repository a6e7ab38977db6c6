/*
 * Builds and mails daily underwriting result spreadsheets, one per partner code listed in
 * BankAssure whose branch is one of nine TLP branch constants. A run starts in main, which either
 * schedules every partner itself (no arguments) or handles one partner, date and mode given on the
 * command line. For each partner, countBackDay builds the search dates: the holidays just before
 * the day, then the previous working day. sendEmail picks the data source by bank code, has
 * DrawReportTLPUnw write the file, attaches it, sets subject, body and recipients, and hands the
 * message to PostMan. Mode "T" uses the production recipient lists; "F" marks the subject as UAT
 * and mails one internal address only.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.adc.excel.DrawReportTLPUnw;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All work happens in the constructors, and the class keeps no fields, so the methods share only
 * what is passed as arguments.
 */
public class SendEmailTLPUnwReport {

    /**
     * Scheduled entry: uses today's system date and the system time of day to decide, per partner,
     * whether to mail and which dates to cover.
     */
    public SendEmailTLPUnwReport() throws Exception {

        // Bank codes come from column 0 of the matching BankAssure.ALL rows, in table order. The
        // loop below mails them one after another, and since sendEmail's exceptions are not caught
        // here, a failure for one partner stops the partners after it.
        Vector tlpBank = this.getTLPBank();//***** Bank In TLP ***//
        String searchDate = DateInfo.sysDate();//lasted date in system
        // A holiday run sends nothing for any partner.
        if (DateInfo.isHoliday(searchDate) == false) {
            // Today itself is never in this vector. Example: if the two days before today are
            // holidays and the third is a working day, it holds those three days, newest first.
            Vector vData = this.countBackDay(searchDate);

            // Copied into an array because sendEmail and the report searchers take String[].
            String[] searchDateArr = new String[vData.size()];
            for (int i = 0; i < vData.size(); i++) {
                String data = (String) vData.elementAt(i);
                searchDateArr[i] = data;
            }

            // Every partner other than TCRB_TLP is mailed only up to 09:50:00; TCRB_TLP follows
            // the extra rule below.
            for (int i = 0; i < tlpBank.size(); i++) {
                String bankCode = (String) tlpBank.elementAt(i);

                if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0) {
                    // On days where GetLastWorkDay.checkInLastWorkDay accepts today with argument
                    // "3", TCRB_TLP is mailed both before and after the cutoff, but over different
                    // dates.
                    if (GetLastWorkDay.checkInLastWorkDay(searchDate, "3")) {
                        // Both sides are compared as text, which orders by time only while both
                        // are six-digit strings: "101500" is >= "095000" and sends a report for
                        // today alone, while "093000" falls to the else branch and covers the back
                        // days. At exactly 095000 this branch wins.
                        if (DateInfo.sysTime(0).compareTo("095000") >= 0) {
                            System.out.println("CHECK_095000");
                            sendEmail(new String[]{searchDate}, bankCode, "T");
                        } else {
                            System.out.println("CHECK_ELSE");
                            sendEmail(searchDateArr, bankCode, "T");
                        }

                    } else {
                        // On other days the TCRB_TLP report goes out only up to 09:50:00
                        // inclusive; after that nothing is sent for it.
                        if (DateInfo.sysTime(0).compareTo("095000") <= 0) {
                            System.out.println("CHECK_NOT_2_LAST_DATE");
                            sendEmail(searchDateArr, bankCode, "T");
                        }
                    }
                } else {
                    // Same morning cutoff; at exactly 095000 the compareTo result is 0, so the
                    // mail still goes.
                    if (DateInfo.sysTime(0).compareTo("095000") <= 0) {
                        sendEmail(searchDateArr, bankCode, "T");
                    }
                }
            }
        }
    }

    /**
     * Manual entry for one partner. No time-of-day or last-work-day check applies, so the back-day
     * range is always used. A holiday searchDate, or a choice other than "T" or "F", sends nothing
     * and returns normally.
     */
    public SendEmailTLPUnwReport(String searchDate, String bankCode, String choice) throws Exception {
        if (DateInfo.isHoliday(searchDate) == false) {
            Vector vData = this.countBackDay(searchDate);

            String[] searchDateArr = new String[vData.size()];
            for (int i = 0; i < vData.size(); i++) {
                String data = (String) vData.elementAt(i);
                System.out.println("data = " + data);
                searchDateArr[i] = data;
            }

            // Both branches call sendEmail with the same literal that was tested; the test only
            // filters out other values.
            if (choice.compareTo("T") == 0) {
                sendEmail(searchDateArr, bankCode, "T");
            } else if (choice.compareTo("F") == 0) {
                sendEmail(searchDateArr, bankCode, "F");
            }
        }
    }

    /**
     * Reads args[0] to args[2] as date, bank code and mode. If one or two arguments are given, the
     * index error lands in the catch and the process exits with 1. The exit status tells a
     * scheduler whether the run threw.
     */
    public static void main(String[] args) {
        try {
            if (args.length > 0) {
                new SendEmailTLPUnwReport(args[0], args[1], args[2]);
            } else {
                new SendEmailTLPUnwReport();
            }
            System.exit(0); // exit code 0 = success
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error (SendEmailTLPUnwReport.java) : " + e.getMessage());
            System.exit(1); // exit code 1 = failed
        }
    }

    /**
     * Builds one report for one partner over the given dates and sends it. Every exception from
     * the searchers, the report writer or the mail classes propagates to the caller.
     */
    void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {

        TLMail mail = new TLMail();

        // Stays empty when bankCode matches none of the branches below, and the report is then
        // drawn from no rows.
        Vector vData = new Vector();
        // The subject and body carry the run date, not the searched dates. It is read by position
        // as yyyymmdd: year 0-4, month 4-6, day 6-8.
        String txtSubject = DateInfo.sysDate();
        // Each partner group has its own searcher class and entry point (searchData or getResult).
        // The rows they return must be in the layout DrawReportTLPUnw expects for that bankCode.
        if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0
                || bankCode.compareTo(BankAssure.CIMB_TLP) == 0) {
            vData = (new RteTLPUnwReport()).searchData(searchDate, bankCode);
        } else if (bankCode.compareTo(BankAssure.BAF) == 0
                || bankCode.compareTo(BankAssure.ORICO) == 0
                || bankCode.compareTo(BankAssure.WLC) == 0) {
            vData = (new RteTLPUnwReportPhaseII()).getResult(searchDate, bankCode);
        } else if (bankCode.compareTo(BankAssure.TOYOTA) == 0
                || bankCode.compareTo(BankAssure.AMN) == 0) {
            vData = (new RteTLPUnwReportPhaseIII()).searchData(searchDate, bankCode);
            // Logs every row for TOYOTA and AMN. Each row must be a String[] of at least 35 fields
            // for TOYOTA and 34 for AMN, or the print throws ArrayIndexOutOfBoundsException and no
            // mail is sent.
            for (int i = 0; i < vData.size(); i++) {
                String[] data = (String[]) vData.elementAt(i);
                if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                    System.out.println("record[" + i + "]="
                            + data[0] + "|" + data[1] + "|" + data[2] + "|" + data[3] + "|" + data[4] + data[5] + "|" + data[6] + "|" + data[7] + "|" + data[8] + "|"
                            + data[10] + "|" + data[11] + "|" + data[12] + "|" + data[13] + "|" + data[14] + "|"
                            + data[15] + "|" + data[16] + "|" + data[17] + "|" + data[18] + "|" + data[19] + "|"
                            + data[20] + "|" + data[21] + "|" + data[22] + "|" + data[23] + "|" + data[24] + "|"
                            + data[25] + "|" + data[26] + "|" + data[27] + "|" + data[28] + "|" + data[29] + "|"
                            + data[30] + "|" + data[31] + "|" + data[32] + "|" + data[33] + "|" + data[34]);
                } else {
                    System.out.println("record[" + i + "]="
                            + data[0] + "|" + data[1] + "|" + data[2] + "|" + data[3] + "|" + data[4] + data[5] + "|" + data[6] + "|" + data[7] + "|" + data[8] + "|"
                            + data[10] + "|" + data[11] + "|" + data[12] + "|" + data[13] + "|" + data[14] + "|"
                            + data[15] + "|" + data[16] + "|" + data[17] + "|" + data[18] + "|" + data[19] + "|"
                            + data[20] + "|" + data[21] + "|" + data[22] + "|" + data[23] + "|" + data[24] + "|"
                            + data[25] + "|" + data[26] + "|" + data[27] + "|" + data[28] + "|" + data[29] + "|"
                            + data[30] + "|" + data[31] + "|" + data[32] + "|" + data[33]);
                }
            }
        } else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
            vData = (new RteTLPUnwReportPhaseV()).getResult(searchDate, bankCode);
        } else if (bankCode.compareTo(BankAssure.SGF) == 0) {
            vData = (new RteTLPUnwReportPhaseVI()).searchData(searchDate, bankCode);
        }

        // Nothing here stops on zero rows; the report and the mail still proceed.
        System.out.println("VData SendEmail " + vData.size());
        // The report's save path is read right after construction and attached, so the report must
        // be built before attachFile is called.
        DrawReportTLPUnw report = new DrawReportTLPUnw(vData, bankCode, "", true);
        String filename = report.getSavePath();

        mail.attachFile(filename);

        // choice decides the subject, sender and recipients; both branches share the same date
        // layout.
        if (choice.compareTo("T") == 0) {
            // The month substring goes through Integer.parseInt, so "03" becomes 3 before
            // DateInfo.fullEngMonth turns it into a month name.
            mail.setSubject("Underwriting Result file As of " + txtSubject.substring(6, 8)
                    + " " + DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))
                    + " " + M.subnum(txtSubject.substring(0, 4),"543"));
            mail.setSender("report-sender@insurer.example");
            // To and CC lists are keyed by the same bankCode; in mode "T" the CC method also adds
            // one Bcc address.
            addContactTo(bankCode, mail, "T");
            addContactCC(bankCode, mail, "T");

        } else if (choice.compareTo("F") == 0) {
            // UAT mode: the same subject with a "(UAT)" prefix, while the sender, To and CC all
            // become one internal address, so no partner list is used.
            mail.setSubject("(UAT) Underwriting Result file As of " + txtSubject.substring(6, 8)
                    + " " + DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6)))
                    + " " + M.subnum(txtSubject.substring(0, 4),"543"));
            mail.setSender("user22@insurer.example");
            addContactTo(bankCode, mail, "F");
            addContactCC(bankCode, mail, "F");

        }
        // The body uses the same run date as the subject.
        setContent(mail, txtSubject);
        // A new PostMan is opened for each mail and closed after sending; if sendMail throws,
        // close is skipped and the exception reaches the caller.
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= send Email SendEmailTLPUnw Complete");
    }

    /**
     * yyyymm is read as a full eight-character yyyymmdd date, since the day comes from positions
     * 6-8. The HTML body is wrapped in a size 2 black font tag.
     */
    private void setContent(TLMail mail, String yyyymm) throws Exception {
        Vector vAdd = new Vector();
        String txtCon = "";
        txtCon += "Dear All,<br><br>";
        txtCon += "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
        txtCon += yyyymm.substring(6, 8) + " ";
        txtCon += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4, 6))) + " " + M.subnum(yyyymm.substring(0, 4),"543") + ".<br><br>";
        // The closing notice is a Thai string passed through M.stou before it is appended.
        txtCon += M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
        mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
    }

    /**
     * Adds To recipients. In mode "T" each known bankCode has a fixed list, and every list
     * includes the same operations mailbox; any other mode adds one internal address only. An
     * unknown bankCode in mode "T" adds nobody.
     */
    private void addContactTo(String bankCode, TLMail mail, String choice) throws Exception {

        if (choice.compareTo("T") == 0) {
            if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0) {
                String contact[] = {
                    "user01@insurer.example",
                    "user02@insurer.example",
                    "operations@insurer.example"
                };
                // Receivers are added in array order; nothing in this class removes an address
                // that also appears in the CC list.
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.CIMB_TLP) == 0) {
                String contact[] = {
                    "user03@insurer.example",
                    "user04@insurer.example",
                    "user05@insurer.example",
                    "user06@insurer.example",
                    "user07@insurer.example",
                    "user08@insurer.example",
                    "user09@insurer.example",
                    "operations@insurer.example",
                    "user10@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.BAF) == 0) {
                String contact[] = {
                    "user11@insurer.example",
                    "user12@insurer.example",
                    "user13@insurer.example",
                    "contact01@partner-a.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
                String contact[] = {
                    "user14@insurer.example",
                    "contact01@partner-b.example",
                    "contact02@partner-b.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.WLC) == 0) {
                String contact[] = {
                    "user15@insurer.example",
                    "user16@insurer.example",
                    "contact01@partner-c.example",
                    "contact02@partner-c.example",
                    "contact03@partner-c.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.AMN) == 0) {
                String contact[] = {
                    "user17@insurer.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                String contact[] = {
                    "user18@insurer.example",
                    "user19@insurer.example",
                    "user20@insurer.example",
                    "user16@insurer.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
                String contact[] = {
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            } else if (bankCode.compareTo(BankAssure.SGF) == 0) {
                String contact[] = {
                    "user21@insurer.example",
                    "operations@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addReceiver(contact[i]);
                }
            }
        } else {
            mail.addReceiver("user22@insurer.example");
        }
    }

    /**
     * Counterpart of addContactTo for CC. In mode "T" each known bankCode gets its own CC list
     * plus the same single Bcc address. In any other mode that internal address is added as CC
     * instead. An unknown bankCode in mode "T" gets neither CC nor Bcc.
     */
    private void addContactCC(String bankCode, TLMail mail, String choice) {

        if (choice.compareTo("T") == 0) {
            if (bankCode.compareTo(BankAssure.TCRB_TLP) == 0) {

                String contact[] = {
                    "user13@insurer.example",
                    "user23@insurer.example",
                    "user24@insurer.example",
                    "user25@insurer.example",
                    "user12@insurer.example",
                    "contact01@partner-d.example",
                    "user26@insurer.example",
                    "uw-team@insurer.example",
                    "user27@insurer.example",
                    "user28@insurer.example",
                    "user29@insurer.example",
                    "user30@insurer.example",
                    "user04@insurer.example",
                    "user16@insurer.example",
                    "contact02@partner-d.example",
                    "contact03@partner-d.example",
                    "contact04@partner-d.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "contact05@partner-d.example",
                    "contact06@partner-d.example",
                    "insurance-ops@partner-d.example",
                    "user33@insurer.example",
                    "user34@insurer.example",
                    "contact07@partner-d.example",
                    "contact08@partner-d.example",
                    "contact09@partner-d.example",
                    "contact10@partner-d.example"
                };

                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);

                }
                // Every "T" branch ends with this same Bcc, so the internal address receives each
                // production mail without being listed to the other recipients.
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.CIMB_TLP) == 0) {
                String contact[] = {
                    "user35@insurer.example",
                    "user23@insurer.example",
                    "user36@insurer.example",
                    "user37@insurer.example",
                    "user38@insurer.example",
                    "user39@insurer.example",
                    "user40@insurer.example",
                    "user41@insurer.example",
                    "user42@insurer.example",
                    "user43@insurer.example",
                    "uw-team@insurer.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.BAF) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user45@insurer.example",
                    "user43@insurer.example",
                    "uw-team@insurer.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user45@insurer.example",
                    "user43@insurer.example",
                    "uw-team@insurer.example",
                    "user44@insurer.example",
                    "user28@insurer.example",
                    "user29@insurer.example",
                    "user30@insurer.example",
                    "user04@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user16@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.WLC) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user45@insurer.example",
                    "user46@insurer.example",
                    "user47@insurer.example",
                    "uw-team@insurer.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user29@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user30@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.AMN) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user46@insurer.example",
                    "user48@insurer.example",
                    "uw-team@insurer.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user29@insurer.example",
                    "user16@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user30@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user48@insurer.example",
                    "uw-team@insurer.example",
                    "user49@insurer.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user29@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user30@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example",
                    "user27@insurer.example",
                    "user50@insurer.example",
                    "user51@insurer.example",
                    "user52@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
                String contact[] = {
                    "user13@insurer.example",
                    "user23@insurer.example",
                    "user11@insurer.example",
                    "user53@insurer.example",
                    "user54@insurer.example",
                    "uw-team@insurer.example",
                    "contact01@partner-e.example",
                    "user44@insurer.example",
                    "user04@insurer.example",
                    "user29@insurer.example",
                    "user16@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user30@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example",
                    "user27@insurer.example",
                    "user52@insurer.example"

                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            } else if (bankCode.compareTo(BankAssure.SGF) == 0) {
                String contact[] = {
                    "user23@insurer.example",
                    "user04@insurer.example",
                    "user31@insurer.example",
                    "user32@insurer.example",
                    "user33@insurer.example",
                    "user34@insurer.example"
                };
                for (int i = 0; i < contact.length; i++) {
                    mail.addCCReceiver(contact[i]);
                }
                mail.addBccReceiver("user22@insurer.example");
            }
        } else {
            // In UAT mode the same address is sender, To and CC.
            mail.addCCReceiver("user22@insurer.example");
        }
    }

    /**
     * Scans BankAssure.ALL and keeps column 0 of each row whose column 6 equals one of nine branch
     * constants. The result follows table order, which is the order the scheduled run mails
     * partners. Each row needs at least seven columns.
     */
    public Vector getTLPBank() {
        Vector listBank = new Vector();
        String[][] all = BankAssure.ALL;

        for (int i = 0; i < all.length; i++) {

            // The conditions are joined by ||, so a row is added at most once. Columns 0, 1, 2, 5
            // and 6 of each matching row are logged.
            if (all[i][6].compareTo(BankAssure.TLBRANCH_TCRB_TLP) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_CIMB_TLP) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_TOYOTA) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_NISSAN) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_WLC) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_ORICO) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_AMANAH) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_BAF) == 0
                    || all[i][6].compareTo(BankAssure.TLBRANCH_SGF) == 0) {

                System.out.println("Value 0 :" + all[i][0]);
                System.out.println("Value 1 :" + all[i][1]);
                System.out.println("Value 2 :" + all[i][2]);
                System.out.println("Value 5 :" + all[i][5]);
                System.out.println("Value 6 :" + all[i][6]);
                System.out.println("________________________");
                // A code that appears in several matching rows is added, and so mailed, once per
                // row.
                listBank.add(all[i][0]);
            }
        }
        return listBank;
    }

    /**
     * Walks backward from nowDate one day at a time, collecting every holiday until the first
     * working day, which is added last; nowDate itself is never included. Example: if the day
     * before nowDate is a working day, the result holds just that one date.
     */
    public Vector countBackDay(String nowDate) {

        Vector vDate = new Vector();
        // Ends only when DateInfo.isHoliday returns false, so it relies on a working day existing
        // before nowDate.
        while (true) {
            // Reassigns the parameter, so after the loop nowDate holds the previous working day
            // that is appended last.
            nowDate = DateInfo.nextDay(nowDate, -1);//cal date before 1 day
            if (DateInfo.isHoliday(nowDate)) {//if you found date it means that is Holiday
                System.out.println("NowDateHoli : " + nowDate);

                vDate.add(nowDate);
            } else {
                break;
            }
        }
        System.out.println("NowDateWork : " + nowDate);
        vDate.add(nowDate);

        return vDate;

    }

}
