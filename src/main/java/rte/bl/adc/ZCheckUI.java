/*
 * Lists applications in nbapplication@cimb that are not yet finished. It walks every record from
 * first to last. Status E is skipped first; otherwise a message is assigned when applicationStatus
 * starts with F or N, or else when M.itis(payDate, '0') holds. Each flagged application is printed
 * with its tempPolicyNo, the message and, when the same tempPolicyNo exists in
 * nbapplication@cbranch, that record's applicationStatus.
 */
package rte.bl.adc;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class ZCheckUI {

    public static void main(String[] argc) {
        ZCheckUI f = new ZCheckUI();
    }

    ZCheckUI() {
        try {
            String projectId = "";
            String policyNo = "";
            Mrecord application = Masic.opens("nbapplication@cimb");
            Mrecord nbapplication = Masic.opens("nbapplication@cbranch");
            boolean f;

            f = application.first();
            while (f) {
                String msgNo = "";
                String msgDesc = "";
                // An empty applicationStatus makes charAt(0) throw, which ends the whole walk
                // through the catch below.
                if (application.get("applicationStatus").charAt(0) == 'E') {
                    // do nothing
                } else if (application.get("applicationStatus").charAt(0) == 'F') {
                    msgNo = M.stou("in process 1");
                } else if (application.get("applicationStatus").charAt(0) == 'N') {
                    msgNo = M.stou("in process 2");
                } else if (M.itis(application.get("payDate"), '0')) {
                    msgNo = M.stou("in process 3");
                }
                if (msgNo.trim().length() != 0) {
                    if (nbapplication.equal(application.get("tempPolicyNo"))) {
                        msgDesc = nbapplication.get("applicationStatus");
                    }
                    System.out.println(application.get("tempPolicyNo") + "|" + msgNo + "|" + msgDesc);
                }
                f = application.next();
            }
        } catch (Exception ex) {
            System.out.println("err.." + ex.getMessage());
        }
    }
}
