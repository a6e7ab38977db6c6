/*
 * Reports bank MRTA certificates whose effective and mature dates differ after the first four
 * characters. Each listed appln file is scanned from key 805000000 while applicationNo begins with
 * 805.
 */
import insure.PlanType;

import manit.Masic;
import manit.Mrecord;

class ZCheckMatureDateCL
{
    public static void main(String args[])
    {
        Mrecord ca = Masic.opens("cert@mortgage");
        Masic.opens("nbapplication@cbranch");
        String ys[] = {
            "5512", "5601", "5602", "5603", "5604", "5605", "5606"
        };
        for(int i = 0; i < ys.length; i++)
        {
            Mrecord ma = Masic.opens("appln" + ys[i] + "@cunderwrite");
            System.out.println("****** year:" + ys[i]);
            for(boolean tr = ma.great("805000000"); tr && ma.get("applicationNo").substring(0, 3).compareTo("805") == 0;)
            {
                // Dates are compared from index 4 on, so 25551201 and 25651201 match on 1201 and
                // are not printed.
                if(PlanType.isBankMRTA(ma.get("planCode")) && ca.equal(ma.get("planCode") + ma.get("policyNo")) && ca.get("effectiveDate").substring(4).compareTo(ca.get("matureDate").substring(4)) != 0)
                    System.out.println("^^^^^^^" + ca.get("certNo") + "----" + ca.get("effectiveDate") + ":" + ca.get("matureDate") + " dueDate:" + ma.get("dueDate"));
                tr = ma.next();
            }

        }

    }
}
