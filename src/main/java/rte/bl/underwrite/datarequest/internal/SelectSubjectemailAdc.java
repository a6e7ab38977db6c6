package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of subjectemail@adc, each in the order of the key it walks. */
public class SelectSubjectemailAdc extends Select {

	public SelectSubjectemailAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("subjectemail", 0);
	}

	public XTempList selectById(String id) throws Exception {
		return equal("subjectemail", 0, "id", id);
	}

	public XTempList selectBySubject(String subject) throws Exception {
		return equal(is("subject", subject), "subjectemail", 0);
	}
}
