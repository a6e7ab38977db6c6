/*
 * Command-line job that builds a zero-percent installment workbook for a branch and bank code over
 * one month, then mails it. main derives the date range and the /tmp file name from the arguments.
 * SearchZeroInstallment then fetches rows by pay date, DrawZeroInstallment writes them to the
 * file, and sendEmail attaches that file. A failure in any step exits with -1.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.M;
import manit.rte.UserInfo;

import utility.adc.excel.reconcile.DrawZeroInstallment;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunZeroInstallmentReport  {
	
	public static void main(String args[]) {
		try {
			// Accepts two to five arguments: branch, bank code, an optional T flag for last month,
			// an optional end date (yesterday otherwise), and a fifth value of any kind that turns
			// mailing off. Any other count prints a hint and exits with status 0.
			if( args.length != 2 && args.length != 3 && args.length != 4 && args.length != 5  ){
				System.out.println("Please enter branchTL, bankCode edate to be params!");
				System.exit(0);
			}

			String branchTL = args[0]; 
			String bankCode = args[1];
			String toLastMonth = (args.length >= 3) ? args[2] : "";
			String edate = (args.length >= 4) ? args[3] : DateInfo.nextDay(DateInfo.sysDate(), -1);
			// Takes the first six characters of edate and appends 01; for an eight-character
			// year-month-day date, this is the first day of that month.
			String sdate = edate.substring(0,6)+"01";
			String file = "/tmp/"+BankAssure.abb(bankCode)+"_Installment_"+edate+".xls";
			boolean isSend = args.length == 5 ? false : true ;
			boolean isLastMonth = false;
			
			// With T, the end date moves back one month and then to that month's last day, and the
			// start date and file name are rebuilt to match.
			if(toLastMonth.equals("T")){
				edate = DateInfo.nextMonth(edate, -1);
				edate = DateInfo.lastDayOfMonth(edate);
				sdate = edate.substring(0,6)+"01";
				file = "/tmp/"+BankAssure.abb(bankCode)+"_Installment_"+edate+".xls";
				isLastMonth = true;
			}
						
			System.out.println("search param");
			System.out.println("branchTL "+branchTL);
			System.out.println("bankCode "+bankCode);
			System.out.println("toLastMonth "+toLastMonth);
			System.out.println("sdate "+sdate);
			System.out.println("edate "+edate);
			System.out.println("file "+file);

			SearchZeroInstallment search = new SearchZeroInstallment(UserInfo.getInstance());
			// The search receives only the end date; the start date is used only when drawing the
			// workbook.
			ArrayList<String[]> list = search.searchByPayDate(branchTL, bankCode, edate);
			
			DrawZeroInstallment draw = new DrawZeroInstallment();
			draw.generateBilling(branchTL, bankCode, sdate, edate, list, file);
			
			RunZeroInstallmentReport sendMail = new RunZeroInstallmentReport();
			sendMail.sendEmail(bankCode,edate,file,isLastMonth,isSend);
			
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	private void sendEmail(String bankCode,String edate,String attachFile,boolean isLastMonth,boolean isSend){
		// A five-argument run skips mailing, but the workbook is still left in /tmp.
		if(isSend == false) return;
		try {
			// Only last-month runs get the subject prefix.
			String preSubject = isLastMonth ? M.stou("ยอดสรุป ") : "" ;
			// The subject and body show the report's end date.
			String subject 	= preSubject + BankAssure.abb(bankCode) +" Installment 0% as of " + DateInfo.formatDate(7,edate);
			String sender 	= "report.sender@insurer.example"; 
			TLMail tlm = new TLMail();
			tlm.setSubject(subject);
	
			System.out.println("---> set subject " + subject);
			tlm.setSender(sender);
			
			System.out.println("---> set sender " + sender);
			String[] listTo = getReceiverTo(bankCode);
			String[] listCC = getReceiverCC(bankCode);
	
			for(int i = 0;i<listTo.length;i++){
				tlm.addReceiver(listTo[i]);
				System.out.println("----> add receiver(to) " + listTo[i]);
			}
			for(int i = 0;i<listCC.length;i++){
				tlm.addCCReceiver(listCC[i]);
				System.out.println("----> add receiver(CC) " + listCC[i]);
			}
	
			String content = "เรียน ทุกท่าน,";
			content += "\n\n    ขอจัดส่ง ข้อมูล Installment 0% ของ "+ BankAssure.abb(bankCode);
			content += " ประจำวันที่ " + DateInfo.formatDate(7,edate);
			content += "\n    เอกสารตามไฟล์แนบ";
			content += "\n\nBest Regards,";
			content += "\nReport Sender";
			content += "\nBancassurance Systems Division";
			content += "\nSample Assurance Co.,";
			content += "\nTel. 000-000-0000 Ext. 0000";
			tlm.setContent(M.stou(content));
			
			tlm.attachFile(attachFile);
			System.out.println("---> attach " + attachFile);
	
			PostMan pm = new PostMan();	
			pm.sendMail(tlm);
			pm.close();
			System.out.println("================ send Email Complete ================");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("FAIL ON TLMAIL " + e.getMessage());
			// A mail failure ends the process with -1 even though the workbook was already
			// written.
			System.exit(-1);
		}
	}
	
	/**
	 * Only one bank code has its own recipient list; every other code goes to a single default
	 * recipient, and getReceiverCC repeats that same address as CC.
	 */
	private String[] getReceiverTo(String bankCode){
		if(bankCode.equals(BankAssure.BAY)) return new String[]{"bay.recipient1@insurer.example","bay.recipient2@insurer.example"};
		return new String[]{"report.recipient@insurer.example"};
	}
	
	private String[] getReceiverCC(String bankCode){
		if(bankCode.equals(BankAssure.BAY)) return new String[]{"bay.cc1@insurer.example","bay.cc2@insurer.example","bay.cc3@insurer.example"};
		return new String[]{"report.recipient@insurer.example"};
	}

}
