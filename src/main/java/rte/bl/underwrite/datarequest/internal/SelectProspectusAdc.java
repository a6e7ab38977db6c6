package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of prospectus@adc, each in the order of the key it walks. */
public class SelectProspectusAdc extends Select {

	public SelectProspectusAdc() {
		super("adc");
	}

	public XTempList selectByIdNo(String idNo) throws Exception {
		return equal("prospectus", 0, "idNo", idNo);
	}
}
