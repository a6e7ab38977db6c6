/*
 * Builds an underwriting-result workbook for the SGC bank code and mails it. A constructor returns
 * early on holidays; otherwise countBackDay supplies the dates back to the previous working day,
 * and sendEmail receives them. sendEmail fetches rows with RteTLPUnwReportSgc.searchData, draws
 * them with DrawReportTLPUnwSgc, attaches the saved file and sends it through PostMan. The choice
 * "T" uses the live sender and recipient lists, and "F" uses the test address with a "(UAT)"
 * subject. main exits with status 0 after a run and 1 after an exception.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;

import utility.adc.excel.DrawReportTLPUnwSgc;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailTLPUnwReportSgc {
    /**
     * Uses today's system date and always the "T" settings; nothing is sent when today is a
     * holiday.
     */
    public SendEmailTLPUnwReportSgc() throws Exception {
        String searchDate = DateInfo.sysDate();
        if (!DateInfo.isHoliday(searchDate)) {
            ArrayList<String> arrLtData = countBackDay(searchDate);
            String[] searchDateArr = new String[arrLtData.size()];

            for(int i = 0; i < arrLtData.size(); ++i) {
                String data = arrLtData.get(i);
                searchDateArr[i] = data;
            }
            this.sendEmail(searchDateArr, BankAssure.SGC, "T");
        }

    }

    /**
     * Takes the date from the caller. Only "T" or "F" ends in a mail; other choices stop after
     * building the date array.
     */
    public SendEmailTLPUnwReportSgc(String searchDate, String choice) throws Exception {
        if (!DateInfo.isHoliday(searchDate)) {
            ArrayList<String> arrLtData = countBackDay(searchDate);
            // The list is copied in order, newest first, into the String[] that searchData takes.
            String[] searchDateArr = new String[arrLtData.size()];

            for(int i = 0; i < arrLtData.size(); ++i) {
                String data = arrLtData.get(i);
                System.out.println("data = " + data);
                searchDateArr[i] = data;
            }

            if (choice.compareTo("T") == 0) {
            this.sendEmail(searchDateArr, BankAssure.SGC, "T");
            }else if (choice.compareTo("F") == 0){
                this.sendEmail(searchDateArr, BankAssure.SGC, "F");
            }

        }

    }

    public static void main(String[] args) {
        try {
            // Any argument means a date and a choice are read; a lone date takes the choice "T".
            if (args.length > 0) {
                new SendEmailTLPUnwReportSgc(args[0], args.length > 1 ? args[1] : "T");
            } else {
                new SendEmailTLPUnwReportSgc();
            }

            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error (SendEmailTLPUnwReportScg.java) : " + e.getMessage());
            System.exit(1);
        }

    }

    void sendEmail(String[] searchDate, String bankCode, String choice) throws Exception {
        TLMail mail = new TLMail();
        ArrayList<String[]> vData = new ArrayList<>();
        String txtSubject = "";
        // The subject and body date use the system date, not the searched dates. As yyyymmdd,
        // characters 6-8 are the day, 4-6 the month number passed to fullEngMonth, and 0-4 the
        // year handed to M.subnum with "543".
        txtSubject = DateInfo.sysDate();


            RteTLPUnwReportSgc ba = new RteTLPUnwReportSgc();
            // The full date array goes to searchData once, and its rows are drawn into the
            // workbook whose saved path is attached.
            vData = ba.searchData(searchDate);
            System.out.println("VData SendEmail " + vData.size());
            DrawReportTLPUnwSgc report = new DrawReportTLPUnwSgc(vData);
            String filename = report.getSavePath();
            mail.attachFile(filename);

            // "T" gives the live subject, sender and recipients; "F" prefixes "(UAT)" and sends
            // from and to the test address.
            if (choice.compareTo("T") == 0) {
                mail.setSubject("Underwriting Result file As of " + txtSubject.substring(6, 8) + " " + DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6))) + " " + M.subnum(txtSubject.substring(0, 4), "543"));
                mail.setSender("reports.sender@mailhost.example");
                this.addContactTo(mail, "T");
                this.addContactCC(mail, "T");

            } else if (choice.compareTo("F") == 0) {
                mail.setSubject("(UAT) Underwriting Result file As of " + txtSubject.substring(6, 8) + " " + DateInfo.fullEngMonth(Integer.parseInt(txtSubject.substring(4, 6))) + " " + M.subnum(txtSubject.substring(0, 4), "543"));
                mail.setSender("dev.tester@mailhost.example");
                this.addContactTo(mail, "F");
                this.addContactCC(mail, "F");
            }

            this.setContent(mail, txtSubject);
            // sendMail must succeed before close runs. If it throws, close is skipped and main
            // exits with 1.
            PostMan post = new PostMan();
            post.sendMail(mail);
            post.close();
            System.out.println("======================================= send Email SendEmailTLPUnw Complete");
    }

    /**
     * The HTML body holds a greeting, a date line in the subject's form, and the Thai notice
     * through M.stou, all inside a size-2 black font tag. The date string must be at least eight
     * characters long.
     */
    private void setContent(TLMail mail, String yyyymm) throws Exception {
        String txtCon = "";
        txtCon = txtCon + "Dear All,<br><br>";
        txtCon = txtCon + "&nbsp;&nbsp;&nbsp;Attached with this e-mail is excel file contain for underwriting result file as of ";
        txtCon = txtCon + yyyymm.substring(6, 8) + " ";
        txtCon = txtCon + DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4, 6))) + " " + M.subnum(yyyymm.substring(0, 4), "543") + ".<br><br>";
        txtCon = txtCon + M.stou("*** ข้อความอีเมล์นี้ถูกส่งจากระบบอัตโนมัติ กรุณาอย่าตอบกลับอีเมล์นี้***");
        mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");
    }

    /**
     * With "T", the two listed addresses are added as To, in array order; any other choice adds
     * only the test address.
     */
    private void addContactTo(TLMail mail, String choice) throws Exception {
        if (choice.compareTo("T") == 0) {
            String[] contacts = new String[]{"recipient.d@mailhost.example","recipient.e@mailhost.example"};

            for(int i = 0; i < contacts.length; ++i) {
                mail.addReceiver(contacts[i]);
            }

        } else {
            mail.addReceiver("dev.tester@mailhost.example");
        }
    }

    /**
     * With "T", twelve CC addresses are added in array order and the test address is added as BCC;
     * otherwise the test address is the only CC.
     */
    private void addContactCC(TLMail mail, String choice) {
        if (choice.compareTo("T") == 0) {
            String[] contacts = new String[]{"cc.one@mailhost.example", "cc.two@mailhost.example", "cc.seven@mailhost.example", "ops.team@mailhost.example", "cc.eight@mailhost.example", "cc.nine@mailhost.example", "cc.five@mailhost.example","cc.six@mailhost.example","cc.ten@mailhost.example",
                    "cc.eleven@mailhost.example", "recipient.a@mailhost.example", "cc.twelve@mailhost.example"};
            for(int i = 0; i < contacts.length; ++i) {
                mail.addCCReceiver(contacts[i]);
            }

            mail.addBccReceiver("dev.tester@mailhost.example");
        } else {
            mail.addCCReceiver("dev.tester@mailhost.example");

        }

    }

    // Walks back from the given date, collecting each holiday and finally the previous working day.
    public ArrayList<String> countBackDay(String nowDate) {
        // The given date is never in the list; each step goes back one day, and the loop returns
        // only at a non-holiday. If the three days before are holidays and the fourth is a working
        // day, the result is [day-1, day-2, day-3, day-4]; with a working day just before, it is
        // [day-1].
        ArrayList<String> vDate = new ArrayList<>();

        while(true) {
            nowDate = DateInfo.nextDay(nowDate, -1);
            if (!DateInfo.isHoliday(nowDate)) {
                System.out.println("NowDateWork : " + nowDate);
                vDate.add(nowDate);
                return vDate;
            }

            System.out.println("NowDateHoli : " + nowDate);
            vDate.add(nowDate);
        }
    }

}
