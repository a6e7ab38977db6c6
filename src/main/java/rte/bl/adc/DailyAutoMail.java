/*
 * Runs a scheduled mailing of delivery-policy reports. One run date is matched against the
 * day-of-month settings on each send-email row of the PI mode. For each row due that day, it loads
 * the mail body, the CC list and the To list by mode, bank code and subject. It then hands them to
 * a bank-specific report class (BAY, CIMB, or a generic one keyed by bank code), which builds and
 * mails the report. The send and test flags are set once in the constructor and passed unchanged
 * to every report run.
 */
package rte.bl.adc;

import java.util.Vector;

import rte.bl.underwrite.datarequest.internal.SelectEmailccAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailcontsAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailtoAdc;
import rte.bl.underwrite.datarequest.internal.SelectSendemailAdc;

import utility.adc.MailEdit;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DailyAutoMail {

	/**
	 * Defaults apply to the no-date and single-date runs; only the three-argument constructor
	 * overrides them.
	 */
	boolean send = true,test = false;

	/**
	 * With no arguments the run uses today's date, one argument is the run date, and three are the
	 * run date plus send and test flags. Any other count does nothing.
	 */
	public static void main(String[] arg){
		try {
			if(arg.length==0){
				new DailyAutoMail(DateInfo.sysDate());
			}else if(arg.length==1) { 
				new DailyAutoMail(arg[0]);
			}else if(arg.length==3) {
				new DailyAutoMail(arg[0],arg[1],arg[2]);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Here sysDate is only the two-digit day of the run date, compared as text, so "05" matches
	 * "05" but not "5".
	 */
	boolean dateOk(boolean lastMonth,String sysDate,String day1,String day2){

		if(day1.compareTo(sysDate)==0|| day2.compareTo(sysDate)==0){ 
			return true;//has date = day 
		}else{
			// A day setting of "99" means the last day of the month and is honoured only when the
			// caller found the run date to be a month end.
			if(lastMonth && (day1.compareTo("99")==0 || day2.compareTo("99")==0)){ 
				return true;	
			}else {
				System.out.println("date not ok |dayrun = "+sysDate+"|isLast = "+lastMonth+"|day1 = "+day1+"|day 2 = "+day2);
				return false;
			}
		}
	}
	
	/**
	 * Only an exact "Y" turns a flag on; "y", "N" or anything else gives false.
	 */
	DailyAutoMail(String sysDate,String sendMail,String sendTest) throws Exception {
		send = sendMail.compareTo("Y")==0 ? true : false ;
		test = sendTest.compareTo("Y")==0 ? true : false ;
		runData(sysDate);
	}

	DailyAutoMail(String sysDate) throws Exception {
		runData(sysDate);
	}
	
	/**
	 * Each send-email row is checked and mailed independently, and a report failure for one row is
	 * caught below so later rows still run.
	 */
	void runData(String sysDate) throws Exception {
		
		System.out.println("send = "+send);
		System.out.println("test = "+test);
		boolean dayrun = false;
		
		// Detects whether the run date is the month's last day, so that rows configured with "99"
		// fire.
		if(DateInfo.lastDayOfMonth(sysDate).compareTo(sysDate)==0){
			dayrun = true;
		}
		XTempList getMailBank = new SelectSendemailAdc().selectBySysMode(MailEdit.PI.trim());
		
		for(boolean b = getMailBank.first() ; b ; b = getMailBank.next()){
			// With an eight-character date, substring(6) keeps the last two characters as the day;
			// for a run on day 15 the row needs day1 or day2 equal to "15".
			if(dateOk(dayrun,sysDate.substring(6),getMailBank.get("day1"),getMailBank.get("day2"))){
				String cont = getContent( new SelectEmailcontsAdc().selectEmailContsBySubject(getMailBank.get("sysMode"),getMailBank.get("bankCode"),getMailBank.get("subject")));
				Vector vc = getCc( new SelectEmailccAdc().selectEmailccBySubject(getMailBank.get("sysMode"),getMailBank.get("bankCode"),getMailBank.get("subject")));
				Vector vt = getTo( new SelectEmailtoAdc().selectEmailtoBySubject(getMailBank.get("sysMode"),getMailBank.get("bankCode"),getMailBank.get("subject")));
				// sendBE is only true for an exact "Y" in the row.
				boolean sendBE = getMailBank.get("sendBE").compareTo("Y")==0?true:false;
				System.out.println("check1 = "+(getMailBank.get("sysMode").compareTo(MailEdit.PI)==0));
				// Trimmed comparison, so rows whose mode differs from PI only by padding still
				// pass; the untrimmed check printed above may show false for them.
				if(getMailBank.get("sysMode").trim().compareTo(MailEdit.PI.trim())==0)  {
					System.out.println("sub1 = "+getMailBank.get("subject").trim());
					System.out.println("sub2 = "+MailEdit.SUBJECT_PI[0].trim());
					try {
						System.out.println("check3 = "+getMailBank.get("bankCode"));
						// BAY and CIMB each get their own report class; every other bank code goes
						// to the generic report, which takes the code as an argument.
						if(getMailBank.get("bankCode").compareTo(BankAssure.BAY) == 0){
							DeliveryPolicyBAY2 rpBankAssure = new DeliveryPolicyBAY2();
							rpBankAssure.setSender(getMailBank.get("from"));
							rpBankAssure.setContent(cont);
							rpBankAssure.setSubject(getMailBank.get("subject"));
							rpBankAssure.setTo(vt);
							rpBankAssure.setCC(vc);
							rpBankAssure.setToBE(sendBE);
							// The period runs from January 1 of the previous year to the last day
							// of the previous month; a run in March of year Y covers Y-1 January 1
							// through the end of February Y.
							rpBankAssure.runReport(DateInfo.nextYear(sysDate,-1).substring(0,4)+"0101",DateInfo.lastDayOfMonth(DateInfo.nextMonth(sysDate,-1)), send, test);
						}else if(getMailBank.get("bankCode").compareTo(BankAssure.CIMB) == 0) {
							DeliveryPolicyCIMB2 rpBankAssure = new DeliveryPolicyCIMB2();
							rpBankAssure.setSender(getMailBank.get("from"));
							rpBankAssure.setContent(cont);
							rpBankAssure.setSubject(getMailBank.get("subject"));
							rpBankAssure.setTo(vt);
							rpBankAssure.setCC(vc);
							rpBankAssure.setToBE(sendBE);
							rpBankAssure.runReport(DateInfo.nextYear(sysDate,-1).substring(0,4)+"0101",DateInfo.lastDayOfMonth(DateInfo.nextMonth(sysDate,-1)), send, test);
						}else{
							DeliveryPolicyReport2 rpReport = new DeliveryPolicyReport2();
							rpReport.setSender(getMailBank.get("from"));
							rpReport.setContent(cont);
							rpReport.setSubject(getMailBank.get("subject"));
							rpReport.setTo(vt);
							rpReport.setCC(vc);
							rpReport.setToBE(sendBE);
							String byear = DateInfo.nextYear(sysDate,-1).substring(0,4)+"0101";
							String eyear = DateInfo.lastDayOfMonth(DateInfo.nextMonth(sysDate,-1));
							// Same period as the bank-specific branches, computed into byear and
							// eyear.
							rpReport.runReport(getMailBank.get("bankCode"),byear,eyear, send, test);
						}
					}catch(Exception ee){
						// Errors from one row's report are only logged, and the loop moves on to
						// the next send-email row.
						System.out.println("=============== ERROR ============");
						System.out.println("Err.."+ee);
						ee.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Joins every content row in list order with no separator, so a body stored across several
	 * rows is rebuilt as one string; an empty list gives "".
	 */
	static String getContent(XTempList temlist){
		String cont="";
		if(temlist.isEmpty()){return cont;}	
		for (boolean boo = temlist.first(); boo; boo = temlist.next())
		{
			cont += temlist.get("content");
		}
		System.out.println("DailyAutoMail..content --> "+cont);
		return cont;
	}
	
	/**
	 * Collects the cc column of each row in order; an empty list gives an empty Vector, so no CC
	 * recipients are set.
	 */
	static Vector getCc(XTempList temlist){
		Vector vc= new Vector();
		if(temlist.isEmpty()){return vc;}	
		for (boolean boo = temlist.first(); boo; boo = temlist.next())
		{
			vc.add(temlist.get("cc"));
		}
		return vc;
	}
	
	/**
	 * Same as getCc, but reads the to column for the main recipients.
	 */
	static Vector getTo(XTempList temlist){
		Vector vc= new Vector();
		if(temlist.isEmpty()){return vc;}	
		for (boolean boo = temlist.first(); boo; boo = temlist.next())
		{
			vc.add(temlist.get("to"));
		}
		return vc;
	}
	
	
}
