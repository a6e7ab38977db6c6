package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of callnote@bcc, each in the order of the key it walks. */
public class SelectCallnoteBcc extends Select {

	public SelectCallnoteBcc() {
		super("bcc");
	}

	/** The notes on the customer, oldest first, each in its lines. */
	public XTempList selectByIdNo(String idNo) throws Exception {
		return equal("callnote", 0, "idNo", idNo);
	}

	/** The lines of one note. */
	public XTempList selectByNoteTime(String idNo, String noteDate, String noteTime) throws Exception {
		return equal("callnote", 0, "idNo", idNo, "noteDate", noteDate, "noteTime", noteTime);
	}
}
