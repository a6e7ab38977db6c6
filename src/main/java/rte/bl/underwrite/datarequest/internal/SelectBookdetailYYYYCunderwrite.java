package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bookdetail + yyyy@cunderwrite, each in the order of the key it walks. */
public class SelectBookdetailYYYYCunderwrite extends Select {

	public SelectBookdetailYYYYCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByBookNo(String yyyy, String bookNo) throws Exception {
		return equal("bookdetail" + yyyy, 0, "bookNo", bookNo);
	}
}
