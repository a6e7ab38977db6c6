package insure;

import java.util.ArrayList;
import java.util.List;

import manit.Record;

/**
 * The plan specifications: one record a plan in the plan file of the "insure" database, with its
 * riders, packages and rates beside it (see masic/insure.schema).
 */
public class PlanSpec {

	private PlanSpec() {
	}

	/** The plan, or null when the store has no such plan. */
	public static TLPlan getPlan(String planCode) {
		if (planCode == null || planCode.trim().length() == 0)
			return null;
		Record r = Store.find("plan", Store.pad(planCode, 4));
		return r == null ? null : new TLPlan(r);
	}

	/** The plans of the store whose letter (PlanType.planType) is type, in code order. */
	public static String[] planCodes(char type) {
		List<String> l = new ArrayList<String>();
		for (Record r : Store.all("plan")) {
			String code = Store.get(r, "planCode");
			if (PlanType.planType(code) == type)
				l.add(code);
		}
		return l.toArray(new String[l.size()]);
	}
}
