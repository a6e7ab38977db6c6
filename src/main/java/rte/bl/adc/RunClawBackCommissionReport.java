/*
 * Runs the claw-back commission report for the bank codes KTC_TMK and AEON_TMK: for each code,
 * searchData fetches rows from RteClawBackCommissionReport for a month range and excel passes them
 * to ExcelClawBackCommissionReport. main picks the range from its arguments and catches every
 * exception, printing it instead of rethrowing.
 */
package rte.bl.adc;

import java.util.ArrayList;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunClawBackCommissionReport {

    public static void main(String[] args) throws Exception {
        try {
            RunClawBackCommissionReport run = new RunClawBackCommissionReport();
            // Both bounds start as the first six characters of the system date; with no arguments
            // both move back one month, so the run covers only the previous month.
            String sMonth = DateInfo.sysDate().substring(0, 6);
            String nMonth = DateInfo.sysDate().substring(0, 6);
            String[] bankCode = new String[]{BankAssure.KTC_TMK, BankAssure.AEON_TMK};

            if (args.length == 0) {
                sMonth = DateInfo.previousMonth(sMonth);
                nMonth = DateInfo.previousMonth(nMonth);
                for (int i = 0; i < bankCode.length; i++) {
                    run.excel(run.searchData(bankCode[i], sMonth, nMonth),bankCode[i]);
                }
            } else {
                // Exactly two arguments give the start and end month; any other non-zero count
                // produces no report.
                if (args.length == 2) {
                    sMonth = args[0];
                    nMonth = args[1];
                    for (int i = 0; i < bankCode.length; i++) {
                        run.excel(run.searchData(bankCode[i], sMonth, nMonth),bankCode[i]);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("YEL err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    public ArrayList<String[]> searchData(String bankCode, String sMonth, String nMonth) throws Exception {

        return new RteClawBackCommissionReport().searchClawBackCommissionCase(bankCode, sMonth, nMonth);

    }

    public String excel(ArrayList<String[]> arr,String bankCode) throws Exception {

        return new ExcelClawBackCommissionReport().createExcel(arr,bankCode);

    }
}
