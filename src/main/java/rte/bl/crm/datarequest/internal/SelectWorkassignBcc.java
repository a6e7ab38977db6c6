package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of workassign@bcc, each in the order of the key it walks. */
public class SelectWorkassignBcc extends Select {

	public SelectWorkassignBcc() {
		super("bcc");
	}

	/** Every record, in the order of the fields given. */
	public XTempList selectAllSortBy(String[] fields) throws Exception {
		return sorted(all("workassign", 0), fields);
	}
}
