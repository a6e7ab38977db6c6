package rte.bl.crm.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of calladminwork@bcc, each in the order of the key it walks. */
public class SelectCalladminworkBcc extends Select {

	public SelectCalladminworkBcc() {
		super("bcc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("calladminwork", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The calls of the temp policy opened on the day. */
	public XTempList selectByTempPolicyNo(String tempPolicyNo, String transDate) throws Exception {
		return equal("calladminwork", 0, "tempPolicyNo", tempPolicyNo, "transDate", transDate);
	}

	public XTempList selectByReceiverID(String receiverID) throws Exception {
		return equal("calladminwork", 1, "receiverID", receiverID);
	}

	/** The calls of the receiver whose last status is the code given. */
	public XTempList selectByLastReceiverID(String lastStatus1, String receiverID) throws Exception {
		return equal(is("lastStatus1", lastStatus1), "calladminwork", 1, "receiverID", receiverID);
	}

	/** The calls opened from from to to. */
	public XTempList selectByTransDate(String from, String to) throws Exception {
		return between("calladminwork", 2, "transDate", from, to);
	}
}
