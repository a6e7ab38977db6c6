package utility.adc.partnership.dailyreport.cimb.tradition;

import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;

import utility.cimb.CIMB;

/**
 * Where the CIMB daily report writes its files, and their names. The names carry the report's
 * date, product (OL or CL) and, for the CMG group, "_CMG", e.g. DailyByBranch_20240315_OL.xls;
 * the set methods change them for the next run, the revert methods bring back the defaults
 * (folder /tmp/, names without date, product or group).
 */
public class CIMBDailyUtil {
	static final String DEFAULT_PATH = "/tmp/";
	public static String REPORT_PATH = DEFAULT_PATH;
	public static String BY_BRANCH_FILE_NAME;
	public static String BY_BRANCH_HP_FILE_NAME;
	public static String BY_PRODUCT_FILE_NAME;
	public static String BY_POLICY_FILE_NAME;
	public static String PENDING_OVER_20_FILE_NAME;
	private static String date = "";
	private static String group = "";
	private static String product = "";

	static {
		revertToReportDefaultName();
	}

	public static void revertToReportDefaultPath() {
		REPORT_PATH = DEFAULT_PATH;
	}

	public static void revertToReportDefaultName() {
		date = "";
		group = "";
		product = "";
		names();
	}

	public static void setReportPath(String path) {
		REPORT_PATH = path;
	}

	public static void setReportNameDate(String date) {
		CIMBDailyUtil.date = date.trim();
		names();
	}

	public static void setReportNameGroup(String group) {
		CIMBDailyUtil.group = group.trim();
		names();
	}

	public static void setReportNameProduct(String product) {
		CIMBDailyUtil.product = product.trim();
		names();
	}

	private static void names() {
		String s = (date.length() == 0 ? "" : "_" + date) + (product.length() == 0 ? "" : "_" + product)
				+ (group.equals(CIMB.CMG) ? "_CMG" : "") + ".xls";
		BY_BRANCH_FILE_NAME = "DailyByBranch" + s;
		BY_BRANCH_HP_FILE_NAME = "DailyByBranchHP" + s;
		BY_PRODUCT_FILE_NAME = "DailyByProduct" + s;
		BY_POLICY_FILE_NAME = "DailyByPolicy" + s;
		PENDING_OVER_20_FILE_NAME = "PendingOver20" + s;
	}

	/** True for a CL plan of the families that the CL daily report counts. */
	public static boolean isPlanActiveOnReportCL(String planCode) {
		for (String prefix : DailyDataBeanSet.PREFIX_PLANCODE)
			if (planCode != null && planCode.trim().startsWith(prefix))
				return true;
		return false;
	}
}
