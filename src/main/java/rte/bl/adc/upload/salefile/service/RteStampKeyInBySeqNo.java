/*
 * Checks the parameter is a five-string array, stamps key-in by sequence number through
 * SaleFileRecordStatusUpdater, then returns true; exceptions propagate.
 */
package rte.bl.adc.upload.salefile.service;

import rte.CheckParam;
import rte.MrteUsr;

public class RteStampKeyInBySeqNo extends MrteUsr {
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 5);	
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] p = (String[])param;
		new SaleFileRecordStatusUpdater(user).stampKeyInBySeqNo(p[0], p[1], p[2], p[3], p[4]);
		return new Boolean(true);
	}

}
