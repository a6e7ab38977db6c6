package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dmphoneload@adc, each in the order of the key it walks. */
public class SelectDmphoneloadAdc extends Select {

	public SelectDmphoneloadAdc() {
		super("adc");
	}

	public XTempList selectByType(String lotID, String applicationNo, String phoneType) throws Exception {
		return equal("dmphoneload", 0, "lotID", lotID, "applicationNo", applicationNo, "phoneType", phoneType);
	}
}
