/*
 * Requests a summary report from a remote report service and loads the result. The constructor
 * chooses a report class name from the type and bank, calls FileMaker through PublicRte with the
 * table, class, temp-file prefix, date and branch, and treats the returned value as a key. It
 * polls the reportstatus table until a row with that key appears, reads the whole file named by
 * the key, and opens its content with Rdetailrpt's layout into rpt.
 */
import manit.Masic;
import manit.MasicInputStream;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

public class SummaryReport {

    /**
     * Report type codes understood by getClassName.
     */
    public static final int SUBMIT  = 0;
    public static final int ISSUE   = 1;
    
    Mrecord rpt;
    
    public static void main(String[] args) {
        try {
            new SummaryReport(SUBMIT, BankAssure.CIMB, "25540918");
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SummaryReport(int rptType, String bankBranch, String date) throws Exception {

        String tableName = "tlcimbapp";
        String[] arg = new String[7];
        arg[0] = tableName;
        arg[1] = getClassName(rptType, bankBranch);
        arg[2] = "rptcunw";
        arg[3] = date;
        arg[4] = bankBranch;
        
        // Call report file server
        Result res = PublicRte.getResult(false,
                "blcunderwrite",
                "rte.bl.underwrite.FileMaker",
                arg);
        
        // A non-zero status is a failure; the returned value becomes the exception message.
        if (res.status() != 0)
            throw new Exception(res.value().toString());
        
        String keyID = res.value().toString();
        Mrecord rptStatus = CFile.opens(tableName, "reportstatus");

        // Wait until file client is ready
        while (rptStatus.equal(keyID) == false) {
            Thread.sleep(2000);
        }
        
        MasicInputStream in = new MasicInputStream(keyID);        
        String content;
        try {
            // Reads the whole file until the end of the stream.
            content = new String(in.readAllBytes());
        } finally {
            in.close();
        }
        
        rpt = Masic.opent(content, new Rdetailrpt().layout());
        
        System.out.println("FILE SIZE : " + rpt.fileSize());
        
    }

    /**
     * SUBMIT gives SummarySubmit022 for CIMB and SummarySubmit025 for any other bank; ISSUE
     * ignores the branch; any other type returns null, which is passed on as the class argument.
     */
    private String getClassName(int rptType, String branch) {
        if(rptType == SUBMIT) {
            if(branch.compareTo(BankAssure.CIMB) == 0)
                return "SummarySubmit022";
            else
                return "SummarySubmit025";
        }
        else if(rptType == ISSUE) {
            return "SummaryIssue";
        }
        
        return null;
    }
}
