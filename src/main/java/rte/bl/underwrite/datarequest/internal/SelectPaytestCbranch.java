package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of paytest@cbranch, each in the order of the key it walks. */
public class SelectPaytestCbranch extends Select {

	public SelectPaytestCbranch() {
		super("cbranch");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("paytest", 0, "policyNo", policyNo);
	}}
