package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of staff@cimb, each in the order of the key it walks. */
public class SelectStaffCimb extends Select {

	public SelectStaffCimb() {
		super("cimb");
	}

	public XTempList selectByWorkSection(String workSection) throws Exception {
		return equal("staff", 3, "workSection", workSection);
	}

	public XTempList selectByExtraSection(String extraSection) throws Exception {
		return equal("staff", 4, "extraSection", extraSection);
	}
}
