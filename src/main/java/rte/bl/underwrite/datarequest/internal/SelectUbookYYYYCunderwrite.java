package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of ubook + yyyy@cunderwrite, each in the order of the key it walks. */
public class SelectUbookYYYYCunderwrite extends Select {

	public SelectUbookYYYYCunderwrite() {
		super("cunderwrite");
	}

	/** The books of an application (referenceNo), in seqNo order. */
	public XTempList selectByReferenceNo(String yyyy, String referenceNo) throws Exception {
		return equal("ubook" + yyyy, 1, "referenceNo", referenceNo);
	}

	public XTempList selectBySendDate(String yyyy, String sendDate) throws Exception {
		return equal("ubook" + yyyy, 5, "sendDate", sendDate);
	}

	/** The books of an application (referenceNo) of one type ("04"), in seqNo order. */
	public XTempList selectByBookType(String yyyy, String referenceNo, String bookType) throws Exception {
		return equal(is("bookType", bookType), "ubook" + yyyy, 1, "referenceNo", referenceNo);
	}
}
