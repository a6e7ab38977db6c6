/*
 * Deletes one last-decision row whose key is split from a single string: the first four characters
 * become yymm and the rest applicationNo. The result is always an empty string.
 */
package rte.bl.adc;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.LastdecisionDAO;

public class ClearLastDecision extends MrteUsr {

	public boolean paramOK(Object o) {
		return o instanceof String;
	}

	@Override
	public Object result(Object o) throws Exception {
		String key = (String)o;
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("yymm",key.substring(0,4));
		pk.addKey("applicationNo",key.substring(4));
		pk.setKeyNumber(0);
		new LastdecisionDAO(user).delete(pk);
		return "";
	}
	
}
