/*
 * Pulls application dates in bankmovement back to the issue date when they are later: for bank 025
 * both faxApp and submitApp, for bank 071 only submitApp. Each bank is scanned from its first
 * record on the key until the bank code changes, and records whose issueDate is all zeros are left
 * alone.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

class ZUpdateFaxApp {
    ZUpdateFaxApp() throws Exception {

        Mrecord r = Masic.opens("bankmovement@adc");
        try {

        boolean b = r.equalGreat("025");

        while (b & r.get("bankCode").compareTo("025") == 0) {
            if (!M.itis(r.get("issueDate"), '0')) {
                // Dates are compared as strings, and each field is updated on its own, so a record
                // can be written twice.
                if (r.get("issueDate").compareTo(r.get("faxApp")) < 0) {
                    System.out.println("tempPolicyNo:" + r.get("tempPolicyNo") + " issueDate:" + r.get("issueDate") + " faxApp:" + r.get("faxApp"));
                    r.set("faxApp", r.get("issueDate"));
                    r.update();
                }
                if (r.get("issueDate").compareTo(r.get("submitApp")) < 0) {
                    System.out.println("tempPolicyNo:" + r.get("tempPolicyNo") + " issueDate:" + r.get("issueDate") + " submitApp:" + r.get("submitApp"));
                    r.set("submitApp", r.get("issueDate"));
                    r.update();
                }
            }
            b = r.next();
        }

        // Repositions the same file at the first 071 record for the second pass.
        b = r.equalGreat("071");
        while (b & r.get("bankCode").compareTo("071") == 0) {
            if (!M.itis(r.get("issueDate"), '0')) {
                if (r.get("issueDate").compareTo(r.get("submitApp")) < 0) {
                    System.out.println("tempPolicyNo:" + r.get("tempPolicyNo") + " issueDate:" + r.get("issueDate") + " submitApp:" + r.get("submitApp"));
                    r.set("submitApp", r.get("issueDate"));
                    r.update();
                }
            }
            b = r.next();
        }
        } finally {
            r.close();
        }
    }

    public static void main(String[] args) {
        try {
            new ZUpdateFaxApp();
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
        }
    }
}
