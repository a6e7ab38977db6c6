package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of postdelivery@adc, each in the order of the key it walks. */
public class SelectPostdeliveryAdc extends Select {

	public SelectPostdeliveryAdc() {
		super("adc");
	}

	public XTempList selectBetweenReferenceDate(String postType, String from, String to) throws Exception {
		return between("postdelivery", 0, "referenceDate", from, to, "postType", postType);
	}

	public XTempList selectBetweenSendDate(String postType, String from, String to) throws Exception {
		return between("postdelivery", 2, "sendDate", from, to, "postType", postType);
	}

	public XTempList selectByDestination(String postType, String referenceDate, String referenceNo, String destination) throws Exception {
		return equal("postdelivery", 0, "postType", postType, "referenceDate", referenceDate, "referenceNo", referenceNo, "destination", destination);
	}

	public XTempList selectByLotNo(String lotNo) throws Exception {
		return equal("postdelivery", 1, "lotNo", lotNo);
	}

	public XTempList selectByLotNo(String sectionCode, String lotNo) throws Exception {
		return equal("postdelivery", 1, "lotNo", lotNo, "sectionCode", sectionCode);
	}

	public XTempList selectByReferenceNo(String referenceNo) throws Exception {
		return equal(is("referenceNo", referenceNo), "postdelivery", 0);
	}

	public XTempList selectByReferenceNo(String postType, String referenceDate, String referenceNo) throws Exception {
		return equal("postdelivery", 0, "postType", postType, "referenceDate", referenceDate, "referenceNo", referenceNo);
	}

	public XTempList selectByStatus(String postType, String referenceDate, String referenceNo, String destination, String sendDate, String status) throws Exception {
		return equal("postdelivery", 0, "postType", postType, "referenceDate", referenceDate, "referenceNo", referenceNo, "destination", destination, "sendDate", sendDate, "status", status);
	}
}
