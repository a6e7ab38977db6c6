package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwresult@adc, each in the order of the key it walks. */
public class SelectPunwresultAdc extends Select {

	public SelectPunwresultAdc() {
		super("adc");
	}

	public XTempList selectByCaseNo(String caseNo) throws Exception {
		return equal("punwresult", 0, "caseNo", caseNo);
	}
}
