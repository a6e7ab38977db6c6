/*
 * Command-line job that builds the KTC confirmation call Excel file for a date and emails it,
 * using SearchConfirmationCallFileKTC and SendEmailConfirmationCallKTC with the KTC_TMK code. Two
 * arguments give date and email, three give date, bank code and email, and any other count uses
 * today's date. The search, Excel and email steps run only when that date is not a holiday.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;

import utility.adc.excel.tlp.isuzu.ExcelConfirmationCallFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunConfirmationCallFileKTC {

    public static void main(String[] args) throws Exception {
        RunConfirmationCallFileKTC run = new RunConfirmationCallFileKTC();
        String sdEmail = "";
        String edEmail = "";
        String branchTL = "";
        String email = "";
        String date = "";
        String bankCode = "";

        if(args.length == 2){
            date 	= args[0];
			email 	= args[1];
			// The period end is 15 days before the date; the start then steps back one day at a
			// time while DateInfo reports a holiday.
			String nextDay = DateInfo.nextDay(date, -15);
			edEmail = nextDay;
			while(DateInfo.isHoliday(nextDay)) nextDay = DateInfo.nextDay(nextDay, -1);
			sdEmail = nextDay; 
		}else if(args.length == 3){
		    date 	= args[0];
		    bankCode = args[1];
			email 	= args[2];
			// With three arguments the period start and end are copied from the first two
			// arguments instead of being derived.
			sdEmail = date;
			edEmail = bankCode; 
		}else{
			date = DateInfo.sysDate();
			String nextDay = DateInfo.nextDay(date, -15);
			edEmail = nextDay;
			while(DateInfo.isHoliday(nextDay)) nextDay = DateInfo.nextDay(nextDay, -1);
			sdEmail = nextDay; 
		}
		System.out.println("date :"+date);
		// Holiday dates end the run without a file or an email.
		if(!DateInfo.isHoliday(date)){
		    run.sendEmail(run.excel(run.searchData(date,bankCode),BankAssure.KTC_TMK),sdEmail,edEmail,email);
		}else{
		    System.out.println("isHoliday");
		}
    }
    
    public ArrayList<ConfirmationCallRecordBean> searchData(String date, String bankCode){
       // A blank bank code uses the date-only search; otherwise the bank code is passed as well.
       if(bankCode.trim().length() == 0){
           return  new SearchConfirmationCallFileKTC().searchConfirmation(date);
       }else{
           return  new SearchConfirmationCallFileKTC().searchConfirmation(date,bankCode);
       }
    }

    public String[] excel(ArrayList<ConfirmationCallRecordBean> data, String tmk) throws Exception{
        return new ExcelConfirmationCallFile().createExcel(data,tmk);
    }

    public void sendEmail(String[] link, String sdEmail, String edEmail,String email)throws Exception {
        SendEmailConfirmationCallKTC sendEmailConfirmationCallFile = new SendEmailConfirmationCallKTC();
        // The array passed in is the one returned by createExcel in main.
        sendEmailConfirmationCallFile.SendEmailConfirmationCallFile(link,sdEmail,edEmail,email);
        System.out.println("----------------genfile-----------------------");
    }
}
