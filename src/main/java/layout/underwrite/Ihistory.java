package layout.underwrite;

import java.math.BigDecimal;
import java.util.List;

import insure.PlanType;
import insure.RiderType;
import insure.UnwCondition;
import manit.M;
import utility.cfile.RRecord;
import utility.service.MaxCV;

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

	/**
	 * Adds one policy or application of the person, as the history searches find them: its plan,
	 * life sum, premium of one payment and payment mode ("0" monthly, "2" half-yearly, "4"
	 * quarterly, else yearly), effective date, sex and age of the insured, whether it went through
	 * a medical examination, and its riders (String[] {riderType, sum}). samePlan is the plan of
	 * the case being checked. A case counts toward:
	 * smInsured all; smLife, smForRider, smForVIP the ones that are not PA plans; smMed the medical
	 * sum, smMedEx that of the cases issued without an examination; smGIO, smGIOIslam, smIslam,
	 * smWhl, smInd, smEasySenior, smCancer, smValuePlus, smAHI (AH01 and AI01) the plans of those
	 * classes, and any other sm + plan code (smZQ, smSN, smGE03, ...) its own plan; plan + code
	 * counts the cases of that plan; pmInd, pmSamePlan, pmGIOAll, pmGIOPensionG the premiums of a
	 * year; snDate the latest SN plan; maxCV the largest cash value. A rider adds its sum to rdAcc1,
	 * rdAcc2, rdAcc3, rdKj1, rdKj2, rdRp, rdSr, rdVip, rdHB or rdSp by its class (RiderType), and
	 * a VIP rider with deduction sets vipDeduct. Fields of other classes are left as they are.
	 */
	public void addCase(String planCode, String sum, String premium, String mode, String effectiveDate, String sex,
			String age, boolean examined, List<String[]> riders, String samePlan) {
		String plan = planCode == null ? "" : planCode.trim();
		String life = whole(sum);
		String year = M.multiply(whole(premium), times(mode), 0);
		String[] up = UnwCondition.upsum(String.valueOf(searchType), plan, life);
		add("smInsured", life);
		if (!PlanType.isPAPlan(plan)) {
			add("smLife", life);
			add("smForRider", up[0]);
			add("smForVIP", UnwCondition.sumForVIP(plan, life, age));
		}
		add("smMed", up[1]);
		if (!examined)
			add("smMedEx", up[1]);
		boolean gio = PlanType.isGIOPlan(plan);
		addIf(gio, "smGIO", life);
		addIf(PlanType.isGIOIslam(plan), "smGIOIslam", life);
		addIf(PlanType.isIslamPlan(plan), "smIslam", life);
		addIf(PlanType.isWholeLifePlan(plan), "smWhl", life);
		addIf(PlanType.isIndustrialPlan(plan), "smInd", life);
		addIf(PlanType.isEasySenior(plan), "smEasySenior", life);
		addIf(PlanType.isCancer(plan), "smCancer", life);
		addIf(UnwCondition.isValuePlus(plan, effectiveDate), "smValuePlus", life);
		addIf(plan.equals("AH01") || plan.equals("AI01"), "smAHI", life);
		if (plan.length() > 0 && has("sm" + plan) && !CLASSED.contains("sm" + plan))
			add("sm" + plan, life);
		if (plan.length() > 0 && has("plan" + plan))
			add("plan" + plan, "1");
		addIf(PlanType.isIndustrialPlan(plan), "pmInd", year);
		addIf(plan.equals(samePlan == null ? "" : samePlan.trim()), "pmSamePlan", year);
		addIf(gio, "pmGIOAll", year);
		addIf(PlanType.isGIOPensionG(plan), "pmGIOPensionG", year);
		if (plan.equals("SN") && effectiveDate != null && effectiveDate.compareTo(get("snDate")) > 0)
			set("snDate", effectiveDate);
		String cv = MaxCV.maxCV(plan, sex, age, life);
		if (larger(cv, get("maxCV")))
			set("maxCV", M.setlen(number(cv), WIDTH));
		if (riders != null)
			for (String[] r : riders) {
				String rs = whole(r[1]);
				addIf(RiderType.isAcc1(r[0]), "rdAcc1", rs);
				addIf(RiderType.isAcc2(r[0]), "rdAcc2", rs);
				addIf(RiderType.isAcc3(r[0]), "rdAcc3", rs);
				addIf(RiderType.isKj1(r[0]), "rdKj1", rs);
				addIf(RiderType.isKj2(r[0]), "rdKj2", rs);
				addIf(RiderType.isRp(r[0]), "rdRp", rs);
				addIf(RiderType.isSr(r[0]), "rdSr", rs);
				addIf(RiderType.isVip(r[0]), "rdVip", rs);
				addIf(RiderType.isHB(r[0]), "rdHB", rs);
				addIf(RiderType.isAnySP(r[0]), "rdSp", rs);
				if (RiderType.isVipDeduct(r[0]))
					set("vipDeduct", "Y");
			}
	}

	/** The sm fields that a class of plans fills, not the plan of their name. */
	private static final List<String> CLASSED = List.of("smGIO", "smGIOIslam", "smIslam", "smWhl", "smInd",
			"smEasySenior", "smCancer", "smValuePlus", "smAHI");

	private boolean has(String field) {
		for (String f : SUMS)
			if (f.equals(field))
				return true;
		return false;
	}

	private void addIf(boolean when, String field, String amount) {
		if (when)
			add(field, amount);
	}

	private void add(String field, String amount) {
		set(field, M.setlen(M.addnum(number(get(field)), amount), WIDTH));
	}

	private static String times(String mode) {
		String m = mode == null ? "" : mode.trim();
		return m.equals("0") ? "12" : m.equals("2") ? "2" : m.equals("4") ? "4" : "1";
	}

	/** An amount as whole units ("150000.00" is "150000"), "0" when blank or not a number. */
	private static String whole(String v) {
		String t = v == null ? "" : v.trim();
		try {
			return t.length() == 0 ? "0" : new BigDecimal(t).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
		} catch (NumberFormatException e) {
			return "0";
		}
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
