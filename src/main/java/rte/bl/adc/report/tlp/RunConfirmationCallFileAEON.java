/*
 * Command-line job that builds the AEON confirmation call Excel file for a date and emails it. The
 * arguments set the date, the email target and the period start and end passed to the email step.
 * The chain search, then excel, then sendEmail runs once, and only when the date is not a holiday.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;

import utility.adc.excel.tlp.isuzu.ExcelConfirmationCallFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunConfirmationCallFileAEON {

    public static void main(String[] args) throws Exception {
        RunConfirmationCallFileAEON run = new RunConfirmationCallFileAEON();
        String sdEmail = "";
        String edEmail = "";
        String branchTL = "";
        String email = "";
        String date = "";
        String bankCode = "";

        // Two arguments are date and email: the period end is 15 days before the date, and the
        // start walks back a day at a time until it leaves holidays, so it can be earlier than the
        // end.
        if(args.length == 2){
            date 	= args[0];
			email 	= args[1];
			String nextDay = DateInfo.nextDay(date, -15);
			edEmail = nextDay;
			while(DateInfo.isHoliday(nextDay)) nextDay = DateInfo.nextDay(nextDay, -1);
			sdEmail = nextDay; 
		}else if(args.length == 3){
		    date 	= args[0];
		    bankCode = args[1];
			email 	= args[2];
			sdEmail = date;
			edEmail = bankCode; 
		}else{
			// With any other argument count the date is today, the email target stays empty and
			// the period is derived as in the two-argument case.
			date = DateInfo.sysDate();
			String nextDay = DateInfo.nextDay(date, -15);
			edEmail = nextDay;
			while(DateInfo.isHoliday(nextDay)) nextDay = DateInfo.nextDay(nextDay, -1);
			sdEmail = nextDay; 
		}
		System.out.println("date :"+date);
		System.out.println("sdEmail :"+sdEmail);
		System.out.println("edEmail"+edEmail);
		
		// A holiday date produces no file and no email.
		if(!DateInfo.isHoliday(date)){
		    run.sendEmail(run.excel(run.searchData(date,bankCode),BankAssure.AEON_TMK),sdEmail,edEmail,email);
		}else{
		    System.out.println("isHoliday");
		}
    }
    
    public ArrayList<ConfirmationCallRecordBean> searchData(String date, String bankCode){
       // A blank bank code uses the date-only search; otherwise the search also takes the bank
       // code.
       if(bankCode.trim().length() == 0){
           return  new SearchConfirmationCallFileAEON().searchConfirmation(date);
       }else{
           return  new SearchConfirmationCallFileAEON().searchConfirmation(date,bankCode);
       }
    }

    public String[] excel(ArrayList<ConfirmationCallRecordBean> data, String tmk) throws Exception{
        // The String array from createExcel is what sendEmail receives as its link argument.
        return new ExcelConfirmationCallFile().createExcel(data,tmk);
    }

    public void sendEmail(String[] link, String sdEmail, String edEmail,String email)throws Exception {
        SendEmailConfirmationCallAEON sendEmailConfirmationCallFile = new SendEmailConfirmationCallAEON();
        sendEmailConfirmationCallFile.SendEmailConfirmationCallFile(link,sdEmail,edEmail,email);
        System.out.println("----------------genfile-----------------------");
    }
}
