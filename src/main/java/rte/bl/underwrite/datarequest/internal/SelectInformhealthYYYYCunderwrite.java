package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of informhealth + yyyy@cunderwrite, each in the order of the key it walks. */
public class SelectInformhealthYYYYCunderwrite extends Select {

	public SelectInformhealthYYYYCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByBookNo(String yyyy, String bookNo) throws Exception {
		return equal("informhealth" + yyyy, 0, "bookNo", bookNo);
	}
}
