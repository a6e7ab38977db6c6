package utility.salesco;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

/**
 * Region and name of a bank branch. A bank branch is the distributor row "B" + bank code +
 * branch code (five digits: a shorter code, as a bill payment keeps it, gets leading zeros); its parent is the region row, whose code is characters 5 to 8
 * of that parent's strID. Names come from bankbranch@adc, keyed by bank code and branch code.
 */
public class SalesCoForSearchAndBl {

    private SalesCoForSearchAndBl() {
    }

    /** The region code of a bank branch, "0000" when the branch or its region is not known. */
    public static String getRegionCode(String bankCode, String branchCode, Mrecord distributor) {
        if (distributor.equal("B" + bankCode.trim() + M.setlen(branchCode, 5))) {
            String parent = distributor.get("parentStrID");
            if (parent.length() >= 9)
                return parent.substring(5, 9);
        }
        return "0000";
    }

    public static String getRegionCode(UserInfo user, String bankCode, String branchCode) {
        Mrecord distributor = Masic.opens("distributor@cunderwrite");
        try {
            return getRegionCode(bankCode, branchCode, distributor);
        } finally {
            distributor.close();
        }
    }

    /** The name of a bank branch, "" when it is not in the file. */
    public static String getBranchName(String bankCode, String branchCode, Mrecord bankBranch) {
        if (bankBranch.equal(bankCode.trim() + branchCode))
            return bankBranch.get("bankBranchName").trim();
        return "";
    }

    public static String getBranchName(UserInfo user, String bankCode, String branchCode) {
        Mrecord bankBranch = Masic.opens("bankbranch@adc");
        try {
            return getBranchName(bankCode, branchCode, bankBranch);
        } finally {
            bankBranch.close();
        }
    }
}
