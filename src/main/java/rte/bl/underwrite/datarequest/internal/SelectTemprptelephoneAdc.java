package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of temprptelephone@adc, each in the order of the key it walks. */
public class SelectTemprptelephoneAdc extends Select {

	public SelectTemprptelephoneAdc() {
		super("adc");
	}

	public XTempList selectByTempRpNo(String bankCode, String tempRpNo) throws Exception {
		return equal("temprptelephone", 0, "bankCode", bankCode, "tempRpNo", tempRpNo);
	}
}
