package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mailcc@bcc, each in the order of the key it walks. */
public class SelectMailccBcc extends Select {

	public SelectMailccBcc() {
		super("bcc");
	}

	/** The lines of the subject, by seq. */
	public XTempList selectBySubject(String branchTL, String bankCode, String subject) throws Exception {
		return equal("mailcc", 0, "branchTL", branchTL, "bankCode", bankCode, "subject", subject);
	}
}
