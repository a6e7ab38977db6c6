package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callnoapp@bcc, each in the order of the key it walks. */
public class SelectCallnoappBcc extends Select {

	public SelectCallnoappBcc() {
		super("bcc");
	}

	public XTempList selectAll() throws Exception {
		return all("callnoapp", 0);
	}

	public XTempList selectByGenNo(String genNo) throws Exception {
		return equal("callnoapp", 0, "genNo", genNo);
	}

	public XTempList selectByCitizenID(String citizenID) throws Exception {
		return equal("callnoapp", 1, "citizenID", citizenID);
	}
}
