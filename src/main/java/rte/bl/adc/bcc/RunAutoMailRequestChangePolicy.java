/*
 * Command-line job that builds the request-to-change-policy Excel report and hands it to the mail
 * sender. runReport picks the date and header flag and skips holidays. It then runs searchData,
 * excel and sendEmail in that order, each feeding the next.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;

import utility.adc.DrawExcelReportReqChangePolicy;
import utility.support.DateInfo;

public class RunAutoMailRequestChangePolicy {

	public static void main(String[] args) throws Exception{
		new RunAutoMailRequestChangePolicy().runReport(args);
	}

	/**
	 * No arguments, or more than two, use today's date. One argument sets the date; two also set
	 * head, which otherwise stays "N".
	 */
	private void runReport(String[] args) throws Exception{
		String template = "";
		String date = "";
		String head = "N";
		if (args.length == 1) {
			date = args[0];
		} else  if (args.length == 2){
			date = args[0];
			head = args[1];
		}else{
			date = DateInfo.sysDate();
		}
		System.out.println("date :"+date);
		
		// Holidays produce nothing here, because the next working day's search walks back over
		// them and includes them.
		if (!DateInfo.isHoliday(date)) {
			ArrayList al = searchData(date);
			String file = excel(al, date);
			sendEmail(file,date,head);
		}
		System.out.println("end ");
	}
	
	public ArrayList<ArrayList<String[]>> searchData(String date) throws Exception{
		ArrayList tmpData = new ArrayList();
		String[] t = { date };
		tmpData = (ArrayList)new RteSearchRequestChangePolicy().result(t);
		System.out.println("size : "+tmpData.size());
		return tmpData;
	}
	
	public String excel(ArrayList<ArrayList<String[]>> al,String date)throws Exception{
		adc.bcc.BCCTemplate temp = new adc.bcc.BCCTemplate();
		return new DrawExcelReportReqChangePolicy().createExcel(temp, date, al);
	}
	/**
	 * Only constructs the sender; nothing else is called on it here.
	 */
	public void sendEmail(String file,String date,String head) throws Exception{
		SendEmailRequestChangePolicy s = new SendEmailRequestChangePolicy(file,date,head);
		System.out.println("----------------genfile-----------------------");
	}
	
}
