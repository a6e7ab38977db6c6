package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mailcontent@bcc, each in the order of the key it walks. */
public class SelectMailcontentBcc extends Select {

	public SelectMailcontentBcc() {
		super("bcc");
	}

	/** The lines of the subject, by seq. */
	public XTempList selectBySubject(String branchTL, String bankCode, String subject) throws Exception {
		return equal("mailcontent", 0, "branchTL", branchTL, "bankCode", bankCode, "subject", subject);
	}
}
