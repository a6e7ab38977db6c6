package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * Selects of daily + yyyymm@cunderwrite (policyDate is the day, dd), each in the order of the key
 * it walks.
 */
public class SelectDailyYYYYMMCunderwrite extends Select {

	public SelectDailyYYYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByRegionCode(String yyyymm, String regionCode) throws Exception {
		return equal("daily" + yyyymm, 0, "regionCode", regionCode);
	}

	public XTempList selectByPolicyDate(String yyyymm, String regionCode, String policyType,
			String dd) throws Exception {
		return equal("daily" + yyyymm, 0, "regionCode", regionCode, "policyType", policyType, "policyDate", dd);
	}

	/** Every policy issued on day dd of the month. */
	public XTempList selectByPolicyDate(String yyyymm, String dd) throws Exception {
		return equal("daily" + yyyymm, 2, "policyDate", dd);
	}

	/** The policies of the month issued from one date to another (yyyymmdd, either may lie outside the month). */
	public XTempList selectBetweenPolicyDate(String yyyymm, String from, String to) throws Exception {
		return between("daily" + yyyymm, 2, "policyDate",
				from.startsWith(yyyymm) ? from.substring(6) : from.compareTo(yyyymm) > 0 ? "99" : "00",
				to.startsWith(yyyymm) ? to.substring(6) : to.compareTo(yyyymm) < 0 ? "00" : "99");
	}

	public XTempList selectByRegionBetweenPolicyDate(String yyyymm, String regionCode,
			String fromDd, String toDd) throws Exception {
		return equal(within("policyDate", fromDd, toDd), "daily" + yyyymm, 0, "regionCode", regionCode);
	}
}
