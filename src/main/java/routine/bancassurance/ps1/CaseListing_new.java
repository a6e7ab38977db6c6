package routine.bancassurance.ps1;

import insure.PlanType;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * The case listing of a partner bank for one date (yyyymmdd): every case of the bank in
 * bankmovement@adc submitted in the date's year up to the date, or issued or cancelled then,
 * with its plan and premium (nbapplication@cbranch) and its hub, the region of the seller's
 * branch (distributor@cunderwrite). The constructor writes the workbooks (CaseListing_Excel)
 * to the folder /tmp/: ICBC gets one for ordinary plans and one for credit life
 * (ICBC_date_OL.xls, ICBC_date_CL.xls), TCRB and TISCO one for all plans (TCRB_date.xls,
 * TSC_date.xls).
 */
public class CaseListing_new {
	static final String DIR = "/tmp/";

	private final String date;

	public CaseListing_new(String bank, String date) throws Exception {
		this.date = date;
		ArrayList<String[]> all = new ArrayList<String[]>(), ol = new ArrayList<String[]>(),
				cl = new ArrayList<String[]>();
		search(bank, all, ol, cl);
		String abb = abbreviation(bank);
		if (bank.compareTo(BankAssure.ICBC) == 0) {
			CaseListing_Excel.write(getFileName(bank, 1), abb + " Ordinary", date, ol);
			CaseListing_Excel.write(getFileName(bank, 2), abb + " Credit Life", date, cl);
		} else
			CaseListing_Excel.write(getFileName(bank, bank.compareTo(BankAssure.TISCO) == 0 ? 3 : 0), abb, date, all);
	}

	/**
	 * The workbook of the bank for the date: type 1 ordinary plans, 2 credit life, 0 and 3 all
	 * plans. The name is the bank's abbreviation, "_", the date and, for types 1 and 2, "_OL" or
	 * "_CL".
	 */
	public String getFileName(String bank, int type) {
		String plan = type == 1 ? "_OL" : type == 2 ? "_CL" : "";
		return DIR + abbreviation(bank) + "_" + date + plan + ".xls";
	}

	static String abbreviation(String bank) {
		if (bank.compareTo(BankAssure.TCRB) == 0)
			return "TCRB";
		if (bank.compareTo(BankAssure.ICBC) == 0)
			return "ICBC";
		if (bank.compareTo(BankAssure.TISCO) == 0)
			return "TSC";
		return bank.trim();
	}

	private static boolean isDate(String d) {
		return d.trim().length() > 0 && !M.itis(d, '0');
	}

	private void search(String bank, ArrayList<String[]> all, ArrayList<String[]> ol, ArrayList<String[]> cl)
			throws Exception {
		String from = date.substring(0, 4) + "0101";
		Mrecord move = CFile.opens("bankmovement@adc");
		Mrecord nba = CFile.opens("nbapplication@cbranch");
		Mrecord dis0 = CFile.opens("distributor@cunderwrite");
		Mrecord dis3 = CFile.opens("distributor@cunderwrite");
		dis3.start(3);
		try {
			for (boolean ok = move.equalGreat(bank); ok && move.get("bankCode").compareTo(bank) == 0; ok = move.next()) {
				String submit = isDate(move.get("faxApp")) ? move.get("faxApp") : move.get("submitApp");
				String[] dates = { submit, move.get("issueDate"), move.get("cancelDate") };
				boolean inYear = false;
				for (int k = 0; k < dates.length; k++)
					inYear |= isDate(dates[k]) && dates[k].compareTo(from) >= 0 && dates[k].compareTo(date) <= 0;
				if (!inYear || !nba.equal(move.get("tempPolicyNo")))
					continue;
				String[] c = new String[8];
				c[CaseListing_Excel.HUB] = hub(nba.get("salesID"), dis0, dis3);
				c[CaseListing_Excel.TEMP_POLICY_NO] = move.get("tempPolicyNo");
				c[CaseListing_Excel.PLAN_CODE] = nba.get("planCode");
				c[CaseListing_Excel.PREMIUM] = nba.get("totalPremium").trim();
				c[CaseListing_Excel.SUBMIT_DATE] = submit;
				c[CaseListing_Excel.ISSUE_DATE] = move.get("issueDate");
				c[CaseListing_Excel.CANCEL_DATE] = move.get("cancelDate");
				c[CaseListing_Excel.PAY_DATE] = move.get("paymentDate");
				all.add(c);
				(PlanType.isBankMRTA(nba.get("planCode")) ? cl : ol).add(c);
			}
		} finally {
			move.close();
			nba.close();
			dis0.close();
			dis3.close();
		}
	}

	/** The region of the seller's branch, or "-" when the seller or the branch is not found. */
	private static String hub(String salesID, Mrecord dis0, Mrecord dis3) {
		if (!dis0.equal(salesID) || !dis3.equal(dis0.get("parentStrID")))
			return "-";
		String parent = dis3.get("parentStrID");
		return parent.length() >= 9 ? parent.substring(5, 9).trim() : parent.trim();
	}
}
