package insure;

import manit.M;
import manit.Record;

/**
 * Underwriting conditions of plans: effective dates, sums counted, where a plan is issued, and the
 * underwriting limits, which are data: the unwlimit file of the insure database (masic/insure.schema).
 */
public class UnwCondition {

	/** Plans issued only at head office (the region check lets region P99 sell BPH up to a sum). */
	static final String[] ISSUE_AT_HEAD = {"BPH"};

	/**
	 * The effective date of a case: the latest of the dates it has (signing, payment, the other
	 * date given, the application's pay date); all-zero dates do not count. With none, the
	 * application's effective date stays. The plan does not change the rule.
	 */
	public static String getEffectiveDate(String planCode, String signDate, String payDate, String otherDate,
			String appPayDate, String appEffectiveDate) {
		String eff = "";
		for (String d : new String[] {signDate, payDate, otherDate, appPayDate})
			if (M.dateok(d) && M.cmps(d, eff) > 0)
				eff = d;
		return eff.length() == 0 ? appEffectiveDate : eff;
	}

	/**
	 * The sums a case adds to the insured's history: {life sum, medical sum}. No plan weights
	 * its sum, so both are the sum as given (blank counts as 0).
	 */
	public static String[] upsum(char kind, String planCode, String sum, String date, String basePlan,
			String baseDate) {
		String s = sum == null || sum.trim().length() == 0 ? "0" : M.addnum(sum.trim(), "0");
		return new String[] {s, s};
	}

	public static boolean issueAtHead(String planCode) {
		return PlanType.in(ISSUE_AT_HEAD, planCode);
	}

	/** What a limit without a row stands for: above any sum, so the caller's check refuses nothing. */
	static final String NO_LIMIT = "999999999999999";

	/**
	 * A limit of the unwlimit file: the rows of the code (then blank code) and the sub (then blank
	 * sub), the first such set with a row that fits; of its rows, the last in key order whose age,
	 * base and date are not above the given ones (blank counts as 0, a blank row date as always).
	 * Null when none fits.
	 */
	static String limit(String name, String code, String sub, String age, String base, String date) {
		for (String c : new String[] {code, ""})
			for (String s : new String[] {sub, ""}) {
				String v = null;
				for (Record r : Store.list("unwlimit", Store.pad(name, 16) + Store.pad(c, 12) + Store.pad(s, 4)))
					if (M.cmps(Store.num(r, "age"), n(age)) <= 0 && M.cmps(Store.num(r, "base"), n(base)) <= 0
							&& Store.get(r, "date").compareTo(date == null ? "" : date.trim()) <= 0)
						v = Store.get(r, "value");
				if (v != null)
					return v;
			}
		return null;
	}

	private static String n(String s) {
		return s == null || s.trim().length() == 0 ? "0" : s.trim();
	}

	private static String max(String name, String code, String sub, String age, String base, String date) {
		String v = limit(name, code, sub, age, base, date);
		return v == null || v.length() == 0 ? NO_LIMIT : v;
	}

	private static String max(String name) {
		return max(name, "", "", "", "", "");
	}

	private static boolean flag(String name, String code, String sub, String age, String base, String date) {
		return "Y".equals(limit(name, code, sub, age, base, date));
	}

	/** A project number as the sub of a row ("4" is "004"); none is blank. */
	private static String proj(Object p) {
		return p == null || p.toString().trim().length() == 0 ? "" : Store.digits(p.toString(), 3);
	}

	/** The sums a case adds, {life sum, medical sum}, for a kind given as text ("I"). */
	public static String[] upsum(String kind, String planCode, String sum) {
		return upsum(kind == null || kind.length() == 0 ? ' ' : kind.charAt(0), planCode, sum, "", "", "");
	}

	/** The sum a case counts toward the VIP room limit: the sum as given, as in upsum. */
	public static String sumForVIP(String planCode, String sum, String age) {
		return upsum(' ', planCode, sum, "", "", "")[0];
	}

	/** The room expense a rider pays out (riderExpense row of the rider), "0" without a row. */
	public static String getRoomExpense(String riderType) {
		String v = limit("riderExpense", riderType, "", "", "", "");
		return v == null ? "0" : v;
	}

	/** The VIP type named for a room expense (vipType row by base), or the amount without a row. */
	public static String getVipType(String expense) {
		String v = limit("vipType", "", "", "", expense, "");
		return v == null ? expense : v;
	}

	/**
	 * The greatest room expense of a rider of riderType's kind (its first letter) not above the
	 * headroom, "0" when none is; the headroom itself when the store has no rider of that kind.
	 */
	public static String maxPossibleSP(String riderType, String headroom) {
		String kind = riderType == null || riderType.length() == 0 ? "" : riderType.substring(0, 1);
		String best = null;
		for (Record r : Store.list("unwlimit", Store.pad("riderExpense", 16) + kind)) {
			String v = Store.get(r, "value");
			best = best == null ? "0" : best;
			if (M.cmps(v, headroom) <= 0 && M.cmps(v, best) > 0)
				best = v;
		}
		return best == null ? headroom : best;
	}

	public static boolean checkHistory(String planCode) {
		return flag("checkHistory", planCode, "", "", "", "");
	}

	public static boolean isVIPPerson(String agentID, String channelCode) {
		return flag("vipAgent", agentID, channelCode, "", "", "");
	}

	public static boolean isYouth(String planCode, String age) {
		return flag("youth", planCode, "", age, "", "");
	}

	public static boolean isValuePlus(String planCode, String payDate) {
		return flag("valuePlus", planCode, "", "", "", payDate);
	}

	public static boolean healthBookRequired(String age, String medSum, String payDate, int project) {
		return flag("healthBook", "", proj(project), age, medSum, payDate);
	}

	public static String getGIOAllChannel(String agentID, String channelCode) {
		return max("gioAll", agentID, channelCode, "", "", "");
	}

	public static String maxRpSum(String project, boolean child, String planCode, String age, String lifeSum,
			String smInsured, String payDate) {
		return max(child ? "rpChild" : "rp", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxHI(String lifeSum) {
		return max("hi", "", "", "", lifeSum, "");
	}

	public static String maxSrSum(String planCode, String lifeSum, String smInsured) {
		return max("sr", planCode, "", "", lifeSum, "");
	}

	public static String maxVipRoomExpense(String payDate, String planCode, String age, String sum, String riderType,
			String project) {
		return max("vipRoomExpense", planCode, proj(project), age, sum, payDate);
	}

	public static String maxVipRoom(String payDate, String planCode, String age, String sum) {
		return max("vipRoom", planCode, "", age, sum, payDate);
	}

	public static String maxSPPlusSum(String project, boolean child, String planCode, String sum, String age,
			String payDate) {
		return max(child ? "spPlusChild" : "spPlus", planCode, proj(project), age, sum, payDate);
	}

	public static String maxSPGold(String riderType, String sum) {
		return max("spGold", riderType, "", "", sum, "");
	}

	public static String maxRoomExpenseForBranch(String project, String planCode, String sum, String age,
			String payDate) {
		return max("roomExpenseBranch", planCode, proj(project), age, sum, payDate);
	}

	public static String maxRoomExpense(String project, String planCode, String sum, String age, String payDate) {
		return max("roomExpense", planCode, proj(project), age, sum, payDate);
	}

	public static String maxYouth(String planCode) {
		return max("youthSum", planCode, "", "", "", "");
	}

	public static String maxIslam(String planCode, String payDate) {
		return max("islam", planCode, "", "", "", payDate);
	}

	public static String maxAcc1Sum(int project, String payDate, String planCode, String age, String lifeSum) {
		return max("acc1", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxAcc2Sum(int project, String payDate, String planCode, String age, String lifeSum) {
		return max("acc2", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxAccidentSum(int project, String payDate, String planCode, String age, String lifeSum) {
		return max("accident", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxKj1Sum(int project, String payDate, String planCode, String age, String lifeSum,
			String acc1Sum) {
		return max("kj1", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxKj2Sum(int project, String payDate, String planCode, String age, String lifeSum,
			String acc2Sum) {
		return max("kj2", planCode, proj(project), age, lifeSum, payDate);
	}

	public static String maxDDSamePlan(String planCode, String occupation) {
		return max("ddSamePlan", planCode, occupation, "", "", "");
	}

	public static String maxBBSum(String planCode, String occupation) {
		return max("bbSum", planCode, occupation, "", "", "");
	}

	public static String maxMASum(String occupation) {
		return max("maSum", "", occupation, "", "", "");
	}

	public static String maxHB(String age) {
		return max("hb", "", "", age, "", "");
	}

	public static String maxTotalTr() {
		return max("totalTr");
	}

	public static String maxTotalTr2() {
		return max("totalTr2");
	}

	public static String maxDDSum() {
		return max("ddSum");
	}

	public static String maxAC() {
		return max("ac");
	}

	public static String maxACDD() {
		return max("acdd");
	}

	public static String maxAllMA() {
		return max("allMA");
	}

	public static String maxKJ() {
		return max("kj");
	}

	public static String maxKJMA() {
		return max("kjma");
	}
}
