/*
 * Builds an Excel workbook that follows one bank's applications through the back office. The
 * constructor opens the data files and scans bank movements whose issue date is still zero. For
 * each one it fills a working record in a temporary keyed file and inserts copies of it under
 * sheet codes 01 to 08. searchDataSendPol and setRatioSendDate sort delivered policies into sheets
 * 09 to 19 by route and days in transit, writing into the same temporary file. printData then
 * reads that file sheet by sheet and writes each group onto its own worksheet. The temp record is
 * the shared state: each search sets its columns and addSheet stamps sheet, count and
 * pendingReason before every insert, so setTempFile and openDirectory must run before any search,
 * and createExcel runs last.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.Book;
import utility.underwrite.ProcessID;

/**
 * All state lives in instance fields, and bankCode is fixed in the constructor, so one instance
 * builds the report for one bank code.
 */
public class ReportFollowBOD {

	/**
	 * File handles opened in openDirectory; searches reposition them with start(index) and
	 * equal/equalGreat, so a method that moves one (setRatioSendDate calls bmov.start(0)) leaves
	 * it on its last record for the next reader.
	 */
	private Mrecord bmov, distri, delivery, nbapp, insure_branch, insure_cimb,
			forwardBook, forwardApp, emp, reservePol;

	/**
	 * Per-period caches kept by getDirectory as {period key, Mrecord} pairs, so each period's
	 * appln or job file is opened once.
	 */
	private ArrayList<Object[]> appln0, job0, ubook0;
	/**
	 * Temporary file keyed on sheet then policyNo; its current record is the working row that the
	 * searches fill and addSheet inserts.
	 */
	private TempMasicFile temp;
	private String[] tfields;
	private int[] tlens;
	private String day;
	/**
	 * Process numbers that chkProcessID accepts as inform jobs; null until openDirectory runs.
	 */
	private String[] idProcess;
	private String bankCode;
	/**
	 * Memo date filter used by setMemo; "00000000" switches the filter off.
	 */
	private String yyyymmdd;
	/**
	 * Workbook writer created in createExcel; printHead, setWidth and printDetail draw into its
	 * current sheet.
	 */
	private TemplateReportFollowBOD book;

	/**
	 * Uses "00000000" as the memo date, so setMemo applies no date filter. The steps run in a
	 * fixed order: the temp file must exist before searchDataPending fills it, and the bank number
	 * from BankAssure.findBankInfo names the output file. Any exception stops the remaining steps
	 * and is only printed, so a failed open means createExcel is never reached and no workbook is
	 * written.
	 */
	public ReportFollowBOD(String bankCode) {
		try {
			setTempFile();
			this.bankCode = bankCode;
			yyyymmdd = "00000000"; // default date
			appln0 = new ArrayList();
			job0 = new ArrayList();
			ubook0 = new ArrayList();
			// openDirectory fills idProcess, which searchDataPending needs through chkProcessID,
			// so it must run before the search.
			openDirectory();
			searchDataPending();
			String bankNo = BankAssure.findBankInfo(0, 1, bankCode, true);
			createExcel("DataList_" + bankNo + ".xls");
		} catch (Exception e) {
			System.out.println("error ReportFollowBOD:" + e.getMessage());
		}
	}

	/**
	 * Builds the report for policies not yet issued. yyyymmdd : memo send
	 * date to match, "00000000" takes every pending memo.
	 */
	public ReportFollowBOD(String bankCode, String yyyymmdd) {
		// Runs the same sequence as the one-argument constructor; the only difference is the memo
		// date that setMemo compares with each job's send date.
		try {
			setTempFile();
			this.bankCode = bankCode;
			this.yyyymmdd = yyyymmdd;
			appln0 = new ArrayList();
			job0 = new ArrayList();
			ubook0 = new ArrayList();
			openDirectory();
			searchDataPending();
			String bankNo = BankAssure.findBankInfo(0, 1, bankCode, true);
			createExcel("DataList_" + bankNo + ".xls");
		} catch (Exception e) {
			System.out.println("error ReportFollowBOD:" + e.getMessage());
		}
	}

	/**
	 * Opens every file the searches read and sets the key index on distributor (3) and
	 * region_forwardapp (1); the other handles get their index inside the search methods.
	 * idProcess holds the two accepted process IDs, INFORM and INFORM_EXTRA_PREMIUM.
	 */
	public void openDirectory() throws Exception {
		System.out.println("==== openDirectory ====");
		bmov = CFile.opens("bankmovement@adc");
		delivery = CFile.opens("delivery@adc");
		nbapp = CFile.opens("nbapplication@cbranch");
		forwardApp = CFile.opens("region_forwardapp@cunderwrite");
		forwardBook = CFile.opens("region_forwardbook@cunderwrite");
		emp = CFile.opens("employee@cunderwrite");
		reservePol = CFile.opens("reservedpolicy@adc");
		distri = CFile.opens("distributor@cunderwrite");

		insure_branch = CFile.opens("nbinsured@cbranch");
		insure_cimb = CFile.opens("nbinsured@cimb");
		// start(n) selects the key index that later equal/equalGreat calls use; the forwardApp
		// lookups in searchDataPending use branch code plus temp policy number on index 1.
		distri.start(3);
		forwardApp.start(1);
		idProcess = new String[] { ProcessID.INFORM,
				ProcessID.INFORM_EXTRA_PREMIUM };

	}

	/**
	 * Walks bank movements on index 4 from the key bankCode + "00000000". The scan covers this
	 * bank's records whose issueDate is all zeros and stops at the first record of another bank or
	 * with an issue date set. For each uncancelled movement that has matching nbapp and appln
	 * records, it fills temp. Then, for every qualifying inform job, it inserts rows for the
	 * days-pending sheet, for the Memo or unpaid sheet, or for the pending-decision sheet.
	 */
	public void searchDataPending() throws Exception {
		System.out.println("==== searchData ====" + bankCode);
		bmov.start(4);
		Mrecord job;
		// Branch code for the forwardApp key, computed once per run because the bank code does not
		// change.
		String branch = BankAssure.codeOfBranch(bankCode);
		boolean have = bmov.equal(bankCode + "00000000");
		while (have && bmov.get("bankCode").equals(bankCode)
				&& bmov.get("issueDate").equals("00000000")) {

			System.out.println("=== check cancelDate =" + bmov.get("cancelDate"));
			// Only movements whose cancelDate passes the M.itis '0' test go on; the code applies
			// the same test to every date that is still "00000000".
			if (M.itis(bmov.get("cancelDate"), '0')) {
				System.out.println("=== tempPolicyNo in nbapp ="
						+ bmov.get("tempPolicyNo"));

				if (nbapp.equal(bmov.get("tempPolicyNo"))) {
					System.out.println("1= yymm" + nbapp.get("yymm"));
					// nbapp's yymm picks the monthly appln and job files. getDirectory strips the
					// "00" prefix again with substring(2), so yymm "2403" opens appln2403 and
					// job2403.
					Mrecord appln = getDirectory("appln", "00"
							+ nbapp.get("yymm"));
					job = getDirectory("job", "00" + nbapp.get("yymm"));
					System.out.println("2 == " + appln.first());
					System.out.println("appNo="
							+ nbapp.get("applicationNo"));
					if (appln.equal(nbapp.get("applicationNo"))) {
						System.out.println("== init NewRecord ==");
						// Blank the whole working record first, so no column from the previous
						// movement survives into this movement's rows.
						temp.set(' ');
						temp.set("tempPolicyNo", bmov.get("tempPolicyNo"));
						// Bank branch is characters 5 to 7 of the agent code, so agent
						// "AB12C345XY" gives "345"; the agent field needs at least eight
						// characters.
						temp.set("bankBranch", appln.get("agent").substring(5,
								8));
						temp.set("planCode", appln.get("planCode"));
						System.out.println("lifeSum="
								+ appln.get("lifeSum"));
						temp.set("lifeSum", appln.get("lifeSum"));
						// Total premium and first payment are joined by "/" into one column that
						// is 13 characters wide.
						temp.set("totalPrem_firstPay",
								appln.get("totalPrem") + "/"
										+ appln.get("firstPay"));
						temp.set("totalPaid", appln.get("totalPaid"));
						temp.set("signDate", bmov.get("signDate"));
						temp.set("appNo", nbapp.get("applicationNo"));
						// Falls back to the raw underwriter code when no employee record matches
						// it.
						if (emp.equal(appln.get("underwriter"))) {
							temp.set("employee", emp.get("preName") + " "
									+ emp.get("firstName").trim() + " "
									+ emp.get("lastName").trim());
						} else
							temp.set("employee", appln.get("underwriter"));
						// A fax date, when present, takes precedence over the submit date;
						// setDataPendingCase makes the same choice when it counts days pending.
						if (!M.itis(bmov.get("faxApp"), '0')) {
							temp.set("BODreceiveDate", bmov.get("faxApp"));
						} else
							temp.set("BODreceiveDate", bmov.get("submitApp"));

						// These date columns start at "00000000" and are overwritten below only
						// when a forwarded book or a memo job is found.
						temp.set("memoSendDate", "00000000");
						temp.set("unwSendDate", "00000000");
						// set sendDate and receiveDate
						temp.set("sendDate", "00000000");
						temp.set("receiveDate", "00000000");

						// set policyNo
						if (bankCode.equals(BankAssure.BAY)
								&& reservePol.equal(bmov.get("tempPolicyNo"))) {
							// For bank BAY, a reserved policy number found for the temp policy
							// takes precedence; every other case uses nbapp's policy number.
							temp.set("policyNo", reservePol.get("policyNo"));
						} else
							temp.set("policyNo", nbapp.get("policyNo"));

						// CIMB insured names come from the cimb file and all other banks use the
						// branch file; "XXXX" marks a missing insured record.
						if (bankCode.equals(BankAssure.CIMB)) {
							if (insure_cimb.equal(bmov.get("tempPolicyNo"))) {
								temp.set("insuredName", insure_cimb
										.get("firstName")
										+ " "
										+ insure_cimb.get("lastName"));
							} else
								temp.set("insuredName", "XXXX");
						} else {
							if (insure_branch.equal(bmov.get("tempPolicyNo"))) {
								temp.set("insuredName", insure_branch
										.get("firstName")
										+ " "
										+ insure_branch.get("lastName"));
							} else
								temp.set("insuredName", "XXXX");
						}
						// The application's forwarding entry points to a book by region code, year
						// and book number; that book's send date becomes the underwriting send
						// date.
						if (forwardApp.equal(branch
								+ nbapp.get("tempPolicyNo"))) {
							String bookNo = forwardApp.get("regionCode")
									+ forwardApp.get("yyyy")
									+ forwardApp.get("bookNo");
							if (forwardBook.equal(bookNo)) {
								temp.set("unwSendDate", forwardBook
										.get("sendDate"));
							}
						}

						// find in job
						ArrayList Vrec = new ArrayList();
						// chk becomes true exactly when at least one job is kept, so the
						// classification loop below runs once per kept job.
						boolean chk = false;
						job.first();
						System.out.println("BANKBINGO ="
								+ nbapp.get("applicationNo") + "="
								+ job.get("applicationNo"));
						boolean down = job.equalGreat(nbapp
								.get("applicationNo"));
						System.out.println("="
								+ down + "=" + job.get("applicationNo") + "="
								+ nbapp.get("applicationNo"));

						down = job
								.equalGreat(nbapp.get("applicationNo"));
						// Reads jobs from the first key at or after this applicationNo for as long
						// as the applicationNo stays the same. It keeps only accepted process IDs
						// that have no psReceiveDate, storing copies because job.next() moves the
						// live record.
						while (down
								&& job.get("applicationNo").equals(
										nbapp.get("applicationNo"))) {

							if (chkProcessID(job.get("processNo"))
									&& M.itis(job.get("psReceiveDate"), '0')) {
								chk = true;
								Vrec.add(job.copy());
							}

							down = job.next();
						}

						System.out.println("BANK SIZE Vrec ="
								+ Vrec.size());
						// Each kept job resets memoSendDate on the shared temp record and then
						// inserts another group of rows for the same movement.
						for (int i = 0; i < Vrec.size() && chk == true; i++) {
							Record job0 = (Record) Vrec.get(i);
							// Book number is the first six characters of the trimmed remark.
							// unwSendNo stays "00000" unless the trimmed remark is 12 characters
							// long and contains "/", so "123456/00042" gives book "123456" and
							// send number "00042".
							String bookNo = job0.get("remark").trim()
									.substring(0, 6);
							String unwSendNo = "00000";
							if (job0.get("remark").trim().length() == 12) {
								if (job0.get("remark").indexOf("/") != -1)
									unwSendNo = job0.get("remark").trim()
											.substring(7, 12);
							}
							System.out.println("branch=" + branch
									+ "bookNo=" + bookNo + " job(sendDate)="
									+ job0.get("sendDate"));
							temp.set("memoSendDate", job0.get("sendDate"));
							System.out.println("=> set unwSendDate ==>branch="
									+ branch + " job.sendDate="
									+ job0.get("sendDate") + " bookNo="
									+ bookNo);

							// Inform reasons are looked up by the year of the job's send date and
							// the send number; an empty Vector means addSheet inserts nothing for
							// this job.
							Vector vInform = getInformDetail(job0
									.get("sendDate").substring(0, 4), bookNo,
									unwSendNo);
							System.out.println("================== tempPolicyNo="
									+ bmov.get("tempPolicyNo")
									+ "|pol="
									+ reservePol.get("policyNo")
									+ "|"
									+ nbapp.get("policyNo"));

							// Order matters: the days-pending rows go first, and sheet 03 is added
							// only when the job produced neither a Memo row nor an unpaid row.
							// Because every kept job has a zero psReceiveDate, a run with memo
							// date "00000000" always gets true from setMemo. Sheet 03 is therefore
							// reached only in a dated run where memoSendDate differs from the run
							// date and the payment date is set.
							setDataPendingCase(bmov.copy(), vInform); // setpendingReason
							boolean chkSet = setMemo(bmov.copy(), nbapp.copy(),
									job0, vInform); // set 01
							boolean chkSet2 = setDataNotPayment(bmov.copy(),
									vInform);
							if (!chkSet && !chkSet2) {
								setDataPendingUNW(bmov.copy(), vInform); // 03
							}
						} // end loop job
					}
				}

			}
			// next() returning false at the end of the file also ends the scan.
			have = bmov.next();
		}
		System.out.println("==== serachData Complete ====");
	}

	// Memo (01): inform job not yet received back
	public boolean setMemo(Record bmov, Record nbapp, Record job, Vector<String> vInform)
			throws Exception {
		System.out.println("==== setMemo ====");

		// Inserts Memo rows when psReceiveDate is still zero. In a dated run, the memoSendDate
		// already copied from the job into temp must also equal the run date, so run date 20240315
		// keeps only jobs sent that day. The result tells the caller whether rows were inserted.
		if (M.itis(yyyymmdd, '0')) {
			if (M.itis(job.get("psReceiveDate"), '0')) {
				addSheet(vInform, "01");
				System.out.println("return true (0)");
				return true;
			}
		} else if (M.itis(job.get("psReceiveDate"), '0')
				&& temp.get("memoSendDate").equals(yyyymmdd)) {
			addSheet(vInform, "01");
			System.out.println("return true (1)");
			return true;
		}
		System.out.println("return false");
		return false;
	}

	// ยังไม่ชำระเงิน //Not Complete Premium
	public boolean setDataNotPayment(Record bmov, Vector<String> vInform) {
		System.out.println("==== setDataNotPayment ====");
		// Sheet 02 holds movements with no payment date; bmov here is the copy passed in, not the
		// field. Returning true lets the caller skip sheet 03.
		if (M.itis(bmov.get("paymentDate"), '0')) {
			addSheet(vInform, "02");
			System.out.println("return true");
			return true;
		}
		System.out.println("return false");
		return false;
	}

	// Pending underwriting decision (03)
	public void setDataPendingUNW(Record bmov, Vector vInform) {
		System.out.println("==== setDataPendingUNW ====");
		// Inserts the reasons under sheet 03 without any check; the caller decides when this
		// applies.
		addSheet(vInform, "03");
	}

	// Pending จำนวนวัน //Pending case
	// dayPending= NUM of day :: sysDate - bmov.BODrecieveDate
	public void setDataPendingCase(Record bmov, Vector<String> vInform)
			throws Exception {
		System.out.println("==== setDataPendingCase ====");
		String BODreceiveDate;
		// Days pending run from the BOD receive date (the fax date if present, else the submit
		// date) to today, counted by DateInfo.calDay. 1-30 days goes to 04, 31-45 to 05, 46-60 to
		// 06, 61-90 to 07 and 91 or more to 08. For example, 40 days lands on 05, while a count of
		// 0 or below adds no row.
		BODreceiveDate = bmov.get("submitApp");
		if (!M.itis(bmov.get("faxApp"), '0'))
			BODreceiveDate = bmov.get("faxApp");

		int numDay = DateInfo.calDay(BODreceiveDate, DateInfo.sysDate());
		if (numDay >= 1 && numDay <= 30) {
			addSheet(vInform, "04");
		} else if (numDay >= 31 && numDay <= 45) {
			addSheet(vInform, "05");
		} else if (numDay >= 46 && numDay <= 60) {
			addSheet(vInform, "06");
		} else if (numDay >= 61 && numDay <= 90) {
			addSheet(vInform, "07");
		} else if (numDay >= 91) {
			addSheet(vInform, "08");
		}
	}

	/**
	 * Collects delivered policies and sorts them into sheets by delivery
	 * duration and delivery route.
	 */
	public void searchDataSendPol(String yyyymmdd) throws Exception {
		// Runs setRatioSendDate first, then scans delivery on index 2 from the key bankCode plus
		// the year of yyyymmdd. The scan continues while the year-month of receiveDate is not
		// after that of yyyymmdd, so 20241015 stops at the first receiveDate in 202411 or later. A
		// delivery is used only if it chains to appln (by yymm and application number), then to
		// bmov (bank code plus temp policy number), then to nbapp.
		System.out
				.println("============= searchDataSendPol ========================="
						+ yyyymmdd);
		setRatioSendDate(yyyymmdd);
		System.out.println("=== setRatioSendDate  Complete ===");
		System.out.println("==== searchDataSendPol ====" + bankCode);
		delivery.start(2);
		System.out.println("date =" + yyyymmdd);
		// nextMonth is DateInfo.lastDayOfMonth of DateInfo.nextMonth(yyyymmdd, -1) and is the
		// upper bound for the send date checked below.
		String nextMonth = DateInfo.lastDayOfMonth(DateInfo.nextMonth(yyyymmdd,
				-1));
		System.out.println("next month -1 =" + nextMonth);

		String stamp = yyyymmdd;
		System.out.println("date =" + stamp);
		System.out.println("===>" + delivery.equalGreat(bankCode));
		System.out.println("===>" + delivery.get("receiveDate") + "="
				+ stamp.substring(0, 6));

		String date1 = bankCode + stamp.substring(0, 4);
		boolean have = delivery.equalGreat(date1);
		while (have
				&& delivery.get("receiveDate").substring(0, 6)
						.compareTo(stamp.substring(0, 6)) <= 0) {
			System.out.println("receiveDate=" + delivery.get("receiveDate"));
			System.out.println("policyNO=" + delivery.get("policyNo")
					+ " yymm=" + delivery.get("yymm") + " appNo="
					+ delivery.get("applicationNo") + " bankCode=" + bankCode);
			// Only received deliveries sent on or before the last day of the previous month are classified.
			if (!M.itis(delivery.get("receiveDate"), '0')
					&& M.cmps(delivery.get("sendDate"), nextMonth) <= 0) {

				Mrecord appln = getDirectory("appln",
						"00" + delivery.get("yymm"));

				if (appln.equal(delivery.get("applicationNo"))) {
					if (bmov.equal(bankCode + appln.get("tempPolicyNo"))) {
						if (nbapp.equal(appln.get("tempPolicyNo"))) {
							System.out.println("FIND IT 2");
							// set data
							temp.set(' ');
							temp.set("signDate", bmov.get("signDate"));
							String BODreceiveDate = bmov.get("submitApp");
							if (!M.itis(bmov.get("faxApp"), '0'))
								BODreceiveDate = bmov.get("faxApp");
							temp.set("BODreceiveDate", BODreceiveDate);
							temp.set("appNo", nbapp.get("applicationNo"));
							if (bankCode.equals(BankAssure.BAY)
									&& reservePol.equal(bmov
											.get("tempPolicyNo"))) {
								temp.set("policyNo", reservePol
										.get("policyNo"));
							} else
								temp.set("policyNo", nbapp
										.get("policyNo"));
							// set insured name by bank
							if (bankCode.equals(BankAssure.CIMB)) {
								if (insure_cimb.equal(bmov
										.get("tempPolicyNo"))) {
									temp.set("insuredName", insure_cimb
											.get("firstName")
											+ " "
											+ insure_cimb.get("lastName"));
								} else
									temp.set("insuredName", "XXXX");
							} else {
								if (insure_branch.equal(bmov
										.get("tempPolicyNo"))) {
									temp.set("insuredName", insure_branch
											.get("firstName")
											+ " "
											+ insure_branch.get("lastName"));
								} else
									temp.set("insuredName", "XXXX");
							}

							temp.set("bankBranch", appln.get("agent")
									.substring(5, 8));
							temp.set("planCode", appln.get("planCode"));
							temp.set("lifeSum", appln.get("lifeSum"));
							temp.set("totalPrem_firstPay",
									appln.get("totalPrem") + "/"
											+ appln.get("firstPay"));
							temp.set("totalPaid", appln.get("totalPaid"));
							temp.set("memoSendDate", "00000000");
							temp.set("unwSendDate", "00000000");

							temp.set("sendDate", delivery.get("sendDate"));
							temp.set("receiveDate", delivery
									.get("receiveDate"));
							if (emp.equal(appln.get("underwriter"))) {
								temp
										.set("employee", emp.get("preName")
												+ " "
												+ emp.get("firstName").trim()
												+ " "
												+ emp.get("lastName").trim());
							} else
								temp.set("employee", appln.get("underwriter"));
							// This column is cleared because addSheet later writes the route
							// display name into it.
							temp.set("pendingReason", "");
							System.out.println("yymm=" + delivery.get("yymm")
									+ "bankCode=" + bankCode + " appNo="
									+ delivery.get("applicationNo")
									+ " policyNo=" + temp.get("policyNo")
									+ " tempPolicyNo="
									+ appln.get("tempPolicyNo"));
							// Each matched delivery gets a transit-days sheet (10-16) and,
							// depending on its route, sheet 17 or 18. All of these rows carry the
							// route display name as pendingReason.
							setSendDateToReceiveDate(delivery.copy());
							setRatioPrintDate_Customer(delivery.copy());
							setRatioPrintDate_Bank(delivery.copy());
						}
					}
				}
			}
			have = delivery.next();
		}

	}

	/**
	 * Adds policies sent within the period derived from yyyymmdd to sheets 09 and 19, and
	 * classifies those received within the period.
	 */
	public void setRatioSendDate(String yyyymmdd) throws Exception {
		System.out.println("==== setRatioSendDate ====");
		String lastDayOfMonth = "";
		// For the four handled run months, the window starts on 1 January: month 04 covers January
		// to March, 10 covers January to September, and 01 covers January to December of the year
		// built with M.subnum. For example, 20241005 gives 20240101 to 20240930. Any other month
		// leaves both bounds as empty strings.
		String month = yyyymmdd.substring(4, 6);
		System.out.println("month=" + month);
		String firstDayOfMonth = "", date2 = "";
		String date1;
		bmov.start(0);
		if (month.equals("04")) {
			firstDayOfMonth = yyyymmdd.substring(0, 4) + "0101";
			lastDayOfMonth = yyyymmdd.substring(0, 4) + "0331";
		} else if (month.equals("07")) {
			firstDayOfMonth = yyyymmdd.substring(0, 4) + "0101";
			lastDayOfMonth = yyyymmdd.substring(0, 4) + "0631";
		} else if (month.equals("10")) {
			firstDayOfMonth = yyyymmdd.substring(0, 4) + "0101";
			lastDayOfMonth = yyyymmdd.substring(0, 4) + "0930";
		} else if (month.equals("01")) {
			firstDayOfMonth = M.subnum(yyyymmdd.substring(0, 4), "1") + "0101";
			lastDayOfMonth = M.subnum(yyyymmdd.substring(0, 4), "1") + "1231";
		}
		date1 = firstDayOfMonth;
		date2 = lastDayOfMonth;
		// Deliveries sent in the window are scanned from bankCode + date1 until sendDate
		// passes date2.
		delivery.start(1); // sort bybankCode+ send
		boolean have = delivery.equalGreat(bankCode + date1);

		while (have && delivery.get("sendDate").compareTo(date2) <= 0) {
			System.out.println("policyNO=" + delivery.get("policyNo")
					+ " yymm=" + delivery.get("yymm") + " appNo="
					+ delivery.get("applicationNo") + " bankCode=" + bankCode);
			Mrecord appln = getDirectory("appln", "00" + delivery.get("yymm"));

			if (appln.equal(delivery.get("applicationNo"))) {

				// bmov is matched on bank code plus the appln's temp policy number, and nbapp is
				// then looked up with the movement's own temp policy number.
				if (bmov.equal(bankCode + appln.get("tempPolicyNo"))) {
					if (nbapp.equal(bmov.get("tempPolicyNo"))) {
						System.out.println("find IT");
						// set data
						String BODreceiveDate = bmov.get("submitApp");
						if (!M.itis(bmov.get("faxApp"), '0'))
							BODreceiveDate = bmov.get("faxApp");
						temp.set(' ');
						temp.set("signDate", bmov.get("signDate"));
						temp.set("BODreceiveDate", BODreceiveDate);
						temp.set("appNo", nbapp.get("applicationNo"));
						if (bankCode.equals(BankAssure.BAY)
								&& reservePol.equal(bmov.get("tempPolicyNo"))) {
							temp.set("policyNo", reservePol.get("policyNo"));
						} else
							temp.set("policyNo", nbapp.get("policyNo"));
						if (bankCode.equals(BankAssure.CIMB)) {
							if (insure_cimb.equal(bmov.get("tempPolicyNo"))) {
								temp.set("insuredName", insure_cimb
										.get("firstName")
										+ " "
										+ insure_cimb.get("lastName"));
							} else
								temp.set("insuredName", "XXXX");
						} else {
							if (insure_branch.equal(bmov.get("tempPolicyNo"))) {
								temp.set("insuredName", insure_branch
										.get("firstName")
										+ " "
										+ insure_branch.get("lastName"));
							} else
								temp.set("insuredName", "XXXX");
						}
						temp
								.set("bankBranch", appln.get("agent").substring(
										5, 8));
						temp.set("planCode", appln.get("planCode"));
						temp.set("lifeSum", appln.get("lifeSum"));
						temp.set("totalPrem_firstPay", appln.get("totalPrem")
								+ "/" + appln.get("firstPay"));
						temp.set("totalPaid", appln.get("totalPaid"));
						temp.set("memoSendDate", "00000000");
						temp.set("unwSendDate", "00000000");

						temp.set("sendDate", delivery.get("sendDate"));
						temp.set("receiveDate", delivery.get("receiveDate"));
						if (emp.equal(appln.get("underwriter"))) {
							temp.set("employee", emp.get("preName") + " "
									+ emp.get("firstName").trim() + " "
									+ emp.get("lastName").trim());
						} else
							temp.set("employee", appln.get("underwriter"));

						// Every matched delivery counts on sheet 09, and one not yet received also
						// counts on 19, with the route display name as pendingReason. Only
						// deliveries received inside the same window are classified further.
						if (M.itis(delivery.get("receiveDate"), '0')) {
							addSheet(getViaAdrName(delivery.get("viaAdr")),
									"19");
						}
						addSheet(getViaAdrName(delivery.get("viaAdr")), "09");
						// Both bounds are inclusive, so a receiveDate of 20240930 falls inside a
						// window ending on 20240930.
						if (M.cmps(date1, delivery.get("receiveDate")) <= 0
								&& M.cmps(date2, delivery.get("receiveDate")) >= 0) {
							setSendDateToReceiveDate(delivery.copy());
							setRatioPrintDate_Customer(delivery.copy());
							setRatioPrintDate_Bank(delivery.copy());
							System.out
									.println("yymm=" + delivery.get("yymm")
											+ "bankCode=" + bankCode
											+ " appNo="
											+ delivery.get("applicationNo")
											+ " policyNo="
											+ temp.get("policyNo")
											+ " tempPolicyNo="
											+ appln.get("tempPolicyNo"));
						}
					}
				}

			}
			have = delivery.next();
		}

	}

	public void setSendDateToReceiveDate(Record delivery) throws Exception {
		System.out.println("====  setSendDateToReceive =====");
		// Transit days run from sendDate to receiveDate by DateInfo.calDay, and if calDay throws,
		// the delivery gets no row. 1-15 days goes to 10, 16-30 to 11, 31-45 to 12, 46-60 to 13,
		// 61-75 to 14, 76-90 to 15 and 91 or more to 16. For example, 20 days lands on 11, while 0
		// days adds nothing.
		int numDay = 0;
		try {
			numDay = DateInfo.calDay(delivery.get("sendDate"), delivery
					.get("receiveDate"));
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return;
		}
		System.out.println("===> num Day =>" + numDay);
		if (numDay >= 1 && numDay <= 15) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "10");
		} else if (numDay >= 16 && numDay <= 30) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "11");
		} else if (numDay >= 31 && numDay <= 45) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "12");
		} else if (numDay >= 46 && numDay <= 60) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "13");
		} else if (numDay >= 61 && numDay <= 75) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "14");
		} else if (numDay >= 76 && numDay <= 90) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "15");
		} else if (numDay >= 91) {
			addSheet(getViaAdrName(delivery.get("viaAdr")), "16");
		}
		System.out.println("Complete");
	}

	// sheet 17 ส่งแบบให้ลูกค้า
	public void setRatioPrintDate_Customer(Record delivery) {
		System.out.println("==== setRatioPrintDate_Customer ====");
		// Only route "I" reaches sheet 17; the row carries that route's display name as
		// pendingReason.
		if (delivery.get("viaAdr").equals("I")) { // send to customer
			addSheet(getViaAdrName(delivery.get("viaAdr")), "17");
		}
	}

	// sheet 18 ส่งให้ธนาคาร
	public void setRatioPrintDate_Bank(Record delivery) {
		System.out.println("==== setRatioPrintDate_Customer ====");
		// Only route "B" reaches sheet 18, and its display name becomes pendingReason.
		if (delivery.get("viaAdr").equals("B")) { // send to Bank
			addSheet(getViaAdrName(delivery.get("viaAdr")), "18");
		}
	}

	public void addSheet(Object obj, String sheet) {
		System.out.println("== addSheet ==");
		// A String inserts one row with count 1. A Vector inserts one row per reason, with count 1
		// on the first row and 0 on the rest. An empty Vector, or any other type, inserts nothing.
		// Each insert copies whatever the temp columns currently hold, so callers must fill temp
		// first.
		if (obj instanceof String) {
			String pendingReason = (String) obj;
			temp.set("pendingReason", pendingReason);
			temp.set("sheet", sheet);
			temp.set("count", "1");
			temp.insert();
			System.out.println("==>> addSheet " + sheet);
		} else if (obj instanceof Vector) {
			Vector pendingReason = (Vector) obj;
			// only the first reason of a policy is counted
			for (int i = 0; i < pendingReason.size(); i++) {
				if (i == 0)
					temp.set("count", "1");
				else
					temp.set("count", "0");

				temp.set("pendingReason", (String) pendingReason.get(i));
				temp.set("sheet", sheet);
				System.out.println("==>> addSheet " + sheet);
				temp.insert();
			}
		}
	}

	/**
	 * check idProcess
	 */
	public boolean chkProcessID(String processNo) {
		// Exact string match of processNo against each entry of idProcess; idProcess must already
		// be set by openDirectory.
		for (int i = 0; i < idProcess.length; i++) {
			if (processNo.equals(idProcess[i])) {
				return true;
			}
		}
		return false;
	}

	public void setTempFile() throws Exception {
		// tfields and tlens are parallel arrays: each width belongs to the field at the same
		// position (pendingReason gets 400, sheet gets 2). Adding a column means adding to both
		// arrays. The key of sheet then policyNo is what lets printData read one sheet's rows
		// together.
		tfields = new String[] { "signDate", "BODreceiveDate", "appNo",
				"policyNo", "tempPolicyNo", "bankBranch", "planCode",
				"lifeSum", "totalPrem_firstPay", "totalPaid", "memoSendDate",
				"unwSendDate", "employee", "pendingReason", "sheet", "count",
				"sendDate", "receiveDate", "insuredName" };
		tlens = new int[] { 8, 8, 9, 8, 8, 3, 4, 9, 13, 9, 8, 8, 80, 400, 2, 1,
				8, 8, 90 };
		temp = new TempMasicFile("rptcunw", tfields, tlens);
		temp.keyField(true, true, new String[] { "sheet", "policyNo" });
		temp.buildTemp();
	}

	public Mrecord getDirectory(String name, String yymm) throws Exception {
		// appln and job handles are cached under yymm without its first two characters, so
		// "002403" reuses the handle for appln2403 once it is open; ubook matches on the first
		// four characters. Any other name throws an exception.
		if (name.equals("appln")) {
			for (int i = 0; i < appln0.size(); i++) {
				Object[] obj = appln0.get(i);
				if (obj[0].equals(yymm.substring(2)))
					return (Mrecord) obj[1];
			}
			Object[] obj = new Object[] { yymm.substring(2),
					CFile.opens("appln" + yymm.substring(2) + "@cunderwrite") };
			appln0.add(obj);
			return (Mrecord) obj[1];
		} else if (name.equals("job")) {
			for (int i = 0; i < job0.size(); i++) {
				Object[] obj = job0.get(i);
				if (obj[0].equals(yymm.substring(2)))
					return (Mrecord) obj[1];
			}
			Mrecord job = CFile.opens("job" + yymm.substring(2)
					+ "@cunderwrite");
			System.out.println("job first ==>" + job.first());
			Object[] obj = new Object[] { yymm.substring(2), job };
			job0.add(obj);
			return (Mrecord) obj[1];
		} else if (name.equals("ubook")) {
			for (int i = 0; i < ubook0.size(); i++) {
				Object[] obj = ubook0.get(i);
				if (obj[0].equals(yymm.substring(0, 4)))
					return (Mrecord) obj[1];
			}
			Object[] obj = new Object[] {
					yymm,
					CFile.opens("ubook" + yymm.substring(0, 4)
							+ "@cunderwrite") };
			return (Mrecord) obj[1];
		}
		throw new Exception("not declare direcotry :" + name);
	}

	public Vector<String> getInformDetail(String year, String bookNo,
			String unwSendNo) {
		// Requests the pre-letter through PublicRte with the year and unwSendNo, and any non-zero
		// status yields an empty Vector. On success, element 1 of the returned array is the raw
		// reason Vector. It is decoded with 1 January of that year as the base date, so year 2024
		// passes "20240101".
		Result out = PublicRte.getResult(false, "blcunderwrite",
				"rte.bl.underwrite.book.GetPreLetter", new String[] { year,
						unwSendNo });
		if (out.status() != 0) // no inform letter
			return new Vector();

		Object arr[] = (Object[]) out.value();
		Vector vInform = (Vector) arr[1];
		vInform = Book.decodeInformVector(year + "0101", 'I', 'N', vInform);
		return vInform;
	}

	/**
	 * Display name of a delivery route code (B, I); other codes are returned
	 * unchanged.
	 */
	public String getViaAdrName(String code) {
		if (code.equals("B")) {
			return M.stou("\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3");
		} else if (code.equals("I")) {
			return M.stou("\u00ba\u00e9\u00d2\u00b9\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2");
		}
		return code;
	}

	/**
	 * The workbook is created only after the searches finish; any error is rethrown with the
	 * "error createExcel :" prefix, and the constructor prints it.
	 */
	public void createExcel(String fname) throws Exception {
		System.out.println("===== createExcel ====");
		try {
			book = new TemplateReportFollowBOD();
			printData(fname);
		} catch (Exception e) {
			throw new Exception("error createExcel :" + e.getMessage());
		}
	}

	public void setWidth() {
		// Fourteen base widths are scaled by 1.2 and truncated by the int cast, so 15 becomes 18
		// and 12 becomes 14; columns past the fourteenth are not sized here.
		int[] pix = { 20, 20, 20, 15, 20, 15, 12, 10, 15, 15, 15, 15, 20, 30 };
		for (int i = 0; i < pix.length; i++) {
			pix[i] = (int) (pix[i] * 1.2);
		}
		book.setColumnWidth(pix);
	}

	public void printHead(String sheetNo) throws Exception {
		System.out.println("==== printHead ====");
		// Seventeen header texts, drawn left to right on row 0 after the worksheet is opened.
		String head[] = {
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c5\u00a7\u00b9\u00d2\u00c1\u00a4\u00d3\u00a2\u00cd"),
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 BOD \u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00a4\u00d3\u00a2\u00cd"),
				M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00a4\u00d3\u00a2\u00cd"),
				M.stou("\u00e0\u00c5\u00a2\u00a1\u00b8.\u00aa\u00d1\u00e8\u00c7\u00a4\u00c3\u00d2\u00c7"),
				M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8 \u00a1\u00b8."),
				M.stou("\u00aa\u00d7\u00e8\u00cd - \u00b9\u00d2\u00c1\u00ca\u00a1\u00d8\u00c5"),
				M.stou("\u00c3\u00cb\u00d1\u00ca\u00ca\u00d2\u00a2\u00d2\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3"),
				M.stou("\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
				M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
				M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9/\u00a7\u00c7\u00b4"),
				M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c3\u00d1\u00ba"),
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00cd\u00a1 memo"),
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
				M.stou("\u00aa\u00d7\u00e8\u00cd\u00bc\u00d9\u00e9\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2"),
				M.stou("PendingReason"),
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00a8\u00d1\u00b4\u00ca\u00e8\u00a7\u00a1\u00b8."),
				M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c3\u00d1\u00ba\u00a1\u00b8.") };

		// Opens a new worksheet named for the sheet code; a code outside 01-19 opens none.
		if (sheetNo.equals("01"))
			this.book.newSheet("Memo");
		else if (sheetNo.equals("02"))
			this.book.newSheet("App_notComplete_premium");
		else if (sheetNo.equals("03"))
			this.book.newSheet("pending unw decision");
		else if (sheetNo.equals("04"))
			this.book.newSheet("pending 1-30");
		else if (sheetNo.equals("05"))
			this.book.newSheet("pending 31-45");
		else if (sheetNo.equals("06"))
			this.book.newSheet("pending 46-60");
		else if (sheetNo.equals("07"))
			this.book.newSheet("pending 61-90");
		else if (sheetNo.equals("08"))
			this.book.newSheet("pending more 91");
		else if (sheetNo.equals("09"))
			this.book.newSheet(M.stou("\u00ca\u00d1\u00b4\u00ca\u00e8\u00c7\u00b9\u00a1\u00d2\u00c3\u00ca\u00e8\u00a7\u00a1\u00b8"));
		else if (sheetNo.equals("10"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 0-15day"));
		else if (sheetNo.equals("11"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 16-30day"));
		else if (sheetNo.equals("12"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 31-45day"));
		else if (sheetNo.equals("13"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 46-60day"));
		else if (sheetNo.equals("14"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 61-75day"));
		else if (sheetNo.equals("15"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba 76-90day"));
		else if (sheetNo.equals("16"))
			this.book.newSheet(M.stou("\u00c7\u00d1\u00b9\u00ca\u00e8\u00a7\u00cd\u00cd\u00a1 - \u00c7\u00d1\u00b9\u00e0\u00ab\u00e7\u00b9\u00c3\u00d1\u00ba > 90 day"));
		else if (sheetNo.equals("17"))
			this.book.newSheet(M.stou("\u00e0\u00ab\u00e7\u00b9\u00e3\u00ba\u00b5\u00ba\u00cd\u00c3\u00d1\u00ba\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00b6\u00d6\u00a7\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2"));
		else if (sheetNo.equals("18"))
			this.book.newSheet(M.stou("\u00e0\u00ab\u00e7\u00b9\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00b6\u00d6\u00a7\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3"));
		else if (sheetNo.equals("19"))
			this.book.newSheet(M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00c1\u00d5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00c3\u00d1\u00ba"));
		// head
		setWidth();
		for (int i = 0; i < head.length; i++) { // one column per header
			book.drawText(i, 0, 1, 6, head[i]); // header on row 0

		}
	}

	public void printData(String fname) throws Exception {
		System.out.println("==== printData ===="+temp.fileSize());
		// An empty temp file returns before saveBook, so no workbook is written when nothing
		// qualified.
		if (!temp.first())
			return;
		// All 19 worksheets are created in code order even when they have no rows, and data starts
		// on row 1 below the header.
		String sheetNo[] = { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12","13", "14", "15", "16", "17","18","19" };
		for (int i = 1; i <= sheetNo.length; i++) { // create sheet
			System.out.println("== create Sheet " + sheetNo[i - 1]);
			printHead(sheetNo[i - 1]);
			int row = 1;

			// Positions temp with the key M.setlen(M.itoc(i), 2) and reads while the sheet column
			// equals the code, which relies on temp's sheet-then-policyNo key order.
			boolean have = temp.great(M.setlen(M.itoc(i), 2));
			while (have && temp.get("sheet").equals(sheetNo[i - 1])) {

				printDetail(temp.copy(), row);
				row++;
				have = temp.next();
			}

		}
		book.saveBook(fname);

	}

	public void printDetail(Record temp, int i) throws Exception {
		// Writes one temp row across 19 columns, passing the date fields through
		// DateInfo.formatDate(1, ...); columns 17 and 18 show the sheet code and the count.
		book.drawText(0, i, 1, 2, DateInfo.formatDate(1,
				temp.get("signDate").trim()));

		book.drawText(1, i, 1, 2, DateInfo.formatDate(1,
				temp.get("BODreceiveDate").trim()));

		book.drawText(2, i, 1, 2, temp.get("appNo").trim());

		book
				.drawText(3, i, 1, 2, temp.get("tempPolicyNo")
						.trim());

		book.drawText(4, i, 1, 2, temp.get("policyNo").trim());
		book.drawText(5, i, 1, 2, temp.get("insuredName")
				.trim());

		book.drawText(6, i, 1, 2, temp.get("bankBranch").trim());

		book.drawText(7, i, 1, 2, temp.get("planCode").trim());

		book.drawText(8, i, 0, 4, temp.get("lifeSum").trim());

		book.drawText(9, i, 1, 2, temp.get("totalPrem_firstPay")
				.trim());
		book.drawText(10, i, 0, 4, temp.get("totalPaid").trim());
		book.drawText(11, i, 1, 2, DateInfo.formatDate(1,
				temp.get("memoSendDate")));

		book.drawText(12, i, 1, 2, DateInfo.formatDate(1,
				temp.get("unwSendDate")));

		book.drawText(13, i, 1, 2, temp.get("employee")
				.trim());

		book.drawText(14, i, 1, 1, temp.get("pendingReason")
				.trim());

		book.drawText(15, i, 1, 2, DateInfo.formatDate(1, temp
				.get("sendDate")));

		book.drawText(16, i, 1, 2, DateInfo.formatDate(1, temp
				.get("receiveDate")));
		book.drawText(17, i, 1, 1, temp.get("sheet").trim());
		book.drawText(18, i, 1, 1, temp.get("count").trim());
	}

	public static void main(String args[]) {
		// args[0] is the bank code, and a run with no arguments fails at this array access. The
		// constructor does all the work, using memo date "00000000".
		String bankCode = args[0];
		new ReportFollowBOD(bankCode);
	}
}
