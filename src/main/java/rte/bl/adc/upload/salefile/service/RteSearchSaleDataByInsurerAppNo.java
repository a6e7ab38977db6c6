/*
 * Service entry that checks the parameter is a three-string array, then returns the loaded-status
 * sale-file search by insurer application number, run for the calling user.
 */
package rte.bl.adc.upload.salefile.service;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.upload.salefile.SaleFileSearchMgr;

public class RteSearchSaleDataByInsurerAppNo extends MrteUsr {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);	
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] p = (String[])param;
		return new SaleFileSearchMgr(user).getSalefileStatusLoadedByInsurerAppNo(p[0], p[1], p[2]);
	}

}
