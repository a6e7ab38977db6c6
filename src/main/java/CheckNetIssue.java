/*
 * Prints a monthly total of netIssue from baynetissue, one line per month as date:O-total:M-total.
 * It counts only records whose premiumType starts with F and whose productType starts with O or M.
 * Months run from 25560101 until nextMonth reaches 25561001, which is not printed.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class CheckNetIssue {
    String productType = "OM";
    String unit = "MB";
    int maxLenSms = 140;
    static String upd = "U";
    static boolean flagUpdate = false;
    static boolean sendSMS = true;

    public static void main(String[] args) {
        try {
            new CheckNetIssue();
        } catch(Exception ex) {
            System.out.println("Exception : " + ex.getMessage());
        }
    }

    /**
     * Any exception is printed; the finally block closes the file whether the summary finished or
     * threw.
     */
    public CheckNetIssue() {
        Mrecord baynetissue = null;
        try {
            baynetissue = CFile.opens("adc", "baynetissue");
            summaryNetIssue(baynetissue);
        } catch(Exception ex) {
            System.out.println("Exception : " + ex.getMessage());
            return;
        } finally {
            if(baynetissue != null) baynetissue.close();
        }
    }

    void summaryNetIssue(Mrecord baynetissue) {
        String date = "25560101";
        do {
            String[] nIssue = new String[]{"0", "0"};
            boolean more = baynetissue.equalGreat(date);
            // Reads on while the record's date has the month's first six characters, e.g. all
            // "255601..." dates for "25560101"; the first record of a later month ends the month.
            while(more && date.substring(0, 6).compareTo(baynetissue.get("date").substring(0, 6)) == 0) {
                if(baynetissue.get("premiumType").charAt(0) == 'F') {
                    if(baynetissue.get("productType").charAt(0) == 'O')
                        nIssue[0] = M.addnum(nIssue[0], baynetissue.get("netIssue"));
                    else if(baynetissue.get("productType").charAt(0) == 'M')
                        nIssue[1] = M.addnum(nIssue[1], baynetissue.get("netIssue"));
                } more = baynetissue.next();
            }
            System.out.println(date + ":" + nIssue[0] + ":" + nIssue[1]);
            date = DateInfo.nextMonth(date, 1);
        } while(date.compareTo("25561001") != 0);
    }
}
