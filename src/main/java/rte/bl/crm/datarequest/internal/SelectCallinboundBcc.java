package rte.bl.crm.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callinbound@bcc, each in the order of the key it walks. */
public class SelectCallinboundBcc extends Select {

	public SelectCallinboundBcc() {
		super("bcc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("callinbound", 0, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByReceiverID(String receiverID) throws Exception {
		return equal("callinbound", 3, "receiverID", receiverID);
	}

	/** The calls of the receiver whose last status is the code given. */
	public XTempList selectByReceiverID(String lastStatus1, String receiverID) throws Exception {
		return equal(is("lastStatus1", lastStatus1), "callinbound", 3, "receiverID", receiverID);
	}

	public XTempList selectBetweenByTransDate(String from, String to) throws Exception {
		return between("callinbound", 4, "transDate", from, to);
	}

	public XTempList selectBetweenByReceiveDate(String from, String to) throws Exception {
		return between("callinbound", 2, "receiveDate", from, to);
	}
}
