package insure;

import manit.Layout;
import manit.Record;

/**
 * Rider premiums of a new case from the case's values, kept in one record (getVarRec) that the
 * caller fills in this field order: effectiveDate, planCode, occupationType, mode, age, sex,
 * parentAge, parentSex.
 */
public class CalRiderPremium {
	private static final Layout VARS = new Layout();
	static {
		VARS.field("effectiveDate", 'T', 8);
		VARS.field("planCode", 'T', 4);
		VARS.field("occupationType", 'T', 1);
		VARS.field("mode", 'T', 1);
		VARS.field("age", 'T', 3);
		VARS.field("sex", 'T', 1);
		VARS.field("parentAge", 'T', 3);
		VARS.field("parentSex", 'T', 1);
	}

	private CalRiderPremium() {
	}

	/** A blank record of the case's values. */
	public static Record getVarRec() {
		Record r = new Record();
		r.setLayout(VARS);
		r.setBuffer();
		return r;
	}

	/**
	 * The premium of a rider on the sum for the case: priced on the insured's sex and age, or on
	 * the parent's for the premium-waiver rider a parent pays for.
	 */
	public static String calculate(Record vars, String riderType, String sum) {
		RiderPlan rider = RiderSpec.riderType(riderType);
		TLPlan plan = PlanSpec.getPlan(vars.get("planCode"));
		String age = vars.get("age").trim();
		String years = plan == null ? "0" : plan.endowmentYear(age);
		boolean parent = RiderType.isKb(riderType) && vars.get("parentAge").trim().length() != 0;
		return rider.riderPrem(age, years, vars.get("mode").trim(), vars.get("occupationType").trim(),
				parent ? vars.get("parentSex").trim() : vars.get("sex").trim(), parent ? vars.get("parentAge").trim() : "",
				sum, vars.get("effectiveDate").trim());
	}
}
