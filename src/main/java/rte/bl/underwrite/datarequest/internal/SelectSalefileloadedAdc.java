package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of salefileloaded@adc, each in the order of the key it walks. */
public class SelectSalefileloadedAdc extends Select {

	public SelectSalefileloadedAdc() {
		super("adc");
	}

	public XTempList selectByInsurerAppNo(String insurerAppNo) throws Exception {
		return equal(is("insurerAppNo", insurerAppNo), "salefileloaded", 0);
	}

	public XTempList selectByIdCardNo(String idCardNo) throws Exception {
		return equal(is("idCardNo", idCardNo), "salefileloaded", 0);
	}

	public XTempList selectByCustomerNameTH(String customerNameTH) throws Exception {
		return equal(is("customerNameTH", customerNameTH), "salefileloaded", 0);
	}
}
