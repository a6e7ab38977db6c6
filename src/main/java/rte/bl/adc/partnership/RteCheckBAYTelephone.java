/*
 * Reports which branch codes are unknown. Each input row is a String[] whose first element, with
 * the BankAssure.BAY prefix in front, is looked up in bankbranch@adc, and the codes not found are
 * returned with status 0. Any exception returns its message with status 1.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteCheckBAYTelephone implements Task
{
    public Result execute(Object input)
    {
        try
        {
            Vector result = new Vector();
            Vector branchWrong = (Vector)input;
            result = checkBranchCode(branchWrong);
            return new Result(result, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
            return new Result(e.getMessage(), 1);
        }
    }
    private Vector checkBranchCode(Vector data) throws Exception
    {
        Vector result = new Vector();
        Mrecord bankBranch = CFile.opens("bankbranch@adc");
        for(int i=0; i<data.size(); i++)
        {
            String[] row = (String[])data.get(i);
            // A code that repeats in the input is added once for each row that holds it.
            if(!bankBranch.equal(BankAssure.BAY+row[0]))
            {
                result.add(row[0]);
            }
        }
        return result;
    }
}
