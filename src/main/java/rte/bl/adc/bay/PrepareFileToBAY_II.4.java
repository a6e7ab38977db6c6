package rte.bl.adc.bay;
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class PrepareFileToBAY_II {
    Rbay by = new Rbay();
    Mrecord nbr;
    Mrecord nbr2;
    Mrecord adr;
    Mrecord ph;
    Mrecord py;
    Mrecord ps;
    Mrecord ins;
    Mrecord org;
    Mrecord omst;
    Mrecord faxFile;
    Mrecord btFile;
    Mrecord psFile;
    Mrecord nmFile;
    Mrecord cert;
    Mrecord ridFile;
    Mrecord ordFile;
    FileOutputStream fout;
    FileOutputStream fIsuzu;
    FileOutputStream finance = null;
    String yyyymmdd;
    String edate;
    String bankCode;
    String today;

    void createFile(String s, String s1) throws Exception {
        // Opening with append false truncates any earlier file of the same name. For "data" files
        // named with 'm', a second "A" file is opened in finance, and it gets the same header.
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'm') {
            String s2 = "/bankdata/bay/" + "itf_banc_" + s + "_tl" + "_" + "A" + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            // Banks other than BAY get their abbreviation as a file-name prefix. All files go
            // under /bankdata/bay.
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "itf_banc_" + s + "_tl" + "_" + "A" + "_" + edate +
                        DateInfo.dayOfMonth(today) + ".txt";
            finance = new FileOutputStream(s2, false);
        }
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'd') {
            // Files named with 'd' use upper-case names and edate without its first two
            // characters. They carry no day of month.
            String s2 = "/bankdata/bay/" + "ITF_BANC_" + s.toUpperCase() + "_TL" + "_" + s1.toUpperCase() + "_" + edate.substring(2) + ".txt";
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "ITF_BANC_" + s.toUpperCase() + "_TL" + "_" + s1.toUpperCase() + "_" + edate.substring(2) + ".txt";
            fout = new FileOutputStream(s2, false);
        } else {
            String s2 = "/bankdata/bay/" + "itf_banc_" + s + "_tl" + "_" + s1 + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            if (bankCode.compareTo(BankAssure.BAY) != 0)
                s2 = "/bankdata/bay/" + BankAssure.abb(bankCode) + "_" + "itf_banc_" + s + "_tl" + "_" + s1 + "_" + edate + DateInfo.dayOfMonth(today) + ".txt";
            fout = new FileOutputStream(s2, false);
        }
        if (bankCode.compareTo(BankAssure.ISUZU) == 0)
            fIsuzu = new FileOutputStream("/bankdata/bay/" + BankAssure.abb(bankCode) + "Commission" + edate + DateInfo.dayOfMonth(today) + ".txt", false);
        // The header line is the layout's trimmed field names joined by "|" and ended by a line
        // feed (10).
        String[] fn = by.layout().fieldName();
        String s3 = "";
        for (int i = 0; i < fn.length; i++) {
            if (i != 0)
                s3 = s3 + "|";
            s3 = s3 + fn[i].trim();
        }
        fout.write(M.utos(s3));
        fout.write(10);
        if (s1.compareTo("data") == 0 && s.charAt(0) == 'm' && finance != null) {
            finance.write(M.utos(s3));
            finance.write(10);
        }
    }

    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String[] ss) throws Exception {
        // These overloads pass "" for s2, s3 and rwFlag.
        writeToOutputFile(rec, s, rec1, s1, "", ss, "", "");
    }

    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String[] ss, String s2) throws Exception {
        writeToOutputFile(rec, s, rec1, s1, "", ss, s2, "");
    }

    String apvPrm = "0";

    void writeToOutputFile(Record rec, String s, Record rec1, String s1, String s2, String[] ss, String s3, String rwFlag) throws Exception {
        System.out.println("TTTTTTT in writeToOutputFile:" + rec.get("tempPolicyNo") + " totPrem: 0=" + ss[0] + "+" + ss[1]);
        boolean haveR6 = false;
        String nbPrem = ss[0];
        String revSum = "0";
        // The btFile overrides apply only to a month period (6-character yyyymmdd) with a blank
        // s1. The faxFile row, keyed by bankCode plus the month DateInfo.nextMonth gives for -1,
        // must have a confirmDate that is not all zeros.
        if (s1.trim().length() == 0 && yyyymmdd.length() == 6
                && faxFile.equal(bankCode + DateInfo.nextMonth(yyyymmdd + "01", -1).substring(0, 6))
                && !M.itis(faxFile.get("confirmDate"), '0')) {
            btFile.start(0);
            if (nbr.equal(rec.get("tempPolicyNo") + M.stou("ชว "))) {
                revSum = M.multiply(nbr.get("sum"), "1", 2);
            }
            // Scan every btFile row whose policyRef equals tempPolicyNo. An NB row replaces
            // revSum. An R6 row whose mmdd sorts after the issue month marks the policy for a
            // single detail line.
            for (boolean found = btFile.equalGreat(rec.get("tempPolicyNo")); found && btFile.get("policyRef").compareTo(rec.get("tempPolicyNo")) == 0; found = btFile.next()) {
                if (btFile.get("transCode").compareTo("NB") == 0) {
                    nbPrem = M.setlen(M.multiply(M.undot(M.addnum(btFile.get("premium"), btFile.get("extraPremium"))), "0.01", 0), 9);
                    revSum = M.setlen(M.multiply(btFile.get("sum"), "1", 2), 9);
                }
                if (btFile.get("transCode").compareTo("R6") == 0 && btFile.get("mmdd").compareTo(rec1.get("issueDate").substring(4, 6)) > 0) {
                    haveR6 = true;
                }
            }
        }
        if (haveR6 & (rec.get("tempPolicyNo").compareTo("VK180312") != 0)) {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " haveR6 " + " totPrem:" + ss[0] + " " + ss[1]);
            writeInDetail(rec, s, rec1, s1, s2, ss, s3, revSum, rec.get("planCode"));
        } else if (!PlanType.isBankRiderPlan(rec.get("planCode")) && rec.get("tempPolicyNo").compareTo("VK180312") != 0
                || !(s1.trim().length() == 0 || s1.compareTo("R4") == 0 || s1.compareTo("R5") == 0 || s1.startsWith("R7"))) {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " " + rec.get("planCode") + " write 1 Line" + " totPrem:" + ss[0] + " " + ss[1]);
            // When yyyymmdd is "256011" for any policy, or "25601130" for VK168694, only R6 and
            // R6+ write a line, with the fixed sum and plan below. Every other code writes nothing
            // for that record.
            if (yyyymmdd.compareTo("256011") != 0 &&
                    (yyyymmdd.compareTo("25601130") != 0 || rec.get("tempPolicyNo").compareTo("VK168694") != 0)) {
                if (yyyymmdd.compareTo("255807") == 0 && rec.get("tempPolicyNo").compareTo("VK105484") == 0) {
                    if (s1.compareTo("R6") == 0) {
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000001200", "S12");
                    } else if (s1.compareTo("R6+") == 0) {
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000002400", "S24");
                    }
                } else if (yyyymmdd.compareTo("256008") == 0 && rec.get("tempPolicyNo").compareTo("VK162134") == 0) {
                    if (s1.compareTo("R6+") == 0) {
                        // This writes three lines from one record. ss[0] and rec's totalPremium
                        // are overwritten before each call, so the caller sees ss[0] as
                        // "000012500" afterwards.
                        ss[0] = "000000000";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                        ss[0] = "000011397";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000003200", "S32");
                        ss[0] = "000012500";
                        rec.set("totalPremium", ss[0]);
                        writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000005000", M.stou("รพ"));
                    }
                } else {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                }
            } else {
                if (s1.compareTo("R6") == 0) {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000753580", "GE12");
                } else if (s1.compareTo("R6+") == 0) {
                    writeInDetail(rec, s, rec1, s1, s2, ss, s3, "000331126", "GNW");
                }
            }
        } else {
            System.out.println("TTTTT" + rec.get("tempPolicyNo") + " " + rec.get("planCode") + " isBankRiderPlan:" + PlanType.isBankRiderPlan(rec.get("planCode")) + " totPrem:" + ss[0] + " " + ss[1]);
            // Without a renewal flag (RW or RW-) and outside R4/R5, or when ordFile has no entry
            // for the policy, one line is written per nbr2 contract. Otherwise a main line is
            // written and then one line per rider.
            if (rwFlag.compareTo("RW") != 0 && rwFlag.compareTo("RW-") != 0 && s1.compareTo("R4") != 0 && s1.compareTo("R5") != 0
                    || (!ordFile.equal(rec.get("policyNo")))) {
                int nLine = 0;
                String sign = "0";
                for (boolean found = nbr2.equalGreat(rec.get("tempPolicyNo")); found && nbr2.get("tempPolicyNo").compareTo(rec.get("tempPolicyNo")) == 0; found = nbr2.next()) {
                    nLine++;
                    System.out.println(nLine + "AAAAAAAAAAAAAAAAAAAA" + rec.get("policyNo") + " " + rec.get("planCode") + " " + nbr2.get("contract") + " " + nbr2.get("status"));
                    String[] prm = new String[]{"000000000", "000000000"};
                    // Only contracts with status N or S produce a line. Other rows are counted but
                    // skipped.
                    if (nbr2.get("status").charAt(0) == 'N' || nbr2.get("status").charAt(0) == 'S') {
                        prm[0] = M.addnum(prm[0], nbr2.get("premium"));
                        prm[1] = M.addnum(prm[1], nbr2.get("extraEM"));
                        prm[1] = M.addnum(prm[1], nbr2.get("extraEU"));
                        prm[0] = M.setlen(M.addnum(prm[0], prm[1]), 9);
                        String plan = rec.get("planCode");
                        if (nbr2.get("contract").compareTo(M.stou("ชว")) != 0)
                            plan = nbr2.get("contract");
                        prm[1] = M.setlen("0", 9);
                        // The combined premium is multiplied by firstPay, and prm[1] is zeroed.
                        // The extra premium is therefore carried only inside prm[0].
                        prm[0] = M.setlen(M.rshift(M.undot(M.multiply(prm[0], rec.get("firstPay"), 2)), 2, '0'), 9);
                        String sum = nbr2.get("sum");
                        // A contract of "S" followed by digits takes its sum from the code itself:
                        // "S12" gives "1200", sized to 9 by M.setlen, the same value the fixed
                        // "000001200" line uses for S12.
                        if (nbr2.get("contract").charAt(0) == 'S' && M.numeric(nbr2.get("contract").substring(1)))
                            sum = M.setlen(nbr2.get("contract").substring(1) + "00", 9);
                        rec.set("totalPremium", prm[0]);
                        System.out.println("XXXXXXXXXXXXXXXX====Write-----:" + rec.get("policyNo") + " " + rec.get("planCode") + " " + plan + " " + prm[0] + " " + rec.get("totalPremium"));
                        if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163956") == 0 && s1.compareTo("R4") == 0) {
                            // For this policy and period, only the main contract row is written,
                            // with a fixed premium recomputed by the firstPay multiplication
                            // again.
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) != 0) continue;
                            rec.set("totalPremium", "000031849");
                            prm[0] = M.setlen("31849", 9);
                            prm[0] = M.setlen(M.rshift(M.undot(M.multiply(prm[0], rec.get("firstPay"), 2)), 2, '0'), 9);
                        }
                        if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163807") == 0 && s1.compareTo("R4") == 0) {
                            sum = M.setlen("412882", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        if ((yyyymmdd.compareTo("256011") == 0 || yyyymmdd.compareTo("25601130") == 0) && rec.get("tempPolicyNo").compareTo("VK168694") == 0 && s1.compareTo("R6") == 0) {
                            System.out.println("Set File FOR R6 plan:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("753580", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        if (yyyymmdd.compareTo("256103") == 0 && rec.get("tempPolicyNo").compareTo("VK180312") == 0) {
                            System.out.println("Set File FOR Cancel 70133657 VK180312:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("1000000", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GW12";
                        }
                        if ((yyyymmdd.compareTo("256011") == 0 || yyyymmdd.compareTo("25601130") == 0) && rec.get("tempPolicyNo").compareTo("VK168694") == 0 && s1.compareTo("R6") == 0) {
                            System.out.println("Set File FOR R6 plan:" + rec.get("planCode") + "   " + plan);
                            sum = M.setlen("753580", 9);
                            if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) plan = "GE12";
                        }
                        writeInDetail(rec, s, rec1, s1, s2, prm, s3, sum, plan);
                    }
                }
            } else {
                writeInDetail(rec, s, rec1, s1, s2, ss, s3, "0.00", rec.get("planCode"));
                int nLine = 0;
                String sign = "1";
                if (rwFlag.compareTo("RW-") == 0) sign = "-1";
                System.out.println("before Write Rider:" + rec.get("policyNo"));
                for (boolean found = ridFile.equalGreat(rec.get("policyNo")); found && ridFile.get("policyNo").compareTo(rec.get("policyNo")) == 0; found = ridFile.next()) {
                    nLine++;
                    System.out.println(nLine + "AAAAAAAAAAAAAAA" + ridFile.get("policyNo") + " " + rec.get("planCode") + " " + ridFile.get("riderType") + " " + ridFile.get("riderStatus") + " " + ridFile.get("riderStatusDate"));
                    String plan = ridFile.get("riderType");
                    String sum = ridFile.get("riderSum");
                    String[] prm = new String[]{"0", "0"};
                    // A rider is written when its status is N or S, or when the status begins with
                    // the current period yyyymmdd.
                    if (ridFile.get("riderStatus").charAt(0) == 'N' || ridFile.get("riderStatus").charAt(0) == 'S' || ridFile.get("riderStatus").startsWith(yyyymmdd)) {
                        String[] receipt = getPremiumFromReceipt(rec.get("payDate"), rec.get("tempRpNo"), ridFile.get("riderType"));
                        // The rider premium is the sum of elements 1 and 2 of the receipt array.
                        // Element 0 is not used here.
                        prm[0] = M.addnum(receipt[1], receipt[2]);
                        System.out.println(nLine + "RRRRRRRRRRRRRRR" + ridFile.get("policyNo") + " " + rec.get("planCode") + " " + ridFile.get("riderType") + "Prem:" + prm[0] + " " + prm[1]);
                        sum = M.multiply(ridFile.get("riderSum"), "1", 2);
                        System.out.println(nLine + "SUM:" + sum);
                        if (ridFile.get("riderType").charAt(0) == 'S' && M.numeric(ridFile.get("riderType").substring(1)))
                            sum = M.setlen(ridFile.get("riderType").substring(1) + "00", 9);
                        // This sets firstPay to "001" on the caller's record, so it stays changed
                        // after this method returns.
                        rec.set("firstPay", "001");
                        rec.set("totalPremium", prm[0]);
                        System.out.println("XXXXXXXXXXXXXXXX====Write-----:" + rec.get("policyNo") + " " + rec.get("planCode") + " " + plan + " " + prm[0] + " " + rec.get("totalPremium"));
                        // For RW- the rider premium is multiplied by -1 so the line carries a
                        // negative amount. The stored totalPremium above keeps the unsigned value.
                        prm[0] = M.multiply(prm[0], sign, 2);
                        writeInDetail(rec, s, rec1, s1, s2, prm, s3, sum, plan);
                    }
                }
            }
        }
    }

    void writeInDetail(Record rec, String s, Record rec1, String s1, String s2, String[] ss, String s3, String s4, String s5) throws Exception {
        Record rec5 = null;
        Record rec6 = null;
        // Address rows I1 and I2 are copied, so later moves of adr do not change them. A missing
        // row leaves the value null.
        if (adr.equal(rec.get("tempPolicyNo") + "I1"))
            rec5 = adr.copy();
        if (adr.equal(rec.get("tempPolicyNo") + "I2"))
            rec6 = adr.copy();
        Vector<Record> phones = new Vector<Record>();
        for (boolean found = ph.great(rec.get("tempPolicyNo")); found && rec.get("tempPolicyNo").compareTo(ph.get("tempPolicyNo")) == 0; found = ph.next()) {
            if (ph.get("addressType").compareTo("I") == 0 && ph.get("sequence").compareTo("1") == 0)
                phones.add(ph.copy());
        }

        Record rec7 = null;
        boolean payerIsOrg = false;
        // The payer is a person (1P, from ps) or an organisation (1C, from org). If neither pair
        // matches, rec7 stays null.
        if (py.equal(rec.get("tempPolicyNo") + "1P") && ps.equal(rec.get("tempPolicyNo") + "P1")) {
            rec7 = ps.copy();
        } else if (py.equal(rec.get("tempPolicyNo") + "1C") && org.equal(rec.get("tempPolicyNo") + "P1")) {
            payerIsOrg = true;
            rec7 = org.copy();
        }
        System.out.println("inse - " + ins.equal(rec.get("tempPolicyNo")) + " " + ins.lastError());
        // If ins has no record for tempPolicyNo, nothing is written at all. The address, phone and
        // payer lookups above are then discarded.
        if (ins.equal(rec.get("tempPolicyNo"))) {
            System.out.println("Set Field " + rec.get("policyNo") + " " + rec.get("planCode"));
            if (!PlanType.isBankMRTA(rec.get("planCode"))
                    && omst.equal(rec.get("policyNo"))) {
                // R7 records keep their own salesID. Other codes take the one stored in omst.
                if (!s1.trim().startsWith("R7"))
                    rec.set("salesID", omst.get("salesID"));
                if (nmFile.equal(omst.get("nameID"))) {
                    ins.set("preName", nmFile.get("preName"));
                    ins.set("firstName", nmFile.get("firstName"));
                    ins.set("lastName", nmFile.get("lastName"));
                    if (psFile.equal(nmFile.get("personID"))) {
                        // An idNo is copied only when referenceID does not start with "COM".
                        // birthDate is copied either way.
                        if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0)
                            ins.set("idNo", psFile.get("referenceID"));
                        ins.set("birthDate", psFile.get("birthDate"));
                    }
                    System.out.println("Set Name: " + rec.get("policyNo") + " " + ins.get("firstName") + " " + ins.get("lastName") + " " + ins.get("idNo"));
                }
                // The sum passed in is replaced by omst's sum only for the policy's own plan or
                // the M.stou plan key. Rider and contract lines keep their own sums.
                if (rec.get("planCode").compareTo(s5) == 0 || s5.compareTo(M.stou("ทพ")) == 0)
                    s4 = omst.get("sum");
                if (yyyymmdd.compareTo("256009") == 0 && rec.get("tempPolicyNo").compareTo("VK163807") == 0 && s1.compareTo("R4") == 0) {
                    s4 = M.setlen("412882", 9);
                    if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) s5 = "GE12";
                }
                if (yyyymmdd.compareTo("256103") == 0 && rec.get("tempPolicyNo").compareTo("VK180312") == 0) {
                    s4 = M.setlen("1000000", 9);
                    if (nbr2.get("contract").compareTo(M.stou("ชว")) == 0) s5 = "GW12";
                }
                System.out.println("Set Sum: " + rec.get("policyNo") + " " + s4 + " contract:" + s5 + "  plan:" + rec.get("planCode"));
            } else if (PlanType.isBankMRTA(rec.get("planCode")) && cert.equal(rec.get("planCode") + rec.get("policyNo"))
                    && nmFile.equal(cert.get("nameID"))) {
                ins.set("preName", nmFile.get("preName"));
                ins.set("firstName", nmFile.get("firstName"));
                ins.set("lastName", nmFile.get("lastName"));
                if (psFile.equal(nmFile.get("personID"))) {
                    if (psFile.get("referenceID").substring(0, 3).compareTo("COM") != 0)
                        ins.set("idNo", psFile.get("referenceID"));
                    ins.set("birthDate", psFile.get("birthDate"));
                }
            }
            setBayField(rec, rec5, rec6, phones, rec7, ins, s, rec1, s1, s2, ss, s3, s4, s5, payerIsOrg);
        }
    }

    /**
     * This converts yyyymmdd to dd/mm/yyyy, subtracting 543 from the year: "25600315" gives
     * "15/03/2017". A 6-character date gets day "00". A year of all zeros is kept as is.
     */
    String c_eraDate(String date) {
        String dd = "00";
        if (date.length() > 6)
            dd = date.substring(6);
        String mm = date.substring(4, 6);
        String yyyy = date.substring(0, 4);
        M.ctoi(mm);
        if (M.itis(yyyy, '0'))
            return dd + "/" + mm + "/" + yyyy;
        else {
            yyyy = M.setlen(M.subnum(yyyy, "543"), 4);
            return dd + "/" + mm + "/" + yyyy;
        }
    }
}
