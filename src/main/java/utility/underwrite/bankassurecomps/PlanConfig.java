package utility.underwrite.bankassurecomps;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The plans sold through the partners of PartnerConfig, kept in one table, PLAN, that every plan
 * lookup reads: {plan code, partner code, TL branch, the partner's own code for the plan}.
 *
 * Partner and branch of a plan are those that the code shows: the policy packs each partner's issue
 * files are built from, the plan to TL branch table of the mortgage policies, the bank plan code
 * mappings of the loan approval screens (ORICO "1"/"2", AMANAH "HP1"/"HP2"), and the plans that
 * the BAY and CIMB jobs handle by name. The plans that no code names (those of the cooperatives
 * 913, 915, 916 and 918 and of ISUZU) come from the user's setting plans.&lt;partner code&gt; (see
 * plans), sold through the partner's first channel. A plan missing from both is no partner plan.
 *
 * The kind and the names of a plan follow its two-letter family in TYPE: ML (mortgage), OD
 * (overdraft), PL (personal loan), LE and L0 (auto loan) are credit-life (CL) plans, the others
 * ordinary life (OL). The names are not in the code; the family names below are chosen for them.
 */
public class PlanConfig {

	private static final String P = PartnerConfig.TLBRANCH_CIMB_TLP;
	private static final String T = PartnerConfig.TLBRANCH_TCRB_TLP;

	static final String[][] PLAN = {
		// BAY, own branches
		{"GA01", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GA02", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GE05", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GE11", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GE12", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GI03", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GI10", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GI19", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GT05", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GT06", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GT07", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GT08", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GT09", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GW12", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"GW15", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML21", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML22", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML23", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML25", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML26", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML27", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"ML29", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"OD01", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"OD02", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"OD05", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		{"OD06", PartnerConfig.BAY, PartnerConfig.TLBRANCH_BAY, ""},
		// CIMB, own branches
		{"GA03", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GE01", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GE03", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GE04", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GI22", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GI26", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GW01", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		{"GW02", PartnerConfig.CIMB, PartnerConfig.TLBRANCH_CIMB, ""},
		// ICBC, own branches
		{"ML24", PartnerConfig.ICBC, PartnerConfig.TLBRANCH_ICBC, ""},
		{"ML28", PartnerConfig.ICBC, PartnerConfig.TLBRANCH_ICBC, ""},
		{"OD03", PartnerConfig.ICBC, PartnerConfig.TLBRANCH_ICBC, ""},
		{"OD04", PartnerConfig.ICBC, PartnerConfig.TLBRANCH_ICBC, ""},
		// CIMB TLP
		{"PL01", PartnerConfig.CIMB, P, ""}, {"PL02", PartnerConfig.CIMB, P, ""},
		{"OD08", PartnerConfig.CIMB, P, ""}, {"ML39", PartnerConfig.CIMB, P, ""},
		{"ML76", PartnerConfig.CIMB, P, ""}, {"ML78", PartnerConfig.CIMB, P, ""},
		{"ML88", PartnerConfig.CIMB, P, ""}, {"PL24", PartnerConfig.CIMB, P, ""},
		{"OD12", PartnerConfig.CIMB, P, ""}, {"PL56", PartnerConfig.CIMB, P, ""},
		{"ML91", PartnerConfig.CIMB, P, ""}, {"OD19", PartnerConfig.CIMB, P, ""},
		// TCRB TLP
		{"ML30", PartnerConfig.TCRB, T, ""}, {"ML31", PartnerConfig.TCRB, T, ""},
		{"ML32", PartnerConfig.TCRB, T, ""}, {"ML33", PartnerConfig.TCRB, T, ""},
		{"ML34", PartnerConfig.TCRB, T, ""}, {"ML35", PartnerConfig.TCRB, T, ""},
		{"ML36", PartnerConfig.TCRB, T, ""}, {"ML37", PartnerConfig.TCRB, T, ""},
		{"ML38", PartnerConfig.TCRB, T, ""}, {"OD07", PartnerConfig.TCRB, T, ""},
		{"ML67", PartnerConfig.TCRB, T, ""}, {"ML68", PartnerConfig.TCRB, T, ""},
		{"ML69", PartnerConfig.TCRB, T, ""}, {"ML70", PartnerConfig.TCRB, T, ""},
		{"ML71", PartnerConfig.TCRB, T, ""}, {"ML72", PartnerConfig.TCRB, T, ""},
		{"ML73", PartnerConfig.TCRB, T, ""}, {"ML74", PartnerConfig.TCRB, T, ""},
		{"ML75", PartnerConfig.TCRB, T, ""}, {"OD11", PartnerConfig.TCRB, T, ""},
		// leasing and loan companies
		{"LE02", PartnerConfig.BAF, PartnerConfig.TLBRANCH_BAF, ""},
		{"LE32", PartnerConfig.BAF, PartnerConfig.TLBRANCH_BAF, ""},
		{"LE03", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, "1"},
		{"LE04", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, "2"},
		{"LE29", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"LE30", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"L015", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"L016", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"L038", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"L039", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"L040", PartnerConfig.ORICO, PartnerConfig.TLBRANCH_ORICO, ""},
		{"PL03", PartnerConfig.JMT, PartnerConfig.TLBRANCH_JMT, ""},
		{"LE01", PartnerConfig.WLC, PartnerConfig.TLBRANCH_WLC, ""},
		{"L014", PartnerConfig.WLC, PartnerConfig.TLBRANCH_WLC, ""},
		{"LE13", PartnerConfig.AMN, PartnerConfig.TLBRANCH_AMANAH, "HP1"},
		{"LE14", PartnerConfig.AMN, PartnerConfig.TLBRANCH_AMANAH, "HP2"},
		{"L017", PartnerConfig.AMN, PartnerConfig.TLBRANCH_AMANAH, ""},
		{"L018", PartnerConfig.AMN, PartnerConfig.TLBRANCH_AMANAH, ""},
		{"LE15", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE16", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE17", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE18", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE19", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE20", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE21", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE22", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE23", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L029", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L030", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L031", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L032", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L033", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L034", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L035", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L036", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"L037", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"PT22", PartnerConfig.TOYOTA, PartnerConfig.TLBRANCH_TOYOTA, ""},
		{"LE05", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"LE06", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"LE07", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"LE08", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"LE24", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"L024", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"L025", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"L026", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"L027", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"L028", PartnerConfig.NISSAN, PartnerConfig.TLBRANCH_NISSAN, ""},
		{"LE26", PartnerConfig.SGF, PartnerConfig.TLBRANCH_SGF, ""},
		{"LE27", PartnerConfig.SGF, PartnerConfig.TLBRANCH_SGF, ""},
		{"LE86", PartnerConfig.SGF, PartnerConfig.TLBRANCH_SGF, ""},
		{"LE87", PartnerConfig.SGF, PartnerConfig.TLBRANCH_SGF, ""},
		{"LE28", PartnerConfig.PPC, PartnerConfig.codeOfBranch(PartnerConfig.PPC), ""},
		{"L019", PartnerConfig.PPC, PartnerConfig.codeOfBranch(PartnerConfig.PPC), ""},
		{"GT04", PartnerConfig.SGC, PartnerConfig.TLBRANCH_SGC, ""},
		{"L020", PartnerConfig.SGC, PartnerConfig.TLBRANCH_SGC, ""},
		{"L041", PartnerConfig.SGC, PartnerConfig.TLBRANCH_SGC, ""},
		{"LE88", PartnerConfig.QL, PartnerConfig.TLBRANCH_QL, ""},
		{"LE89", PartnerConfig.QL, PartnerConfig.TLBRANCH_QL, ""},
		{"L022", PartnerConfig.RATCHTHANI, PartnerConfig.TLBRANCH_RATCHTHANI, ""},
		{"L023", PartnerConfig.RATCHTHANI, PartnerConfig.TLBRANCH_RATCHTHANI, ""},
		{"LE95", PartnerConfig.AYCAL, PartnerConfig.TLBRANCH_AYCAL, ""},
		// cooperatives
		{"PL04", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL28", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL06", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL30", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL07", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL08", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL31", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL32", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL09", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL33", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL10", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL22", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL25", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL26", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL27", PartnerConfig.COOP, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL05", PartnerConfig.COOP2, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		{"PL29", PartnerConfig.COOP2, PartnerConfig.TLBRANCH_COOP_TLP, ""},
		// consumer finance
		{"PT01", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT02", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT05", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT06", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT07", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT08", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT11", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT23", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"GT10", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"GT11", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"GT12", PartnerConfig.KTC_TMK, PartnerConfig.TLBRANCH_KTC_TMK, ""},
		{"PT03", PartnerConfig.AEON_TMK, PartnerConfig.TLBRANCH_AEON_TMK, ""},
		{"PT04", PartnerConfig.AEON_TMK, PartnerConfig.TLBRANCH_AEON_TMK, ""},
		{"PT12", PartnerConfig.AEON_TMK, PartnerConfig.TLBRANCH_AEON_TMK, ""},
		{"PT21", PartnerConfig.AEON_POS, PartnerConfig.TLBRANCH_AEON_POS, ""},
		{"PT13", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
		{"PT14", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
		{"PT15", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
		{"PT16", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
		{"PT17", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
		{"PT18", PartnerConfig.AYCAP, PartnerConfig.codeOfBranch(PartnerConfig.AYCAP), ""},
	};

	/** Family: {prefix, kind O or C, product type, English name, Thai name}. */
	static final String[][] TYPE = {
		{"ML", "C", "ML", "Mortgage Reducing Term Assurance", "ประกันชีวิตคุ้มครองสินเชื่อที่อยู่อาศัย"},
		{"OD", "C", "OD", "Overdraft Credit Life", "ประกันชีวิตคุ้มครองสินเชื่อเงินเบิกเกินบัญชี"},
		{"PL", "C", "PL", "Personal Loan Credit Life", "ประกันชีวิตคุ้มครองสินเชื่อบุคคล"},
		{"LE", "C", "HP", "Auto Loan Credit Life", "ประกันชีวิตคุ้มครองสินเชื่อเช่าซื้อรถยนต์"},
		{"L0", "C", "HP", "Auto Loan Credit Life", "ประกันชีวิตคุ้มครองสินเชื่อเช่าซื้อรถยนต์"},
		{"PT", "O", "PA", "Personal Accident", "ประกันอุบัติเหตุส่วนบุคคล"},
		{"GT", "O", "GT", "Term Life", "ประกันชีวิตแบบกำหนดระยะเวลา"},
		{"G", "O", "OL", "Bancassurance Life", "ประกันชีวิตผ่านธนาคาร"},
	};

	/** Consumer-finance plans that cover a family (insured, spouse, children). */
	static final String FAMILY_PLANS = "PT08|PT11";

	/**
	 * The plan codes of a list that no code names, from the setting plans.&lt;name&gt;, codes
	 * separated by commas; none when it is not set.
	 */
	public static String[] plans(String name) {
		String s = System.getProperty("plans." + name, "").trim();
		return s.length() == 0 ? new String[0] : s.split("\\s*,\\s*");
	}

	/** PLAN and the plans set for a partner (plans.&lt;partner code&gt;), in PLAN's layout. */
	static ArrayList<String[]> rows() {
		ArrayList<String[]> l = new ArrayList<String[]>(Arrays.asList(PLAN));
		for (String[] p : PartnerConfig.ALL)
			if (PartnerConfig.isFirstChannel(p))
				for (String c : plans(p[PartnerConfig.CODE]))
					l.add(new String[] {c, p[PartnerConfig.CODE], p[PartnerConfig.TLBRANCH], ""});
		return l;
	}

	/** The row of a plan, or null. */
	public static String[] plan(String planCode) {
		if (planCode == null) return null;
		String p = planCode.trim();
		for (String[] r : rows())
			if (r[0].equals(p)) return r;
		return null;
	}

	/** The family row of a plan code (by its prefix), or null. */
	static String[] type(String planCode) {
		if (planCode == null) return null;
		for (String[] t : TYPE)
			if (planCode.trim().startsWith(t[0])) return t;
		return null;
	}

	public static String bankCodeFromPlan(String planCode) {
		String[] r = plan(planCode);
		return r == null ? null : r[1];
	}

	public static String tlBranchFromPlan(String planCode) {
		String[] r = plan(planCode);
		return r == null ? "" : r[2];
	}

	/** True for a partner plan of the credit-life kind. */
	public static boolean isCL(String planCode) {
		String[] t = type(planCode);
		return plan(planCode) != null && t != null && t[1].equals("C");
	}

	/** Product type of the plan's family ("HP", "PL", "ML", "OD", "PA", ...), "" when unknown. */
	public static String productType(String planCode) {
		String[] t = type(planCode);
		return t == null ? "" : t[2];
	}

	/** The partner's own code for the plan, the plan code itself when it has none. */
	public static String chPlanCode(String bankCode, String planCode) {
		String[] r = plan(planCode);
		if (r == null || r[3].length() == 0) return planCode;
		return r[3];
	}

	/** English name of the plan; the plan code itself when the plan is unknown. */
	public static String chPlanName(String bankCode, String planCode) {
		String[] r = plan(planCode);
		String[] t = type(planCode);
		if (r == null || t == null) return planCode;
		return t[3];
	}

	public static String chPlanName(String bankCode, String planCode, String tlbranch) {
		return chPlanName(bankCode, planCode);
	}

	/** Thai name of the plan with the partner's name, "" when the plan is unknown. */
	public static String chTHPlanName(String bankCode, String planCode) {
		return chTHPlanName(bankCode, planCode, null);
	}

	public static String chTHPlanName(String bankCode, String planCode, String tlbranch) {
		String[] r = plan(planCode);
		String[] t = type(planCode);
		if (r == null || t == null) return "";
		String partner = PartnerConfig.name(r[1], tlbranch == null ? r[2] : tlbranch);
		return (t[4] + " " + partner).trim();
	}

	/** The plans of the kind ("O" or "C") that the partner sells through the TL branch. */
	public static String[] planCodes(String tlbranch, String bankCode, String kind) {
		ArrayList<String> l = new ArrayList<String>();
		for (String[] r : rows()) {
			if (!r[1].equals(bankCode) || (tlbranch != null && !r[2].equals(tlbranch))) continue;
			if (isCL(r[0]) == kind.equals("C")) l.add(r[0]);
		}
		return l.toArray(new String[l.size()]);
	}

	/** The plans that count as the same membership as the product: the partner's OL plans. */
	public static String[] listMemberCF(String productCode) {
		String[] r = plan(productCode);
		if (r == null) return new String[] {productCode};
		return planCodes(null, r[1], "O");
	}

	/** The plans configured for a cooperative (by its partner code). */
	public static ArrayList<String> listPlanCodeByCOOPCode(String coopCode) {
		ArrayList<String> l = new ArrayList<String>();
		for (String[] r : rows())
			if (r[1].equals(coopCode == null ? "" : coopCode.trim())) l.add(r[0]);
		return l;
	}

	/** Member type of a family plan, null for any other plan. */
	public static String memberType(String planCode) {
		if (planCode == null || planCode.trim().length() != 4) return null;
		return FAMILY_PLANS.indexOf(planCode.trim()) >= 0 ? "F" : null;
	}
}
