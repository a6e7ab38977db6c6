package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.begins;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of profileemail@adc, each in the order of the key it walks. */
public class SelectProfileemailAdc extends Select {

	public SelectProfileemailAdc() {
		super("adc");
	}

	public XTempList selectStartWithEmail(String email) throws Exception {
		return startsWith("profileemail", 0, "email", email);
	}

	public XTempList selectStartWithPrename(String prename) throws Exception {
		return equal(begins("prename", prename), "profileemail", 0);
	}
}
