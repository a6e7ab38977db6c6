package utility.underwrite.bankassurecomps;

/**
 * How many health answers of an application a plan's policy pack prints as yes/no flags, and up
 * to which answer index the rest are printed as declarations (the policy pack itself holds at
 * most five). One row a plan family: {family prefix, answer max, proclamation max}.
 *
 * The code holds no limits; these are chosen: personal-accident plans ask three questions,
 * credit-life plans two, other plans print all five answers as flags.
 */
public class HealthAnswerCondition {

	static final String[][] LIMIT = {
		{"PT", "3", "5"},
		{"ML", "2", "5"},
		{"OD", "2", "5"},
		{"PL", "2", "5"},
		{"LE", "2", "5"},
		{"L0", "2", "5"},
	};

	private static String[] limit(String planCode) {
		String p = planCode == null ? "" : planCode.trim();
		for (String[] r : LIMIT)
			if (p.startsWith(r[0])) return r;
		return new String[] {"", "5", "5"};
	}

	public static int getAnswerMaxNumber(String planCode) {
		return Integer.parseInt(limit(planCode)[1]);
	}

	public static int getProclamationMaxNumber(String planCode) {
		return Integer.parseInt(limit(planCode)[2]);
	}
}
