/*
 * Builds a table of underwriting cases for a fixed list of employees over a date range, and writes
 * it to one text file per bank. execute calls callProcess, which creates the shared XTempList
 * temp. callProcess then runs setOverMonthAllCase (Type 3 rows), then setReceiveMemoAllCase (Type
 * 2 rows), then process for each BankAssure.ALL row, which adds Type 1 rows through
 * setSubmitFaxCase and dumps temp. The per-case date fields are instance state that is reset
 * before each case, filled by a scan of job rows, and read by insertData. So insertData must
 * follow that scan for the same case. temp is never cleared between banks, so each bank file holds
 * every row gathered up to that point.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * Runs as a TaskUsr through execute, and can also be started from main with a fixed range. The
 * returned Result carries the filled temp list.
 */
public class RteCalWorkingDaysCase implements TaskUsr {
	/**
	 * Static, so one list is shared by all instances. callProcess replaces it at the start of
	 * every run, and execute and main read it afterwards.
	 */
	static XTempList temp = null;
	/**
	 * Column names of temp, in output order. They are also the header fields of each exported
	 * file, so changing this array changes the file layout.
	 */
	String[] tfield = {"empNo", "empName", "Bank Name", "Policy No", "Application No",
			"Policy Status", "Insured Name", "Insured Age", "Plan", "Sum",
			"SubmitApp Date", "FaxApp Date", "Pre Approve Date", "Approve Date", "Cancel Date",
			"Inform Date", "Receive Memo Date", "Refer Med Underwrite Date", 
			"Partner", "Type"};
	/**
	 * Field widths paired by position with tfield, so both arrays must keep the same length and
	 * order. For example, "Policy No" gets 8 characters and each date column gets 8.
	 */
	int[] tlen = {7, 70, 100, 8, 9,
			1, 70, 2, 4, 11, 
			8, 8, 8, 8, 8,
			8, 8, 8, 
			3, 1};
	String [] bCode = null; String [] dsfile = null;
	
	/**
	 * Employee numbers whose cases are reported. A case yields one row for each entry equal to
	 * either the application's user ID or the underwriter, so a single case can produce up to two
	 * rows.
	 */
	String [] userID = {"9004774", "9004687", "9004276", "9004738", "9004533",
			"9004794", "9004722", "9004878", "9005083", "9005075",
			"9005533", "9005406", "9005672", "9005775", "9900784", "9900480", "9503496"};
	
	/**
	 * Shared per-case dates. informDate starts at all nines so that the smaller-sendDate test can
	 * lower it. The others start at zeros so that later "is it set" tests treat them as empty.
	 */
	String informDate = "99999999";
	String rmuDate = "00000000";
	String rcmemoDate = "00000000";
	String submitDate = "00000000";
	String preApvDate = "00000000";
	/**
	 * Static user used by every lookup in this class; execute overwrites it with the caller's
	 * UserInfo.
	 */
	private static UserInfo user = UserInfo.getInstance();
	
    static long startTime1;
    static long startTime2;
    static long startTime3;
    
    static long endTime1;
    static long endTime2;
    static long endTime3;
    
	/**
	 * Runs the task over a single day, with the same value as start and end date, then prints
	 * elapsed times and the row count.
	 */
	public static void main(String[] args) {
		long startTime = System.nanoTime();
		
		String[] parameter = {"25590115", "25590115"};
					//startDate endDate
					new RteCalWorkingDaysCase().execute(user, parameter);
					
					long endTime = System.nanoTime();
					// diff is in microseconds, and second is then in milliseconds despite its
					// name. For example, 125,000,000 ns gives diff 125000 and second 125, which
					// formats as 00:00:00.
					long diff = (endTime - startTime)/1000;    
					long second = diff / 1000;


			        // Splits the millisecond count into hours, minutes left after whole hours, and
			        // seconds left after whole minutes. For example, 3,725,000 ms prints 01:02:05.
			        String hms = String.format("~ Query file in time %02d:%02d:%02d",
			                    TimeUnit.MILLISECONDS.toHours(second),
			                    TimeUnit.MILLISECONDS.toMinutes(second) -
			                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(second)),
			                    TimeUnit.MILLISECONDS.toSeconds(second) -
			                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(second)));
			        System.out.println(hms);
					long diff1 = (endTime1 - startTime1)/1000/1000;   //after convert from nanoseconds 
			        System.out.println("~ Step 1 = " +String.format(" %02d:%02d:%02d",
			                    TimeUnit.MILLISECONDS.toHours(diff1),
			                    TimeUnit.MILLISECONDS.toMinutes(diff1) -
			                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff1)),
			                    TimeUnit.MILLISECONDS.toSeconds(diff1) -
			                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff1))));
			        long diff2 = (endTime2 - startTime2)/1000/1000;   //after convert from nanoseconds
			        
			        System.out.println("~ Step 2 = " +String.format(" %02d:%02d:%02d",
			                    TimeUnit.MILLISECONDS.toHours(diff2),
			                    TimeUnit.MILLISECONDS.toMinutes(diff2) -
			                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff2)),
			                    TimeUnit.MILLISECONDS.toSeconds(diff2) -
			                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff2))));
			        long diff3 = (endTime3 - startTime3)/1000/1000;   //after convert from nanoseconds
			        
			        System.out.println("~ Step 3 = " +String.format(" %02d:%02d:%02d",
			                    TimeUnit.MILLISECONDS.toHours(diff3),
			                    TimeUnit.MILLISECONDS.toMinutes(diff3) -
			                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff3)),
			                    TimeUnit.MILLISECONDS.toSeconds(diff3) -
			                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff3))));
			      System.out.println("temp size = " +temp.recordSize());
			      
				System.out.println("BankAssure.ALL.length = " + BankAssure.ALL.length);
				System.out.println("Done.");
	}
	
	/**
	 * Takes its result from callProcess. Success returns code 0 with temp, a wrong parameter type
	 * returns code 1, and any exception returns code -1 with the message.
	 */
	public Result execute(UserInfo usr, Object param) {
		// Replaces the static user before any lookup, so all the data access below runs as the
		// caller.
		user = usr;
		if(!(param instanceof String[]))
			return new Result("RteCalWorkingDaysCase Invalid Parameter : String [] {bankCode, startDate, endDate}", 1);
		
		// Only elements 0 and 1 are read, as start and end date. An array shorter than two throws
		// inside the try and so comes back as code -1.
		String[] parameter = (String[]) param; 
		try {
			callProcess(parameter[0], parameter[1]);
			System.out.println("~ in RteCalWorkingDaysCase bl return temp size : " + temp.recordSize());
			return new Result(temp, 0);
		} catch(Exception e) {
			System.out.println("RteCalWorkingDaysCase error = " + e.getMessage());
			return new Result("RteCalWorkingDaysCase error = " + e.getMessage(), -1);
		}
		
	}
	
	/**
	 * The order matters. temp must exist before the three gathering steps, and each bank file is
	 * written after its Type 1 rows are added.
	 */
	private void callProcess(String startDate, String endDate) throws Exception {
		System.out.println("RteCalWorkingDaysCase processing... startDate:" +startDate +" endDate:" +endDate);
		temp = new XTempList(tfield, tlen);
		// The key is employee number plus policy number. The temp.equal checks before each insert
		// test this combined key to avoid a second row for the same pair.
		temp.addKey(new String[] {"empNo", "Policy No"});
		// Type 3 and Type 2 rows are gathered once, across all banks, before the per-bank loop.
		// They therefore appear in every bank file written below.
		setOverMonthAllCase(startDate , endDate );
		setReceiveMemoAllCase(startDate , endDate );
		// Column 6 of each BankAssure.ALL row is passed as the case owner branch, and column 0 as
		// the bank code.
		for(int i=0; i<BankAssure.ALL.length; i++) {
			System.out.println("Bank = " + BankAssure.ALL[i][6] + "|" +BankAssure.ALL[i][0]);
			process(BankAssure.ALL[i][6], BankAssure.ALL[i][0], startDate, endDate);
			System.out.println("______________________________________________________________________");
		}
				
			
	}
	
	/**
	 * Adds this bank's Type 1 rows and then writes the whole of temp to this bank's file. The file
	 * therefore includes rows from the earlier gathering steps and from previous banks.
	 */
	private void process(String tlbranch, String bankCode, String startDate, String endDate) throws Exception {
		setData(tlbranch, bankCode, startDate, endDate);
					
		// One file per bank code, created fresh on each run. A failure to open it throws out of
		// callProcess and ends the run with code -1.
		FileOutputStream fout = new FileOutputStream("/tmp/CalWorkingDaysCaseData_" +bankCode +".txt");	
		String[] fieldName = tfield;			
		String head = "";			
		// The header is every column name followed by a colon; each data line below uses the same
		// colon-terminated layout.
		for(int i = 0; i < fieldName.length; i++) head += fieldName[i] + ":";			
		try {
		fout.write(M.utos(head + "\n"));
		String s = "";
		if(temp.isEmpty())  System.out.println("No data for export");			
		// Walks temp from first to last record. The empty-list message above is only
		// informational, since the loop simply does not run.
		for(boolean b = temp.first(); b; b = temp.next()) {			
			for(int i = 0; i < fieldName.length; i++) s += temp.get(fieldName[i]) + ":";	
			fout.write(M.utos(s + "\n"));
			s= "";				
		}
		} finally {
			fout.close();
		}
	}
	
	/**
	 * Returns the yyMM keys of the job tables to search, from six months before startDate up to
	 * endDate's month. The six-month lead lets jobs for older applications be found.
	 */
	ArrayList<String> getPeriodJob(String startDate, String endDate) throws Exception {	
		ArrayList<String> period = new ArrayList<String>();
		String start = DateInfo.nextMonth(startDate, -6);
		String end = endDate;
		// Compares the yyMM parts as strings. For "25590115", substring(2, 6) is "5901", so the
		// loop stops once start's yyMM passes end's.
		while(start.substring(2, 6).compareTo(end.substring(2, 6)) <= 0) {
			period.add(start.substring(2, 6));
			start = DateInfo.nextMonth(start);
		}
		return period;
	}
	
	/**
	 * Only gathers Type 1 rows for one branch and bank pair into temp; process writes the file
	 * afterwards.
	 */
	void setData(String tlbranch, String bankCode, String startDate, String endDate) throws Exception {
		setSubmitFaxCase(tlbranch, bankCode, startDate, endDate);
	}
	
	/**
	 * Finds applications submitted or faxed within the range for one bank, fills the shared dates
	 * for each case, and keeps a case only when every known milestone date falls in the same month
	 * as its base date. Kept cases become Type 1 rows for the matching listed employees.
	 */
	void setSubmitFaxCase(String tlbranch, String bankCode, String startDate, String endDate) throws Exception {
		XTempList bmmFile; boolean ok;
		XTempList jobFile; boolean jok;
		int count = 0;
		// Pass 1 reads bank movements by submit date and pass 8 by fax date. Any other value in
		// this array would be skipped by the else-continue.
		int[] loop = {1, 8};
		String[] type = {"submitApp", "faxApp"};
		for(int chkey = 0; chkey < loop.length; chkey++) {
			if(loop[chkey] == 1)
				bmmFile = new SelectBankmovementAdc().selectBetweenSubmitApp(bankCode, startDate, endDate);
			else if(loop[chkey] == 8) 
				bmmFile = new SelectBankmovementAdc().selectBetweenFaxApp(bankCode, startDate, endDate);
			else continue;
			for(ok = bmmFile.first(); ok; ok = bmmFile.next()) {
				// Reset before each bank movement row so that no date carries over from the
				// previous case into this one's checks or its inserted row.
				informDate = "99999999";
				rmuDate = "00000000";
				rcmemoDate = "00000000";
				submitDate = "00000000";
				preApvDate = "00000000";
				
				// In the submit-date pass, rows that already have a fax date are skipped, so they
				// are handled only by the fax-date pass and are not reported twice.
				if(!M.itis(bmmFile.get("faxApp"), '0') && loop[chkey] ==1) continue;
				
				NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
				// Keeps only applications that exist, have an application number and belong to the
				// branch passed in for this bank.
				if(nbFile == null || M.itis(nbFile.getApplicationNo(), '0') ||
						nbFile.getCaseOwnerBranch().compareTo(tlbranch) != 0) continue;
				ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, nbFile.getYymm(), nbFile.getApplicationNo());
				if(applnFile == null) continue;
				
				// rmuDate comes from the region forward book's sendDate, reached through the
				// region forward app record for the same branch and temp policy number. Both
				// records must exist, or rmuDate stays at zeros.
				Record reAppFile = new CunderwriteCenter().getRegion_forwardappRecordByTempPolicyNo(user, nbFile.getCaseOwnerBranch(), nbFile.getTempPolicyNo());
				if(reAppFile != null) {
					Record reBookFile = new CunderwriteCenter().getRegion_forwardbookRecordByBookNo(user, reAppFile.get("regionCode"), reAppFile.get("yyyy"), reAppFile.get("bookNo"));
					if(reBookFile != null) {
						rmuDate = reBookFile.get("sendDate");
					}
				}
				
				// fah records that an "AH" job row has set submitDate. After that, "02" rows can
				// no longer overwrite it, whatever their order.
				boolean fah = false;
				jobFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.getYymm(), nbFile.getApplicationNo());
				for(jok = jobFile.first(); jok; jok = jobFile.next()) {
					if(jobFile.get("processNo").compareTo("02") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0') && fah == false && !M.itis(submitDate, '0'))
						submitDate = jobFile.get("psReceiveDate");
					
					// Once rmuDate is set, a "02" receive date replaces submitDate unless an "AH"
					// row has already been seen.
					if(M.itis(rmuDate, '0') == false && jobFile.get("processNo").compareTo("02") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0') && fah == false) {
						submitDate = jobFile.get("psReceiveDate");
					}
					
					if(jobFile.get("processNo").compareTo("AH") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
						submitDate = jobFile.get("psReceiveDate");
						fah = true;
					}
					
					// The pre-approve date comes from "AM" rows for branches that Branch.isTLP
					// accepts, and from "C5" rows for all other branches. The last matching row
					// wins.
					if(Branch.isTLP(nbFile.getCaseOwnerBranch())) {
						if(jobFile.get("processNo").compareTo("AM") == 0
								&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
							preApvDate = jobFile.get("psReceiveDate");
						}
					} else {
						if(jobFile.get("processNo").compareTo("C5") == 0
								&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
							preApvDate = jobFile.get("psReceiveDate");
						}
					}
					
					// A "10" row with a receive date only prints a trace here. Only "10" rows
					// failing that test can raise rcmemoDate or lower informDate.
					if(jobFile.get("processNo").compareTo("10") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
						
						System.out.println("Type 1 not get Receive Memo Case !!! ---------------- >" + bmmFile.get("tempPolicyNo"));
					} else {
						if(jobFile.get("processNo").compareTo("10") == 0
								&& M.cmps(jobFile.get("psReceiveDate"), rcmemoDate) > 0) {
							rcmemoDate = jobFile.get("psReceiveDate");
						}
						
						// Keeps the smallest sendDate by M.cmps order, starting from the all-nines
						// value, among "10" rows that reach this branch.
						if(jobFile.get("processNo").compareTo("10") == 0
								&& M.cmps(jobFile.get("sendDate"), informDate) < 0) {
							informDate = jobFile.get("sendDate");
						}
					}
				}
				
				// If no job row set the submit date, falls back to the bank movement's submitApp.
				if(M.itis(submitDate, '0') && !M.itis(bmmFile.get("submitApp"), '0')) {
					submitDate = bmmFile.get("submitApp");
				}
				
				// The base month is submitDate's when there is a submit date and no fax date. Each
				// of the six dates must share that month or be unset, otherwise the case is logged
				// and skipped. For example, base "25590115" against pre-approve "25590203"
				// compares "01" with "02", which fails.
				if(M.itis(submitDate, '0') == false && M.itis(bmmFile.get("faxApp"), '0')) { //Have Submit date and not have faxApp date
					if(isRecordOverMonth(submitDate, preApvDate, "Pre") == true || M.itis(preApvDate, '0')) {
						if(isRecordOverMonth(submitDate, informDate, "Inf") == true || M.itis(informDate, '0') || M.itis(informDate, '9')) {
							if(isRecordOverMonth(submitDate, rmuDate, "Refer") == true || M.itis(rmuDate, '0')) {
								if(isRecordOverMonth(submitDate, rcmemoDate, "ReMo") == true || M.itis(rcmemoDate, '0')) {
									if(isRecordOverMonth(submitDate, nbFile.getPolicyDate(), "Approve") == true || M.itis(nbFile.getPolicyDate(), '0')) {
										if(isRecordOverMonth(submitDate, bmmFile.get("cancelDate"), "Cancel") == true || M.itis(bmmFile.get("cancelDate"), '0')) {
											
										} else {
											System.out.println("Over Month Case :" + nbFile.getApplicationNo());
											continue;
										}
									} else {
										System.out.println("Over Month Case :" + nbFile.getApplicationNo());
										continue;
									}
								} else {
									System.out.println("Over Month Case :" + nbFile.getApplicationNo());
									continue;
								}
							} else {
								System.out.println("Over Month Case :" + nbFile.getApplicationNo());
								continue;
							}
						} else {
							System.out.println("Over Month Case :" + nbFile.getApplicationNo());
							continue;
						}
					} else {
						System.out.println("Over Month Case :" + nbFile.getApplicationNo());
						continue;
					}
				} else {
					// Same six checks, but against the fax date. The month test looks only at
					// characters 4 and 5, so "25590115" and "25600120" count as the same month.
					if(isRecordOverMonth(bmmFile.get("faxApp"), preApvDate, "Pre") == true || M.itis(preApvDate, '0')) {
						if(isRecordOverMonth(bmmFile.get("faxApp"), informDate, "Inf") == true || M.itis(informDate, '0') || M.itis(informDate, '9')) {
							if(isRecordOverMonth(bmmFile.get("faxApp"), rmuDate, "Refer") == true || M.itis(rmuDate, '0')) {
								if(isRecordOverMonth(bmmFile.get("faxApp"), rcmemoDate, "ReMo") == true || M.itis(rcmemoDate, '0')) {
									if(isRecordOverMonth(bmmFile.get("faxApp"), nbFile.getPolicyDate(), "Approve") == true || M.itis(nbFile.getPolicyDate(), '0')) {
										if(isRecordOverMonth(bmmFile.get("faxApp"), bmmFile.get("cancelDate"), "Cancel") == true || M.itis(bmmFile.get("cancelDate"), '0')) {
											
										} else {
											System.out.println("Over Month Case :" + nbFile.getApplicationNo());
											continue;
										}
									} else {
										System.out.println("Over Month Case :" + nbFile.getApplicationNo());
										continue;
									}
								} else {
									System.out.println("Over Month Case :" + nbFile.getApplicationNo());
									continue;
								}
							} else {
								System.out.println("Over Month Case :" + nbFile.getApplicationNo());
								continue;
							}
						} else {
							System.out.println("Over Month Case :" + nbFile.getApplicationNo());
							continue;
						}
					} else {
						System.out.println("Over Month Case :" + nbFile.getApplicationNo());
						continue;
					}
				}
				
					// Each listed employee who matches either the application's user or the
					// underwriter gets their own row.
					for(int i = 0; i < userID.length; i++) {
						if(M.cmps(nbFile.getUserID(), userID[i]) == 0 || 
								M.cmps(applnFile.getUnderwriter(), userID[i]) == 0) {
							EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user, userID[i]);
							// Inserts when the employee exists and the employee-plus-policy key is
							// not found in temp. When the policy number tests as all zeros, it
							// inserts without that check.
							if(empFile != null && (temp.equal(empFile.getEmployeeNo()+nbFile.getPolicyNo()) == false || M.itis(nbFile.getPolicyNo(), '0'))) {
								count++;
								System.out.println("Type 1 |No." + count + " TRACE bankCode:"+bankCode+" userID:"+userID[i]+" tempPolicyNo:"+bmmFile.get("tempPolicyNo")+" policyNo:"+nbFile.getPolicyNo()+" appNo:"+nbFile.getApplicationNo()+"| submitDate:"+bmmFile.get("submitApp")+"| faxAppDate:"+
										bmmFile.get("faxApp"));
								// Rebuilds a BankmovementBean from the current record of the bank
								// movement list, because insertData takes a bean rather than a
								// list cursor.
								Record record = bmmFile.getRecord(BankmovementRecord.getRecord(BankmovementBean.newInstance())); 
								BankmovementBean bmmFileBean = BankmovementRecord.getBankmovementBean(record);
								insertData(bankCode, "1", bmmFileBean, applnFile, nbFile, empFile);
								
							}
						}
					}
			}
		}
	}
	
	/**
	 * Finds applications whose inform job was received within the range. It skips cases where the
	 * receive date is later than the submit date, or where a submit-only case has the receive date
	 * in the same month as its submit or fax date. Survivors become Type 2 rows with freshly
	 * computed dates.
	 */
	void setReceiveMemoAllCase(String startDate, String endDate) throws Exception {
		int count = 0;
		// One query is made per yyMM job table returned, and each table is searched with the same
		// date range.
		ArrayList<String> arrLtPeriod = getPeriodJob(startDate, endDate);
		System.out.println("Size()"+arrLtPeriod.size());
		
		for(int i=0; i<arrLtPeriod.size(); i++) {
			String receiveDate = "00000000";
			String appNo = "000000000";
			String appNoChk = "000000000";
			
			XTempList jobFile = new SelectJobYYMMCunderwrite().selectBetweenProcessNoPsReceiveDate(arrLtPeriod.get(i), ProcessID.INFORM, startDate, endDate);
			for(boolean ok = jobFile.first(); ok; ok = jobFile.next()) {
				// appNoChk skips job rows repeating the application just handled. It only catches
				// consecutive repeats, so the query's row order decides whether an application is
				// handled twice.
				if(M.cmps(appNoChk, jobFile.get("applicationNo")) != 0){
					appNoChk = jobFile.get("applicationNo");

					XTempList jobChkFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(arrLtPeriod.get(i), jobFile.get("applicationNo")); 
					for(boolean jok=jobChkFile.first(); jok; jok=jobChkFile.next()) {
						// Takes the receive date of the last INFORM row for this application.
						// receiveDate and appNo are not reset per application, so an application
						// with no INFORM row keeps the previous one's values.
						if(jobChkFile.get("processNo").compareTo(ProcessID.INFORM) == 0) {
							receiveDate = jobChkFile.get("psReceiveDate");
							appNo = jobChkFile.get("applicationNo");
						}
					}
					
					ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, arrLtPeriod.get(i), appNo);
					if(applnFile == null) continue;
					NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, applnFile.getTempPolicyNo());
					// Only cases whose owner branch Branch.isADC accepts go on.
					if(nbFile == null || Branch.isADC(nbFile.getCaseOwnerBranch()) == false) continue;
					
					System.out.println("Case :" + nbFile.getTempPolicyNo() + "|" + appNo);
					
					// The bank is derived from the plan code. A plan with no bank mapping is
					// skipped before any bank movement lookup.
					String bankCode = BankAssure.bankCodeFromPlan(nbFile.getPlanCode());
					if(bankCode == null) continue;
					System.out.println("KEY bmm = " + bankCode+applnFile.getTempPolicyNo());
					BankmovementBean bmmFile = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, applnFile.getTempPolicyNo());
					if(bmmFile != null) {
						// M.cmps order is used here: a receive date after the submit date drops
						// the case.
						if(M.cmps(receiveDate, bmmFile.getSubmitApp()) > 0) {
							System.out.println("Case Over :ReceiveDate " + receiveDate + " > SubmitApp" + bmmFile.getSubmitApp());
							continue;
						}
						
						// Applies only when there is a submit date and no fax date. The case is
						// dropped if the receive date's month matches the month of either date.
						if(M.itis(bmmFile.getSubmitApp(), '0') == false && M.itis(bmmFile.getFaxApp(), '0') == true){ //Have Submit date and not have faxApp date
							if(isRecordOverMonth(bmmFile.getSubmitApp(), receiveDate, "Memo") == true ||
									isRecordOverMonth(bmmFile.getFaxApp(), receiveDate, "Memo") == true) {
								continue;
							}
						}
						
						// The shared dates are reset only after the filters above, just before
						// this case's own scan.
						informDate = "99999999";
						rmuDate = "00000000";
						rcmemoDate = "00000000";
						submitDate = "00000000";
						preApvDate = "00000000";
						
						Record reAppFile = new CunderwriteCenter().getRegion_forwardappRecordByTempPolicyNo(user, nbFile.getCaseOwnerBranch(), nbFile.getTempPolicyNo());
						if(reAppFile != null) {
							Record reBookFile = new CunderwriteCenter().getRegion_forwardbookRecordByBookNo(user, reAppFile.get("regionCode"), reAppFile.get("yyyy"), reAppFile.get("bookNo"));
							if(reBookFile != null) {
								rmuDate = reBookFile.get("sendDate");
							}
						}
						
						boolean fah = false;
						// Same job scan as in setSubmitFaxCase, except that every "10" row may
						// raise rcmemoDate and lower informDate. Here no row is set aside for
						// having a receive date.
						XTempList jobSubFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(arrLtPeriod.get(i), nbFile.getApplicationNo());
						for(boolean jok = jobSubFile.first(); jok; jok = jobSubFile.next()) {
							if(jobSubFile.get("processNo").compareTo("02") == 0
									&& !M.itis(jobSubFile.get("psReceiveDate"), '0') && fah == false && !M.itis(submitDate, '0'))
								submitDate = jobSubFile.get("psReceiveDate");
							
							if(M.itis(rmuDate, '0') == false && jobSubFile.get("processNo").compareTo("02") == 0
									&& !M.itis(jobSubFile.get("psReceiveDate"), '0') && fah == false) {
								submitDate = jobSubFile.get("psReceiveDate");
							}
							
							if(jobSubFile.get("processNo").compareTo("AH") == 0
									&& !M.itis(jobSubFile.get("psReceiveDate"), '0')) {
								submitDate = jobSubFile.get("psReceiveDate");
								fah = true;
							}
							
							if(Branch.isTLP(nbFile.getCaseOwnerBranch())) {
								if(jobSubFile.get("processNo").compareTo("AM") == 0
										&& !M.itis(jobSubFile.get("psReceiveDate"), '0')) {
									preApvDate = jobSubFile.get("psReceiveDate");
								}
							} else {
								if(jobSubFile.get("processNo").compareTo("C5") == 0
										&& !M.itis(jobSubFile.get("psReceiveDate"), '0')) {
									preApvDate = jobSubFile.get("psReceiveDate");
								}
							}
							
							if(jobSubFile.get("processNo").compareTo("10") == 0
									&& M.cmps(jobSubFile.get("psReceiveDate"), rcmemoDate) > 0) {
								rcmemoDate = jobSubFile.get("psReceiveDate");
							}
							
							if(jobSubFile.get("processNo").compareTo("10") == 0
									&& M.cmps(jobSubFile.get("sendDate"), informDate) < 0) {
								informDate = jobSubFile.get("sendDate");
							}
						}
						
						// Falls back to the bank movement's submit date when no job row set one.
						if(M.itis(submitDate, '0') && !M.itis(bmmFile.getSubmitApp(), '0')) {
							submitDate = bmmFile.getSubmitApp();
						}
						
						// Matches listed employees as in the Type 1 pass. The dedup test on
						// employee and policy number means a row already added by Type 3 is not
						// added again.
						for(int j = 0; j < userID.length; j++) {
							if(M.cmps(nbFile.getUserID(), userID[j]) == 0 || 
									M.cmps(applnFile.getUnderwriter(), userID[j]) == 0) {
								
								EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user, userID[j]);
								if(empFile != null && (temp.equal(empFile.getEmployeeNo()+nbFile.getPolicyNo()) == false || M.itis(nbFile.getPolicyNo(), '0'))) {
									count++;
									System.out.println("Type 2 |No." +count +"| bankCode:"+bankCode+"| userID:"+userID[j]+"| tempPolicyNo:"+bmmFile.getTempPolicyNo()+"| policyNo:"+nbFile.getPolicyNo()+"| appNo:"+nbFile.getApplicationNo()+
											"| Insured Name:"+applnFile.getFirstName()+" "+applnFile.getLastName()+"| Insured Age:"+applnFile.getInsureAge()+"| Plan:"+nbFile.getPlanCode()+"| Sum:"+applnFile.getLifeSum()+
											"| submitDate:"+submitDate+"| faxAppDate:"+bmmFile.getFaxApp()+"| PreApproveDate:"+preApvDate+
											"| Approve Date:"+nbFile.getPolicyDate()+"| Cancel Date:"+bmmFile.getCancelDate()+"| InformDate:"+informDate+
											"| Receive Memo Date:"+rcmemoDate+"| Refer Med Underwrite Date:"+rmuDate);
									insertData(bankCode, "2", bmmFile, applnFile, nbFile, empFile);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Gathers bank-code-plus-temp-policy keys from four sources, each an event dated inside the
	 * range whose month differs from the application's submit or fax month. It then recomputes all
	 * dates for every key and inserts Type 3 rows for listed employees.
	 */
	void setOverMonthAllCase(String startDate, String endDate ) throws Exception {		
		// Holds bankCode + tempPolicyNo keys. contains checks keep each key at most once across
		// all four sources.
		ArrayList<String> arrLtTempNo = new ArrayList<String>();
		int count = 0;
		ArrayList<String[]> arrLtpcsID = new ArrayList<String[]>();
		// Each entry is {process ID, job date field, query kind}. Kind 1 selects by sendDate, kind
		// 2 by psReceiveDate, and any other kind is skipped.
		arrLtpcsID.add(new String[] {ProcessID.INFORM, "sendDate", "1"});
		arrLtpcsID.add(new String[] {ProcessID.APPROVE_BY_FAX, "psReceiveDate", "2"});
		arrLtpcsID.add(new String[] {ProcessID.PRIMARY_APPROVE, "psReceiveDate", "2"});
		// The job tables cover six months before startDate up to endDate.
		ArrayList<String> arrLtPeriod = getPeriodJob(startDate, endDate);
		for(int i=0; i<arrLtPeriod.size(); i++) {
			for(int j=0; j<arrLtpcsID.size(); j++) {
				String chooseDate = "00000000";
				String appNo = "000000000";
				String appNoChk = "000000000";
				String[] strArrpcsID = arrLtpcsID.get(j);
				System.out.println("TRACE1 Case " + strArrpcsID[0] +"|"+strArrpcsID[1] +"|"+strArrpcsID[2]);
				XTempList jobFile;
				if(strArrpcsID[2].equals("1")) {
					jobFile = new SelectJobYYMMCunderwrite().selectBetweenProcessNoSendDate(arrLtPeriod.get(i), strArrpcsID[0], startDate, endDate);
				} else if(strArrpcsID[2].equals("2")) {
					jobFile = new SelectJobYYMMCunderwrite().selectBetweenProcessNoPsReceiveDate(arrLtPeriod.get(i), strArrpcsID[0], startDate, endDate);
				} else continue;
				for(boolean ok = jobFile.first(); ok; ok = jobFile.next()) {
					
					// Only consecutive duplicate application numbers are skipped, as in
					// setReceiveMemoAllCase.
					if(M.cmps(appNoChk, jobFile.get("applicationNo")) != 0){
						appNoChk = jobFile.get("applicationNo");

						// Rows come sorted by send date, so chooseDate ends as the date of the
						// last matching process row in that order.
						XTempList jobChkFile = new SelectJobYYMMCunderwrite().selectByApplicationNoSortBySendDate(arrLtPeriod.get(i), appNoChk); 
						for(boolean jok=jobChkFile.first(); jok; jok=jobChkFile.next()) {
							if(jobChkFile.get("processNo").compareTo(strArrpcsID[0]) == 0) {
								chooseDate = jobChkFile.get(strArrpcsID[1]);
								appNo = jobChkFile.get("applicationNo");
							}
						}
						// The chosen date must lie within startDate to endDate inclusive, compared
						// as strings.
						if(chooseDate.compareTo(startDate) >= 0 && chooseDate.compareTo(endDate) <= 0) {
							ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, arrLtPeriod.get(i), appNo);
							if(applnFile == null) continue;
							
							NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, applnFile.getTempPolicyNo());
							if(nbFile == null) continue;
							System.out.println("Branch:"+ nbFile.getCaseOwnerBranch() + "|"+ nbFile.getTempPolicyNo());
							
							// Non-ADC owner branches are dropped. PRIMARY_APPROVE events also
							// count only for branches that Branch.isTLP accepts.
							if(Branch.isADC(nbFile.getCaseOwnerBranch()) == false || (M.cmps(strArrpcsID[0], ProcessID.PRIMARY_APPROVE) == 0 && (!Branch.isTLP(nbFile.getCaseOwnerBranch())))) continue;
							
							String bankCode = BankAssure.bankCodeFromPlan(nbFile.getPlanCode());
							if(bankCode == null) continue;
							XTempList bmmFile = new SelectBankmovementAdc().selectByTempPolicyNo(bankCode, applnFile.getTempPolicyNo());
							// When no bank movement row exists, no month test runs and the key is
							// still added below.
							if(bmmFile.isEmpty() == false) {
								// A case is kept only when the event's month differs from the base
								// month. The base is the submit month for submit-only cases, and
								// the fax month otherwise.
								if(M.itis(bmmFile.get("submitApp"), '0') == false && M.itis(bmmFile.get("faxApp"), '0') == true){ //Have Submit date and not have faxApp date
									if(isRecordOverMonth(bmmFile.get("submitApp"), chooseDate, "Job") == true) {
										System.out.println("OverMonth(APP) : "+ applnFile.getTempPolicyNo() + "|" + bmmFile.get("submitApp") + "|" + chooseDate);
										continue;
									}
									System.out.println("NOTOverMonth(APP) : "+ applnFile.getTempPolicyNo()+ "|" +bmmFile.get("submitApp") + "|" + chooseDate);
								} else {
									if(isRecordOverMonth(bmmFile.get("faxApp"), chooseDate, "Job") == true) {
										System.out.println("isRecordOverMonth(FAX) : "+ bmmFile.get("faxApp") + "|" + chooseDate);
										continue;
									}
									System.out.println("NOTOverMonth(APP) : "+ applnFile.getTempPolicyNo()+ "|" +bmmFile.get("faxApp") + "|" + chooseDate);
								}
							}
							
							if(arrLtTempNo.contains(bankCode+applnFile.getTempPolicyNo()) == false) {
								arrLtTempNo.add(bankCode+applnFile.getTempPolicyNo());
							}
						}
					}
				}
			}
		}
				
		// Second source: every bank's cancellations within the range.
		for(int i = 0; i < BankAssure.ALL.length; i++) {
			XTempList bmmFile = new SelectBankmovementAdc().selectBetweenCancelDate(BankAssure.ALL[i][0], startDate, endDate);
			for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
				// Submit-only cases are kept only when the cancel month differs from both the
				// submit month and the fax month. Cases with a fax date are always kept.
				if(M.itis(bmmFile.get("submitApp"), '0') == false && M.itis(bmmFile.get("faxApp"), '0') == true) {
					if(isRecordOverMonth(bmmFile.get("submitApp"), bmmFile.get("cancelDate"), "Cancel") == false &&
							isRecordOverMonth(bmmFile.get("faxApp"), bmmFile.get("cancelDate"), "Cancel") == false) {
						
					} else continue;
				}
				System.out.println("Temp : "+ bmmFile.get("bankCode") + bmmFile.get("tempPolicyNo"));
				if(arrLtTempNo.contains(bmmFile.get("bankCode")+bmmFile.get("tempPolicyNo")) == false) {
					arrLtTempNo.add(bmmFile.get("bankCode")+bmmFile.get("tempPolicyNo"));
					System.out.println("Temp (2 BMM) : "+ bmmFile.get("bankCode") + bmmFile.get("tempPolicyNo"));
				}
			}
		}
				
		// The third and fourth sources read nbapplication once per case owner branch and bank.
		// arrLtCaseBranch stops the same branch and bank pair from being read twice, so the bank
		// movement lookups below use the bank code of each BankAssure.ALL row listed for that
		// branch.
		ArrayList<String> arrLtCaseBranch = new ArrayList<String>();
		for(int i = 0; i < BankAssure.ALL.length; i++) {
			System.out.println("*** " +i);
			if(arrLtCaseBranch.contains(BankAssure.ALL[i][6] + BankAssure.ALL[i][0]) == false) {
				arrLtCaseBranch.add(BankAssure.ALL[i][6] + BankAssure.ALL[i][0]);
				// One nbapplication read serves both the third source (approval date) and the
				// fourth source (refer book date) for this branch.
				XTempList nbFile = new SelectNbapplicationCbranch().selectByCaseOwnerBranch(BankAssure.ALL[i][6]);
				for(boolean ok = nbFile.first(); ok; ok = nbFile.next()) {
					// Third source: ADC cases whose policy date lies within the range.
					if(Branch.isADC(nbFile.get("caseOwnerBranch")) == false || nbFile.get("policyDate").compareTo(startDate) <0 || nbFile.get("policyDate").compareTo(endDate) > 0) continue;
					// Looks up the bank movement under this row's bank code. A case filed under
					// another bank is not found here.
					BankmovementBean bmm = new AdcCenter().getBankmovementByTempPolicyNo(user, BankAssure.ALL[i][0], nbFile.get("tempPolicyNo"));
					if(bmm != null) {
						// Same month rule as for cancellations, using the policy date.
						if(M.itis(bmm.getSubmitApp(), '0') == false && M.itis(bmm.getFaxApp(), '0') == true) {
							if(isRecordOverMonth(bmm.getSubmitApp(), nbFile.get("policyDate"), "Policy") == false &&
									isRecordOverMonth(bmm.getFaxApp(), nbFile.get("policyDate"), "Policy") == false) {
								
							} else continue;
						}
						if(arrLtTempNo.contains(bmm.getBankCode() + bmm.getTempPolicyNo()) == false) {
							arrLtTempNo.add(bmm.getBankCode() + bmm.getTempPolicyNo());
							System.out.println("Temp (3 NB) : "+ bmm.getBankCode() + bmm.getTempPolicyNo());
						}
					}
				}
				
				//rebook date
				for(boolean ok = nbFile.first(); ok; ok = nbFile.next()) {
					// Fourth source: ADC cases whose region forward book sendDate lies within the
					// range, with the same month rule applied to that date.
					if(Branch.isADC(nbFile.get("caseOwnerBranch")) == false) continue;
					Record reAppFile = new CunderwriteCenter().getRegion_forwardappRecordByTempPolicyNo(user, nbFile.get("caseOwnerBranch"), nbFile.get("tempPolicyNo"));
					if(reAppFile != null) {
						Record reBookFile = new CunderwriteCenter().getRegion_forwardbookRecordByBookNo(user, reAppFile.get("regionCode"), reAppFile.get("yyyy"), reAppFile.get("bookNo"));
						if(reBookFile != null) {
							if(reBookFile.get("sendDate").compareTo(startDate) < 0 || reBookFile.get("sendDate").compareTo(endDate) > 0) continue;
							BankmovementBean bmm = new AdcCenter().getBankmovementByTempPolicyNo(user, BankAssure.ALL[i][0], nbFile.get("tempPolicyNo"));
							if(bmm != null) {
								if(M.itis(bmm.getSubmitApp(), '0') == false && M.itis(bmm.getFaxApp(), '0') == true) {
									if(isRecordOverMonth(bmm.getSubmitApp(), reBookFile.get("sendDate"), "reBook") == false &&
											isRecordOverMonth(bmm.getFaxApp(), reBookFile.get("sendDate"), "reBook") == false) {
										
									} else continue;
								}
								if(arrLtTempNo.contains(bmm.getBankCode() + bmm.getTempPolicyNo()) == false) {
									arrLtTempNo.add(bmm.getBankCode() + bmm.getTempPolicyNo());
									System.out.println("Temp (4 REBOOK) : "+ bmm.getBankCode() + bmm.getTempPolicyNo());
								}
							}
						}
					}
				}
			}
		}
					
					
		System.out.println("Loop : " + arrLtTempNo.size());
		// Sorting orders processing, and so the Type 3 rows, by bank code and then by temp policy
		// number.
		Collections.sort(arrLtTempNo);
		for(int i = 0; i < arrLtTempNo.size(); i++) {
			String partTemp = arrLtTempNo.get(i);
			
			// key = 3-char bank code followed by the temp policy number
			BankmovementBean bmmFile = new AdcCenter().getBankmovementByTempPolicyNo(user, partTemp.substring(0, 3), partTemp.substring(3));
			// A key whose bank movement, nbapplication or application record is now missing is
			// skipped.
			if(bmmFile == null) continue;
			
			NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, bmmFile.getTempPolicyNo());
			if(nbFile == null) continue;
			// Reset for each key before the job scan below. Without this, the previous key's dates
			// would be inserted with this case.
			informDate = "99999999";
			rmuDate = "00000000";
			rcmemoDate = "00000000";
			submitDate = "00000000";
			preApvDate = "00000000";
				
			ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, nbFile.getYymm(), nbFile.getApplicationNo());
			if(applnFile == null) continue;
				
			Record reAppFile = new CunderwriteCenter().getRegion_forwardappRecordByTempPolicyNo(user, nbFile.getCaseOwnerBranch(), nbFile.getTempPolicyNo());
			if(reAppFile != null) {
				Record reBookFile = new CunderwriteCenter().getRegion_forwardbookRecordByBookNo(user, reAppFile.get("regionCode"), reAppFile.get("yyyy"), reAppFile.get("bookNo"));
				if(reBookFile != null) {
					rmuDate = reBookFile.get("sendDate");
				}
			}
			
			boolean fah = false;
			// Same job scan as in setReceiveMemoAllCase, using the application's own yyMM table.
			XTempList jobFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.getYymm(), nbFile.getApplicationNo());
			for(boolean jok = jobFile.first(); jok; jok = jobFile.next()) {
				if(jobFile.get("processNo").compareTo("02") == 0
						&& !M.itis(jobFile.get("psReceiveDate"), '0') && fah == false && !M.itis(submitDate, '0'))
					submitDate = jobFile.get("psReceiveDate");
				
				if(M.itis(rmuDate, '0') == false && jobFile.get("processNo").compareTo("02") == 0
						&& !M.itis(jobFile.get("psReceiveDate"), '0') && fah == false) {
					submitDate = jobFile.get("psReceiveDate");
				}
				
				if(jobFile.get("processNo").compareTo("AH") == 0
						&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
					submitDate = jobFile.get("psReceiveDate");
					fah = true;
				}
				
				if(Branch.isTLP(nbFile.getCaseOwnerBranch())) {
					if(jobFile.get("processNo").compareTo("AM") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
						preApvDate = jobFile.get("psReceiveDate");
					}
				} else {
					if(jobFile.get("processNo").compareTo("C5") == 0
							&& !M.itis(jobFile.get("psReceiveDate"), '0')) {
						preApvDate = jobFile.get("psReceiveDate");
					}
				}
				
				if(jobFile.get("processNo").compareTo("10") == 0
						&& M.cmps(jobFile.get("psReceiveDate"), rcmemoDate) > 0) {
					rcmemoDate = jobFile.get("psReceiveDate");
				}
				
				if(jobFile.get("processNo").compareTo("10") == 0
						&& M.cmps(jobFile.get("sendDate"), informDate) < 0) {
					informDate = jobFile.get("sendDate");
				}
			}
			
			// A case with a receive memo date inside the range is only logged. The insert path
			// below is in the else branch, so such a case gets no Type 3 row.
			if(M.itis(rcmemoDate, '0') == false && rcmemoDate.compareTo(startDate) >= 0 && rcmemoDate.compareTo(endDate) <= 0) {
				System.out.println("MemoOver Month Case " + jobFile.get("applicationNo") +"|" + rcmemoDate);
			} else {	
				// A case whose refer date is set but outside the range is dropped.
				if(M.itis(rmuDate, '0') == false && (rmuDate.compareTo(startDate) < 0 || rmuDate.compareTo(endDate) > 0)) {
					System.out.println("MedOver Month Case " + jobFile.get("applicationNo") +"|" + rmuDate);
					continue;
				}
				
				// Falls back to the bank movement's submit date when no job row set one.
				if(M.itis(submitDate, '0') && !M.itis(bmmFile.getSubmitApp(), '0')) {
					submitDate = bmmFile.getSubmitApp();
				}
				
				for(int k = 0; k < userID.length; k++) {
					if(M.cmps(nbFile.getUserID(), userID[k]) == 0 || 
							M.cmps(applnFile.getUnderwriter(), userID[k]) == 0) {
						EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user, userID[k]);
						// Same employee-and-policy dedup as the other passes. This pass runs
						// first, so its rows take precedence for a given key.
						if(empFile != null && (temp.equal(empFile.getEmployeeNo()+nbFile.getPolicyNo()) == false || M.itis(nbFile.getPolicyNo(), '0'))) {
							count++;
							System.out.println("Type 3 |No." +count +"| bankCode:"+bmmFile.getBankCode()+"| userID:"+userID[k]+"| tempPolicyNo:"+bmmFile.getTempPolicyNo()+"| policyNo:"+nbFile.getPolicyNo()+"| appNo:"+nbFile.getApplicationNo()+
									"| Insured Name:"+applnFile.getFirstName()+" "+applnFile.getLastName()+"| Insured Age:"+applnFile.getInsureAge()+"| Plan:"+nbFile.getPlanCode()+"| Sum:"+applnFile.getLifeSum()+
									"| submitDate:"+submitDate+"| faxAppDate:"+bmmFile.getFaxApp()+"| PreApproveDate:"+preApvDate+
									"| Approve Date:"+nbFile.getPolicyDate()+"| Cancel Date:"+bmmFile.getCancelDate()+"| InformDate:"+informDate+
									"| Receive Memo Date:"+rcmemoDate+"| Refer Med Underwrite Date:"+rmuDate);
							//insert data
							insertData(bmmFile.getBankCode(), "3", bmmFile, applnFile, nbFile, empFile);
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Builds one temp record from the beans plus the shared date fields. It must be called right
	 * after those fields are computed for the same case.
	 */
	void insertData(String bankCode, String type, BankmovementBean bmmFile, ApplnYYMMBean applnFile, NbapplicationBean nbFile, EmployeeBean empFile) throws Exception{
		// Clears the working record so that fields not set below do not keep the previous row's
		// values.
		temp.initRecord();
		
		temp.set("empNo",empFile.getEmployeeNo());
		temp.set("empName",empFile.getFirstName()+" "+empFile.getLastName());
		temp.set("Bank Name",BankAssure.fullName(bankCode));
		temp.set("Policy No",nbFile.getPolicyNo());
		temp.set("Application No",nbFile.getApplicationNo());
		OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, nbFile.getPolicyNo());
		// The status comes from the policy master when there is a policy number, the plan is not
		// bank MRTA and the master record exists. Bank MRTA with a policy number gets "M", and
		// every other case gets a blank.
		if(M.itis(nbFile.getPolicyNo(), '0') == false && PlanType.isBankMRTA(nbFile.getPlanCode()) != true && ordFile != null){
			temp.set("Policy Status",ordFile.getPolicyStatus1());
		}else{
			if(PlanType.isBankMRTA(nbFile.getPlanCode()) && M.itis(nbFile.getPolicyNo(), '0') == false) {
				temp.set("Policy Status","M");
			} else {
				temp.set("Policy Status"," ");
			}
		}
		
		temp.set("Insured Name",applnFile.getFirstName()+" "+applnFile.getLastName());
		temp.set("Insured Age",applnFile.getInsureAge());
		temp.set("Plan",nbFile.getPlanCode());
		temp.set("Sum",applnFile.getLifeSum());
		// For PA plans, Sum is replaced by the "DD" rider's sum when that rider record exists;
		// otherwise it keeps the application's life sum.
		if(PlanType.isPAPlan(applnFile.getPlanCode())) {
			Record ridFile = new CunderwriteCenter().getHridYYMMRecordByApplicationNo(user, nbFile.getYymm(), applnFile.getApplicationNo(), "DD");
			if(ridFile != null) {
				temp.set("Sum",ridFile.get("sum"));
			}
		}
		temp.set("SubmitApp Date",submitDate);
		temp.set("FaxApp Date",bmmFile.getFaxApp());
		temp.set("Pre Approve Date",preApvDate);
		temp.set("Approve Date",nbFile.getPolicyDate());
		temp.set("Cancel Date",bmmFile.getCancelDate());
		// An informDate that still tests as the all-nines starting value is written as zeros, so
		// the column holds the same "no date" form as the other dates.
		if(M.itis(informDate, '9') != true) {
			temp.set("Inform Date",informDate);
		} else {
			temp.set("Inform Date","00000000");
		}
		temp.set("Receive Memo Date",rcmemoDate);
		temp.set("Refer Med Underwrite Date",rmuDate);
		temp.set("Partner",nbFile.getCaseOwnerBranch());
		temp.set("Type",type);
		
		// A failed insert throws. execute catches it and the whole run returns code -1, with the
		// rows already gathered left in temp.
		if(temp.insert() == false) {
			throw new Exception("can not insert case file.");
		}
	}
	
	// true when both dates have the same month part (yyyyMMdd)
	boolean isRecordOverMonth(String date, String chkDate, String type) {
		// Looks only at characters 4 and 5, so the year and day are ignored, and the type argument
		// is not used. Either string must be at least 6 characters long, or substring throws.
		if(M.cmps(date.substring(4, 6), chkDate.substring(4, 6)) != 0) return false;
		return true;
	}

}
