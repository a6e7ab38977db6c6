package layout.underwrite;

import manit.M;
import utility.cfile.RRecord;

/**
 * The history of an insured that pre-underwriting weighs a new case against: what the master
 * policies, the applications under underwriting and the branch applications already hold for the
 * same person. Sums (sm...), rider sums (rd...), premiums (pm...) and counts of plans (plan...)
 * are whole numbers kept as digits; claimCondition, atHQ and vipDeduct are flags ("Y" or "N");
 * snDate is the date of the person's SN plan (zeros when none); maxCV is the largest cash value.
 * A search sends its history as the field values in layout order (fromStrings); joinRecord adds
 * the history of another source into this one.
 */
public class Ihistory extends RRecord {
	private static final int WIDTH = 13;
	private static final String[] FLAGS = { "claimCondition", "atHQ", "vipDeduct" };
	private static final String[] SUMS = { "smLife", "smInsured", "smInd", "smRpInd", "smParent", "smWhl", "smHC",
			"smForHC", "smForRider", "smForVIP", "smMed", "smMedEx", "smAHI", "smCancer", "smEasySenior", "smGE03", "smGE04",
			"smGI05", "smGIO", "smGIOIslam", "smIslam", "smNE", "smNM", "smSN", "smTS", "smValuePlus", "smWST", "smZQ",
			"rdAcc1", "rdAcc2", "rdAcc3", "rdKj1", "rdKj2", "rdBB", "rdD08", "rdD08ForTE08", "rdDDA", "rdDDS", "rdGrp",
			"rdGsp", "rdHB", "rdMA1", "rdMA2", "rdRp", "rdSPG", "rdSp", "rdSplus", "rdSr", "rdTr2", "rdTr3", "rdVip",
			"pmInd", "pmSamePlan", "pmGIOAll", "pmGIOChannel", "pmGIOChannelSameYear", "pmGIOPensionG", "planDC2",
			"planGT01", "planGT02", "planGT03", "planGW01", "planGW02", "planME", "planMF", "planMG", "planMH", "planSN",
			"planTN", "planTP", "planTR", "planTU", "planTW", "planTX", "planTY", "planTZ", "planWZ", "savingPlan1",
			"savingPlan2", "matureSum", "prvSum", "otherApp" };

	private final char planType;
	private final char searchType;

	/**
	 * A history for a case of plan type planType ('O' ordinary, 'P' ...) searched as searchType
	 * ('I' the insured, 'D', 'M' the master only). With zero true it starts at nothing (sums
	 * zero, flags "N", snDate zeros), as a search fills it or a join adds into it; otherwise it
	 * starts blank.
	 */
	public Ihistory(boolean zero, char planType, char searchType) {
		this.planType = planType;
		this.searchType = searchType;
		if (zero) {
			for (String f : SUMS)
				set(f, M.clears('0', WIDTH));
			for (String f : FLAGS)
				set(f, "N");
			set("snDate", M.clears('0', 8));
			set("maxCV", M.clears('0', WIDTH));
		}
	}

	public void defineLayout() {
		for (String f : FLAGS)
			field(f, 'T', 1);
		field("snDate", 'T', 8);
		field("maxCV", 'T', WIDTH);
		for (String f : SUMS)
			field(f, 'T', WIDTH);
	}

	/** Sets the fields from a search's values, in layout order. */
	public void fromStrings(String[] values) {
		String[] f = layout().fieldName();
		for (int i = 0; i < f.length && i < values.length; i++)
			set(f[i], values[i]);
	}

	/**
	 * Adds another source's history into this one: sums and counts add up, a flag is "Y" when
	 * either holds it, maxCV and snDate keep the larger (the later date).
	 */
	public void joinRecord(Ihistory other) {
		for (String f : SUMS)
			set(f, M.setlen(M.addnum(number(get(f)), number(other.get(f))), WIDTH));
		for (String f : FLAGS)
			set(f, "Y".equals(get(f)) || "Y".equals(other.get(f)) ? "Y" : "N");
		if (larger(other.get("maxCV"), get("maxCV")))
			set("maxCV", M.setlen(number(other.get("maxCV")), WIDTH));
		if (other.get("snDate").compareTo(get("snDate")) > 0)
			set("snDate", other.get("snDate"));
	}

	/** Prints the plan and search type and every flag set and amount above zero. */
	public void showHistory() {
		System.out.println("history plan type " + planType + ", search " + searchType);
		for (String f : layout().fieldName()) {
			String v = get(f).trim();
			if (v.length() > 0 && !M.itis(v, '0') && !"N".equals(v))
				System.out.println("  " + f + " = " + v);
		}
	}

	private static boolean larger(String a, String b) {
		return new java.math.BigDecimal(number(a)).compareTo(new java.math.BigDecimal(number(b))) > 0;
	}

	/** The digits of an amount field, "0" when blank. */
	private static String number(String v) {
		String t = v == null ? "" : v.trim();
		return t.length() == 0 ? "0" : t;
	}
}
