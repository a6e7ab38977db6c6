/*
 * Lists the applications sold under a bank's distributors and labels each one by its status.
 * Distributors whose parentStrID equals the built parent ID are walked in turn, and for each of
 * them the applications with its salesID are walked. Each application is checked against
 * bankmovement@adc before being printed as master, application or not thing.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class ZCheckAppBranch
{
    ZCheckAppBranch(String bankCode)
    {
        try
        {
            Mrecord app = CFile.opens("nbapplication@cbranch");
            app.start(2);
            Mrecord dis = CFile.opens("distributor@cunderwrite");
            dis.start(4);
            Mrecord move = CFile.opens("bankmovement@adc");
            // For bankCode 025 this is B02500025V.
            String parentID = "B02500"+bankCode+"V";
            for(boolean next = dis.equal(parentID) ;next && dis.get("parentStrID").compareTo(parentID) == 0;next = dis.next())
            {
                System.out.println("salesID:"+dis.get("salesID"));
                for(boolean mo = app.equalGreat(dis.get("salesID")); mo && app.get("salesID").compareTo(dis.get("salesID")) == 0;mo = app.next())
                {
                // Characters 1 to 3 of the parent ID, e.g. 025 from B02500025V, prefix the
                // movement key.
                String branch = dis.get("parentStrID").substring(1,4);
                    if(!move.equal(branch+app.get("tempPolicyNo")))
                    {
                        System.out.println("not found:========="+branch+" "+app.get("tempPolicyNo"));
                        // Applications with no movement row are reported and skipped.
                        continue;
                    }
                    if(app.get("applicationStatus").charAt(0) == 'M' || !M.itis(app.get("policyNo"),'0'))
                    System.out.println("master:"+app.get("policyNo")+" "+app.get("salesID")+" "+app.get("applicationStatus"));
                    else
                    {
                        // Non-master applications print as application only when both movement
                        // dates pass the M.itis test with '0'; otherwise they print as not thing.
                        if(M.itis(move.get("issueDate"),'0') && M.itis(move.get("cancelDate"),'0'))
                        System.out.println("application:"+app.get("tempPolicyNo")+" "+app.get("salesID")+" "+app.get("applicationStatus"));
                        else
                        System.out.println("not thing:"+app.get("tempPolicyNo")+" "+app.get("salesID")+" "+app.get("applicationStatus"));
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("ERROR:"+e.getMessage());
        }
    }

    public static void main(String argv[])
    {
        ZCheckAppBranch zmaster = new ZCheckAppBranch(argv[0]);
    }

}
