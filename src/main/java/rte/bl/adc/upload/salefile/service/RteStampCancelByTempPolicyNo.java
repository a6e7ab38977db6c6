/*
 * Checks the parameter is a three-string array, stamps cancel by temporary policy number through
 * SaleFileRecordStatusUpdater, then returns true; any exception propagates.
 */
package rte.bl.adc.upload.salefile.service;

import rte.CheckParam;
import rte.MrteUsr;

public class RteStampCancelByTempPolicyNo extends MrteUsr {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);	
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] p = (String[])param;
		new SaleFileRecordStatusUpdater(user).stampCancelByTempPolicyNo(p[0], p[1], p[2]);
		return new Boolean(true);
	}

}
