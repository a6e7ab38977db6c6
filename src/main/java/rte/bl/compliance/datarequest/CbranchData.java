package rte.bl.compliance.datarequest;

import layout.bean.cbranch.HoliYYYYBean;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.GeneralAdminData;
import rte.bl.underwrite.datarequest.external.SelectHoliYYYYCbranch;
import utility.cfile.XTempList;

/** The holiday calendar of cbranch (holi + yyyy) for the work-record tasks of rte.bl.adc.wrec. */
public class CbranchData {

	/** The holiday ("H") of the Buddhist year yyyy on mmdd, or null when the day is none. */
	public HoliYYYYBean getHoliYYYYByDate(UserInfo user, String yyyy, String mmdd) throws Exception {
		return GeneralAdminData.holiday(user, yyyy, "H", mmdd.substring(0, 2), mmdd.substring(2, 4), HoliYYYYBean.class);
	}

	/** The holidays (every zone) of month mm of the Buddhist year yyyy, by day. */
	public XTempList selectHoliYYYYByMM(String yyyy, String mm) throws Exception {
		return new SelectHoliYYYYCbranch().selectByMM(yyyy, mm);
	}
}
