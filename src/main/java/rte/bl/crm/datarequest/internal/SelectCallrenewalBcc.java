package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callrenewal@bcc, each in the order of the key it walks. */
public class SelectCallrenewalBcc extends Select {

	public SelectCallrenewalBcc() {
		super("bcc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("callrenewal", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The calls of the due month. */
	public XTempList selectByYYYYMM(String yyyy, String mm) throws Exception {
		return equal("callrenewal", 1, "yyyy", yyyy, "mm", mm);
	}

	public XTempList selectByCallType1(String callType1) throws Exception {
		return equal("callrenewal", 2, "callType1", callType1);
	}
}
