package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of postunderwrt@cunderwrite, each in the order of the key it walks. */
public class SelectPostunderwrt extends Select {

	public SelectPostunderwrt() {
		super("cunderwrite");
	}

	public XTempList searchBypolicyNo(String policyNo) throws Exception {
		return equal("postunderwrt", 0, "policyNo", policyNo);
	}
}
