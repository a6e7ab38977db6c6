/*
 * Builds the due-date report for the TISCO bank code from a command-line "user:date" argument. It
 * clears earlier output with a shell script, searches records for a date range built from the
 * date, and has RptDueDateToRegionPS3 write them. It then zips the DuePay_067 files with a second
 * script that also takes the user name. Any failure in the constructor prints the error and exits
 * with status 1.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import rte.bl.tlcimbt.RptDueDateToRegionPS3;
import rte.bl.tlcimbt.RteSearchDueDatePS3;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DueDateToRegionTISCO {

    
public static void main (String[] args) {
    try {
        // args[0] must be present and contain a colon; otherwise the indexing below throws, and
        // the error is only printed.
        String[] param = args[0].split(":");

        System.out.println("param.length = " + param.length);
        for (int  i=0;i<param.length;i++) {
            System.out.println("param["+i+"] = " + param[i]);
        }
        new DueDateToRegionTISCO(param[0],param[1]);
    }
    catch (Exception ex) {
        System.out.println("error DueDateToRegion:" + ex.getMessage());
        ex.printStackTrace();
    }
}

DueDateToRegionTISCO(String Username,String dateStr) {
    Mrecord m = null;
    try {          
            
        String[] date = new String[3];
         
        date[0] = BankAssure.TISCO;
        // dateStr needs at least six characters or substring throws; the range starts at its first
        // six characters followed by "01".
        date[1] = dateStr.substring(0,6)+"01";
        date[2] = DateInfo.nextMonth(dateStr.substring(0,6)+"31",1);
 
       // waitFor blocks until the old DuePay_067 output is removed, so it cannot remove the new
       // report; this script's exit code is not checked.
       Process p = Runtime.getRuntime().exec("/c/rte/bl/adc/report/removedue.sh DuePay_067");
       p.waitFor();

        RteSearchDueDatePS3 rteSearchDueDate = new RteSearchDueDatePS3();
        m = rteSearchDueDate.genReport(date);

        RptDueDateToRegionPS3 MakeReport = new RptDueDateToRegionPS3();
        MakeReport.setBankCode(BankAssure.TISCO);
        MakeReport.createReport(m);

        // Pass the user name as a single argument so it cannot add extra ones
        p = Runtime.getRuntime().exec(new String[] {"/c/rte/bl/adc/report/zipdue.sh", Username, "DuePay_067*"});
        // A nonzero exit from the zip script becomes an exception, so the process ends with status
        // 1.
        if (p.waitFor() != 0)
            throw new Exception("zipdue.sh exit code " + p.exitValue());

    }
    catch (Exception ex) {
        System.out.println("DueDateToRegion. error=" + ex.getMessage());
        ex.printStackTrace();
        System.exit(1);
    }
}
}
