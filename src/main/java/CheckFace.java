/*
 * Lists applications in appln0000 whose ordmast policy has a C in rpNo and a dueDate that differs
 * from the application's. Each line gives the policy number, both due dates, the due date
 * Insure.nextDueDate computes from mode, effectiveDate and payPeriod, and policyStatus1.
 */
import insure.Insure;

import manit.Masic;
import manit.Mrecord;

class CheckFace {
    public static void main(String argv[]) {
        Mrecord appln = Masic.opens("appln0000@cunderwrite");
        Mrecord ordmast = Masic.opens("ordmast@mstpolicy");
        for(boolean more = appln.first(); more; more = appln.next()) {
            // The && order matters: rpNo and dueDate are read only once equal has found the
            // policy.
            if(ordmast.equal(appln.get("policyNo")) &&
                ordmast.get("rpNo").indexOf("C") >= 0 &&
                ordmast.get("dueDate").compareTo(appln.get("dueDate")) != 0) {
                String duedt = Insure.nextDueDate(ordmast.get("mode"), ordmast.get("effectiveDate"), ordmast.get("payPeriod"));
                System.out.println(ordmast.get("policyNo") + " " + ordmast.get("dueDate") + " " + appln.get("dueDate") + " " + duedt + " " + ordmast.get("policyStatus1"));
                ordmast.set("dueDate",duedt);
            }
        }
        appln.close();
        ordmast.close();
    }
}
