package rte.bl.crm.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callmaster@bcc, each in the order of the key it walks. */
public class SelectCallmasterBcc extends Select {

	public SelectCallmasterBcc() {
		super("bcc");
	}

	public XTempList selectAll() throws Exception {
		return all("callmaster", 0);
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("callmaster", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The calls of the temp policy opened on the day. */
	public XTempList selectByTempPolicyNo(String tempPolicyNo, String transDate) throws Exception {
		return equal("callmaster", 0, "tempPolicyNo", tempPolicyNo, "transDate", transDate);
	}

	public XTempList selectByReceiverID(String receiverID) throws Exception {
		return equal("callmaster", 3, "receiverID", receiverID);
	}

	/** The calls of the receiver whose last status is the code given. */
	public XTempList selectByReceiverID(String lastStatus1, String receiverID) throws Exception {
		return equal(is("lastStatus1", lastStatus1), "callmaster", 3, "receiverID", receiverID);
	}

	public XTempList selectBetweenByTransDate(String from, String to) throws Exception {
		return between("callmaster", 4, "transDate", from, to);
	}

	public XTempList selectBetweenReceiveDate(String from, String to) throws Exception {
		return between("callmaster", 2, "receiveDate", from, to);
	}

	public XTempList selectBetweenByReceiveDate(String from, String to) throws Exception {
		return selectBetweenReceiveDate(from, to);
	}

	/** The calls of the call type received from from to to. */
	public XTempList selectBetweenCallType1(String callType1, String from, String to) throws Exception {
		return between("callmaster", 1, "receiveDate", from, to, "callType1", callType1);
	}
}
