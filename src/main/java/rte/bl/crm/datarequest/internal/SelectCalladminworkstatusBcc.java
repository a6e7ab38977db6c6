package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of calladminworkstatus@bcc, each in the order of the key it walks, statuses in time order. */
public class SelectCalladminworkstatusBcc extends Select {

	public SelectCalladminworkstatusBcc() {
		super("bcc");
	}

	/** The statuses of one call, oldest first. */
	public XTempList selectByTransTime(String tempPolicyNo, String transDate, String transTime) throws Exception {
		return equal("calladminworkstatus", 0, "tempPolicyNo", tempPolicyNo, "transDate", transDate,
				"transTime", transTime);
	}

	/** One status of a call. */
	public XTempList selectByTransTime(String tempPolicyNo, String transDate, String transTime, String statusDate,
			String statusTime) throws Exception {
		return equal("calladminworkstatus", 0, "tempPolicyNo", tempPolicyNo, "transDate", transDate,
				"transTime", transTime, "statusDate", statusDate, "statusTime", statusTime);
	}
}
