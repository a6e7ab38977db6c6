/*
 * Spreads the region-805 records of daily255405 over the branches of bank 025 in turn. Each daily
 * record, and its application in the appln file named by the record's yymm, gets agent "02500"
 * plus the branch code.
 */
import manit.Masic;
import manit.Mrecord;

import rte.bl.underwrite.urte.InsertPrintQueue;

public class ChangeAgent {
    public static void main(String argv[]) throws Exception {
        new InsertPrintQueue();
        Mrecord daily = Masic.opens("daily255405@cunderwrite");
        Mrecord branch = Masic.opens("bankbranch@adc");
        branch.great("025");
        for(boolean more = daily.great("805"); more && daily.get("regionCode").compareTo("805") == 0; more = daily.next()) {
            daily.set("agent", "02500" + branch.get("bankBranchCode"));
            daily.update();
            Mrecord appln = Masic.opens("appln" + daily.get("yymm") + "@cunderwrite");
            if(appln.equal(daily.get("applicationNo"))) {
                appln.set("agent", "02500" + branch.get("bankBranchCode"));
                appln.update();
            }
            // cycle through the bank's branches, wrapping back to the first one
            if(!branch.next() || branch.get("bankCode").compareTo("025") != 0) branch.great("025");
        }
    }

    /**
     * Moves every region-804 record to region 805, replacing the agent's first three characters
     * with "025" (e.g. "80412345" becomes "02512345"), and prints the count. It seeks 804 again on
     * each pass, since the current record has been deleted.
     */
    private static void changeAgent() {
        Mrecord daily = Masic.opens("daily255405@cunderwrite");
        Masic.opens("delivery@adc");
        int count = 0;
        while(daily.great("804") && daily.get("regionCode").compareTo("804") == 0) {
            daily.delete();
            daily.set("regionCode", "805");
            daily.set("agent", "025" + daily.get("agent").substring(3));
            daily.insert();
            count++;
        }
        System.out.println("NO OF POLICY =" + count);
    }
}
