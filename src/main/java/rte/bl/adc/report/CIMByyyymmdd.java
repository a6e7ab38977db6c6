/*
 * Builds per-employee month-to-date and year-to-date case counts and premium totals for bank
 * applications up to an end date, and adds them into a temp file keyed by an 8-character employee
 * ID. setData walks the applications that have a distributor record and sums each one's payment
 * rows. It checks the cancel, refusal and bank-movement records to set twelve count/premium
 * increments, writes a detail line when a stream is open, and adds the increments into the
 * employee's temp record. A second pass over staff fills in names, branches and regions. The
 * file-name constructor also writes the detail file under /tmp and then prints the report; the
 * other constructors only accumulate.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

//
// Daily report that also writes a per-policy detail file
//
public class CIMByyyymmdd {
	
	private TempMasicFile temp;
	private String startDate;
	private String endDate;
	private Vector vDaily;
	private Vector vUICancel;

	/**
	 * caseField and premField are parallel: index i names the count and premium columns of one
	 * measure, and incCaseValue/incPremValue use the same indices; loops only reach indices below
	 * max, so the netSubmit names at 12 and 13 are not read here.
	 */
	private String[] caseField = {
		"submitCaseMTD", "submitCaseYTD",
		"issueCaseMTD", "issueCaseYTD",
		"cancelCaseMTD", "cancelCaseYTD",
		"withdrawCaseMTD", "withdrawCaseYTD", "withdrawCaseMMTD",
		"pendingCase",
		"cancelCaseXMTD","cancelCaseXYTD",
		"netSubmitCaseMTD", "netSubmitCaseYTD"};
	private String[] premField = {
		"submitPremMTD", "submitPremYTD",
		"issuePremMTD", "issuePremYTD",
		"cancelPremMTD", "cancelPremYTD",
		"withdrawPremMTD", "withdrawPremYTD", "withdrawPremMMTD",
		"pendingPrem",
		"cancelPremXMTD", "cancelPremXYTD",
		"netSubmitPremMTD", "netSubmitPremYTD"};

	private int max = 12;
	String fileName = "";
	String foutName = "";
	/**
	 * Only the file-name constructor opens fout; the other constructors leave it null, which
	 * setData checks before writing detail lines.
	 */
	FileOutputStream fout;



	public CIMByyyymmdd(String bankCode, String fileName, String endDate) throws Exception {
		System.out.println("DEV bankCode = " + bankCode);	// 022
		System.out.println("fileName = " + fileName);
		System.out.println("endDate = " + endDate);	// yyyymmdd
		this.fileName = fileName;

		vUICancel = new Vector();
		vUICancel.add("UI000687");
		vUICancel.add("UI000705");
		vUICancel.add("UI000789");
		vUICancel.add("UI000833");
		vUICancel.add("UI004572");
		vUICancel.add("UI005801");
		vUICancel.add("UI005826");
		vUICancel.add("UI005857");
		vUICancel.add("UI006682");
		vUICancel.add("UI015117");

		System.out.println("*************** CIMByyyymmdd.java ****************");

		// The name joins endDate with a DateInfo.sysTime(6) stamp, and foutName is later handed to
		// the report printer.
		foutName = "/tmp/CIMB" + endDate + "_" + DateInfo.sysTime(6) + ".txt";
		fout = new FileOutputStream(foutName);
		// Fifteen fixed column names followed by twelve count/premium pairs, in the same order
		// setData writes each detail line.
		String s = "employeeID:branchCode:tempPolicyNo:salesID:totalPremium:policyNo:sysDate_pay:inPay:inMov:inCancel:";
		s += "issueDate:cancelDate:faxApp:submitApp:";
		s+= "cancelDate:";
		for (int i = 0; i < max; i++)
			s += caseField[i] + ":" + premField[i] + ":";

		fout.write(s.getBytes());
		// Each line ends with CR LF (13, 10).
		fout.write(13);
		fout.write(10);


		// The temp file must exist before setMTD, since setData reads and writes records in it.
		temp = new Temp_EmployeeID().getTmpFile();

		try {
			// Year-to-date: the start is January 1 of endDate's year, i.e. "yyyy" + "0101".
			this.startDate = endDate.substring(0, 4) + "0101";
			this.endDate = endDate;
			System.out.println("startDate=" + startDate + " To endDate=" + endDate);
			setMTD(bankCode);
			// Closing before writeTempFile means every detail line has reached foutName before the
			// report runs.
			fout.close();


			writeTempFile();

		} catch (Exception e)	{
			System.out.println("error CIMByyyymmdd.java :" + e.getMessage());
			e.printStackTrace();
			fout.close();
		}
	}



	void writeTempFile() throws Exception {
		temp.copy().layout().fieldName();

		String s = "";


		new RptDailyCIMB().printReport(temp, endDate, fileName, foutName);

	}



	/**
	 * Accumulates into a caller-supplied temp file from January 1 of endDate's year; fout stays
	 * null, so no detail file is written, and errors are rethrown.
	 */
	public CIMByyyymmdd(String bankCode, String endDate, TempMasicFile temp) throws Exception {
		System.out.println("*************** CIMByyyymmdd.java ****************");
		try {
			this.startDate = endDate.substring(0, 4) + "0101";
			this.endDate = endDate;
			this.temp = temp;

			System.out.println("startDate=" + startDate + "To endDate=" + endDate);
			setMTD(bankCode);

		} catch (Exception e)	{
			System.out.println("error DailyNB.java :" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Same as above but with a caller-chosen start date; errors are rethrown without a stack
	 * trace.
	 */
	public CIMByyyymmdd(String bankCode, String startDate, String endDate, TempMasicFile temp) throws Exception {
		System.out.println("*************** CIMByyyymmdd.java ****************");
		try {
			this.startDate = startDate;
			this.endDate = endDate;
			this.temp = temp;

			System.out.println("startDate = " + startDate + " To endDate = " + endDate);
			setMTD(bankCode);

		} catch (Exception e)	{
			System.out.println("error DailyNB.java :" + e.getMessage());
			throw e;
		}
	}

	/**
	 * vDaily gets endDate, then while the last day added is a holiday, the previous day is added
	 * too; if endDate and the day before are holidays and the next earlier is not, vDaily holds
	 * three days.
	 */
	public void setDayDaily() throws Exception {
		System.out.println("========= setDayDaily ========");
		boolean isHoliday ;
		vDaily = new Vector();
		String tryDay = this.endDate;
		System.out.println("add Day Daily=" + tryDay);
		vDaily.add(tryDay);

		isHoliday = DateInfo.isHoliday(tryDay);
		while( isHoliday ) {
			tryDay = DateInfo.nextDay(tryDay, -1);
			isHoliday = DateInfo.isHoliday(tryDay);
			vDaily.add(tryDay);
			System.out.println("add Day Daily=" + tryDay);
		}
	}

	public void setData(String bankCode) throws Exception {
		Mrecord paySubmit = CFile.opens("pay_dsubmit@cimb");
		Mrecord application = CFile.opens("nbapplication@cimb");
		Mrecord bankMovement = CFile.opens("bankmovement@adc");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord prefer = CFile.opens("prefer@cimb");

		Mrecord cancel804 = CFile.opens("cancel804@cunderwrite");
		Mrecord refuse = CFile.opens("refuse@cunderwrite");
		Mrecord branch = CFile.opens("branch@cimb");
		paySubmit.start(1);
		refuse.start(1);


		boolean inPay = false;
		boolean inMov = false;
		boolean inCancel = false;
		boolean inDirectCancel = false;
		String ctmpPolicyNo = "";
		String ctmpPolicyNo1 = "";

	
		int cancelCase = 0;
		int cancelPrem = 0;
		int withdrawCase = 0;
		int withdrawPrem = 0;

		String totalPayCashPrem = "0";

		int pendingCase = 0;
		int pendingPrem = 0;
		int amountCancelCase = 0;
		int amountCancelPrem = 0;
		String[] incCaseValue = new String[max];
		String[] incPremValue = new String[max];
		int total = 0;
		int totalPrem = 0;
		int notIssuedPrem = 0;
		String totalPremX = "0";
		String prev = "0";
		String cancelX = "0";
		String netSubmit = "0";
		String netSubmitY = "0";
		String as400PayCashPrem = "0";
		String cashPrem = "";
		String sysDate_P = "";
		String sysDate_C = "";
		String cancelOption = "";


		boolean a = application.first();


		while (a) {

			// Applications without a distributor record for their salesID are skipped; a match
			// also positions distributor for the employeeID read below.
			if (!distributor.equal(application.get("salesID"))) { 
				a = application.next();
				continue;
			}

			// Flags and sums are reset per application because they are declared outside the loop.
			inPay = false;
			inCancel = false;
			inDirectCancel = false;
			int inMMTD = 0;
			int inDTD = 0;
			sysDate_P = "";
			sysDate_C = "";
			cancelOption = "";

			totalPayCashPrem = "0";
			cashPrem = "0";
			as400PayCashPrem = "0";
			prev = "0";
			totalPremX = "0";
	
			String month_paycash = "0";
			String year_paycash = "0";
			// equal() positions at the first payment row for this tempPolicyNo; the loop walks
			// forward until the key changes.
			boolean b = paySubmit.equal(application.get("tempPolicyNo"));

			while (b) {
				if (paySubmit.get("tempPolicyNo").compareTo(application.get("tempPolicyNo")) != 0) break;

					// A row counts as paid only if its rpNo matches, its date is on or before
					// endDate and not all zeros; sysDate_P keeps the earliest such date.
					if ((application.get("tempRpNo").compareTo(paySubmit.get("rpNo")) == 0)
						&& (paySubmit.get("sysDate").compareTo(endDate) <= 0)
						&& !M.itis(paySubmit.get("sysDate"), '0')) {

					inPay = true;
					if ((sysDate_P.trim().length() == 0) || (sysDate_P.compareTo(paySubmit.get("sysDate")) >= 0))
						sysDate_P = paySubmit.get("sysDate");
				}

				// Unlike inPay, these sums take every row regardless of rpNo. For rows of 1000
				// this month, 500 earlier this year and 200 last year: month_paycash 1000,
				// year_paycash 1500, prev 200, totalPayCashPrem 1700.
				if ( ( paySubmit.get("sysDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)
					&& (paySubmit.get("sysDate").compareTo(endDate) <= 0) ) {
					year_paycash = M.addnum(year_paycash, paySubmit.get("premium"));
					inDTD = 1;
			
				}

				if ( (paySubmit.get("sysDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) && (paySubmit.get("sysDate").compareTo(endDate) <= 0) ) {
					month_paycash = M.addnum(month_paycash, paySubmit.get("premium"));
					inMMTD = 1;
				}

				// M.subnum turns the end year into the previous year for the prev sum.
				if (paySubmit.get("sysDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4), "1")) == 0) 
					prev = M.addnum(prev,  paySubmit.get("premium"));
			
				totalPayCashPrem = M.addnum(totalPayCashPrem, paySubmit.get("premium"));
				b = paySubmit.next();
			}

			// The padded ID is the temp-file key for this employee.
			String empId = M.setlen(BankAssure.chEmpID(BankAssure.CIMB, distributor.get("employeeID")), 8);

		
			// A cancel record counts only if dated on or before endDate and not before the first
			// payment; inDirectCancel further needs the cancel to fall in endDate's year.
			inCancel = cancel804.equal(application.get("tempPolicyNo"));

			if (inCancel) {
				inCancel = cancel804.get("cancelDate").compareTo(endDate) <= 0;

				inCancel = inCancel && (cancel804.get("cancelDate").compareTo(sysDate_P) >= 0);

				inDirectCancel = inCancel
						 && (cancel804.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)
						 && (cancel804.get("cancelDate").compareTo(endDate) <= 0);
				
				boolean k = false;

				if (inDirectCancel)
					k = ((cancel804.get("cancelOption").compareTo("K") == 0) || (cancel804.get("cancelOption").compareTo("R")==0) ) ;
				

			}
			
			// The movement key is BankAssure.CIMB prefixed to the temp policy number.
			inMov = bankMovement.equal(BankAssure.CIMB + application.get("tempPolicyNo"));
	
			cashPrem = totalPayCashPrem;

			// The arrays are reused across applications, so each slot goes back to "0" first.
			for (int i = 0; i < max; i++) {
				incCaseValue[i] = "0";
				incPremValue[i] = "0";
			}


			System.out.println("checkMTD  tempPolicyNo = " + application.get("tempPolicyNo") + "   sysDate_pay = " + sysDate_P);

			// Case slots 1 and 0 follow the first payment date, while premium slots 1 and 0 follow
			// the sums, so a policy first paid last year with a payment this month gets premium
			// but no case count. Checking inPay first avoids substring on an empty sysDate_P.
			if (inPay && (sysDate_P.substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)) {
				incCaseValue[1] = "1";
				if (sysDate_P.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0)
					incCaseValue[0] = "1";
			}
			
	
			if (!M.itis(year_paycash, '0'))
				incPremValue[1] = year_paycash;

			if (!M.itis(month_paycash, '0'))
				incPremValue[0] = month_paycash;

			// Slot 9 is set when the policy is paid, has no counted cancel804 record, and any
			// movement is neither cancelled nor issued by endDate. It also needs no refusal on or
			// before endDate, and its premium is every payment.
			if (inPay && !inCancel && ( !inMov || (
					( M.itis(bankMovement.get("cancelDate"), '0') || (bankMovement.get("cancelDate").compareTo(endDate) > 0))
					&& (M.itis(bankMovement.get("issueDate"), '0') || (bankMovement.get("issueDate").compareTo(endDate) > 0))))
				&& (!refuse.equal(application.get("applicationNo")) || M.itis(refuse.get("cancelDate"), '0') || (refuse.get("cancelDate").compareTo(endDate) > 0))) {
	
				incCaseValue[9] = "1";
				incPremValue[9] = totalPayCashPrem;
			}

			// Slots 7 and 6: paid, cancelled through cancel804 this year by endDate, with no
			// movement or no issue date; slot 6 also needs the first payment in endDate's month.
			if (inPay && inCancel && (!inMov || (bankMovement.get("issueDate").trim().length() == 0) || M.itis(bankMovement.get("issueDate"), '0')) 
				&& (cancel804.get("cancelDate").substring(0 ,4).compareTo(endDate.substring(0, 4)) == 0)
				&& (cancel804.get("cancelDate").compareTo(endDate) <= 0)) {
	
				incCaseValue[7] = "1";
				incPremValue[7] = totalPayCashPrem;

				if (sysDate_P.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
					incCaseValue[6] = "1";
					incPremValue[6] = totalPayCashPrem;
				}
			}

			// Issue slots 3/2 and cancel slots 5/4 take the application's totalPremium, and
			// cancels count only for policies issued this year.
			if (inMov) {

				if ((bankMovement.get("issueDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)
					&& (bankMovement.get("issueDate").compareTo(endDate) <= 0)) {

					incCaseValue[3] = "1";
					incPremValue[3] = application.get("totalPremium");
					if (bankMovement.get("issueDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
						incCaseValue[2] = "1";
						incPremValue[2] = application.get("totalPremium");
					}

					if (bankMovement.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0
						&& (bankMovement.get("cancelDate").compareTo(endDate) <= 0)) {

						incCaseValue[5] = "1";
						incPremValue[5] = application.get("totalPremium");
						if (bankMovement.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
							incCaseValue[4] = "1";
							incPremValue[4] = application.get("totalPremium");
						}
					}
				}

				// A movement cancel without an issue date fills the same slots 7 and 6 as the
				// cancel804 case, writing the same values if both apply.
				if (((bankMovement.get("issueDate").trim().length() == 0) || M.itis(bankMovement.get("issueDate"), '0')) && inPay
					&& (bankMovement.get("cancelDate").substring(0 ,4).compareTo(endDate.substring(0, 4)) == 0)
					&& (bankMovement.get("cancelDate").compareTo(endDate) <= 0)) {
	
					incCaseValue[7] = "1";
					incPremValue[7] = totalPayCashPrem;
				
					if (sysDate_P.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
						incCaseValue[6] = "1";
						incPremValue[6] = totalPayCashPrem;
					}
				}

				// Slot 8 takes this month's payments, only for policies with a movement record.
				if (inMMTD != 0) {
					incCaseValue[8] = "1";
					incPremValue[8] = month_paycash;
				}

				// Slots 11 and 10 are for policies issued last year and cancelled this year by
				// endDate.
				if ((bankMovement.get("issueDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4), "1")) == 0)
					&& (bankMovement.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)
					&& (bankMovement.get("cancelDate").compareTo(endDate) <= 0)) {

					incCaseValue[11] = "1";
					incPremValue[11] = application.get("totalPremium");
					if (bankMovement.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0) {
						incCaseValue[10] = "1";
						incPremValue[10] = application.get("totalPremium");
					}
				}
			}


			// The second field is ctmpPolicyNo1, which stays empty here.
			String s = empId + ":" +
				ctmpPolicyNo1 + ":" +
				application.get("tempPolicyNo") + ":" + application.get("salesID") + ":" + application.get("totalPremium") + ":" +
				application.get("policyNo") + ":" + sysDate_P + ":" + inPay + ":" + inMov + ":" + inCancel + ":";

			// Four empty fields keep the columns aligned when there is no movement record.
			if (inMov)
				s += bankMovement.get("issueDate") + ":" + bankMovement.get("cancelDate") + ":" + 
						bankMovement.get("faxApp") + ":" + bankMovement.get("submitApp") + ":";
			else
				s += "::::";

			
		
			if (inCancel)
				s += cancel804.get("cancelDate");

			s += ":";

			for (int i = 0; i < max; i++)
				s += incCaseValue[i] + ":" + incPremValue[i] + ":";
		
			System.out.println(s);
			if (fout != null) {
				fout.write(s.getBytes());
				fout.write(13);
				fout.write(10);
			}

			// Only applications with at least one case count of "1" reach temp, so premium-only
			// increments are dropped.
			boolean found = false;

			for (int i = 0; i < max; i++) {
				if (M.itis(incCaseValue[i], '1')) {
					found = true;
					break;
				}
			}
			
			// found now means the employee already has a temp record; a new one is zeroed by
			// setInit, then gets the increments and is inserted.
			if (found) {
				found = temp.equal(empId);
				if (!found)
					setInit(empId, "", "", "", "");

				for (int i = 0; i < max; i++) {
					temp.set(caseField[i], M.addnum(temp.get(caseField[i]), incCaseValue[i]));
					temp.set(premField[i], M.addnum(temp.get(premField[i]), incPremValue[i]));
				}
				if (!found)
					temp.insert();
				else
					temp.update();
			}


			a = application.next();

		}


		Mrecord staff = CFile.opens("staff@cimb");
		boolean x = staff.first();

		while (x) {

				String empId = M.setlen(staff.get("employeeID"), 8);
				// A leading '0' in strSection becomes a space, e.g. "0123" gives " 123", which
				// trims to the three-character code used for the branch lookup.
				String branchCode = (staff.get("strSection").charAt(0) == '0') ? " " + staff.get("strSection").substring(1,
					4) : staff.get("strSection").substring(0, 4);

				System.out.println("KEY = ***" + empId.trim() + branchCode.trim() + "***");
				boolean found = temp.equal(empId);
				String branchName = "";
				String regionCode = "";
				String employeeName = staff.get("preName").trim() + staff.get("firstName").trim() + " " + staff.get("lastName").trim();

				// Three-character codes are looked up in branch; otherwise a prefer record of type
				// M or R sets the branch and region to MOB or PRE.
				if (branchCode.trim().length() == 3) {
					if (branch.equal(branchCode.trim())) {
						branchName = branch.get("branchName");
						regionCode = branch.get("regionCode");
					}
				} else {
					if (prefer.equal(empId)) {
						if (prefer.get("preferType").compareTo("M") == 0) {
							branchName = "MOB";
							regionCode = "MOB";
						} else if (prefer.get("preferType").compareTo("R") == 0) {
							branchName = "PRE";
							regionCode = "PRE";
						}
					}
				}
				// Staff with no activity get a zeroed row unless the first four strSection
				// characters are all '9'; existing rows only get their name, branch and region
				// refreshed.
				if (!found) {
					if (!M.itis(staff.get("strSection").substring(0, 4), '9')) {
						setInit(empId, branchCode, branchName, regionCode, employeeName);
						temp.insert();
					}
				} else {
					temp.set("employeeName", employeeName.trim());
					temp.set("branchCode", branchCode.trim());
					temp.set("branchName", branchName.trim());
					temp.set("regionCode", regionCode.trim());
					temp.update();
				}
				x = staff.next();
		}
		staff.close();
		paySubmit.close();
		application.close();
		bankMovement.close();
		distributor.close();
		prefer.close();
		cancel804.close();
		refuse.close();
		branch.close();

	}
	public void setMTD(String xBank) throws Exception {
		setData(xBank);
	}


	/**
	 * Sets the key and descriptive fields and zeroes all twelve pairs in the current temp buffer;
	 * the caller must insert or update.
	 */
	public void setInit(String employeeID,
                        String branchCode,
                        String branchName,
                        String regionCode,
                        String employeeName) {
			temp.set("employeeID", employeeID.trim());
			temp.set("employeeName", employeeName.trim());
			temp.set("branchCode", branchCode.trim());
			temp.set("branchName", branchName.trim());
			temp.set("regionCode", regionCode.trim());

			for (int i = 0; i < max; i++) {
				temp.set(caseField[i], "0");
				temp.set(premField[i], "0");
			}
	}

	/**
	 * param[0] is "fileName:endDate" joined by a colon, and the bank code is fixed at "022"; a
	 * missing argument throws an exception that is caught and printed.
	 */
	public static void main(String param[]) {
		try {
			 String aa = param[0];

			String[] parms = aa.split(":");
			System.out.println("param.length = " + parms.length);
			for (int i=0; i< parms.length; i++)
				System.out.println("param[" + i + "] = " + parms[i]);
			new CIMByyyymmdd("022", parms[0], parms[1]);

		} catch (Exception e) {
			System.out.println("error CIMByyyymmdd:"+e.getMessage());
		}
	}

}
