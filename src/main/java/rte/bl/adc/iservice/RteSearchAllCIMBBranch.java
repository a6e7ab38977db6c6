/*
 * Lists the CIMB bank branches a sales ID may see, as {branchCode, branchName} arrays. An empty
 * ID, or one that isAllBranch accepts, gets every branch from bankbranch plus any bankbrancht
 * codes not already listed. Any other ID gets setBranchControl's list: the branches assigned to
 * the ID and its child IDs, named from bankbranch or bankbrancht and sorted by code. isAllBranch
 * decides using a remote group-code lookup and RM branch assignments.
 */
package rte.bl.adc.iservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScbranchtSalesco;
import rte.bl.underwrite.datarequest.external.SelectScstructSalesco;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;

import utility.adc.SortCollection;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

public class RteSearchAllCIMBBranch extends MrteUsr {

    public boolean paramOK(Object e) {
        return true;
    }

    public Object result(Object e) throws Exception {

        // The sales ID is the first element of an Object[]; paramOK does no checking, so a
        // different type fails at this cast.
        String a_SalesID = (String) ( (Object[]) e) [0];

        return searchAllBranch(a_SalesID);
    }

    private Vector searchAllBranch(String a_SalesID) throws Exception {

        String bankCode = BankAssure.CIMB;
        M.setlen(bankCode, 5);
        System.out.println("**salesID)is: " + a_SalesID);

        Vector v = new Vector();

        //Check this SalesID is All Branch or By Control.
        if (!isAllBranch(a_SalesID) && a_SalesID.trim().length() != 0) {
            Vector vBranchControl = setBranchControl(a_SalesID);

            System.out.println("vBranchControl size " + vBranchControl.size());

            return vBranchControl;
        }

        XTempList bankbranch = (new SelectBankbranchAdc()).selectByBankCode(
            bankCode);
        // oCode records the codes already taken from bankbranch. A code present in both tables
        // keeps its bankbranch name, and bankbrancht only adds new codes.
        ArrayList oCode = new ArrayList();

        for (boolean ret = bankbranch.first(); ret; ret = bankbranch.next()) {
            v.add(new String[] {
                  bankbranch.get("bankBranchCode"),
                  bankbranch.get("bankBranchName")});

            oCode.add(bankbranch.get("bankBranchCode"));
        }
        XTempList bankbrancht = (new SelectBankbranchtAdc()).selectByBankCode(
            bankCode);

        for (boolean ret = bankbrancht.first(); ret; ret = bankbrancht.next()) {
            System.out.println("code:" + bankbrancht.get("bankBranchCode") +
                               " name:" +
                               bankbrancht.get("bankBranchName"));
            if (oCode.indexOf(bankbrancht.get("bankBranchCode")) == -1) {
                v.add(new String[] {
                      bankbrancht.get("bankBranchCode"),
                      bankbrancht.get("bankBranchName")});
            }
        }

        System.out.println("v size " + v.size());

        return v;
    }

    //Head office by group code (HQ, TL, HM) or any RM branch assignment of the sales ID.
    private boolean isAllBranch(String a_salesID) throws Exception {
        // An empty ID returns false without calling the remote group lookup.
        if (a_salesID.trim().length() == 0) {
            return false;
        }

        boolean rtn = false;
        // The remote result is cast straight to String and compared. HQ, TL or HM returns true
        // without checking branch assignments.
        String groupCode = (String) PublicRte.getResult(true, "blcimb",
            "rte.bl.tlcimbt.GetGroupCLdap", a_salesID).value();

        if (groupCode.compareTo("HQ") == 0 ||
            groupCode.compareTo("TL") == 0 ||
            groupCode.compareTo("HM") == 0) {
            return true;
        }

        System.out.println("salesID is " + a_salesID);
        XTempList scbranchSCO = new SelectScbranchSalesco().selectBySalesID(
            "C", a_salesID);
        // Any assigned branch code containing "RM", in either scbranch or scbrancht, makes the
        // result true. The loops do not stop at the first hit.
        for (boolean ret = scbranchSCO.first(); ret; ret = scbranchSCO.next()) {
            if (scbranchSCO.get("branchCode").indexOf("RM") != -1) {
                rtn = true;
            }
        }

        XTempList scbranchtSCO = new SelectScbranchtSalesco().selectBySalesID(
            "C", a_salesID);
        for (boolean ret = scbranchtSCO.first(); ret;
                       ret = scbranchtSCO.next()) {
            if (scbranchtSCO.get("branchCode").indexOf("RM") != -1) {
                rtn = true;
            }
        }

        return rtn;
    }

    private Vector setBranchControl(String a_salesID) throws Exception {
        Vector v = new Vector();

        // The list starts with the sales ID itself and then adds the IDs whose parent is this ID.
        Vector sVt = new Vector();
        sVt.add(a_salesID);

        String bankCode = BankAssure.CIMB;

        XTempList scst_reuse = new SelectScstructSalesco().
            selectByParentID("C", a_salesID);
        for (boolean ret = scst_reuse.first(); ret; ret = scst_reuse.next()) {
            sVt.add(scst_reuse.get("salesID"));
        }

        XTempList scst = new SelectScstructSalesco().selectByParentID("C",
            a_salesID);
        for (boolean ret = scst.first(); ret; ret = scst.next()) {
            // contains keeps each ID only once in sVt.
            if (sVt.contains(scst.get("salesID"))) {
                continue;
            }
            sVt.add(scst.get("salesID"));
        }

        // Sorting the IDs only fixes which ID's assignment is seen first. The final list is sorted
        // again by branch code.
        Collections.sort(sVt);

        System.out.println("isBranch control = " + sVt);

        String salesID = "";
        for (int i = 0; i < sVt.size(); i++) {
            salesID = (String) sVt.elementAt(i);

            XTempList scbranch = new SelectScbranchSalesco().selectBySalesID(
                "C", salesID);
            for (boolean ret = scbranch.first(); ret; ret = scbranch.next()) {
                // containsBranch skips codes already in v, so each branch code appears once, with
                // the name from the first ID that yields it.
                if (containsBranch(v, scbranch.get("branchCode"))) {
                    continue;
                }

                BankbranchBean bbb = new AdcCenter().
                    getBankbranchByBranchCode(user, bankCode,
                                              scbranch.get("branchCode"));
                BankbranchTBean bbtb = new AdcCenter().
                    getBankbranchtByBranchCode(user, bankCode,
                                               scbranch.get("branchCode"));

                // The bankbranch name is preferred, and bankbrancht is used only when bankbranch
                // has no record. If neither table knows the code, nothing is added, and a later ID
                // may try the same code again.
                if (bbb != null) {
                    System.out.println("Set Branch = " +
                                       scbranch.get("branchCode") + " : " +
                                       bbb.getBankBranchName());

                    v.add(new String[] {scbranch.get("branchCode"),
                          bbb.getBankBranchName()});
                } else if (bbtb != null) {
                    System.out.println("Set Branch T = " +
                                       scbranch.get("branchCode") + " : " +
                                       bbtb.getBankBranchName());

                    v.add(new String[] {scbranch.get("branchCode"),
                          bbtb.getBankBranchName()});
                }
            }

            XTempList scbranch_reuse = new SelectScbranchtSalesco().
                selectBySalesID("C", salesID);
            for (boolean ret = scbranch_reuse.first(); ret;
                           ret = scbranch_reuse.next()) {
                // The same rules apply to scbrancht assignments, checked against everything
                // already collected, including the scbranch results.
                if (containsBranch(v, scbranch_reuse.get("branchCode"))) {
                    continue;
                }

                BankbranchBean bbb = new AdcCenter().
                    getBankbranchByBranchCode(user, bankCode,
                                              scbranch_reuse.get("branchCode"));
                BankbranchTBean bbtb = new AdcCenter().
                    getBankbranchtByBranchCode(user, bankCode,
                                               scbranch_reuse.get("branchCode"));

                if (bbb != null) {
                    System.out.println("Set Branch = " +
                                       scbranch_reuse.get("branchCode") +
                                       " : " +
                                       bbb.getBankBranchName());

                    v.add(new String[] {scbranch_reuse.get("branchCode"),
                          bbb.getBankBranchName()});
                } else if (bbtb != null) {
                    System.out.println("Set Branch T = " +
                                       scbranch_reuse.get("branchCode") +
                                       " : " +
                                       bbtb.getBankBranchName());

                    v.add(new String[] {scbranch_reuse.get("branchCode"),
                          bbtb.getBankBranchName()});
                }
            }
        }

        // The result is sorted on column 0, the branch code.
        SortCollection.sort(v, new int[] {0}); //Branch Code
        return v;
    }

    //Entries of v are {branchCode, branchName}.
    private boolean containsBranch(Vector v, String branchCode) {
        // A linear search over v. It runs for every assignment, so the cost grows with the square
        // of the number of branches.
        for (int i = 0; i < v.size(); i++) {
            if (((String[]) v.elementAt(i))[0].equals(branchCode)) {
                return true;
            }
        }
        return false;
    }

}
