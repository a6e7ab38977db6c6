package utility.adc.dataentry.loadsalefile;

import utility.underwrite.bankassurecomps.PartnerConfig;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * The codes of a consumer-finance sale file turned into the application's (TLI) codes.
 */
public class SaleDataCodeDescMapping {

	/** Title code of the file to the title the prename table knows; other titles pass as they are. */
	static final String[][] TITLE = { { "MR", "นาย" }, { "MRS", "นาง" },
			{ "MISS", "นางสาว" }, { "MS", "นางสาว" } };

	/** Mode of the file (letter or payments a year) to the TLI mode: 0 monthly, 1 yearly, 2 half-yearly, 4 quarterly. */
	static final String[][] MODE = { { "M", "0" }, { "12", "0" }, { "A", "1" }, { "Y", "1" }, { "1", "1" },
			{ "S", "2" }, { "H", "2" }, { "2", "2" }, { "Q", "4" }, { "4", "4" } };

	static final String[][] SEX = { { "M", "M" }, { "MALE", "M" }, { "1", "M" }, { "F", "F" }, { "FEMALE", "F" }, { "2", "F" } };

	private static String map(String[][] table, String code, String otherwise) {
		String c = code == null ? "" : code.trim().toUpperCase();
		for (String[] r : table)
			if (r[0].equals(c))
				return r[1];
		return otherwise;
	}

	public static String getTitleDesc(String title) {
		return map(TITLE, title, title == null ? "" : title.trim());
	}

	/** The TLI mode, or the file's mode as it is when it is none of the known ones. */
	public static String getModeTLI(String mode) {
		return map(MODE, mode, mode == null ? "" : mode.trim());
	}

	/** "M" or "F"; "" for an unknown sex. */
	public static String getSexTLI(String sex) {
		return map(SEX, sex, "");
	}

	/**
	 * The TL plan of the file's product: the AEON POS plan whose partner code it is, or the product
	 * itself when it is such a plan; "" when there is none.
	 */
	public static String getProductCodeTLI(String productCode) {
		String p = productCode == null ? "" : productCode.trim();
		for (String plan : PlanConfig.planCodes(null, PartnerConfig.AEON_POS, "O"))
			if (plan.equals(p) || PlanConfig.chPlanCode(PartnerConfig.AEON_POS, plan).equals(p))
				return plan;
		return "";
	}

	/** The plan (cover level) of the file, which the application keeps as it is. */
	public static String getPlanTLI(String planCode) {
		return planCode == null ? "" : planCode.trim();
	}
}
