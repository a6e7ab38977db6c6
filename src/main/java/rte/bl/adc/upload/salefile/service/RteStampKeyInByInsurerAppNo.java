/*
 * Checks the parameter is a four-string array, stamps key-in by insurer application number through
 * SaleFileRecordStatusUpdater, then returns true; exceptions propagate.
 */
package rte.bl.adc.upload.salefile.service;

import rte.CheckParam;
import rte.MrteUsr;

public class RteStampKeyInByInsurerAppNo extends MrteUsr {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 4);	
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] p = (String[])param;
		new SaleFileRecordStatusUpdater(user).stampKeyInByInsurerAppNo(p[0], p[1], p[2], p[3]);
		return new Boolean(true);
	}

}
