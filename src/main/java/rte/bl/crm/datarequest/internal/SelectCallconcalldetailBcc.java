package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callconcalldetail@bcc, each in the order of the key it walks. */
public class SelectCallconcalldetailBcc extends Select {

	public SelectCallconcalldetailBcc() {
		super("bcc");
	}

	/** The detail lines of the statuses of the day. */
	public XTempList selectByStatusDate(String tempPolicyNo, String statusDate) throws Exception {
		return equal("callconcalldetail", 0, "tempPolicyNo", tempPolicyNo, "statusDate", statusDate);
	}

	/** The detail lines of one status, by seqNo. */
	public XTempList selectByStatusTime(String tempPolicyNo, String statusDate, String statusTime) throws Exception {
		return equal("callconcalldetail", 0, "tempPolicyNo", tempPolicyNo, "statusDate", statusDate,
				"statusTime", statusTime);
	}
}
