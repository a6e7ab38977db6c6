/*
 * Runs the partner's daily confirmation-call job. main chooses a date, and on non-holidays it
 * searches that day's confirmation records, writes them to an Excel file, and emails that file.
 * The file name returned by excel is passed to sendEmail.
 */
package rte.bl.adc.report.tlp.isuzu;

import java.util.ArrayList;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;

import utility.adc.excel.tlp.isuzu.ExcelConfirmationCallISUZU;
import utility.support.DateInfo;

public class RunConfirmationCallFile {
	public static void main(String[] args) throws Exception {
		RunConfirmationCallFile main = new RunConfirmationCallFile();
		
		String nowDate = "";
		String mailTo = "";
		
		// With one argument only the date is given and mailTo stays empty. With none, or with more
		// than two, the system date is used and no address is passed.
		if(args.length == 1) {
			nowDate = args[0];
		}
		else if(args.length == 2) {
			nowDate = args[0];
			mailTo = args[1];
		}
		else nowDate = DateInfo.sysDate();
		
		System.out.println("date :" + nowDate);
		// On a holiday nothing is searched, written or sent.
		if(!DateInfo.isHoliday(nowDate)) {
			String fName = main.excel(main.searchData(nowDate), "ISUZU");
			main.sendEmail(fName, nowDate, mailTo);
		} else System.out.println("isHoliday");
		
	}

	public ArrayList<ConfirmationCallRecordBean> searchData(String date) {
		return new SearchConfirmationData().searchConfirmation(date);
	}
	
	public String excel(ArrayList<ConfirmationCallRecordBean> myList, String nowDate) throws Exception {
		return new ExcelConfirmationCallISUZU().createExcel(myList, nowDate);
	}
	
	public void sendEmail(String fName, String nowDate, String mailTo) throws Exception {
		new SendEmailConfirmationCallFile().SendEmailConfirmationCallFile(fName, nowDate, mailTo);
		System.out.println("----------------genfile-----------------------");
	}
}
