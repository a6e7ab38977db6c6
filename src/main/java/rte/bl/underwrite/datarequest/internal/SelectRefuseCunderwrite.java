package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refuse@cunderwrite, each in the order of the key it walks. */
public class SelectRefuseCunderwrite extends Select {

	public SelectRefuseCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByRefuseID(String flag, String refuseId) throws Exception {
		return equal("refuse", 0, "flag", flag, "refuseId", refuseId);
	}

	public XTempList selectByReferenceNo(String referenceNo) throws Exception {
		return equal("refuse", 1, "referenceNo", referenceNo);
	}

	public XTempList selectByCancelDate(String cancelDate) throws Exception {
		return equal("refuse", 2, "cancelDate", cancelDate);
	}
}
