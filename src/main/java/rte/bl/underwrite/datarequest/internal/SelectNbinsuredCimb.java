package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbinsured@cimb, each in the order of the key it walks. */
public class SelectNbinsuredCimb extends Select {

	public SelectNbinsuredCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbinsured", 0, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByIdNo(String idNo) throws Exception {
		return equal("nbinsured", 2, "idNo", idNo);
	}

	/** The insured whose last name starts with lastName, in name order. */
	public XTempList selectByLastNameStart(String lastName) throws Exception {
		return startsWith("nbinsured", 1, "lastName", lastName);
	}
}
