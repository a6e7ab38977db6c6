package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of freelook@cunderwrite, each in the order of the key it walks. */
public class SelectFreelookCunderwrite extends Select {

	public SelectFreelookCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByFreelookDate(String freelookDate) throws Exception {
		return equal("freelook", 2, "freelookDate", freelookDate);
	}
}
