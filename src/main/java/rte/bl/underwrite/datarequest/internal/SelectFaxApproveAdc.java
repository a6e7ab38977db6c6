package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of faxApprove@adc, each in the order of the key it walks. */
public class SelectFaxApproveAdc extends Select {

	public SelectFaxApproveAdc() {
		super("adc");
	}

	public XTempList selectBetweenApproveDate(String from, String to) throws Exception {
		return between("faxApprove", 1, "approveDate", from, to);
	}
}
