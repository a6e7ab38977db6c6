/*
 * Builds a delivered-policy report for one bank over a date range and mails it as a spreadsheet to
 * each regional e-mail contact. The constructor opens the lookup files, then getData walks the
 * monthly daily files day by day and writes every qualifying delivered policy into the temp file,
 * keyed first by the contact e-mail. The constructor then reads temp in key order and copies rows
 * into temr until the e-mail changes. At each change and at the end, makeExcel turns the current
 * temr into a workbook, and zipFile and sendEmail run when pTest is set. main picks the date range
 * and the send and test flags from the arguments or today's date.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * <pre>
 *
 * Functions : Send E-mail information about Delivered Policy
 *                  User File   : delivery@adc,nbapplication@cbranch,bankbranch@adc,scstruct@salesco,scperson@salesco
 *                                scbranch@salesco,nbinsured@cbranch,ordmast@mstpolicy,name@mstperson,cert@mortgage
 *                                distributor@cunderwrite,daily[yyyy][mm]@cunderwrite
 *
 * </pre>
 *
 */
public class DeliveryPolicyBAY {

    /**
     * Lookup files that getData reads by key; daily is reopened whenever the scanned date enters a
     * new month, and the others stay open for the whole run.
     */
    Mrecord delFile, nbFile, insFile, nmFile, ordFile, cerFile, disFile, bbranchFile, sperFile, strFile, scbFile, daily, brnFile, scsFile, scpFile;
    /**
     * Holds every matched policy row found by getData, so it must be filled before the
     * constructor's grouping loop reads it.
     */
    TempMasicFile temp = null;
    /**
     * Holds only the rows of the e-mail group being collected; makeExcel reads this field, so it
     * must be replaced only after the group's workbook has been saved.
     */
    TempMasicFile temr = null;

    DeliveryPolicyBAY(String sDate, String eDate, boolean pSend, boolean pTest

    ) throws Exception {
        String bankCode = BankAssure.BAY;
        scbFile = CFile.opens("scbranch@salesco");
        delFile = CFile.opens("delivery@adc");
        nbFile = CFile.opens("nbapplication@cbranch");
        brnFile = CFile.opens("bankbranch@adc");
        insFile = CFile.opens("nbinsured@cbranch");
        nmFile = CFile.opens("name@mstperson");
        ordFile = CFile.opens("ordmast@mstpolicy");
        cerFile = CFile.opens("cert@mortgage");
        disFile = CFile.opens("distributor@cunderwrite");
        scsFile = CFile.opens("scstruct@salesco");
        scpFile = CFile.opens("scperson@salesco");

        // The key index chosen here governs the later equal() calls, which look up both delFile
        // and nbFile by policy number.
        delFile.start(6);
        nbFile.start(3);

        //Bank(3),RBE_E-mail(40),AreaCode(4),BranchCode(5),Bank Branch Name(100)
        //seller Name(100),Seller ID Card (8),Insured Name (100)
        //Policy No.(8),Plan Code(4),Sum Insured (9),Premium(9),Delivery Date(8)
        String[] fldName = {"bank", "rbe", "region", "branchCode", "branchName",
            "sellerName", "sellerID", "insuredName",
            "policyNo", "planCode", "sum", "premium", "deliveryDate", "beEmail"};
        // Each size pairs with the field name at the same position, so policyNo is 8 wide and the
        // two e-mail fields are 40 wide.
        int[] fldSize = {3, 40, 4, 5, 100,
            100, 8, 100,
            8, 4, 9, 9, 8, 40};
        temp = new TempMasicFile("rptcunw", fldName, fldSize); //retrieve
        String[] keyIndex = {"rbe", "region", "sellerID", "policyNo"};
        // With rbe as the leading key field, a first/next walk over the file meets all rows of one
        // e-mail contact next to each other, and the grouping loop depends on that.
        temp.keyField(true, true, keyIndex);
        temp.buildTemp();

        temr = new TempMasicFile("rptcunw", fldName, fldSize);//write excel
        temr.keyField(true, true, keyIndex);
        temr.buildTemp();

        // Fills temp with one row per qualifying policy across every day from sDate through eDate.
        getData(bankCode, sDate, eDate);  //หา E-mail

        long rcdAll = temp.fileSize();
        // An empty result stops the run with an exception before any workbook or mail is produced.
        if (rcdAll == 0) {
            throw new Exception(BankAssure.abb(bankCode) + " have No Data temp.fileSize() = " + rcdAll + " !!! Date:" + sDate + " - " + eDate);
        }

        //เริ่มต้น
        String curRbe = "", lastRbe = "";
        char key = ' ';
        String numberConvert = "00";

        for (boolean eol = temp.first(); eol; eol = temp.next()) {

            // This is true only on the first row, while lastRbe is still blank, and it starts a
            // fresh temr for the first group.
            if (!curRbe.equals(temp.get("rbe")) && lastRbe.trim().length() == 0) {
                temr = new TempMasicFile("rptcunw", fldName, fldSize);
                String[] keyIndex2 = {"rbe", "region", "sellerID", "policyNo"};
                temr.keyField(true, true, keyIndex2);
                temr.buildTemp();
                lastRbe = temp.get("rbe");
            }

            curRbe = temp.get("rbe");
            // A changed rbe means the previous group is complete. Its rows in temr are written out
            // and sent to lastRbe, and then temr is rebuilt for the new group before the current
            // row is added.
            if (!curRbe.equals(lastRbe)) {
                //ส่ง Mail Last
                numberConvert = M.inc(numberConvert);
                // The zip name gets its suffix from M.inc applied to numberConvert, so each group
                // within one run gets a different zip name.
                String zipfileName = "DeliveryPolicyRpt_" + BankAssure.abb(bankCode) + "_" + numberConvert + ".zip";
                String sendTemp = BankAssure.abb(bankCode) + "_DeliveryPolicy.xls";
                // Every group writes to the same path, so each workbook overwrites the last; this
                // is fine only because the file is zipped and mailed before the next group begins.
                String fileName = "/tmp/" + sendTemp;
                Vector vecFile = new Vector();
                // The mail attaches the workbook path held in this vector, not the zip built from
                // it.
                vecFile.add(makeExcel(bankCode, sDate, eDate, fileName));
                System.out.println("test:" + pTest);
                // The zip and mail steps run only in this mode; otherwise the workbook is still
                // saved to disk.
                if (pTest) {
                    zipFile(vecFile, zipfileName);
                    sendEmail(vecFile, sDate, eDate, pSend, bankCode, lastRbe);
                }

                temr = new TempMasicFile("rptcunw", fldName, fldSize);
                String[] fldKey = {"rbe", "region", "sellerID", "policyNo"};
                temr.keyField(true, true, fldKey);
                temr.buildTemp();
                lastRbe = temp.get("rbe");

            }

            // The same blank key character is used as in getData before its fields are filled.
            temr.set(key);
            temr.set("bank", bankCode);
            temr.set("rbe", temp.get("rbe"));
            temr.set("region", temp.get("region"));
            temr.set("branchCode", temp.get("branchCode"));
            temr.set("branchName", temp.get("branchName"));
            temr.set("sellerName", temp.get("sellerName"));
            temr.set("sellerID", temp.get("sellerID"));
            temr.set("insuredName", temp.get("insuredName"));
            temr.set("policyNo", temp.get("policyNo"));
            temr.set("planCode", temp.get("planCode"));
            temr.set("sum", temp.get("sum"));
            temr.set("premium", temp.get("premium"));
            temr.set("deliveryDate", temp.get("deliveryDate"));
            if (temr.insert() == false) {
                throw new Exception("cannot insert to temr file Error:"
                        + temr.lastError());
            }
        }

        // After the loop, temr still holds the last group, which has no following rbe change to
        // trigger its send, so it is written and sent here.
        String countNumber = M.inc(numberConvert);
        String aNumberConvert = M.inc(countNumber);
        String zfileName = "DeliveryPolicyRpt_" + BankAssure.abb(bankCode) + "_" + aNumberConvert + ".zip";
        String sTemp = BankAssure.abb(bankCode) + "_DeliveryPolicy.xls";
        String fName = "/tmp/" + sTemp;
        Vector v = new Vector();
        v.add(makeExcel(bankCode, sDate, eDate, fName));
        System.out.println("test:" + pTest);
        if (pTest) {
            zipFile(v, zfileName);
            // lastRbe now holds the e-mail of the final group, because it is updated at every
            // group change.
            sendEmail(v, sDate, eDate, pSend, bankCode, lastRbe);
        }
    }

    String makeExcel(String bankCode,
            String tDate,
            String fDate,
            String filePath

    ) throws Exception {
        // The workbook is built from the temr field rather than a parameter, so it reflects
        // whatever group is currently loaded.
        DeliveryPolicyExcel report = new DeliveryPolicyExcel(bankCode, temr, tDate, fDate);
        report.saveBook(filePath);
        return filePath;
    }

    void getData(String bankCode,
            String tDate,
            String fDate) throws Exception {

        // The daily file name uses the year and month of the start date. For example, tDate
        // 25570105 opens daily255701@cunderwrite.
        if (!CFile.isFileExist("daily" + tDate.substring(0, 6) + "@cunderwrite")) {
            throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
        }
        daily = CFile.opens("daily" + tDate.substring(0, 6) + "@cunderwrite");
        // Key index 2 is searched with the two-digit day part of the date in the loop below.
        daily.start(2);
        String tmpData = "";
        // The loop runs while M.cmps(tDate, fDate) is not above zero, and tDate moves forward one
        // day at the end of each pass.
        for (; M.cmps(tDate, fDate) <= 0;) {

            System.out.println("Search By Date :" + tDate);
            //month changed: open the daily file of the new month
            if (M.cmps(tDate.substring(0, 6), DateInfo.nextDay(tDate, -1).substring(0, 6)) != 0) {
                if (!CFile.isFileExist("daily" + tDate.substring(0, 6) + "@cunderwrite")) {
                    throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
                }
                daily.close();
                daily = CFile.opens("daily" + tDate.substring(0, 6) + "@cunderwrite");
                daily.start(2);

            }
            // equalGreat positions at the first record whose key is at or after the day, and the
            // inner loop keeps going only while policyDate equals that day.
            boolean d = daily.equalGreat(tDate.substring(6));
            for (; d && M.cmps(daily.get("policyDate"), tDate.substring(6)) == 0; d = daily.next()) {
                System.out.println(daily.name() + " policyDate:" + daily.get("policyDate") + " policyNo " + daily.get("policyNo"));
                // Only rows whose regionCode matches the bank's branch code are kept.
                if (daily.get("regionCode").compareTo(BankAssure.codeOfBranch(bankCode)) != 0) {
                    System.out.println(daily.name() + " regionCode:" + daily.get("regionCode")
                            + " codeOfBranch:" + BankAssure.codeOfBranch(bankCode));
                    continue;
                }

                if (!nbFile.equal(daily.get("policyNo"))) {
                    System.out.println(nbFile.name() + " not found policyNo " + daily.get("policyNo"));
                    continue;
                }

                // The delivery record is fetched by the policy number just found in nbFile, which
                // also positions delFile for the checks below.
                if (!delFile.equal(nbFile.get("policyNo"))) {
                    System.out.println(delFile.name() + " not found policyNo " + daily.get("policyNo"));
                    continue;
                }

                if (delFile.get("branch").compareTo(bankCode) != 0) {
                    System.out.println(delFile.name() + " branch:" + delFile.get("branch") + " bankCode:" + bankCode);
                    continue;
                }
                // Only deliveries whose viaAdr starts with 'B' are reported.
                if (!delFile.get("viaAdr").startsWith("B")) {
                    System.out.println(delFile.name() + " polNo " + delFile.get("policyNo")
                            + " viaAdr:" + delFile.get("viaAdr") + " it not B");
                    continue;
                }
                // A row goes on only when M.itis(sendDate, '0') is false and M.itis(receiveDate,
                // '0') is true; otherwise it is skipped.
                if (!M.itis(delFile.get("sendDate"), '0')) {
                    if (!M.itis(delFile.get("receiveDate"), '0')) {
                        System.out.println(delFile.name() + " policyNo " + delFile.get("policyNo")
                                + " receiveDate " + delFile.get("receiveDate"));
                        continue;
                    }
                } else {
                    //not sent yet
                    continue;
                }
                if (!disFile.equal(nbFile.get("salesID"))) { //check Agent
                    System.out.println(disFile.name() + " not found salesID:" + nbFile.get("salesID"));
                    continue;
                }
                String bankBranchCode = "";
                // The bank branch comes from the seller's structure ID. A strID starting with 'A'
                // uses its parent's ID only if that starts with 'B', and a strID starting with 'B'
                // uses its own. Characters 4 to 8 are taken, so B00012345 gives 12345. Any other
                // case leaves the code blank.
                if (disFile.get("strID").charAt(0) == 'A') {
                    if (disFile.get("parentStrID").charAt(0) == 'B') {
                        bankBranchCode = disFile.get("parentStrID").substring(4, 9);
                    }
                } else if (disFile.get("strID").charAt(0) == 'B') {
                    bankBranchCode = disFile.get("strID").substring(4, 9);
                }
                // The scbranch key is the bank's charBank prefix followed by the five-character
                // branch code.
                if (!scbFile.equal(BankAssure.charBank(bankCode) + bankBranchCode)) { //check SalesCo.scBranch.bankBranch
                    System.out.println(scbFile.name() + " not found bankFlag:" + BankAssure.charBank(bankCode)
                            + " bankBranchCode:" + bankBranchCode);
                    continue;
                }
                boolean searchMail = false;
                // The loop climbs the sales structure through parentID until a lookup fails, and
                // marks success when any level has position RBE and a matching scperson record,
                // which supplies the e-mail.
                boolean sBy = scsFile.equal(BankAssure.charBank(bankCode) + scbFile.get("salesID")); //check SalesCo.scStruct.salesID
                for (; sBy;) {
                    if (scsFile.get("salesPosition").compareTo("RBE") == 0) {  //Check RBE?
                        boolean rBy = scpFile.equal(BankAssure.charBank(bankCode) + scsFile.get("salesID")); //search Email
                        if (rBy) {
                            searchMail = true;
                        }

                    }
                    sBy = scsFile.equal(BankAssure.charBank(bankCode) + scsFile.get("parentID"));
                }
                if (searchMail == false) {
                    System.out.println("Can not get RBE's E-mail");
                    continue;
                }

                //check bankbranch
                if (!brnFile.equal(bankCode + bankBranchCode)) {
                    System.out.println(brnFile.name() + " not found bankCode:" + bankCode
                            + " brnach:" + bankBranchCode);
                    continue;
                }

                // Policies whose plan code is a bank MRTA plan are left out of the report.
                if (PlanType.isBankMRTA(nbFile.get("planCode"))) {
                    System.out.println("policyNo:" + nbFile.get("policyNo") + " planCode:" + nbFile.get("planCode") + " is MRTA");
                    continue;
                }
                // The e-mail of the RBE found above becomes the leading key, which groups rows per
                // contact in the constructor.
                temp.set(' ');
                temp.set("rbe", scpFile.get("email"));
                temp.set("region", scbFile.get("areaCode"));
                temp.set("branchCode", bankBranchCode);
                temp.set("branchName", brnFile.get("bankBranchName"));

                temp.set("sellerName", disFile.get("firstName") + " "
                        + disFile.get("lastName"));
                // The first two characters of employeeID are dropped to fit the 8-wide sellerID
                // field.
                temp.set("sellerID", disFile.get("employeeID").substring(2));
                temp.set("policyNo", nbFile.get("policyNo"));
                temp.set("planCode", nbFile.get("planCode"));
                temp.set("premium", nbFile.get("totalPremium"));
                temp.set("deliveryDate", delFile.get("sendDate"));

                // These defaults stay when neither the ordmast nor the cert lookup succeeds, so
                // the sum shows as nine zeros.
                temp.set("insuredName", " ");
                temp.set("sum", "000000000");
                if (insFile.equal(nbFile.get("tempPolicyNo"))) {
                    temp.set("insuredName", insFile.get("firstName") + " "
                            + insFile.get("lastName"));
                }
                // The ordmast record takes precedence over cert. If it exists but policyStatus1
                // does not start with 'I', the whole policy is skipped.
                if (ordFile.equal(nbFile.get("policyNo"))) {
                    if (ordFile.get("policyStatus1").charAt(0) == 'I') {
                        if (nmFile.equal(ordFile.get("nameID"))) {
                            temp.set("insuredName", nmFile.get("firstName") + " "
                                    + nmFile.get("lastName"));
                        }
                        temp.set("sum", ordFile.get("sum"));
                    } else {
                        continue;
                    }
                } else if (cerFile.equal(nbFile.get("planCode")
                        + nbFile.get("policyNo"))) {
                    if (nmFile.equal(cerFile.get("nameID"))) {
                        temp.set("insuredName", nmFile.get("firstName") + " "
                                + nmFile.get("lastName"));
                    }
                    temp.set("sum", cerFile.get("lifeSum"));
                }

                // A failed insert stops the whole run, since a missing row would leave the report
                // incomplete.
                if (temp.insert() == false) {
                    throw new Exception("cannot insert to tempfile Error:"
                            + temp.lastError());
                }

            }

            // DateInfo.nextDay with 1 advances one day, moving the outer loop toward fDate.
            tDate = DateInfo.nextDay(tDate, 1);
        }
    }

    /**
     * Writes each path in the vector as one entry of a new zip at zipfileName. The entry is named
     * with the full source path, and both streams are closed in finally blocks even if a write
     * fails.
     */
    private void zipFile(Vector v, String zipfileName) throws Exception {
        System.out.println("zipfileName=" + zipfileName);
        FileOutputStream fos = new FileOutputStream(zipfileName);
        ZipOutputStream zos = new ZipOutputStream(fos);

        try {
            for (int i = 0; i < v.size(); i++) {
                String srcFile = v.get(i).toString();
                FileInputStream fs = new FileInputStream(srcFile);
                try {
                    ZipEntry entry = new ZipEntry(srcFile);
                    zos.putNextEntry(entry);
                    // now write the content of the file to the ZIP file
                    byte bs[] = new byte[fs.available()];
                    fs.read(bs);
                    zos.write(bs, 0, bs.length);
                    zos.closeEntry();
                } finally {
                    fs.close();
                }
            }
        } finally {
            zos.close();
        }
    }

    /**
     * Builds and sends one mail with every path in vFileName attached, and a subject and body
     * naming the bank and the formatted date range.
     */
    private void sendEmail(Vector vFileName, String tDate, String fDate, boolean pSend, String bankCode, String toEmail) throws Exception {

        TLMail mail = new TLMail();
        for (int i = 0; i < vFileName.size(); i++) {
            mail.attachFile((String) vFileName.elementAt(i));
        }
        mail.setSender("report.sender@mail.example");
        mail.setSubject("Delivery Policy Report " + DateInfo.formatDate(1, tDate) + " - " + DateInfo.formatDate(1, fDate));
        System.out.println("send:" + pSend);
        System.out.println("reciever" + toEmail);
        // When pSend is false, toEmail and the fixed CC list are left out, so only the sender
        // address added below receives the mail.
        if (pSend) {
            mail.addReceiver(toEmail);
            mail.addCCReceiver("cc.one@mail.example");
            mail.addCCReceiver("cc.two@mail.example");
            mail.addCCReceiver("cc.three@mail.example");
            mail.addCCReceiver("cc.four@mail.example");
            mail.addCCReceiver("cc.five@mail.example");
        }
        mail.addCCReceiver("report.sender@mail.example");

        String m[] = {"Dear, all\n",
            "Attached with this email is an excelfile deliverypolicy for " + BankAssure.abb(bankCode),
            "between " + DateInfo.formatDate(1, tDate) + " to " + DateInfo.formatDate(1, fDate),
            "\nBest Regards,",
            "Report Sender",
            "Bancassurance Systems Division",
            "Example Insurance PLC",
            "Tel. 000-000-0000 Ext. 0000"};

        // The lines of m are joined with a newline after each, so the blank-looking entries give
        // extra spacing between the greeting, body and signature.
        String message = "";
        for (int i = 0; i < m.length; i++) {
            message = message + m[i] + "\n";
        }
        mail.setContent(message);
        PostMan pm = new PostMan();
        try {
            // The PostMan is closed in finally whether or not sending succeeds.
            pm.sendMail(mail);
        } finally {
            pm.close();
        }
    }

    public static void main(String[] args) {

        try {
            // With no arguments, the program exits quietly unless today's date ends in 15 or
            // M.nextdate(today, 1) ends in 01.
            if (!(args.length > 0) && !(DateInfo.sysDate().endsWith("15")) && !(M.nextdate(DateInfo.sysDate(), 1).endsWith("01"))) {
                System.exit(0);
            }
            // The first argument overrides the start date; without it, the fixed start 25570101 is
            // used.
            String sDate = args.length > 0 ? args[0] : "25570101";
            String eDate = args.length > 1 ? args[1] : DateInfo.sysDate();
            if (M.cmps(eDate, DateInfo.sysDate()) == 0) {
                // An end date equal to today is cut back. A date not ending in 15 becomes the 15th
                // of its month, so 25570131 becomes 25570115. A date ending in 15 is passed to
                // M.nextdate with -15.
                eDate = eDate.endsWith("15") ? M.nextdate(eDate, -15) : eDate.trim().substring(0, 6) + "15";
            }
            // A third argument turns sending to recipients off, and a fourth turns off both
            // zipping and mailing.
            boolean pSend = args.length < 3 ? true : false;
            boolean pTest = args.length < 4 ? true : false;

            System.out.println("sDate:" + sDate);
            System.out.println("eDate:" + eDate);
            System.out.println("send :" + pSend);
            System.out.println("test :" + pTest);

            // All the work runs inside the constructor, and any exception it throws reaches the
            // handler below.
            new DeliveryPolicyBAY(sDate, eDate, pSend, pTest);
            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error:" + e.getMessage());
            // Exit status 1 marks a failed run, and status 0 above marks success or a skipped day.
            System.exit(1);
        }
    }

}
