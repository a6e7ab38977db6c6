/*
 * Returns Boolean true when AdcCenter finds a bill header for the user and prop[1] to prop[3] with
 * type code "1", and false when it returns null.
 */
package rte.bl.adc;

import layout.bean.adc.BillheaderBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class CheckLoading extends MrteUsr {

	public boolean paramOK(Object obj) {
		return (obj instanceof String[]);
	}
	
	public Object result(Object obj) throws Exception {
		
		AdcCenter adcCenter = new AdcCenter();
		
		String prop[] = (String[])obj;
		
		BillheaderBean billHeaderBean = adcCenter.getBillheaderBySeqNo(user, prop[1], prop[2], prop[3],"1");
		
		if(billHeaderBean == null)
			return new Boolean(false);
		
		return new Boolean(true);
	}

}
