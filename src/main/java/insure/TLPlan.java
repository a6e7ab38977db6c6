package insure;

import java.util.List;
import java.util.Vector;

import manit.Layout;
import manit.M;
import manit.Record;

/**
 * One plan's specification, read from the store by PlanSpec.getPlan. Ages and years are number
 * strings; dates are Buddhist-era yyyymmdd.
 */
public class TLPlan {
	private final Record plan;

	TLPlan(Record plan) {
		this.plan = plan;
	}

	public String code() {
		return Store.get(plan, "planCode");
	}

	public String name() {
		return Store.get(plan, "name");
	}

	/** The first effective date the plan is sold with. */
	public String issueDate() {
		return plan.get("issueDate").trim();
	}

	public String minAge() {
		return Store.num(plan, "minAge");
	}

	/** The oldest age the plan takes; the same for every product code given. */
	public String maxAge(String productCode) {
		return Store.num(plan, "maxAge");
	}

	/** True when the age is within the plan's ages; the limits do not change with the date. */
	public boolean minMaxAge(String age, String effectiveDate) {
		if (age == null || !M.numeric(age.trim()))
			return false;
		return M.ctoi(age) >= M.ctoi(minAge()) && M.ctoi(age) <= M.ctoi(maxAge(""));
	}

	/** Years of cover for an insured of that age: the plan's years, or up to the plan's end age. */
	public String endowmentYear(String age) {
		return term("endowYear", "endowAge", age);
	}

	/** Years of paying for an insured of that age. */
	public String payYear(String age) {
		return term("payYear", "payAge", age);
	}

	/** The cover term as shown to people: the years, or "A" and the age the cover runs to. */
	public String pEndowmentYear() {
		return shown("endowYear", "endowAge");
	}

	/** The paying term as shown to people: the years, or "A" and the age paying runs to. */
	public String pPayYear() {
		return shown("payYear", "payAge");
	}

	/** The interest (percent a year) the plan pays at maturity. */
	public String matureInterest() {
		return Store.num(plan, "matureInterest");
	}

	/** The plan's rate row for sex, age and mode, priced on sum: sum x rate / 1000 + fixed premium. */
	public String premium(String sex, String age, String mode, String sum) {
		return Store.price(Store.rate('P', code(), mode, sex, "", age), sum);
	}

	/**
	 * The life sum of a package: the package's life-cover row. For a plan sold without packages
	 * the first argument is the sum asked for and comes back as it is (a number); otherwise "0".
	 */
	public String sum(String sexOrSum, String age, String pack) {
		for (Record r : rows(pack))
			if (RiderType.isLife(Store.get(r, "riderType")))
				return Store.num(r, "sum");
		String s = sexOrSum == null ? "" : sexOrSum.trim();
		return M.numeric(s) ? M.addnum(s, "0") : "0";
	}

	/** The rider codes the plan carries (its rows without a package), the life cover left out. */
	public String[] riderType() {
		Vector<String> v = new Vector<String>();
		for (Record r : rows(""))
			if (!RiderType.isLife(Store.get(r, "riderType")))
				v.add(PlanType.riderCode(r));
		return v.toArray(new String[v.size()]);
	}

	/**
	 * The riders of a package (a blank package: the plan's own riders), the life cover left out,
	 * each priced for the mode and age: the row's set price, else the rider's rate on the row's
	 * sum. For the certificate PA plans each element is a Record with fields riderType, riderName,
	 * sum and premium; for the other plans a String[] {rider code, sum, premium}. The third
	 * argument (callers pass "2") does not change the rows.
	 */
	public Vector riderType(String mode, String age, String kind, String pack) {
		boolean records = PlanType.isMRTAPAPlan(code());
		Vector v = new Vector();
		for (Record r : rows(pack)) {
			String rider = Store.get(r, "riderType");
			if (RiderType.isLife(rider))
				continue;
			String sum = Store.num(r, "sum");
			String premium = r.get("premium").trim().length() != 0 ? Store.num(r, "premium")
					: RiderSpec.riderType(rider).riderPrem(age, endowmentYear(age), mode, "", sum, "");
			if (!records) {
				v.add(new String[] {PlanType.riderCode(r), sum, premium});
				continue;
			}
			Record out = new Record();
			out.setLayout(RIDER_ROW);
			out.setBuffer();
			out.set("riderType", rider);
			out.set("riderName", RiderType.getFullName(rider));
			out.set("sum", sum);
			out.set("premium", premium);
			v.add(out);
		}
		return v;
	}

	private static final Layout RIDER_ROW = new Layout();
	static {
		RIDER_ROW.field("riderType", 'T', 4);
		RIDER_ROW.field("riderName", 'T', 80);
		RIDER_ROW.field("sum", 'N', 13, 2);
		RIDER_ROW.field("premium", 'N', 13, 2);
	}

	private List<Record> rows(String pack) {
		return Store.list("planrider", Store.pad(code(), 4) + Store.pad(pack, 2));
	}

	private String term(String years, String toAge, String age) {
		String y = Store.num(plan, years);
		if (M.ctoi(y) != 0)
			return y;
		int left = M.ctoi(Store.num(plan, toAge)) - M.ctoi(age);
		return String.valueOf(Math.max(left, 0));
	}

	private String shown(String years, String toAge) {
		String y = Store.num(plan, years);
		return M.ctoi(y) != 0 ? y : "A" + Store.num(plan, toAge);
	}
}
