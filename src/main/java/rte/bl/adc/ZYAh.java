/*
 * Gathers standalone routines that read indexed Mrecord files and print their findings: filtered
 * dumps, date offsets, per-person premium totals, call-note deletion, grep splits per manager,
 * application listings, first-premium arithmetic and renewal-premium sums. totalPreim drives the
 * largest path. It walks name and policy records, filters each policy with isOkPolicy, then
 * getPayDate, which may consult payDateInDsub, and adds getPremium for policies that pass. The
 * instance fields hold the shared branch code and the yyyymmdd window and cut-off dates that these
 * checks compare against. main only constructs the class, so each routine runs only when called
 * directly.
 */
package rte.bl.adc;

import insure.Insure;
import insure.PlanSpec;

import java.io.File;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZYAh {
    /**
     * Only getRenewFirstYear reads this; its first four characters set the last year of banktrans
     * files that it scans.
     */
    String month = "255808";
    /**
     * getPayDate rejects any policy whose branch differs from this code.
     */
    String branchTL = BankAssure.codeOfBranch(BankAssure.BAY);

    /**
     * The dates are yyyymmdd strings compared lexicographically, which matches date order only
     * while every value keeps this fixed width.
     */
    String effectiveStart = "25580101";
    String effectiveEnd = "25581231";
    /**
     * Due dates on or before this day skip the 31-day pay-date check in getPayDate.
     */
    String allowDate = "25590331";

    public ZYAh() throws Exception {
        int x = 2, z = 3;
        if (x > 2) {
        	if (z >2) {
        		 System.out.println("z is" + (x + z)); 
        	}else {
        		 System.out.println("x is" + x);
        	} 
        	 
        }
    }

    /**
     * fieldName and value are parallel colon-separated lists, so value must have at least as many
     * entries as fieldName. A record prints when every non-blank field name's value equals the key
     * at the same position, and blank names match anything. With fieldName "policyNo:mode" and
     * value "A1:1", only records with policyNo A1 and mode 1 print.
     */
    void readFile(String fileName, String fieldName, String value)
            throws Exception {
        System.out.println("fileName = " + fileName);
        System.out.println("field = " + fieldName);
        System.out.println("value = " + value);
        Mrecord m = CFile.opens(fileName);
        m.layout();
        String[] field = fieldName.split(":");
        String[] key = value.split(":");
        // Prints a header line of every field name so the value lines below it can be read column
        // by column.
        String[] name = m.layout().fieldName();
        String s = "";
        for (int i = 0; i < name.length; i++) {
            s = s + name[i] + ":";
        }
        System.out.println(s);
        for (boolean b = m.first(); b; b = m.next()) {
            boolean ok = true;
            for (int i = 0; i < field.length; i++) {
                if (field[i].trim().length() != 0) {
                    if (m.get(field[i]).compareTo(key[i]) != 0) {
                        ok = false;
                        break;
                    }
                }
            }

            if (ok) {
                s = "";
                for (int i = 0; i < name.length; i++) {
                    s = s + m.get(name[i]) + ":";
                }
                System.out.println(s);
            }

        }
    }

    /**
     * Prints the date and the day 31 days later, both in DateInfo format 1.
     */
    void next31(String date) throws Exception {
        System.out.println("Date = " + DateInfo.formatDate(1, date)
                + " Next31 = "
                + DateInfo.formatDate(1, DateInfo.nextDay(date, 31)));
    }

    void next90(String date) throws Exception {
        System.out.println("Date = " + DateInfo.formatDate(1, date)
                + " Next90 = "
                + DateInfo.formatDate(1, DateInfo.nextDay(date, 90)));
    }

    /**
     * Sums premiums of the person's qualifying policies and prints one log line per policy,
     * qualifying or not, before returning the total as a string. Index 1 must keep records with
     * the same personID, and those with the same nameID, next to each other, because each loop
     * stops at the first key change.
     */
    String totalPreim(String personID) throws Exception {
        Mrecord m = CFile.opens("name@mstperson");
        m.start(1);
        CFile.opens("person@mstperson").start(1);
        Mrecord mOrd = CFile.opens("ordmast@mstpolicy");
        mOrd.start(1);
        Mrecord[] dsubFile = new Mrecord[3];
        dsubFile[0] = CFile.opens("dsubmit@cbranch");
        dsubFile[0].start(1);
        // Slots 1 and 2 open the dsubmit files whose names come from M.subnum applied to
        // characters 2–3 of the system date and i. Slot 0 is the undated file.
        for (int i = 1; i <= 2; i++) {
            dsubFile[i] = CFile.opens("dsubmit"
                    + M.subnum(DateInfo.sysDate().substring(2, 4), i + "")
                    + "@cbranch");
            dsubFile[i].start(1);
            System.out.println("dsubFile[" + i + "] = " + dsubFile[i].name());
        }

        String preim = "0";
        String nameID;
        boolean b = false;
        Vector prem = new Vector();
        for (b = m.equal(personID); b && m.get("personID").compareTo(personID) == 0; b = m
                .next()) {
            // policies of this nameID
            nameID = m.get("nameID");
            boolean b2 = false;
            for (b2 = mOrd.equal(nameID); b2 && mOrd.get("nameID").compareTo(nameID) == 0; b2 = mOrd
                    .next()) {
                String tail = "policyNo = " + mOrd.get("policyNo") + "|"
                        + mOrd.get("effectiveDate") + "|" + mOrd.get("policyStatus1")
                        + "|" + mOrd.get("mode") + "|";
                // Policies outside the effective window, or with a mode other than "1", are logged
                // as zero and skipped before any pay-date lookup.
                if (!isOkPolicy(mOrd.get("effectiveDate"), mOrd.get("mode"))) {
                    prem.add(tail + " Premium 0 not ok effectiveDate and mode");
                    continue;
                }
                else if (getPayDate(mOrd, dsubFile).trim().length() == 0) {
                    prem.add(tail + " Premium 0 not ok payDate and bank policyStatus1");
                } else {
                    preim = M.addnum(preim, getPremium(mOrd.get("policyNo")));
                    prem.add(tail + " Premium = "
                            + getPremium(mOrd.get("policyNo")));
                }
            }
        }
        System.out.println("--------------------------------------------------------");
        for (int i = 0; i < prem.size(); i++) {
            System.out.println((String) prem.elementAt(i));
        }
        if (Integer.parseInt(preim) < 300000)
            return preim;
        else
            return preim;
    }

    // get payDate of a payPeriod in dsubmit files
    String payDateInDsub(String policyNo, String payPeriod, Mrecord[] dsubFile)
            throws Exception {

        // Searches the files in array order and returns the payDate of the first record for this
        // policy whose payPeriod matches. Null slots are skipped, and an empty string means no
        // file had a match.
        boolean b;
        for (int i = 0; i < dsubFile.length; i++) {
            if (dsubFile[i] == null) {
                continue;
            }
            for (b = dsubFile[i].equal(policyNo); b
                    && dsubFile[i].get("tempPolicyNo").compareTo(policyNo) == 0; b = dsubFile[i]
                    .next()) {
                if (dsubFile[i].get("payPeriod").compareTo(payPeriod) == 0) {
                    return dsubFile[i].get("payDate");
                }
            }
        }
        return "";
    }

    /**
     * Both ends of the window are inclusive. For example, "25580101" with mode "1" passes, while
     * "25590101" fails because it sorts after effectiveEnd.
     */
    boolean isOkPolicy(String effectiveDate, String mode) throws Exception {
        if (effectiveDate.compareTo(effectiveStart) < 0)
            return false;
        if (effectiveDate.compareTo(effectiveEnd) > 0) {
            return false;
        }
        if (mode.compareTo("1") != 0) {
            return false;
        }
        return true;
    }

    /**
     * Calls the remote premium service with the policy number and period "0201", and takes element
     * 9 of the returned vector when the status is 0. Any other status, or any exception, yields
     * "0".
     */
    String getPremium(String policyNo) throws Exception {
        try {
            String premium = "0";
            Result r = PublicRte.getResult("blmaster",
                    "rte.bl.master.RteMasterPremium", new String[] { policyNo,
                            "0201" });
            if (r.status() == 0) {
                premium = (String) ((Vector) r.value()).elementAt(9);
            }
            return premium;
        } catch (Exception e) {
            return "0";
        }
    }

    // get payDate
    String getPayDate(Mrecord m, Mrecord[] dsubFile) throws Exception {
        if (m.get("policyStatus1").compareTo("I") != 0)
            return "";
        if (m.get("branch").compareTo(branchTL) != 0)
            return "";

        // Period "0101" returns the placeholder "00000000". It is not blank, so totalPreim still
        // counts such a policy.
        if (m.get("payPeriod").compareTo("0101") == 0) {
            return "00000000";
        }
        String dueDate = Insure.dueDate("0", m.get("effectiveDate"), "0201");
        String payDate = "";
        // If the policy is still at period 0201, its own payDate is used; otherwise that period's
        // payDate is looked up in the dsubmit files.
        if (m.get("payPeriod").compareTo("0201") == 0)
            payDate = m.get("payDate");
        else {
            // get PayDate in dsubmit
            payDate = payDateInDsub(m.get("policyNo"), "0201", dsubFile);
        }

        // Up to allowDate every policy qualifies, and a missing pay date is replaced by the
        // non-blank "00000000".
        if (dueDate.compareTo(allowDate) <= 0) {
            if (payDate.trim().length() == 0)
                payDate = "00000000";
            return payDate;
        }
        // After allowDate a pay date is required. It is accepted if it falls on or before the due
        // date, or if DateInfo.calDay from the due date to it gives at most 31.
        if (payDate.trim().length() == 0)
            return "";
        else {
            if (payDate.compareTo(dueDate) <= 0) {
                return payDate;
            }
            if (DateInfo.calDay(dueDate, payDate) <= 31) {
                return payDate;
            } else {
                return "";
            }
        }
    }

    // note detail prefixes of the notes to delete
    String authorized = M
            .stou("\u00c3\u00d1\u00ba\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec\u00e2\u00a4\u00c3\u00a7\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00bb\u00d5\u00b5\u00e8\u00cd\u00e0\u00c1\u00d7\u00e8\u00cd\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec");
    /**
     * Notes whose detail starts with either this prefix or authorized are selected for deletion.
     */
    String notAuthorized = M.stou("\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec\u00e2\u00a4\u00c3\u00a7\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00bb\u00d5\u00b5\u00e8\u00cd\u00e0\u00b9\u00d7\u00e8\u00cd\u00a7\u00a8\u00d2\u00a1\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00aa\u00d3\u00c3\u00d0\u00e0\u00a7\u00d4\u00b9\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00a7\u00d7\u00e8\u00cd\u00b9\u00e4\u00a2");

    /**
     * All matching idNo, noteDate and noteTime keys are collected in one full pass first, so the
     * delete requests run only after the callnote scan has finished.
     */
    void deleteALLNote() throws Exception {
        Mrecord m = CFile.opens("callnote@bcc");
        Vector voucherDate = new Vector();

        for (boolean b = m.first(); b; b = m.next()) {
            if (m.get("detail").startsWith(authorized)
                    || m.get("detail").startsWith(notAuthorized)) {
                String id = m.get("idNo");
                String date = m.get("noteDate");
                String time = m.get("noteTime");
                voucherDate.add(new String[] { id, date, time });
            }
        }

        for (int i = 0; i < voucherDate.size(); i++) {
            deleteNote((String[]) voucherDate.elementAt(i));
        }
    }

    /**
     * st holds idNo, noteDate and noteTime in that order. The two trailing empty strings fill the
     * remaining request arguments, and the returned Result is not inspected.
     */
    void deleteNote(String[] st) throws Exception {
        PublicRte.getResult("blcunderwrite",
                "rte.bl.adc.bcc.RteNoteManager", new Object[] { "DELETE",
                        st[0], st[1], st[2], "", "" });
        System.out.println("DELETE Note " + st[0] + " : " + st[1] + ":" + st[2]);
    }

    // split file to each manager
    void splitData() throws Exception {
        Mrecord mb = CFile.opens("bankbranch@adc");
        // equalGreat positions at the first key not below the BAY code, and the loop ends when
        // bankCode changes. Each manager therefore gets one grep run that writes lines containing
        // "managerID|" to M<managerID>.txt.
        for (boolean b = mb.equalGreat(BankAssure.BAY); b
                && mb.get("bankCode").compareTo(BankAssure.BAY) == 0; b = mb.next()) {
            System.out.println("grep \"" + mb.get("managerID")
                    + "|\" \"/home/master/sbay.txt\" > \"/home/master/M"
                    + mb.get("managerID") + ".txt\"");

            new ProcessBuilder("grep", mb.get("managerID") + "|", "/home/master/sbay.txt")
                    .redirectOutput(new File("/home/master/M" + mb.get("managerID") + ".txt"))
                    .start();
        }
    }

    // print sales and insured data of VK applications
    void searchData() throws Exception {
        Mrecord mapp = CFile.opens("nbapplication@cbranch");
        Mrecord mbank = CFile.opens("bankmovement@adc");

        Mrecord mSales = CFile.opens("distributor@cunderwrite");
        Mrecord mOrd = CFile.opens("ordmast@mstpolicy");
        Mrecord mCert = CFile.opens("cert@mortgage");
        Mrecord mNBInsured = CFile.opens("nbinsured@cbranch");
        Mrecord mName = CFile.opens("name@mstperson");
        Mrecord mPerson = CFile.opens("person@mstperson");
        Mrecord mBankBranch = CFile.opens("bankbranch@adc");

        // Covers tempPolicyNo keys from "VK" up to, but not including, "VK999999".
        for (boolean b = mapp.equalGreat("VK"); b
                && mapp.get("tempPolicyNo").compareTo("VK999999") < 0; b = mapp
                .next()) {

            // Applications lacking either an nbinsured record or a BAY bank-movement record keyed
            // by tempPolicyNo are skipped.
            if (!mNBInsured.equal(mapp.get("tempPolicyNo")))
                continue;

            if (!mbank.equal(BankAssure.BAY + mapp.get("tempPolicyNo")))
                continue;

            String salesID = mapp.get("salesID");

            String passport = mNBInsured.get("idNo");
            String nationality = mNBInsured.get("national1");
            String gentleName = mNBInsured.get("firstName");
            String gentleSurname = mNBInsured.get("lastName");
            String policyNo = mapp.get("policyNo");
            String sales = "";
            String branchSale = "";
            String managerID = "";
            String nameID = "";
            String statCer = "";

            // Values found later override earlier ones: nbinsured defaults, then the policy
            // master, then the mortgage cert. When both exist, the cert's nameID and status win.
            if (mOrd.equal(mapp.get("policyNo"))) {
                salesID = mOrd.get("salesID");
                nameID = mOrd.get("nameID");
                statCer = mOrd.get("policyStatus1");
            }

            if (mCert.equal(mapp.get("planCode") + mapp.get("policyNo"))) {
                nameID = mCert.get("nameID");
                statCer = mCert.get("statCer");
            }

            if (nameID.trim().length() > 0) {
                if (mName.equal(nameID)) {
                    gentleName = mName.get("firstName");
                    gentleSurname = mName.get("lastName");
                    if (mPerson.equal(mName.get("personID"))) {
                        passport = mPerson.get("referenceID");
                    }
                }
            }

            if (mSales.equal(salesID)) {
                // employeeID must have at least 2 characters and parentStrID at least 9, or
                // substring throws.
                sales = mSales.get("employeeID").substring(2);
                branchSale = mSales.get("parentStrID").substring(4, 9);
            }

            // managerID stays empty when no branch code was found or the bank branch record is
            // missing.
            if (branchSale.length() > 0 && mBankBranch.equal(BankAssure.BAY + branchSale)) {
                managerID = mBankBranch.get("managerID");
            }

            System.out.println("S" + sales + "|" + gentleName + "|"
                    + gentleSurname + "|" + policyNo + "|" + nationality + "|"
                    + passport + "|" + branchSale + "|" + "M" + managerID
                    + "|" + mbank.get("issueDate") + "|" + statCer + "|");

        }
    }

    /**
     * Without a matching payMode, the result is premium with ".00" appended. Mode 1 gives premium
     * divided by mode. Modes 2 and 4 give that quotient times 2 or 4, but only when mode is at
     * least that many. Mode 9 divides by the plan's pPayYear. Divisions and products use scale 2.
     */
    String findFirstPremium(String premium, String payMode, String mode,
            String planCode) {
        String first = premium + ".00";
        if (payMode.equals("1")) {
            first = M.divide(premium, mode, 2);
        } else if (payMode.equals("2")) {
            if (M.ctoi(mode) >= 2) {
                first = M.multiply(M.divide(premium, mode, 2), "2", 2);
            }
        } else if (payMode.equals("4")) {
            if (M.ctoi(mode) >= 4) {
                first = M.multiply(M.divide(premium, mode, 2), "4", 2);
            }
        } else if (payMode.equals("9")) {
         first = M.divide(premium, PlanSpec.getPlan(planCode).pPayYear(), 2);
        }
        return first;
    }

    /**
     * Any exception from construction is reported with its message and stack trace instead of
     * propagating.
     */
    public static void main(String[] args) {
        try {
            new ZYAh();
        } catch (Exception e) {
            System.out.println("ZYAh error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    
    String getRenewFirstYear(String arg, String arg2) throws Exception {
        String s = "0";
         
        String temp = arg2.substring(0, 4);
        while (temp.compareTo(month.substring(0, 4)) <= 0 ) {
            Mrecord m = CFile.opens("banktrans" + temp + "@adc");
            System.out.println("FileName = " + m.name());
            boolean b = m.equalGreat(arg);
            while (b && m.get("policyRef").compareTo(arg) == 0) {
                if (m.get("payPeriod").substring(0, 2).compareTo("01") != 0)
                    return s;
                if (m.get("transType").compareTo("RW") == 0) {
                    System.out.println( " payPeriod" + m.get("payPeriod") + " premium " + m.get("premium"));
                    s = M.addnum(s, m.get("premium"), 2);
                }
                b = m.next();
            }
            // The year is advanced with M.addnum to move on to the next yearly file.
            temp = M.addnum(temp, "1");
        }

        return s;
    }
}
