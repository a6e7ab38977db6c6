package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of banclog@adc, each in the order of the key it walks. */
public class SelectBanclogAdc extends Select {

	public SelectBanclogAdc() {
		super("adc");
	}

	public XTempList selectByBankcodeKeytypeKey(String bankCode, String keyType, String key) throws Exception {
		return equal("banclog", 2, "bankCode", bankCode, "keyType", keyType, "key", key);
	}

	public XTempList selectByChangeDate(String bankCode, String keyType, String key, String changeDate) throws Exception {
		return equal("banclog", 2, "bankCode", bankCode, "keyType", keyType, "key", key, "changeDate", changeDate);
	}
}
