package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwcaserider@adc, each in the order of the key it walks. */
public class SelectPunwcaseriderAdc extends Select {

	public SelectPunwcaseriderAdc() {
		super("adc");
	}

	public XTempList selectByCaseNo(String caseNo) throws Exception {
		return equal("punwcaserider", 0, "caseNo", caseNo);
	}
}
