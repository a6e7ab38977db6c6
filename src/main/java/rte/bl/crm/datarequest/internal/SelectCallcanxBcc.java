package rte.bl.crm.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callcanx@bcc, each in the order of the key it walks. */
public class SelectCallcanxBcc extends Select {

	public SelectCallcanxBcc() {
		super("bcc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("callcanx", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The calls of the receiver whose last status is the code given. */
	public XTempList selectByLastReceiverID(String lastStatus1, String receiverID) throws Exception {
		return equal(is("lastStatus1", lastStatus1), "callcanx", 1, "receiverID", receiverID);
	}

	/** The calls opened from from to to. */
	public XTempList selectByTransDate(String from, String to) throws Exception {
		return between("callcanx", 2, "transDate", from, to);
	}
}
