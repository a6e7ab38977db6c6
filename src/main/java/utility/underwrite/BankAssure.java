package utility.underwrite;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Vector;

import manit.M;
import utility.underwrite.bankassurecomps.AccountConfig;
import utility.underwrite.bankassurecomps.CommissionRate;
import utility.underwrite.bankassurecomps.PartnerConfig;
import utility.underwrite.bankassurecomps.PlanConfig;
import utility.underwrite.bankassurecomps.PolicyCL;

/**
 * The bank-assurance lookups the jobs use: partner codes and TL branches (PartnerConfig.ALL),
 * plans (PlanConfig), rates (CommissionRate), accounts (AccountConfig), and the rules built on
 * them. The tables live in bankassurecomps; this class only reads them.
 *
 * Employee IDs: a partner employee is kept in the distributor file as a prefix of the partner's
 * code and the partner's own number, as the jobs write and cut it: CIMB "22" and five digits
 * ("22" + the number, substring(2) back, "000" + it the eight-digit prefer key), BAY "25" and eight
 * digits (substring(2, 10)), every other partner its code and seven digits (code + setlen(no, 7),
 * substring(3)). TLEmpID builds that form, dsEmpID gives the eight-digit key of the partner's
 * employee file, chEmpID the number as the partner writes it (no leading zeros).
 *
 * Structure IDs are a level letter, the bank code and the branch: the branch is characters 4 to
 * 8, of which CIMB uses only the last three (characters 6 to 8), as the jobs read them.
 *
 * Rules the code does not spell out, chosen here: credit-life plans name the lender as first
 * beneficiary, count the insured's age at loan approval, carry an interest rate (not overdraft),
 * keep their effective date when the premium comes in and are not freely cancelled in the free
 * look; ordinary-life plans of a partner go through content and delivery. VAT is 7%. The TOYOTA
 * remark codes, plan choice and product names are in TLT_REMARK, TLT_PLAN and PRODUCT below.
 * No list of ID numbers for isSuneeFamily or of BAY branches for isMetroBuyProv is in the code,
 * so both lists are empty; no license number is in the code either, so licenseNo is blank.
 */
public class BankAssure extends PartnerConfig {

	/** TOYOTA remark codes: {remark (1 or 2), code, name}. Remark 2 code 4 carries the 800 fee. */
	static final String[][] TLT_REMARK = {
		{"1", "1", "Premium financed in the loan"},
		{"1", "2", "Premium paid in cash"},
		{"2", "1", "New car"},
		{"2", "2", "Used car"},
		{"2", "3", "Car for cash"},
		{"2", "4", "Refinance"},
	};

	/**
	 * TOYOTA plan by product type and remark 2 code: {product type, remark 2 code, plan, plan under
	 * the new tariff (TMO)}. A blank remark code matches any code not listed. HP is hire purchase,
	 * CP the balloon contract whose balloon part is the next plan.
	 */
	static final String[][] TLT_PLAN = {
		{"HP", "1", "LE15", "L029"},
		{"HP", "2", "LE18", "L030"},
		{"HP", "3", "LE19", "L033"},
		{"HP", "4", "LE20", "L034"},
		{"HP", "", "LE23", "L037"},
		{"CP", "1", "LE16", "L031"},
		{"CP", "2", "LE16", "L031"},
		{"CP", "", "LE21", "L035"},
	};

	/** Financial products of the leasing partners: {code, name}. */
	static final String[][] PRODUCT = {
		{"HP", "Hire Purchase"},
		{"CP", "Balloon"},
		{"LS", "Leasing"},
	};

	/** Policy cancel reasons: {code, text}. */
	static final String[][] CANCEL_REASON = {
		{"01", "Refund"},
		{"02", "Customer request"},
		{"03", "Not taken up"},
		{"04", "Void"},
		{"05", "Free look"},
		{"06", "Loan not approved"},
	};

	private static final String[] SUNEE_FAMILY = {};
	private static final String[] METRO_BUY_PROV = {};

	/** User recorded as approver of the applications approved by the load jobs. */
	private static final String USER_APPROVE = "9999999";

	private static final String VAT = "7";
	private static final String FEE_REMARK2 = "4";
	private static final String FEE = "800";

	// ---- partners -------------------------------------------------------------------------

	public static String abb(String bankCode, String tlbranch) {
		return col(channel(bankCode, tlbranch), ABB);
	}

	public static String fullName(String bankCode, String tlbranch) {
		return col(channel(bankCode, tlbranch), FULL_NAME);
	}

	/** The TL branch of the partner's channel through tlbranch, else of its first channel. */
	public static String codeOfBranch(String bankCode, String tlbranch) {
		return col(channel(bankCode, tlbranch), TLBRANCH);
	}

	/**
	 * The TL branch of the partner's TLP channel (isTLP) or own-branch channel, else of its first
	 * channel. The table keeps no history, so the date does not change the result.
	 */
	public static String codeOfBranch(String bankCode, String date, boolean isTLP) {
		for (String[] r : rows(CODE, bankCode, null))
			if (r[GROUP].equals("C") != isTLP) return r[TLBRANCH];
		return codeOfBranch(bankCode);
	}

	private static String col(String[] r, int c) {
		return r == null ? "" : r[c];
	}

	/** Structure branch code of a bank from a structure ID. */
	public static String getBranchCode(String bankCode, String strID) {
		if (strID == null) return "";
		int from = CIMB.equals(bankCode) ? 6 : 4;
		if (strID.length() <= from) return "";
		return strID.substring(from, Math.min(9, strID.length())).trim();
	}

	/**
	 * Region code of a bank from the structure ID of a region: all that follows the level letter
	 * and the bank code (UOB's areas are AREA01 to AREA11, as its pending report counts them);
	 * CIMB's is its branch part, characters 6 to 8; BAY's is its region number, characters 6 to 8
	 * (D025 00101 V as Distributor writes it, the bank file's region being characters 5 to 8).
	 */
	public static String getRegionCode(String bankCode, String strID) {
		if (BAY.equals(bankCode) && strID != null && strID.length() >= 9) return strID.substring(6, 9);
		if (CIMB.equals(bankCode) || strID == null || strID.length() <= 4) return getBranchCode(bankCode, strID);
		return strID.substring(4).trim();
	}

	/** Mortgage branch code of a partner branch: ten characters, "T" first for TLP branches. */
	public static String getMortBranch(String tlbranch, String bankCode, String bankBranch) {
		String a = getShortAbb(bankCode, tlbranch);
		if (inT(tlbranch)) return "T" + a + M.setlen(bankBranch, 9 - a.length());
		return a + M.setlen(bankBranch, 10 - a.length());
	}

	/** Department of a BAY SME code: {structure branch code, department code}. */
	public static String[] getMapSMECode(String smeCode) {
		String s = smeCode == null ? "" : smeCode.trim();
		return new String[] {M.setlen(s, 5), s};
	}

	public static boolean isMetroBuyProv(String branchCode) {
		return contains(METRO_BUY_PROV, branchCode);
	}

	public static boolean isSuneeFamily(String idNo) {
		return contains(SUNEE_FAMILY, idNo);
	}

	private static boolean contains(String[] list, String s) {
		if (s == null) return false;
		for (String x : list)
			if (x.equals(s.trim())) return true;
		return false;
	}

	public static String licenseNo(String bankCode) {
		return "";
	}

	public static String licenseNo(String bankCode, String tlbranch) {
		return "";
	}

	/** Name of the licensed agent: the partner itself. */
	public static String licenseName(String bankCode) {
		return fullName(bankCode);
	}

	public static String licenseName(String bankCode, String tlbranch) {
		return fullName(bankCode, tlbranch);
	}

	/** Loan type of a sale-file application: 1 auto loan, 2 personal loan, 0 no loan. */
	public static String getLoanType(String tlbranch) {
		String g = col(row(TLBRANCH, tlbranch), GROUP);
		return g.equals("L") ? "1" : g.equals("P") ? "2" : "0";
	}

	/** Cash flag of a sale-file application: N when the loan finances the premium. */
	public static String getPayType(String tlbranch) {
		String g = col(row(TLBRANCH, tlbranch), GROUP);
		return g.equals("L") || g.equals("P") ? "N" : "Y";
	}

	/** Document type: F (copy) for consumer-finance sale files, O (original) otherwise. */
	public static String getDocType(String tlbranch) {
		return haveYesFile(tlbranch) ? "F" : "O";
	}

	/** Car type of a partner without a car type in its files: 1, the type without VAT. */
	public static String fixCarType(String bankCode) {
		return "1";
	}

	/** True when the date (Buddhist-era yyyymmdd) is a Saturday or Sunday, reported back-dated. */
	public static boolean isBackDate(String bankCode, String date) {
		if (!M.dateok(date)) return false;
		LocalDate d = LocalDate.of(Integer.parseInt(date.substring(0, 4)) - 543,
				Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6, 8)));
		return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
	}

	public static String getUserApprove() {
		return USER_APPROVE;
	}

	/** Text of a policy cancel reason; an unknown code comes back as given. */
	public static String cancelReason(String code) {
		String c = code == null ? "" : code.trim();
		for (String[] r : CANCEL_REASON)
			if (r[0].equals(c)) return r[1];
		return c;
	}

	/** Temporary receipt number of a bank pay-in: bank code and the pay-in number in nine digits. */
	public static String rpno(String bankCode, String payinNo) {
		return bankCode + M.setlen(payinNo, 9);
	}

	// ---- employee IDs -----------------------------------------------------------------------

	/** The prefix of a partner's employee IDs in the distributor file and the digits after it. */
	private static String empPrefix(String bankCode) {
		String b = bankCode == null ? "" : bankCode.trim();
		return b.equals(CIMB) || b.equals(BAY) ? b.substring(1) : b;
	}

	private static int empDigits(String bankCode) {
		String b = bankCode == null ? "" : bankCode.trim();
		return b.equals(CIMB) ? 5 : b.equals(BAY) ? 8 : 7;
	}

	private static String number(String bankCode, String id) {
		String s = id == null ? "" : id.trim();
		String c = empPrefix(bankCode);
		if (c.length() != 0 && s.startsWith(c) && s.length() == c.length() + empDigits(bankCode)) s = s.substring(c.length());
		return s;
	}

	/** The distributor form of a partner's employee number. */
	public static String TLEmpID(String bankCode, String empID) {
		String s = number(bankCode, empID);
		if (s.length() == 0) return "";
		return empPrefix(bankCode) + (M.numeric(s) ? M.setlen(s, empDigits(bankCode)) : s);
	}

	/** Key of the partner's employee file for a distributor employee ID. */
	public static String dsEmpID(String bankCode, String tlEmpID) {
		String s = number(bankCode, tlEmpID);
		return M.numeric(s) ? M.setlen(s, 8) : s;
	}

	/** The partner's own form of a distributor employee ID. */
	public static String chEmpID(String bankCode, String tlEmpID) {
		String s = number(bankCode, tlEmpID);
		if (!M.numeric(s)) return s;
		s = s.replaceFirst("^0+", "");
		return s.length() == 0 ? "0" : s;
	}

	// ---- plans ------------------------------------------------------------------------------

	/** Partner code of a plan, null when the plan is no partner plan. */
	public static String bankCodeFromPlan(String planCode) {
		return PlanConfig.bankCodeFromPlan(planCode);
	}

	/** TL branch of a plan, "" when the plan is no partner plan. */
	public static String tlBranchFromPlan(String planCode) {
		return PlanConfig.tlBranchFromPlan(planCode);
	}

	public static String branchCodeFromPlan(String planCode) {
		return PlanConfig.tlBranchFromPlan(planCode);
	}

	/** The partner row (PartnerConfig.ALL layout) of a plan, null when it is no partner plan. */
	public static String[] detailBankCodeFromPlan(String planCode) {
		String bank = bankCodeFromPlan(planCode);
		return bank == null ? null : channel(bank, tlBranchFromPlan(planCode));
	}

	/** {partner group, partner abbreviation} of a plan, {"", ""} for any other plan. */
	public static String[] getGroupPartnerByPlanCode(String planCode) {
		String bank = bankCodeFromPlan(planCode);
		if (bank == null) return new String[] {"", ""};
		String tl = tlBranchFromPlan(planCode);
		return new String[] {getGroupPartner(tl), abb(bank, tl)};
	}

	public static String chPlanCode(String bankCode, String planCode) {
		return PlanConfig.chPlanCode(bankCode, planCode);
	}

	public static String chPlanName(String bankCode, String planCode) {
		return PlanConfig.chPlanName(bankCode, planCode);
	}

	public static String chPlanName(String bankCode, String planCode, String tlbranch) {
		return PlanConfig.chPlanName(bankCode, planCode, tlbranch);
	}

	public static String chTHPlanName(String bankCode, String planCode) {
		return PlanConfig.chTHPlanName(bankCode, planCode);
	}

	public static String chTHPlanName(String bankCode, String planCode, String tlbranch) {
		return PlanConfig.chTHPlanName(bankCode, planCode, tlbranch);
	}

	/** Ordinary-life plans of the partner through the TL branch. */
	public static String[] planCode(String tlbranch, String bankCode) {
		return PlanConfig.planCodes(tlbranch, bankCode, "O");
	}

	/** Credit-life plans of the partner through the TL branch (any partner through TLBRANCH_TLP). */
	public static String[] planCode_CL(String tlbranch, String bankCode) {
		return PlanConfig.planCodes(TLBRANCH_TLP.equals(tlbranch) ? null : tlbranch, bankCode, "C");
	}

	public static String policyForCL(String planCode) {
		return PolicyCL.codeToBA(planCode);
	}

	public static String memberType(String planCode) {
		return PlanConfig.memberType(planCode);
	}

	public static boolean isTLPProduct(String planCode) {
		return inT(tlBranchFromPlan(planCode));
	}

	public static boolean isBankPlan(String planCode) {
		return isCommercialBank(tlBranchFromPlan(planCode));
	}

	/** True for the auto-loan plans of a leasing partner. */
	public static boolean isLeasingPlan(String planCode) {
		String bank = bankCodeFromPlan(planCode);
		return bank != null && isLeasingPartner(bank) && PlanConfig.productType(planCode).equals("HP");
	}

	public static boolean isTOYOTALeasing(String planCode) {
		return TOYOTA.equals(bankCodeFromPlan(planCode)) && isLeasingPlan(planCode);
	}

	public static boolean isNISSANLeasing(String planCode) {
		return NISSAN.equals(bankCodeFromPlan(planCode)) && isLeasingPlan(planCode);
	}

	/** True when some credit-life plan is sold through the TL branch. */
	public static boolean haveCL(String tlbranch) {
		for (String[] r : rows(TLBRANCH, tlbranch, null))
			if (PlanConfig.planCodes(tlbranch, r[CODE], "C").length != 0) return true;
		return false;
	}

	/** Ordinary-life plans of the partner go through content and delivery. */
	public static boolean isSendContent(String bankCode, String planCode) {
		return bankCode != null && bankCode.equals(bankCodeFromPlan(planCode)) && !PlanConfig.isCL(planCode);
	}

	/** The effective date may move to the pay date, except for credit-life plans. */
	public static boolean canUpdateEffToPay(String planCode) {
		return !PlanConfig.isCL(planCode);
	}

	public static boolean isPlanComplyFLP(String planCode) {
		return PlanConfig.isCL(planCode);
	}

	public static boolean isPlanCalAgeByLoanApprove(String planCode) {
		return PlanConfig.isCL(planCode);
	}

	/** Cooperative plans count the age in whole calendar years from loan approval. */
	public static boolean isPlanCalAgeYearOnlyByLoanApprove(String planCode) {
		String bank = bankCodeFromPlan(planCode);
		return bank != null && (bank.equals(COOP) || bank.equals(COOP2));
	}

	/** Government-bank ordinary-life plans count the age in calendar years from the application. */
	public static boolean isPlanCalAgeYearOnly(String planCode) {
		return isGovernmentBank(tlBranchFromPlan(planCode)) && !PlanConfig.isCL(planCode);
	}

	public static boolean isPlanHaveInterest(String planCode) {
		return PlanConfig.isCL(planCode) && !PlanConfig.productType(planCode).equals("OD");
	}

	public static boolean hasBeneficiaryRule(String planCode) {
		return PlanConfig.isCL(planCode);
	}

	/** First beneficiary of a credit-life plan: the lending partner. */
	public static String firstBeneficiary(String planCode) {
		String bank = bankCodeFromPlan(planCode);
		return bank == null ? "" : fullName(bank, tlBranchFromPlan(planCode));
	}

	/** Product type a sale-file application starts with. */
	public static String getInitProductType(String planCode) {
		return PlanConfig.productType(planCode);
	}

	/** No partner plan carries fixed riders; null tells the caller so. */
	public static String[][] getRider(String planCode, String sum) {
		return null;
	}

	/** Effective date of a loan's cover: approval date, else notify date, else first due date. */
	public static String calEffDate(String planCode, String approvedDate, String loanFirstDueDate, String notifyDate) {
		for (String d : new String[] {approvedDate, notifyDate, loanFirstDueDate})
			if (d != null && d.trim().length() != 0 && !M.itis(d.trim(), '0')) return d.trim();
		return approvedDate;
	}

	public static String getVat(String date, String planCode) {
		return VAT;
	}

	/** Sum of money insured: loan plus financed premium for loan plans, else the life sum. */
	public static String getSMI(String planCode, String loanAmount, String totalPremium, String lifeSum) {
		if (PlanConfig.isCL(planCode) && !PlanConfig.productType(planCode).equals("OD"))
			return M.addnum(loanAmount, totalPremium);
		return lifeSum;
	}

	// ---- rates and accounts -------------------------------------------------------------------

	public static String commissionRate(String planCode, String payYear, String policyYear) {
		return CommissionRate.commissionRate(planCode, payYear, policyYear);
	}

	public static String commissionRate(String planCode, String payYear, String policyYear, String sum) {
		return CommissionRate.commissionRate(planCode, payYear, policyYear, sum);
	}

	public static String commissionRate(String planCode, String payYear, String policyYear, String sum,
			String payDate, String age, String atDate) {
		return CommissionRate.commissionRate(planCode, payYear, policyYear, sum, payDate, age, atDate);
	}

	public static String distributionRate(String planCode, String payYear, String policyYear) {
		return CommissionRate.distributionRate(planCode, payYear, policyYear);
	}

	public static String distributionRate(String planCode, String payYear, String policyYear, String submitDate,
			String sum, String age, String mode, String atDate) {
		return CommissionRate.distributionRate(planCode, payYear, policyYear, submitDate, sum, age, mode, atDate);
	}

	public static String getAccountType(String accountNo) {
		return AccountConfig.getAccountType(accountNo);
	}

	public static Vector<String> getBankAccountNo(String bankCode, String type) {
		return AccountConfig.getBankAccountNo(bankCode, type);
	}

	// ---- TOYOTA loan files --------------------------------------------------------------------

	private static String[] remark(String remark, String value) {
		String v = value == null ? "" : value.trim();
		for (String[] r : TLT_REMARK)
			if (r[0].equals(remark) && (r[1].equals(v) || r[2].equalsIgnoreCase(v))) return r;
		return null;
	}

	/** Code of a remark given as code or name; "" when unknown. The branch and plan do not matter. */
	public static String getRemark1Code(String tlbranch, String bankOrPlan, String remark1) {
		String[] r = remark("1", remark1);
		return r == null ? "" : r[1];
	}

	public static String getRemark2Code(String tlbranch, String bankOrPlan, String remark2) {
		String[] r = remark("2", remark2);
		return r == null ? "" : r[1];
	}

	public static String getRemark1Name(String tlbranch, String bankCode, String remark1) {
		String[] r = remark("1", remark1);
		return r == null ? "" : r[2];
	}

	public static String getRemark2Name(String tlbranch, String bankCode, String remark2) {
		String[] r = remark("2", remark2);
		return r == null ? "" : r[2];
	}

	/** Insured amount of a TOYOTA loan: net financed plus premium, plus the fee of remark 2 code 4. */
	public static String getIATLT(String net, String remark2Code, String premium) {
		String ia = M.addnum(net, premium);
		return FEE_REMARK2.equals(remark2Code) ? M.addnum(ia, FEE) : ia;
	}

	public static String getPlanTLT(String productType, String remark1, String remark2, String remark3) {
		return getPlanTLT(productType, remark1, remark2, remark3, false);
	}

	/** The date does not change the plan; the tariff flag does. */
	public static String getPlanTLT(String productType, String remark1, String remark2, String remark3,
			String date, boolean newTMO) {
		return getPlanTLT(productType, remark1, remark2, remark3, newTMO);
	}

	/** TOYOTA plan of a loan row; "" when the product type is unknown. */
	public static String getPlanTLT(String productType, String remark1, String remark2, String remark3,
			boolean newTMO) {
		String type = productType == null ? "" : productType.trim();
		String code = getRemark2Code(TLBRANCH_TOYOTA, TOYOTA, remark2);
		String[] other = null;
		for (String[] r : TLT_PLAN) {
			if (!r[0].equals(type)) continue;
			if (r[1].equals(code)) return newTMO ? r[3] : r[2];
			if (r[1].length() == 0) other = r;
		}
		return other == null ? "" : newTMO ? other[3] : other[2];
	}

	/** Name of a partner's financial product code; an unknown code comes back as given. */
	public static String getFinancialProductName(String tlbranch, String bankCode, String code) {
		String c = code == null ? "" : code.trim();
		for (String[] r : PRODUCT)
			if (r[0].equals(c)) return r[1];
		return c;
	}
}
