/*
 * Command-line job that builds the due-payment report for the BankAssure.TCRB bank code and zips
 * it into a target directory. main splits args[0] on ':' into the directory and the date, and the
 * constructor does the rest. It removes the old DuePay_071 output, searches the month's due data
 * with RteSearchDueDatePS3, renders it with RptDueDateToRegionPS3, and runs zipdue.sh. A non-zero
 * zip exit or any exception prints the error and exits with status 1.
 */
package rte.bl.adc.report;

import manit.Mrecord;

import rte.bl.tlcimbt.RptDueDateToRegionPS3;
import rte.bl.tlcimbt.RteSearchDueDatePS3;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DueDateToRegionTCRB {
    public static void main(String args[]) {
        try{
            String param[] = args[0].split(":");
            System.out.println("param.length = " + param.length);

            for(int i=0;i<param.length;i++) {
                System.out.println("param[" + i + "] = " + param[i]);
            }
            new DueDateToRegionTCRB(param[0], param[1]);

        } catch(Exception ee) {
            System.out.println("error DueDateToRegion:" + ee.getMessage());
            ee.printStackTrace();
        }
    }

    /**
     * On error it prints and exits with status 1.
     */
    DueDateToRegionTCRB(String toDir, String date) {
        try {
            // The range runs from day 01 of the date's month to DateInfo.nextMonth applied with
            // step 1 to day 31 of that month.
            String startDate = date.substring(0, 6) + "01";
            String endDate = DateInfo.nextMonth(date.substring(0, 6) + "31", 1);
            // waitFor makes the removal finish before the report writes new DuePay_071 files; the
            // removal's exit code is not checked.
            Runtime.getRuntime().exec("/c/rte/bl/adc/report/removedue.sh DuePay_071").waitFor();


            // The search takes the bank code followed by the start and end dates.
            Mrecord data = new RteSearchDueDatePS3().genReport(new String[] {BankAssure.TCRB, startDate, endDate});

            /** Create report */
            RptDueDateToRegionPS3 rept = new RptDueDateToRegionPS3();
            // The bank code is set before createReport, which renders the records found by the
            // search.
            rept.setBankCode(BankAssure.TCRB);
            rept.createReport(data);

            // Runtime.exec runs no shell, so "DuePay_071*" is passed literally and the script must
            // expand it; a toDir containing spaces would be split into several arguments.
            int zipExit = Runtime.getRuntime().exec("/c/rte/bl/adc/report/zipdue.sh "
                                    + toDir
                                    + " DuePay_071*").waitFor();
            if (zipExit != 0)
                throw new Exception("zipdue.sh exit code " + zipExit);

        }catch(Exception ee) {
            System.out.println("DueDateToRegion. error=" + ee.getMessage());
            ee.printStackTrace();
            System.exit(1);
        }
    }

}
