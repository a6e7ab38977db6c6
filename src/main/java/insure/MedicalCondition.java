package insure;

import java.util.List;
import java.util.Vector;

import manit.Record;

/**
 * The medical examinations a case needs, from the medical file of the "insure" database: by kind
 * (O ordinary plans, C credit-life plans), age and medical sum, each row holding from its age and
 * its sum on. An exam list containing "HIV" asks for the HIV test; so does an address in a
 * sub-district of the hivarea file. The branch, date and project do not change the rows.
 */
public class MedicalCondition {

	/** The first top-up period. */
	public static final String TOP_UP_PERIOD_1 = "1";

	private MedicalCondition() {
	}

	/** True when the case needs any examination. */
	public static boolean checkMedical(String planCode, String age, String branch, String sum, String date,
			int project) {
		return !PlanType.isNonMedPlan(planCode) && !exams(kindOf(planCode), age, sum).isEmpty();
	}

	/** The examinations of an ordinary case, HIV left to checkHIV. */
	public static Vector getMedicalList(String sum, String age, String branch, String date, int project,
			String planCode) {
		return withoutHIV(exams('O', age, sum));
	}

	/** The examinations of a credit-life case, HIV left to checkHIV. */
	public static Vector getCLMedicalList(String sum, String age, String planCode, String date, boolean renew,
			int project) {
		return withoutHIV(exams('C', age, sum));
	}

	/** True when the case's exams ask for the HIV test, or always when required is true. */
	public static boolean checkHIV(boolean required, String planCode, String age, String sum, String branch,
			String date, int project) {
		return required || exams(kindOf(planCode), age, sum).contains("HIV");
	}

	/** True when the exams ask for the HIV test or the address is in an HIV sub-district. */
	public static boolean checkHIV(String tumbon, String planCode, String age, String sum, String branch,
			String date, int project) {
		return isHIVProvince(tumbon) || checkHIV(false, planCode, age, sum, branch, date, project);
	}

	public static boolean isHIVProvince(String tumbon) {
		return tumbon != null && tumbon.trim().length() != 0 && Store.find("hivarea", Store.pad(tumbon, 8)) != null;
	}

	/** No plan, age or rider frees a case from the exams its sum asks for. */
	public static boolean exemptMedical(String planCode, String age, String sum, String date, int project,
			boolean rider) {
		return false;
	}

	private static char kindOf(String planCode) {
		return PlanType.isBankMRTA(planCode) ? 'C' : 'O';
	}

	/** The exams of the row for the age and sum (see the class comment); empty without one. */
	static Vector<String> exams(char kind, String age, String sum) {
		Vector<String> out = new Vector<String>();
		String a = Store.digits(age, 3);
		String s = Store.digits(sum, 12);
		Record row = null;
		List<Record> rows = Store.list("medical", String.valueOf(kind));
		for (Record r : rows) {
			String ra = Store.digits(r.get("age"), 3);
			if (ra.compareTo(a) <= 0 && Store.digits(r.get("sum"), 12).compareTo(s) <= 0
					&& (row == null || ra.compareTo(Store.digits(row.get("age"), 3)) >= 0))
				row = r;
		}
		if (row == null)
			return out;
		for (String e : Store.get(row, "exams").split("\\s+"))
			if (e.length() != 0)
				out.add(e);
		return out;
	}

	private static Vector withoutHIV(Vector<String> v) {
		v.remove("HIV");
		return v;
	}
}
