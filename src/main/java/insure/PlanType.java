package insure;

import java.util.ArrayList;
import java.util.List;

import manit.Record;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The classes of plans the jobs branch on. Each class is one list of plan codes, kept here:
 * <ul>
 * <li>Credit-life plans of the partners (mortgage ML, overdraft OD, personal loan PL, auto loan LE
 * and L0): their cases are certificates of a group policy named by the plan code, kept in the
 * mortgage files.</li>
 * <li>Consumer-finance plans sold by telemarketing: PT plans are certificates too (their
 * certificates carry package and family type); GT10, GT11 and GT12
 * are issued as ordinary policies (new-business riders by temp policy number), and so are PT19
 * and PT20, which the down-plan screen moves to PT01 and PT02 through the ordinary master.</li>
 * <li>GT10 and GT11 are the 90-day PA plans (fixed "90 days" term, rider DD2); PT22 is the health
 * plan sold with car loans ("Health Care"); PT08 and PT11 are the family plans.</li>
 * <li>The plans that took over TL consumer-finance plans 90NN keep the number: PT05, PT08, PT11,
 * PT16, PT17, PT18 (see MigrationPlanMapping).</li>
 * <li>GW01 and GW02 (CIMB) and GW12, GW15 (BAY) are the bank rider plans: the rider-limit checks
 * treat GW01 and GW02 by name just before the bank-rider-plan rule.</li>
 * <li>Balloon contracts: the car-loan plans whose balloon part is the next plan, LE06/LE07,
 * LE16/LE17, LE21/LE22 (the mortgage service's balloon mapping), L031/L032 and L035/L036 (the
 * TOYOTA CP plans of the new tariff).</li>
 * </ul>
 * The other classes (industrial, unit linked, whole life, pension, GIO groups, Islam, cancer,
 * event, grateful, micro PA, non-medical, single premium, MLTA, MRTA YRT, juristic, SIO,
 * ThanaPitak) are the company's agency products; each list is the
 * user's setting plans.&lt;class&gt; (the test's name without "is", e.g. plans.ThanaPitak; see
 * PlanConfig.plans), empty unless set. Interest ranges, packages and riders are plan facts read from
 * the store by PlanSpec.
 */
public class PlanType {

	static final String[] MORTGAGE = {"ML01", "ML02", "ML03", "ML04", "ML05", "ML06", "ML07", "ML08", "ML09",
			"ML10", "ML11", "ML21", "ML22", "ML23", "ML24", "ML25", "ML26", "ML27", "ML28", "ML29", "ML30", "ML31",
			"ML32", "ML33", "ML34", "ML35", "ML36", "ML37", "ML38", "ML39", "ML67", "ML68", "ML69", "ML70", "ML71",
			"ML72", "ML73", "ML74", "ML75", "ML76", "ML78", "ML80", "ML88", "ML89", "ML90", "ML91", "ML97"};
	static final String[] OVERDRAFT = {"OD01", "OD02", "OD03", "OD04", "OD05", "OD06", "OD07", "OD08", "OD11",
			"OD12", "OD19"};
	static final String[] PERSONAL_LOAN = {"PL01", "PL02", "PL03", "PL04", "PL05", "PL06", "PL07", "PL08", "PL09",
			"PL10", "PL13", "PL22", "PL24", "PL25", "PL26", "PL27", "PL28", "PL29", "PL30", "PL31", "PL32", "PL33",
			"PL37", "PL56"};
	static final String[] AUTO_LOAN = {"LE01", "LE02", "LE03", "LE04", "LE05", "LE06", "LE07", "LE08", "LE12",
			"LE13", "LE14", "LE15", "LE16", "LE17", "LE18", "LE19", "LE20", "LE21", "LE22", "LE23", "LE24", "LE26",
			"LE27", "LE28", "LE29", "LE30", "LE31", "LE32", "LE33", "LE34", "LE35", "LE36", "LE37", "LE86", "LE87",
			"LE88", "LE89", "LE95", "L014", "L015", "L016", "L017", "L018", "L019", "L020", "L022", "L023", "L024",
			"L025", "L026", "L027", "L028", "L029", "L030", "L031", "L032", "L033", "L034", "L035", "L036", "L037",
			"L038", "L039", "L040", "L041", "L042"};
	/** Consumer-finance plans kept as certificates. */
	static final String[] CONSUMER_FINANCE_MRTA = {"PT01", "PT02", "PT03", "PT04", "PT05", "PT06", "PT07", "PT08",
			"PT09", "PT11", "PT12", "PT13", "PT14", "PT15", "PT16", "PT17", "PT18", "PT21", "PT22", "PT23"};
	/** Consumer-finance plans issued as ordinary policies. */
	static final String[] CONSUMER_FINANCE_OL = {"GT10", "GT11", "GT12", "PT19", "PT20"};
	static final String[] PA_90_DAY = {"GT10", "GT11"};
	/**
	 * Certificate PA plans priced from their package riders; the family plans, the migrated plans
	 * and the health plan are priced from the consumer-finance tables instead.
	 */
	static final String[] MRTA_PA = {"PT01", "PT02", "PT03", "PT04", "PT06", "PT07", "PT09", "PT12", "PT13", "PT14",
			"PT15", "PT21", "PT23"};
	static final String[] HEALTH_MRTA = {"PT22"};
	static final String[] BANK_RIDER = {"GW01", "GW02", "GW12", "GW15"};
	static final String[] GIO = {"GI02", "GI03", "GI04", "GI05", "GI06", "GI10", "GI13", "GI18", "GI19", "GI22",
			"GI25", "GI26", "GI29", "GI31", "GI37"};
	/** {plan, its balloon plan}. */
	static final String[][] BALLOON = {{"LE06", "LE07"}, {"LE16", "LE17"}, {"LE21", "LE22"}, {"L031", "L032"},
			{"L035", "L036"}};

	/** Every credit-life plan (certificates of a group policy named by the plan code). */
	public static final String[] BANK_MRTA_PLAN = join(MORTGAGE, OVERDRAFT, PERSONAL_LOAN, AUTO_LOAN,
			CONSUMER_FINANCE_MRTA);

	/** The consumer-finance plans that took over a TL plan (MigrationPlanMapping). */
	public static final String[] CONSUMER_FINANCE_MIGRATION_PLAN = MigrationPlanMapping.tlpPlans();

	public static boolean isBankMRTA(String planCode) {
		return in(BANK_MRTA_PLAN, planCode);
	}

	public static boolean isConsumerFinanceMRTAPlan(String planCode) {
		return in(CONSUMER_FINANCE_MRTA, planCode);
	}

	public static boolean isConsumerFinanceOLPlan(String planCode) {
		return in(CONSUMER_FINANCE_OL, planCode);
	}

	/** A PA plan: the certificate PA plans and the 90-day PA plans. */
	public static boolean isPAPlan(String planCode) {
		return in(MRTA_PA, planCode) || in(PA_90_DAY, planCode);
	}

	/** A PA plan kept as certificates (so also a bank MRTA plan). */
	public static boolean isMRTAPAPlan(String planCode) {
		return in(MRTA_PA, planCode);
	}

	public static boolean isPA90Day(String planCode) {
		return in(PA_90_DAY, planCode);
	}

	public static boolean isHealthMRTAPlan(String planCode) {
		return in(HEALTH_MRTA, planCode);
	}

	public static boolean isBankRiderPlan(String planCode) {
		return in(BANK_RIDER, planCode);
	}

	public static boolean isGIOPlan(String planCode) {
		return in(GIO, planCode);
	}

	/** A cooperative's plan: the plans BankAssure gives to the cooperative partners. */
	public static boolean isCOOPPlan(String planCode) {
		String bank = BankAssure.bankCodeFromPlan(planCode);
		return bank != null && (bank.equals(BankAssure.COOP) || bank.equals(BankAssure.COOP2));
	}

	/** A plan of the TLI cooperatives (the BankAssure partner COOP_TLI). */
	public static boolean isTLICOOPPlan(String planCode) {
		return BankAssure.COOP_TLI.equals(BankAssure.bankCodeFromPlan(planCode));
	}

	/** The balloon plan of a balloon contract's plan, "" for any other plan. */
	public static String getBalloonPlan(String planCode) {
		String p = planCode == null ? "" : planCode.trim();
		for (String[] b : BALLOON)
			if (b[0].equals(p))
				return b[1];
		return "";
	}

	/** True for the balloon part of a balloon contract. */
	public static boolean isBalloon(String planCode) {
		String p = planCode == null ? "" : planCode.trim();
		for (String[] b : BALLOON)
			if (b[1].equals(p))
				return true;
		return false;
	}

	/**
	 * The plan's letter: M bank MRTA, I industrial, P PA, O any other; the first that fits wins,
	 * as the jobs test them.
	 */
	public static char planType(String planCode) {
		if (isBankMRTA(planCode))
			return 'M';
		if (isIndustrialPlan(planCode))
			return 'I';
		if (isPAPlan(planCode))
			return 'P';
		return 'O';
	}

	/**
	 * The loan interest range of a credit-life plan, {lowest, highest}, both allowed; {"0", "0"}
	 * for a plan the store does not know. The loan kind does not change the range.
	 */
	public static String[] checkInterestRate(String planCode, String loanKind) {
		Record r = Store.find("plan", Store.pad(planCode, 4));
		if (r == null)
			return new String[] {"0", "0"};
		return new String[] {Store.num(r, "minInterest"), Store.num(r, "maxInterest")};
	}

	/** The riders of a package as {rider code, sum}, the life cover included; null when none. */
	public static String[][] getPackageRider(String planCode, String pack) {
		List<Record> rows = Store.list("planrider", Store.pad(planCode, 4) + Store.pad(pack, 2));
		if (pack == null || pack.trim().length() == 0 || rows.isEmpty())
			return null;
		String[][] out = new String[rows.size()][];
		for (int i = 0; i < rows.size(); i++)
			out[i] = new String[] {riderCode(rows.get(i)), Store.num(rows.get(i), "sum")};
		return out;
	}

	/**
	 * The benefit rows of a package, {rider code, sum}, for the family type; the rows do not
	 * differ by family type. An empty array when the package has none.
	 */
	public static String[][] getFamilyIncomeBenefit(String planCode, String familyType, String pack) {
		String[][] r = getPackageRider(planCode, pack);
		return r == null ? new String[0][] : r;
	}

	/**
	 * The packages of the plan, in order, for an insured of that age; null when the plan has no
	 * packages or the age is outside the plan's ages. The occupation class does not narrow them.
	 */
	public static String[] getPackageChoice(String planCode, String age, String occ) {
		TLPlan plan = PlanSpec.getPlan(planCode);
		if (plan == null || !plan.minMaxAge(age, ""))
			return null;
		List<String> packs = new ArrayList<String>();
		for (Record r : Store.list("planrider", Store.pad(planCode, 4))) {
			String p = Store.get(r, "pack");
			if (p.length() != 0 && !packs.contains(p))
				packs.add(p);
		}
		return packs.isEmpty() ? null : packs.toArray(new String[packs.size()]);
	}

	public static boolean isBankMLTA(String planCode) {
		return in(PlanConfig.plans("BankMLTA"), planCode);
	}

	public static boolean isBankMRTA_YRT(String planCode) {
		return in(PlanConfig.plans("BankMRTA_YRT"), planCode);
	}

	public static boolean isBankJuristic(String planCode) {
		return in(PlanConfig.plans("BankJuristic"), planCode);
	}

	public static boolean isSIOPlan(String planCode) {
		return in(PlanConfig.plans("SIOPlan"), planCode);
	}

	public static boolean isIndustrialPlan(String planCode) {
		return in(PlanConfig.plans("IndustrialPlan"), planCode);
	}

	public static boolean isUL(String planCode) {
		return in(PlanConfig.plans("UL"), planCode);
	}

	public static boolean isWholeLifePlan(String planCode) {
		return in(PlanConfig.plans("WholeLifePlan"), planCode);
	}

	public static boolean isNewPension(String planCode) {
		return in(PlanConfig.plans("NewPension"), planCode);
	}

	public static boolean isThanaPitak(String planCode) {
		return in(PlanConfig.plans("ThanaPitak"), planCode);
	}

	public static boolean isTLThanaPitak(String planCode) {
		return in(PlanConfig.plans("TLThanaPitak"), planCode);
	}

	public static boolean isGratefulPlan(String planCode) {
		return in(PlanConfig.plans("GratefulPlan"), planCode);
	}

	public static boolean isNonMedPlan(String planCode) {
		return in(PlanConfig.plans("NonMedPlan"), planCode);
	}

	public static boolean isGIOGroupA(String planCode) {
		return in(PlanConfig.plans("GIOGroupA"), planCode);
	}

	public static boolean isGIOGroupB(String planCode) {
		return in(PlanConfig.plans("GIOGroupB"), planCode);
	}

	public static boolean isGIOPensionG(String planCode) {
		return in(PlanConfig.plans("GIOPensionG"), planCode);
	}

	public static boolean isGIOIslam(String planCode) {
		return in(PlanConfig.plans("GIOIslam"), planCode);
	}

	public static boolean isSinglePremiumPlan(String planCode) {
		return in(PlanConfig.plans("SinglePremiumPlan"), planCode);
	}

	public static boolean isMicroPA(String planCode) {
		return in(PlanConfig.plans("MicroPA"), planCode);
	}

	public static boolean isMedSingle(String planCode) {
		return in(PlanConfig.plans("MedSingle"), planCode);
	}

	public static boolean isIslamPlan(String planCode) {
		return in(PlanConfig.plans("IslamPlan"), planCode);
	}

	public static boolean isIslam799(String planCode) {
		return in(PlanConfig.plans("Islam799"), planCode);
	}

	public static boolean isInvestment(String planCode) {
		return in(PlanConfig.plans("Investment"), planCode);
	}

	public static boolean isEventPlan(String planCode) {
		return in(PlanConfig.plans("EventPlan"), planCode);
	}

	public static boolean isEasySenior(String planCode) {
		return in(PlanConfig.plans("EasySenior"), planCode);
	}

	public static boolean isCancer(String planCode) {
		return in(PlanConfig.plans("Cancer"), planCode);
	}

	/** A rider code as stored, at the width of the rider files (so RiderType.LIFE matches). */
	static String riderCode(Record r) {
		return Store.pad(Store.get(r, "riderType"), 4);
	}

	static boolean in(String[] list, String planCode) {
		if (planCode == null)
			return false;
		String p = planCode.trim();
		for (String s : list)
			if (s.equals(p))
				return true;
		return false;
	}

	private static String[] join(String[]... lists) {
		List<String> l = new ArrayList<String>();
		for (String[] a : lists)
			for (String s : a)
				l.add(s);
		return l.toArray(new String[l.size()]);
	}
}
