package rte.bl.underwrite.datarequest;

import layout.bean.cbranch.generaladmin.HoliYYYYBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The holiday calendar of cbranch (holi + yyyy, Buddhist year): one row a zone and day, zone "H"
 * the company's holidays (as utility.support.DateInfo reads them). The methods are static, so
 * they serve callers that hold an instance too.
 */
public class GeneralAdminData {

	/** The holiday ("H") of the year on mmdd, or null when the day is none. */
	public static HoliYYYYBean getHoliYYYYByDate(UserInfo user, String yyyy, String mmdd) throws Exception {
		return holiday(user, yyyy, "H", mmdd.substring(0, 2), mmdd.substring(2, 4), HoliYYYYBean.class);
	}

	/** The row of the zone on day dd of month mm of the year, or null. */
	public static HoliYYYYBean getHoliYYYYByDayOfMonth(UserInfo user, String yyyy, String zone, String mm, String dd)
			throws Exception {
		return holiday(user, yyyy, zone, mm, dd, HoliYYYYBean.class);
	}

	/**
	 * The row of the zone on day dd of month mm as a bean of the type, or null. The file is holi
	 * and the first four digits of yyyy (a caller that holds yyyymm gives that).
	 */
	public static <B> B holiday(UserInfo user, String yyyy, String zone, String mm, String dd, Class<B> type)
			throws Exception {
		return BranchFiles.read(user, "holi" + yyyy.substring(0, 4) + "@cbranch", type,
				new PrimaryKey(0, "zone", zone, "monthOfYear", mm, "dayOfMonth", dd));
	}
}
