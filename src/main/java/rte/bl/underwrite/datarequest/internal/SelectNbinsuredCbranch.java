package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbinsured@cbranch, each in the order of the key it walks. */
public class SelectNbinsuredCbranch extends Select {

	public SelectNbinsuredCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbinsured", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The insured whose last name starts with lastName, by last and first name. */
	public XTempList selectStartWithLastName(String lastName) throws Exception {
		return startsWith("nbinsured", 1, "lastName", lastName);
	}

	public XTempList selectByIdNo(String idNo) throws Exception {
		return equal("nbinsured", 2, "idNo", idNo);
	}
}
