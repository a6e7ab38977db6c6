/*
 * Reports as a Boolean whether AdcCenter finds a bill header for the logged-in user and prop[1] to
 * prop[3] with type code "H"; prop[0] is not read.
 */
package rte.bl.adc;

import layout.bean.adc.BillheaderBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class CheckLoadCenter extends MrteUsr {
	
	public boolean paramOK(Object obj) {
		return (obj instanceof String[]);
	}

	public Object result(Object obj) throws Exception {
		
		String prop[] = (String[])obj;
		
		AdcCenter adcCenter = new AdcCenter();
		
		BillheaderBean billHeaderBean = adcCenter.getBillheaderBySeqNo(user,
				prop[1], prop[2], prop[3], "H");
		
		if(billHeaderBean == null)
			return new Boolean(false);
		
		return new Boolean(true);
	}

}
