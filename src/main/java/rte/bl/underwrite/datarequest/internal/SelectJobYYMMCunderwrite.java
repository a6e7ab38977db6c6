package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of job + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectJobYYMMCunderwrite extends Select {

	public SelectJobYYMMCunderwrite() {
		super("cunderwrite");
	}

	/** The jobs of an application in seqNo order. */
	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("job" + yymm, 0, "applicationNo", applicationNo);
	}

	/** The jobs of an application, walked in sendDate order (the list's key 0). */
	public XTempList selectByApplicationNoSortBySendDate(String yymm, String applicationNo) throws Exception {
		XTempList l = selectByApplicationNo(yymm, applicationNo);
		l.addKey(new String[] { "sendDate" });
		return l;
	}

	public XTempList selectBetweenProcessNoPsReceiveDate(String yymm, String processNo,
			String from, String to) throws Exception {
		return between("job" + yymm, 1, "psReceiveDate", from, to, "processNo", processNo);
	}

	public XTempList selectBetweenProcessNoSendDate(String yymm, String processNo, String from,
			String to) throws Exception {
		return between("job" + yymm, 2, "sendDate", from, to, "processNo", processNo);
	}
}
