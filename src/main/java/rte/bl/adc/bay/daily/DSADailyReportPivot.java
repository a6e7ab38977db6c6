/*
 * Builds a month-to-date sales report for one bank's DSA staff, as of the day before the given
 * date, and hands it to DSAPerformance or DSAPerformanceXLS. The constructor sets atDate and runs
 * searchData. searchData first fills tempStruc with each staff member's hierarchy and share of the
 * team target. It then walks the bank's movement records, keeps DSA cases on bank MRTA plans, and
 * classifies each as cancelled, approved, waiting premium, pending or submitted. Each kept case
 * adds rows to tempData and updates that employee's counts and premiums in tempDetail.
 * creatTempFile must run before any insert, since it creates the temp files the other methods
 * write.
 */
package rte.bl.adc.bay.daily;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.GetPending;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DSADailyReportPivot {
	private TempFile tempData, tempDetail, tempStruc, tempEmp;
	/**
	 * atDate is an eight-character yyyymmdd string. target is passed unchanged to the report
	 * classes. isXls "T" selects the .xls writer, and any other value the .xlsx one.
	 */
	String n = "\n", atDate = "", bankCode = BankAssure.BAY, target = "150000", isXls = "F";
	String[] allStatus = { "A", "O", "P", "S", "C" };
	GetPending getPendingClass = new GetPending();
	/**
	 * One row per recorded case, with widths in datalens. status holds a code produced by
	 * getStatus.
	 */
	private String[] datafields = { "status", "vpID", "teamHeadID", "teamManagerID", "employeeID", "firstName",
			"lastName", "branchCode", "policyNo", "tempPolicyNo", "submitDate", "issueDate", "cancelDate",
			"receiveDate" };

	private int[] datalens = { 1, 8, 8, 8, 8, 30, 30, 5, 8, 8, 8, 8, 8, 8 };

	/**
	 * One summary row per employee: pending, submit and approve totals, then a Case/Prem pair for
	 * each day 01 to 31, which insertTempDetail addresses by the two-digit day of a date.
	 */
	private String[] detailfields = { "employeeID", "pendingCase", "pendingPrem", "submitCase", "submitPrem",
			"approveCase", "approvePrem", "01Case", "01Prem", "02Case", "02Prem", "03Case", "03Prem", "04Case",
			"04Prem", "05Case", "05Prem", "06Case", "06Prem", "07Case", "07Prem", "08Case", "08Prem", "09Case", "09Prem",
			"10Case", "10Prem", "11Case", "11Prem", "12Case", "12Prem", "13Case", "13Prem", "14Case", "14Prem", "15Case",
			"15Prem", "16Case", "16Prem", "17Case", "17Prem", "18Case", "18Prem", "19Case", "19Prem", "20Case", "20Prem",
			"21Case", "21Prem", "22Case", "22Prem", "23Case", "23Prem", "24Case", "24Prem", "25Case", "25Prem", "26Case",
			"26Prem", "27Case", "27Prem", "28Case", "28Prem", "29Case", "29Prem", "30Case", "30Prem", "31Case", "31Prem" };

	/**
	 * Case columns are 8 wide and premium columns 20, matching detailfields position by position.
	 */
	private int[] detaillens = { 8, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8,
			20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20,
			8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20, 8, 20 };

	private String[] strucfield = { "vpID", "teamHeadID", "teamManagerID", "employeeID", "target" };

	private int[] structlens = { 8, 8, 8, 8, 12 };

	/**
	 * tempData and tempDetail each get a seed record with an empty key. tempStruc is keyed by the
	 * full hierarchy and tempEmp by employee alone.
	 */
	public void creatTempFile() {
		tempData = new TempFile(datafields, datalens);
		tempData.setNoOfKey(1);
		tempData.setKey(0, new String[] { "status", "vpID", "teamHeadID", "teamManagerID", "employeeID", "firstName",
				"lastName", "branchCode", });
		tempData.set("status", "");
		tempData.add();

		tempDetail = new TempFile(detailfields, detaillens);
		tempDetail.setNoOfKey(1);
		tempDetail.setKey(0, new String[] { "employeeID" });
		tempDetail.set("employeeID", "");
		tempDetail.add();

		tempStruc = new TempFile(strucfield, structlens);
		tempStruc.setNoOfKey(1);
		tempStruc.setKey(0, new String[] { "vpID", "teamHeadID", "teamManagerID", "employeeID" });

		tempEmp = new TempFile(strucfield, structlens);
		tempEmp.setNoOfKey(1);
		tempEmp.setKey(0, new String[] { "employeeID" });
	}

	/**
	 * Returns one member's share of a team's monthly target. It looks up the target by bankCode,
	 * team code and atDate's yyyymm, defaulting to "0", then counts the team's members. For
	 * example, a team target of 90000 with 3 members yields 30000; with no members the whole team
	 * target is returned.
	 */
	String calTarget(Mrecord memberCountFile, String teamCode, Mrecord targetFile) {
		int nMember = 0;
		String targetTeam = "0";
		boolean ok;
		if (targetFile.equal(bankCode + teamCode + atDate.substring(0, 6))) {
			targetTeam = targetFile.get("target");
		}
		System.out.println("calTarget::" + teamCode);
		// The count stops at the first record of another bank or team, so it depends on the key
		// ordering records by bankCode then teamCode.
		for (ok = memberCountFile.equal(bankCode + teamCode); ok
				&& memberCountFile.get("bankCode").compareTo(bankCode) == 0
				&& memberCountFile.get("teamCode").compareTo(teamCode) == 0; ok = memberCountFile.next()) {
			System.out.println("member = " + memberCountFile.get("employeeID"));
			nMember++;
		}

		System.out.println("teamCode=" + teamCode + " targetTeam=" + targetTeam + " nMember=" + nMember);
		if (nMember == 0)
			return targetTeam;

		return M.divide(targetTeam, nMember + "", 0);
	}

	void searchData() {
		try {
			creatTempFile();
			String yymm = "";

			System.out.println("a .. yymm " + yymm);
			// yymm stays empty when atDate is in the current system month, so the unsuffixed
			// structure files are read; for an earlier month it becomes atDate's yymm, selecting
			// month-suffixed files.
			if (DateInfo.sysDate().substring(0, 6).compareTo(atDate.substring(0, 6)) != 0)
				yymm = atDate.substring(2, 6);

			if (!CFile.isFileExist("dsateam" + yymm + "@adc"))
				throw new Exception("Plase Create Struct " + yymm);
			System.out.println("b .. yymm " + yymm);
			Mrecord bmoveFile = CFile.opens("bankmovement@adc");
			Mrecord nbappFile = CFile.opens("nbapplication@cbranch");
			Mrecord faxFile = CFile.opens("faxday@adc");
			faxFile.start(1);
			// This second handle on the member file keeps its default key for calTarget's
			// bankCode+teamCode scan. memberFile is switched to key 1, iterated in insertTempStruc
			// and searched by employee in insertTempData, so neither scan moves the other's
			// position.
			Mrecord memberCountFile = CFile.opens("dsamember" + yymm + "@adc");
			Mrecord memberFile = CFile.opens("dsamember" + yymm + "@adc");
			memberFile.start(1);
			Mrecord teamFile = CFile.opens("dsateam" + yymm + "@adc");
			Mrecord headFile = CFile.opens("dsateamhead" + yymm + "@adc");
			Mrecord disFile = CFile.opens("distributor@cunderwrite");
			Mrecord insuredFile = CFile.opens("nbinsured@cbranch");
			Mrecord resFile = CFile.opens("reservedpolicy@adc");
			Mrecord targetFile = CFile.opens("dsateamtarget@adc");

			boolean isSubmit_MTD = false, isApprove_MTD = false, isCancel_MTD = false, isPending_MTD = false;
			String cancelDate, issueDate, submitDate, status;
			// Structure and targets are loaded before the case loop, so every member gets a row
			// whether or not they have cases.
			insertTempStruc(memberFile, teamFile, headFile, memberCountFile, targetFile);
			// The scan starts at the first movement record of bankCode and stops at the first
			// record of another bank.
			for (boolean b = bmoveFile.equalGreat(bankCode); b
					&& bmoveFile.get("bankCode").compareTo(bankCode) == 0; b = bmoveFile.next()) {
				if (!checkDSACase(bmoveFile))
					continue;
				if (!nbappFile.equal(bmoveFile.get("tempPolicyNo")))
					continue;
				if (!PlanType.isBankMRTA(nbappFile.get("planCode")))
					continue;

				cancelDate = bmoveFile.get("cancelDate");
				issueDate = bmoveFile.get("issueDate");
				// The fax date is preferred when non-blank and not all zeros, otherwise the submit
				// date; checkBackDate may then move it into the previous month.
				submitDate = bmoveFile.get("faxApp").trim().length() > 0 && !M.itis(bmoveFile.get("faxApp"), '0')
						? bmoveFile.get("faxApp")
						: bmoveFile.get("submitApp");
				submitDate = checkBackDate(faxFile, submitDate);

				isSubmit_MTD = isPending_MTD = isCancel_MTD = isApprove_MTD = false;
				isSubmit_MTD = inMTD(submitDate);
				isCancel_MTD = inMTD(cancelDate);
				isApprove_MTD = inMTD(issueDate);
				// A case is kept if it was submitted, cancelled or issued within the month up to
				// atDate, or is still open at atDate.
				isPending_MTD = pendingMTD(submitDate, cancelDate, issueDate);

				if (isSubmit_MTD || isCancel_MTD || isApprove_MTD || isPending_MTD) {
					// A case is dropped without output if its distributor, reserved policy or
					// insured record is missing.
					if (disFile.equal(nbappFile.get("salesID")) && resFile.equal(nbappFile.get("tempPolicyNo"))
							&& insuredFile.equal(nbappFile.get("tempPolicyNo"))) {
						status = getStatus(isCancel_MTD, isApprove_MTD, nbappFile, issueDate);

						if (status.compareTo("W") == 0)
							continue;

						System.out.println(bmoveFile.get("tempPolicyNo") + " status = " + status);
						insertTempData(status, cancelDate, issueDate, submitDate, bmoveFile.get("receiveDate"),
								resFile.get("policyNo"), nbappFile, memberFile, teamFile, headFile, insuredFile,
								disFile);
						insertTempDetail(status, submitDate, nbappFile.get("totalPremium"), cancelDate, issueDate,
								disFile.get("employeeID").substring(2));
						// A case both issued and cancelled within the month is also recorded as an
						// approval. The "C" call subtracts one from approveCase and the "A" call
						// adds it back, so approvals net to zero while the day columns show the
						// issue day plus and the cancel day minus; submission is counted only
						// once.
						if (status.compareTo("C") == 0 && issueDate.substring(0, 6).compareTo(atDate.substring(0, 6)) == 0) {
							insertTempData("A", cancelDate, issueDate, submitDate, bmoveFile.get("receiveDate"),
									resFile.get("policyNo"), nbappFile, memberFile, teamFile, headFile, insuredFile,
									disFile);
							insertTempDetail("A", submitDate, nbappFile.get("totalPremium"), cancelDate, issueDate,
									disFile.get("employeeID").substring(2));
						}

					}
				}
			}
			adjAprove();

			if (isXls.compareTo("T") == 0)
				new DSAPerformanceXLS(tempStruc, tempData, tempDetail, getExcelName(), atDate, target);
			else
				new DSAPerformance(tempStruc, tempData, tempDetail, getExcelName(), atDate, target);

		} catch (Exception e) {
			// Any failure, including a missing structure file, is printed and rethrown, and no
			// report is produced.
			System.out.println("err... DSADailyReport.searchData() :: " + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * The file goes to /tmp, named by atDate, with the extension chosen by isXls.
	 */
	String getExcelName() {
		if (isXls.compareTo("T") == 0)
			return "/tmp/DSADailyReport_New_" + atDate + ".xls";
		else
			return "/tmp/DSADailyReport_New_" + atDate + ".xlsx";
	}

	void adjAprove() {
	}

	/**
	 * Adds one tempStruc and one tempEmp row per member record. When the team or team-head lookup
	 * fails, the missing IDs stay empty. calTarget runs for each member, so a team with n members
	 * is counted n times.
	 */
	void insertTempStruc(Mrecord memberFile, Mrecord teamFile, Mrecord headFile, Mrecord memberCountFile,
			Mrecord targetFile) {
		String vpID, teamHeadID, teamManagerID;
		for (boolean ok = memberFile.first(); ok; ok = memberFile.next()) {
			vpID = "";
			teamHeadID = "";
			teamManagerID = "";
			if (teamFile.equal(bankCode + memberFile.get("teamCode"))) {
				teamManagerID = teamFile.get("teamManagerID");
				if (headFile.equal(bankCode + teamFile.get("teamHeadNo"))) {
					vpID = headFile.get("vpID");
					teamHeadID = headFile.get("teamHeadID");
				}
			}
			tempStruc.newRecord();
			tempStruc.initRecord('0');
			tempStruc.set("vpID", vpID);
			tempStruc.set("teamHeadID", teamHeadID);
			tempStruc.set("teamManagerID", teamManagerID);
			tempStruc.set("employeeID", memberFile.get("employeeID"));
			tempStruc.set("target", calTarget(memberCountFile, memberFile.get("teamCode"), targetFile));
			tempStruc.add();

			tempEmp.set("vpID", vpID);
			tempEmp.set("teamHeadID", teamHeadID);
			tempEmp.set("teamManagerID", teamManagerID);
			tempEmp.set("employeeID", memberFile.get("employeeID"));
			// tempEmp takes the target just computed for tempStruc rather than calling calTarget
			// again.
			tempEmp.set("target", tempStruc.get("target"));
			tempEmp.add();
		}
	}

	void insertTempData(String status, String cancelDate, String issueDate, String submitDate, String receiveDate,
			String policyNo, Mrecord nbappFile, Mrecord memberFile, Mrecord teamFile, Mrecord headFile,
			Mrecord insuredFile, Mrecord disFile) {
		tempData.set("status", status);
		tempData.set("vpID", "");
		tempData.set("teamHeadID", "");
		tempData.set("teamManagerID", "");
		// The distributor's employeeID without its first two characters is the ID used for the
		// member lookup and as tempDetail's key.
		String employeeID = disFile.get("employeeID").substring(2);
		// Hierarchy IDs stay empty unless both the member and their team are found; the head IDs
		// also need the team-head record.
		if (memberFile.equal(bankCode + employeeID) && teamFile.equal(bankCode + memberFile.get("teamCode"))) {
			tempData.set("teamManagerID", teamFile.get("teamManagerID"));
			if (headFile.equal(bankCode + teamFile.get("teamHeadNo"))) {
				tempData.set("vpID", headFile.get("vpID"));
				tempData.set("teamHeadID", headFile.get("teamHeadID"));
			}
		}

		tempData.set("employeeID", employeeID);
		tempData.set("firstName", insuredFile.get("firstName"));
		tempData.set("lastName", insuredFile.get("lastName"));
		// Characters 4 to 8 of parentStrID fill the 5-wide branchCode field.
		tempData.set("branchCode", disFile.get("parentStrID").substring(4, 9));

		tempData.set("policyNo", policyNo);
		tempData.set("tempPolicyNo", nbappFile.get("tempPolicyNo"));
		tempData.set("submitDate", submitDate);
		tempData.set("issueDate", issueDate);
		tempData.set("cancelDate", cancelDate);
		tempData.set("receiveDate", receiveDate);
		tempData.add();
	}

	void insertTempDetail(String status, String submitDate, String prem, String cancelDate, String issueDate,
			String employeeID) {
		// Day columns are named by the last two characters of a yyyymmdd date, so a cancel date
		// ending in 07 updates 07Case and 07Prem.
		String cDay = cancelDate.substring(6), aDay = issueDate.substring(6);
		// On an employee's first case, a row with every counter "0" is added. equal is then called
		// again to position on that row, so the get and update calls below act on it.
		if (!tempDetail.equal(employeeID)) {
			tempDetail.set("employeeID", employeeID);
			for (int i = 1; i < detailfields.length; i++) {
				tempDetail.set(detailfields[i], "0");
			}
			tempDetail.add();
			tempDetail.equal(employeeID);
		}

		// Only "C" and "A" change the approve and day columns; "O", "P" and "S" change only the
		// submit or pending counts below.
		if (status.compareTo("C") == 0) {
			tempDetail.set("approveCase", M.subnum(tempDetail.get("approveCase"), "1"));
			tempDetail.set("approvePrem", M.subnum(tempDetail.get("approvePrem"), prem));
			tempDetail.set(cDay + "Case", M.subnum(tempDetail.get(cDay + "Case"), "1"));
			tempDetail.set(cDay + "Prem", M.subnum(tempDetail.get(cDay + "Prem"), prem));
		} else if (status.compareTo("A") == 0) {
			tempDetail.set("approveCase", M.addnum(tempDetail.get("approveCase"), "1"));
			tempDetail.set("approvePrem", M.addnum(tempDetail.get("approvePrem"), prem));
			tempDetail.set(aDay + "Case", M.addnum(tempDetail.get(aDay + "Case"), "1"));
			tempDetail.set(aDay + "Prem", M.addnum(tempDetail.get(aDay + "Prem"), prem));
		}

		if (status.compareTo("C") == 0 && issueDate.substring(0, 6).compareTo(atDate.substring(0, 6)) == 0) {
			// Counted once, by the matching "A" call for this case.
		} else if (submitDate.compareTo(atDate.substring(0, 6) + "01") >= 0) {
			// Submissions from day 01 of atDate's month count as submitted. Earlier ones, carried
			// over from a previous month, fall to the else branch and count as pending. With
			// atDate mid-month, a submission on day 01 is submitted, while one on the last day of
			// the prior month is pending.
			tempDetail.set("submitCase", M.addnum(tempDetail.get("submitCase"), "1"));
			tempDetail.set("submitPrem", M.addnum(tempDetail.get("submitPrem"), prem));
		} else {
			tempDetail.set("pendingCase", M.addnum(tempDetail.get("pendingCase"), "1"));
			tempDetail.set("pendingPrem", M.addnum(tempDetail.get("pendingPrem"), prem));
		}
		tempDetail.update();

	}

	/**
	 * Checks whether a case is open at atDate in any month, so an unresolved case submitted long
	 * before still counts. A submission after atDate is outside the report period.
	 */
	boolean pendingMTD(String submitDate, String cancelDate, String issueDate) throws Exception {

		if (submitDate.compareTo(atDate) > 0)
			return false;

		// A case issued or cancelled by atDate is not pending. A case with neither date, or
		// issued or cancelled only after atDate, is pending.
		if (issueDate.trim().length() > 0 && !M.itis(issueDate, '0') && issueDate.compareTo(atDate) <= 0)
			return false;
		if (cancelDate.trim().length() > 0 && !M.itis(cancelDate, '0') && cancelDate.compareTo(atDate) <= 0)
			return false;
		return true;
	}

	/**
	 * True only for a non-blank, non-zero date from day 01 of atDate's month through atDate
	 * inclusive; string comparison orders yyyymmdd dates correctly.
	 */
	boolean inMTD(String date) throws Exception {
		if (date.trim().length() <= 0 || M.itis(date, '0'))
			return false;

		if (date.compareTo(atDate.substring(0, 6) + "01") >= 0 && date.compareTo(atDate) <= 0)
			return true;

		return false;

	}

	// A submission on or before the previous month's fax cut-off date counts as the last day of that month
	String checkBackDate(Mrecord faxFile, String submitDate) throws Exception {
		// yyyymm is the month before submitDate, whose fax record gives the cut-off. If that
		// cut-off is day 03 of the submit month, a submission on day 02 becomes the previous
		// month's last day, found as day 01 minus one day; a submission on day 04 is unchanged.
		String yyyymm = DateInfo.nextMonth(submitDate, -1).substring(0, 6);
		System.out.println("checkBackDate " + yyyymm);
		if (faxFile.equal(bankCode + yyyymm)) {
			System.out.println("checkBackDate " + yyyymm + " " + faxFile.get("endFaxDate"));
			if (submitDate.compareTo(faxFile.get("endFaxDate")) <= 0)
				return DateInfo.nextDay(submitDate.substring(0, 6) + "01", -1);
		}
		return submitDate;
	}

	boolean checkDSACase(Mrecord bmoveFile) throws Exception {
		if (bmoveFile.get("smeCode").startsWith("DSA"))
			return true;
		return false;
	}

	/**
	 * Cancellation is checked before approval. A cancel with a real issue date gives "C", and one
	 * with a zero issue date gives "W", which searchData skips. An approved case is "A" only if
	 * its application record exists with a status other than "O"; otherwise it is "O". Remaining
	 * cases are decided from the job records.
	 */
	String getStatus(boolean isCancel, boolean isApprove, Mrecord nbappFile, String issueDate) throws Exception {
		if (isCancel) {
			if (!M.itis(issueDate, '0'))
				return "C"; // cancel
			else
				return "W"; // withdraw
		} else if (isApprove) {
			// The appln and job files are opened per case, by the yymm stored on the application.
			Mrecord applnFile = CFile.opens("appln" + nbappFile.get("yymm") + "@cunderwrite");
			if (!applnFile.equal(nbappFile.get("applicationNo")) || applnFile.get("status").compareTo("O") == 0)
				return "O";
			return "A";
		}
		String status = "S"; // submit
		boolean flagM;
		Mrecord jobFile = CFile.opens("job" + nbappFile.get("yymm") + "@cunderwrite");

		for (flagM = jobFile.equalGreat(nbappFile.get("applicationNo")); flagM
				&& jobFile.get("applicationNo").compareTo(nbappFile.get("applicationNo")) == 0; flagM = jobFile
						.next()) {
			// status == 'P' => Pending ,status == 'S' = Submit No Job
			if (jobFile.get("processNo").compareTo("10") == 0 || jobFile.get("processNo").compareTo("U4") == 0) {
				// A job step "10" or "U4" sent by atDate makes the case "P". If that step was also
				// not received back by atDate (psReceiveDate zero or later), the result comes at
				// once from getTypePending.
				if (jobFile.get("sendDate").compareTo(atDate) <= 0)
					status = "P";
				if (jobFile.get("sendDate").compareTo(atDate) <= 0
						&& (M.itis(jobFile.get("psReceiveDate"), '0') || jobFile.get("psReceiveDate").compareTo(atDate) > 0))
					return getTypePending(nbappFile.get("tempPolicyNo"));
			}
		}
		return status;
	}

	/**
	 * Returns "O" when GetPending reports that only premium is outstanding at atDate, otherwise
	 * "P".
	 */
	String getTypePending(String tempPolicyNo) throws Exception {
		boolean onlyWaitPrem;
		onlyWaitPrem = getPendingClass.isOnlyWaitPremium(bankCode, tempPolicyNo, atDate);
		if (onlyWaitPrem)
			return "O";// 'Waiting Premium'
		return "P";// 'Pending'
	}

	/**
	 * args are inputDate, target and isXls, in that order; fewer than three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String args[]) {
		new DSADailyReportPivot(args[0], args[1], args[2]);

	}

	/**
	 * atDate is the day before inputDate, so a run reports through the previous day. All the work
	 * happens inside the constructor.
	 */
	DSADailyReportPivot(String inputDate, String target, String isXls) {
		atDate = DateInfo.nextDay(inputDate, -1);
		this.target = target;
		this.isXls = isXls;
		searchData();
	}
}
