package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of laser_printqueue@cunderwrite, each in the order of the key it walks. */
public class SelectLaser_printqueueCunderwrite extends Select {

	public SelectLaser_printqueueCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByBranch(String branch) throws Exception {
		return equal("laser_printqueue", 0, "branch", branch);
	}
}
