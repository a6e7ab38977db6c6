package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of comment + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectCommentYYMMCunderwrite extends Select {

	public SelectCommentYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectBySeqNo(String yymm, String applicationNo, String seqNo) throws Exception {
		return equal("comment" + yymm, 0, "applicationNo", applicationNo, "seqNo", seqNo);
	}
}
