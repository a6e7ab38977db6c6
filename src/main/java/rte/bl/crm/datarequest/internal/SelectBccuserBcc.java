package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bccuser@bcc, each in the order of the key it walks. */
public class SelectBccuserBcc extends Select {

	public SelectBccuserBcc() {
		super("bcc");
	}

	/** Every record, in the order of the fields given. */
	public XTempList selectAllSortBy(String[] fields) throws Exception {
		return sorted(all("bccuser", 0), fields);
	}
}
