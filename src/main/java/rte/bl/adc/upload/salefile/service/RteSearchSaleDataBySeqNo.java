/*
 * Service entry that checks the parameter is a four-string array, then returns the sale-file row
 * found by sequence number, with the strings passed in order.
 */
package rte.bl.adc.upload.salefile.service;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.upload.salefile.SaleFileSearchMgr;

public class RteSearchSaleDataBySeqNo extends MrteUsr {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 4);	
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] p = (String[])param;
		return new SaleFileSearchMgr(user).getSalefileBySeqNo(p[0], p[1], p[2], p[3]);
	}

}
