/*
 * Prints the dsubmit@cbranch and dsubmit55@cbranch rows whose submitNo starts with 939 and whose
 * forBranch is 804. Both loops begin with equalGreat on 939 and stop at the first submitNo with
 * another prefix; rows from the second file are marked with ===55.
 */
import manit.Mrecord;

import utility.cfile.CFile;

public class ZCheckCIMB
{
    public static void main(String args[])
    {
        try
        {
            Mrecord dsm = CFile.opens("dsubmit@cbranch");
            Mrecord dsm55 = CFile.opens("dsubmit55@cbranch");
            for(boolean tr = dsm.equalGreat("939"); tr && dsm.get("submitNo").substring(0, 3).compareTo("939") == 0;)
            {
                // Rows for other branches are skipped but still advance the scan.
                if(dsm.get("forBranch").compareTo("804") == 0)
                    System.out.println("===" + dsm.get("reference") + ":" + dsm.get("tempPolicyNo") + " " + dsm.get("payDate") + " " + dsm.get("sysDate"));
                tr = dsm.next();
            }

            for(boolean tr = dsm55.equalGreat("939"); tr && dsm55.get("submitNo").substring(0, 3).compareTo("939") == 0;)
            {
                if(dsm55.get("forBranch").compareTo("804") == 0)
                    System.out.println("===55" + dsm55.get("reference") + ":" + dsm55.get("tempPolicyNo") + " " + dsm55.get("payDate") + " " + dsm55.get("sysDate"));
                tr = dsm55.next();
            }

        }
        catch(Exception exception)
        {
            System.out.println("error:" + exception.getMessage());
        }
    }
}
