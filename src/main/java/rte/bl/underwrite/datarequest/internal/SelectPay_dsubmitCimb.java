package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of pay_dsubmit@cimb, each in the order of the key it walks. */
public class SelectPay_dsubmitCimb extends Select {

	public SelectPay_dsubmitCimb() {
		super("cimb");
	}

	/** The submits of an application, in pay period order. */
	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("pay_dsubmit", 1, "tempPolicyNo", tempPolicyNo);
	}
}
