/*
 * Applies one bank-branch maintenance request across several stores: a bank branch table, a
 * mortgage branch table and, for the CIMB tlbranch, the CIMB branch, payment, remark and
 * prefer-branch tables. execute reads an action letter and a field array, then deleteBank,
 * insertBank or updateBank writes the bank branch row, using the T-suffixed beans when
 * BankAssure.inT(tlbranch) holds, and records the outcome in the shared chk flag. Update then goes
 * on to the mortgage and CIMB steps, insert does so only after a successful write, and delete goes
 * on to the CIMB step only. The user and tlbranch fields are set only by execute and read by the
 * other methods, so those methods expect execute to have run first.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cimb.BranchBean;
import layout.bean.cimb.BranchpaymentBean;
import layout.bean.cimb.BranchremarkBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.mortgage.MortbranchBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBranchremarkCimb;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * Task entry point for the runtime; each request goes through execute, which fills the shared
 * fields before dispatching to one of the three actions.
 */
public class RteBank implements TaskUsr {

    private UserInfo user;
    /**
     * These data-access helpers are created once per instance and shared by every read and write
     * made during a request.
     */
    private AdcCenter AdcCenter = new AdcCenter();
    private CimbCenter CimbCenter = new CimbCenter();
    private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
    private MortgageData MortgageData = new MortgageData();

    /**
     * Records whether the main bank branch write (insert, update or delete) succeeded; execute
     * turns it into the result code after the action returns.
     */
    boolean chk = false;

    /**
     * Taken from the second element of the request; it chooses between T and regular tables,
     * decides whether mortgage rows are written and whether CIMB tables are touched.
     */
    private String tlbranch;

    @Override
    public Result execute(UserInfo user, Object obj) {
        this.user = user;
        try {
            // The request is an Object array: element 0 is the field array (action, bank code,
            // branch code, names, address parts, manager ID, zone, phone, payment code, remark at
            // fixed positions 0 to 16) and element 1 is the tlbranch value.
            String[] str = (String[]) ((Object[]) obj)[0];
            tlbranch = (String) ((Object[]) obj)[1];
            String t = str[0];
            // Only the first character of str[0] is checked, so "D", "N" and "U" pick delete,
            // insert and update; any other letter runs nothing and the result follows chk's
            // current value.
            switch (t.charAt(0)) {
                case 'D':
                    deleteBank(str);
                    break;
                case 'N':
                    insertBank(str);
                    break;
                case 'U':
                    updateBank(str);
                    break;
                default:
                    break;
            }
            // A write failure inside an action is caught there and only clears chk, so it surfaces
            // here as code 1 rather than as an exception.
            if (chk) {
                System.out.println("chk = TRUE");
                return new Result("", 0);
            } else {
                System.out.println("chk = FALSE");
                return new Result("", 1);
            }
        } catch (Exception e) {
            return new Result(e.getMessage(), -1);
        }
    }

    /**
     * Rewrites the names, address parts, phone and manager ID of an existing bank branch, then
     * refreshes the matching mortgage row and, for CIMB, the CIMB tables; throws when the branch
     * row does not exist.
     */
    public void updateBank(final String str[])
            throws Exception {
        String bankCode = str[1];
        String branchCode = str[2];

        // The T and regular branches are the same steps on different bean types and table calls.
        if (BankAssure.inT(tlbranch)) {
            // The same record is read twice; the first result is passed to the update call as the
            // old row and only the second is edited.
            BankbranchTBean bbtBeanOld = AdcCenter.getBankbranchtByBranchCode(user, bankCode, branchCode);
            BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, branchCode);
            if (bbtBean == null) {
                throw new Exception("ไม่พบ bankCode=" + bankCode + " branchCode=" + branchCode + " ในแฟ้ม bankbranchT@adc");
            } else {
                System.out.println("equal sucess" + branchCode);
                bbtBean.setBankBranchName(str[3]);
                bbtBean.setEngBranchName(str[4]);
                bbtBean.setAddress(str[5]);
                bbtBean.setStreet(str[6]);
                bbtBean.setTumbon(str[7]);
                bbtBean.setAmphur(str[8]);
                bbtBean.setProvince(str[9]);
                bbtBean.setZipCode(str[10]);
                // The phone number comes from position 14; positions 11 to 13 hold the manager ID
                // and the CIMB values handled elsewhere.
                bbtBean.setTel(str[14]);

                // Check Distributor Employee Table
                String managerID = str[11];
                DistributorEmployeeTBean disEmpTBean = CunderwriteCenter.getDistributoremployeetByEmployeeID(user, bankCode, managerID);
                // The manager ID is rejected only when all three hold: no distributor employee is
                // found, M.itis(managerID, '0') is false, and the value is not blank.
                if ((disEmpTBean == null) && (!M.itis(managerID, '0')) && (managerID.trim().length() != 0)) {
                    throw new Exception("ไม่พบรหัสผู้จัดการที่ระบุ");
                }
                System.out.println("MACK " + managerID + "|" + (managerID.length() == 0 ? "" : managerID.substring(1)));
                // A blank manager ID is stored as empty; otherwise the first character is dropped,
                // so "A00123" is stored as "00123".
                bbtBean.setManagerID(managerID.trim().length() == 0 ? "" : managerID.substring(1));

                // A failing update only clears chk; the method still continues to the mortgage and
                // CIMB steps below.
                try {
                    AdcCenter.updateBankbrancht(user, bbtBeanOld, bbtBean);
                    chk = true;
                } catch (Exception e) {
                    chk = false;
                }
                System.out.println("update TLP>>>>>>>>>>>>>>>>>>>>>[END]" + chk);
            }
        } else {
            BankbranchBean bbBeanOld = AdcCenter.getBankbranchByBranchCode(user, bankCode, branchCode);
            BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, branchCode);
            if (bbBean == null) {
                throw new Exception("ไม่พบ bankCode=" + bankCode + " branchCode=" + branchCode + " ในแฟ้ม bankbranch@adc");
            } else {
                System.out.println("equal sucess");
                bbBean.setBankBranchName(str[3]);
                bbBean.setEngBranchName(str[4]);
                bbBean.setAddress(str[5]);
                bbBean.setStreet(str[6]);
                bbBean.setTumbon(str[7]);
                bbBean.setAmphur(str[8]);
                bbBean.setProvince(str[9]);
                bbBean.setZipCode(str[10]);
                bbBean.setTel(str[14]);

                // Check Distributor Employee Table
                String managerID = str[11];
                DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user, bankCode, managerID);
                if ((disEmpBean == null) && (!M.itis(managerID, '0')) && (managerID.trim().length() != 0)) {
                    throw new Exception("ไม่พบรหัสผู้จัดการที่ระบุ");
                }
                bbBean.setManagerID(managerID.trim().length() == 0 ? "" : managerID.substring(1));

                try {
                    AdcCenter.updateBankbranch(user, bbBeanOld, bbBean);
                    chk = true;
                } catch (Exception e) {
                    chk = false;
                }
                System.out.println("update >>>>>>>>>>>>>>>>>>>>>[END]");
            }
        }

        // These run whatever chk is; each has its own gate on tlbranch.
        updateMortbranch(str);
        updateBranchCIMB(str);

        System.out.println("updateBank()==============================================================[END]");
        System.out.println("                                                                               ");
    }

    /**
     * Mortgage rows are written for every tlbranch where BankAssure.inT holds, and otherwise only
     * where BankAssure.haveCL holds.
     */
    boolean canInsertMortbranch() {
        if (BankAssure.inT(tlbranch)) {
            System.out.println("Mort MACK isTLP");
            return true;
        }

        if (!BankAssure.haveCL(tlbranch)) {
            System.out.println("Mort MACK not CL");
            return false;
        }
        return true;
    }

    /**
     * Builds the mortgage branch code from the bank abbreviation and branch code, then updates
     * that mortgage row's name, part, parent and two address lines, or creates it when it is
     * missing.
     */
    public void updateMortbranch(final String str[])
            throws Exception {
        System.out.println("updateMortbranch()==============================================================[START]");

        String bankCode = str[1];
        if (!canInsertMortbranch()) {
            return;
        }

        String branchCode = str[2];
        String code = "";
        // With T tables the code is "T", the short abbreviation, then the branch code given length
        // 9 minus the abbreviation length; otherwise there is no "T" and the length is 10 minus
        // it, so for a three-character abbreviation the requested lengths add up to 10 either way
        // (1+3+6 or 3+7).
        if (BankAssure.inT(tlbranch)) {
            code = "T" + BankAssure.getShortAbb(bankCode, tlbranch) + M.setlen(branchCode, 9 - BankAssure.getShortAbb(bankCode, tlbranch).length());
        } else {
            code = BankAssure.getShortAbb(bankCode, tlbranch) + M.setlen(branchCode, 10 - BankAssure.getShortAbb(bankCode, tlbranch).length());
        }

        System.out.println("pram code(Upd) =" + code);
        String[] add;
        MortbranchBean morBeanOld = MortgageData.getMortbranchByCode(user, code);
        MortbranchBean morBean = MortgageData.getMortbranchByCode(user, code);
        // A missing row is handed to insertMortbranch, whose own lookup of the same code finds
        // nothing and creates it, so the two methods do not call each other back.
        if (morBean == null) { // insert
            insertMortbranch(str);
        } else {
            morBean.setName(str[3]);
            // Part is derived from the province text at position 9, parent from the bank
            // abbreviation, and the two address lines from positions 5 to 10.
            morBean.setPart(partText(str[9]));
            morBean.setParent(BankAssure.abb(bankCode, tlbranch));
            add = formatAddress(new String[]{str[5].trim(), str[6].trim(), str[7].trim(), str[8].trim(), str[9].trim(), str[10].trim()});
            morBean.setAddress1(add[0]);
            morBean.setAddress2(add[1]);
            MortgageData.updateMortbranch(user, morBeanOld, morBean);
        }
        System.out.println("updateMortbranch()==============================================================[END]");
    }

    /**
     * Creates the mortgage branch row for a new bank branch using the same code and field rules as
     * updateMortbranch; if the code already exists it hands over to updateMortbranch instead.
     */
    public void insertMortbranch(final String str[])
            throws Exception {
        System.out.println("insertMortbranch()==============================================================[START]");
        String bankCode = str[1];
        if (!canInsertMortbranch()) {
            return;
        }

        String branchCode = str[2];
        String code = "";
        // This code must be built exactly as in updateMortbranch, since each method hands over to
        // the other by looking up the same code.
        if (BankAssure.inT(tlbranch)) {
            code = "T" + BankAssure.getShortAbb(bankCode, tlbranch) + M.setlen(branchCode, 9 - BankAssure.getShortAbb(bankCode, tlbranch).length());
        } else {
            code = BankAssure.getShortAbb(bankCode, tlbranch) + M.setlen(branchCode, 10 - BankAssure.getShortAbb(bankCode, tlbranch).length());
        }
     
        System.out.println("pram code(Ins) =" + code);
        String[] add;

        MortbranchBean morBean = MortgageData.getMortbranchByCode(user, code);
        // When the code already exists, no new mortgage row is written here. The existing
        // mortgage row is updated instead.
        if (morBean != null) { // update
            System.out.println("Upd Mortbranch");
            updateMortbranch(str);
        } else {
            System.out.println("Ins Mortbranch");
            morBean = MortbranchBean.newInstance();
            morBean.setCode(code);
            morBean.setName(str[3]);
            morBean.setPart(partText(str[9]));
            morBean.setParent(BankAssure.abb(bankCode, tlbranch));
            add = formatAddress(new String[]{str[5].trim(), str[6].trim(), str[7].trim(), str[8].trim(), str[9].trim(), str[10].trim()});
            morBean.setAddress1(add[0]);
            morBean.setAddress2(add[1]);
            MortgageData.insertMortbranch(user, morBean);
        }
        System.out.println("insertMortbranch()==============================================================[END]");
    }

    /**
     * Expects six trimmed parts: the first two (address, street) form line one and the last four
     * (tumbon, amphur, province, zip) form line two; empty parts are skipped and each kept part is
     * followed by a space, so {"12", "Main Rd", "", "", "P", "10110"} gives "12 Main Rd " and "P
     * 10110 ".
     */
    String[] formatAddress(final String[] s) {
        String[] address = {"", ""};

        for (int i = 0; i < 2; i++) {
            if (s[i].length() != 0) {
                address[0] += s[i] + " "; // address street
            }
        }
        for (int i = 2; i < 6; i++) {
            if (s[i].length() != 0) {
                address[1] += s[i] + " "; // tumbon amphur province zipCode
            }
        }
        // The limit is tested on the trimmed text but the cut is applied to the untrimmed line, so
        // a line is cut to its first 70 characters only when its trimmed length exceeds 70.
        if (address[0].trim().length() > 70) {
            address[0] = address[0].substring(0, 70);
        }
        if (address[1].trim().length() > 70) {
            address[1] = address[1].substring(0, 70);
        }
        return address;
    }

    /**
     * Returns "Y" when the province contains neither of the two converted text values and "N" when
     * it contains either one.
     */
    String partText(final String province) {
        if ((province.indexOf(M.stou("กทม")) < 0) && (province.indexOf(M.stou("กรุงเทพ")) < 0)) {
            return "Y";  // Upcountry
        }
        return "N"; // Bangkok
    }

    //line CIMB
    public void updateBranchCIMB(final String str[]) throws Exception {
        String bankCode = str[1];
        // CIMB tables are changed only when tlbranch compares equal to BankAssure.TLBRANCH_CIMB;
        // any other value returns at once.
        if (tlbranch.compareTo(BankAssure.TLBRANCH_CIMB) != 0) {
            System.out.println(bankCode + ": not CIMB TLI !!");
            return;
        }
        String branchCode = str[2];
        String branchName = str[3];
        String zoneCode = str[13];
        String paymentCode = str[15];
        String remark = str[16];
        System.out.println("updateBranchCIMB() :" + branchCode + "|" + branchName + "|" + zoneCode + "|" + paymentCode + "|" + remark);

        // The CIMB branch must already exist or the update throws; a failure while saving the new
        // name is only printed and the steps below still run.
        BranchBean brCimbBeanOld = CimbCenter.getBranchByBranchCode(user, branchCode);
        BranchBean brCimbBean = CimbCenter.getBranchByBranchCode(user, branchCode);
        if (brCimbBean == null) {
            throw new Exception("ไม่พบ bankCode=" + bankCode + " branchCode=" + branchCode + " ในแฟ้ม branch@cimb");
        } else {
            brCimbBean.setBranchName(branchName);
            try {
                CimbCenter.updateBranch(user, brCimbBeanOld, brCimbBean);
            } catch (Exception e) {
                System.out.println(" " + e);
            }
        }

        // start update payment --------------------------------------------------------------------------------------
        BranchpaymentBean paymentBeanOld = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
        // Payment row rules: an existing row with a blank payment code is deleted, an existing row
        // with a code is updated, a missing row with a code is inserted, and a missing row with a
        // blank code is left alone.
        BranchpaymentBean paymentBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
        if (paymentBean != null) {
            if (paymentCode.trim().length() == 0) { // Delete
                CimbCenter.deleteBranchpayment(user, branchCode);
            } else {
                paymentBean.setBranchCode(branchCode);
                paymentBean.setPaymentCode(paymentCode);
                CimbCenter.updateBranchpayment(user, paymentBeanOld, paymentBean);
            }
        } else {
            if (paymentCode.trim().length() > 0) {
                paymentBean = BranchpaymentBean.newInstance();
                paymentBean.setBranchCode(branchCode);
                paymentBean.setPaymentCode(paymentCode);
                CimbCenter.insertBranchpayment(user, paymentBean);
            }
        }
        // end update payment --------------------------------------------------------------------------------------

        // start update 100 characters branchremark -------------------------------------------------------------------
        XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(branchCode);
        System.out.println("Update Size :" + bremarkFileX.recordSize());
        // Remarks are rewritten only when the branch already has remark rows; with none, the new
        // remark is not stored by this method.
        if (bremarkFileX.first()) {
            // Every existing remark row is deleted first, so the rows written below start again
            // from sequence "1".
            for (boolean ok = bremarkFileX.first(); ok; ok = bremarkFileX.next()) {
                System.out.println("MACK BranchRemark Delete :___________________" + bremarkFileX.get("seqNo"));
                CimbCenter.deleteBranchremark(user, bremarkFileX.get("branchCode"), bremarkFileX.get("seqNo"));
            }
            remark = remark.trim();
            String seq = "1";
            int now = 0;
            int subRemark = 0;
            // The trimmed remark is stored in 100-character rows; for 250 characters the remainder
            // is 50, the loop writes [0,100), [100,200) and [200,250), and then stops because 300
            // is not below 250.
            int subLenghtRemark = (remark.length() % 100);

            while (remark.length() > 100) {
                // The end index is the next multiple of 100, or the start plus the remainder when
                // that multiple passes the length; for a length of exactly 200 the remainder is 0
                // and the second piece ends at 200.
                subRemark = (1 + now) * 100 > remark.length() ? ((now * 100) + subLenghtRemark) : ((1 + now) * 100);
                BranchremarkBean bremarkBean = BranchremarkBean.newInstance();
                bremarkBean.setBranchCode(branchCode);
                bremarkBean.setSeqNo(seq);
                bremarkBean.setRemark(remark.substring(now * 100, subRemark));
                System.out.println("MACK BranchRemark Insert(100) :__________________" + remark.substring(now * 100, subRemark));
                CimbCenter.insertBranchremark(user, bremarkBean);
                seq = M.addnum(seq, "1");
                // now never goes past 8, so at most nine rows are written and only the first 900
                // characters of a longer remark are stored.
                if (((1 + now) * 100 < remark.length()) && (1 + now) < 9) {
                    now++;
                } else {
                    break;
                }
            }

            // A remark of 100 characters or fewer skips the loop and is written as one row with
            // sequence "1"; an empty remark still gives one empty row.
            if ((remark.length() >= 0) && (remark.length() <= 100)) {
                BranchremarkBean bremarkBean = BranchremarkBean.newInstance();
                bremarkBean.setBranchCode(branchCode);
                bremarkBean.setSeqNo(seq);
                bremarkBean.setRemark(remark);
                System.out.println("MACK BranchRemark Insert(0) :__________________" + remark);
                CimbCenter.insertBranchremark(user, bremarkBean);
            }
        }
        // end update 100 characters branchremark -------------------------------------------------------------------
        // start update prefer branch ----------------------------------------------------------------------
        if (zoneCode.trim().length() == 0) {
            // A blank zone code leaves the prefer-branch row unchanged.
            System.out.println(zoneCode + ": = \" \" ");
        } else {
            // Otherwise the prefer-branch row is updated with the new zone, or created when
            // missing, in the T or regular table chosen by BankAssure.inT.
            if (BankAssure.inT(tlbranch)) {
                PreferbranchTBean pbranchBeanOld = CimbCenter.getPreferbranchtByBranchCode(user, branchCode);
                PreferbranchTBean pbranchTBean = CimbCenter.getPreferbranchtByBranchCode(user, branchCode);
                if (pbranchTBean != null) {
                    pbranchTBean.setZoneCode(zoneCode);
                    CimbCenter.updatePreferbrancht(user, pbranchBeanOld, pbranchTBean);
                } else {
                    pbranchTBean = PreferbranchTBean.newInstance();
                    pbranchTBean.setBranchCode(branchCode);
                    pbranchTBean.setZoneCode(zoneCode);
                    CimbCenter.insertPreferbrancht(user, pbranchTBean);
                }
            } else {
                PreferbranchBean pbranchBeanOld = CimbCenter.getPreferbranchByBranchCode(user, branchCode);
                PreferbranchBean pbranchBean = CimbCenter.getPreferbranchByBranchCode(user, branchCode);
                if (pbranchBean != null) {
                    pbranchBean.setZoneCode(zoneCode);
                    CimbCenter.updatePreferbranch(user, pbranchBeanOld, pbranchBean);
                } else {
                    pbranchBean = PreferbranchBean.newInstance();
                    pbranchBean.setBranchCode(branchCode);
                    pbranchBean.setZoneCode(zoneCode);
                    CimbCenter.insertPreferbranch(user, pbranchBean);
                }
            }
        }
        // end update prefer branch ------------------------------------------------------------------------
    }

    /**
     * Creates a new bank branch row from the field array, then the mortgage row and, for CIMB, the
     * CIMB rows; throws if the branch already exists or the write fails.
     */
    public void insertBank(final String str[])
            throws Exception {
        String bankCode = str[1];
        String branchCode = str[2];

        if (BankAssure.inT(tlbranch)) {
            BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, branchCode);
            // An existing row with the same bank and branch code stops the insert before anything
            // is written.
            if (bbtBean != null) {
                throw new Exception("มีรหัสสาขาธนาคารนี้อยู่ไม่สามารถเพิ่มข้อมูลได้");
            }

            bbtBean = BankbranchTBean.newInstance();
            bbtBean.setBankCode(str[1]);
            bbtBean.setBankBranchCode(str[2]);
            bbtBean.setBankBranchName(str[3]);
            bbtBean.setEngBranchName(str[4]);
            bbtBean.setAddress(str[5]);
            bbtBean.setStreet(str[6]);
            bbtBean.setTumbon(str[7]);
            bbtBean.setAmphur(str[8]);
            bbtBean.setProvince(str[9]);
            bbtBean.setZipCode(str[10]);
            // Clearing, SME and AM values are not part of the request and start empty.
            bbtBean.setClearing("");
            bbtBean.setSME_id("");
            bbtBean.setSME_name("");
            bbtBean.setAM("");

            bbtBean.setTel(str[14]);

            // Check Distributor Employee Table
            String managerID = str[11];
            DistributorEmployeeTBean disEmpTBean = new CunderwriteCenter().getDistributoremployeetByEmployeeID(user, bankCode, managerID);
            // Unlike the update check, a blank manager ID is not exempt here; the check passes
            // only when an employee is found or M.itis(managerID, '0') holds.
            if ((disEmpTBean == null) && (!M.itis(managerID, '0'))) {
                throw new Exception("ไม่พบรหัสผู้จัดการที่ระบุ");
            }
            // The first character of the manager ID is dropped before storing, as in updateBank.
            bbtBean.setManagerID(managerID.substring(1));

            try {
                System.out.println("bankCode :" + bbtBean.getBankCode());
                System.out.println("bankBranchCode :" + bbtBean.getBankBranchCode());
                System.out.println("bankBranchName :" + bbtBean.getBankBranchName());
                System.out.println("engBranchName :" + bbtBean.getEngBranchName());
                System.out.println("address :" + bbtBean.getAddress());
                System.out.println("street :" + bbtBean.getStreet());
                System.out.println("tumbon :" + bbtBean.getTumbon());
                System.out.println("amphur :" + bbtBean.getAmphur());
                System.out.println("province :" + bbtBean.getProvince());
                System.out.println("zipCode :" + bbtBean.getZipCode());
                System.out.println("clearing :" + bbtBean.getClearing());
                System.out.println("SME_id :" + bbtBean.getSME_id());
                System.out.println("SME_name :" + bbtBean.getSME_name());
                System.out.println("AM :" + bbtBean.getAM());
                System.out.println("managerID :" + bbtBean.getManagerID());
                System.out.println("mobilePhone :" + bbtBean.getMobilePhone());
                System.out.println("tel :" + bbtBean.getTel());

                // A failing insert is caught and clears chk, which the check after this block
                // turns into an exception.
                AdcCenter.insertBankbrancht(user, bbtBean);
                chk = true;
            } catch (Exception e) {
                chk = false;
            }
        } else {
            BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, branchCode);
            if (bbBean != null) {
                throw new Exception("มีรหัสสาขาธนาคารนี้อยู่ไม่สามารถเพิ่มข้อมูลได้");
            }

            bbBean = BankbranchBean.newInstance();
            bbBean.setBankCode(str[1]);
            bbBean.setBankBranchCode(str[2]);
            bbBean.setBankBranchName(str[3]);
            bbBean.setEngBranchName(str[4]);
            bbBean.setAddress(str[5]);
            bbBean.setStreet(str[6]);
            bbBean.setTumbon(str[7]);
            bbBean.setAmphur(str[8]);
            bbBean.setProvince(str[9]);
            bbBean.setZipCode(str[10]);
            bbBean.setClearing("");
            bbBean.setSME_id("");
            bbBean.setSME_name("");
            bbBean.setAM("");

            bbBean.setTel(str[14]);

            // Check Distributor Employee Table
            String managerID = str[11];
            DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user, bankCode, managerID);
            if ((disEmpBean == null) && (!M.itis(managerID, '0'))) {
                throw new Exception("ไม่พบรหัสผู้จัดการที่ระบุ");
            }
            bbBean.setManagerID(managerID.substring(1));

            try {
                System.out.println("bankCode :" + bbBean.getBankCode());
                System.out.println("bankBranchCode :" + bbBean.getBankBranchCode());
                System.out.println("bankBranchName :" + bbBean.getBankBranchName());
                System.out.println("engBranchName :" + bbBean.getEngBranchName());
                System.out.println("address :" + bbBean.getAddress());
                System.out.println("street :" + bbBean.getStreet());
                System.out.println("tumbon :" + bbBean.getTumbon());
                System.out.println("amphur :" + bbBean.getAmphur());
                System.out.println("province :" + bbBean.getProvince());
                System.out.println("zipCode :" + bbBean.getZipCode());
                System.out.println("clearing :" + bbBean.getClearing());
                System.out.println("SME_id :" + bbBean.getSME_id());
                System.out.println("SME_name :" + bbBean.getSME_name());
                System.out.println("AM :" + bbBean.getAM());
                System.out.println("managerID :" + bbBean.getManagerID());
                System.out.println("mobilePhone :" + bbBean.getMobilePhone());
                System.out.println("tel :" + bbBean.getTel());

                AdcCenter.insertBankbranch(user, bbBean);
                chk = true;
            } catch (Exception e) {
                chk = false;
            }
        }
        // The mortgage and CIMB rows are created only after the bank branch row has been written.
        if (!chk) {
            throw new Exception("บันทึกข้อมูลไม่สำเร็จ");
        } else {
            insertMortbranch(str);
            insertBranchCIMB(str);
        }
    }

    /**
     * For the CIMB tlbranch, creates the branch, an optional payment row, the remark rows and the
     * prefer-branch row; any failing insert here throws back to execute.
     */
    public void insertBranchCIMB(final String str[]) throws Exception {
        String bankCode = str[1];
        // Same tlbranch gate as updateBranchCIMB.
        if (tlbranch.compareTo(BankAssure.TLBRANCH_CIMB) != 0) {
            return;   // not CIMB TLI
        }
        String branchCode = str[2];
        String branchName = str[3];
        String zoneCode = str[13];
        String paymentCode = str[15];
        String remark = str[16];
        // 1.Insert branch
        BranchBean branchBean = BranchBean.newInstance();
        // New CIMB branches get region code "100" and empty email and mobile phone values.
        branchBean.setBranchCode(branchCode);
        branchBean.setBranchName(branchName);
        branchBean.setRegionCode("100");
        branchBean.setEmail("");
        branchBean.setMobilePhone("");
        CimbCenter.insertBranch(user, branchBean);
        // 2.Insert Payment
        if (paymentCode.trim().length() > 0) {
            // A payment row is written only when a non-blank payment code was given.
            BranchpaymentBean paymentBean = BranchpaymentBean.newInstance();
            paymentBean.setBranchCode(branchCode);
            paymentBean.setPaymentCode(paymentCode);
            CimbCenter.insertBranchpayment(user, paymentBean);
        }

        // 3.Insert Branchremark
        remark = remark.trim();
        // Same 100-character splitting as updateBranchCIMB, but without deleting first, so even an
        // empty remark produces one row with sequence "1".
        String seq = "1";
        int now = 0;
        int subRemark = 0;
        int subLenghtRemark = (remark.length() % 100);
        System.out.println("Insert BranchCIMB()");
        while (remark.length() > 100) {
            subRemark = (1 + now) * 100 > remark.length() ? ((now * 100) + subLenghtRemark) : ((1 + now) * 100);
            BranchremarkBean bremarkBean = BranchremarkBean.newInstance();
            bremarkBean.setBranchCode(branchCode);
            bremarkBean.setSeqNo(seq);
            bremarkBean.setRemark(remark.substring(now * 100, subRemark));
            System.out.println("MACK BranchRemark Insert(100) :__________________" + remark.substring(now * 100, subRemark));
            CimbCenter.insertBranchremark(user, bremarkBean);
            seq = M.addnum(seq, "1");
            if (((1 + now) * 100 < remark.length()) && (1 + now) < 9) {
                now++;
            } else {
                break;
            }
        }

        if ((remark.length() >= 0) && (remark.length() <= 100)) {
            BranchremarkBean bremarkBean = BranchremarkBean.newInstance();
            bremarkBean.setBranchCode(branchCode);
            bremarkBean.setSeqNo(seq);
            bremarkBean.setRemark(remark);
            System.out.println("MACK BranchRemark Insert(0) :__________________" + remark);
            CimbCenter.insertBranchremark(user, bremarkBean);
        }
        // 4.Insert Prefer Branch
        PreferbranchBean prebBean = PreferbranchBean.newInstance();
        // The prefer-branch row goes to the regular table whether or not BankAssure.inT holds, and
        // is written even when the zone code is blank.
        prebBean.setBranchCode(branchCode);
        prebBean.setZoneCode(zoneCode);
        CimbCenter.insertPreferbranch(user, prebBean);
    }

    /**
     * Deletes the bank branch row, then the CIMB rows when they apply; the mortgage row is left in
     * place.
     */
    public void deleteBank(final String str[])
            throws Exception {
        String bankCode = str[1];
        String branchCode = str[2];

        // The row must exist in the table chosen by BankAssure.inT, otherwise the delete throws
        // before changing anything.
        if (BankAssure.inT(tlbranch)) {
            BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user, bankCode, branchCode);
            if (bbtBean == null) {
                throw new Exception("ไม่สามารถลบข้อมูลได้");
            }
            // A failing delete only clears chk; the CIMB cleanup below still runs.
            try {
                AdcCenter.deleteBankbrancht(user, bankCode, branchCode);
                chk = true;
            } catch (Exception e) {
                chk = false;
            }
        } else {
            BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, branchCode);
            if (bbBean == null) {
                throw new Exception("ไม่สามารถลบข้อมูลได้");
            }
            try {
                AdcCenter.deleteBankbranch(user, bankCode, branchCode);
                chk = true;
            } catch (Exception e) {
                chk = false;
            }
        }

        deleteBranchCIMB(str);
    }

    /**
     * Removes every CIMB row held for the branch code: branch, prefer branch, payment and all
     * remark rows.
     */
    public void deleteBranchCIMB(final String str[]) throws Exception {
        // Nothing is deleted when Branch.isTLP reports true for tlbranch or when tlbranch is not
        // the CIMB value.
        if (Branch.isTLP(tlbranch)) {
            return;
        }
        String bankCode = str[1];
        if (tlbranch.compareTo(BankAssure.TLBRANCH_CIMB) != 0) {
            return;
        }
        String branchCode = str[2];
        // All three rows are read before any delete, and each delete runs only for a row that was
        // found, so missing rows cause no error.
        BranchBean brBean = CimbCenter.getBranchByBranchCode(user, branchCode);
        PreferbranchBean preBrBean = CimbCenter.getPreferbranchByBranchCode(user, branchCode);
        BranchpaymentBean brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);

        if (brBean != null) {
            CimbCenter.deleteBranch(user, branchCode);
        }
        if (preBrBean != null) {
            CimbCenter.deletePreferbranch(user, branchCode);
        }
        if (brPayBean != null) {
            CimbCenter.deleteBranchpayment(user, branchCode);
        }

        XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(branchCode);
        // Each listed remark row is deleted by its own branch code and sequence number.
        if (bremarkFileX.first()) {
            for (boolean ok = bremarkFileX.first(); ok; ok = bremarkFileX.next()) {
                CimbCenter.deleteBranchremark(user, bremarkFileX.get("branchCode"), bremarkFileX.get("seqNo"));
            }
        }
    }
}
