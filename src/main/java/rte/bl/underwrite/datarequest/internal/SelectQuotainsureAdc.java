package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of quotainsure@adc, each in the order of the key it walks. */
public class SelectQuotainsureAdc extends Select {

	public SelectQuotainsureAdc() {
		super("adc");
	}

	public XTempList selectByPlanCode(String planCode) throws Exception {
		return equal("quotainsure", 1, "planCode", planCode);
	}
}
