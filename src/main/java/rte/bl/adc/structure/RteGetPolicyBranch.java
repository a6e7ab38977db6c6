/*
 * Finds the bank branch behind a policy. Code 0 looks the temporary policy number up in
 * nbapplication, and code 1 looks the policy number up in ordmast. Either record's salesID then
 * finds the distributor, whose parentStrID gives a bank code and a branch code. Those two codes,
 * joined, are the key into bankbranch@adc. The result is {bankBranchCode, bankBranchName}, or two
 * empty strings on any miss or unknown code.
 */
package rte.bl.adc.structure;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteGetPolicyBranch extends Mrte {

    public boolean paramOK(Object input) {
        return true;
    }

    public Object result(Object input) throws Exception {
        final String[] inString = (String[]) input;

        final int code = Integer.parseInt(inString[0]);
        String[] outString = {"", ""};

        switch (code) {
            case 0:
                outString = getBranchByTempPolicyNo(inString[1]);
                break;
            case 1:
                outString = getBranchByPolicyNo(inString[1]);
                break;
        }

        return outString;
    }

    private String[] getBranchByTempPolicyNo(String tempPolicyNo) throws Exception {
        final Mrecord mNBApp = CFile.opens("nbapplication@cbranch");
        final Mrecord mDist = CFile.opens("distributor@cunderwrite");
        // All three files are opened before the first lookup, even when that lookup fails.
        final Mrecord mBankB = CFile.opens("bankbranch@adc");

        if (!mNBApp.equal(tempPolicyNo)) {
            return new String[]{"", ""};
        }

        if (!mDist.equal(mNBApp.get("salesID"))) {
            return new String[]{"", ""};
        }

        // Characters 1–3 are the bank code and 4–8 the branch code, so "A02512345" gives "025" and
        // "12345". A parentStrID shorter than 9 characters throws StringIndexOutOfBoundsException.
        final String bankCode = mDist.get("parentStrID").substring(1, 4);
        final String brnchCode = mDist.get("parentStrID").substring(4, 9);

        // The bankbranch key is the two parts concatenated, for example "02512345".
        if (!mBankB.equal(bankCode + brnchCode)) {
            return new String[]{"", ""};
        }

        return new String[]{mBankB.get("bankBranchCode"), mBankB.get("bankBranchName")};
    }

    private String[] getBranchByPolicyNo(String policyNo) throws Exception {
        final Mrecord mOrderM = CFile.opens("ordmast@mstpolicy");
        final Mrecord mDist = CFile.opens("distributor@cunderwrite");
        final Mrecord mBankB = CFile.opens("bankbranch@adc");

        // Only the starting file differs from the temporary-number path; the steps after it are
        // the same.
        if (!mOrderM.equal(policyNo)) {
            return new String[]{"", ""};
        }

        if (!mDist.equal(mOrderM.get("salesID"))) {
            return new String[]{"", ""};
        }

        final String bankCode = mDist.get("parentStrID").substring(1, 4);
        final String brnchCode = mDist.get("parentStrID").substring(4, 9);

        if (!mBankB.equal(bankCode + brnchCode)) {
            return new String[]{"", ""};
        }

        return new String[]{mBankB.get("bankBranchCode"), mBankB.get("bankBranchName")};
    }
}
