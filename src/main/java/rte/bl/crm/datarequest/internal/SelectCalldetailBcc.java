package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of calldetail@bcc, each in the order of the key it walks. */
public class SelectCalldetailBcc extends Select {

	public SelectCalldetailBcc() {
		super("bcc");
	}

	/** The detail lines of one status, by seqNo. */
	public XTempList selectByTempPolicyNo(String tempPolicyNo, String statusDate, String statusTime) throws Exception {
		return equal("calldetail", 0, "tempPolicyNo", tempPolicyNo, "statusDate", statusDate,
				"statusTime", statusTime);
	}
}
