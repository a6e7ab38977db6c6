package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of commentclosebranch@adc, each in the order of the key it walks. */
public class SelectCommentclosebranchAdc extends Select {

	public SelectCommentclosebranchAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode, String branchCodeClose, String seq) throws Exception {
		return equal("commentclosebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose, "seq", seq);
	}

	public XTempList selectByBranchCodeClose(String bankCode, String branchCodeClose) throws Exception {
		return equal("commentclosebranch", 0, "bankCode", bankCode, "branchCodeClose", branchCodeClose);
	}
}
