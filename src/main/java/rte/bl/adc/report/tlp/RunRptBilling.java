/*
 * Generates billing spreadsheets for each partner bank in a fixed sequence and hands the resulting
 * file names to BillingMail for delivery. main picks one of two modes. With no arguments it runs
 * as a scheduled job: every per-bank step asks BillingCondition whether to send and which date
 * range to use. With four arguments the given range is used for every bank. The sdate and edate
 * fields are shared by all steps, so in scheduled mode each step overwrites them before it
 * generates. Each step builds its report object, calls generateBilling, reads getFileName and then
 * emails the file.
 */
package rte.bl.adc.report.tlp;

import manit.M;

import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.baf.DrawRptBillingLE;
import utility.adc.excel.tlp.isuzu.DrawRptBillingGI;
import utility.adc.excel.tlp.jmt.DrawRptBillingPL;
import utility.adc.excel.tlp.std.DrawRptBillingStd;
import utility.adc.excel.tlp.tcrb.DrawRptApproveCreditPlus;
import utility.adc.excel.tlp.tcrb.DrawRptApproveSMECreditPlus;
import utility.adc.excel.tlp.tcrb.DrawRptSubmitODTNCreditCare;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunRptBilling {
	
	/**
	 * Passed unchanged to every BillingMail.sendEmail call through sendEmail. It is set only from
	 * the fourth command-line argument and is false in scheduled mode.
	 */
	private boolean isTest;
	
	/**
	 * Start and end of the billing range as given to generateBilling. In PARAM_RUN they stay fixed
	 * for all banks. In CRONTAB_RUN each run method replaces them with BillingCondition's dates
	 * for its own bank, whether or not that bank then sends.
	 */
	private String sdate;
	private String edate;
	/**
	 * Holds either CRONTAB_RUN or PARAM_RUN, fixed by whichever constructor was used. Every run
	 * method checks it to decide whether BillingCondition is consulted.
	 */
	private int MODE;
	private int CRONTAB_RUN = 1;
	private int PARAM_RUN = 2;
	
	/**
	 * When true, runReport ends the whole process before any report is built if the system date is
	 * a holiday.
	 */
	private boolean checkCurrentDate;
	

	/**
	 * The four arguments are start date, end date, holiday-check flag and test flag. Argument 3
	 * must be exactly T or F. Argument 4 is not checked, so any value other than T means not a
	 * test. Every rejection exits with status 0.
	 */
	public static void main(String[] args) {
		RunRptBilling instance = null;
		if (args.length==0) {
			instance = new RunRptBilling();
		} 
		else if (args.length == 4) {
			// Both dates are validated with M.dateok before the flags are looked at.
			if (!M.dateok(args[0]) || !M.dateok(args[1])) {
				System.out.println("PARAM 1 & 2 > DATE NOT OK, SYSTEM WILL TERMINATE"); 
				System.exit(0);
			}
			if (args[2].compareTo("T")!=0 && args[2].compareTo("F")!=0) {
				System.out.println("PARAM 3 > SHOULD BE 'T' OR 'F'"); 
				System.exit(0);
			}
			instance = new RunRptBilling(args[0]
										,args[1]
										,(args[2].compareTo("T")==0)
										,(args[3].compareTo("T")==0));
		} else {
			System.out.println("PARAMS NOT OK, SYSTEM WILL TERMINATE");
			System.exit(0);
		}
		// instance cannot be null here, because every other branch has already called System.exit.
		instance.runReport();
	}
	
	/**
	 * Scheduled-run constructor: the dates are filled in later by BillingCondition, the holiday
	 * check is on and mail is not sent as a test.
	 */
	public RunRptBilling() {
		this.MODE = CRONTAB_RUN;
		this.checkCurrentDate = true;
		isTest = false;
	}
	
	/**
	 * Manual-run constructor: the given range is used by every bank and BillingCondition is never
	 * created, so each bank's reports are generated and sent.
	 */
	public RunRptBilling(String sdate, String edate, boolean checkCurrentDate, boolean isTest) {
		this.MODE = PARAM_RUN;
		this.sdate = sdate;
		this.edate = edate;
		this.checkCurrentDate = checkCurrentDate;
		this.isTest = isTest;
	}
	
	/**
	 * Banks run one after another on this thread. No run method catches exceptions, so an
	 * exception in one bank stops all the banks after it.
	 */
	public void runReport() {
		if (checkCurrentDate) {
			// The check uses the system date, not sdate or edate. A manual run for a past range is
			// therefore also stopped on a holiday unless argument 3 is F.
			if (DateInfo.isHoliday(DateInfo.sysDate())) {
				System.out.println("SYSTEM WILL EXIT, THIS DAY IS HOLIDAY");
				System.exit(0);
			}
		}
		
		runTCRB();
		runBAF();
		runORICO();
		runJMT();
		runWLC();
		runCOOP();
		runCOOP2();
		runISUZU();
		runKTC_TMK();
	}
	
	/**
	 * Only this bank sends three attachments in one mail. The array slots are filled in order from
	 * three report classes, each called with true as the fourth argument, where the single-report
	 * banks pass false.
	 */
	private void runTCRB() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.TCRB);
			send = cond.checkAllowToSend(BankAssure.TCRB);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[3];
			DrawRptApproveCreditPlus drawRptApproveCreditPlus = new DrawRptApproveCreditPlus();
			drawRptApproveCreditPlus.generateBilling(sdate, edate,"XLS", true, TLPBillingPayment.GENERAL);
			files[0] = drawRptApproveCreditPlus.getFileName();
			
			DrawRptApproveSMECreditPlus drawRptApproveSMECreditPlus = new DrawRptApproveSMECreditPlus();
			drawRptApproveSMECreditPlus.generateBilling(sdate, edate,"XLS", true, TLPBillingPayment.GENERAL);
			files[1] = drawRptApproveSMECreditPlus.getFileName();
			
			DrawRptSubmitODTNCreditCare drawRptSubmitODTNCreditCare = new DrawRptSubmitODTNCreditCare();
			drawRptSubmitODTNCreditCare.generateBilling(sdate, edate,"XLS", true, TLPBillingPayment.GENERAL);
			files[2] = drawRptSubmitODTNCreditCare.getFileName();
			
			// An empty subBank with type 0 is the plain billing mail. Only COOP and COOP2 pass a
			// plan code or type 1.
			sendEmail(BankAssure.TCRB, files, "", 0);
		}
		System.out.println("SEND TCRB " + send);
	}
	
	private void runBAF() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.BAF);
			send = cond.checkAllowToSend(BankAssure.BAF);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			DrawRptBillingLE drawRptBillingLE = new DrawRptBillingLE();
			drawRptBillingLE.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL);
			files[0] = drawRptBillingLE.getFileName();
			sendEmail(BankAssure.BAF, files, "", 0);
		}
		System.out.println("SEND BAF " + send);
	}
	
	private void runORICO() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.ORICO);
			send = cond.checkAllowToSend(BankAssure.ORICO);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			// The fully qualified name is needed because the BAF report class imported above has
			// the same simple name.
			utility.adc.excel.tlp.orico.DrawRptBillingLE drawRptBillingLE = new utility.adc.excel.tlp.orico.DrawRptBillingLE();
			System.out.println("ORICO SDATE:"+sdate);
			System.out.println("ORICO EDATE:"+edate);
			drawRptBillingLE.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL);
			files[0] = drawRptBillingLE.getFileName();
			sendEmail(BankAssure.ORICO, files, "", 0);
		}
		System.out.println("SEND ORICO " + send);
	}
	
	private void runJMT() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.JMT);
			send = cond.checkAllowToSend(BankAssure.JMT);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			DrawRptBillingPL drawRptBillingPL = new DrawRptBillingPL();
			drawRptBillingPL.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL);
			files[0] = drawRptBillingPL.getFileName();
			sendEmail(BankAssure.JMT, files, "", 0);
		}
		System.out.println("SEND JMT " + send);
	}
	
	private void runWLC() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.WLC);
			send = cond.checkAllowToSend(BankAssure.WLC);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			utility.adc.excel.tlp.wlc.DrawRptBillingLE drawRptBillingLE = new utility.adc.excel.tlp.wlc.DrawRptBillingLE();
			drawRptBillingLE.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL);
			files[0] = drawRptBillingLE.getFileName();
			sendEmail(BankAssure.WLC, files, "", 0);
		}
		System.out.println("SEND WLC " + send);
	}
	
	/**
	 * Makes two passes over the same plan codes. The first builds the billing report (last
	 * generateBilling argument false, mail type 0). The second builds the commission report
	 * (argument true, mail type 1, sub-bank being the plan code plus a suffix). Each plan gets its
	 * own report object and its own one-file mail.
	 */
	private void runCOOP() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.COOP);
			send = cond.checkAllowToSend(BankAssure.COOP);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] planCodes = utility.adc.excel.tlp.coop.DrawRptBillingPL.getPlanOfReport();	
			for (String planCode : planCodes) {
				String[] files = new String[1];
				utility.adc.excel.tlp.coop.DrawRptBillingPL drawRptBillingPL = new utility.adc.excel.tlp.coop.DrawRptBillingPL();
				drawRptBillingPL.addPlanSearching(planCode);
				drawRptBillingPL.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL, false);
				files[0] = drawRptBillingPL.getFileName();
				sendEmail(BankAssure.COOP, files, planCode, 0);
			}
		}
		// In scheduled mode the commission pass reloads the condition and overwrites send and the
		// date range, so its decision does not depend on the billing pass. In manual mode send is
		// still true, and the commission reports are always sent.
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.COOP);
			send = cond.isAllowCOOPCommission();
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] planCodes = utility.adc.excel.tlp.coop.DrawRptBillingPL.getPlanOfReport();	
			for (String planCode : planCodes) {
				String[] files = new String[1];
				utility.adc.excel.tlp.coop.DrawRptBillingPL drawRptBillingPL = new utility.adc.excel.tlp.coop.DrawRptBillingPL();
				drawRptBillingPL.addPlanSearching(planCode);
				drawRptBillingPL.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL, true);
				files[0] = drawRptBillingPL.getFileName();
				sendEmail(BankAssure.COOP, files, planCode+"_Commission", 1);
			}
		}
		System.out.println("SEND COOP " + send);
	}
	
	/**
	 * Has the same two-pass structure as runCOOP, but uses the coop2 report class and
	 * BankAssure.COOP2 throughout.
	 */
	private void runCOOP2() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.COOP2);
			send = cond.checkAllowToSend(BankAssure.COOP2);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] planCodes = utility.adc.excel.tlp.coop2.DrawRptBillingPL.getPlanOfReport();	
			for (String planCode : planCodes) {
				String[] files = new String[1];
				utility.adc.excel.tlp.coop2.DrawRptBillingPL drawRptBillingPL = new utility.adc.excel.tlp.coop2.DrawRptBillingPL();
				drawRptBillingPL.addPlanSearching(planCode);
				drawRptBillingPL.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL, false);
				files[0] = drawRptBillingPL.getFileName();
				sendEmail(BankAssure.COOP2, files, planCode, 0);
			}
		}
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.COOP2);
			send = cond.isAllowCOOPCommission();
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] planCodes = utility.adc.excel.tlp.coop2.DrawRptBillingPL.getPlanOfReport();	
			for (String planCode : planCodes) {
				String[] files = new String[1];
				utility.adc.excel.tlp.coop2.DrawRptBillingPL drawRptBillingPL = new utility.adc.excel.tlp.coop2.DrawRptBillingPL();
				drawRptBillingPL.addPlanSearching(planCode);
				drawRptBillingPL.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL, true);
				files[0] = drawRptBillingPL.getFileName();
				sendEmail(BankAssure.COOP2, files, planCode+"_Commisson", 1);
			}
		}
		System.out.println("SEND COOP2 " + send);
	}
	
	private void runISUZU() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.ISUZU);
			send = cond.checkAllowToSend(BankAssure.ISUZU);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			DrawRptBillingGI drawRptBillingGI = new DrawRptBillingGI();
			drawRptBillingGI.generateBilling(sdate, edate,"XLS", false, TLPBillingPayment.GENERAL);
			files[0] = drawRptBillingGI.getFileName();
			sendEmail(BankAssure.ISUZU, files, "", 0);
		}
		System.out.println("SEND ISUZU " + send);
	}
	
	/**
	 * Unlike the other banks, the standard report takes branch, bank, plan codes and dates in its
	 * constructor, and its generateBilling takes no arguments. The plan codes come from
	 * TLPBillingPayment for the KTC_TMK branch, with an empty third argument.
	 */
	private void runKTC_TMK() {
		boolean send = true;
		if (MODE == CRONTAB_RUN) {
			BillingCondition cond = new BillingCondition(BankAssure.KTC_TMK);
			send = cond.checkAllowToSend(BankAssure.KTC_TMK);
			sdate = cond.getStartDate();
			edate = cond.getEndDate();
		}
		if (send) {
			String[] files = new String[1];
			String[] planCodes = TLPBillingPayment.getAllPlanCodeSameFormat(BankAssure.TLBRANCH_KTC_TMK,BankAssure.KTC_TMK, "");
			DrawRptBillingStd drawRptBillingStd = new DrawRptBillingStd(BankAssure.TLBRANCH_KTC_TMK, BankAssure.KTC_TMK, "", "", planCodes, sdate, edate);
			drawRptBillingStd.generateBilling();
			
			files[0] = drawRptBillingStd.getFileName();
			sendEmail(BankAssure.KTC_TMK, files, "", 0);
		}
		System.out.println("SEND KTC " + send);
	}
	
	/**
	 * Goes through the BillingMail singleton and adds the isTest field, so all banks in one run
	 * follow the same test setting.
	 */
	private void sendEmail(String bank, String[] files, String subBank, int type) {
		BillingMail.getInstance().sendEmail(bank, files, subBank, type, isTest);
	}
	
}
