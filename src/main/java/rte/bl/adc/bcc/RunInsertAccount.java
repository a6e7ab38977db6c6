/*
 * Finds pay-bank postings still marked N for one pay date, saves a request for each qualifying
 * policy, and mails per-bank spreadsheets of those policies to BH staff. main stores the run date
 * and two Y/N switches, and the constructor does the whole run. It uses adjDate to map the date
 * onto the 10th or 25th and derives the cycle dates. It then calls inserDataService, which scans
 * the posted file, saves requests and collects one row per policy in vData. splitToBH groups those
 * rows by BH for three bank flags and mails each group, and sendEMail sends it for real or, in
 * test mode, to a test mailbox through sendEMailTest.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.service.UtilityPayBank;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Every step shares the run switches and the two helper objects; creating an instance performs the
 * run, since all work starts from the constructor.
 */
public class RunInsertAccount {
    /**
     * Static so main can set it before the constructor runs; when false, no request is saved and
     * no record line is printed, but reports are still built and mailed.
     */
    static boolean insert = true;
    /**
     * When true, sendEMail hands every message to sendEMailTest instead of the real recipients.
     */
    static boolean isTest = false;
    /**
     * Saves each request built in inserDataService; it is called only when insert is true.
     */
    RteSaveRequestBCC3 saveClass = new RteSaveRequestBCC3();
    /**
     * Supplies names by branch and name prefixes to inserDataService, getBH and splitToBH.
     */
    FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

    public static void main(final String args[]) {
        // args[0] is the run date; the switches are read only with at least three arguments, so
        // with one or two arguments insert stays true and isTest stays false.
        if (args.length >= 1) {
            if (args.length >= 3) {
                // Only an exact "Y" turns a switch on; any other text turns it off.
                insert = args[1].compareTo("Y") == 0;
                isTest = args[2].compareTo("Y") == 0;
            }
            new RunInsertAccount(args[0]);
        } else {
            // With no arguments the run uses the system date.
            insert = true;
            new RunInsertAccount(DateInfo.sysDate());
        }
    }

    RunInsertAccount(final String atDate) {
        // Any exception prints its stack trace and ends the process with exit status 1.
        try {
            System.out.println("Auto Mail RunInsertAccount");
            System.out.println("atDate = " + atDate);
            System.out.println("insert = " + insert);
            System.out.println("isTest = " + isTest);
            // SysDate keeps the date as given for the printed record line, while AtDate is the
            // scheduled day it stands for.
            final String SysDate = atDate;
            final String AtDate = adjDate(atDate);
            // adjDate returns zeros for a holiday or an unscheduled day, and the run then ends
            // before any file is opened.
            if (M.itis(AtDate, '0'))
                return;
            System.out.println("atDate = " + AtDate);
            String oldPayDate = "";
            String payDate = "";
            final String vPolicyNo = "";
            final String vPayDate = "";
            final String vDueDate = "";
            final String vLastDate = "";
            // Dates are handled as eight-character text whose first six characters are year and
            // month and whose last two are the day.
            if (AtDate.substring(6).compareTo("10") == 0) {
                // For a 10th run the previous pay date is the day before the month's 1st, the last
                // day of the prior month, and the current pay date is the 15th.
                oldPayDate =
                        DateInfo.nextDay(
                                AtDate.substring(0, 6) + "01", -1);
                payDate = AtDate.substring(0, 6) + "15";
            } else if (AtDate.substring(6).compareTo("25") == 0) {
                // For a 25th run the previous pay date is the 15th and the current one is the
                // month's last day, so the two runs cover alternating pay dates.
                oldPayDate = AtDate.substring(0, 6) + "15";
                payDate =
                        DateInfo.lastDayOfMonth(AtDate);
            } else {
                // Any other day ends the run here.
                System.out.println("insert data At 10 or 25");
                return;
            }
            System.out.println("payDate = " + payDate);
            // The first work days after the previous and current pay dates are the two dates
            // written into each request message and report row.
            final String nextDate =
                    DateInfo.nextWorkDay(oldPayDate, 1);
            final String lastDate =
                    DateInfo.nextWorkDay(payDate, 1);
            // Note the argument order: nextDate fills the atDate parameter and the raw run date
            // goes last.
            inserDataService(oldPayDate, payDate, nextDate, lastDate, SysDate);
        } catch (final Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    // A run on the first work day after a 10th or 25th that fell on a holiday counts as that day.
    String adjDate(final String date) throws Exception {
        // A holiday is never processed itself; appending the int 10 or 25 to the year-month text
        // gives that day, so a 12th that is the first work day after a holiday 10th is processed
        // as the 10th.
        if (DateInfo.isHoliday(date)) {
            System.out.println(DateInfo.formatDate(1,
                    date) + " is HoliDay");
            return "0000000";
        } else if (date.substring(6).compareTo("10") == 0 || date.substring(
                6).compareTo("25") == 0)
            return date;
        else if (DateInfo.isHoliday(date.substring(0,
                6) + 10) && date.compareTo(
                DateInfo.nextWorkDay(date.substring(0,
                        6) + 10, 1)) == 0)
            return date.substring(0, 6) + 10;
        else if (DateInfo.isHoliday(date.substring(0,
                6) + 25) && date.compareTo(
                DateInfo.nextWorkDay(date.substring(0,
                        6) + 25, 1)) == 0)
            return date.substring(0, 6) + 25;
        else {
            System.out.println(DateInfo.formatDate(1,
                    date) + " is not ok date");
            // Any other day, for example an 11th after a working 10th, yields zeros and no run.
            return "00000000";
        }
    }

    /**
     * Reports whether any pay-bank record of the policy has its key in e, a dueDate equal to
     * periodicDate and status X.
     */
    boolean checkError(final Mrecord e, final Mrecord mbank,
            final String policyNo, final String periodicDate) {
        // Once a matching record sets it, it stays true; the loop still reads every record of the
        // policy.
        boolean result = false;
        // equalGreat positions on the first record at or after policyNo, and the loop stops at the
        // first record of another policy.
        for (boolean found = mbank.equalGreat(policyNo); found && policyNo.compareTo(
                mbank.get("policyNo")) == 0; found = mbank.next()) {
            System.out.println("policyNo = " + mbank.get(
                    "policyNo") + " date" + mbank.get(
                    "periodicDate") + " status = " + mbank.get("status"));
            // The key is policyNo, payPeriod, two spaces and payDate joined, so it must match e's
            // key layout character for character.
            final String key = mbank.get("policyNo") + mbank.get("payPeriod") + "  " + mbank.get(
                    "payDate");
            System.out.println("KEY = " + key + " found " + e.equal(key));
            if (e.equal(key) && periodicDate.compareTo(mbank.get(
                    "dueDate")) == 0 && mbank.get("status").compareTo("X") == 0)
                result = true;
        }
        return result;
    }

    /**
     * For each bank in UtilityPayBank.bankCode it reads the postings for payDate and keeps those
     * marked N whose policy has an accepted status and branch and a payPeriod behind the posted
     * one. It saves a request and adds a report row for each kept posting, then passes the rows to
     * splitToBH per bank flag.
     */
    void inserDataService(final String oldPayDate, final String payDate, final String atDate,
            final String lastDate, final String SysDate) throws Exception {
        // The three pay-bank files are per year, named from payDate's first four characters.
        final String cpost = "datlpaybankpost" + payDate.substring(0, 4) + "@receipt";
        final Mrecord mpost = CFile.opens(cpost);
        final String cerror = "datlpaybankerror" + payDate.substring(0, 4) + "@receipt";
        final Mrecord merror = CFile.opens(cerror);
        final String cmbank = "datlpaybank" + payDate.substring(0, 4) + "@receipt";
        final Mrecord mbank = CFile.opens(cmbank);
        final Mrecord m1 = CFile.opens("ordmast@mstpolicy");
        final Mrecord m3 = CFile.opens("name@mstperson");
        final Mrecord mp = CFile.opens("salesco", "scperson");
        CFile.opens("salesco", "scbranch");
        CFile.opens("salesco", "scstruct");
        final Mrecord mdis = CFile.opens("distributor@cunderwrite");
        CFile.opens("viaaccount@fnapaybank");
        final Vector vSave = new Vector();
        merror.start(2);
        mbank.start(4);
        // A colon-separated header naming the record-line fields, printed once before any record
        // line.
        String conttext = "PolicyNo:";
        System.out.println("payDate = " + payDate);
        System.out.println("oldpayDate = " + oldPayDate);
        conttext += "AtDate:";
        conttext += "dueDate:";
        conttext += "payDate:";
        conttext += "oldPayDate:";
        conttext += "User:";
        conttext += "Call Type 1:";
        conttext += "Call Type 2:";
        conttext += "cause:";
        conttext += "Status 1:";
        conttext += "WorkType(OB):";
        conttext += "detail:";
        System.out.println(conttext);
        // These four are reused across postings; each is overwritten for a policy before it is
        // read.
        String status = "";
        String bancode = "";
        String bandEmail = "";
        String BandName = "";
        String spName = "";
        // Each row has ten fields: bank code, branch code, branch name, two trimmed names from
        // searchFullNameByBranch, insured name, policy number, due date, atDate and lastDate.
        final Vector vData = new Vector();
        final String[][] bankCode = UtilityPayBank.bankCode;
        for (int br = 0; br < bankCode.length; br++) {
            // Column 3 of each bankCode row is the bank code that starts the posted file key.
            final String payBank = bankCode[br][3];
            System.out.println("bankCode = " + payBank);
            System.out.println("payDate = " + payDate);
            // Walks postings from bank code plus payDate while both fields still match, so only
            // this bank's postings for this pay date are read.
            for (boolean found = mpost.equalGreat(payBank + payDate); found && mpost.get(
                    "bankCode").compareTo(payBank) == 0 && mpost.get(
                    "periodicDate").compareTo(payDate) == 0; found = mpost.next()) {
                System.out.println("policyNo " + mpost.get("policyNo"));
                System.out.println("status " + mpost.get("status"));
                if (mpost.get("status").compareTo("N") == 0) {
                    System.out.println("ok..1");
                    // A posting whose policy is missing from ordmast is skipped.
                    if (m1.equal(mpost.get("policyNo"))) {
                        System.out.println("ok..2");
                        System.out.println("policyStatus1 " + m1.get(
                                "policyStatus1"));
                        // Accepts policyStatus1 values found inside "IJR", such as I, J or R;
                        // since indexOf of an empty string is 0, an empty status passes as well.
                        if ("IJR".indexOf(m1.get(
                                "policyStatus1")) >= 0) {
                            String sendAcName = "";
                            System.out.println("ok..3");
                            System.out.println("branch " + m1.get(
                                    "branch"));
                            // The branch picks the saved status and the note added to the message:
                            // "1" for the first two branch constants, "4" for the next three.
                            if (m1.get("branch").compareTo(
                                    BankAssure.TLBRANCH_CIMB) == 0 || m1.get(
                                    "branch").compareTo(BankAssure.TLBRANCH_TCRB) == 0) {
                                status = "1";
                                sendAcName =
                                        M.stou(" ขอให้ประสานงานแจ้งผู้เอาประกันสำรองเงิน");
                            } else if (m1.get("branch").compareTo(
                                    BankAssure.TLBRANCH_TISCO) == 0 || m1.get(
                                    "branch").compareTo(BankAssure.TLBRANCH_ICBC) == 0 || m1.get(
                                    "branch").compareTo(BankAssure.TLBRANCH_BAY) == 0) {
                                status = "4";
                                sendAcName =
                                        M.stou(
                                                " ระบบจะทำการส่ง Auto Mail ถึง BE เพื่อติดตาม");
                            } else
                                continue;
                            // Any other branch was skipped by continue, which still runs
                            // mpost.next() in the for update.
                            System.out.println("ok..4");
                            System.out.println("payPeriod master = " + m1.get(
                                    "payPeriod"));
                            System.out.println("payPeriod post = " + mpost.get(
                                    "payPeriod"));
                            // Kept only when the master payPeriod sorts before the posted
                            // payPeriod as text, so a policy already at the posted period is left
                            // out.
                            if (m1.get("payPeriod").compareTo(
                                    mpost.get("payPeriod")) < 0) {
                                System.out.println("ok..5");
                                // When no name record matches nameID, m3 is passed to
                                // BF.initRecord before its name fields go into the row.
                                if (!m3.equal(m1.get("nameID")))
                                    BF.initRecord(m3);
                                // vSave is reused, so it is emptied before this policy's
                                // two-element request is built.
                                vSave.removeAllElements();
                                // First element: the request fields, with "X" before the policy
                                // number, fixed codes, the branch status, the posting's userID and
                                // work type OB.
                                vSave.add(new String[] { "X" + mpost.get(
                                        "policyNo"), "00000000", "000000",
                                        "00000000", "0000000", "4",
                                        "1000000", "10000000", status, "",
                                        mpost.get("userID"), "OB" });
                                // Second element: the message built from atDate and lastDate,
                                // followed by the branch note.
                                vSave.add(new String[] {
                                        M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1,
                                                atDate) + M.stou(" หักบัญชีเพื่อชำระเบี้ยไม่ได้ ") + M.stou(
                                                " การเงินจะทำรายการอีกครั้งในวันที่ ") + DateInfo.formatDate(
                                                1, lastDate), sendAcName
                                });
                                // The employee lookup runs even when insert is false; its result
                                // is read only inside the insert block.
                                final EmployeeInfo employ = new EmployeeInfo();
                                final String userName[] = employ.searchEmployeeInfo(
                                        mpost.get("userID"), PublicRte.isRemote());
                                if (insert) {
                                    // Waits two seconds before each save, so a run saving 30
                                    // requests spends at least one minute asleep.
                                    Thread.sleep(2000);
                                    // The first two elements of the save result lead the printed
                                    // record line.
                                    final String save[] = (String[]) saveClass.result(vSave);
                                    conttext = save[0] + ":" + save[1] + ":" + mpost.get(
                                            "policyNo") + ":";
                                    conttext += DateInfo.formatDate(1, SysDate) + ":";
                                    conttext += DateInfo.formatDate(1,
                                            m1.get("dueDate")) + ":";
                                    conttext += DateInfo.formatDate(1,
                                            payDate) + ":";
                                    conttext += DateInfo.formatDate(1,
                                            oldPayDate) + ":";
                                    // Indexes 0, 5, 6 and 7 of the employee lookup make up the
                                    // user column.
                                    conttext += userName[0] + " " + userName[5] + userName[6] + " " + userName[7] + ":";
                                    conttext += M.stou("การต่ออายุกรมธรรม์") + ":";
                                    conttext += M.stou("การต่ออายุกรมธรรม์") + ":";
                                    conttext += M.stou(
                                            "หักบัญชีธนาคารไม่ได้") + ":";
                                    // Status "4" prints close and status "1" prints open.
                                    conttext += (status.compareTo("4") == 0 ? "close" : "open") + ":";
                                    conttext += "OB:";
                                    conttext += M.stou("เมื่อวันที่ ") + DateInfo.formatDate(1,
                                            atDate) + M.stou(" หักบัญชีเพื่อชำระเบี้ยไม่ได้ ") + M.stou(
                                            " การเงินจะทำรายการอีกครั้งในวันที่ ") + DateInfo.formatDate(
                                            1, lastDate) + sendAcName + ":";
                                    System.out.println(conttext);
                                }
                                // A salesID with no distributor record leaves the bank code,
                                // branch code and branch name blank for this row.
                                if (!mdis.equal(m1.get("salesID"))) {
                                    BF.initRecord(mdis);
                                    bancode = "";
                                    bandEmail = "";
                                    BandName = "";
                                } else {
                                    // parentStrID carries the bank code at indexes 1 to 3 and the
                                    // branch code at 4 to 8, so it must be at least nine
                                    // characters; for ?ABCDEFGH these are ABC and DEFGH.
                                    bancode =
                                            mdis.get("parentStrID").substring(
                                                    1, 4);
                                    bandEmail =
                                            mdis.get("parentStrID").substring(
                                                    4, 9);
                                    BandName =
                                            BankBranch.getBankBranchName(
                                                    bancode, bandEmail);
                                }
                                // Also runs with blank codes when no distributor record was found.
                                final String bh[] = help.searchFullNameByBranch(bancode, bandEmail);
                                System.out.println("wanted policyNo = " + mpost.get(
                                        "policyNo"));
                                // A name longer than six characters loses its first six and is
                                // trimmed, so a ten-character value keeps its last four; index 3
                                // must later equal a BH name from getBH exactly.
                                vData.addElement(new String[] { bancode,
                                        bandEmail, BandName,
                                        bh[1].length() > 6 ? bh[1].substring(
                                                6).trim() : bh[1],
                                        bh[0].length() > 6 ? bh[0].substring(
                                                6).trim() : bh[0],
                                        m3.get("firstName").trim() + " " + m3.get(
                                                "lastName").trim(),
                                        mpost.get("policyNo"),
                                        DateInfo.formatDate(1,
                                                m1.get("dueDate")),
                                        DateInfo.formatDate(1, atDate),
                                        DateInfo.formatDate(1, lastDate)
                                });
                            }
                        }
                    }
                }
            }
        }
        System.out.println(
                "Auto Mail RunInsertAccount vData.size() --> " + vData.size());
        // Each call loads the BH list for one bank flag and mails the rows whose bank code equals
        // that bank name; rows with any other bank code are not mailed.
        splitToBH(vData, "B", BankAssure.BAY);
        splitToBH(vData, "S", BankAssure.TISCO);
        splitToBH(vData, "I", BankAssure.ICBC);
    }

    /**
     * Returns the BH and RBE entries of one bank flag that have a person record with a non-blank
     * email, as rows of bank flag, salesID, prefixed full name and email. It opens its own handles
     * and closes them before returning.
     */
    Vector getBH(final String bankflag) throws Exception {
        final Vector __vBH = new Vector();
        final Mrecord mstruct = CFile.opens("scstruct@salesco");
        final Mrecord msale = CFile.opens("scperson@salesco");
        // Starts at the first structure record at or after the flag and stops at the first with
        // another bankFlag.
        boolean found = mstruct.equalGreat(bankflag);
        while (found && mstruct.get("bankFlag").compareTo(bankflag) == 0) {
            // The person key is bankFlag followed by salesID.
            if ((mstruct.get("salesPosition").compareTo(
                    "BH") == 0 || mstruct.get("salesPosition").compareTo(
                    "RBE") == 0) && msale.equal(
                    mstruct.get("bankFlag") + mstruct.get("salesID"))) {
                if (msale.get("email").trim().length() > 0) {
                    System.out.println(
                            "salesID = " + mstruct.get("salesID"));
                    System.out.println(
                            "preName = " + msale.get("preName"));
                    System.out.println(
                            "preName = " + help.getPreName(
                                    msale.get("preName")));
                    // Index 2 holds the prefixed name in the same form splitToBH compares with
                    // report rows.
                    __vBH.add(new String[] { mstruct.get("bankFlag"),
                            mstruct.get("salesID"), help.getPreName(
                            msale.get("preName")) + " " + msale.get(
                            "firstName") + " " + msale.get("lastName"), msale.get(
                            "email") });
                }
            }
            // Moves on whether or not this record was kept.
            found = mstruct.next();
        }
        mstruct.close();
        msale.close();
        return __vBH;
    }

    /**
     * Sorts one bank's rows by BH name and sends each BH entry with rows one spreadsheet mail. Its
     * staff are in To and the BH entry plus fixed addresses in CC; rows with no BH name go in one
     * separate mail.
     */
    void splitToBH(final Vector v, final String bankFlag, final String bankName) throws Exception {
        final Vector vdata = new Vector();
        final Vector vBH = getBH(bankFlag);
        System.out.println(
                "Auto Mail RunInsertAccount.splitToBH() vBH.size() --> " + vBH.size());
        final Vector vBaseMail = new Vector();
        // vPrint and vBEName run parallel to vBH: index j holds the rows and distinct staff names
        // for BH entry j.
        final Vector vPrint[] = new Vector[vBH.size()];
        final Vector vBEName[] = new Vector[vBH.size()];
        String data[] = null;
        final String from = "report.sender@insurer.example";
        final String subj = M.stou(
                "รายงานแจ้งหักบัญชีธนาคารอัตโนมัติเพื่อชำระเบี้ยประกันไม่ได้");
        final String fileName = "Account";
        for (int j = 0; j < vBH.size(); j++) {
            vPrint[j] = new Vector();
            vBEName[j] = new Vector();
        }
        for (int i = 0; i < v.size(); i++) {
            data = (String[]) v.elementAt(i);
            // Rows of other banks are ignored; a blank name in index 3 sends the row to the
            // general report, otherwise it goes to every BH entry whose name equals it, and an
            // unmatched name drops it.
            if (data[0].trim().compareTo(bankName) == 0)
                if (data[3].trim().length() == 0)
                    vBaseMail.add(data);
                else
                    for (int j = 0; j < vBH.size(); j++) {
                        final String bh[] = (String[]) vBH.elementAt(j);
                        if (data[3].compareTo(bh[2]) == 0) {
                            vPrint[j].add(data);
                            // Each staff name from index 4 is stored once however many rows carry
                            // it.
                            if (!vBEName[j].contains(data[4]))
                                vBEName[j].add(data[4]);
                        }
                    }
        }
        for (int j = 0; j < vBH.size(); j++) {
            System.out.println(
                    "Auto Mail RunInsertAccount.splitToBH() vPrint[" + j + "].size() --> " + vPrint[j].size());
            System.out.println(
                    "Auto Mail RunInsertAccount.splitToBH() vBEName[" + j + "].size() --> " + vBEName[j].size());
        }
        final Mrecord mstruct = CFile.opens("scstruct@salesco");
        final Mrecord msales = CFile.opens("scperson@salesco");
        mstruct.start(1);
        String search = "";
        boolean found = false;
        for (int k = 0; k < vBH.size(); k++) {
            final String bhPerson[] = (String[]) vBH.elementAt(k);
            final Vector vTo = new Vector();
            // Looks up bank flag plus this entry's salesID, then walks the records whose parentID
            // is that salesID.
            search = bhPerson[0] + bhPerson[1];
            found = mstruct.equal(search);
            while (found && bhPerson[0].compareTo(
                    mstruct.get("bankFlag")) == 0 && bhPerson[1].compareTo(
                    mstruct.get("parentID")) == 0) {
                if (msales.equal(
                        bhPerson[0] + mstruct.get("salesID")) && msales.get(
                        "email").trim().length() > 0) {
                    // A staff member is added to To only if their prefixed full name appears among
                    // the names in this entry's rows.
                    if (vBEName[k].contains(
                            help.getPreName(msales.get("preName")) + " " + msales.get(
                                    "firstName") + " " + msales.get(
                                    "lastName")))
                        vTo.add(msales.get("email"));
                }
                found = mstruct.next();
            }
            // No mail goes to an entry without rows; an entry with rows but no matching staff
            // still gets one, with an empty To list.
            if (vPrint[k].size() != 0) {
                final Vector vCC = new Vector();
                // The BH entry's own email is copied, along with fixed addresses that depend on
                // the bank.
                vCC.add(bhPerson[3]);
                vCC.add("callcenter@insurer.example");
                if (bankName.compareTo(BankAssure.BAY) == 0) {
                    vCC.add("staff.a@insurer.example");
                    vCC.add("staff.b@insurer.example");
                    vCC.add("staff.c@insurer.example");
                    vCC.add("staff.d@insurer.example");
                } else if (bankName.compareTo(BankAssure.TISCO) == 0) {
                    vCC.add("staff.e@insurer.example");
                    vCC.add("staff.f@insurer.example");
                    vCC.add("callcenter@insurer.example");
                } else if (bankName.compareTo(BankAssure.ICBC) == 0) {
                    vCC.add("staff.e@insurer.example");
                    vCC.add("staff.f@insurer.example");
                    vCC.add("callcenter@insurer.example");
                }
                // The path holds the entry's salesID, the system date and the bank abbreviation,
                // giving each BH entry its own file.
                final String fileNameBH =
                        "/tmp/BCC_" + fileName + "_" + bhPerson[1] + "_" + DateInfo.sysDate() + "(" + BankAssure.abb(
                                bankName) + ").xls";
                // The report object is built for the same path that sendEMail attaches next.
                final DrawReportInsertAccount report =
                        new DrawReportInsertAccount(vPrint[k],
                                fileNameBH, BankAssure.fullName(bankName));
                // The body is fixed text around the subject, ending with the call-center
                // signature.
                String cont = M.stou("เรียนทุกท่าน") + "\n";
                cont += M.stou("ขอส่ง") + subj + M.stou(" เพื่อให้ติดตาม") + "\n";
                cont += M.stou("(รายละเอียดตามไฟล์แนบ)") + "\n\n";
                cont += M.stou("เรียนมาเพื่อทราบ") + "\n\n";
                cont += M.stou("ขอบคุณค่ะ") + "\n";
                cont += M.stou("สมหญิง") + "\n";
                cont += M.stou("Bancassurance Call Center") + "\n";
                sendEMail(from, subj + "(" + BankAssure.abb(bankName) + ")", vTo, vCC, cont, fileNameBH);
            }
        }
        mstruct.close();
        msales.close();
        // Rows with no BH name form one report per bank, with fixed recipients that differ for
        // BankAssure.BAY.
        if (vBaseMail.size() > 0) {
            final Vector vTo = new Vector();
            final Vector vCC = new Vector();
            if (bankName.compareTo(BankAssure.BAY) == 0) {
                vTo.add("staff.a@insurer.example");
                vCC.add("callcenter@insurer.example");
                vCC.add("staff.c@insurer.example");
            } else
                vTo.add("callcenter@insurer.example");
            // This path has no salesID, so it differs from the per-entry files.
            final String fileNameBH =
                    "/tmp/BCC_" + fileName + "_" + DateInfo.sysDate() + "(" + BankAssure.abb(
                            bankName) + ").xls";
            final DrawReportInsertAccount report =
                    new DrawReportInsertAccount(vBaseMail, fileNameBH,
                            BankAssure.fullName(bankName));
            String cont = M.stou("เรียนทุกท่าน") + "\n";
            cont += M.stou("ขอส่ง") + subj + M.stou(" เพื่อให้ติดตาม") + "\n";
            cont += M.stou("(รายละเอียดตามไฟล์แนบ)") + "\n\n";
            cont += M.stou("เรียนมาเพื่อทราบ") + "\n\n";
            cont += M.stou("ขอบคุณค่ะ") + "\n";
            cont += M.stou("ส่วนบริการข้อมูลพันธมิตร") + "\n";
            cont += M.stou("Partnership Information SupportDivision") + "\n";
            sendEMail(from, subj + "(" + BankAssure.abb(bankName) + ")", vTo, vCC, cont, fileNameBH);
        }
    }

    /**
     * Sends one message; a blank file path sends it without an attachment.
     */
    void sendEMail(final String from, final String subj, final Vector vTo, final Vector vCC, final String cont,
            final String file) throws Exception {
        // Test mode returns here, before any real recipient is added.
        if (isTest) {
            sendEMailTest(from, subj, vTo, vCC, cont, file);
            return;
        }
        final TLMail mail = new TLMail();
        if (file.trim().length() != 0)
            mail.attachFile(file);
        mail.setSender(from);
        mail.setSubject(subj);
        for (int i = 0; i < vTo.size(); i++)
            mail.addReceiver((String) vTo.elementAt(i));
        for (int i = 0; i < vCC.size(); i++)
            mail.addCCReceiver((String) vCC.elementAt(i));
        mail.setContent(cont);
        // A new PostMan is opened and closed for each message.
        final PostMan mailBox = new PostMan();
        mailBox.sendMail(mail);
        mailBox.close();
    }

    /**
     * Prints the sender, subject, recipients, body and file, then mails that text with the
     * attachment to one fixed test address, so the listed recipients receive nothing.
     */
    void sendEMailTest(final String from, final String subj, final Vector vTo, final Vector vCC, final String cont,
            final String file) throws Exception {
        // Each address is followed by a newline, so the printed block lists one per line.
        String to = "to : ";
        String cc = "cc : ";
        for (int i = 0; i < vTo.size(); i++)
            to = to + (String) vTo.elementAt(i) + "\n";
        for (int i = 0; i < vCC.size(); i++)
            cc = cc + (String) vCC.elementAt(i) + "\n";
        final String content =
                "from :" + from + "\n" + "sub : " + subj + "\n" + to + cc + "content : " + cont + "\n" + "add File : " + file + "\n";
        System.out.println(
                "=============================================================" + content);
        final TLMail mail = new TLMail();
        if (file.trim().length() != 0)
            mail.attachFile(file);
        mail.setSubject(subj);
        mail.setSender("tester@insurer.example");
        mail.addReceiver("tester@insurer.example");
        mail.setContent(content);
        final PostMan mailbox = new PostMan();
        mailbox.sendMail(mail);
        mailbox.close();
    }
}
