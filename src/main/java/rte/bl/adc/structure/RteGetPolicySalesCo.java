/*
 * Finds the sales person tied to a policy's bank branch. It follows the same chain as the branch
 * lookup, from nbapplication (code 0) or ordmast (code 1) through the distributor's parentStrID to
 * a bankbranch record. It then turns the bank code into a one-letter prefix. With that prefix it
 * reads the sales-branch record in scbranch@salesco, and then the person in scperson@salesco. The
 * result is {salesID, "firstName lastName"}. Any miss or unknown code gives two empty strings.
 */
package rte.bl.adc.structure;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteGetPolicySalesCo extends Mrte {

    public boolean paramOK(Object input) {
        return true;
    }

    public Object result(Object input) throws Exception {
        final String[] inString = (String[]) input;

        final int code = Integer.parseInt(inString[0]);
        String[] outString = {"", ""};

        switch (code) {
            case 0:
                outString = getBEByTempPolicyNo(inString[1]);
                break;
            case 1:
                outString = getBEByPolicyNo(inString[1]);
                break;
        }

        return outString;
    }

    private String[] getBEByTempPolicyNo(String tempPolicyNo) throws Exception {
        final Mrecord mNBApp = CFile.opens("nbapplication@cbranch");
        final Mrecord mDist = CFile.opens("distributor@cunderwrite");
        final Mrecord mBankB = CFile.opens("bankbranch@adc");
        // All five files are opened up front, before the first lookup.
        final Mrecord mSCB = CFile.opens("scbranch@salesco");
        final Mrecord mSCP = CFile.opens("scperson@salesco");
        
        if (!mNBApp.equal(tempPolicyNo)) {
            return new String[]{"", ""};
        }

        if (!mDist.equal(mNBApp.get("salesID"))) {
            return new String[]{"", ""};
        }

        // As in the branch lookup, characters 1–3 give the bank code and 4–8 the branch code, and
        // a parentStrID under 9 characters throws.
        final String bankCode = mDist.get("parentStrID").substring(1, 4);
        final String brnchCode = mDist.get("parentStrID").substring(4, 9);

        // The bankbranch record only has to exist; none of its fields are read afterwards.
        if (!mBankB.equal(bankCode + brnchCode)) {
            return new String[]{"", ""};
        }
        
        String salesID = "";
        String name = "";

        // compareTo returning 0 means the strings are equal. Each known bank constant maps to its
        // letter, and any other bank code gets "X", with the search continuing under that prefix.
        String bankPrefix = bankCode.compareTo(BankAssure.BAY) == 0 ? "B" :
            bankCode.compareTo(BankAssure.CIMB) == 0 ? "C" :
            bankCode.compareTo(BankAssure.ICBC) == 0 ? "I" :
            bankCode.compareTo(BankAssure.TCRB) == 0 ? "T" :
            bankCode.compareTo(BankAssure.TISCO) == 0 ? "S" :
            bankCode.compareTo(BankAssure.UOB) == 0 ? "U" : "X";
            
        // The scbranch key is prefix plus branch code; for example, prefix "U" and branch "12345"
        // give "U12345".
        if (!mSCB.equal(bankPrefix + brnchCode)) {
            return new String[]{"", ""};
        }

        salesID = mSCB.get("salesID");          
        // The person key reuses the same bank prefix with the salesID read from the branch record.
        if (!mSCP.equal(bankPrefix + salesID)) {
            return new String[]{"", ""};
        }

        // First and last names are joined with a single space.
        name = mSCP.get("firstName") + " " + mSCP.get("lastName");
        return new String[]{salesID, name};
    }

    /**
     * Same chain as getBEByTempPolicyNo, except that the first lookup is in ordmast by policy
     * number.
     */
    private String[] getBEByPolicyNo(String policyNo) throws Exception {
        final Mrecord mOrderM = CFile.opens("ordmast@mstpolicy");
        final Mrecord mDist = CFile.opens("distributor@cunderwrite");
        final Mrecord mBankB = CFile.opens("bankbranch@adc");
        final Mrecord mSCB = CFile.opens("scbranch@salesco");
        final Mrecord mSCP = CFile.opens("scperson@salesco");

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
        
        String salesID = "";
        String name = "";

        String bankPrefix = bankCode.compareTo(BankAssure.BAY) == 0 ? "B" :
            bankCode.compareTo(BankAssure.CIMB) == 0 ? "C" :
            bankCode.compareTo(BankAssure.ICBC) == 0 ? "I" :
            bankCode.compareTo(BankAssure.TCRB) == 0 ? "T" :
            bankCode.compareTo(BankAssure.TISCO) == 0 ? "S" :
            bankCode.compareTo(BankAssure.UOB) == 0 ? "U" : "X";
            
        if (!mSCB.equal(bankPrefix + brnchCode)) {
            return new String[]{"", ""};
        }

        salesID = mSCB.get("salesID");          
        if (!mSCP.equal(bankPrefix + salesID)) {
            return new String[]{"", ""};
        }

        name = mSCP.get("firstName") + " " + mSCP.get("lastName");
        return new String[]{salesID, name};
    }
}
