package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwanswer@adc, each in the order of the key it walks. */
public class SelectPunwanswerAdc extends Select {

	public SelectPunwanswerAdc() {
		super("adc");
	}

	public XTempList selectByCaseNo(String caseNo) throws Exception {
		return equal("punwanswer", 0, "caseNo", caseNo);
	}
}
