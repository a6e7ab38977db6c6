/*
 * Produces commission Excel reports for KTC_TMK and AEON_TMK and mails them in one run. main
 * builds the month range, calls searchData then excel for each bank code, collects the returned
 * path lists in bank order, and finally calls sendEmail with the lists, the range and a test flag.
 * Exceptions are caught and printed.
 */
package rte.bl.adc;

import java.util.ArrayList;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunCommissionReport {

    public static void main(String[] args) throws Exception {
        try {
            // Test flag handed to the mailer; it stays N unless three arguments are given.
            String test = "N";
            RunCommissionReport run = new RunCommissionReport();
            // The start month is a fixed literal unless overridden; the end month defaults to the
            // first six characters of the system date.
            String sMonth = "256106";
            String nMonth = DateInfo.sysDate().substring(0, 6);
            String[] bankCode = new String[]{BankAssure.KTC_TMK, BankAssure.AEON_TMK};
            ArrayList<ArrayList<String>> arrPath = new ArrayList();
            ArrayList<String> path = new ArrayList();
            
            if (args.length == 0) {
                for (int i = 0; i < bankCode.length; i++) {
                    path = run.excel(run.searchData(bankCode[i], sMonth, nMonth),bankCode[i]);
                    // Index i keeps each path list at the same position as its bank code.
                    arrPath.add(i,path);
                }
            } else if(args.length == 1){
                nMonth = args[0];
                for (int i = 0; i < bankCode.length; i++) {
                    path = run.excel(run.searchData(bankCode[i], sMonth, nMonth),bankCode[i]);
                    arrPath.add(i,path);
                }
            } else{
                // With two or more than three arguments no report is built, yet sendEmail below
                // still runs with an empty arrPath.
                if (args.length == 3) {
                    sMonth = args[0];
                    nMonth = args[1];
                    test = args[2];
                    for (int i = 0; i < bankCode.length; i++) {
                        path = run.excel(run.searchData(bankCode[i], sMonth, nMonth),bankCode[i]);
                        arrPath.add(i,path);
                    }
                    
                }
            }
            
            run.sendEmail(arrPath,sMonth,nMonth,test);
            
        } catch (Exception e) {
            System.out.println("YEL err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    public ArrayList<ArrayList<String[]>> searchData(String bankCode, String sMonth, String nMonth) throws Exception {

        return new RteCommissionReport().searchCommissionReportCase(bankCode, sMonth, nMonth);

    }

    public ArrayList<String> excel(ArrayList<ArrayList<String[]>> arr,String bankCode) throws Exception {
        
        return new ExcelCommissionReport().createExcel(arr,bankCode);

    }
    
        public void sendEmail(ArrayList<ArrayList<String>> path,String sMonth, String nMonth,String t) throws Exception {
        
        new SendEmailCommissionReport().SendEmailCommissionReport(path,sMonth,nMonth,t);
        
        System.out.println("----------------sendEmail Success-----------------------");

    }
}
