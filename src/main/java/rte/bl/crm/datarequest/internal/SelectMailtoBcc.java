package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mailto@bcc, each in the order of the key it walks. */
public class SelectMailtoBcc extends Select {

	public SelectMailtoBcc() {
		super("bcc");
	}

	/** The lines of the subject, by seq. */
	public XTempList selectBySubject(String branchTL, String bankCode, String subject) throws Exception {
		return equal("mailto", 0, "branchTL", branchTL, "bankCode", bankCode, "subject", subject);
	}
}
