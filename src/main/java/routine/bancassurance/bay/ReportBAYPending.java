package routine.bancassurance.bay;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Collections;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.bay.SME_Provincial;
import rte.bl.adc.bay.daily.DetailTemplate;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The BAY cases pending on a date: submitted (fax approval date, else submit date) on or before
 * it and neither issued nor cancelled by it, from bankmovement@adc with the application
 * (nbapplication@cbranch) and the seller (distributor@cunderwrite). Each case is placed in a
 * channel as the daily report does: DSA (smeCode DSA or a non-numeric employee ID), KSE (smeCode
 * KSE), SME (another smeCode, mapped by mapsme@adc) or the branch (BRA), and in the seller's
 * region and branch.
 * The constructor writes pending.xls (every channel, a sheet for OL and one for CL) and, for
 * each region of the branch channel, "P" + region + ".xls" (e.g. PP101.xls) in the working
 * folder. getDatList gives the cases as text for TestPending.
 */
public class ReportBAYPending {
	/** Positions in a case line (split). */
	static final int PLAN_TYPE = 0, CHANNEL = 1, ZONE = 2, REGION = 3, BRANCH = 4, SUBMIT_DATE = 5,
			TEMP_POLICY_NO = 6, PLAN_CODE = 7, PREMIUM = 8, DAYS = 9, INSURED = 10, EMPLOYEE_ID = 11;

	private final String atDate;
	private final String folder;
	private final ArrayList<String> datList = new ArrayList<String>();

	/** date yyyymmdd; null takes the last working day before today. */
	public ReportBAYPending(String date) throws Exception {
		this(date, "");
	}

	/** Writes the workbooks into folder ("" the working folder, else ending with '/'). */
	ReportBAYPending(String date, String folder) throws Exception {
		atDate = date != null ? date : lastWorkDay();
		this.folder = folder;
		System.out.println("ReportBAYPending at " + atDate);
		search();
		Collections.sort(datList);
		writeBooks();
	}

	/**
	 * One line a case, fields joined by '|': plan type (O ordinary, M bank MRTA), channel (BRA,
	 * SME, DSA, KSE), zone (P province, M metro), region, branch, submit date, temp policy no,
	 * plan code, premium, days pending, insured name, seller employee ID. Sorted, the lines run
	 * by plan type, channel, zone, region, branch and submit date.
	 */
	public ArrayList getDatList() {
		return datList;
	}

	static String[] split(String line) {
		return line.split("\\|", -1);
	}

	private static String lastWorkDay() {
		String d = DateInfo.nextDay(DateInfo.sysDate(), -1);
		while (DateInfo.isHoliday(d))
			d = DateInfo.nextDay(d, -1);
		return d;
	}

	private static boolean isDate(String d) {
		return d.trim().length() > 0 && !M.itis(d, '0');
	}

	private void search() throws Exception {
		Mrecord move = null, nba = null, ins = null, dis0 = null, dis3 = null, mapsme = null;
		try {
			move = CFile.opens("bankmovement@adc");
			nba = CFile.opens("nbapplication@cbranch");
			ins = CFile.opens("nbinsured@cbranch");
			dis0 = CFile.opens("distributor@cunderwrite");
			dis3 = CFile.opens("distributor@cunderwrite");
			mapsme = CFile.opens("mapsme@adc");
			dis3.start(3);
			String bay = BankAssure.BAY;
			for (boolean ok = move.equalGreat(bay); ok && move.get("bankCode").compareTo(bay) == 0; ok = move.next()) {
				String submit = isDate(move.get("faxApp")) ? move.get("faxApp") : move.get("submitApp");
				if (!isDate(submit) || submit.compareTo(atDate) > 0)
					continue;
				String issue = move.get("issueDate"), cancel = move.get("cancelDate");
				if (isDate(issue) && issue.compareTo(atDate) <= 0)
					continue;
				if (isDate(cancel) && cancel.compareTo(atDate) <= 0)
					continue;
				String tempno = move.get("tempPolicyNo");
				if (!nba.equal(tempno))
					continue;
				String[] where = where(move.get("smeCode").trim(), nba.get("salesID"), dis0, dis3, mapsme);
				if (where == null)
					continue;
				String insured = ins.equal(tempno)
						? (ins.get("firstName").trim() + " " + ins.get("lastName").trim()).trim() : "";
				String[] d = new String[12];
				d[PLAN_TYPE] = PlanType.isBankMRTA(nba.get("planCode")) ? "M" : "O";
				d[CHANNEL] = where[0];
				d[ZONE] = where[1];
				d[REGION] = where[2];
				d[BRANCH] = where[3];
				d[SUBMIT_DATE] = submit;
				d[TEMP_POLICY_NO] = tempno;
				d[PLAN_CODE] = nba.get("planCode");
				d[PREMIUM] = nba.get("totalPremium").trim();
				d[DAYS] = M.itoc(DateInfo.calDay(submit, atDate));
				d[INSURED] = insured.replace('|', ' ');
				d[EMPLOYEE_ID] = where[4];
				datList.add(String.join("|", d));
			}
		} finally {
			if (move != null)
				move.close();
			if (nba != null)
				nba.close();
			if (ins != null)
				ins.close();
			if (dis0 != null)
				dis0.close();
			if (dis3 != null)
				dis3.close();
			if (mapsme != null)
				mapsme.close();
		}
	}

	/**
	 * {channel, zone, region, branch, employee ID} of the seller, or null when the seller, its
	 * branch or an SME code is not found.
	 */
	private static String[] where(String smeCode, String salesID, Mrecord dis0, Mrecord dis3, Mrecord mapsme) {
		if (!dis0.equal(salesID) || !dis3.equal(dis0.get("parentStrID")))
			return null;
		String emp = dis0.get("employeeID");
		String parent = dis3.get("parentStrID");
		String zone = parent.charAt(5) == 'P' ? "P" : "M";
		String region = parent.substring(5, 9);
		String branch = dis3.get("strID").substring(4, 9);
		String channel;
		if (smeCode.startsWith("DSA") || (emp.trim().length() > 0 && !M.numeric(emp.trim())))
			channel = "DSA";
		else if (smeCode.length() == 0 || M.itis(smeCode, '0'))
			channel = "BRA";
		else if (smeCode.startsWith("KSE"))
			channel = "KSE";
		else {
			if (!mapsme.equal(smeCode))
				return null;
			channel = "SME";
			String group = SME_Provincial.getGroup(smeCode);
			zone = group.length() > 0 ? group.substring(0, 1) : zone;
			region = group + "  ";
			branch = mapsme.get("mapsmeCode");
		}
		return new String[] { channel, zone, region, branch, emp.trim() };
	}

	private void writeBooks() throws Exception {
		String title = "BAY pending as of " + DateInfo.formatDate(1, atDate);
		DetailTemplate book = new DetailTemplate();
		for (int p = 0; p < 2; p++)
			TestPending.draw(book, p == 0 ? "Pending_OL" : "Pending_CL", title + (p == 0 ? " Ordinary" : " Credit Life"),
					select(p == 0 ? "O" : "M", null), true);
		book.saveBook(folder + "pending.xls");

		ArrayList<String> regions = new ArrayList<String>();
		for (int i = 0; i < datList.size(); i++) {
			String[] d = split(datList.get(i));
			if (d[CHANNEL].compareTo("BRA") == 0 && !regions.contains(d[REGION]))
				regions.add(d[REGION]);
		}
		for (int r = 0; r < regions.size(); r++) {
			String region = regions.get(r);
			book = new DetailTemplate();
			for (int p = 0; p < 2; p++)
				TestPending.draw(book, p == 0 ? "Pending_OL" : "Pending_CL",
						title + " region " + region.trim() + (p == 0 ? " Ordinary" : " Credit Life"),
						select(p == 0 ? "O" : "M", region), false);
			book.saveBook(folder + "P" + region.trim() + ".xls");
		}
	}

	/** The cases of a plan type, of the branch channel of one region when region is given. */
	private ArrayList<String[]> select(String planType, String region) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < datList.size(); i++) {
			String[] d = split(datList.get(i));
			if (d[PLAN_TYPE].compareTo(planType) != 0)
				continue;
			if (region != null && (d[CHANNEL].compareTo("BRA") != 0 || d[REGION].compareTo(region) != 0))
				continue;
			rows.add(d);
		}
		return rows;
	}
}
