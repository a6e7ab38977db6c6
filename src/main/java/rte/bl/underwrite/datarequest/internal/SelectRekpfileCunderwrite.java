package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of rekpfile@cunderwrite, each in the order of the key it walks. */
public class SelectRekpfileCunderwrite extends Select {

	public SelectRekpfileCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByBranch(String branch) throws Exception {
		return equal("rekpfile", 1, "branch", branch);
	}
}
