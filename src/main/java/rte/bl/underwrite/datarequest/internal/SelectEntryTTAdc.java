package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of entry<type>@adc, each in the order of the key it walks. */
public class SelectEntryTTAdc extends Select {

	public SelectEntryTTAdc() {
		super("adc");
	}

	public XTempList selectByTlBranch(String type, String tlbranch) throws Exception {
		return equal("entry" + type, 0, "tlbranch", tlbranch);
	}

	public XTempList selectByStatus(String type, String tlbranch, String entryStatus, String editStatus) throws Exception {
		return equal(is("entryStatus", entryStatus), "entry" + type, 1, "tlbranch", tlbranch, "editStatus", editStatus);
	}
}
