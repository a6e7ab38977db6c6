package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwcase@adc, each in the order of the key it walks. */
public class SelectPunwcaseAdc extends Select {

	public SelectPunwcaseAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("punwcase", 0);
	}

	public XTempList selectByRefNo(String refNo) throws Exception {
		return equal("punwcase", 3, "refNo", refNo);
	}

	public XTempList selectByLastName(String lastName) throws Exception {
		return equal(is("lastName", lastName), "punwcase", 0);
	}

	public XTempList selectByFirstName(String firstName) throws Exception {
		return equal("punwcase", 2, "firstName", firstName);
	}

	public XTempList selectByStatus(String status) throws Exception {
		return equal("punwcase", 4, "status", status);
	}

	public XTempList selectByIdNo(String idType, String idNo) throws Exception {
		return equal("punwcase", 1, "idType", idType, "idNo", idNo);
	}
}
