/*
 * Scans nbapplication@cbranch from key 80525551201 for as long as caseOwnerBranch stays 805,
 * printing each application. For statuses not starting with P or M, it finds the distributor by
 * salesID and checks the bank movement row under the distributor's branch. For bank MRTA plans, it
 * reports mortgage applications whose filler is not Y as waiting for loan approval.
 */
import insure.PlanType;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZCheckBankAppStatus
{
    public static void main(String[] args)
    {
        try
        {
            ZCheckBankAppStatus zcheckbankappstatus = new ZCheckBankAppStatus();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public ZCheckBankAppStatus()
        throws Exception
    {
        Mrecord movefile = CFile.opens("adc", "bankmovement");
        Mrecord dis = CFile.opens("cunderwrite", "distributor");
        Mrecord app = CFile.opens("cbranch", "nbapplication");
        app.start(4);
        // The loop has no update clause, so every path must advance tr with app.next() or break.
        for(boolean tr = app.equalGreat("80525551201"); tr;)
        {
            if(app.get("caseOwnerBranch").compareTo("805") != 0)
            {
                System.out.println("End Of 805");
                break;
            }
            System.out.println(app.get("caseOwnerBranch") + " " + app.get("tempPolicyNo") + " " + app.get("applicationStatus"));
            if(app.get("applicationStatus").charAt(0) != 'P' && app.get("applicationStatus").charAt(0) != 'M')
            {
                if(!dis.equal(app.get("salesID")))
                {
                    System.out.println("Distributor Not Found " + app.get("salesID"));
                    // Advancing before continue keeps the loop from revisiting the same
                    // application forever.
                    tr = app.next();
                    continue;
                }
                String branch = dis.get("parentStrID").substring(1, 4);
                if(!movefile.equal(branch + app.get("tempPolicyNo")))
                    System.out.println("Movement Not Found " + branch + ":" + app.get("tempPolicyNo"));
                boolean state[] = {
                    true, true, true
                };
                if(PlanType.isBankMRTA(app.get("planCode")))
                {
                    String yy = app.get("yymm");
                    String applicationNo = app.get("applicationNo");
                    String appln_year;
                    // yymm 7777 maps to file app777777; any other value gets 25 in front, so 5601
                    // opens app255601.
                    if(yy.compareTo("7777") == 0)
                        appln_year = "777777";
                    else
                        appln_year = "25" + yy;
                    Mrecord mortgage = CFile.opens("mortgage", "app" + appln_year);
                    // The mortgage key is planCode, then 000, then applicationNo.
                    if(mortgage.equal(app.get("planCode") + "000" + applicationNo) && mortgage.get("filler").compareTo("Y") != 0)
                        System.out.println("Waiting Loan Approve:" + app.get("tempPolicyNo") + " " + app.get("applicationStatus"));
                } else
                {
                    state[2] = false;
                }
            }
            tr = app.next();
        }

    }
}
