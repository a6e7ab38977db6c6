/*
 * Builds and emails CIMB daily reports for one date, which main takes from its first argument or
 * defaults to the day before the system date. The constructor runs four passes in a fixed order:
 * OL default group, OL CMG, CL default group, CL CMG. Each pass builds a request with
 * getCallServiceBean, fetches results from RteCIMBDailyServices, writes report files through
 * GenerateReport, then zips them with a password and mails them. CIMBDailyUtil's static path and
 * name settings are shared by every pass, so each generate method resets and re-sets them before
 * writing. When DateInfo.dayOfWeek of the system date is 2, each pass also mails a separate
 * pending report built from the same query result.
 */
package rte.bl.adc.report;

import java.io.File;
import java.util.ArrayList;

import layout.bean.bancamodel.cimb.dailyreport.CallServiceBean;
import layout.bean.bancamodel.cimb.dailyreport.RetrieveResultBean;

import manit.M;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import rte.bl.adc.partnership.DailyReport.cimb.tradition.service.RteCIMBDailyServices;

import utility.adc.partnership.dailyreport.cimb.tradition.CIMBDailyUtil;
import utility.adc.partnership.dailyreport.cimb.tradition.GenerateReport;
import utility.cimb.CIMB;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyCIMB {

    /**
     * An exception from any pass ends the run: later passes are skipped, the stack trace is
     * printed and the process exits with status 1. The date is sliced as four year digits, two
     * month digits, then the day, so it needs at least eight characters.
     */
    public static void main(String args[]) {
        try {
            System.out.println("  sendEmail ====  args.length => " + args.length);
            if (args.length <= 0) {
                new SendEmailDailyCIMB(DateInfo.nextDay(DateInfo.sysDate(), -1));
            } else {
                new SendEmailDailyCIMB(args[0]);
            }
        } catch (Exception e) {
            System.out.println("Error (SendEmailDailyCIMB.java) : " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The passes run strictly one after another, and a failure in one stops the ones after it.
     */
    public SendEmailDailyCIMB(String atDate) throws Exception {
        sendMailOLBranch(atDate);
        sendMailOLCMG(atDate);
        sendMailCLBranch(atDate);
        sendMailCLCMG(atDate);
    }

    /**
     * Every filter except group and product is set to ALL, and the range runs from the first of
     * January of atDate's year to atDate itself; for atDate 20240315 the start date is 20240101.
     */
    private CallServiceBean getCallServiceBean(String atDate, String reportGroup, String reportProduct) {
        CallServiceBean callBean = new CallServiceBean();
        callBean.setServiceName("EXPORT_REPORT_SERVICE");
        callBean.setZone("ALL");
        callBean.setRegion("ALL");
        callBean.setBranch("ALL");
        callBean.setPlan("ALL");
        callBean.setReportGroup(reportGroup);
        callBean.setReportType("01");
        callBean.setStartDate(atDate.substring(0, 4) + "0101");
        callBean.setEndDate(atDate);
        callBean.setReportProduct(reportProduct);
        return callBean;
    }

    /**
     * Only this pass writes the staff-level workbook first, through CIMByyyymmdd4 with code 022
     * into /tmp. It sends two mails: the full set to group 1, then a set without the BY_BRANCH_HP
     * and BY_POLICY files to group 2 with a "(Region) " subject prefix.
     */
    private void sendMailOLBranch(String atDate) throws Exception {
        String staffFileName = "/tmp/DailyByStaff" + atDate + ".xls";
        new CIMByyyymmdd4("022", staffFileName, atDate, false);

        CallServiceBean callBean = this.getCallServiceBean(atDate, CIMB.DEFAULT, "OL");
        // A null result is rejected inside generateDailyReport with "Fail Searching Data", which
        // aborts this pass and every later one.
        RetrieveResultBean resBean = (RetrieveResultBean) new RteCIMBDailyServices().result(callBean);
        this.generateDailyReport("/tmp/", atDate, callBean, resBean);

        // REPORT_PATH is read only after generateDailyReport has reset and set CIMBDailyUtil's
        // path, so it reflects that call.
        String path = CIMBDailyUtil.REPORT_PATH;
        // Adds a trailing slash when missing, so /tmp becomes /tmp/; an empty REPORT_PATH would
        // make charAt(-1) throw.
        path = (path.charAt(path.length() - 1) != '/') ? path + "/" : path;
        String atttach[] = {staffFileName,
            path + CIMBDailyUtil.BY_BRANCH_FILE_NAME,
            path + CIMBDailyUtil.BY_BRANCH_HP_FILE_NAME,
            path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME,
            path + CIMBDailyUtil.BY_POLICY_FILE_NAME,};
        String to[] = EmailDailyCIMB.getDailyToGroup1();
        String cc[] = EmailDailyCIMB.getDailyCCGroup1();
        this.sendEmail(atDate, atttach, callBean.getReportProduct(), callBean.getReportGroup(), to, cc, "", EmailDailyCIMB.getDailyContentGroup1());

        //---- send Email for NON HP ----//
        String atttach2[] = {staffFileName,
            path + CIMBDailyUtil.BY_BRANCH_FILE_NAME,
            path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME,};
        String to2[] = EmailDailyCIMB.getDailyToGroup2();
        String cc2[] = EmailDailyCIMB.getDailyCCGroup2();
        this.sendEmail(atDate, atttach2, callBean.getReportProduct(), callBean.getReportGroup(), to2, cc2, "(Region) ", EmailDailyCIMB.getDailyContentGroup2());
        //---- End send Email for NON HP ----//

        //---- Send Email Pending20+ ----//
        System.out.println("Date:" + DateInfo.sysDate() + " is day of week:" + DateInfo.dayOfWeek(DateInfo.sysDate()));
        // The check uses the system date, not atDate, so rerunning an older date on a day that
        // returns 2 still sends the pending report. The pending report reuses resBean from the
        // daily query, and no second service call is made.
        if (DateInfo.dayOfWeek(DateInfo.sysDate()) == 2) {
            System.out.println("Do report Pending20+");
            this.generatePendingOver20(path, atDate, callBean, resBean);
            this.sendEmailPending20Up(atDate, path + CIMBDailyUtil.PENDING_OVER_20_FILE_NAME, callBean.getReportProduct(), callBean.getReportGroup());
        }
        //---- End Send Email Pending20+ ----//
    }

    /**
     * Same flow as the OL branch pass, but with the CMG group, no staff workbook, one mail only
     * and group 3 recipients.
     */
    private void sendMailOLCMG(String atDate) throws Exception {
        CallServiceBean callBean = this.getCallServiceBean(atDate, CIMB.CMG, "OL");
        RetrieveResultBean resBean = (RetrieveResultBean) new RteCIMBDailyServices().result(callBean);
        this.generateDailyReport("/tmp/", atDate, callBean, resBean);

        String path = CIMBDailyUtil.REPORT_PATH;
        path = (path.charAt(path.length() - 1) != '/') ? path + "/" : path;
        String atttach[] = {path + CIMBDailyUtil.BY_BRANCH_FILE_NAME,
            path + CIMBDailyUtil.BY_BRANCH_HP_FILE_NAME,
            path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME,
            path + CIMBDailyUtil.BY_POLICY_FILE_NAME,};
        String to[] = EmailDailyCIMB.getDailyToGroup3();
        String cc[] = EmailDailyCIMB.getDailyCCGroup3();
        this.sendEmail(atDate, atttach, callBean.getReportProduct(), callBean.getReportGroup(), to, cc, "", EmailDailyCIMB.getDailyContentGroup3());

        //---- Send Email Pending20+ ----//
        System.out.println("Date:" + DateInfo.sysDate() + " is day of week:" + DateInfo.dayOfWeek(DateInfo.sysDate()));
        if (DateInfo.dayOfWeek(DateInfo.sysDate()) == 2) {
            System.out.println("Do report Pending20+");
            this.generatePendingOver20(path, atDate, callBean, resBean);
            this.sendEmailPending20Up(atDate, path + CIMBDailyUtil.PENDING_OVER_20_FILE_NAME, callBean.getReportProduct(), callBean.getReportGroup());
        }
        //---- End Send Email Pending20+ ----//
    }

    /**
     * The CL passes attach three files, leaving out the HP workbook, and send an empty body.
     */
    private void sendMailCLBranch(String atDate) throws Exception {
        CallServiceBean callBean = this.getCallServiceBean(atDate, CIMB.DEFAULT, "CL");
        RetrieveResultBean resBean = (RetrieveResultBean) new RteCIMBDailyServices().result(callBean);
        this.generateDailyReport("/tmp/", atDate, callBean, resBean);

        String path = CIMBDailyUtil.REPORT_PATH;
        path = (path.charAt(path.length() - 1) != '/') ? path + "/" : path;
        String atttach[] = {path + CIMBDailyUtil.BY_BRANCH_FILE_NAME,
            path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME,
            path + CIMBDailyUtil.BY_POLICY_FILE_NAME,};
        String to[] = EmailDailyCIMB.getDailyToGroup4();
        String cc[] = EmailDailyCIMB.getDailyCCGroup4();
        this.sendEmail(atDate, atttach, callBean.getReportProduct(), callBean.getReportGroup(), to, cc, "", "");

        //---- Send Email Pending20+ ----//
        System.out.println("Date:" + DateInfo.sysDate() + " is day of week:" + DateInfo.dayOfWeek(DateInfo.sysDate()));
        if (DateInfo.dayOfWeek(DateInfo.sysDate()) == 2) {
            System.out.println("Do report Pending20+");
            this.generatePendingOver20(path, atDate, callBean, resBean);
            this.sendEmailPending20Up(atDate, path + CIMBDailyUtil.PENDING_OVER_20_FILE_NAME, callBean.getReportProduct(), callBean.getReportGroup());
        }
        //---- End Send Email Pending20+ ----//
    }

    /**
     * Mirrors sendMailCLBranch with the CMG group and group 5 recipients.
     */
    private void sendMailCLCMG(String atDate) throws Exception {
        CallServiceBean callBean = this.getCallServiceBean(atDate, CIMB.CMG, "CL");
        RetrieveResultBean resBean = (RetrieveResultBean) new RteCIMBDailyServices().result(callBean);
        this.generateDailyReport("/tmp/", atDate, callBean, resBean);

        String path = CIMBDailyUtil.REPORT_PATH;
        path = (path.charAt(path.length() - 1) != '/') ? path + "/" : path;
        String atttach[] = {path + CIMBDailyUtil.BY_BRANCH_FILE_NAME,
            path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME,
            path + CIMBDailyUtil.BY_POLICY_FILE_NAME,};
        String to[] = EmailDailyCIMB.getDailyToGroup5();
        String cc[] = EmailDailyCIMB.getDailyCCGroup5();
        this.sendEmail(atDate, atttach, callBean.getReportProduct(), callBean.getReportGroup(), to, cc, "", "");

        //---- Send Email Pending20+ ----//
        System.out.println("Date:" + DateInfo.sysDate() + " is day of week:" + DateInfo.dayOfWeek(DateInfo.sysDate()));
        if (DateInfo.dayOfWeek(DateInfo.sysDate()) == 2) {
            System.out.println("Do report Pending20+");
            this.generatePendingOver20(path, atDate, callBean, resBean);
            this.sendEmailPending20Up(atDate, path + CIMBDailyUtil.PENDING_OVER_20_FILE_NAME, callBean.getReportProduct(), callBean.getReportGroup());
        }
        //---- End Send Email Pending20+ ----//
    }

    /**
     * The reverts clear what the previous pass left in CIMBDailyUtil's static fields. The setters
     * then run after them, so this pass's date, group and product replace the old ones before any
     * file is written.
     */
    private void generateDailyReport(String path, String atDate, CallServiceBean callBean, RetrieveResultBean resBean) throws Exception {
        if (resBean == null) {
            throw new Exception("Fail Searching Data");
        }
        CIMBDailyUtil.revertToReportDefaultPath();
        CIMBDailyUtil.revertToReportDefaultName();
        CIMBDailyUtil.setReportPath(path);
        CIMBDailyUtil.setReportNameDate(atDate);
        CIMBDailyUtil.setReportNameGroup(callBean.getReportGroup());
        CIMBDailyUtil.setReportNameProduct(callBean.getReportProduct());

        GenerateReport.getInstance().generateReports(resBean.getTempListData(),
                resBean.getTempListDataDaily(), resBean.getRmList(),
                callBean.getZone(), callBean.getRegion(), callBean.getBranch(), callBean.getPlan(),
                callBean.getStartDate(), callBean.getEndDate(), callBean.getReportType(),
                callBean.getReportGroup(),
                callBean.getReportProduct(),
                resBean.getPositionDataL(), resBean.getTempSubmitDetail(),
                resBean.getTempIssueDetail(), resBean.getTempWitdrawDetail(),
                resBean.getTempCancelDetail(), resBean.getTempPendingDetail(), resBean.getTempMemoDetail());
    }

    /**
     * Uses the same reset as generateDailyReport, but with the caller's normalised path. Only the
     * memo detail list and atDate go to the pending generator, and its output location is
     * REPORT_PATH plus PENDING_OVER_20_FILE_NAME, read after setReportPath has run.
     */
    private void generatePendingOver20(String path, String atDate, CallServiceBean callBean, RetrieveResultBean resBean) throws Exception {
        if (resBean == null) {
            throw new Exception("Fail Searching Data");
        }
        CIMBDailyUtil.revertToReportDefaultPath();
        CIMBDailyUtil.revertToReportDefaultName();
        CIMBDailyUtil.setReportPath(path);
        CIMBDailyUtil.setReportNameDate(atDate);
        CIMBDailyUtil.setReportNameGroup(callBean.getReportGroup());
        CIMBDailyUtil.setReportNameProduct(callBean.getReportProduct());

        GenerateReport.getInstance().generatePendingOver20(resBean.getTempMemoDetail(), atDate, CIMBDailyUtil.REPORT_PATH + CIMBDailyUtil.PENDING_OVER_20_FILE_NAME);
    }

    /**
     * Builds one encrypted zip from fileAttach and mails it as the only attachment to every to and
     * cc address.
     */
    private void sendEmail(String atDate, String[] fileAttach, String reportProduct, String reportGroup, String to[], String cc[], String preSubject, String content) throws Exception {
        //---- zip with password ----//
        System.out.println("================ preparing zip =====================");
        String extendName = "_" + reportProduct;
        extendName = (reportGroup.equals(CIMB.CMG)) ? extendName + "_CMG" : extendName;
        // Reorders atDate to day, month, year and appends the product, plus _CMG for the CMG
        // group. For example, 20240315 with OL in the CMG group gives /tmp/15032024_OL_CMG.zip.
        String zipName = "/tmp/" + atDate.substring(6) + atDate.substring(4, 6) + atDate.substring(0, 4) + extendName + ".zip";

        // The zip from an earlier run with the same name is removed first. Runtime.exec does not
        // wait for rm to finish, so the fixed five-second sleep gives it time before ZipFile opens
        // that name.
        Runtime.getRuntime().exec(new String[] {"rm", zipName});
        Thread.sleep(5000);

        ZipFile zip = new ZipFile(zipName);
        System.out.println("new zip name " + zipName);
        ArrayList<File> files = new ArrayList<File>();
        // Entries are added in fileAttach order, and each path is wrapped in a File without
        // checking that it exists.
        for (int i = 0; i < fileAttach.length; i++) {
            files.add(new File(fileAttach[i]));
            System.out.println("add file " + fileAttach[i]);
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);

        // The password is a fixed prefix followed by characters 4–5 and then 2–3 of
        // DateInfo.toAD(atDate), so it changes with atDate's month and year.
        String password = "Cimbt" + DateInfo.toAD(atDate).substring(4, 6) + DateInfo.toAD(atDate).substring(2, 4);
        parameters.setPassword(password);
        zip.addFiles(files, parameters);

        //---- Send Email ----//
        System.out.println("================ sendEmail =====================");
        TLMail mail = new TLMail();
        // The subject is the optional prefix, the product, " CMG" for the CMG group, the range
        // from year start to atDate, and the run date in brackets, all in formatDate style 1.
        mail.setSubject(preSubject + reportProduct + (reportGroup.equals(CIMB.CMG) ? " CMG" : "") + " CIMB Daily Report "
                + DateInfo.formatDate(1, DateInfo.toAD(atDate.substring(0, 4) + "0101")) + " - "
                + DateInfo.formatDate(1, DateInfo.toAD(atDate))
                + " ( " + DateInfo.formatDate(1, DateInfo.toAD(DateInfo.sysDate())) + " )");
        mail.setSender("report.sender@mail.example");
        for (String t : to) {
            mail.addReceiver(t);
        }
        for (String c : cc) {
            mail.addCCReceiver(c);
        }
        mail.setContent(content);
        mail.attachFile(zipName);
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= Send Email Complete");
    }

    /**
     * Sends the pending report for one group and product, with recipients looked up by that pair.
     */
    private void sendEmailPending20Up(String atDate, String filename, String reportProduct, String reportGroup) throws Exception {
        System.out.println("================ sendEmailPending20Up =====================");
        //--- Prepare email ---//
        String extendName = reportProduct + " ";
        // The CMG group replaces the product prefix with "CMG ", so OL and CL CMG mails share the
        // same subject start.
        extendName = (reportGroup.equals(CIMB.CMG)) ? "CMG " : extendName;
        TLMail mail = new TLMail();
        mail.setSubject(M.stou(extendName + "ติดตามรายการ Pending ตั้งแต่ 20 วันขึ้นไป_" + DateInfo.formatDate(1, DateInfo.toAD(atDate))));
        mail.setSender("report.sender@mail.example");
        String[] to = EmailDailyCIMB.getPending20To(reportGroup, reportProduct);
        String[] cc = EmailDailyCIMB.getPending20CC(reportGroup, reportProduct);
        for (String t : to) {
            mail.addReceiver(t);
        }
        for (String c : cc) {
            mail.addCCReceiver(c);
        }
        mail.setContent(EmailDailyCIMB.getPending20Content());
        // The workbook is zipped beside itself before attaching, so the zip lands in the same
        // directory as filename.
        String zfileName = this.createZip(filename);
        mail.attachFile(zfileName);
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
    }

    /**
     * Replaces the extension after the last dot with .zip, so /tmp/a.xls becomes /tmp/a.zip; a
     * name with no dot makes lastIndexOf return -1 and substring throw. The password here is only
     * the fixed prefix and does not depend on the date, unlike the one in sendEmail.
     */
    private String createZip(String fileNameExcel) throws Exception {
        String zipName = fileNameExcel.substring(0, fileNameExcel.lastIndexOf(".")) + ".zip";
        ZipFile zip = new ZipFile(zipName);
        System.out.println("new zip name " + zipName);
        ArrayList<File> files = new ArrayList<File>();
        files.add(new File(fileNameExcel));
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);

        String password = "Cimbt";
        parameters.setPassword(password);
        zip.addFiles(files, parameters);
        return zipName;
    }
}
