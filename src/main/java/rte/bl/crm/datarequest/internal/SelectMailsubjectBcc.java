package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mailsubject@bcc, each in the order of the key it walks. */
public class SelectMailsubjectBcc extends Select {

	public SelectMailsubjectBcc() {
		super("bcc");
	}

	public XTempList selectAll() throws Exception {
		return all("mailsubject", 0);
	}

	/** The subjects of the TL branch and bank. */
	public XTempList selectByBankCode(String branchTL, String bankCode) throws Exception {
		return equal("mailsubject", 0, "branchTL", branchTL, "bankCode", bankCode);
	}
}
