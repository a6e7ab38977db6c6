/*
 * Checks each application whose caseOwnerBranch is 805 against distributor data. It starts key 4
 * of nbapplication@cbranch, seeks the first key at or above "805" and walks forward while
 * caseOwnerBranch stays 805. For each one it prints the tempPolicyNo, plus a line when
 * originSalesID has no distributor record or the distributor's employee has no distributorEmployee
 * record.
 */
package rte.bl.adc;

import manit.Masic;
import manit.Mrecord;

public class ZCheckDis {

    public static void main(String[] argc) {
        ZCheckDis f = new ZCheckDis();
    }

    ZCheckDis() {
        try {
            Mrecord nbapplication = Masic.opens("nbapplication@cbranch");
            nbapplication.start(4);
            boolean f;
            String key = "805";
            String bankCode = "025";
            Mrecord distributor = Masic.opens("distributor@cunderwrite");
            Mrecord distributorEmployee = Masic.opens("distributorEmployee@cunderwrite");

            f = nbapplication.equalGreat(key);
            while (f && nbapplication.get("caseOwnerBranch").compareTo(key) == 0) {
                System.out.println(nbapplication.get("tempPolicyNo"));
                if (!distributor.equal(nbapplication.get("originSalesID"))) {
                    System.out.println(nbapplication.get("tempPolicyNo") + " not in dis " + nbapplication.get("originSalesID"));
                } else {
                    // The employee key drops the first two characters of employeeID and prefixes
                    // the bank code, so 991234 becomes 0251234.
                    if (!distributorEmployee.equal(bankCode + distributor.get("employeeID").substring(2))) {
                        System.out.println(nbapplication.get("tempPolicyNo")
                                + " not in emp " + nbapplication.get("originSalesID")
                                + " : employeeID = " + distributor.get("employeeID"));
                    }
                }
                f = nbapplication.next();
            }
        } catch (Exception ex) {
            System.out.println("err.." + ex.getMessage());
        }
    }
}
