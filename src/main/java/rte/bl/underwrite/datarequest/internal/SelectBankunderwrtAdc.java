package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankunderwrt@adc, each in the order of the key it walks. */
public class SelectBankunderwrtAdc extends Select {

	public SelectBankunderwrtAdc() {
		super("adc");
	}

	public XTempList selectByEmployeeID(String employeeID) throws Exception {
		return equal("bankunderwrt", 0, "employeeID", employeeID);
	}
}
