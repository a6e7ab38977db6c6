package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbpayer@cbranch, each in the order of the key it walks. */
public class SelectNbpayerCbranch extends Select {

	public SelectNbpayerCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbpayer", 0, "tempPolicyNo", tempPolicyNo);
	}}
